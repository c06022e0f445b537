/*
 * Returns the highest rowId of the named table, read through the DAO session's database. It yields
 * 0 when the cursor has no row.
 */
package cn.valleria.jinfanyici.model.db;

import android.database.Cursor;

import cn.valleria.greendao.gen.DaoSession;

public class PyDatabaseUtil {

    public static long queryMaxRowId(DaoSession daoSession, String tableName) {
        long maxRowId = 0;

        // The table name is formatted into the SQL text, because identifiers cannot be bound as
        // parameters.
        String sql = String.format("SELECT MAX(rowId) FROM %s", tableName);
        Cursor cursor = daoSession.getDatabase().rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            maxRowId = cursor.getLong(0);
        }

        cursor.close();

        return maxRowId;
    }
}
