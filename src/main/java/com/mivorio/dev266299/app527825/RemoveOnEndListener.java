/*
 * Only the end callback does any work; the start and repeat callbacks are left empty.
 */
package com.mivorio.dev266299.app527825;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

// Takes the view out of its parent once it has slid away.
public class RemoveOnEndListener implements Animation.AnimationListener {

  private final View view;

  public RemoveOnEndListener(View view) {
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    ViewGroup parent = (ViewGroup) view.getParent();
    // A view that is already removed has no parent, so a second end call does nothing.
    if (parent != null) {
      parent.removeView(view);
    }
  }
}
