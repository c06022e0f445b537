/*
 * Maps Brain entities to and from rows of the Brain table through greenDAO's AbstractDao.
 * bindValues writes an entity's fields into an insert or update statement, and readEntity builds
 * or refills an entity from a cursor row. The key methods tie the long bId to SQLite's row id. The
 * Properties ordinals fix the column order, which the bind indexes and cursor offsets must match.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.valleria.jinfanyici.model.entity.Brain;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the Brain table (脑筋急转弯), keyed by the long bId column.
 */
@SuppressWarnings("ConstantConditions")
public class BrainDao extends AbstractDao<Brain, Long> {

    public static final String TABLENAME = "Brain";

    /**
     * Properties of entity Brain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position: the bind index is ordinal plus one, so Answer,
         * ordinal 3, binds at 4 and reads from offset + 3.
         */
        public final static Property BId = new Property(0, long.class, "bId", true, "bId");
        public final static Property Question = new Property(1, String.class, "question", false, "question");
        public final static Property Pinyin = new Property(2, String.class, "pinyin", false, "pinyin");
        public final static Property Answer = new Property(3, String.class, "answer", false, "answer");
    }


    public BrainDao(DaoConfig config) {
        super(config);
    }
    
    public BrainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     * @param ifNotExists If true, the table is only created if it does not already exist.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "Brain" (...), so
        // an existing table is left alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"Brain\" (" +
                "\"bId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: bId
                "\"question\" TEXT," + // 1: question
                "\"pinyin\" TEXT," + // 2: pinyin
                "\"answer\" TEXT);"); // 3: answer
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Brain\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Brain entity) {
        // Clearing first means that a null question, pinyin or answer, which is simply not bound,
        // stays SQL NULL instead of keeping an earlier entity's value in a reused statement.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getBId());
 
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(2, question);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(4, answer);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload, for greenDAO's Database abstraction; the two
     * must stay in step.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Brain entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getBId());
 
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(2, question);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(4, answer);
        }
    }

    /**
     * Reads the key from the first of this entity's columns; offset is where those columns start
     * in the cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Brain readEntity(Cursor cursor, int offset) {
        // Each text column goes through isNull so that SQL NULL becomes Java null, while bId is
        // read directly. With offset 2, question comes from column 3 and answer from column 5.
        Brain entity = new Brain( //
            cursor.getLong(offset + 0), // bId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // question
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pinyin
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // answer
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Brain entity, int offset) {
        // Refills an existing entity in place with the same mapping as the constructor form.
        entity.setBId(cursor.getLong(offset + 0));
        entity.setQuestion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPinyin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAnswer(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Brain entity, long rowId) {
        // After an insert, the row id SQLite returns becomes the entity's bId.
        entity.setBId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Brain entity) {
        if(entity != null) {
            return entity.getBId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Brain entity) {
        // Throws for every entity: the primitive long key is never null, so it cannot mark a
        // missing key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
