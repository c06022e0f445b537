/*
 * Holds one load: merged rows plus parallel arrays of section titles and their first row
 * positions.
 */
package cn.valleria.discovery.dictionaries;

import java.util.List;

public class PolytoneTableLoadResult {
    /**
     * 加载的多音字
     */
    public List<DuoyinziEntity> loadedPolytoneItems;
    /**
     * 各个Section的标题
     */
    public String[] loadedSectionTitles;
    /**
     * 各个Section开始的位置
     */
    public List<Integer> loadedSectionFirstRowPositions;
}
