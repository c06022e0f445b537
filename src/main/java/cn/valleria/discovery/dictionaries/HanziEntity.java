/*
 * Declares read-only access to a hanzi entry's strings, its long id and its HanziDetailEntity
 * detail.
 */
package cn.valleria.discovery.dictionaries;

public interface HanziEntity {
    String getPinyin();
    String getListItemContent();

    String getZi();
    String getBushou();
    String getBihua();
    String getWubi();

    long getHzId();
    HanziDetailEntity getDetail();
}
