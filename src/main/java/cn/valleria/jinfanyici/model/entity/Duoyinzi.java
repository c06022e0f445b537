/*
 * Holds one character reading with its pinyin, example words and list text, keyed by pyId.
 * Identity is pyId alone: equals and hashCode treat two records with the same id as the same even
 * if other fields differ. The class is Serializable, so instances can be passed as serialized
 * data.
 */
package cn.valleria.jinfanyici.model.entity;

import cn.valleria.discovery.dictionaries.DuoyinziEntity;

import java.io.Serializable;

public class Duoyinzi implements Serializable, DuoyinziEntity {

    public static final long serialVersionUID = 1L;

    private int pyId; // 主键
    private String letter; // 首字母
    private String hanzi; // 汉字
    private String pinyin; // 拼音
    private String words; // 组词
    private String pytext; // 拼音描述
    private String content; // 列表单元描述

    public Duoyinzi() {
    }

    /**
     * The constructor takes no pytext, so pytext stays null until setPytext is called.
     */
    public Duoyinzi(int pyId, String letter, String hanzi, String pinyin, String words, String content) {
        this.pyId = pyId;
        this.letter = letter;
        this.hanzi = hanzi;
        this.pinyin = pinyin;
        this.words = words;
        this.content = content;
    }

    /**
     * Joins pinyin and words with one space, e.g. pinyin "hao" and words "ab" give "hao ab"; a
     * null field prints as "null".
     */
    public String buildItemContent() {
        return String.format("%s %s", pinyin, words);
    }

    /**
     * Uses two spaces between character, pinyin and words, e.g. "X  hao  ab".
     */
    public String buildItemDetail() {
        return String.format("%s  %s  %s", hanzi, pinyin, words);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Compares classes with getClass rather than instanceof, so a subclass instance never
        // equals a Duoyinzi even with the same pyId.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        Duoyinzi that = (Duoyinzi)object;
        return this.pyId == that.pyId;
    }

    public String getContent() {
        return content;
    }

    public String getHanzi() {
        return hanzi;
    }

    public String getLetter() {
        return letter;
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getPyId() {
        return pyId;
    }

    public String getPytext() {
        return pytext;
    }

    public String getWords() {
        return words;
    }

    @Override
    public int hashCode() {
        // Returns pyId directly, which matches equals: equal objects share an id and so share a
        // hash.
        return pyId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHanzi(String hanzi) {
        this.hanzi = hanzi;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPyId(int pyId) {
        this.pyId = pyId;
    }

    public void setPytext(String pytext) {
        this.pytext = pytext;
    }

    public void setWords(String words) {
        this.words = words;
    }

}
