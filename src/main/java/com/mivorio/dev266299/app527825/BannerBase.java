/*
 * Contract for a banner that reports whether it showed itself.
 */
package com.mivorio.dev266299.app527825;

import android.app.Activity;
import android.view.ViewGroup;

public interface BannerBase {

  boolean show(Activity activity, ViewGroup layout, Banners.SlideDirection direction);
}
