package cn.valleria.discovery.dictionaries;

import java.io.Serializable;

/**
 * Idiom Entity
 */

public interface IdiomEntity extends Serializable {
    /**
     * Detail screens receive implementations through a Bundle, so they must stay serializable.
     */
    long getIdiomId();
    String getTitle();
    String getPronounce();
    String getMeaning();
    String getProvenance();
    String getExample();
}
