/*
 * Loads Jinfan entries for a table view in two stages. The constructor first queries synchronously
 * up to 30 entries for each initial pinyin letter from A to Z, giving a quick partial result. It
 * then starts a background task that loads every entry. On the main thread, that task replaces the
 * stored result and calls the client. In the shown code only loadedJinfans is filled, so clients
 * should reread getJinfanTableLoadResult after didAsyncTaskFinished.
 */
package cn.valleria.jinfanyici.model.handler;

import android.os.AsyncTask;

import cn.valleria.greendao.gen.JinfanDao;
import cn.valleria.jinfanyici.model.entity.Jinfan;

import java.util.ArrayList;
import java.util.List;

public class JinfanTableLoader {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private JinfanTableLoaderClient client;
    private JinfanTableLoadResult jinfanTableLoadResult;
    private JinfanDao jinfanDao;
    private JinfanLoadTask loadTask;

    public JinfanTableLoader(JinfanDao jinfanDao) {

        this.jinfanDao = jinfanDao;

        // This runs before loadTask is assigned, so the cancellation check inside sees null and
        // queries all 26 letters. At a limit of 30 that is at most 780 rows.
        jinfanTableLoadResult = loadJinfansForEachLetter(30);

        this.loadTask = new JinfanLoadTask();
        loadTask.execute();
    }

    public JinfanTableLoaderClient getClient() {
        return client;
    }

    public void setClient(JinfanTableLoaderClient client) {
        this.client = client;
    }

    public JinfanTableLoadResult getJinfanTableLoadResult() {
        return jinfanTableLoadResult;
    }

    public void cancelAsyncTask() {
        // A task cancelled before it finishes skips onPostExecute, so the partial result stays in
        // place and the client is not called.
        this.loadTask.cancel(true);
    }

    private class JinfanLoadTask extends AsyncTask<Integer, Integer, String> {
        private JinfanTableLoadResult result;

        JinfanLoadTask() {

        }

        @Override
        protected void onPostExecute(String s) {
            // The result is published only here, on the main thread, so readers never see the
            // half-built background result.
            jinfanTableLoadResult = result;

            if (client != null) {
                client.didAsyncTaskFinished();
            }

            super.onPostExecute(s);
        }

        @Override
        protected String doInBackground(Integer... integers) {
            result = new JinfanTableLoadResult();
            result.loadedJinfans = jinfanDao.loadAll();

            return null;
        }
    }

    private JinfanTableLoadResult loadJinfansForEachLetter(int limit) {
        JinfanTableLoadResult result = new JinfanTableLoadResult();
        result.loadedJinfans = new ArrayList<>(300);

        for (int i = 0; i < LETTERS.length; ++i) {
            if (loadTask != null && loadTask.isCancelled()) {
                break;
            }

            String letter = LETTERS[i];
            String like = letter + "%";
            // "A%" matches pinyin starting with A. SQLite's default LIKE ignores ASCII case.
            List<Jinfan> letterJinfans = jinfanDao.queryBuilder().where(JinfanDao.Properties.Pinyin.like(like))
                    .limit(limit).list();
            if (letterJinfans.size() != 0) {
                result.loadedJinfans.addAll(letterJinfans);
            }
        }

        return result;
    }

    public interface JinfanTableLoaderClient {
        void didAsyncTaskFinished();
    }
}
