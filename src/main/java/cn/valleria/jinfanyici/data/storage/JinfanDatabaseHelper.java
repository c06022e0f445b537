/*
 * Opens the bundled "jinfan.db" at schema version 7 through SQLiteAssetHelper and moves favorites
 * over from older files on each writable open. getWritableDatabase first looks for a "jinfan.db"
 * below version 7: if one exists, it is renamed to a temp file, the superclass opens a new
 * database, old JinfanFav rows are copied in through ATTACH, and a file is deleted. It then copies
 * favorites from a separate "idiom.db" into JinfanFav and deletes that file after a successful
 * copy.
 */
package cn.valleria.jinfanyici.data.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.annotation.Nullable;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JinfanDatabaseHelper extends SQLiteAssetHelper {

    private Context context;

    public JinfanDatabaseHelper(Context context) {
        // Database name, default cursor factory and schema version 7.
        super(context, "jinfan.db", null, 7);
        this.context = context;
    }

    @Nullable
    private SQLiteDatabase migrateFromOldVersion() {
        SQLiteDatabase database = null;
        File oldDbFile = null;
        // Same name as the helper's own database, so any old file sits at the path the new one
        // will use.
        String oldDbName = "jinfan.db";

        //获取旧版本数据库路径
        String oldDbFilePath = context.getDatabasePath(oldDbName).getPath();

        //打开使用旧版本数据库
        SQLiteDatabase oldDb = null;
        try {
            // Opened read-only just to read user_version; SQLiteCantOpenDatabaseException means
            // there is no file to migrate.
            oldDb = SQLiteDatabase.openDatabase(oldDbFilePath, null, SQLiteDatabase.OPEN_READONLY);
            // Version 7 or above is left alone and the method returns null.
            if (oldDb.getVersion() < 7) {
                oldDbFile = new File(oldDbFilePath);
            }
        } catch (SQLiteCantOpenDatabaseException e) {
            //没有可打开的旧数据库
        } finally {
            if (oldDb != null) {
                oldDb.close();
            }
        }

        //找到了旧数据库
        if (oldDbFile != null) {

            //将旧版本的数据库文件重命名
            File tmpDbFile = new File(oldDbFile.getParentFile(), "pinyin_tmp.db");
            // Renaming frees the path, so super.getWritableDatabase creates a new database rather
            // than opening the old file.
            boolean success = oldDbFile.renameTo(tmpDbFile);
            if (success) {
                //得到新数据库
                database = super.getWritableDatabase();
                try {
                    //读取旧数据库的收藏到新数据库
                    database.execSQL(String.format("ATTACH DATABASE '%s' AS tmpDB", tmpDbFile.getPath()));
                    // SELECT * needs the old JinfanFav to have the same column count and order as
                    // the new table. On a failure the temp file is kept, so no favorite is lost.
                    database.execSQL("INSERT INTO JinfanFav SELECT * FROM tmpDB.JinfanFav");
                    database.execSQL("DETACH DATABASE tmpDB");

                    //改为删除重命名后的临时数据库文件
                    oldDbName = "pinyin_tmp.db";
                } catch (Exception e) {
                    e.printStackTrace();
                    oldDbName = null;
                }
            }
            Log.d("database", "rename to tmp db file=" + success);

            //删除旧版本数据库文件
            success = oldDbName != null && context.deleteDatabase(oldDbName);
            Log.d("database", "delete old version db file=" + success);
        }

        // Non-null only when a new database was opened here; null tells the caller to open it the
        // normal way.
        return database;
    }

    /**
     * Moves favorites from a separate "idiom.db" into JinfanFav, then deletes that file. This runs
     * on every writable open but does nothing once the file is gone; a failed copy keeps it.
     */
    private void migrateIdiomFavorites(SQLiteDatabase database) {
        File oldIdiomDbFile = context.getDatabasePath("idiom.db");
        if (oldIdiomDbFile.exists()) {
            SQLiteDatabase idiomDb = SQLiteDatabase.openDatabase(oldIdiomDbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            // Ids and dates are read into two parallel lists, so the cursor is closed before the
            // transaction on the target starts.
            Cursor c = idiomDb.rawQuery("select idiomId, favoriteDate from idiom where isFavorite=1", null);
            List<String> dates = new ArrayList<>();
            List<Integer> ids = new ArrayList<>();
            while (c.moveToNext()) {
                String date = c.getString(1);
                dates.add(date);
                ids.add(c.getInt(0));
            }
            c.close();

            boolean copied = false;
            try {
                database.beginTransaction();
                SimpleDateFormat oldDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // One ContentValues is reused; both keys are overwritten on each pass, so each row
                // gets its own id and date.
                ContentValues values = new ContentValues();
                for (int i = 0; i < ids.size(); i++) {
                    int id = ids.get(i);
                    String dateString = dates.get(i);
                    // The old date is epoch milliseconds stored as text and is rewritten in the
                    // default time zone, e.g. "0" becomes "1970-01-01 00:00:00" when the zone is
                    // UTC; non-numeric text throws NumberFormatException.
                    Date date = new Date(Long.parseLong(dateString));
                    values.put("jfId", id);
                    values.put("favoriteDate", oldDateFormat.format(date));
                    // If any insert throws, the whole transaction is rolled back, and "idiom.db"
                    // is kept.
                    database.insertOrThrow("JinfanFav", null, values);
                }
                database.setTransactionSuccessful();
                copied = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }

            idiomDb.close();

            //删除旧版本的成语数据库文件
            if (copied) {
                context.deleteDatabase("idiom.db");
            }
        }
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        // The version migration runs first, so the idiom favorites land in the database that is
        // returned.
        SQLiteDatabase db = migrateFromOldVersion();
        if (db == null) {
            db = super.getWritableDatabase();
        }

        migrateIdiomFavorites(db);

        return db;
    }
}
