package cn.valleria.jinfanyici.model.entity;

import cn.valleria.discovery.dictionaries.CharacterEntity;
import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.greendao.gen.HanziDao;
import cn.valleria.greendao.gen.HanziDetailDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.ToOne;
import org.greenrobot.greendao.annotation.Transient;

@Entity
public class Hanzi implements CharacterEntity {

    @Id
    private long hzId;

    private String zi;

    private String wubi;

    private String bushou;

    private String bihua;

    @NotNull
    private String pinyin;

    private String pytext;

    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated(hash = 1806883728)
    private transient HanziDao myDao;

    @ToOne(joinProperty = "hzId")
    private HanziDetail detail;

    @Generated(hash = 249178201)
    private transient Long detail__resolvedKey;

    @Transient
    private String listItemContent;

    @Generated(hash = 1171072736)
    public Hanzi() {
    }

    @Generated(hash = 137338423)
    public Hanzi(long hzId, String zi, String wubi, String bushou, String bihua,
            @NotNull String pinyin, String pytext) {
        this.hzId = hzId;
        this.zi = zi;
        this.wubi = wubi;
        this.bushou = bushou;
        this.bihua = bihua;
        this.pinyin = pinyin;
        this.pytext = pytext;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getHanziDao() : null;
    }

    public long getHzId() {
        return this.hzId;
    }

    public void setHzId(long hzId) {
        this.hzId = hzId;
    }

    public String getZi() {
        return this.zi;
    }

    public void setZi(String zi) {
        this.zi = zi;
    }

    public String getWubi() {
        return this.wubi;
    }

    public void setWubi(String wubi) {
        this.wubi = wubi;
    }

    public String getBushou() {
        return this.bushou;
    }

    public void setBushou(String bushou) {
        this.bushou = bushou;
    }

    public String getBihua() {
        return this.bihua;
    }

    public void setBihua(String bihua) {
        this.bihua = bihua;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPytext() {
        return this.pytext;
    }

    public void setPytext(String pytext) {
        this.pytext = pytext;
    }

    /** To-one relationship, resolved on first access. */
    @Generated(hash = 1209014309)
    public HanziDetail getDetail() {
        long __key = this.hzId;
        if (detail__resolvedKey == null || !detail__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            HanziDetailDao targetDao = daoSession.getHanziDetailDao();
            HanziDetail detailNew = targetDao.load(__key);
            synchronized (this) {
                detail = detailNew;
                detail__resolvedKey = __key;
            }
        }
        return detail;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1409197122)
    public void setDetail(@NotNull HanziDetail detail) {
        if (detail == null) {
            throw new DaoException(
                    "To-one property 'hzId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.detail = detail;
            hzId = detail.getHzId();
            detail__resolvedKey = hzId;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity
     * must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity
     * must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity
     * must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    @Override
    public String getListItemContent() {
        if (listItemContent == null) {
            listItemContent = String.format("拼音：%s  部首：%s  笔画：%d", getPinyin(),
                                            getBushou(), Integer.parseInt(getBihua()));
        }
        return listItemContent;
    }

}
