/*
 * Loads thumbnails asynchronously. loadDrawable answers at once from a map of earlier decodes;
 * otherwise it starts a thread that decodes the asset, stores the result and posts it to the
 * listener on the main looper. Worker threads write the map while callers read it, so every access
 * synchronizes on the map itself.
 */
package com.mivorio.dev266299.app527825;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * One loader for the app: decodes assets off the main thread and keeps what it decoded.
 */
public final class ImageLoader {

  /**
   * Created on the first getInstance call and kept for the life of the process.
   */
  private static ImageLoader instance = null;

  private final Context context;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final Map<String, BitmapDrawable> drawables = new HashMap<String, BitmapDrawable>();

  private ImageLoader(Context context) {
    // The application context is kept instead of the caller's, so the long-lived instance holds no
    // activity.
    this.context = context.getApplicationContext();
  }

  public static synchronized ImageLoader getInstance(Context context) {
    if (instance == null) {
      instance = new ImageLoader(context);
    }
    return instance;
  }

  // Returns the drawable at once when it was decoded before; else returns null and hands it to
  // the listener on the main thread once decoded.
  public BitmapDrawable loadDrawable(final String assetPath, final ThumbnailLoadListener listener) {
    synchronized (drawables) {
      if (drawables.containsKey(assetPath)) {
        // On a hit the listener is not called, so the caller must use the returned drawable.
        return drawables.get(assetPath);
      }
    }
    // Two calls for the same uncached path each start a thread and decode it, and the later put
    // replaces the earlier.
    new Thread(new Runnable() {
      @Override
      public void run() {
        final BitmapDrawable drawable = decode(assetPath);
        // A failed decode stores nothing and never calls the listener, so the view keeps what it
        // showed.
        if (drawable != null) {
          synchronized (drawables) {
            drawables.put(assetPath, drawable);
          }
          // The listener sets views, so it must run on the main thread.
          mainHandler.post(new Runnable() {
            @Override
            public void run() {
              listener.onDrawableLoaded(drawable);
            }
          });
        }
      }
    }).start();
    return null;
  }

  private BitmapDrawable decode(String assetPath) {
    AssetManager assets = context.getAssets();
    try {
      InputStream in = assets.open(assetPath);
      try {
        // decodeStream gives null for data it cannot decode, and that null is wrapped as is.
        return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
      } finally {
        in.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }
}
