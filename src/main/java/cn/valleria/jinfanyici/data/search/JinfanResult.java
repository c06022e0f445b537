/*
 * Holds a list of Jinfan entries produced by the index load.
 */
package cn.valleria.jinfanyici.data.search;

import cn.valleria.jinfanyici.model.entity.Jinfan;

import java.util.List;

/**
 * 查询结果
 */
public class JinfanResult {

    public List<Jinfan> items;
}
