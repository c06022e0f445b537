/*
 * Getters for one character record: a numeric id, several string fields, and its CharacterDetail.
 */
package cn.valleria.discovery.dictionaries;

/**
 * 汉字实体接口
 */

public interface CharacterEntity {
    long getHzId();
    String getZi();
    String getPinyin();
    String getListItemContent();
    String getBushou();
    String getBihua();
    String getWubi();

    CharacterDetail getDetail();
}
