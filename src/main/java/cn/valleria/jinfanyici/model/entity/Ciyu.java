/*
 * Holds one word entry with its pinyin and pinyin description under an integer id, as a mutable
 * bean that the dictionary screens read through CiyuPinyinEntity.
 */
package cn.valleria.jinfanyici.model.entity;

import cn.valleria.discovery.dictionaries.CiyuPinyinEntity;

public class Ciyu implements CiyuPinyinEntity {
    private int cyId;
    private String ciyu; // 词语
    private String pinyin; // 拼音
    private String pytext; // 拼音描述

    /**
     * Leaves the strings null and the id 0 for the setters to fill.
     */
    public Ciyu() {
    }

    /**
     * Stores all four values as given, with no checks.
     */
    public Ciyu(int cyId, String ciyu, String pinyin, String pytext) {
        this.cyId = cyId;
        this.ciyu = ciyu;
        this.pinyin = pinyin;
        this.pytext = pytext;
    }

    public String getCiyu() {
        return ciyu;
    }

    public int getCyId() {
        return cyId;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getPytext() {
        return pytext;
    }

    public void setCiyu(String ciyu) {
        this.ciyu = ciyu;
    }

    public void setCyId(int cyId) {
        this.cyId = cyId;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPytext(String pytext) {
        this.pytext = pytext;
    }

}
