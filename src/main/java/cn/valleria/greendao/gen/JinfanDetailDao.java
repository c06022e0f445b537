/*
 * Stores JinfanDetail entities in the two-column JinfanDetail SQLite table via greenDAO's
 * AbstractDao: jfId is an INTEGER PRIMARY KEY and meaning is nullable text. bindValues writes an
 * entity into a statement at parameters 1 and 2. readKey and both readEntity forms read the same
 * two columns back from a cursor, starting at a given offset. The column order in createTable,
 * Properties and these methods therefore has to agree.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.valleria.jinfanyici.model.entity.JinfanDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the JinfanDetail table, keyed by the jfId of its Jinfan row.
 */
@SuppressWarnings("ConstantConditions")
public class JinfanDetailDao extends AbstractDao<JinfanDetail, Long> {

    public static final String TABLENAME = "JinfanDetail";

    /**
     * Properties of entity JinfanDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key of primitive type long, so readKey, getKey and the insert-key callback all
         * treat it as never null.
         */
        public final static Property JfId = new Property(0, long.class, "jfId", true, "jfId");
        public final static Property Meaning = new Property(1, String.class, "meaning", false, "meaning");
    }


    public JinfanDetailDao(DaoConfig config) {
        super(config);
    }
    
    public JinfanDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     * @param ifNotExists If true, the table is only created if it does not already exist.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // jfId has no AUTOINCREMENT, so the stored key is the value bound from the entity on
        // insert; the same jfId inserted twice breaks the primary key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"JinfanDetail\" (" +
                "\"jfId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: jfId
                "\"meaning\" TEXT);"); // 1: meaning
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JinfanDetail\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, JinfanDetail entity) {
        // Clears the previous entity's values so that a null meaning is stored as NULL, not as the
        // last string bound.
        stmt.clearBindings();
 
        // Parameters are 1-based: jfId at ordinal 0 binds at 1 and meaning at ordinal 1 binds at
        // 2.
        stmt.bindLong(1, entity.getJfId());
 
        String meaning = entity.getMeaning();
        if (meaning != null) {
            stmt.bindString(2, meaning);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JinfanDetail entity) {
        // Mirror of the SQLiteStatement overload for greenDAO's Database wrapper; keep the two in
        // step.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getJfId());
 
        String meaning = entity.getMeaning();
        if (meaning != null) {
            stmt.bindString(2, meaning);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the row's offset; the column is NOT NULL, so no null check is needed.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public JinfanDetail readEntity(Cursor cursor, int offset) {
        // With offset 0, jfId comes from column 0 and meaning from column 1; a NULL meaning comes
        // back as a null field.
        JinfanDetail entity = new JinfanDetail( //
            cursor.getLong(offset + 0), // jfId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // meaning
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JinfanDetail entity, int offset) {
        // Refills an existing entity in place from the same two columns the constructing form
        // reads.
        entity.setJfId(cursor.getLong(offset + 0));
        entity.setMeaning(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(JinfanDetail entity, long rowId) {
        // Because jfId aliases the SQLite rowid, rowId is the key that bindValues bound.
        entity.setJfId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(JinfanDetail entity) {
        if(entity != null) {
            return entity.getJfId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(JinfanDetail entity) {
        // Always throws, since a primitive long key has no unset state to report.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
