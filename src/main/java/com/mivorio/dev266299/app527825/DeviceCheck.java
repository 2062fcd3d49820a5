package com.mivorio.dev266299.app527825;

import android.os.Build;

public final class DeviceCheck {

  // Amazon's Kindle Fire lets no app set the wallpaper.
  public static boolean isWallpaperDisabled() {
    return "Amazon".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL.startsWith("Kindle");
  }
}
