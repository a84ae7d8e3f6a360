/*
 * Stores share statistics records in a SQLite database with one table per record kind, each row an
 * autoincrement id and the record's JSON text. getInstance hands out one shared helper. insert
 * appends a record, readTable returns records oldest first and collects their ids, and deleteTable
 * empties a table. Each of these three checks the table name against TABLES first and is
 * synchronized on the instance.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The share stats cache: the database share.db under databases/share/ of the app's data directory,
 * one table per kind of record (stats, auth, s_e, userinfo, dau), each row an Id and the record's
 * JSON text.
 */
public class CacheStore extends SQLiteOpenHelper {

    /**
     * These are the only accepted table names: onCreate creates each one, and checkTable rejects
     * any other name before it reaches SQL text.
     */
    public static final List<String> TABLES = Arrays.asList(StorageConstants.STATS_TABLE,
            StorageConstants.AUTH_TABLE, StorageConstants.SE_TABLE, StorageConstants.USER_INFO_TABLE,
            StorageConstants.DAU_TABLE);

    private static CacheStore instance;

    public CacheStore(Context context) {
        super(context, getDatabaseFile(context).getPath(), null, StorageConstants.DB_VERSION);
    }

    public static synchronized CacheStore getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the long-lived singleton from holding an Activity; the
            // given context is used only if that is null.
            instance = new CacheStore(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public static File getDatabaseFile(Context context) {
        File dir = new File(context.getApplicationInfo().dataDir + StorageConstants.SHARE_DB_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, StorageConstants.SHARE_DB_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            // IF NOT EXISTS lets onUpgrade rerun this loop while keeping existing tables and their
            // rows.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + StorageConstants.ID_KEY
                    + " INTEGER PRIMARY KEY AUTOINCREMENT, " + table + StorageConstants.JSON_SUFFIX + " TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades drop nothing; they only add the tables in TABLES that do not exist yet.
        onCreate(db);
    }

    private static String checkTable(String table) {
        if (!TABLES.contains(table)) {
            throw new IllegalArgumentException("unknown cache table: " + table);
        }
        return table;
    }

    /**
     * Adds a record to the table.
     */
    public synchronized void insert(String table, JSONObject record) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(checkTable(table) + StorageConstants.JSON_SUFFIX, record.toString());
        getWritableDatabase().insert(table, null, values);
    }

    /**
     * Deletes every record of the table.
     */
    public synchronized void deleteTable(String table) {
        getWritableDatabase().delete(checkTable(table), null, null);
    }

    /**
     * Reads the table's records oldest first and adds their ids to readIds. When limited, reading
     * stops before the record that would take the JSON text past maxSize bytes.
     */
    public synchronized JSONArray readTable(String table, ArrayList<Integer> readIds, double maxSize, boolean limited) {
        JSONArray result = new JSONArray();
        String column = checkTable(table) + StorageConstants.JSON_SUFFIX;
        // Ascending autoincrement id is insertion order, so a size limit keeps the oldest records.
        Cursor cursor = getReadableDatabase().query(table, new String[]{StorageConstants.ID_KEY, column},
                null, null, null, null, StorageConstants.ID_KEY + " ASC");
        try {
            double size = 0;
            while (cursor.moveToNext()) {
                String text = cursor.getString(1);
                if (text == null) {
                    continue;
                }
                // Size counts bytes in the default charset, not characters. For example, maxSize
                // 100 with records of 40, 50 and 30 bytes returns the first two (90) and stops at
                // the third, since 120 exceeds 100.
                int length = text.getBytes().length;
                if (limited && size + length > maxSize) {
                    // Breaking rather than skipping means a later, smaller record is never read
                    // past one that did not fit.
                    break;
                }
                try {
                    result.put(new JSONObject(text));
                } catch (JSONException e) {
                    ExceptionLogger.log(ShareErrors.CacheErrors.READ_ERROR, e);
                    // A row that fails to parse is logged and skipped; its id is not added and its
                    // bytes are not counted.
                    continue;
                }
                size += length;
                if (readIds != null) {
                    readIds.add(cursor.getInt(0));
                }
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
