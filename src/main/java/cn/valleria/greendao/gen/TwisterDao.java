/*
 * Reads and writes Twister entities in the three-column Twister SQLite table through greenDAO's
 * AbstractDao. tId is an INTEGER PRIMARY KEY, and title and titlePinyin are nullable text.
 * bindValues copies an entity into a prepared statement and readEntity copies a cursor row back,
 * both by position. createTable, Properties and these methods must therefore keep the same column
 * order.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.valleria.jinfanyici.model.entity.Twister;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the Twister table (绕口令), keyed by the long tId column.
 */
@SuppressWarnings("ConstantConditions")
public class TwisterDao extends AbstractDao<Twister, Long> {

    public static final String TABLENAME = "Twister";

    /**
     * Properties of entity Twister.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with primary-key flag true; the long type means a key is bound on every insert
         * and is never null.
         */
        public final static Property TId = new Property(0, long.class, "tId", true, "tId");
        public final static Property Title = new Property(1, String.class, "title", false, "title");
        public final static Property TitlePinyin = new Property(2, String.class, "titlePinyin", false, "titlePinyin");
    }


    public TwisterDao(DaoConfig config) {
        super(config);
    }
    
    public TwisterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     * @param ifNotExists If true, the table is only created if it does not already exist.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // For example, with ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "Twister",
        // which is harmless when the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"Twister\" (" +
                "\"tId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: tId
                "\"title\" TEXT," + // 1: title
                "\"titlePinyin\" TEXT);"); // 2: titlePinyin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Twister\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Twister entity) {
        // Clears bindings left by an earlier entity, so an unbound title or titlePinyin is stored
        // as NULL.
        stmt.clearBindings();
 
        // Parameters are 1-based: tId binds at 1, title at 2 and titlePinyin at 3.
        stmt.bindLong(1, entity.getTId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        // A null titlePinyin is left unbound and stored as NULL, even when title is set.
        String titlePinyin = entity.getTitlePinyin();
        if (titlePinyin != null) {
            stmt.bindString(3, titlePinyin);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Twister entity) {
        // Mirror of the SQLiteStatement overload for greenDAO's Database wrapper; the two must
        // change together.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getTId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String titlePinyin = entity.getTitlePinyin();
        if (titlePinyin != null) {
            stmt.bindString(3, titlePinyin);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads tId at the entity's starting column; NOT NULL, so no null check.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Twister readEntity(Cursor cursor, int offset) {
        // Reads tId at offset, title at offset+1 and titlePinyin at offset+2; null text columns
        // give null fields.
        Twister entity = new Twister( //
            cursor.getLong(offset + 0), // tId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // titlePinyin
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Twister entity, int offset) {
        // Refills an existing entity in place, reading the same positions as the constructing
        // form.
        entity.setTId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitlePinyin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Twister entity, long rowId) {
        // tId aliases the SQLite rowid, so rowId is the key that was bound and the entity's tId
        // keeps its value.
        entity.setTId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Twister entity) {
        if(entity != null) {
            return entity.getTId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Twister entity) {
        // Always throws; a primitive long key has no unset state to check.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
