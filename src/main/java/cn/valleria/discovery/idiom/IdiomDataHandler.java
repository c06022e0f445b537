/*
 * Answers idiom searches by running greenDAO queries against the idiom table. It uses the DAO that
 * the constructor takes from the application-wide DaoSession. Patterns go to SQL LIKE unchanged,
 * so callers supply any % or _ wildcards.
 */
package cn.valleria.discovery.idiom;

import android.content.Context;

import cn.valleria.discovery.dictionaries.IdiomDataSource;
import cn.valleria.discovery.dictionaries.IdiomEntity;
import cn.valleria.discovery.dictionaries.IdiomSearchFragment;
import cn.valleria.greendao.gen.IdiomDao;
import cn.valleria.jinfanyici.app.MainApplication;

import java.util.List;

public class IdiomDataHandler implements IdiomDataSource {
    private IdiomDao idiomDao;


    public IdiomDataHandler(Context context) {
        // The cast needs the context's application object to be MainApplication; any other
        // application class throws ClassCastException here.
        idiomDao = ((MainApplication)context.getApplicationContext()).getDaoSession().getIdiomDao();
    }

    @Override
    public List<? extends IdiomEntity> queryIdiomLike(String pattern) {
        // A row matches when its title or its pinyin column fits the pattern, and at most 75 rows
        // come back.
        return
                idiomDao.queryBuilder()
                        .whereOr( IdiomDao.Properties.Title.like(pattern),
                                IdiomDao.Properties.Pinyin.like(pattern)
                        ).limit(75).list();
    }


    @Override
    public List<? extends IdiomEntity> queryIdiomTitleLike(String title) {
        return
                idiomDao.queryBuilder()
                        .where( IdiomDao.Properties.Title.like(title))
                        .limit(50).list();
    }

    @Override
    public void didIdiomSearchFragmentViewCreated(IdiomSearchFragment idiomSearchFragment) {
    }
}
