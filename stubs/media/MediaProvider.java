package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the media store of the older Android that this app targets, which took _data on
 * insert (newer Android and Robolectric's media store refuse it). Keeps rows of _id and _data,
 * answers a query by _data=? and an insert, and gives each row a content URI under the URI it
 * was called with. Tests put it behind the authority "media".
 */
public class MediaProvider extends ContentProvider {

  private final List<String> data = new ArrayList<String>();

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {
    MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_data"});
    for (int i = 0; i < data.size(); i++) {
      if (data.get(i).equals(selectionArgs[0])) {
        cursor.addRow(new Object[] {i + 1, data.get(i)});
      }
    }
    return cursor;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    data.add(values.getAsString("_data"));
    return ContentUris.withAppendedId(uri, data.size());
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
