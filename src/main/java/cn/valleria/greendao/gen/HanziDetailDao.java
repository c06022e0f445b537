/*
 * Maps HanziDetail entities to rows of the HanziDetail table via greenDAO's AbstractDao. hzId is
 * the long key and SQLite row id, and jianjie and xiangjie are nullable text columns. bindValues
 * writes fields by column index, readEntity builds or refills entities from a cursor, and the key
 * methods connect inserts to hzId.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.valleria.jinfanyici.model.entity.HanziDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the HanziDetail table, keyed by the hzId of its Hanzi row.
 */
@SuppressWarnings("ConstantConditions")
public class HanziDetailDao extends AbstractDao<HanziDetail, Long> {

    public static final String TABLENAME = "HanziDetail";

    /**
     * Properties of entity HanziDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The bind index is ordinal plus one and the cursor column is offset plus ordinal:
         * Xiangjie, ordinal 2, binds at 3 and reads from offset + 2.
         */
        public final static Property HzId = new Property(0, long.class, "hzId", true, "hzId");
        public final static Property Jianjie = new Property(1, String.class, "jianjie", false, "jianjie");
        public final static Property Xiangjie = new Property(2, String.class, "xiangjie", false, "xiangjie");
    }


    public HanziDetailDao(DaoConfig config) {
        super(config);
    }
    
    public HanziDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     * @param ifNotExists If true, the table is only created if it does not already exist.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // hzId is INTEGER PRIMARY KEY, so it is SQLite's row id, which updateKeyAfterInsert copies
        // back.
        db.execSQL("CREATE TABLE " + constraint + "\"HanziDetail\" (" +
                "\"hzId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: hzId
                "\"jianjie\" TEXT," + // 1: jianjie
                "\"xiangjie\" TEXT);"); // 2: xiangjie
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HanziDetail\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HanziDetail entity) {
        // Clearing first makes a skipped null jianjie or xiangjie bind as NULL, not as the last
        // entity's value.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getHzId());
 
        String jianjie = entity.getJianjie();
        if (jianjie != null) {
            stmt.bindString(2, jianjie);
        }
 
        String xiangjie = entity.getXiangjie();
        if (xiangjie != null) {
            stmt.bindString(3, xiangjie);
        }
    }

    /**
     * Same indexes as the SQLiteStatement overload, used through greenDAO's Database abstraction;
     * keep the two in step.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HanziDetail entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getHzId());
 
        String jianjie = entity.getJianjie();
        if (jianjie != null) {
            stmt.bindString(2, jianjie);
        }
 
        String xiangjie = entity.getXiangjie();
        if (xiangjie != null) {
            stmt.bindString(3, xiangjie);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key comes from the first column of this entity's block, at offset.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HanziDetail readEntity(Cursor cursor, int offset) {
        // isNull turns SQL NULL into Java null for both text columns; with offset 3, jianjie is
        // read from column 4 and xiangjie from column 5.
        HanziDetail entity = new HanziDetail( //
            cursor.getLong(offset + 0), // hzId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // jianjie
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // xiangjie
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HanziDetail entity, int offset) {
        // Refills an existing entity in place with the same mapping as the constructor form.
        entity.setHzId(cursor.getLong(offset + 0));
        entity.setJianjie(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setXiangjie(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HanziDetail entity, long rowId) {
        // The inserted row's id becomes hzId and is returned as the key.
        entity.setHzId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HanziDetail entity) {
        if(entity != null) {
            return entity.getHzId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HanziDetail entity) {
        // Throws for every entity, as the long key is never null.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
