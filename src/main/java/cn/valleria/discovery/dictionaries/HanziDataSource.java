/*
 * Declares three queries returning character entity lists: by query string, by equal pinyin, and a
 * like-match taking a text flag.
 */
package cn.valleria.discovery.dictionaries;

import java.util.List;

public interface HanziDataSource {
    List<? extends CharacterEntity> queryHanzi(String query);

    List<? extends CharacterEntity> queryHanziEqualPinyin(String pinyin);

    List<? extends CharacterEntity> queryHanziLike(String pinyin, boolean hasText);
}
