/*
 * A content provider that serves one SQLite table of ringtones through three URI shapes: the whole
 * collection, a single row by numeric id, and a name-prefix filter. Each CRUD method matches the
 * URI, builds the table and where clause for that shape, and runs on a database from the nested
 * open helper. Delete and update notify observers on the URI they were given, while insert
 * notifies on a URI built from the new row id. The helper creates the table and seeds 129 rows on
 * first open, and drops and reseeds it on every version upgrade. onCreate must run before any
 * other method, because it is what sets mOpenHelper.
 */
package com.privelor.ringtones.auranostalgic.dao;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.privelor.ringtones.auranostalgic.R;
import com.privelor.ringtones.auranostalgic.Ringtone;

import java.util.HashMap;
import java.util.Map;

public class RingtoneProvider extends ContentProvider {

    /**
     * Flag values written into every seeded row, so all ringtones start neither saved nor
     * favorited.
     */
    private static final int INIT_NEW = 0;
    private static final int INIT_FAVORITE = 0;
    private static final int INIT_SAVED = 0;
    /**
     * Matches the 129 rows that initTable seeds.
     */
    public static final int INITIAL_CAPACITY = 129;
    public static Map<Integer, Ringtone> soundMap = new HashMap<>(INITIAL_CAPACITY);
    private static final String TAG = "RingtoneProvider";
    /**
     * Static, so one matcher is shared by every provider instance and built once when the class
     * loads.
     */
    private static final UriMatcher sUriMatcher;
    private RingtonesOpenHelper mOpenHelper;
    /**
     * Codes returned by sUriMatcher.match; an unmatched URI yields UriMatcher.NO_MATCH and falls
     * into each switch's default branch.
     */
    private static final int RINGTONES = 1;
    private static final int RINGTONE_ID = 2;
    private static final int RINGTONE_FILTER = 3;

    /**
     * Initializes the URI matcher.
     */
    static {
        // Create the matcher.
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Add the URIs to it.
        sUriMatcher.addURI("com.privelor.ringtones.auranostalgic.provider.ringtone", "ringtones", RINGTONES);
        // "#" matches only a numeric segment, so for ringtones/7 the path segments are
        // ["ringtones", "7"] and index 1 holds the id.
        sUriMatcher.addURI("com.privelor.ringtones.auranostalgic.provider.ringtone", "ringtones/#", RINGTONE_ID);
        // "*" matches any single text segment, so for ringtones/filter/Old the key "Old" sits at
        // path index 2.
        sUriMatcher.addURI("com.privelor.ringtones.auranostalgic.provider.ringtone", "ringtones/filter/*", RINGTONE_FILTER);
    }

