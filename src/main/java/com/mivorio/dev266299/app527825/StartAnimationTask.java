/*
 * A Runnable that starts the held animation on the held view when it runs, so that start can be
 * posted or delayed.
 */
package com.mivorio.dev266299.app527825;

import android.view.View;
import android.view.animation.Animation;

public class StartAnimationTask implements Runnable {

  private final View view;
  private final Animation animation;

  public StartAnimationTask(View view, Animation animation) {
    this.view = view;
    this.animation = animation;
  }

  @Override
  public void run() {
    view.startAnimation(animation);
  }
}
