package com.mivorio.dev266299.app527825;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

public final class DeviceCompat {

  // The gallery's "Set as" takes ATTACH_DATA images from Android 2.0 (API 5) on.
  public static boolean supportsAttachData() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;
  }

  // From Android 2.1 (API 7) the system has a wallpaper picker of its own.
  public static boolean hasOwnWallpaperHandler() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1;
  }

  public static void openWallpaperHandler(Activity activity) {
    activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
  }
}
