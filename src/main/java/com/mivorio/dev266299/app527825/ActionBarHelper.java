package com.mivorio.dev266299.app527825;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

public final class ActionBarHelper {

  // The theme index of this build is a resource, so each build can pick its bar colour.
  public static int getThemeIndex(Context context) {
    return context.getResources().getInteger(R.integer.theme_index);
  }

  public static void configureActionBar(ActionBar actionBar, boolean homeAsUp, int options) {
    actionBar.setDisplayOptions(homeAsUp ? options | ActionBar.DISPLAY_HOME_AS_UP : options);
  }

  public static void applyTheme(Activity activity, ActionBar actionBar, int themeIndex) {
    updateActionBarTheme(actionBar, themeIndex);
  }

  // Gives the bar the colour at themeIndex of the theme colours; a missing bar is passed over.
  public static void updateActionBarTheme(ActionBar actionBar, int themeIndex) {
    if (actionBar != null) {
      int[] colors = actionBar.getThemedContext().getResources().getIntArray(R.array.theme_colors);
      actionBar.setBackgroundDrawable(new ColorDrawable(colors[themeIndex]));
    }
  }

  public static void inflateOptionsMenu(MenuInflater inflater, Menu menu) {
    inflater.inflate(R.menu.options, menu);
  }

  // About shows dialog 0; any other item is left to the activity.
  public static boolean handleOptionsItem(Activity activity, MenuItem item) {
    if (item.getItemId() == R.id.about) {
      activity.showDialog(0);
      return true;
    }
    return false;
  }
}
