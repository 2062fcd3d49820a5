/*
 * Robolectric tests that start the gallery screen and drive it through its grid, its context menu
 * and its options menu. They check that thumbnails load from assets, that the tip banner slides
 * away and that a tap opens that photo. They check that sharing goes through FileAssetProvider.
 * They check that setting the wallpaper goes either through an ATTACH_DATA intent backed by a
 * media provider under authority "media", or, with SDK_INT forced low, straight to
 * WallpaperManager.
 */
package com.mivorio.dev266299.app527825;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.android.internal.view.menu.MenuBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Gallery72381Test {

  /**
   * Asset folder holding both the photos and the thumbnails; names from the resource arrays are
   * appended to it.
   */
  private static final String FOLDER = "Gallery72381/gallery_527825_266299_72381/";

  private Gallery72381 startGallery() {
    // setup() runs create, start, resume and visible, so the grid and the banner exist when a test
    // begins.
    return Robolectric.buildActivity(Gallery72381.class).setup().get();
  }

  /**
   * Decodes an asset directly, so a test can compare one pixel with what a view shows.
   */
  private static Bitmap asset(android.content.Context context, String path) throws Exception {
    InputStream in = context.getAssets().open(path);
    try {
      return BitmapFactory.decodeStream(in);
    } finally {
      in.close();
    }
  }

  /**
   * Reads a stream to the end and closes it; used to compare bytes served by a provider or copied
   * to disk with the asset's own bytes.
   */
  private static byte[] bytes(InputStream in) throws Exception {
    try {
      return in.readAllBytes();
    } finally {
      in.close();
    }
  }

  // Long-presses the grid cell at position and returns the menu entry of that group.
  private static MenuItem contextItem(Gallery72381 gallery, int position, int group) {
    GridView grid = (GridView) gallery.findViewById(R.id.gridview);
    ContextMenuBuilder menu = new ContextMenuBuilder(gallery);
    // Position and id are both set to the cell index, just as a click on that cell reports them.
    gallery.onCreateContextMenu(menu, grid,
      new AdapterView.AdapterContextMenuInfo(grid.getChildAt(position), position, position));
    // Entries are matched by group id; in these tests group 1 is the wallpaper entry and group 3
    // the share entry.
    for (int i = 0; i < menu.size(); i++) {
      if (menu.getItem(i).getGroupId() == group) {
        return menu.getItem(i);
      }
    }
    // Null means the menu had no entry in that group, which the Kindle test relies on.
    return null;
  }

  @Test
  public void startsWithOneThumbnailPerPhoto() throws Exception {
    Gallery72381 gallery = startGallery();
    GridView grid = (GridView) gallery.findViewById(R.id.gridview);
    String[] thumbnails = gallery.getResources().getStringArray(R.array.Gallery72381_photo_index_files);

    assertEquals("Good Night Wallpapers", gallery.getSupportActionBar().getTitle());
    // 320 x 470 display: cells of a third of 320 fit 3.02 times, rounded up to 4 columns
    assertEquals(4, grid.getNumColumns());
    // The grid holds three cells, and the loop below expects a child for every thumbnail name.
    assertEquals(3, grid.getChildCount());
    for (int i = 0; i < thumbnails.length; i++) {
      ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
      // Thumbnails are decoded off the main thread and set from the main looper
      for (int wait = 0; wait < 100 && thumbnail.getDrawable() == null; wait++) {
        Thread.sleep(20);
        // Idling runs the posted listener callbacks; the wait gives up after 100 rounds of 20 ms,
        // about two seconds.
        shadowOf(Looper.getMainLooper()).idle();
      }
      Bitmap shown = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
      // Only pixel (5,5) is compared, which is enough to tell which asset is shown.
      assertEquals(asset(gallery, FOLDER + thumbnails[i]).getPixel(5, 5), shown.getPixel(5, 5));
      // ThumbnailLoadListener sets the tag to null once it applies a drawable, so a null tag
      // confirms the callback ran for this cell.
      assertNull(thumbnail.getTag());
    }
  }

  @Test
  public void showsTipBannerUntilItSlidesAway() {
    Gallery72381 gallery = startGallery();
    LinearLayout content = (LinearLayout) gallery.findViewById(R.id.contentLayout);

    // The banner is appended after the existing child, so it is child 1 and holds the tip text.
    assertEquals(2, content.getChildCount());
    assertEquals(gallery.getString(R.string.banner_tip), ((TextView) content.getChildAt(1)).getText().toString());
    // Advancing the main looper 21 seconds lets the banner slide away and be removed from the
    // layout.
    ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
    assertEquals(1, content.getChildCount());

    // With no layout to add to, show must report false.
    assertFalse(new BannerManager().show(gallery, null, new TipBanner()));
    // A banner that cannot fill its view is not shown
    assertFalse(new BannerManager().show(gallery, content, new TipBanner() {
      @Override
      protected boolean prepareView(Activity activity, View view) {
        return false;
      }
    }));
    // Neither refused banner added a child.
    assertEquals(1, content.getChildCount());
  }

  @Test
  public void tapOpensThatPhoto() throws Exception {
    Gallery72381 gallery = startGallery();
    GridView grid = (GridView) gallery.findViewById(R.id.gridview);
    String[] photos = gallery.getResources().getStringArray(R.array.Gallery72381_photo_files);
    // Keeps the pixel shown for each of the first two photos, so the last check can prove they
    // differ.
    int[] shown = new int[2];

    for (int position = 0; position < 2; position++) {
      grid.performItemClick(grid.getChildAt(position), position, position);
      Intent started = shadowOf(gallery).getNextStartedActivity();
      // The started intent goes to a new photo screen, which reads index_position from it.
      Gallery72381_Content content = Robolectric.buildActivity(Gallery72381_Content.class, started).setup().get();
      ImageView photo = (ImageView) content.findViewById(R.id.photo);
      shown[position] = ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(5, 5);
      assertEquals(asset(gallery, FOLDER + photos[position]).getPixel(5, 5), shown[position]);
    }
    // Two different pixels rule out a screen that ignores the position.
    assertNotEquals(shown[0], shown[1]);
  }

  @Test
  public void sharesPhotoThroughAssetProvider() throws Exception {
    Gallery72381 gallery = startGallery();
    String[] photos = gallery.getResources().getStringArray(R.array.Gallery72381_photo_files);

    // Group 3 on cell 1 is the share entry, and the handler returns true when it consumes it.
    assertTrue(gallery.onContextItemSelected(contextItem(gallery, 1, 3)));
    // The started intent carries the send intent in EXTRA_INTENT, as a chooser does.
    Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    // The URI is the provider authority followed by the asset path, which FileAssetProvider maps
    // back by dropping the leading slash.
    assertEquals("content://com.mivorio.dev266299.app527825.provider.FileAssetProvider/" + FOLDER + photos[1], uri.toString());
    // getType goes through the provider's guess from the extension, so this photo's name yields
    // image/jpeg.
    assertEquals("image/jpeg", gallery.getContentResolver().getType(uri));
    // Reading through the content resolver must yield exactly the asset's bytes.
    assertArrayEquals(bytes(gallery.getAssets().open(FOLDER + photos[1])),
      bytes(gallery.getContentResolver().openInputStream(uri)));
  }

  // Keeps the cursor that the gallery's query got.
  public static class WatchedMediaProvider extends media.MediaProvider {
    /**
     * Static, so the test can reach the instance Robolectric created; holds the result of the last
     * query.
     */
    static Cursor cursor;

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
        String sortOrder) {
      // Records the cursor before returning it, so the test can check afterwards that the gallery
      // closed it.
      return cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
    }
  }

  @Test
  public void setsWallpaperThroughAttachDataChooser() throws Exception {
    // Registers the recording provider under authority "media", the authority MediaStore URIs use.
    Robolectric.setupContentProvider(WatchedMediaProvider.class, "media");
    Gallery72381 gallery = startGallery();
    String photo = FOLDER + gallery.getResources().getStringArray(R.array.Gallery72381_photo_files)[2];
    // Public Pictures folder named after the app, where the copied photo is expected.
    File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Good Night Wallpapers");

    // Two runs on the same photo: the first copy is wallpaper.jpg with media row 1, the second is
    // wallpaper1.jpg with row 2.
    for (int run = 1; run <= 2; run++) {
      assertTrue(gallery.onContextItemSelected(contextItem(gallery, 2, 1)));
      Intent attach = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
      // The provider numbers rows from 1 in insertion order, so run n expects id n, which shows
      // each run inserted a new row.
      assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + run), attach.getData());
      // The gallery must close the cursor from its lookup query on every run.
      assertTrue(WatchedMediaProvider.cursor.isClosed());
    }
    // The first copy keeps the asset's bytes exactly.
    assertArrayEquals(bytes(gallery.getAssets().open(photo)),
      bytes(new FileInputStream(new File(folder, "wallpaper.jpg"))));
    assertTrue(new File(folder, "wallpaper1.jpg").exists());
  }

  @Test
  public void reportsWallpaperFailureWhenThePhotoCannotBeCopied() throws Exception {
    Robolectric.setupContentProvider(media.MediaProvider.class, "media");
    Gallery72381 gallery = startGallery();
    File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    // mkdirs, so the blocking file below can be created inside Pictures.
    pictures.mkdirs();
    // A file where the app's picture folder should be
    assertTrue(new File(pictures, "Good Night Wallpapers").createNewFile());

    // With the folder blocked, the entry still reports handled but starts nothing and shows the
    // failure toast.
    assertTrue(gallery.onContextItemSelected(contextItem(gallery, 0, 1)));
    assertNull(shadowOf(gallery).getNextStartedActivity());
    assertEquals(gallery.getString(R.string.failed_to_set_wallpaper), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void setsWallpaperDirectlyBelowApi9WithoutAttachData() throws Exception {
    Gallery72381 gallery = startGallery();
    String photo = FOLDER + gallery.getResources().getStringArray(R.array.Gallery72381_photo_files)[0];
    // The menu is built before SDK_INT is lowered, so the entry is looked up at the real level.
    MenuItem item = contextItem(gallery, 0, 1);

    int sdk = Build.VERSION.SDK_INT;
    // SDK_INT 4 is below ECLAIR (API 5), the level DeviceCompat.supportsAttachData checks; the
    // test then expects no started activity and a wallpaper set directly.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 4);
    try {
      assertTrue(gallery.onContextItemSelected(item));
    } finally {
      // Restored in finally, so the real level comes back even if the call throws.
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }
    assertNull(shadowOf(gallery).getNextStartedActivity());
    // The shadow keeps the bitmap last set as the system wallpaper.
    Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    assertEquals(asset(gallery, photo).getPixel(5, 5), wallpaper.getPixel(5, 5));

    // The first WALLPAPER_CHANGED broadcast after the direct set brings the success toast.
    gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    ShadowToast.reset();
    // A second broadcast shows no toast, so success is reported once per set.
    gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, ShadowToast.shownToastCount());
  }

  @Test
  public void offersNoWallpaperEntryWhereWallpaperIsDisabled() {
    // Build values that DeviceCheck.isWallpaperDisabled matches: manufacturer Amazon and a model
    // starting with Kindle.
    ShadowBuild.setManufacturer("Amazon");
    ShadowBuild.setModel("Kindle Fire");
    Gallery72381 gallery = startGallery();

    // No wallpaper entry is offered, while sharing still is.
    assertNull(contextItem(gallery, 0, 1));
    assertNotNull(contextItem(gallery, 0, 3));
  }

  @Test
  public void aboutShowsDialog() {
    Gallery72381 gallery = startGallery();

    // The options menu is inflated into a framework MenuBuilder.
    MenuBuilder menu = new MenuBuilder(gallery);
    assertTrue(gallery.onCreateOptionsMenu(menu));
    assertEquals("About", menu.findItem(R.id.about).getTitle().toString());
    // Selecting About returns true, and the latest alert dialog must carry the app name and the
    // about text.
    assertTrue(gallery.onOptionsItemSelected(menu.findItem(R.id.about)));
    ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    assertEquals("Good Night Wallpapers", dialog.getTitle().toString());
    assertEquals(gallery.getString(R.string.about_text), dialog.getMessage().toString());
  }
}
