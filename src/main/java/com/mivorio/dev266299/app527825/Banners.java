package com.mivorio.dev266299.app527825;

import android.app.Activity;

public final class Banners {

  // The way a banner slides out of sight when its time is up.
  public enum SlideDirection {
    DOWN,
    UP
  }

  public static final class ActivityChecks {

    // A finishing activity is no longer worth animating in.
    public static boolean isUsable(Activity activity) {
      return !activity.isFinishing();
    }
  }
}
