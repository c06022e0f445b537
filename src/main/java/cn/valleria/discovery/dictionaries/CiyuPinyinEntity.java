/*
 * Pairs a ciyu string with its pinyin string through two getters.
 */
package cn.valleria.discovery.dictionaries;

/**
 * 词语拼音接口
 */

public interface CiyuPinyinEntity {
    String getCiyu();
    String getPinyin();
}
