/*
 * Opens the asset-backed jinfan.db and, on each writable open, first carries favourites over from
 * older databases. If an existing jinfan.db reports a user version below 7, it is renamed to a
 * temporary file and jinfan.db is opened anew through the superclass. Its JinfanFav rows are then
 * copied back through an attached database, and the temporary file is deleted. After that, any
 * idiom.db still present has its favourite rows converted and inserted into JinfanFav.
 * getWritableDatabase is synchronized and runs both steps in this order on every call.
 */
package cn.valleria.jinfanyici.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import androidx.annotation.Nullable;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JinfanDatabaseHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "jinfan.db";
    private static final int DATABASE_VERSION = 7;

    private Context context;

    public JinfanDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        // Returns a database only when a migration reopened jinfan.db. Otherwise it returns null
        // and the superclass opens it normally below.
        SQLiteDatabase db = copyDataFromLegacyPinyinDbIfNeeded();

        if (db == null) {
            db = super.getWritableDatabase();
        }

        processLegacyIdiomDB(db);

        return db;
    }

    @Nullable
    private SQLiteDatabase copyDataFromLegacyPinyinDbIfNeeded() {
        String path = context.getDatabasePath(DATABASE_NAME).getPath();

        SQLiteDatabase legacyJinfanDB = null;
        File legacyJinfanFile = null;
        try {
            legacyJinfanDB = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);

            // A file at version 7 or higher is left alone. A file at version 6, for example, is
            // marked for migration.
            if (legacyJinfanDB.getVersion() < DATABASE_VERSION) {
                legacyJinfanFile = new File(path);
            }
        } catch (SQLiteCantOpenDatabaseException e) {
            // no existing database to migrate
        } finally {
            // The read-only handle is closed before the file is renamed.
            if (legacyJinfanDB != null) {
                legacyJinfanDB.close();
            }
        }

        SQLiteDatabase jinfanDB = null;
        if (legacyJinfanFile != null) {
            String tmpDbName = "pinyin_tmp.db";
            File tmpDBFile = new File(legacyJinfanFile.getParentFile(), tmpDbName);
            // Moving the file aside means the superclass no longer finds the old file at this path
            // when it opens jinfan.db.
            boolean result = legacyJinfanFile.renameTo(tmpDBFile);
            if (result) {
                jinfanDB = super.getWritableDatabase();

                try {
                    try {
                        String attachSQL = String.format("ATTACH DATABASE '%s' AS tmpDB", tmpDBFile.getPath());
                        jinfanDB.execSQL(attachSQL);
                        // SELECT * only works if both JinfanFav tables have the same columns in
                        // the same order.
                        jinfanDB.execSQL("INSERT INTO JinfanFav SELECT * FROM tmpDB.JinfanFav");
                        jinfanDB.execSQL("DETACH DATABASE tmpDB");
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The temp file is kept, so the favourites that failed to copy are not lost.
                        tmpDbName = null;
                    }
                } finally {

                }
            } else {
                // When the rename fails, the old jinfan.db itself is deleted by name below, and
                // null is returned.
                tmpDbName = DATABASE_NAME;
            }
            Log.d("database", "rename to tmp db file=" + result);

            // Runs only when the copy succeeded or the rename failed.
            result = tmpDbName != null && context.deleteDatabase(tmpDbName);
            Log.d("database", "delete old version db file=" + result);
        }

        return jinfanDB;
    }

    /**
     * Copies favourites from idiom.db into JinfanFav in one transaction, then deletes idiom.db
     * unless the copy failed.
     */
    private void processLegacyIdiomDB(SQLiteDatabase jinfanDB) {
        File oldDbFile = context.getDatabasePath("idiom.db");
        if (oldDbFile.exists()) {
            SQLiteDatabase idiomDB = SQLiteDatabase.openDatabase(oldDbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);

            // 把老的收藏数据转到新的数据库中
            Cursor cursor = idiomDB.rawQuery("select idiomId, favoriteDate from idiom where isFavorite=1", null);

            // The two lists are filled in step, so index i in each refers to the same row.
            List<Integer> favJfIds = new ArrayList<>();
            List<String> dateStrings = new ArrayList<>();
            while (cursor.moveToNext()) {
                dateStrings.add(cursor.getString(1));
                favJfIds.add(cursor.getInt(0));
            }
            cursor.close();

            boolean copied = false;
            try {
                jinfanDB.beginTransaction();

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                // A single ContentValues is reused, and each put overwrites the previous row's
                // value for that key.
                ContentValues cv = new ContentValues();
                for (int i = 0; i < favJfIds.size(); ++i) {
                    int jfId = favJfIds.get(i);
                    String dateString = dateStrings.get(i);
                    // The stored favoriteDate is read as epoch milliseconds; a null or non-numeric
                    // value throws, the transaction rolls back, and idiom.db is kept.
                    Date favoriteDate = new Date(Long.parseLong(dateString));

                    cv.put("jfId", jfId);
                    cv.put("favoriteDate", sdf.format(favoriteDate));
                    // A constraint violation throws here and rolls back every row inserted so far.
                    jinfanDB.insertOrThrow("JinfanFav", null, cv);
                }

                jinfanDB.setTransactionSuccessful();
                copied = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // endTransaction commits only if setTransactionSuccessful was reached. Otherwise
                // it rolls back.
                jinfanDB.endTransaction();
            }

            // The source is closed before it may be deleted.
            idiomDB.close();

            // 删除老的idiom数据库
            if (copied) {
                context.deleteDatabase("idiom.db");
            }
        }
    }
}
