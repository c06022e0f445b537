/*
 * Two text getters that make up the detail returned by CharacterEntity.getDetail.
 */
package cn.valleria.discovery.dictionaries;

/**
 * 汉字详情接口
 */

public interface CharacterDetail {
    String getJianjie();
    String getXiangjie();
}
