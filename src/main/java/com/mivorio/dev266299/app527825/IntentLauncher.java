/*
 * Starts the given intent from the activity as it is.
 */
package com.mivorio.dev266299.app527825;

import android.app.Activity;
import android.content.Intent;

public final class IntentLauncher {

  public static void launch(Activity activity, Intent intent) {
    activity.startActivity(intent);
  }
}
