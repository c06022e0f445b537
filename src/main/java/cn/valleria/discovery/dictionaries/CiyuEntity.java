/*
 * Declares read-only access to a ciyu string and its pinyin string.
 */
package cn.valleria.discovery.dictionaries;

public interface CiyuEntity {
    String getCiyu();
    String getPinyin();
}
