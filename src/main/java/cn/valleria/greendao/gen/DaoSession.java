/*
 * Builds and holds one DAO for each of the twelve entity types over a single database. For each
 * type, the constructor clones the DAO's config from the shared map, gives the clone its own
 * identity scope of the requested type, creates the DAO over that config, and registers it under
 * its entity class. Generic session calls can then find the right DAO, while the data handlers
 * reach tables through the typed getters. clear() empties every identity scope, so later loads
 * build entity objects from the database again instead of returning cached ones.
 */
package cn.valleria.greendao.gen;

import cn.valleria.jinfanyici.model.entity.Brain;
import cn.valleria.jinfanyici.model.entity.Ciyu;
import cn.valleria.jinfanyici.model.entity.Duoyinzi;
import cn.valleria.jinfanyici.model.entity.Hanzi;
import cn.valleria.jinfanyici.model.entity.HanziDetail;
import cn.valleria.jinfanyici.model.entity.Idiom;
import cn.valleria.jinfanyici.model.entity.Jinfan;
import cn.valleria.jinfanyici.model.entity.JinfanDetail;
import cn.valleria.jinfanyici.model.entity.JinfanFav;
import cn.valleria.jinfanyici.model.entity.Proverb;
import cn.valleria.jinfanyici.model.entity.Twister;
import cn.valleria.jinfanyici.model.entity.TwisterDetail;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * These configs are per-session clones of the map entries, so the identity scopes set up here
     * belong to this session alone and leave the shared map untouched.
     */
    private final DaoConfig brainDaoConfig;
    private final DaoConfig ciyuDaoConfig;
    private final DaoConfig duoyinziDaoConfig;
    private final DaoConfig hanziDaoConfig;
    private final DaoConfig hanziDetailDaoConfig;
    private final DaoConfig idiomDaoConfig;
    private final DaoConfig jinfanDaoConfig;
    private final DaoConfig jinfanDetailDaoConfig;
    private final DaoConfig jinfanFavDaoConfig;
    private final DaoConfig proverbDaoConfig;
    private final DaoConfig twisterDaoConfig;
    private final DaoConfig twisterDetailDaoConfig;

    /**
     * Each DAO is built once in the constructor and is final, so a getter returns the same
     * instance for the whole life of this session.
     */
    private final BrainDao brainDao;
    private final CiyuDao ciyuDao;
    private final DuoyinziDao duoyinziDao;
    private final HanziDao hanziDao;
    private final HanziDetailDao hanziDetailDao;
    private final IdiomDao idiomDao;
    private final JinfanDao jinfanDao;
    private final JinfanDetailDao jinfanDetailDao;
    private final JinfanFavDao jinfanFavDao;
    private final ProverbDao proverbDao;
    private final TwisterDao twisterDao;
    private final TwisterDetailDao twisterDetailDao;

    /**
     * daoConfigMap must hold an entry for every one of the twelve DAO classes. A missing entry
     * makes get return null, and the clone call then throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the scope off the shared config. The type
        // argument decides which kind of identity scope, if any, caches entities by key.
        brainDaoConfig = daoConfigMap.get(BrainDao.class).clone();
        brainDaoConfig.initIdentityScope(type);

        ciyuDaoConfig = daoConfigMap.get(CiyuDao.class).clone();
        ciyuDaoConfig.initIdentityScope(type);

        duoyinziDaoConfig = daoConfigMap.get(DuoyinziDao.class).clone();
        duoyinziDaoConfig.initIdentityScope(type);

        hanziDaoConfig = daoConfigMap.get(HanziDao.class).clone();
        hanziDaoConfig.initIdentityScope(type);

        hanziDetailDaoConfig = daoConfigMap.get(HanziDetailDao.class).clone();
        hanziDetailDaoConfig.initIdentityScope(type);

        idiomDaoConfig = daoConfigMap.get(IdiomDao.class).clone();
        idiomDaoConfig.initIdentityScope(type);

        jinfanDaoConfig = daoConfigMap.get(JinfanDao.class).clone();
        jinfanDaoConfig.initIdentityScope(type);

        jinfanDetailDaoConfig = daoConfigMap.get(JinfanDetailDao.class).clone();
        jinfanDetailDaoConfig.initIdentityScope(type);

        jinfanFavDaoConfig = daoConfigMap.get(JinfanFavDao.class).clone();
        jinfanFavDaoConfig.initIdentityScope(type);

        proverbDaoConfig = daoConfigMap.get(ProverbDao.class).clone();
        proverbDaoConfig.initIdentityScope(type);

        twisterDaoConfig = daoConfigMap.get(TwisterDao.class).clone();
        twisterDaoConfig.initIdentityScope(type);

        twisterDetailDaoConfig = daoConfigMap.get(TwisterDetailDao.class).clone();
        twisterDetailDaoConfig.initIdentityScope(type);

        // Each DAO receives its own cloned config and this session, and needs both to reach its
        // table mapping and identity scope.
        brainDao = new BrainDao(brainDaoConfig, this);
        ciyuDao = new CiyuDao(ciyuDaoConfig, this);
        duoyinziDao = new DuoyinziDao(duoyinziDaoConfig, this);
        hanziDao = new HanziDao(hanziDaoConfig, this);
        hanziDetailDao = new HanziDetailDao(hanziDetailDaoConfig, this);
        idiomDao = new IdiomDao(idiomDaoConfig, this);
        jinfanDao = new JinfanDao(jinfanDaoConfig, this);
        jinfanDetailDao = new JinfanDetailDao(jinfanDetailDaoConfig, this);
        jinfanFavDao = new JinfanFavDao(jinfanFavDaoConfig, this);
        proverbDao = new ProverbDao(proverbDaoConfig, this);
        twisterDao = new TwisterDao(twisterDaoConfig, this);
        twisterDetailDao = new TwisterDetailDao(twisterDetailDaoConfig, this);

        // Registration maps each entity class to its DAO, so entity-typed base-session calls such
        // as insert(entity) or load(Class, key) are routed to the right table.
        registerDao(Brain.class, brainDao);
        registerDao(Ciyu.class, ciyuDao);
        registerDao(Duoyinzi.class, duoyinziDao);
        registerDao(Hanzi.class, hanziDao);
        registerDao(HanziDetail.class, hanziDetailDao);
        registerDao(Idiom.class, idiomDao);
        registerDao(Jinfan.class, jinfanDao);
        registerDao(JinfanDetail.class, jinfanDetailDao);
        registerDao(JinfanFav.class, jinfanFavDao);
        registerDao(Proverb.class, proverbDao);
        registerDao(Twister.class, twisterDao);
        registerDao(TwisterDetail.class, twisterDetailDao);
    }
    
    /**
     * Empties the cached-entity scope of every DAO. Objects already handed out keep their state,
     * but later queries return fresh instances.
     */
    public void clear() {
        brainDaoConfig.clearIdentityScope();
        ciyuDaoConfig.clearIdentityScope();
        duoyinziDaoConfig.clearIdentityScope();
        hanziDaoConfig.clearIdentityScope();
        hanziDetailDaoConfig.clearIdentityScope();
        idiomDaoConfig.clearIdentityScope();
        jinfanDaoConfig.clearIdentityScope();
        jinfanDetailDaoConfig.clearIdentityScope();
        jinfanFavDaoConfig.clearIdentityScope();
        proverbDaoConfig.clearIdentityScope();
        twisterDaoConfig.clearIdentityScope();
        twisterDetailDaoConfig.clearIdentityScope();
    }

    /**
     * The data handlers call these getters once in their constructors and keep the returned DAO
     * for all later queries.
     */
    public BrainDao getBrainDao() {
        return brainDao;
    }

    public CiyuDao getCiyuDao() {
        return ciyuDao;
    }

    public DuoyinziDao getDuoyinziDao() {
        return duoyinziDao;
    }

    public HanziDao getHanziDao() {
        return hanziDao;
    }

    public HanziDetailDao getHanziDetailDao() {
        return hanziDetailDao;
    }

    public IdiomDao getIdiomDao() {
        return idiomDao;
    }

    public JinfanDao getJinfanDao() {
        return jinfanDao;
    }

    public JinfanDetailDao getJinfanDetailDao() {
        return jinfanDetailDao;
    }

    public JinfanFavDao getJinfanFavDao() {
        return jinfanFavDao;
    }

    public ProverbDao getProverbDao() {
        return proverbDao;
    }

    public TwisterDao getTwisterDao() {
        return twisterDao;
    }

    public TwisterDetailDao getTwisterDetailDao() {
        return twisterDetailDao;
    }

}
