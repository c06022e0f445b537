/*
 * Builds and caches an A–Z index of polytone entries for a sectioned list. getIndex returns the
 * instance's result if it has one. Otherwise it uses the object stored in ObjectCache under a
 * class-based key, or builds one by querying the data source letter by letter and caches that.
 * Later indexers therefore reuse the same IndexResult object.
 */
package cn.valleria.discovery.dictionaries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import common.lib.kit.util.ObjectCache;

public class PolytoneIndexer {

    private IndexResult result;
    private PolytoneDataSource dataSource;

    /**
     * Letters without entries get no section. Offsets record where each letter starts in the flat
     * list: A with 3 unique characters, B empty and C with 2 give 5 entries, offsets [0, 3] and
     * titles [A, C].
     */
    private IndexResult buildIndex(int pageSize) {
        IndexResult ret = new IndexResult();
        List<String> sectionTitles = new ArrayList<>(LETTERS.length);
        ret.entries = new ArrayList<>(30);
        ret.sectionOffsets = new ArrayList<>(LETTERS.length);

        for (int i = 0; i < LETTERS.length; ++i) {
            String ch = LETTERS[i];
            List<? extends DuoyinziEntity> entries = dataSource.queryPolytoneLetterEqual(ch, pageSize);
            if (entries.size() == 0) {
                continue;
            }
            // Entries of the same hanzi are merged into one item
            List<DuoyinziEntity> uniqueEntries = new ArrayList<>();
            // Deduplication is per letter, since entryIndex is recreated on each pass. The first
            // entity for a character is kept, and its content grows by one newline-joined line for
            // each later duplicate, which is then dropped.
            HashMap<String, Integer> entryIndex = new HashMap<>();
            for (int j = 0; j < entries.size(); ++j) {
                DuoyinziEntity entry = entries.get(j);
                Integer iEntryIndex = entryIndex.get(entry.getHanzi());
                if (iEntryIndex == null) {
                    entry.setContent(entry.buildItemContent());
                    uniqueEntries.add(entry);
                    iEntryIndex = uniqueEntries.size() - 1;
                    entryIndex.put(entry.getHanzi(), iEntryIndex);
                } else {
                    DuoyinziEntity uniqueEntry = uniqueEntries.get(iEntryIndex);
                    String newContent = String.format("%s\n%s",
                            uniqueEntry.getContent(), entry.buildItemContent());
                    uniqueEntry.setContent(newContent);
                }
            }

            ret.sectionOffsets.add(ret.entries.size());
            ret.entries.addAll(uniqueEntries);
            sectionTitles.add(ch);
        }

        ret.sectionTitles = sectionTitles.toArray(new String[sectionTitles.size()]);
        return ret;
    }

    public static final String[] LETTERS = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    };

    public PolytoneIndexer(PolytoneDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public IndexResult getIndex() {
        if (result == null) {
            String cacheName = PolytoneIndexer.class.getSimpleName();
            String cacheKey = cacheName + "poemTableLoadResult";
            result = (IndexResult) ObjectCache.get(cacheKey);
            if (result == null) {
                result = buildIndex(10000);
                ObjectCache.put(cacheKey, result);
            }
        }

        return result;
    }
}
