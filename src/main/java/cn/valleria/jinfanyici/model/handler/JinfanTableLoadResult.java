/*
 * Holds one load of the Jinfan table: the entries, the first row position of each section, and the
 * section titles.
 */
package cn.valleria.jinfanyici.model.handler;

import cn.valleria.jinfanyici.model.entity.Jinfan;

import java.util.List;

public class JinfanTableLoadResult {
    public List<Jinfan> loadedJinfans;
    public List<Integer> loadedSectionFirstRowPositions;
    public String[] loadedSectionTitles;
}
