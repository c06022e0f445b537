/*
 * Looks up polyphonic-character rows in the duoyinzi table through the DAO taken from the
 * application's DaoSession. It can match by exact letter with a row cap set by the caller, by
 * exact character with no cap, or loosely on the character or the pinyin text.
 */
package cn.valleria.discovery.term;

import android.content.Context;

import cn.valleria.discovery.dictionaries.DuoyinziEntity;
import cn.valleria.discovery.dictionaries.PolytoneDataSource;
import cn.valleria.greendao.gen.DuoyinziDao;
import cn.valleria.jinfanyici.app.MainApplication;

import java.util.List;

public class PolytoneDataHandler implements PolytoneDataSource {
    private DuoyinziDao duoyinziDao;


    public PolytoneDataHandler(Context context) {
        duoyinziDao = ((MainApplication)context.getApplicationContext()).getDaoSession().getDuoyinziDao();
    }



    @Override
    public List<? extends DuoyinziEntity> queryPolytoneLetterEqual(String pinyinRawSearch, int limit) {
        // The limit argument goes straight to the query builder, so the caller alone decides the
        // page size.
        return duoyinziDao.queryBuilder()
                .where( DuoyinziDao.Properties.Letter.eq(pinyinRawSearch))
                .limit(limit)
                .list();
    }

    @Override
    public List<? extends DuoyinziEntity> queryPolytoneHanziEqual(String hanzi) {
        return duoyinziDao.queryBuilder()
                .where( DuoyinziDao.Properties.Hanzi.eq(hanzi))
                .list();
    }

    @Override
    public List<? extends DuoyinziEntity> queryPolytoneLike(String hanzi) {
        // The doubled %% in the format string yields a literal %, so for input "ab" the pattern is
        // "%ab%" and matches any PYTEXT that contains "ab"; exact HANZI equality is tried
        // alongside it, with up to 50 rows.
        String pattern = String.format("%%%s%%", hanzi);
        return duoyinziDao.queryBuilder()
                .whereOr( DuoyinziDao.Properties.Hanzi.eq(hanzi),DuoyinziDao.Properties.Pytext.like(pattern))
                .limit(50)
                .list();

    }

}
