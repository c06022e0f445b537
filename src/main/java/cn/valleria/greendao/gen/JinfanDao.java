/*
 * Maps Jinfan entities to and from the five-column Jinfan SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues writes an entity's fields
 * into a prepared statement, and readKey and both readEntity forms read a cursor row back. One
 * column order ties them together: Properties ordinal n is cursor column offset+n and statement
 * parameter n+1. When the base class attaches an entity, the entity is given the DaoSession that
 * the two-argument constructor received.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.valleria.jinfanyici.model.entity.Jinfan;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the Jinfan table (近反义词), keyed by the long jfId column; the detail row shares the key.
 */
@SuppressWarnings("ConstantConditions")
public class JinfanDao extends AbstractDao<Jinfan, Long> {

    public static final String TABLENAME = "Jinfan";

    /**
     * Properties of entity Jinfan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, Java type long and primary-key flag true. The primitive type means the key is
         * never null, which is why readKey reads it without a null check and hasKey cannot answer.
         */
        public final static Property JfId = new Property(0, long.class, "jfId", true, "jfId");
        public final static Property Title = new Property(1, String.class, "title", false, "title");
        public final static Property Pronounce = new Property(2, String.class, "pronounce", false, "pronounce");
        public final static Property Pinyin = new Property(3, String.class, "pinyin", false, "pinyin");
        public final static Property Summary = new Property(4, String.class, "summary", false, "summary");
    }

    /**
     * Set only by the two-argument constructor and handed to each attached entity; it stays null
     * when the one-argument constructor built this DAO.
     */
    private DaoSession daoSession;


    public JinfanDao(DaoConfig config) {
        super(config);
    }
    
    public JinfanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     * @param ifNotExists If true, the table is only created if it does not already exist.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "Jinfan", so
        // running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals, since both bindValues and
        // readEntity address columns by position and not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"Jinfan\" (" +
                "\"jfId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: jfId
                "\"title\" TEXT," + // 1: title
                "\"pronounce\" TEXT," + // 2: pronounce
                "\"pinyin\" TEXT," + // 3: pinyin
                "\"summary\" TEXT);"); // 4: summary
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there is an SQL error raised from
        // execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Jinfan\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Jinfan entity) {
        // A statement can be reused across entities, and SQLite keeps old bindings until they are
        // cleared. Without this, a null title would be written as the previous entity's title
        // rather than NULL.
        stmt.clearBindings();
 
        // Parameters are 1-based, so each field binds at its Properties ordinal plus one: jfId is
        // ordinal 0 and parameter 1, summary is ordinal 4 and parameter 5.
        stmt.bindLong(1, entity.getJfId());
 
        String title = entity.getTitle();
        // Null fields are skipped, so after clearBindings their columns are stored as NULL.
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String pronounce = entity.getPronounce();
        if (pronounce != null) {
            stmt.bindString(3, pronounce);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(4, pinyin);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(5, summary);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Jinfan entity) {
        // Same bindings as the SQLiteStatement overload, but for greenDAO's Database wrapper; a
        // column change has to be made in both.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getJfId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String pronounce = entity.getPronounce();
        if (pronounce != null) {
            stmt.bindString(3, pronounce);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(4, pinyin);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(5, summary);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, and readEntity uses the same
        // offset: with offset 3 the key is column 3 and title is column 4.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Jinfan readEntity(Cursor cursor, int offset) {
        // Each nullable text column is tested with isNull and becomes a null field; jfId is read
        // directly because the column is NOT NULL.
        Jinfan entity = new Jinfan( //
            cursor.getLong(offset + 0), // jfId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pronounce
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pinyin
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // summary
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Jinfan entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same column layout as
        // the constructing form above.
        entity.setJfId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPronounce(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPinyin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSummary(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Jinfan entity, long rowId) {
        // jfId is declared INTEGER PRIMARY KEY, which SQLite treats as an alias of the rowid, so
        // rowId equals the key that was bound. Inserting jfId 42 returns rowId 42, and this set
        // leaves the entity unchanged.
        entity.setJfId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Jinfan entity) {
        if(entity != null) {
            return entity.getJfId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Jinfan entity) {
        // Always throws; with a primitive long key there is no unset value to test for.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(Jinfan entity) {
        // The base attach runs first, then the entity receives this DAO's session, which is null
        // if the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
