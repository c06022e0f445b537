package cn.valleria.discovery.dictionaries;

import java.util.List;

/**
 * 接口，定义访问词语（典）的数据接口约定
 */
public interface CiyuDataSource {

    /**
     * 根据包含的关键字或者拼音进行词语条目的相似匹配查询
     *
     * @param strQuery SQL查询子句中的 LIKE 条件的值
     * @param hasText 是否存在汉字字符
     * @return 含有查询结果的列表
     */
    List<? extends CiyuPinyinEntity> queryCiyuLike(String strQuery, boolean hasText);
    
    /**
     * 根据包含的关键字或者拼音进行词语条目的相似匹配查询
     * @param strQuery SQL查询子句中的 LIKE 条件的值
     * @return 含有查询结果的列表
     */
    List<? extends CiyuPinyinEntity> queryCiyuLike(String strQuery);
}
