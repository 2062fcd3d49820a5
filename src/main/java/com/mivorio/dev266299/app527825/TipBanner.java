package com.mivorio.dev266299.app527825;

import android.app.Activity;
import android.view.View;

/**
 * The in-house banner: one line that tells how to set or share a photo.
 */
public class TipBanner extends SlidingBanner implements Banner {

  @Override
  protected boolean canShow() {
    return true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.tip_banner;
  }

  // The layout already holds the tip.
  @Override
  protected boolean prepareView(Activity activity, View view) {
    return true;
  }
}
