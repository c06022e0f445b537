package cn.valleria.jinfanyici.model.entity;

import cn.valleria.discovery.dictionaries.IdiomEntity;

import com.orm.SugarRecord;

import java.io.Serializable;

/**
 * Idiom entry; equality and hash depend only on idiomId.
 */
public class Idiom implements Serializable, IdiomEntity {

    public static final long serialVersionUID = 1L;

    private long idiomId; // 成语id
    private String title; // 成语
    private String pronounce; // 发音
    private String pinyin; // 拼音
    private String meaning; // 含义
    private String provenance; // 出处
    private String example; // 例句

    public Idiom() {
    }

    public Idiom(long idiomId, String title, String pronounce, String pinyin, String meaning,
                 String provenance, String example) {
        this.idiomId = idiomId;
        this.title = title;
        this.pronounce = pronounce;
        this.pinyin = pinyin;
        this.meaning = meaning;
        this.provenance = provenance;
        this.example = example;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // The exact class must match, so subclass instances never compare equal.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        Idiom that = (Idiom)object;
        return this.idiomId == that.idiomId;
    }

    public String getExample() {
        return example;
    }

    public long getIdiomId() {
        return idiomId;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getPronounce() {
        return pronounce;
    }

    public String getProvenance() {
        return provenance;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // The long id is truncated to int; ids that differ only in the high 32 bits collide, while
        // equals still tells them apart.
        return (int)idiomId;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public void setIdiomId(long idiomId) {
        this.idiomId = idiomId;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPronounce(String pronounce) {
        this.pronounce = pronounce;
    }

    public void setProvenance(String provenance) {
        this.provenance = provenance;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // Older versions kept a summary and the favorite state with each idiom (the columns "abstract",
    // "isFavorite" and "favoriteDate" of their idiom.db, through Sugar ORM). Only their screens use
    // the members below; this version's Idiom table has no such columns.
    private String abstractText;
    private boolean isFavorite;
    private String favoriteDate;

    public String getAbstractText() {
        return abstractText;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    /**
     * Sets the favorite state (and when it was set, in epoch milliseconds) and saves the idiom
     * through Sugar ORM, as older versions did.
     */
    public void setFavoriteAndPersistence(boolean favorite) {
        isFavorite = favorite;
        favoriteDate = favorite ? String.valueOf(System.currentTimeMillis()) : null;
        SugarRecord.save(this);
    }

}
