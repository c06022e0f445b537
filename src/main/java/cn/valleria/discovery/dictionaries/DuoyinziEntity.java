/*
 * Serializable polytone record: PolytoneDetailFragment receives it in a Bundle and lists readings
 * from buildItemContent.
 */
package cn.valleria.discovery.dictionaries;

import java.io.Serializable;

/**
 * 多音字实体接口
 */

public interface DuoyinziEntity extends Serializable {
    int getPyId();
    String getHanzi();
    String getContent();
    void setContent(String content);
    String buildItemContent();
    String buildItemDetail();
}
