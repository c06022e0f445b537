/*
 * Supplies the Jinfan entries that search works over. The constructor first queries, on the
 * calling thread, up to 30 entries for each pinyin initial A–Z, giving at most 780 as a quick
 * partial result. It then starts an AsyncTask that loads every entry and, back on the main thread,
 * replaces the result and calls the listener. getResult returns whichever result is current at the
 * time of the call.
 */
package cn.valleria.jinfanyici.data.search;

import android.os.AsyncTask;

import cn.valleria.greendao.gen.JinfanDao;
import cn.valleria.jinfanyici.model.entity.Jinfan;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索需要的数据
 */
public class JinfanIndex {

    private static final String[] LETTERS = new String[] {
            "A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"
    };

    private JinfanResult result;

    private JinfanDao dao;
    private IndexListener listener;
    private LoadAllTask loadTask;

    public JinfanIndex(JinfanDao dao) {
        this.dao = dao;
        // Runs before loadTask is assigned, so the cancel check inside buildIndex is skipped on
        // this call.
        result = buildIndex(30);
        loadTask = new LoadAllTask();
        loadTask.execute();
    }

    /**
     * 构建索引，每个拼音首字母最多读取 perLetterLimitCount 条
     */
    private JinfanResult buildIndex(int perLetterLimitCount) {
        JinfanResult result = new JinfanResult();
        // 300 is only the starting capacity; the list can grow to 26 × 30 = 780.
        result.items = new ArrayList<>(300);
        for (int i = 0; i < LETTERS.length; i++) {

            if (loadTask != null && loadTask.isCancelled()) {
                //任务取消了就不在执行查询
                break;
            }

            String letter = LETTERS[i];
            // Prefix pattern, e.g. "B%" matches every pinyin that starts with B.
            String likeExpr = letter+"%";
            List<Jinfan> items = dao
                    .queryBuilder()
                    .where(JinfanDao.Properties.Pinyin.like(likeExpr))
                    .limit(perLetterLimitCount)
                    .list();

            if (items.size() != 0) {
                result.items.addAll(items);
            }
        }
        return result;
    }

    /**
     * 读取所有词条的任务
     */
    private class LoadAllTask extends AsyncTask<Integer,Integer,String> {

        private JinfanResult result;

        @Override
        protected String doInBackground(Integer... params) {
            result = new JinfanResult();
            result.items = dao.loadAll();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread, so the full list replaces the partial one there; a listener
            // set after this point is not called.
            JinfanIndex.this.result = result;
            if (listener != null) {
                listener.onLoaded();
            }
            super.onPostExecute(s);
        }
    }

    /**
     * 标记加载完成的回调
     */
    public interface IndexListener {
        void onLoaded();
    }

    /**
     * 获得结果
     */
    public JinfanResult getResult() {
        return result;
    }

    /**
     * 设置监听器
     */
    public void setListener(IndexListener listener) {
        this.listener = listener;
    }
}
