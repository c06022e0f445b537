/*
 * Maps Proverb entities onto the four-column Proverb SQLite table through greenDAO's AbstractDao.
 * pId is an INTEGER PRIMARY KEY, and proverb, pinyin and meaning are nullable text. createTable
 * and dropTable manage the table, bindValues fills insert and update statements, and readKey and
 * readEntity rebuild entities from cursor rows. Each column sits at Properties ordinal n, is read
 * from cursor column offset plus n, and is bound at parameter n plus 1.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.valleria.jinfanyici.model.entity.Proverb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the Proverb table, keyed by the long pId column.
 */
@SuppressWarnings("ConstantConditions")
public class ProverbDao extends AbstractDao<Proverb, Long> {

    public static final String TABLENAME = "Proverb";

    /**
     * Properties of entity Proverb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primitive long key, so every Proverb binds a pId on insert and the key never reads as
         * null.
         */
        public final static Property PId = new Property(0, long.class, "pId", true, "pId");
        public final static Property Proverb = new Property(1, String.class, "proverb", false, "proverb");
        public final static Property Pinyin = new Property(2, String.class, "pinyin", false, "pinyin");
        public final static Property Meaning = new Property(3, String.class, "meaning", false, "meaning");
    }


    public ProverbDao(DaoConfig config) {
        super(config);
    }
    
    public ProverbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     * @param ifNotExists If true, the table is only created if it does not already exist.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // When chosen, IF NOT EXISTS turns creating an existing table into a no-op. The column
        // order here fixes the positions that every bind and read below depends on.
        db.execSQL("CREATE TABLE " + constraint + "\"Proverb\" (" +
                "\"pId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: pId
                "\"proverb\" TEXT," + // 1: proverb
                "\"pinyin\" TEXT," + // 2: pinyin
                "\"meaning\" TEXT);"); // 3: meaning
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an SQL error raised from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Proverb\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Proverb entity) {
        // Bindings survive between uses of a statement, so clearing them first keeps a null field
        // as NULL instead of the previous Proverb's value.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based: pId binds at 1, proverb at 2, pinyin at 3 and meaning at
        // 4.
        stmt.bindLong(1, entity.getPId());
 
        String proverb = entity.getProverb();
        // Null strings are left unbound and are stored as NULL.
        if (proverb != null) {
            stmt.bindString(2, proverb);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }
 
        String meaning = entity.getMeaning();
        if (meaning != null) {
            stmt.bindString(4, meaning);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Proverb entity) {
        // Same bindings for greenDAO's Database wrapper; any column change must be made here and
        // in the SQLiteStatement overload.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getPId());
 
        String proverb = entity.getProverb();
        if (proverb != null) {
            stmt.bindString(2, proverb);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }
 
        String meaning = entity.getMeaning();
        if (meaning != null) {
            stmt.bindString(4, meaning);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads pId from the first of this entity's columns; NOT NULL, so no isNull check.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Proverb readEntity(Cursor cursor, int offset) {
        // offset lets this entity's columns start after other columns in the row. With offset 2,
        // pId is column 2 and the proverb text is column 3.
        Proverb entity = new Proverb( //
            cursor.getLong(offset + 0), // pId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // proverb
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pinyin
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // meaning
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Proverb entity, int offset) {
        // Refills an existing entity in place, reading the same positions as the constructing
        // form.
        entity.setPId(cursor.getLong(offset + 0));
        entity.setProverb(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPinyin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMeaning(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Proverb entity, long rowId) {
        // pId is an INTEGER PRIMARY KEY and so aliases the rowid; the returned rowId is the pId
        // that was bound.
        entity.setPId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Proverb entity) {
        if(entity != null) {
            return entity.getPId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Proverb entity) {
        // Always throws, because a primitive long key has no unset value.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
