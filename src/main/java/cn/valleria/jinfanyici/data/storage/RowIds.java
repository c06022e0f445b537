/*
 * Returns the largest rowid in the named table, or 0 when the query gives no value.
 */
package cn.valleria.jinfanyici.data.storage;

import android.database.Cursor;

import cn.valleria.greendao.gen.DaoSession;

public class RowIds {

    public static long maxRowId(DaoSession session, String tableName) {
        // The table name is placed directly into the SQL text, so it must be an exact table name.
        String sql = String.format("SELECT MAX(rowId) FROM %s", tableName);
        Cursor cursor = session.getDatabase().rawQuery(sql,null);
        boolean hasValue = cursor.moveToFirst();
        long maxId = 0L;

        if (hasValue) {
            // On an empty table MAX gives one row holding NULL, which getLong reads as 0.
            maxId = cursor.getLong(0);
        }

        cursor.close();
        return maxId;
    }
}
