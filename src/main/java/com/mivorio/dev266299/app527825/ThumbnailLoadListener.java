package com.mivorio.dev266299.app527825;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class ThumbnailLoadListener {

  private final ImageView view;
  private final String path;

  public ThumbnailLoadListener(ImageView view, String path) {
    this.view = view;
    this.path = path;
  }

  // The view may show another position by now; only a view still tagged with this path takes it.
  public void onDrawableLoaded(BitmapDrawable drawable) {
    if (path.equals(view.getTag())) {
      view.setImageDrawable(drawable);
      view.setTag(null);
    }
  }
}
