/*
 * Serves Proverb rows from the application's greenDAO session. loadAskItems pages by offset and
 * limit, with no explicit ordering. queryAskItems matches the keyword inside the proverb or
 * meaning text. queryMaxRowId asks RowIds about the Proverb table. List items get number 0 so the
 * list fragment can renumber them. Search results get 1-based numbers, the bare proverb as title
 * and the flag false, so the adapter shows their meanings.
 */
package cn.valleria.discovery.ask;

import android.content.Context;

import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.greendao.gen.ProverbDao;
import cn.valleria.jinfanyici.app.MainApplication;
import cn.valleria.jinfanyici.data.storage.RowIds;
import cn.valleria.jinfanyici.model.entity.Proverb;

import java.util.ArrayList;
import java.util.List;

public class ProverItemHandler extends AskItemHandler {
    private Context context;
    private ProverbDao proverbDao;

    public ProverItemHandler(Context context) {
        this.context = context;
        // The application object must be a MainApplication, or this cast throws
        // ClassCastException.
        DaoSession daoSession = ((MainApplication) context
                .getApplicationContext()).getDaoSession();
        this.proverbDao = daoSession.getProverbDao();
    }

    @Override
    public long queryMaxRowId() {
        // The table name is passed as the string "Proverb", so it must match the stored table
        // name.
        return RowIds.maxRowId(
                ((MainApplication) context.getApplicationContext())
                        .getDaoSession(),
                "Proverb"
        );
    }

    @Override
    public List<? extends BaseAskItem> loadAskItems(
            int from, int limit
    ) {
        List<Proverb> list = proverbDao.queryBuilder()
                .offset(from).limit(limit).list();
        List<ProverbAskItem> askItems = new ArrayList<>(
                list.size());
        for (int i = 0; i < list.size(); ++i) {
            Proverb proverb = list.get(i);
            // The list fragment assigns the real number afterwards with setNumber.
            ProverbAskItem askItem = new ProverbAskItem(
                    proverb, 0);
            askItems.add(askItem);
        }
        return askItems;
    }

    @Override
    public List<? extends BaseAskItem> queryAskItems(
            String keyword
    ) {
        List<Proverb> list = proverbDao.queryBuilder()
                .whereOr(
                        ProverbDao.Properties.Proverb.like("%" + keyword + "%"),
                        ProverbDao.Properties.Meaning.like("%" + keyword + "%")
                ).limit(80).list();
        List<ProverbAskItem> askItems = new ArrayList<>(
                list.size());
        for (int i = 0; i < list.size(); ++i) {
            Proverb proverb = list.get(i);
            ProverbAskItem askItem = new ProverbAskItem(
                    proverb, i + 1);
            // Setting the title here skips the "n. " prefix that ProverbAskItem would build on
            // first request.
            askItem.setTitle(proverb.getProverb());
            // With the flag false, the adapter shows the meaning text rather than the hidden
            // label.
            askItem.setVisible(false);
            askItems.add(askItem);
        }
        return askItems;
    }

    @Override
    public String titleName() {
        return "歇后语";
    }
}
