package cn.valleria.jinfanyici.model.handler;

import cn.valleria.jinfanyici.model.entity.Idiom;

import java.util.List;

/**
 * Load成语Table结果，按拼音字母分成若干组
 * 所有的分组成语集中存放，使用相对位置区分分组，用于表格显示
 */
public class IdiomTableLoadResult {

    // 按分组的首字母（英文）
    public String[] loadedSectionTitles;

    // 按分组的首行位置
    public List<Integer> loadedSectionFirstRowPositions;

    // 所有分组的成语列表
    public List<Idiom> loadedIdioms;

}
