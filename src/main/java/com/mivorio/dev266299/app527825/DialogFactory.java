/*
 * Builds the about box: an alert titled with the app name, showing the about text, closed by an OK
 * button that has no listener.
 */
package com.mivorio.dev266299.app527825;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public final class DialogFactory {

  // Dialog 0: the about box.
  public static Dialog createDialog(Activity activity) {
    return new AlertDialog.Builder(activity)
      .setTitle(R.string.app_name)
      .setMessage(R.string.about_text)
      .setPositiveButton(android.R.string.ok, null)
      .create();
  }
}
