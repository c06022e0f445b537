/*
 * Searches the CiYu word table through the DAO taken from the application's DaoSession. It matches
 * either the word column or its pinyin text with SQL LIKE, and the caller's pattern must carry any
 * wildcards.
 */
package cn.valleria.discovery.term;

import android.content.Context;

import cn.valleria.discovery.dictionaries.CiyuDataSource;
import cn.valleria.discovery.dictionaries.CiyuPinyinEntity;
import cn.valleria.greendao.gen.CiyuDao;
import cn.valleria.jinfanyici.app.MainApplication;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class TermDataHandler implements CiyuDataSource {
    private CiyuDao ciyuDao;


    public TermDataHandler(Context context) {
        ciyuDao = ((MainApplication)context.getApplicationContext()).getDaoSession().getCiyuDao();
    }

    @Override
    public List<? extends CiyuPinyinEntity> queryCiyuLike(String pattern) {
        // Matches only the word column and caps the result at 100 rows.
        return
                        ciyuDao.queryBuilder()
                                .where( CiyuDao.Properties.Ciyu.like(pattern) )
                                .limit(100).list();
    }
    @Override
    public List<? extends CiyuPinyinEntity> queryCiyuLike(String cy, boolean matchCY) {
        // matchCY picks the column: true matches the CiYu word column and false the pytext column.
        // Either way at most 160 rows are returned.
        WhereCondition wc = null;
        if (matchCY) {
            wc =  CiyuDao.Properties.Ciyu.like(cy);
        }
        else {
            wc = CiyuDao.Properties.Pytext.like(cy);
        }
        return
                ciyuDao.queryBuilder()
                        .where( wc )
                        .limit(160).list();

    }





}
