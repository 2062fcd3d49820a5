package com.mivorio.dev266299.app527825;

import android.app.Activity;
import android.view.ViewGroup;

public class BannerManager {

  // Shows the banner at the foot of the layout; it slides down out of sight later.
  public boolean show(Activity activity, ViewGroup layout, SlidingBanner banner) {
    banner.manager = this;
    banner.visible = banner.show(activity, layout, Banners.SlideDirection.DOWN);
    if (banner.visible) {
      banner.onShown(activity);
    }
    return banner.visible;
  }
}
