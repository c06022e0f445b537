/*
 * Holds a built letter index: flat entries, per-section start offsets and section titles.
 */
package cn.valleria.discovery.dictionaries;

import java.util.List;

public class IndexResult {
    public List<DuoyinziEntity> entries;
    public List<Integer> sectionOffsets;
    public String[] sectionTitles;
}
