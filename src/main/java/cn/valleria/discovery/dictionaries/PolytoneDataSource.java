package cn.valleria.discovery.dictionaries;

import java.util.List;

/**
 * 多音字数据源
 */

public interface PolytoneDataSource {
    /**
     * Pattern includes its own LIKE wildcards.
     */
    List<? extends DuoyinziEntity> queryPolytoneLike(String pattern);
    /**
     * Limit caps the number of entries starting with the letter.
     */
    List<? extends DuoyinziEntity> queryPolytoneLetterEqual(String letter, int limit);
    List<? extends DuoyinziEntity> queryPolytoneHanziEqual(String hanzi);
}
