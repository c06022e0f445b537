/*
 * Stores TwisterDetail entities in the two-column TwisterDetail SQLite table through greenDAO's
 * AbstractDao: tId is an INTEGER PRIMARY KEY and content is nullable text. bindValues writes tId
 * and content to statement parameters 1 and 2. readKey and both readEntity forms read the same two
 * columns from a cursor, starting at a given offset. createTable, Properties and these methods
 * must therefore keep one column order.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.valleria.jinfanyici.model.entity.TwisterDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the TwisterDetail table, keyed by the tId of its Twister row.
 */
@SuppressWarnings("ConstantConditions")
public class TwisterDetailDao extends AbstractDao<TwisterDetail, Long> {

    public static final String TABLENAME = "TwisterDetail";

    /**
     * Properties of entity TwisterDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primitive long primary key, so it is always bound on insert and never read back as null.
         */
        public final static Property TId = new Property(0, long.class, "tId", true, "tId");
        public final static Property Content = new Property(1, String.class, "content", false, "content");
    }


    public TwisterDetailDao(DaoConfig config) {
        super(config);
    }
    
    public TwisterDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     * @param ifNotExists If true, the table is only created if it does not already exist.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // tId has no AUTOINCREMENT, so the bound value is the stored key, and inserting the same
        // tId twice violates the primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"TwisterDetail\" (" +
                "\"tId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: tId
                "\"content\" TEXT);"); // 1: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TwisterDetail\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TwisterDetail entity) {
        // Clears the previous entity's bindings so that a null content is stored as NULL, not as
        // stale text.
        stmt.clearBindings();
 
        // Parameters are 1-based: tId at ordinal 0 binds at 1 and content at ordinal 1 binds at 2.
        stmt.bindLong(1, entity.getTId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TwisterDetail entity) {
        // Mirror of the SQLiteStatement overload for greenDAO's Database wrapper; keep them in
        // step.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getTId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the entity's first column; NOT NULL, so no isNull check.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TwisterDetail readEntity(Cursor cursor, int offset) {
        // With offset 0, tId is column 0 and content is column 1; a NULL content becomes a null
        // field.
        TwisterDetail entity = new TwisterDetail( //
            cursor.getLong(offset + 0), // tId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // content
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TwisterDetail entity, int offset) {
        // Refills an existing entity in place from the same two positions.
        entity.setTId(cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TwisterDetail entity, long rowId) {
        // tId aliases the SQLite rowid, so rowId equals the tId bound in bindValues.
        entity.setTId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TwisterDetail entity) {
        if(entity != null) {
            return entity.getTId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TwisterDetail entity) {
        // Always throws, since a primitive long key has no unset value.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
