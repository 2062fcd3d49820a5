/*
 * Shows one full-size photo. The grid position in the starting intent picks a file name from the
 * photo list, and that file is read from the gallery's asset folder into the screen's single image
 * view.
 */
package com.mivorio.dev266299.app527825;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * The photo screen: the full photo at the grid position that Gallery72381 passes.
 */
public class Gallery72381_Content extends SherlockActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.photo_content);

    // A missing extra falls back to position 0, the first photo; a position past the list's end
    // throws an ArrayIndexOutOfBoundsException.
    int position = getIntent().getIntExtra("index_position", 0);
    String[] photos = getResources().getStringArray(R.array.Gallery72381_photo_files);
    try {
      InputStream in = getAssets().open("Gallery72381/gallery_527825_266299_72381/" + photos[position]);
      try {
        ((ImageView) findViewById(R.id.photo)).setImageDrawable(Drawable.createFromStream(in, null));
      } finally {
        in.close();
      }
    } catch (IOException e) {
      // An unreadable asset only logs its trace, and the screen stays without a photo.
      e.printStackTrace();
    }
  }
}
