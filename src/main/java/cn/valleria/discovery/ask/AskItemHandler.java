/*
 * Data source that both fragments build reflectively through a constructor taking a Context; it
 * pages, searches and names entries.
 */
package cn.valleria.discovery.ask;

import java.util.List;

public abstract class AskItemHandler {
    public abstract long queryMaxRowId();
    public abstract List<? extends BaseAskItem> loadAskItems(
            int from, int limit);
    public abstract List<? extends BaseAskItem> queryAskItems(
            String keyword);
    public abstract String titleName();
}
