package cn.valleria.discovery.dictionaries.twister;

import android.widget.Button;

import java.util.List;

import me.yokeyword.fragmentation.j;

/**
 *  绕口令数据源
 */
public interface TwisterDataSource {
    /**
     * Key arrives already wrapped in LIKE wildcards by the caller.
     */
    List<? extends TwisterEntity> queryTwister(String key, boolean isPinyin);
    /**
     * Called as (offset, page size), e.g. (60, 60) for the second page.
     */
    List<? extends TwisterEntity> loadTwister(int min, int max);
    TwisterDetail2 loadTwisterDetailById(long id);

    boolean isSupportPinyin();
    void handlePinyinButtonClickedEvent(String plainText, j fragment);
    void handleReadButtonClickedEvent(Button button, String plainText);
    void releaseData();
}
