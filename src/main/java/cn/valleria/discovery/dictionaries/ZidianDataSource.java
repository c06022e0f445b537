/*
 * Character lookup contract: exact by character, exact by pinyin, or a pattern over pinyin or
 * characters.
 */
package cn.valleria.discovery.dictionaries;

import java.util.List;

public interface ZidianDataSource {

    List<? extends HanziEntity> queryHanzi(String ziText);

    List<? extends HanziEntity> queryHanziEqualPinyin(String ziPinyin);

    // 模糊查询字（查询拼音或是字）
    List<? extends HanziEntity> queryHanziLike(String ziQuery, boolean isChineseText);
}
