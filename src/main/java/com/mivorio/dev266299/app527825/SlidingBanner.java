/*
 * Inflates a layout chosen by a subclass into a host ViewGroup and later slides it out of view.
 * show() calls the subclass hooks in order: canShow() gates display, getLayoutId() picks the
 * layout, and prepareView() fills the inflated view and can reject it. For DOWN or UP, a Handler
 * on the calling thread posts a task twenty seconds later that starts a 500 ms accelerating
 * translate animation, with a listener built from the view.
 */
package com.mivorio.dev266299.app527825;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;

public abstract class SlidingBanner {

  BannerManager manager;

  protected abstract boolean canShow();

  protected abstract int getLayoutId();

  protected abstract boolean prepareView(Activity activity, View view);

  protected void onShown(Activity activity) {
  }

  boolean visible = false;
  private boolean dismissed = false;

  /**
   * Returns true once the view is added, even if no slide-out was scheduled; it returns false for
   * a null activity or layout, or when no view results.
   */
  public boolean show(Activity activity, ViewGroup layout, Banners.SlideDirection direction) {
    if ((activity == null) || (layout == null)) {
      return false;
    }
    LayoutInflater inflater = activity.getLayoutInflater();
    int layoutId = getLayoutId();

    View view = null;
    // If canShow() is false, there is no inflater or prepareView() fails, view stays null and show
    // returns false.
    if (canShow() && (inflater != null)) {
      // With a null root, the XML root's layout_ attributes are not resolved against a parent, so
      // addView gives the view the layout's default params.
      view = inflater.inflate(layoutId, null);
      if ((view != null) && !prepareView(activity, view)) {
        view = null;
      }
    }
    if (view != null) {
      layout.addView(view);
      // After a delay, slide the banner out of sight in the given direction and remove it.
      switch (direction) {
        case DOWN:
          // If this check fails, the banner stays added and nothing is scheduled to remove it.
          if (Banners.ActivityChecks.isUsable(activity)) {
            // The no-argument Handler binds to the current thread's Looper, so show must run on a
            // thread that has one, normally the UI thread.
            final Handler handler = new Handler();
            // The Y delta goes from 0 to 1 of the view's own height, which moves it down by
            // exactly its height.
            TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
              TranslateAnimation.RELATIVE_TO_SELF, 0,
              TranslateAnimation.RELATIVE_TO_SELF, 0,
              TranslateAnimation.RELATIVE_TO_SELF, 1
            );
            anim.setDuration(500);
            anim.setInterpolator(new AccelerateInterpolator(1f));
            anim.setAnimationListener(new RemoveOnEndListener(view));
            // 20000 ms is a twenty-second display before the 500 ms slide starts.
            handler.postDelayed(new StartAnimationTask(view, anim), 20000L);
          }
          return true;
        case UP:
          if (Banners.ActivityChecks.isUsable(activity)) {
            final Handler handler = new Handler();
            // A toY of -1 moves the view up by its own height.
            TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
              TranslateAnimation.RELATIVE_TO_SELF, 0,
              TranslateAnimation.RELATIVE_TO_SELF, 0,
              TranslateAnimation.RELATIVE_TO_SELF, -1);
            anim.setDuration(500);
            anim.setInterpolator(new AccelerateInterpolator(1f));
            anim.setAnimationListener(new RemoveOnEndListener(view));
            handler.postDelayed(new StartAnimationTask(view, anim), 20000L);
          }
          // Any other direction leaves the switch without scheduling a removal and still reaches
          // the true return.
          break;
      }
      return true;
    }
    return false;
  }
}
