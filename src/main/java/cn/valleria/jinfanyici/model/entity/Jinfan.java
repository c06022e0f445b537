/*
 * Holds one word entry (id, title, pronunciation, pinyin, summary). Once a DaoSession is attached,
 * it updates, refreshes or deletes its own row and lazily loads its JinfanDetail. Call
 * __setDaoSession first: without it, delete, refresh, update and an unresolved getDetail throw
 * DaoException. Because the session fields are transient, a deserialized copy starts detached. The
 * title doubles as the index text for the indexable list.
 */
package cn.valleria.jinfanyici.model.entity;

import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.greendao.gen.JinfanDao;
import cn.valleria.greendao.gen.JinfanDetailDao;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

import org.greenrobot.greendao.DaoException;

/**
 * 金泛词信息
 */
@SuppressWarnings("SpellCheckingInspection")
public class Jinfan implements Serializable, IndexableEntity {
    /**
     * Must stay unchanged for data serialized earlier to read back into this class.
     */
    public static final long serialVersionUID = 0x01;
    /**
     * 金泛ID
     */
    private long jfId;
    /**
     * 金泛词
     */
    private String title;
    /**
     * 拼音
     */
    private String pronounce;
    private String pinyin;
    private String summary;

    public Jinfan() {
    }

    public Jinfan(long jfId, String title, String pronounce, String pinyin,
            String summary) {
        this.jfId = jfId;
        this.title = title;
        this.pronounce = pronounce;
        this.pinyin = pinyin;
        this.summary = summary;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity again.
        myDao = daoSession != null ? daoSession.getJinfanDao() : null;
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {return true;}
        if (o == null || getClass() != o.getClass()) {return false;}

        Jinfan jinfan = (Jinfan)o;

        // Only jfId counts, so entries with the same id but different text are equal.
        return jfId == jinfan.jfId;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    @SuppressWarnings("all")
    public JinfanDetail getDetail() {
        long __key = this.jfId;
        // Reloads only when nothing is resolved yet or jfId has changed since. A missing row
        // caches null under the key, so later calls return null without a query, and a resolved
        // detail is returned even without a session.
        if (detail__resolvedKey == null || !detail__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            JinfanDetailDao targetDao = daoSession.getJinfanDetailDao();
            JinfanDetail detailNew = targetDao.load(__key);
            // Only the paired store is locked; the load runs outside the lock.
            synchronized (this) {
                detail = detailNew;
                detail__resolvedKey = __key;
            }
        }
        return detail;
    }

    @Override
    public String getFieldIndexBy() {
        return title;
    }

    public long getJfId() {
        return jfId;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getPronounce() {
        return pronounce;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // The cast keeps the low 32 bits, so ids differing only above them share a hash; equals
        // still tells them apart.
        return (int)jfId;
    }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Sets the to-one relationship together with its key.
     */
    public void setDetail(JinfanDetail detail) {
        if (detail == null) {
            throw new DaoException("To-one property 'jfId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.detail = detail;
            // Setting a detail re-keys this entry to the detail's jfId and marks it resolved, so
            // getDetail does not load.
            jfId = detail.getJfId();
            detail__resolvedKey = jfId;
        }
    }

    @Override
    public void setFieldIndexBy(String v) {
        title = v;
    }

    /**
     * The value passed in is not stored; pinyin keeps what setPinyin gave it.
     */
    @Override
    public void setFieldPinyinIndexBy(String v) {
    }

    public void setJfId(long jfId) {
        this.jfId = jfId;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPronounce(String pronounce) {
        this.pronounce = pronounce;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Used for active entity operations.
     */
    private transient JinfanDao myDao;
    private JinfanDetail detail;
    private transient Long detail__resolvedKey;
    private transient DaoSession daoSession;
}
