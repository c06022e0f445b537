/*
 * Defines the tongue-twister backend that the list, search and detail screens each create by
 * reflection through a constructor taking a Context. It supplies paged and searched entries,
 * detail by id, and the read-aloud and pinyin actions, and it is released when the detail view is
 * destroyed.
 */
package cn.valleria.discovery.dictionaries.twister;

import android.widget.Button;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 *  绕口令数据源
 */
public interface TwisterDataSource {
    List<? extends TwisterEntity> queryTwister(String key, boolean isTitle);
    List<? extends TwisterEntity> loadTwister(int offset, int limit);
    TwisterDetailEntity loadTwisterDetailById(long id);

    boolean isSupportPinyin();
    void handlePinyinButtonClickedEvent(String plainText, ISupportFragment fragment);
    void handleReadButtonClickedEvent(Button button, String plainText);
    void releaseData();
}
