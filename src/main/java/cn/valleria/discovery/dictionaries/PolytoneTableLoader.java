/*
 * Loads entries one letter at a time from A to Z and merges entries that share a hanzi into one
 * row whose content joins theirs. It records where each non-empty letter's rows begin, producing
 * the rows, titles and positions of a PolytoneTableLoadResult. The result is kept per loader and
 * in ObjectCache, so later calls skip the queries.
 */
package cn.valleria.discovery.dictionaries;

import common.lib.kit.util.ObjectCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用来给PolytoneListFragment加载多音字，并统计Section
 */

public class PolytoneTableLoader {

    /**
     * Queries run in this order, so it fixes both row order and section order.
     */
    public final static String[] LETTERS = new String[]{
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z"};

    private PolytoneDataSource dataSource;
    private PolytoneTableLoadResult loadResult;

    public PolytoneTableLoader(PolytoneDataSource dataSource) {
        this.dataSource = dataSource;
    }

    // 数据库查询
    public PolytoneTableLoadResult getLoadResult() {
        // On the first call, looks in ObjectCache under a fixed key before querying; on a miss it
        // loads and stores the result there.
        if (loadResult == null) {
            String cacheKey = PolytoneTableLoader.class.getSimpleName() + "poemTableLoadResult";
            loadResult = (PolytoneTableLoadResult) ObjectCache.get(cacheKey);
            if (loadResult == null) {
                // The limit 10000 is passed as countPerLetter to each per-letter query.
                loadResult = loadPolytonesForEachLetter(10000);
                ObjectCache.put(cacheKey, loadResult);
            }
        }
        return loadResult;
    }


    private PolytoneTableLoadResult loadPolytonesForEachLetter(int countPerLetter) {
        PolytoneTableLoadResult result = new PolytoneTableLoadResult();
        List<String> titles = new ArrayList<>(LETTERS.length);
        result.loadedPolytoneItems = new ArrayList<>(30);
        result.loadedSectionFirstRowPositions = new ArrayList<>(LETTERS.length);
        for (int i = 0; i < LETTERS.length; i++) {
            String letter = LETTERS[i];
            List<DuoyinziEntity> entries = (List<DuoyinziEntity>) dataSource.queryPolytoneLetterEqual(letter, countPerLetter);
            // Letters with no entries are skipped, so they get neither a title nor a position and
            // section indices stay dense.
            if (entries.size() == 0) {
                continue;
            }

            // 合并同名多音字
            List<DuoyinziEntity> uniqueEntries = new ArrayList<>();
            // Maps a hanzi to its index in uniqueEntries, so later duplicates find the row to
            // merge into.
            HashMap<String, Integer> hanziIndexs = new HashMap<>();
            for (int k = 0; k < entries.size(); k++) {
                DuoyinziEntity entry = entries.get(k);
                Integer index = hanziIndexs.get(entry.getHanzi());
                if (index == null) {
                    // The first entry for a hanzi becomes the row, with its content replaced by
                    // its built item text.
                    entry.setContent(entry.buildItemContent());
                    uniqueEntries.add(entry);
                    hanziIndexs.put(entry.getHanzi(), uniqueEntries.size() - 1);
                } else {
                    DuoyinziEntity exist = uniqueEntries.get(index);
                    // Later duplicates append their built text on a new line; for entries X, Y, X,
                    // the row for X reads "X1\nX2" and Y keeps its own.
                    String mergedContent = String.format("%s\n%s", exist.getContent(), entry.buildItemContent());
                    exist.setContent(mergedContent);
                }
            }

            // Section信息
            result.loadedSectionFirstRowPositions.add(result.loadedPolytoneItems.size());
            result.loadedPolytoneItems.addAll(uniqueEntries);
            titles.add(letter);

        }

        // Titles stay parallel to the position list, one per non-empty letter.
        result.loadedSectionTitles = titles.toArray(new String[titles.size()]);


        return result;
    }
}
