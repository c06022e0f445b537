/*
 * Maps Ciyu entities to the CiYu table for greenDAO. It declares the columns, creates and drops
 * the table, binds an entity's fields into insert and update statements, and rebuilds entities
 * from cursor rows. One column order is shared by all of these: Properties ordinals 0 to 3, bind
 * indexes 1 to 4 and cursor positions offset+0 to offset+3 each refer to cyId, CiYu, PinYin and
 * pytext in that order, so a column change must be made everywhere at once. The key is the
 * entity's own int cyId, not a database-assigned row id.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.valleria.jinfanyici.model.entity.Ciyu;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@SuppressWarnings("ConstantConditions")
public class CiyuDao extends AbstractDao<Ciyu, Integer> {

    public static final String TABLENAME = "CiYu";

    /**
     * Properties of entity Ciyu.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks cyId as the primary key. The last argument is the SQL column
         * name, which differs in case from the field name for CiYu and PinYin.
         */
        public final static Property CyId = new Property(0, int.class, "cyId", true, "cyId");
        public final static Property Ciyu = new Property(1, String.class, "ciyu", false, "CiYu");
        public final static Property Pinyin = new Property(2, String.class, "pinyin", false, "PinYin");
        public final static Property Pytext = new Property(3, String.class, "pytext", false, "pytext");
    }


    public CiyuDao(DaoConfig config) {
        super(config);
    }
    
    public CiyuDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     * @param ifNotExists If true, the table is only created if it does not already exist.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table leaves
        // it untouched instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CiYu\" (" +
                "\"cyId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: cyId
                "\"CiYu\" TEXT," + // 1: ciyu
                "\"PinYin\" TEXT," + // 2: pinyin
                "\"pytext\" TEXT);"); // 3: pytext
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CiYu\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Ciyu entity) {
        // The statement is reused across entities, so the bindings are cleared first. A null field
        // then skips its bind and stays NULL rather than keeping the previous entity's value at
        // that index.
        stmt.clearBindings();
 
        // SQLite bind indexes start at 1, so cyId at ordinal 0 binds at index 1. Being a primitive
        // int, it is always bound.
        stmt.bindLong(1, entity.getCyId());
 
        String ciyu = entity.getCiyu();
        if (ciyu != null) {
            stmt.bindString(2, ciyu);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }
 
        String pytext = entity.getPytext();
        if (pytext != null) {
            stmt.bindString(4, pytext);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Ciyu entity) {
        // This overload does the same binding for greenDAO's Database wrapper statements, and both
        // overloads must change together.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getCyId());
 
        String ciyu = entity.getCiyu();
        if (ciyu != null) {
            stmt.bindString(2, ciyu);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }
 
        String pytext = entity.getPytext();
        if (pytext != null) {
            stmt.bindString(4, pytext);
        }
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor row, so the key is the
        // first column of that slice.
        return cursor.getInt(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Ciyu readEntity(Cursor cursor, int offset) {
        Ciyu entity = new Ciyu(
            cursor.getInt(offset + 0), // cyId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ciyu
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pinyin
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // pytext
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Ciyu entity, int offset) {
        // Overwrites every field of an existing entity, the key included, from the row, using the
        // same positions as the constructor path.
        entity.setCyId(cursor.getInt(offset + 0));
        entity.setCiyu(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPinyin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPytext(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Integer updateKeyAfterInsert(Ciyu entity, long rowId) {
        // The SQLite rowId is ignored, and the entity's existing cyId is returned as its key.
        return entity.getCyId();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(Ciyu entity) {
        if(entity != null) {
            return entity.getCyId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(Ciyu entity) {
        // Calling this always throws UnsupportedOperationException, so nothing may rely on hasKey
        // for this entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }
}
