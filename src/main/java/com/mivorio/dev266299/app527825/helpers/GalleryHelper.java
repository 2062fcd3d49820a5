package com.mivorio.dev266299.app527825.helpers;

import android.content.Context;

import com.actionbarsherlock.app.ActionBar;

public class GalleryHelper {

  // Turns an action-bar style name into display options; "classic" shows the home icon and the
  // title, any other style the title alone.
  public int resolveStyle(Context context, String style) {
    int options = ActionBar.DISPLAY_SHOW_TITLE;
    if ("classic".equals(style)) {
      options |= ActionBar.DISPLAY_SHOW_HOME;
    }
    return options;
  }
}
