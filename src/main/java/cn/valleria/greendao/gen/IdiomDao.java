/*
 * Maps Idiom entities to rows of the Idiom table through greenDAO's AbstractDao; each entity is a
 * long idiomId key plus six nullable text fields. bindValues writes those fields into insert and
 * update statements by index, and readEntity builds or refills entities from cursor columns at a
 * given offset. updateKeyAfterInsert copies SQLite's row id into idiomId. The Properties ordinals,
 * bind indexes and cursor offsets all follow one column order, so a new column must take the same
 * position in each.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.valleria.jinfanyici.model.entity.Idiom;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the Idiom table (成语), keyed by the long idiomId column.
 */
@SuppressWarnings("ConstantConditions")
public class IdiomDao extends AbstractDao<Idiom, Long> {

    public static final String TABLENAME = "Idiom";

    /**
     * Properties of entity Idiom.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position: Meaning, ordinal 4, binds at index 5 and reads from
         * offset + 4.
         */
        public final static Property IdiomId = new Property(0, long.class, "idiomId", true, "idiomId");
        public final static Property Title = new Property(1, String.class, "title", false, "title");
        public final static Property Pronounce = new Property(2, String.class, "pronounce", false, "pronounce");
        public final static Property Pinyin = new Property(3, String.class, "pinyin", false, "pinyin");
        public final static Property Meaning = new Property(4, String.class, "meaning", false, "meaning");
        public final static Property Provenance = new Property(5, String.class, "provenance", false, "provenance");
        public final static Property Example = new Property(6, String.class, "example", false, "example");
    }


    public IdiomDao(DaoConfig config) {
        super(config);
    }
    
    public IdiomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     * @param ifNotExists If true, the table is only created if it does not already exist.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // idiomId as INTEGER PRIMARY KEY is SQLite's row id; every other column allows NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"Idiom\" (" +
                "\"idiomId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: idiomId
                "\"title\" TEXT," + // 1: title
                "\"pronounce\" TEXT," + // 2: pronounce
                "\"pinyin\" TEXT," + // 3: pinyin
                "\"meaning\" TEXT," + // 4: meaning
                "\"provenance\" TEXT," + // 5: provenance
                "\"example\" TEXT);"); // 6: example
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement is a bare DROP TABLE "Idiom", which SQLite rejects
        // with an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Idiom\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Idiom entity) {
        // Clearing first leaves each skipped null field as SQL NULL; without it, a reused
        // statement would keep the previous idiom's text in that slot.
        stmt.clearBindings();
 
        // The key is always bound, since a primitive long has no null case.
        stmt.bindLong(1, entity.getIdiomId());
 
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
 
        String meaning = entity.getMeaning();
        if (meaning != null) {
            stmt.bindString(5, meaning);
        }
 
        String provenance = entity.getProvenance();
        if (provenance != null) {
            stmt.bindString(6, provenance);
        }
 
        String example = entity.getExample();
        if (example != null) {
            stmt.bindString(7, example);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload, for greenDAO's Database wrapper; both must use
     * the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Idiom entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getIdiomId());
 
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
 
        String meaning = entity.getMeaning();
        if (meaning != null) {
            stmt.bindString(5, meaning);
        }
 
        String provenance = entity.getProvenance();
        if (provenance != null) {
            stmt.bindString(6, provenance);
        }
 
        String example = entity.getExample();
        if (example != null) {
            stmt.bindString(7, example);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block, at offset.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Idiom readEntity(Cursor cursor, int offset) {
        // Every text column is checked with isNull so that SQL NULL stays a Java null; with offset
        // 0, title is column 1 and example is column 6.
        Idiom entity = new Idiom( //
            cursor.getLong(offset + 0), // idiomId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pronounce
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pinyin
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // meaning
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // provenance
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // example
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Idiom entity, int offset) {
        // Refills an existing entity in place, overwriting all seven fields, with null wherever a
        // column is NULL.
        entity.setIdiomId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPronounce(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPinyin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMeaning(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProvenance(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExample(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Idiom entity, long rowId) {
        // After an insert, the row id becomes idiomId and is returned as the key.
        entity.setIdiomId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Idiom entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getIdiomId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Idiom entity) {
        // Throws for every entity, since the long key is never null.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
