/*
 * Looks up single characters in the Hanzi table through the DAO taken from the application's
 * DaoSession. It matches by exact character, by one reading inside the comma-separated pytext
 * list, or by a LIKE pattern on either the character or the pytext column.
 */
package cn.valleria.discovery.term;

import android.content.Context;

import cn.valleria.discovery.dictionaries.CharacterEntity;
import cn.valleria.discovery.dictionaries.HanziDataSource;
import cn.valleria.greendao.gen.HanziDao;
import cn.valleria.jinfanyici.app.MainApplication;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class ZidianDataHandler implements HanziDataSource {
    private HanziDao hanziDao;


    public ZidianDataHandler(Context context) {
        hanziDao = ((MainApplication)context.getApplicationContext()).getDaoSession().getHanziDao();
    }



    /**
     * Characters with a reading exactly equal to py (pytext holds the readings separated by ",").
     */
    @Override
    public List<? extends CharacterEntity> queryHanziEqualPinyin(String py) {
        // The four conditions cover a list that is only py, one that starts with it, one that ends
        // with it, and one that holds it in the middle. For py "a", pytext "a,e" matches the
        // second, while "ai,e" matches none, because each pattern is bounded by a comma or the
        // string's end. No row cap applies here, and a % or _ inside py acts as a wildcard.
        return hanziDao.queryBuilder()
                .whereOr(HanziDao.Properties.Pytext.eq(py),
                        HanziDao.Properties.Pytext.like(py + ",%"),
                        HanziDao.Properties.Pytext.like("%," + py),
                        HanziDao.Properties.Pytext.like("%," + py + ",%"))
                .list();
    }

    @Override
    public List<? extends CharacterEntity> queryHanzi(String ch) {
        return hanziDao.queryBuilder()
                .where( HanziDao.Properties.Zi.eq(ch))
                .list();
    }

    @Override
    public List<? extends CharacterEntity> queryHanziLike(String pattern, boolean isHanzi) {
        // isHanzi selects the column: true matches the character column and false matches pytext.
        // At most 160 rows are returned.
        WhereCondition wc = null;
        if (isHanzi) {
            wc = HanziDao.Properties.Zi.like(pattern);
        }
        else {
            wc = HanziDao.Properties.Pytext.like(pattern);
        }

        return hanziDao.queryBuilder()
                        .where( wc )
                        .limit(160).list();

    }


}
