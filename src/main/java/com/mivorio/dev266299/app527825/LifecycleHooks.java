package com.mivorio.dev266299.app527825;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * The gallery screen's lifecycle calls; only onCreate has work, showing the in-house banner.
 */
public final class LifecycleHooks {

  public static void onCreate(Activity activity, LinearLayout layout) {
    new BannerManager().show(activity, layout, new TipBanner());
  }

  public static void onDestroy(Activity activity) {
    // Nothing to release.
  }

  public static void onStart(Activity activity) {
    // Nothing to start.
  }

  public static void onStop(Activity activity) {
    // Nothing to stop.
  }

  public static void onPause(Activity activity) {
    // Nothing to pause.
  }

  public static void onResume(Activity activity) {
    // Nothing to resume.
  }

  public static void onBackPressed(Activity activity) {
    // Back is left to the activity.
  }
}
