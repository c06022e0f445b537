/*
 * Builds a table dataset of idioms grouped by the first letter of their pinyin. The constructor
 * loads up to 30 idioms per letter right away for a first display. It then starts an AsyncTask
 * that reloads up to 10000 per letter on a background thread and swaps that result in on the main
 * thread, notifying the client. Letters with no idioms get no section, so titles and first-row
 * positions stay parallel. cancelAsyncTask stops the background pass between letters.
 */
package cn.valleria.jinfanyici.model.handler;

import android.os.AsyncTask;

import cn.valleria.jinfanyici.model.entity.Idiom;

import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 按分组首字母（拼音）加载成语数据集，用于表格显示
 */
public class IdiomTableLoader {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private IdiomLoadTask loadTask;
    private IdiomTableLoaderClient client;
    private IdiomTableLoadResult idiomTableLoadResult;

    public IdiomTableLoader() {
        // 默认预载时加载每个字母30条
        idiomTableLoadResult = loadIdiomsForEachLetter(30);

        // 异步加载全量数据
        loadTask = new IdiomLoadTask();
        // The preview result is already stored before this runs, so getIdiomTableLoadResult never
        // returns null.
        loadTask.execute();
    }

    public IdiomTableLoaderClient getClient() {
        return client;
    }

    public void setClient(IdiomTableLoaderClient client) {
        this.client = client;
    }

    public IdiomTableLoadResult getIdiomTableLoadResult() {
        return idiomTableLoadResult;
    }

    public void cancelAsyncTask() {
        // A cancelled AsyncTask runs onCancelled instead of onPostExecute, so the 30-per-letter
        // preview result stays in place.
        loadTask.cancel(true);
    }

    private IdiomTableLoadResult loadIdiomsForEachLetter(int countPerSection) {
        IdiomTableLoadResult result = new IdiomTableLoadResult();
        List<String> sectionTitles = new ArrayList<>(LETTERS.length);
        result.loadedIdioms = new ArrayList<>(32000);

        result.loadedSectionFirstRowPositions = new ArrayList<>(LETTERS.length);
        for (int i = 0; i < LETTERS.length; ++i) {
            // loadTask is still null during the constructor's first pass, so only the background
            // pass can stop early; the check runs once per letter, so a query already running
            // still finishes.
            if (loadTask != null && loadTask.isCancelled()) {
                // 若AsyncTask已经被取消，则放弃加载
                break;
            }

            // 加载数据并存放
            String letter = LETTERS[i];
            // Selects only idiomId, title and abstract for pinyin starting with the letter, capped
            // by the limit passed as a string argument.
            List<Idiom> letterIdioms = SugarRecord.findWithQuery(Idiom.class,
                    "select idiomId, title, abstract from Idiom where pinyin like ? limit ?",
                    letter + "%",
                    "" + countPerSection);
            if (letterIdioms.size() != 0) {
                // 当且仅当有数据时添加st和idioms数据
                // 某些空的section不显示
                result.loadedSectionFirstRowPositions.add(result.loadedIdioms.size());
                result.loadedIdioms.addAll(letterIdioms);
                sectionTitles.add(letter);
            }
        }
        // The array holds only the non-empty sections, in alphabetical order.
        result.loadedSectionTitles = sectionTitles.toArray(new String[sectionTitles.size()]);

        return result;
    }

    // 异步加载数据用的AsyncTask
    private class IdiomLoadTask extends AsyncTask<Integer, Integer, String> {
        private IdiomTableLoadResult result;

        @Override
        protected String doInBackground(Integer... params) {
            final int COUNT_PER_SECTION = 10000;
            // Kept in the task's field so onPostExecute, on the main thread, can publish it.
            result = loadIdiomsForEachLetter(COUNT_PER_SECTION);

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Replaces the preview wholesale; a client set after this point gets no callback and
            // must read the result itself.
            idiomTableLoadResult = result;
            if (client != null) {
                client.didAsyncTaskFinished();
            }

            super.onPostExecute(s);
        }

    }

    public interface IdiomTableLoaderClient {

        void didAsyncTaskFinished();

    }

}
