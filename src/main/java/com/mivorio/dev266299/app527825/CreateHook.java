package com.mivorio.dev266299.app527825;

import android.app.Activity;

public final class CreateHook {

  public static void run(Activity activity) {
    // Nothing more to do once the gallery screen is created.
  }
}
