/*
 * Maps Hanzi entities to rows of the Hanzi table through greenDAO's AbstractDao. bindValues fills
 * insert and update statements by column, readEntity builds or refills entities from a cursor, and
 * hzId is both the entity key and the SQLite row id. Unlike the other text columns, pinyin is
 * declared NOT NULL and is written and read with no null check. Entities attached through this DAO
 * also receive its DaoSession.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.valleria.jinfanyici.model.entity.Hanzi;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the Hanzi table (汉字), keyed by the long hzId column; the detail row shares the key.
 */
@SuppressWarnings("ConstantConditions")
public class HanziDao extends AbstractDao<Hanzi, Long> {

    public static final String TABLENAME = "Hanzi";

    /**
     * Properties of entity Hanzi.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The bind index is ordinal plus one and the cursor column is offset plus ordinal, so
         * Pinyin, ordinal 5, binds at 6 and reads from offset + 5.
         */
        public final static Property HzId = new Property(0, long.class, "hzId", true, "hzId");
        public final static Property Zi = new Property(1, String.class, "zi", false, "zi");
        public final static Property Wubi = new Property(2, String.class, "wubi", false, "wubi");
        public final static Property Bushou = new Property(3, String.class, "bushou", false, "bushou");
        public final static Property Bihua = new Property(4, String.class, "bihua", false, "bihua");
        public final static Property Pinyin = new Property(5, String.class, "pinyin", false, "pinyin");
        public final static Property Pytext = new Property(6, String.class, "pytext", false, "pytext");
    }

    /**
     * Set only by the two-argument constructor and handed to each attached entity; with the
     * one-argument constructor it stays null.
     */
    private DaoSession daoSession;


    public HanziDao(DaoConfig config) {
        super(config);
    }
    
    public HanziDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     * @param ifNotExists If true, the table is only created if it does not already exist.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // pinyin is the only non-key column with NOT NULL, matching the unchecked bind and read of
        // that column below.
        db.execSQL("CREATE TABLE " + constraint + "\"Hanzi\" (" +
                "\"hzId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: hzId
                "\"zi\" TEXT," + // 1: zi
                "\"wubi\" TEXT," + // 2: wubi
                "\"bushou\" TEXT," + // 3: bushou
                "\"bihua\" TEXT," + // 4: bihua
                "\"pinyin\" TEXT NOT NULL ," + // 5: pinyin
                "\"pytext\" TEXT);"); // 6: pytext
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Hanzi\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Hanzi entity) {
        // Clearing bindings first leaves skipped null fields as SQL NULL rather than values from
        // an earlier entity bound to the same statement.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getHzId());
 
        String zi = entity.getZi();
        if (zi != null) {
            stmt.bindString(2, zi);
        }
 
        String wubi = entity.getWubi();
        if (wubi != null) {
            stmt.bindString(3, wubi);
        }
 
        String bushou = entity.getBushou();
        if (bushou != null) {
            stmt.bindString(4, bushou);
        }
 
        String bihua = entity.getBihua();
        if (bihua != null) {
            stmt.bindString(5, bihua);
        }
        // pinyin is bound with no null check, and Android's SQLiteStatement.bindString throws
        // IllegalArgumentException for null, so every Hanzi written needs a pinyin.
        stmt.bindString(6, entity.getPinyin());
 
        String pytext = entity.getPytext();
        if (pytext != null) {
            stmt.bindString(7, pytext);
        }
    }

    /**
     * Mirrors the SQLiteStatement overload for greenDAO's Database wrapper; both must bind the
     * same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Hanzi entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getHzId());
 
        String zi = entity.getZi();
        if (zi != null) {
            stmt.bindString(2, zi);
        }
 
        String wubi = entity.getWubi();
        if (wubi != null) {
            stmt.bindString(3, wubi);
        }
 
        String bushou = entity.getBushou();
        if (bushou != null) {
            stmt.bindString(4, bushou);
        }
 
        String bihua = entity.getBihua();
        if (bihua != null) {
            stmt.bindString(5, bihua);
        }
        stmt.bindString(6, entity.getPinyin());
 
        String pytext = entity.getPytext();
        if (pytext != null) {
            stmt.bindString(7, pytext);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor, at offset.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Hanzi readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so that SQL NULL becomes Java null, while hzId and
        // pinyin are read directly. With offset 0, zi is column 1 and pytext column 6.
        Hanzi entity = new Hanzi( //
            cursor.getLong(offset + 0), // hzId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // zi
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // wubi
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bushou
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bihua
            cursor.getString(offset + 5), // pinyin
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // pytext
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Hanzi entity, int offset) {
        entity.setHzId(cursor.getLong(offset + 0));
        entity.setZi(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWubi(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBushou(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBihua(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // pinyin is read with no isNull check, as the column is NOT NULL.
        entity.setPinyin(cursor.getString(offset + 5));
        entity.setPytext(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Hanzi entity, long rowId) {
        // The row id of the insert becomes hzId, the same long the entity is keyed by.
        entity.setHzId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Hanzi entity) {
        if(entity != null) {
            return entity.getHzId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Hanzi entity) {
        // Throws for every entity, because the primitive long key is never null and so cannot
        // signal a missing key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Runs the base attach, then stores this DAO's daoSession on the entity; that session is null
     * when the one-argument constructor was used.
     */
    @Override
    protected final void attachEntity(Hanzi entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
