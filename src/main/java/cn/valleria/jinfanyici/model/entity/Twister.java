/*
 * Holds one tongue twister's id, title and toneless title pinyin as a bean. It has both an empty
 * and a full constructor plus setters, and exposes the id and title through TwisterEntity.
 */
package cn.valleria.jinfanyici.model.entity;

import cn.valleria.discovery.dictionaries.twister.TwisterEntity;

/**
 * 绕口令
 */
@SuppressWarnings({"WeakerAccess", "SpellCheckingInspection"})
public class Twister implements TwisterEntity {

    // This value is public rather than private. It still acts as the serialization version, and
    // changing it breaks reading objects stored with the old value.
    public static final long serialVersionUID = 1L;

    // Same key as the TwisterDetail holding the text.
    private long tId;
    private String title;
    // Toneless pinyin of the title, searched with LIKE.
    private String titlePinyin;

    public Twister() {
    }

    public Twister(long tId, String title, String titlePinyin) {
        this.tId = tId;
        this.title = title;
        this.titlePinyin = titlePinyin;
    }

    @Override
    public long getTId() {
        return tId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    // Not part of TwisterEntity, so code that only knows the interface cannot reach this value.
    public String getTitlePinyin() {
        return titlePinyin;
    }

    public void setTId(long tId) {
        this.tId = tId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitlePinyin(String titlePinyin) {
        this.titlePinyin = titlePinyin;
    }
}