    /**
     * On the collection URI the caller's where clause is applied as is. On an id URI it is
     * combined with the id, so ringtones/7 with where "is_saved=1" runs "_id=7 AND (is_saved=1)".
     * Filter URIs are not accepted here. Observers are notified even when no row was removed.
     */
    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count;
        switch (sUriMatcher.match(uri)) {
            case RINGTONES:
                count = db.delete("ringtones", where, whereArgs);
                break;
            case RINGTONE_ID:
                String ringtoneId = uri.getPathSegments().get(1);
                // The parentheses keep an OR inside the caller's clause from widening the match
                // beyond the single id.
                count = db.delete("ringtones", "_id=" + ringtoneId + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * The collection and filter URIs both return many rows, so they share the dir type, and the id
     * URI returns the item type.
     */
    @Override
    public String getType(Uri uri) {
        switch (sUriMatcher.match(uri)) {
            case RINGTONES:
                return "vnd.android.cursor.dir/vnd.aura.ringtone";
            case RINGTONE_ID:
                return "vnd.android.cursor.item/vnd.aura.ringtone";
            case RINGTONE_FILTER:
                return "vnd.android.cursor.dir/vnd.aura.ringtone";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * Only the collection URI accepts inserts, and callers must supply _id themselves. Because _id
     * is the table's single INTEGER primary key, it is an alias for SQLite's rowid, so inserting
     * _id 130 returns a URI ending in /130. A duplicate _id makes db.insert return -1, which
     * reaches the final throw.
     */
    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        // Validate the requested uri
        if (sUriMatcher.match(uri) != RINGTONES) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        if (!initialValues.containsKey("_id")) {
            throw new SQLException("Failed to insert row because Ringtone ID is needed " + uri);
        }

        // Logs the full value set at error level only when the row being inserted has _id 1.
        if (initialValues.getAsInteger("_id") == 1) {
            Log.e("provider", initialValues.toString());
        }
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // The "_id" argument is the null-column hack SQLiteDatabase.insert uses if the values are
        // empty; this method already rejects a missing _id before this point.
        long rowId = db.insert("ringtones", "_id", initialValues);
        if (rowId > 0) {
            // The returned URI is built from the metadata CONTENT_URI, not from the incoming uri.
            Uri ringtoneUri = ContentUris.withAppendedId(RingtoneProviderMetaData.RingtoneTableMetaData.CONTENT_URI, rowId);
            getContext().getContentResolver().notifyChange(ringtoneUri, null);
            return ringtoneUri;
        }

        throw new SQLException("Failed to insert row into " + uri);
    }

    /**
     * Constructing the helper does not open the database. The file is opened, created or upgraded
     * on the first getReadableDatabase or getWritableDatabase call. The check always returns true,
     * because a constructor never yields null.
     */
    @Override
    public boolean onCreate() {
        Log.d(TAG, "Creating SQLite Open Helper.");
        mOpenHelper = new RingtonesOpenHelper(getContext());
        return mOpenHelper != null;
    }

    /**
     * Each URI shape sets the same table and adds its own restriction with appendWhere.
     * SQLiteQueryBuilder then ANDs that restriction with the caller's selection, each in
     * parentheses. For ringtones/filter/Old the clause becomes name like 'Old%', which matches
     * "Old Telephone" and "Old Ring" but not "Classic Old Phone". SQLite's LIKE ignores ASCII
     * case, so "old" matches the same rows.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        switch (sUriMatcher.match(uri)) {
            case RINGTONES:
                qb.setTables("ringtones");
                break;
            case RINGTONE_ID:
                qb.setTables("ringtones");
                qb.appendWhere("_id=" + uri.getPathSegments().get(1));
                break;
            case RINGTONE_FILTER:
                qb.setTables("ringtones");
                String filterKey = uri.getPathSegments().get(2);
                // Prefix match on the name; the key is quoted and escaped
                qb.appendWhere("name like ");
                // Only quotes are escaped, so a % or _ inside the key still acts as a LIKE
                // wildcard.
                qb.appendWhereEscapeString(filterKey + "%");

                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();

        Cursor c = qb.query(
                db,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                sortOrder,
                null);
        // An empty result is still returned as an empty cursor, not null. The built SQL text is
        // logged to help trace why nothing matched.
        if (c.getCount() == 0) {
            Log.e(TAG, "The query returned no results: " + qb.buildQuery(projection, selection, selectionArgs, null, null, sortOrder, null));
        }
        // Ties the cursor to the requested URI, so notifyChange calls from delete, update and
        // insert can tell loaders to requery.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    /**
     * Follows the same URI handling as delete, including the AND-wrapped caller clause on id URIs.
     * Filter URIs are rejected. The initial 0 is always overwritten or bypassed by the throw.
     */
    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count = 0;
        switch (sUriMatcher.match(uri)) {
            case RINGTONES:
                count = db.update("ringtones", values, where, whereArgs);
                break;
            case RINGTONE_ID:
                String ringtoneId = uri.getPathSegments().get(1);
                count = db.update("ringtones", values, "_id=" + ringtoneId + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Owns the database file lifecycle. SQLiteOpenHelper calls onCreate once when the file does
     * not exist and onUpgrade when the stored version is lower than DATABASE_VERSION.
     */
    private static class RingtonesOpenHelper extends SQLiteOpenHelper {

        /**
         * Static, so it holds the context passed to the most recent constructor call, shared by
         * all helper instances.
         */
        private static Context context;
        private static final String TAG = "RingtonesOpenHelper";
        private static final String DATABASE_NAME = "aura.db";
        /**
         * Raising this number triggers onUpgrade on existing installs, which wipes the table.
         * Lowering it hits SQLiteOpenHelper's default downgrade handling, which throws.
         */
        private static final int DATABASE_VERSION = 91;
        private static final String DROP_RINGTONES_TABLE = " DROP TABLE IF EXISTS ringtones";

        /**
         * Flag columns hold 0 or 1 as INTEGER. is_playing is never set during seeding, so it
         * starts as NULL. IF NOT EXISTS lets onCreate run safely after the drop in onUpgrade.
         */
        private static final String RINGTONES_TABLE_CREATE =
                " CREATE TABLE IF NOT EXISTS ringtones (_id INTEGER NOT NULL,raw_id INTEGER,image_id INTEGER,is_saved INTEGER,name TEXT,is_favorite INTEGER,is_playing INTEGER,is_new INTEGER, PRIMARY KEY ( _id ), UNIQUE ( _id ))";


        public RingtonesOpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            RingtonesOpenHelper.context = context;
        }

        /**
         * Builds the fixed catalog of 129 ringtones with ids 1 to 129, which must stay unique
         * because _id is the primary key. Entries pass their resource ids and a title to the
         * Ringtone constructor, and the last three pass an extra true argument. All rows are then
         * inserted in one transaction.
         */
        private void initTable(SQLiteDatabase db) {
            Ringtone[] ringtones = new Ringtone[]{
                    new Ringtone(1, R.raw.a1, R.drawable.a7, "Office"),
                    new Ringtone(2, R.raw.a2, R.drawable.a6, "Old Telephone"),
                    new Ringtone(3, R.raw.a3, R.drawable.a5, "Old Office Phone"),
                    new Ringtone(4, R.raw.a4, R.drawable.a4, "Nostalgic Phone"),
                    new Ringtone(5, R.raw.a5, R.drawable.a3, "Office Phone Echo"),
                    new Ringtone(6, R.raw.a6, R.drawable.a2, "Classic Home Phone"),
                    new Ringtone(7, R.raw.a7, R.drawable.a1, "Old Business Style"),
                    new Ringtone(8, R.raw.a8, R.drawable.a15, "Home Phone"),
                    new Ringtone(9, R.raw.a9, R.drawable.a14, "Office Phone"),
                    new Ringtone(10, R.raw.a10, R.drawable.a13, "Nostalgic Call"),
                    new Ringtone(11, R.raw.a11, R.drawable.a12, "Old Office Ring"),
                    new Ringtone(12, R.raw.a12, R.drawable.a11, "Classic Ring"),
                    new Ringtone(13, R.raw.a13, R.drawable.a10, "Office Telephone"),
                    new Ringtone(14, R.raw.a14, R.drawable.a9, "Old Telephone"),
                    new Ringtone(15, R.raw.a15, R.drawable.a8, "Office Business"),
                    new Ringtone(16, R.raw.a16, R.drawable.a7, "Classic Telephone"),
                    new Ringtone(17, R.raw.a17, R.drawable.a6, "Old Office Echo"),
                    new Ringtone(18, R.raw.a18, R.drawable.a5, "Antique Phone"),
                    new Ringtone(19, R.raw.a19, R.drawable.a4, "Low Office Tone"),
                    new Ringtone(20, R.raw.a20, R.drawable.a3, "Telephone Ring"),
                    new Ringtone(21, R.raw.a21, R.drawable.a2, "Classic Office"),
                    new Ringtone(22, R.raw.a22, R.drawable.a1, "Home Telephone"),
                    new Ringtone(23, R.raw.a23, R.drawable.a15, "Office Ringing"),
                    new Ringtone(24, R.raw.a24, R.drawable.a14, "Home Phone Ringing"),
                    new Ringtone(25, R.raw.a25, R.drawable.a13, "Office Call"),
                    new Ringtone(26, R.raw.a26, R.drawable.a12, "Antique Telephone"),
                    new Ringtone(27, R.raw.a27, R.drawable.a11, "Old Business Phone"),
                    new Ringtone(28, R.raw.a28, R.drawable.a10, "New Style Old Phone"),
                    new Ringtone(29, R.raw.a29, R.drawable.a9, "Office Telephone"),
                    new Ringtone(30, R.raw.a30, R.drawable.a8, "Echo Effect"),
                    new Ringtone(31, R.raw.a31, R.drawable.a7, "Classic Office Telephone"),
                    new Ringtone(32, R.raw.a32, R.drawable.a6, "Classic Phone Echo"),
                    new Ringtone(33, R.raw.a33, R.drawable.a5, "Original Office Phone"),
                    new Ringtone(34, R.raw.a34, R.drawable.a4, "Short Classic Tone"),
                    new Ringtone(35, R.raw.a35, R.drawable.a3, "Low Battery"),
                    new Ringtone(36, R.raw.a36, R.drawable.a2, "Old Mix Calls"),
                    new Ringtone(37, R.raw.a37, R.drawable.a1, "Nostalgic Business Call"),
                    new Ringtone(38, R.raw.a38, R.drawable.a15, "Cool Business Call"),
                    new Ringtone(39, R.raw.a39, R.drawable.a14, "Office Old Ring"),
                    new Ringtone(40, R.raw.a40, R.drawable.a13, "Busineess"),
                    new Ringtone(41, R.raw.a41, R.drawable.a12, "Old Business Call"),
                    new Ringtone(42, R.raw.a42, R.drawable.a11, "Cool Office Phone"),
                    new Ringtone(43, R.raw.a43, R.drawable.a10, "Digital SMS"),
                    new Ringtone(44, R.raw.a44, R.drawable.a9, "Office Business"),
                    new Ringtone(45, R.raw.a45, R.drawable.a8, "Antique Phone"),
                    new Ringtone(46, R.raw.a46, R.drawable.a7, "Business Old Style"),
                    new Ringtone(47, R.raw.a47, R.drawable.a6, "Modern Phone"),
                    new Ringtone(48, R.raw.a48, R.drawable.a5, "Nostalgic Ring Tone"),
                    new Ringtone(49, R.raw.a49, R.drawable.a4, "Office Old Phone"),
                    new Ringtone(50, R.raw.a50, R.drawable.a3, "Old Ring"),
                    new Ringtone(51, R.raw.a51, R.drawable.a2, "Ringback Tone"),
                    new Ringtone(52, R.raw.a52, R.drawable.a1, "Sharp Tone"),
                    new Ringtone(53, R.raw.a53, R.drawable.a15, "Short Old Tone"),
                    new Ringtone(54, R.raw.a54, R.drawable.a14, "Ascending Descending Tone"),
                    new Ringtone(55, R.raw.a55, R.drawable.a13, "Business Phone"),
                    new Ringtone(56, R.raw.a56, R.drawable.a12, "Classic and Digital"),
                    new Ringtone(57, R.raw.a57, R.drawable.a11, "Classic Tone"),
                    new Ringtone(58, R.raw.a58, R.drawable.a10, "Modern"),
                    new Ringtone(59, R.raw.a59, R.drawable.a9, "New Style"),
                    new Ringtone(60, R.raw.a60, R.drawable.a8, "Busy Phone"),
                    new Ringtone(61, R.raw.a61, R.drawable.a7, "New Style Office Phone"),
                    new Ringtone(62, R.raw.a62, R.drawable.a6, "Office"),
                    new Ringtone(63, R.raw.a63, R.drawable.a5, "Very Classic"),
                    new Ringtone(64, R.raw.a64, R.drawable.a4, "Old and Broken"),
                    new Ringtone(65, R.raw.a65, R.drawable.a3, "Old Phone"),
                    new Ringtone(66, R.raw.a66, R.drawable.a2, "Oldest Tone"),
                    new Ringtone(67, R.raw.a67, R.drawable.a1, "Echo"),
                    new Ringtone(68, R.raw.a68, R.drawable.a15, "Office Phone"),
                    new Ringtone(69, R.raw.a69, R.drawable.a14, "Signal Phone"),
                    new Ringtone(70, R.raw.a70, R.drawable.a13, "Business Call"),
                    new Ringtone(71, R.raw.a71, R.drawable.a12, "Phone Call"),
                    new Ringtone(72, R.raw.a72, R.drawable.a11, "Simple Call"),
                    new Ringtone(73, R.raw.a73, R.drawable.a10, "Babble"),
                    new Ringtone(74, R.raw.a74, R.drawable.a9, "Broken Call"),
                    new Ringtone(75, R.raw.a75, R.drawable.a8, "Multi Tone"),
                    new Ringtone(76, R.raw.a76, R.drawable.a7, "Old Times"),
                    new Ringtone(77, R.raw.a77, R.drawable.a6, "Tiny Bell"),
                    new Ringtone(78, R.raw.a78, R.drawable.a5, "Coolest Oldest"),
                    new Ringtone(79, R.raw.a79, R.drawable.a4, "Modern Effect"),
                    new Ringtone(80, R.raw.a80, R.drawable.a3, "Mono Tone"),
                    new Ringtone(81, R.raw.a81, R.drawable.a2, "Digital Ring"),
                    new Ringtone(82, R.raw.a82, R.drawable.a1, "Ringing Phone"),
                    new Ringtone(83, R.raw.a83, R.drawable.a15, "Soft Tone"),
                    new Ringtone(84, R.raw.a84, R.drawable.a14, "Classic Old Phone"),
                    new Ringtone(85, R.raw.a85, R.drawable.a13, "Cool Tone"),
                    new Ringtone(86, R.raw.a86, R.drawable.a12, "Digital"),
                    new Ringtone(87, R.raw.a87, R.drawable.a11, "Modern Old Phone"),
                    new Ringtone(88, R.raw.a88, R.drawable.a10, "Busy Tone"),
                    new Ringtone(89, R.raw.a89, R.drawable.a9, "New Modern Tone"),
                    new Ringtone(90, R.raw.a90, R.drawable.a8, "Old Best"),
                    new Ringtone(91, R.raw.a91, R.drawable.a7, "Soft"),
                    new Ringtone(92, R.raw.a92, R.drawable.a6, "Beep"),
                    new Ringtone(93, R.raw.a93, R.drawable.a5, "Old Ring"),
                    new Ringtone(94, R.raw.a94, R.drawable.a4, "Short Call"),
                    new Ringtone(95, R.raw.a95, R.drawable.a3, "Too Old"),
                    new Ringtone(96, R.raw.a96, R.drawable.a2, "Alarm Tone"),
                    new Ringtone(97, R.raw.a97, R.drawable.a1, "Modern Old"),
                    new Ringtone(98, R.raw.a98, R.drawable.a15, "Phone Echo"),
                    new Ringtone(99, R.raw.a99, R.drawable.a14, "Broken Call"),
                    new Ringtone(100, R.raw.a100, R.drawable.a13, "Business Ringer"),
                    new Ringtone(101, R.raw.a101, R.drawable.a12, "Busy Call"),
                    new Ringtone(102, R.raw.a102, R.drawable.a11, "Neat"),
                    new Ringtone(103, R.raw.a103, R.drawable.a10, "Tiny Business Bell"),
                    new Ringtone(104, R.raw.a104, R.drawable.a9, "Classic"),
                    new Ringtone(105, R.raw.a105, R.drawable.a8, "Melodica"),
                    new Ringtone(106, R.raw.a106, R.drawable.a7, "Moderno"),
                    new Ringtone(107, R.raw.a107, R.drawable.a6, "Old Tone"),
                    new Ringtone(108, R.raw.a108, R.drawable.a5, "Two Tones"),
                    new Ringtone(109, R.raw.a109, R.drawable.a4, "Classic Call"),
                    new Ringtone(110, R.raw.a110, R.drawable.a3, "Mixed Phone Call"),
                    new Ringtone(111, R.raw.a111, R.drawable.a2, "Mono Call"),
                    new Ringtone(112, R.raw.a112, R.drawable.a1, "Office Call"),
                    new Ringtone(113, R.raw.a113, R.drawable.a15, "Cute Bell"),
                    new Ringtone(114, R.raw.a114, R.drawable.a14, "Electric"),
                    new Ringtone(115, R.raw.a115, R.drawable.a13, "Office"),
                    new Ringtone(116, R.raw.a116, R.drawable.a12, "Old Digital"),
                    new Ringtone(117, R.raw.a117, R.drawable.a11, "Simple Office"),
                    new Ringtone(118, R.raw.a118, R.drawable.a10, "Classic"),
                    new Ringtone(119, R.raw.a119, R.drawable.a9, "Mono"),
                    new Ringtone(120, R.raw.a120, R.drawable.a8, "Regular"),
                    new Ringtone(121, R.raw.a121, R.drawable.a7, "Classic Phone"),
                    new Ringtone(122, R.raw.a122, R.drawable.a6, "Digital Ringer"),
                    new Ringtone(123, R.raw.a123, R.drawable.a5, "Calming"),
                    new Ringtone(124, R.raw.a124, R.drawable.a4, "Never Old"),
                    new Ringtone(125, R.raw.a125, R.drawable.a3, "New Era"),
                    new Ringtone(126, R.raw.a126, R.drawable.a2, "Reflection"),
                    new Ringtone(127, R.raw.a127, R.drawable.a1, "Mono Mix", true),
                    new Ringtone(128, R.raw.a128, R.drawable.a15, "New Old", true),
                    new Ringtone(129, R.raw.a129, R.drawable.a14, "Old Telephone", true)
            };

            // A thrown SQLException skips setTransactionSuccessful, so endTransaction rolls back
            // every row and the table is left empty. A single conflicting row does not throw;
            // db.insert just returns -1 for it and the loop continues.
            try {

                // One ContentValues is reused for every row, sized from the metadata projection
                // length.
                ContentValues ringtoneValues = new ContentValues(RingtoneProviderMetaData.RingtoneTableMetaData.PROJECTION.length);

                // Runs nested inside the transaction SQLiteOpenHelper opens around onCreate, so a
                // rollback here also fails that outer transaction.
                db.beginTransaction();
                for (Ringtone ringtone : ringtones) {

                    ringtoneValues.put("_id", ringtone.getId());
                    ringtoneValues.put("raw_id", ringtone.getRingtoneId());
                    ringtoneValues.put("image_id", ringtone.getImageId());
                    ringtoneValues.put("is_saved", INIT_SAVED);
                    ringtoneValues.put("name", ringtone.getTitle());
                    ringtoneValues.put("is_favorite", INIT_FAVORITE);
                    // isNew() goes in as a Boolean, which SQLite stores as integer 1 or 0.
                    ringtoneValues.put("is_new", ringtone.isNew());

                    db.insert("ringtones", "_id", ringtoneValues);
                    if(ringtone.getId()==1) {
                        Log.e("1111",ringtone.toString());
                    }
                    // Clearing between rows keeps any key from one ringtone from carrying into the
                    // next.
                    ringtoneValues.clear();

                }
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                Log.e(TAG, "Cannot initialize the ringtones table.");
            } finally {
                db.endTransaction();
            }
        }

        /**
         * The table must exist before initTable inserts into it, so execSQL runs first.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

            Log.i(TAG, "Creating new tables: " + RINGTONES_TABLE_CREATE);
            db.execSQL(RINGTONES_TABLE_CREATE);

            initTable(db);

        }

        /**
         * Any upgrade, for example from 90 to 91, drops the table and rebuilds it from the seed
         * list. This discards saved and favorite flags and any rows added through insert.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            db.execSQL(DROP_RINGTONES_TABLE);
            onCreate(db);
        }
    }
}
