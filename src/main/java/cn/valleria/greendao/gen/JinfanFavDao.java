package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.valleria.jinfanyici.model.entity.JinfanFav;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the JinfanFav table (收藏), keyed by the autoincrement favId column.
 * favoriteDate is stored as "yyyy-MM-dd HH:mm:ss" text, the form the favorite migration writes.
 */
@SuppressWarnings("ConstantConditions")
public class JinfanFavDao extends AbstractDao<JinfanFav, Long> {

    public static final String TABLENAME = "JinfanFav";

    /**
     * Properties of entity JinfanFav.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * favId is a boxed Long so that null can mean "not inserted yet". jfId stays primitive and
         * NOT NULL.
         */
        public final static Property FavId = new Property(0, Long.class, "favId", true, "favId");
        public final static Property JfId = new Property(1, long.class, "jfId", false, "jfId");
        /** Text column; see formatDate. */
        public final static Property FavoriteDate = new Property(2, String.class, "favoriteDate", false, "favoriteDate");
    }

    /**
     * formatDate and parseDate share this pattern. If it changes, rows already written in the old
     * form stop parsing and read as null.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public JinfanFavDao(DaoConfig config) {
        super(config);
    }
    
    public JinfanFavDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     * @param ifNotExists If true, the table is only created if it does not already exist.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps favId values from being reused after deletes. jfId has no UNIQUE
        // constraint, so several rows may share one jfId.
        db.execSQL("CREATE TABLE " + constraint + "\"JinfanFav\" (" +
                "\"favId\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: favId
                "\"jfId\" INTEGER NOT NULL ," + // 1: jfId
                "\"favoriteDate\" TEXT);"); // 2: favoriteDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JinfanFav\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, JinfanFav entity) {
        stmt.clearBindings();
 
        // A null favId leaves parameter 1 NULL, so SQLite assigns the next id, and
        // updateKeyAfterInsert copies it back.
        Long favId = entity.getFavId();
        if (favId != null) {
            stmt.bindLong(1, favId);
        }
        stmt.bindLong(2, entity.getJfId());
 
        // Stored as fixed-width text in the default time zone, with whole seconds only. A Date at
        // 14:05:09.750 is written with time part 14:05:09 and reads back with 0 ms. Within one
        // zone, text order is date order.
        Date favoriteDate = entity.getFavoriteDate();
        if (favoriteDate != null) {
            stmt.bindString(3, formatDate(favoriteDate));
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JinfanFav entity) {
        stmt.clearBindings();
 
        Long favId = entity.getFavId();
        if (favId != null) {
            stmt.bindLong(1, favId);
        }
        stmt.bindLong(2, entity.getJfId());
 
        Date favoriteDate = entity.getFavoriteDate();
        if (favoriteDate != null) {
            stmt.bindString(3, formatDate(favoriteDate));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // favId may be NULL in a cursor row, so the key is read as a boxed value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public JinfanFav readEntity(Cursor cursor, int offset) {
        // A favoriteDate that fails to parse reads as null, and a later update of that entity
        // writes NULL over the stored text.
        JinfanFav entity = new JinfanFav( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // favId
            cursor.getLong(offset + 1), // jfId
            cursor.isNull(offset + 2) ? null : parseDate(cursor.getString(offset + 2)) // favoriteDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JinfanFav entity, int offset) {
        entity.setFavId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJfId(cursor.getLong(offset + 1));
        entity.setFavoriteDate(cursor.isNull(offset + 2) ? null : parseDate(cursor.getString(offset + 2)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(JinfanFav entity, long rowId) {
        // Stores the id SQLite assigned, so the next save of this entity is an update.
        entity.setFavId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(JinfanFav entity) {
        if(entity != null) {
            return entity.getFavId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(JinfanFav entity) {
        // A null favId means the entity was never inserted.
        return entity.getFavId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    // A new format per call, since SimpleDateFormat is not thread-safe.
    private static String formatDate(Date date) {
        // Locale.US keeps the digits ASCII, so the text parses back whatever the device locale.
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(date);
    }

    // Text that does not parse reads as a null date.
    private static Date parseDate(String text) {
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

}
