/*
 * Shows a grid of photo thumbnails bundled as assets, sized to the screen, where a tap opens a
 * detail screen and a long press offers wallpaper and share actions. onCreate works out cell size
 * and column count, registers a receiver for wallpaper-change broadcasts and passes lifecycle
 * events to LifecycleHooks. Setting a wallpaper either streams the asset straight into
 * WallpaperManager or copies it to public external storage, finds or inserts a MediaStore row for
 * the copy and sends an ATTACH_DATA chooser. The wallpaperPending flag links a direct set to the
 * receiver's success toast, and sharing sends a content URI built from the asset path.
 */
package com.mivorio.dev266299.app527825;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;

import com.mivorio.dev266299.app527825.helpers.GalleryHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Grid positions act as the shared key: the adapter, the tap handler, the context menu item ids
 * and getPhotoPath all index the photo arrays by the same position.
 */
public class Gallery72381 extends SherlockActivity {
    /**
     * Static, so one helper serves every instance of this activity; here it only resolves the
     * action bar style.
     */
    private static GalleryHelper helper = new GalleryHelper();

    /**
     * -1 means not yet resolved; onCreate reads the theme from ActionBarHelper only while it is
     * still -1, and onStart reapplies it on every start.
     */
    int themeIndex = -1;

    private int lastPosition = -1;
    /**
     * Evaluated once when the activity object is built; it decides whether the grid gets a context
     * menu and whether the wallpaper entry is added or acted on.
     */
    private boolean canSetWallpaper = !DeviceCheck.isWallpaperDisabled();
    private boolean canShare = true;

    /**
     * Set true just before each direct WallpaperManager.setStream call and cleared on IOException
     * or when the receiver handles a change broadcast. The ATTACH_DATA chooser path never sets it,
     * so no success toast follows a chooser-based set.
     */
    private boolean wallpaperPending = false;

    /**
     * Registered in onCreate and unregistered in onDestroy; being final, the same instance is used
     * for both calls.
     */
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();

