/*
 * Serves Brain rows from the application's greenDAO session. loadAskItems pages by offset and
 * limit, with no explicit ordering. queryAskItems matches the keyword as a substring of the
 * question or the answer. queryMaxRowId asks RowIds about the Brain table. List items get number 0
 * so the list fragment can renumber them, while search results get 1-based numbers, a plain
 * question title and the flag false.
 */
package cn.valleria.discovery.ask;

import android.content.Context;

import cn.valleria.greendao.gen.BrainDao;
import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.jinfanyici.app.MainApplication;
import cn.valleria.jinfanyici.data.storage.RowIds;
import cn.valleria.jinfanyici.model.entity.Brain;

import java.util.ArrayList;
import java.util.List;

public class BrainItemHandler extends AskItemHandler {
    private Context context;
    private BrainDao brainDao;

    public BrainItemHandler(Context context) {
        this.context = context;
        // The application object must be a MainApplication, or this cast throws
        // ClassCastException.
        DaoSession daoSession = ((MainApplication) context
                .getApplicationContext()).getDaoSession();
        this.brainDao = daoSession.getBrainDao();
    }

    @Override
    public long queryMaxRowId() {
        // The table name is passed as the string "Brain", so it must match the stored table name.
        return RowIds.maxRowId(
                ((MainApplication) context.getApplicationContext())
                        .getDaoSession(),
                "Brain"
        );
    }

    @Override
    public List<? extends BaseAskItem> loadAskItems(
            int from, int limit
    ) {
        List<Brain> list = brainDao.queryBuilder()
                .offset(from).limit(limit).list();
        List<BrainAskItem> askItems = new ArrayList<>(
                list.size());
        for (int i = 0; i < list.size(); ++i) {
            Brain brain = list.get(i);
            // The list fragment assigns the real number afterwards with setNumber.
            BrainAskItem askItem = new BrainAskItem(
                    brain, 0);
            askItems.add(askItem);
        }
        return askItems;
    }

    @Override
    public List<? extends BaseAskItem> queryAskItems(
            String keyword
    ) {
        List<Brain> list = brainDao.queryBuilder()
                .whereOr(
                        BrainDao.Properties.Question.like("%" + keyword + "%"),
                        BrainDao.Properties.Answer.like("%" + keyword + "%")
                ).limit(80).list();
        List<BrainAskItem> askItems = new ArrayList<>(
                list.size());
        for (int i = 0; i < list.size(); ++i) {
            Brain brain = list.get(i);
            BrainAskItem askItem = new BrainAskItem(
                    brain, i + 1);
            // Setting the title here skips the numbered title that BrainAskItem would build on
            // first request.
            askItem.setTitle(brain.getQuestion());
            // With the flag false, the adapter shows the answer text for search rows.
            askItem.setVisible(false);
            askItems.add(askItem);
        }
        return askItems;
    }

    @Override
    public String titleName() {
        return "脑筋急转弯";
    }
}
