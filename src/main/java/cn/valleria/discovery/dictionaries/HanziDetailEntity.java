/*
 * Declares read-only access to two strings of an entry, jianjie and xiangjie.
 */
package cn.valleria.discovery.dictionaries;

public interface HanziDetailEntity {
    String getJianjie();
    String getXiangjie();
}
