/*
 * Opens the idiom.db database bundled as an asset through SQLiteAssetHelper at version 2, using
 * the default cursor factory.
 */
package cn.valleria.jinfanyici.model.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * 预载的成语数据库
 */
public class IdiomDatabase extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "idiom.db";
    private static final int DATABASE_VERSION = 2;

    public IdiomDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

}
