/*
 * Idiom queries that take wildcard patterns built by IdiomSearchFragment, plus a hook that
 * fragment calls once its view is set up.
 */
package cn.valleria.discovery.dictionaries;

import java.util.List;

/**
 * 成语数据源
 */

public interface IdiomDataSource {
    List<? extends IdiomEntity> queryIdiomLike(String pattern);
    List<? extends IdiomEntity> queryIdiomTitleLike(String pattern);
    void didIdiomSearchFragmentViewCreated(IdiomSearchFragment fragment);
}
