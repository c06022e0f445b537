package cn.valleria.discovery.dictionaries;

import java.util.List;

/**
 * 词语数据库访问接口
 */

public interface TermDataSource {

    /**
     * 按内容查询
     *
     * @param content 内容文本
     * @return 适配内容的词语，必须是一个CiyuEntity子类的集合
     */
    List<? extends CiyuEntity> queryCiyuLike(String content);

    /**
     * Same content query; toOrder is passed through to the implementing source.
     */
    List<? extends CiyuEntity> queryCiyuLike(String content, boolean toOrder);


}
