/*
 * Serves twister rows through DAOs taken from the application's DaoSession. It offers pattern
 * search on the title or the title pinyin, paged loading by row offset, and detail lookup by id in
 * the separate twister-detail table. It reports no pinyin support, and its release and button
 * handlers do nothing.
 */
package cn.valleria.discovery.twister;

import android.content.Context;
import android.widget.Button;

import cn.valleria.discovery.dictionaries.twister.TwisterDataSource;
import cn.valleria.discovery.dictionaries.twister.TwisterDetailEntity;
import cn.valleria.discovery.dictionaries.twister.TwisterEntity;
import cn.valleria.greendao.gen.TwisterDao;
import cn.valleria.jinfanyici.app.MainApplication;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.greendao.query.WhereCondition;

public class TwisterDataHandler implements TwisterDataSource {

    private TwisterDao twisterDao;
    /**
     * The context is kept so that loadTwisterDetailById can reach the DaoSession again on each
     * call, while the twister DAO itself is cached once below.
     */
    private Context context;

    public TwisterDataHandler(Context context) {

        this.context = context;

        twisterDao = ((MainApplication)context.getApplicationContext()).getDaoSession().getTwisterDao();
    }

    @Override
    public List<? extends TwisterEntity> queryTwister(String pattern, boolean isTitle) {
        // isTitle selects the column: true matches Title and false matches TitlePinyin. The
        // pattern goes to LIKE unchanged, and results stop at 80 rows.
        WhereCondition wc = null;
        if (isTitle) {
            wc = TwisterDao.Properties.Title.like(pattern);
        }
        else {
            wc = TwisterDao.Properties.TitlePinyin.like(pattern);
        }

        return twisterDao.queryBuilder()
                .where( wc)
                .limit(80).list();

    }

    /**
     * offset counts rows skipped, not pages; offset 2 with limit 20 starts at the third row.
     */
    @Override
    public List<? extends TwisterEntity> loadTwister(int offset , int limit) {
        // greenDAO accepts an offset only together with a limit, so both are always set here.
        return twisterDao.queryBuilder()
                .offset(offset)
                .limit(limit).list();

    }

    @Override
    public TwisterDetailEntity loadTwisterDetailById(long id) {
        MainApplication mainApplication = (MainApplication)context.getApplicationContext();
        // load returns null when no detail row has that key, so callers must handle a missing
        // detail.
        return mainApplication.getDaoSession().getTwisterDetailDao().load(id);
    }
    @Override
    public boolean isSupportPinyin() {
        // This source always reports false, whatever the data holds.
        return false;
    }
    @Override
    public void releaseData() {

    }

    @Override
    public void handleReadButtonClickedEvent(Button readButton, String raw) {

    }

    @Override
    public void handlePinyinButtonClickedEvent(String raw, ISupportFragment fragment) {

    }
}
