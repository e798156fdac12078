/*
 * Drives the ringtone provider only through the application's ContentResolver under Robolectric,
 * so each call goes through the provider's URI routing as an app's would. The tests cover the
 * seeded catalogue, single-row and name-filter URIs, insert, update and delete, MIME types,
 * replacing an older database, and change notifications. Each test expects a freshly seeded
 * catalogue of 129 rows, not one changed by another test. The helpers ids and filter build the
 * queries and URIs most tests use.
 */
package com.privelor.ringtones.auranostalgic.dao;

import static com.privelor.ringtones.auranostalgic.dao.RingtoneProviderMetaData.RingtoneTableMetaData.CONTENT_URI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.privelor.ringtones.auranostalgic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Reaches the provider as an app does: through the application's ContentResolver. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Returns the _id values that uri and selection match, in ascending _id order. Empty varargs
     * become null selection args, so a selection with no ? placeholders, such as "1=1 OR _id=5",
     * still works. Try-with-resources closes the cursor. Example: ids(CONTENT_URI, "is_new=?",
     * "1") gives [127, 128, 129].
     */
    private List<Integer> ids(Uri uri, String selection, String... args) {
        List<Integer> ids = new ArrayList<>();
        try (Cursor c = resolver.query(uri, new String[]{"_id"}, selection, args.length == 0 ? null : args, "_id")) {
            while (c.moveToNext()) {
                ids.add(c.getInt(0));
            }
        }
        return ids;
    }

    /**
     * Builds CONTENT_URI/filter/<key>, the form the provider reads as a name-prefix search.
     */
    private static Uri filter(String key) {
        return Uri.withAppendedPath(CONTENT_URI, "filter/" + key);
    }

    @Test
    public void catalogueIsSeededOnFirstQuery() {
        try (Cursor c = resolver.query(CONTENT_URI, null, null, null, "_id")) {
            assertEquals(129, c.getCount());
            c.moveToFirst();
            assertEquals(1, c.getInt(c.getColumnIndexOrThrow("_id")));
            assertEquals("Office", c.getString(c.getColumnIndexOrThrow("name")));
            assertEquals(R.raw.a1, c.getInt(c.getColumnIndexOrThrow("raw_id")));
            assertEquals(R.drawable.a7, c.getInt(c.getColumnIndexOrThrow("image_id")));
            // Seeded rows leave is_playing as SQL NULL, not 0.
            assertTrue(c.isNull(c.getColumnIndexOrThrow("is_playing")));
            c.moveToLast();
            assertEquals(R.raw.a129, c.getInt(c.getColumnIndexOrThrow("raw_id")));
            assertEquals(R.drawable.a14, c.getInt(c.getColumnIndexOrThrow("image_id")));
        }
        assertEquals(Arrays.asList(127, 128, 129), ids(CONTENT_URI, "is_new=?", "1"));
        assertEquals(129, ids(CONTENT_URI, "is_saved=? AND is_favorite=?", "0", "0").size());
        // Three rows are named Office. Sorting by _id DESC puts the highest, 115, first.
        try (Cursor c = resolver.query(CONTENT_URI, new String[]{"_id"}, "name=?", new String[]{"Office"}, "_id DESC")) {
            c.moveToFirst();
            assertEquals(115, c.getInt(0));
            assertEquals(3, c.getCount());
        }
        assertEquals(0, ids(CONTENT_URI, "name=?", "No Such Tone").size());
    }

    @Test
    public void oneRingtoneKeepsToItsId() {
        assertEquals(Arrays.asList(4), ids(ContentUris.withAppendedId(CONTENT_URI, 4), null));
        // The id in the path must win over the caller's selection: a selection that matches every
        // row still returns only row 4.
        assertEquals(Arrays.asList(4), ids(ContentUris.withAppendedId(CONTENT_URI, 4), "1=1 OR _id=5"));
        // A missing id yields an empty cursor, not an exception.
        assertEquals(0, ids(ContentUris.withAppendedId(CONTENT_URI, 999), null).size());
    }

    @Test
    public void filterMatchesNamePrefixIgnoringAsciiCase() {
        List<Integer> old = ids(filter("Old"), null);
        assertTrue(old.containsAll(Arrays.asList(2, 66, 129)));
        assertFalse(old.contains(4));
        assertEquals(19, old.size());
        // Matching ignores case, so "Old" and "oLD" give the same 19 rows.
        assertEquals(old, ids(filter("oLD"), null));
        // A key holding an apostrophe must give an empty result rather than a failure.
        assertEquals(0, ids(filter("it's"), null).size());
    }

    @Test
    public void insertAddsRowWithCallersId() {
        ContentValues values = new ContentValues();
        values.put("_id", 200);
        values.put("name", "Added Tone");
        assertEquals(ContentUris.withAppendedId(CONTENT_URI, 200), resolver.insert(CONTENT_URI, values));
        assertEquals(Arrays.asList(200), ids(filter("Added"), null));
        assertEquals(130, ids(CONTENT_URI, null).size());
    }

    @Test
    public void insertErrors() {
        ContentValues noId = new ContentValues();
        noId.put("name", "No Id");
        // Each failing insert here adds no row, so the count checked at the end is still 129.
        assertThrows(SQLException.class, () -> resolver.insert(CONTENT_URI, noId));
        ContentValues existing = new ContentValues();
        existing.put("_id", 1);
        existing.put("name", "Again");
        assertThrows(SQLException.class, () -> resolver.insert(CONTENT_URI, existing));
        assertThrows(IllegalArgumentException.class,
                () -> resolver.insert(ContentUris.withAppendedId(CONTENT_URI, 300), existing));
        assertEquals(129, ids(CONTENT_URI, null).size());
    }

    @Test
    public void updateMarksOneRowOrAllMatching() {
        ContentValues favorite = new ContentValues();
        favorite.put("is_favorite", 1);
        // On an item URI a widening selection is ignored, so only row 3 changes and the count
        // returned is 1.
        assertEquals(1, resolver.update(ContentUris.withAppendedId(CONTENT_URI, 3), favorite, "1=1 OR _id=4", null));
        assertEquals(Arrays.asList(3), ids(CONTENT_URI, "is_favorite=?", "1"));
        ContentValues saved = new ContentValues();
        saved.put("is_saved", 1);
        // On the collection URI every matching row changes: the three Office rows, 1, 62 and 115.
        assertEquals(3, resolver.update(CONTENT_URI, saved, "name=?", new String[]{"Office"}));
        assertEquals(Arrays.asList(1, 62, 115), ids(CONTENT_URI, "is_saved=?", "1"));
        // Filter URIs are read-only, for delete as well as update.
        assertThrows(IllegalArgumentException.class, () -> resolver.update(filter("Old"), saved, null, null));
    }

    @Test
    public void deleteRemovesOneRowOrAllMatching() {
        Uri five = ContentUris.withAppendedId(CONTENT_URI, 5);
        assertEquals(1, resolver.delete(five, null, null));
        assertEquals(0, resolver.delete(five, null, null));
        // Deletes rows 127 to 129. With row 5 already gone, 129 - 1 - 3 = 125 rows remain.
        assertEquals(3, resolver.delete(CONTENT_URI, "is_new=?", new String[]{"1"}));
        assertEquals(125, ids(CONTENT_URI, null).size());
        assertThrows(IllegalArgumentException.class, () -> resolver.delete(filter("Old"), null, null));
    }

    @Test
    public void mimeTypes() {
        // The collection and filter URIs report the dir type, and an id URI reports the item type.
        // An unknown path is refused by both getType and query.
        assertEquals("vnd.android.cursor.dir/vnd.aura.ringtone", resolver.getType(CONTENT_URI));
        assertEquals("vnd.android.cursor.dir/vnd.aura.ringtone", resolver.getType(filter("Old")));
        assertEquals("vnd.android.cursor.item/vnd.aura.ringtone", resolver.getType(ContentUris.withAppendedId(CONTENT_URI, 3)));
        Uri other = Uri.withAppendedPath(CONTENT_URI, "other/path");
        assertThrows(IllegalArgumentException.class, () -> resolver.getType(other));
        assertThrows(IllegalArgumentException.class, () -> resolver.query(other, null, null, null, null));
    }

    @Test
    public void olderDatabaseIsDroppedAndReseeded() {
        // Writes aura.db by hand with a narrower table, two saved favourite rows and version 90,
        // before the provider first opens it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("aura.db"), null);
        old.execSQL("CREATE TABLE ringtones (_id INTEGER PRIMARY KEY, name TEXT, is_saved INTEGER, is_favorite INTEGER)");
        old.execSQL("INSERT INTO ringtones VALUES (?, ?, 1, 1), (?, ?, 1, 1)", new Object[]{1, "Left Over", 500, "Gone"});
        old.setVersion(90);
        old.close();

        // The provider must drop that table and reseed it. So all 129 rows are unsaved and not
        // favourite, and neither leftover row survives.
        assertEquals(129, ids(CONTENT_URI, "is_saved=? AND is_favorite=?", "0", "0").size());
        assertEquals(0, ids(CONTENT_URI, "_id=? OR name=?", "500", "Left Over").size());
    }

    @Test
    public void observersAreToldOfChanges() {
        List<Uri> told = new ArrayList<>();
        // notifyForDescendants is true, so notifications for item URIs under CONTENT_URI reach
        // this observer as well.
        resolver.registerContentObserver(CONTENT_URI, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                told.add(uri);
            }
        });
        ContentValues values = new ContentValues();
        values.put("_id", 200);
        Uri added = resolver.insert(CONTENT_URI, values);
        // values still holds _id 200, so the update rewrites _id with the same value along with
        // is_favorite.
        values.put("is_favorite", 1);
        resolver.update(CONTENT_URI, values, "_id=?", new String[]{"200"});
        resolver.delete(added, null, null);
        // Each call notifies the URI it was given: insert gives the new row's URI, the collection
        // update gives CONTENT_URI, and the delete gives the item URI, in that order.
        assertEquals(Arrays.asList(added, CONTENT_URI, added), told);
        try (Cursor c = resolver.query(added, null, null, null, null)) {
            // A query's cursor watches the URI it was queried with.
            assertEquals(added, c.getNotificationUri());
        }
    }
}