    GalleryAdapter galleryAdapter;
    /**
     * Both values stay 0 if the layout has no grid; the adapter uses galleryItemSize as the square
     * size of each thumbnail.
     */
    private int galleryItemSize = 0;
    private int numGridColumns = 0;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.photo_index_gallery72381);
    	
    	// Registered before any menu action can run, so a broadcast caused by a direct set reaches
    	// the receiver while wallpaperPending is still true.
    	IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    	registerReceiver(wallpaperChangeReceiver, filter);
        
    	if (themeIndex == -1)
    		themeIndex = ActionBarHelper.getThemeIndex(this);

    	ActionBar actionBar = getSupportActionBar();
    	if (actionBar != null) {
    		ActionBarHelper.configureActionBar(actionBar, false, helper.resolveStyle(this, "classic"));
    		ActionBarHelper.applyTheme(this, actionBar, themeIndex);
    	}

    	GridView grid = (GridView) findViewById(R.id.gridview);
    	if (grid != null) {
	    	// set number of colums based on device width
	    	WindowManager windowManager = (WindowManager)getSystemService(WINDOW_SERVICE);
    		Display display = windowManager.getDefaultDisplay();
    		
    		// A cell starts at a third of the shorter screen side, so portrait and landscape both
    		// give at least three columns across the width.
    		galleryItemSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
    		numGridColumns = display.getWidth() / galleryItemSize;
    		double quotient = (double) display.getWidth() / galleryItemSize;
    		// taking floor from division, correct number of ItemSizes if desired
    		if (quotient > numGridColumns) numGridColumns++;
    		
    		galleryItemSize = display.getWidth() / numGridColumns;
    		// Each cell ends up 4 pixels narrower than its share of the width.
    		galleryItemSize -= 4;

	    	// The adapter must be built after galleryItemSize is final, because getView reads that
	    	// field when it sizes new thumbnails.
	    	galleryAdapter = new GalleryAdapter(this);
	    	grid.setNumColumns(numGridColumns);
	        grid.setAdapter(galleryAdapter);

	        // Register the context menu for the wallpaper and share actions
	        if (canSetWallpaper || canShare)
	        	registerForContextMenu(grid);
	
	        // A tap opens the detail activity, looked up by class name, and passes the tapped grid
	        // position as "index_position"; CLEAR_TOP closes any activities above an existing
	        // instance of it in the task.
	        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            @Override
				public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	            	try {
	            		// If the class can't be loaded, the empty catch means the tap does
	            		// nothing.
	            		Class<?> contentClass = Class.forName("com.mivorio.dev266299.app527825.Gallery72381_Content");
                        Intent contentIntent = new Intent(Gallery72381.this, contentClass);
                        contentIntent.addFlags
                        (Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            contentIntent.putExtra("index_position", position);
                        
                        IntentLauncher.launch(Gallery72381.this, contentIntent);
	            	} catch (ClassNotFoundException e) {
	            		
	            	}
	            }
	        });
    	}
    	
        // Hooks run after the grid is set up, with the content layout passed in; CreateHook runs
        // last in onCreate.
        LinearLayout contentLayout = (LinearLayout)findViewById(R.id.contentLayout);
    	LifecycleHooks.onCreate(this, contentLayout);
        
    	CreateHook.run(this);
    }
    
    @Override
	public void onDestroy() {
    	// Hooks run before super.onDestroy, and the receiver registered in onCreate is released
    	// afterwards.
    	LifecycleHooks.onDestroy(this);
    	super.onDestroy();

    	unregisterReceiver(wallpaperChangeReceiver);
    }

    @Override
    protected void onStart() {
    	super.onStart();

    	LifecycleHooks.onStart(this);
    	ActionBarHelper.updateActionBarTheme(getSupportActionBar(), themeIndex);
    }

    @Override
    protected void onStop() {
    	super.onStop();

    	LifecycleHooks.onStop(this);
    }
    
    @Override
    protected void onPause() {
    	// Hooks run before super.onPause here, while onResume, onStart and onStop call them after
    	// super.
    	LifecycleHooks.onPause(this);

    	super.onPause();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();

    	LifecycleHooks.onResume(this);
    }
    
    @Override
    public void onBackPressed() {
    	LifecycleHooks.onBackPressed(this);
    	super.onBackPressed();
    }
    
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	    super.onCreateContextMenu(menu, v, menuInfo);
	    
	    menu.setHeaderTitle(R.string.photo_context_menu_title);
	    
	    // The cast holds because only the grid, an AdapterView, is registered for this menu.
	    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
	
	    if (canSetWallpaper)
	    	menu.add(GROUPID_WALLPAPER, info.position, 0, R.string.photo_context_menu_wallpaper);
	    if (canShare)
	    	menu.add(GROUPID_SHARE, info.position, 0, R.string.photo_context_menu_share);

	}
	
    /**
     * Group ids tell the menu actions apart, since the item id is taken by the grid position.
     */
    private static final int GROUPID_WALLPAPER = 1;
    private static final int GROUPID_VIEW = 2;
    private static final int GROUPID_SHARE = 3;

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item id is the grid position set in onCreateContextMenu.
		int index = item.getItemId();
		
		// An item with no grid position goes to the default handling.
		if (index != AdapterView.INVALID_POSITION) {
			// valid item selection
			int groupId = item.getGroupId();
			
			switch(groupId) {
			case GROUPID_WALLPAPER:
				if (canSetWallpaper) {
					// Only on builds before Gingerbread without ATTACH_DATA support is the asset
					// streamed straight into WallpaperManager; every other case copies the file
					// and goes through a chooser.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !DeviceCompat.supportsAttachData()) {
						String assetPath = getPhotoPath(index);
						if (assetPath != "") {
							// don't poke the wallpaper manager unless we have an image to set
							try {
								// Set before setStream so the change broadcast, which may arrive
								// later, finds the flag true and shows the success toast.
								wallpaperPending = true;
								InputStream imageStream = getResources().getAssets().open(assetPath);
								try {
									WallpaperManager wm = WallpaperManager.getInstance(this);
									wm.setStream(imageStream);
								} finally {
									// The finally closes the asset stream whether setStream
									// returns or throws.
									imageStream.close();
								}
							} catch (IOException e) {
								wallpaperPending = false;
								Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
							}
						}
					} else {
						// use an ATTACH_DATA intent to hand the image to a wallpaper chooser
						String assetPath = getPhotoPath(index);
						if (assetPath != "") {
							// must prepare the assets before setting the wallpaper through the ATTACH_DATA intent
							Uri assetFileUri = prepareImageUri(index, canSetWallpaper);
							// A null URI means the copy to storage failed; break leaves the
							// switch, so the item still counts as handled and true is returned.
							if (assetFileUri == null) {
								Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
								break;
							}

							ContentResolver cr = getContentResolver();
                            Uri wallpaperUri = null;
                            File wallpaperFile = new File(assetFileUri.getPath());

                            String filePath = wallpaperFile.getAbsolutePath();
                            // The copied file's absolute path is matched against the MediaStore
                            // DATA column. A found row is reused as a content URI (id 42 gives
                            // EXTERNAL_CONTENT_URI plus "/42"), otherwise a new row is inserted if
                            // the file exists; if neither works, wallpaperUri stays null and
                            // nothing is launched.
                            Cursor cursor = cr.query(
                                Images.Media.EXTERNAL_CONTENT_URI,
                                new String[] { Images.Media._ID },
                                Images.Media.DATA + "=? ",
                                new String[] {filePath}, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                int imageID = cursor.getInt(cursor.getColumnIndex(Images.Media._ID));
                                wallpaperUri = Uri.withAppendedPath(Images.Media.EXTERNAL_CONTENT_URI, "" + imageID);
                            } else if (wallpaperFile.exists()) {
                                ContentValues values = new ContentValues();
                                values.put(Images.Media.DATA, filePath);
                                wallpaperUri = cr.insert(Images.Media.EXTERNAL_CONTENT_URI, values);
                            }
                            // The cursor is closed on both the found and not-found branches.
                            if (cursor != null) {
                                cursor.close();
                            }

                            if (wallpaperUri != null) {
                                // SetWallpaper - launch intent to set wallpaper
                                Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                                // The MIME type is given both as the data type and as a "mimeType"
                                // extra.
                                attachIntent.setDataAndType(wallpaperUri, "image/*");
                                attachIntent.putExtra("mimeType", "image/*");
                                Intent chooserIntent = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
                                // NEW_TASK lets the chooser start in its own task.
                                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                
                                try {
                                	// If no activity can take the chooser, a device-specific
                                	// wallpaper handler is used where one exists; otherwise the
                                	// asset is streamed into WallpaperManager as in the direct
                                	// path.
                                	startActivity(chooserIntent);
                                } catch (ActivityNotFoundException e) {
        	                        // no activity can handle the chooser; fall back to another way of setting the wallpaper
        	                        if (DeviceCompat.hasOwnWallpaperHandler()) {
        	                        	DeviceCompat.openWallpaperHandler(this);
        	                        	
        	                        } else {
        	                        	// fallback to using the wallpaper manager to set from assets
        	                        	
	        	                        try {
	        	                            try {
	        	                                wallpaperPending = true;
	        	                                InputStream imageStream = getResources().getAssets().open(assetPath);
	        	                                try {
	        	                                    WallpaperManager wm = WallpaperManager.getInstance(this);
	        	                                    wm.setStream(imageStream);
	        	                                } finally {
	        	                                    imageStream.close();
	        	                                }
	        	                            } catch (IOException e2) {
	        	                                wallpaperPending = false;
	        	                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
	        	                            }
	        	                        } catch (NullPointerException e2) {
	        	                        }
        	                        }
                                }
                            }
						}
					}
				}
				// Reached after every wallpaper outcome, so the method returns true even when no
				// wallpaper was set.
				break;
				
			case GROUPID_VIEW:
				// Items in this group are consumed without any action.
				break; // context menu not supported for View on index screen

			case GROUPID_SHARE:
				Intent shareIntent = null;
				if (canShare) {
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("image/jpeg");
					String assetPath = getPhotoPath(index);
					if (assetPath != "") {
						// The share URI is the provider authority followed by the asset path, so
						// sharing needs no copy to external storage; the type is always image/jpeg
						// whatever the file's extension.
						Uri imageUri = Uri.parse("content://com.mivorio.dev266299.app527825.provider.FileAssetProvider/" + assetPath);

						sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
						shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
					}
					
					// shareIntent stays null when the photo path is empty, so nothing is launched
					// but the item is still consumed.
					if (shareIntent != null) {
						startActivity(shareIntent);
					}
				}
				break;
				
			default:
				// Unknown groups and items without a grid position go to the default handling,
				// which decides the return value.
				return super.onContextItemSelected(item);
			}
		} else {
			return super.onContextItemSelected(item);
		}
		
		return true;
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();		

    	if (inflater != null)
    		ActionBarHelper.inflateOptionsMenu(inflater, menu);
    	
    	return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
    	// ActionBarHelper gets the item first; super sees it only when the helper returns false.
    	return ActionBarHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		
		// Dialog id 0 is built by DialogFactory; any other id is left to the default
		// implementation.
		switch(id) {
		case 0:
			dialog = DialogFactory.createDialog(this);
			break;
			
		default:
			dialog = super.onCreateDialog(id);
		}
		
		return dialog;
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

    /**
     * Non-static, so it reads and clears the activity's wallpaperPending flag; onReceive runs on
     * the main thread, the same thread as the menu code that sets the flag.
     */
    private final class WallpaperChangeReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {
			// Any wallpaper-change broadcast that arrives while the flag is set triggers the
			// toast, whichever app caused the change.
			if (wallpaperPending) {
				// only notify if pending flag is set
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

    /**
     * The number of cells comes from the photo_index_files array; getItem returns null and each
     * item id equals its position.
     */
    public final class GalleryAdapter extends BaseAdapter {
		private final LayoutInflater inflater;
        private Context context = null;
        /**
         * Read once when the adapter is built, through the enclosing activity's resources.
         */
        String[] photoFiles = getResources().getStringArray(R.array.Gallery72381_photo_index_files);
    	private ImageLoader imageLoader = null;

        public GalleryAdapter(Context context) {
        	super();

            this.context = context;
	   		inflater = LayoutInflater.from(context);
	   		imageLoader = ImageLoader.getInstance(context);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            ViewHolder viewHolder = null;
            
            // A negative position yields a null view.
            if (position >= 0) {
	            // New cells get a ViewHolder and a square thumbnail of galleryItemSize pixels;
	            // recycled cells keep the holder stored in their tag.
	            if (convertView == null) {
	                if (inflater != null) {
	                    view = inflater.inflate(R.layout.index_grid_entry, parent, false);
	                    
	                    if (view != null) {
		                    // Creates a ViewHolder and stores a reference to the thumbnail view
		                    // we want to bind data to.
		                    viewHolder = new ViewHolder();
		                    viewHolder.thumbnail = view.findViewById(R.id.thumbnail);
		                    viewHolder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(galleryItemSize, galleryItemSize));

		                    view.setTag(viewHolder);
	                    }
	                }
	            } else {
	                view = convertView;
	            }
	
	            if (view != null) {
						viewHolder = (ViewHolder) view.getTag();
							// Bind the data efficiently with the holder.
							
						if (viewHolder != null) {
							if (viewHolder.thumbnail != null) {
					        	// The path joins the fixed asset folder and the index file name at
					        	// this position.
					        	String thumbnailPath = "Gallery72381/gallery_527825_266299_72381/" + photoFiles[position];
	                            ThumbnailLoadListener listener = new ThumbnailLoadListener(viewHolder.thumbnail, thumbnailPath);
	                            
	                            // The tag records the path this thumbnail now expects, so a
	                            // recycled view carries only its latest path; it is cleared when
	                            // loadDrawable returns a drawable at once.
	                            viewHolder.thumbnail.setTag(thumbnailPath);
	                            BitmapDrawable imageBmap = imageLoader.loadDrawable(thumbnailPath, listener);
	                            if (imageBmap != null) {
	                                viewHolder.thumbnail.setImageDrawable(imageBmap);
	                                viewHolder.thumbnail.setTag(null);
	                            }
	                        }
						}
	            }
            }

            return view;
        }

        public final int getCount() {
        	// The grid positions counted here are also used to index the photo_files array in
        	// getPhotoPath, so both arrays are read at the same positions.
        	return photoFiles.length;
        }

        public final Object getItem(int position) {
    		return null;
    	}

        public final long getItemId(int position) {
        	return position;
        }
    }

    static final class ViewHolder {
        ImageView thumbnail = null;
    }

    /**
     * Maps a position to an asset path under the gallery folder, or "" when the entry is empty; an
     * index past the array's end throws ArrayIndexOutOfBoundsException.
     */
    private String getPhotoPath(int index) {
    	String[] photos = getResources().getStringArray(R.array.Gallery72381_photo_files);
    	return !"".equals(photos[index]) ? "Gallery72381/gallery_527825_266299_72381/" + photos[index] : "";
    }
   
	private Uri prepareImageUri(int index, boolean isWallpaper) {
	    final String prefix;
	    final String suffix;
	    Uri assetUri = null;
	    File imageDir = null;
	    File imageFile = null;
	    AssetManager assetManager = getResources().getAssets();
	    String filePath = getPhotoPath(index);
	
	    if (filePath != "") {
	    	assetUri = Uri.parse(filePath);
	        if (assetUri != null) {
		    	
		        String uriString = null;
		    	String segment = assetUri.getLastPathSegment();
		        int periodIndex = segment.lastIndexOf(".");
		        // The substring keeps the dot, so "sunset.jpg" gives ".jpg", which in wallpaper
		        // mode makes "wallpaper.jpg".
		        String type = segment.substring(periodIndex);
		        if (isWallpaper) {
		            prefix = "wallpaper";
		            if (segment == null || "".equals(segment)) {
		                suffix = ".jpg";
		            } else {
		                suffix = type;
		            }
		        } else {
		            if (segment == null || "".equals(segment)) {
		                prefix = "image";
		                suffix = ".jpg";
		            } else {
		                prefix = segment;
		                suffix = type;
		            }
		        }
		
		        File imageRoot = null;
		        // From API 8 the shared public Pictures directory is used; older builds build the
		        // same path under the external storage root.
		        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
		        	// on >=2.2, we can use a standard picture directory across all apps
		        	imageRoot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Good Night Wallpapers");
		        } else {
		        	imageRoot = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Good Night Wallpapers");
		        }
		        
		        if (!imageRoot.exists()) {
		        	imageRoot.mkdirs();
		        }
		        
		        String rootDir = imageRoot.getAbsolutePath();
		        // uniqueFileUrl picks a name that doesn't exist yet, so earlier copies are never
		        // overwritten.
		        if (rootDir != null)
		        	uriString = uniqueFileUrl(rootDir, prefix, suffix);

		        if (uriString != null) {
			        assetUri = Uri.parse(uriString);
			        if (assetUri != null)
			        	imageFile = new File(assetUri.getPath());
		        } else {
		        	assetUri = null;
		        }
		
		        if (imageFile != null) {
		        	try {
			            // openFd works only for assets stored uncompressed; for a compressed asset
			            // it throws an IOException subclass, which the catch handles.
			            AssetFileDescriptor afd = assetManager.openFd(filePath);
			            // create real image using the asset file
	                    copyAssetToFile(afd, imageFile);
			            // The scan broadcast lets the media store index the new file.
			            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, assetUri));
		        	} catch (IOException e) {
						// On failure the partly written file is deleted and null is returned.
						e.printStackTrace();
						// A missing or partial copy is no image to hand on.
						imageFile.delete();
						assetUri = null;
					}
		        }
	        }
	    }
	    
	    return assetUri;
	}
	
	private static String uniqueFileUrl(String dir, String prefix, String ext) {
	    String tempFileName = prefix + ext;
	    File f = new File(dir, tempFileName);
	
	    int i = 0;
	    while (f.exists()) {
	        i++;
	        tempFileName = prefix + i + ext;
	        f = new File(dir, tempFileName);
	    }
	
	    return "file://" + dir + File.separator + tempFileName;
	}

	/**
	 * Copies in 8 KB chunks until read returns -1; both streams are closed in the finally.
	 */
	private static void copyAssetToFile(AssetFileDescriptor src, File dst) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		
	    try {
	    	byte[] buf = new byte[8192];
  			
  			in = new BufferedInputStream(src.createInputStream());
  			out = new BufferedOutputStream(new FileOutputStream(dst));
  			
  			int len;
  			while ((len = in.read(buf)) != -1) {
  				out.write(buf, 0, len);
  			}
	    } catch (IOException e) {
	    	e.printStackTrace();
	        // Rethrown so prepareImageUri can delete the partial file and return null.
	        throw e;
	    } finally {
			try {
	            if (in != null) {
	                in.close();
	            }
	            if (out != null) {
	                out.close();
	            }
	        } catch (IOException e) {
	        	e.printStackTrace();
	            throw e;
	        }
	    }
	}
	
}
