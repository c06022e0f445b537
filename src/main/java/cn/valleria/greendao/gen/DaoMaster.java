package cn.valleria.greendao.gen;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 7): knows all DAOs. The tables come with the shipped jinfan.db,
 * so nothing here creates or drops them.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 7;

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // SCHEMA_VERSION goes to the base class with the database.
        super(db, SCHEMA_VERSION);
        // Every DAO that DaoSession reads from the config map must be registered here.
        registerDaoClass(BrainDao.class);
        registerDaoClass(CiyuDao.class);
        registerDaoClass(DuoyinziDao.class);
        registerDaoClass(HanziDao.class);
        registerDaoClass(HanziDetailDao.class);
        registerDaoClass(IdiomDao.class);
        registerDaoClass(JinfanDao.class);
        registerDaoClass(JinfanDetailDao.class);
        registerDaoClass(JinfanFavDao.class);
        registerDaoClass(ProverbDao.class);
        registerDaoClass(TwisterDao.class);
        registerDaoClass(TwisterDetailDao.class);
    }

    public DaoSession newSession() {
        // Session scope: within one session, loading the same key twice yields the same cached
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Pass IdentityScopeType.None to get a fresh object on every load.
        return new DaoSession(db, type, daoConfigMap);
    }

}
