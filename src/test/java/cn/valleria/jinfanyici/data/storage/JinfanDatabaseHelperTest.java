/*
 * Checks how JinfanDatabaseHelper carries favorites over from older databases when it opens: a
 * version 6 jinfan.db with a JinfanFav table and a separate idiom.db that flags favorites. When
 * both copy, the result holds the old favorites plus the flagged idioms at version 7, and the old
 * files are gone. When a copy fails, idiom.db and pinyin_tmp.db are left in place. The second test
 * runs the failing case against two helper classes of the same name.
 */
package cn.valleria.jinfanyici.data.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.valleria.jinfanyici.AppTestCase;

import java.io.File;

import org.junit.Test;

public class JinfanDatabaseHelperTest extends AppTestCase {

    @Test
    public void favoritesOfOlderDatabasesAreCarriedOver() {
        File oldJinfan = app().getDatabasePath("jinfan.db");
        oldJinfan.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(oldJinfan, null);
        old.execSQL("CREATE TABLE JinfanFav (favId INTEGER PRIMARY KEY AUTOINCREMENT, jfId INTEGER NOT NULL, favoriteDate TEXT)");
        old.execSQL("INSERT INTO JinfanFav (jfId, favoriteDate) VALUES (5, '2019-05-01 10:00:00')");
        old.setVersion(6);
        old.close();

        File idiomFile = app().getDatabasePath("idiom.db");
        SQLiteDatabase idiom = SQLiteDatabase.openOrCreateDatabase(idiomFile, null);
        idiom.execSQL("CREATE TABLE idiom (idiomId INTEGER, isFavorite INTEGER, favoriteDate TEXT)");
        ContentValues values = new ContentValues();
        values.put("idiomId", 7);
        values.put("isFavorite", 1);
        // The date is stored as millisecond text; the next insert reuses these values, changing
        // only the id and the flag.
        values.put("favoriteDate", "1500000000000");
        idiom.insert("idiom", null, values);
        values.put("idiomId", 8);
        values.put("isFavorite", 0);
        // Id 8 is not flagged, so it must not become a favorite.
        idiom.insert("idiom", null, values);
        idiom.close();

        SQLiteDatabase db = new JinfanDatabaseHelper(app()).getWritableDatabase();
        // Only ids 5 and 7 come through, and 5 sorts first by favoriteDate descending.
        Cursor c = db.rawQuery("SELECT jfId FROM JinfanFav ORDER BY favoriteDate DESC", null);
        assertEquals(2, c.getCount());
        c.moveToFirst();
        assertEquals(5, c.getInt(0));
        c.moveToNext();
        assertEquals(7, c.getInt(0));
        c.close();
        assertEquals(7, db.getVersion());
        // After a full copy, idiom.db is deleted and no pinyin_tmp.db is left beside jinfan.db.
        assertFalse(idiomFile.exists());
        assertFalse(new File(oldJinfan.getParentFile(), "pinyin_tmp.db").exists());
    }

    /** An older jinfan.db whose JinfanFav has other columns, and an idiom.db with a favorite without date. */
    private static void writeUncopyableDatabases() {
        File oldJinfan = app().getDatabasePath("jinfan.db");
        oldJinfan.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(oldJinfan, null);
        // A JinfanFav with only jfId, and below it a favorite with an empty date, are the two
        // inputs the copy cannot take.
        old.execSQL("CREATE TABLE JinfanFav (jfId INTEGER NOT NULL)");
        old.execSQL("INSERT INTO JinfanFav VALUES (5)");
        old.setVersion(6);
        old.close();
        SQLiteDatabase idiom = SQLiteDatabase.openOrCreateDatabase(app().getDatabasePath("idiom.db"), null);
        idiom.execSQL("CREATE TABLE idiom (idiomId INTEGER, isFavorite INTEGER, favoriteDate TEXT)");
        idiom.execSQL("INSERT INTO idiom VALUES (7, 1, '')");
        idiom.close();
    }

    @Test
    public void failedCopiesKeepTheOlderDatabases() {
        writeUncopyableDatabases();
        new JinfanDatabaseHelper(app()).getWritableDatabase().close();
        assertTrue(app().getDatabasePath("pinyin_tmp.db").exists());
        assertTrue(app().getDatabasePath("idiom.db").exists());

        // Deleting all three files restores the starting state before the second helper runs.
        for (String name : new String[]{"jinfan.db", "pinyin_tmp.db", "idiom.db"}) {
            app().deleteDatabase(name);
        }
        writeUncopyableDatabases();
        new cn.valleria.jinfanyici.model.db.JinfanDatabaseHelper(app()).getWritableDatabase().close();
        assertTrue(app().getDatabasePath("pinyin_tmp.db").exists());
        assertTrue(app().getDatabasePath("idiom.db").exists());
    }
}
