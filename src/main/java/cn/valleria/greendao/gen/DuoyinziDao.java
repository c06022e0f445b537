/*
 * Maps Duoyinzi entities to the duoyinzi table for greenDAO, with the int key pyId and the text
 * columns LETTER, HANZI, PINYIN, WORDS and PYTEXT. One column order drives every member:
 * Properties ordinals 0 to 5, bind indexes 1 to 6 and cursor positions offset+0 to offset+5, so a
 * column change must be made in all of them together. PolytoneDataHandler builds its WHERE clauses
 * from the Letter, Hanzi and Pytext properties. The key comes from the entity's own pyId, not from
 * a database-assigned row id.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.valleria.jinfanyici.model.entity.Duoyinzi;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@SuppressWarnings("ConstantConditions")
public class DuoyinziDao extends AbstractDao<Duoyinzi, Integer> {

    public static final String TABLENAME = "duoyinzi";

    /**
     * Properties of entity Duoyinzi.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Passing true as the fourth argument marks pyId as the primary key. The last argument is
         * the SQL column name, upper-case for the text columns while the Java field names stay
         * lower-case.
         */
        public final static Property PyId = new Property(0, int.class, "pyId", true, "pyId");
        public final static Property Letter = new Property(1, String.class, "letter", false, "LETTER");
        public final static Property Hanzi = new Property(2, String.class, "hanzi", false, "HANZI");
        public final static Property Pinyin = new Property(3, String.class, "pinyin", false, "PINYIN");
        public final static Property Words = new Property(4, String.class, "words", false, "WORDS");
        /**
         * PolytoneDataHandler searches this column with a %text% LIKE pattern.
         */
        public final static Property Pytext = new Property(5, String.class, "pytext", false, "PYTEXT");
    }


    public DuoyinziDao(DaoConfig config) {
        super(config);
    }
    
    public DuoyinziDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     * @param ifNotExists If true, the table is only created if it does not already exist.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS is added, so calling this on a database that
        // already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"duoyinzi\" (" +
                "\"pyId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: pyId
                "\"LETTER\" TEXT," + // 1: letter
                "\"HANZI\" TEXT," + // 2: hanzi
                "\"PINYIN\" TEXT," + // 3: pinyin
                "\"WORDS\" TEXT," + // 4: words
                "\"PYTEXT\" TEXT);"); // 5: pytext
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there becomes a no-op rather than an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"duoyinzi\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Duoyinzi entity) {
        // The statement is reused across entities, so the bindings are cleared first. Each null
        // String field is then left unbound, which SQLite stores as NULL, instead of keeping the
        // prior entity's value.
        stmt.clearBindings();
 
        // pyId is a primitive int and is always bound. It goes at index 1 because SQLite bind
        // indexes start at 1 while ordinals start at 0.
        stmt.bindLong(1, entity.getPyId());
 
        String letter = entity.getLetter();
        if (letter != null) {
            stmt.bindString(2, letter);
        }
 
        String hanzi = entity.getHanzi();
        if (hanzi != null) {
            stmt.bindString(3, hanzi);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(4, pinyin);
        }
 
        String words = entity.getWords();
        if (words != null) {
            stmt.bindString(5, words);
        }
 
        String pytext = entity.getPytext();
        if (pytext != null) {
            stmt.bindString(6, pytext);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Duoyinzi entity) {
        // This overload keeps the same mapping as the SQLiteStatement overload above but runs
        // through greenDAO's Database wrapper, so the two must stay in step.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getPyId());
 
        String letter = entity.getLetter();
        if (letter != null) {
            stmt.bindString(2, letter);
        }
 
        String hanzi = entity.getHanzi();
        if (hanzi != null) {
            stmt.bindString(3, hanzi);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(4, pinyin);
        }
 
        String words = entity.getWords();
        if (words != null) {
            stmt.bindString(5, words);
        }
 
        String pytext = entity.getPytext();
        if (pytext != null) {
            stmt.bindString(6, pytext);
        }
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // The key is read from the first column of this entity's slice of the cursor row, which
        // starts at offset.
        return cursor.getInt(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Duoyinzi readEntity(Cursor cursor, int offset) {
        // Each text column is checked with isNull so that a NULL cell becomes null. pyId is NOT
        // NULL in the schema, so it is read directly.
        Duoyinzi entity = new Duoyinzi(
            cursor.getInt(offset + 0), // pyId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // letter
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // hanzi
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pinyin
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // words
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // pytext
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Duoyinzi entity, int offset) {
        // Refreshes an existing object in place, overwriting all six fields, the key included,
        // from the row.
        entity.setPyId(cursor.getInt(offset + 0));
        entity.setLetter(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHanzi(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPinyin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWords(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPytext(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Integer updateKeyAfterInsert(Duoyinzi entity, long rowId) {
        // The SQLite rowId is ignored, and the entity's existing pyId is returned unchanged as its
        // key.
        return entity.getPyId();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(Duoyinzi entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getPyId();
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
    public boolean hasKey(Duoyinzi entity) {
        // Calling this always throws UnsupportedOperationException, so callers must not use hasKey
        // with this entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }
}
