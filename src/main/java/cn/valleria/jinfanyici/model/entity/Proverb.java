/*
 * Holds one proverb with its id, text, pinyin and meaning, exposing the id, text and meaning
 * through ProverbEntity; pinyin is read only through this class.
 */
package cn.valleria.jinfanyici.model.entity;

import cn.valleria.discovery.ask.ProverbEntity;

/**
 * 谚语
 */
@SuppressWarnings({"SpellCheckingInspection", "WeakerAccess"})
public class Proverb implements ProverbEntity {
    /**
     * 谚语id
     */
    private long pId;
    /**
     * 谚语
     */
    private String proverb;
    /**
     * 释义
     */
    private String meaning;
    /**
     * 拼音
     */
    private String pinyin;

    public Proverb() {
    }

    // Takes pinyin before meaning, the reverse of the field order, so callers must pass the two
    // strings in this order or they end up swapped.
    public Proverb(long pId, String proverb, String pinyin, String meaning) {
        this.pId = pId;
        this.proverb = proverb;
        this.pinyin = pinyin;
        this.meaning = meaning;
    }

    @Override
    public String getMeaning() {
        return meaning;
    }

    @Override
    public long getPId() {
        return pId;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public String getProverb() {
        return proverb;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public void setPId(long pId) {
        this.pId = pId;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setProverb(String proverb) {
        this.proverb = proverb;
    }
}
