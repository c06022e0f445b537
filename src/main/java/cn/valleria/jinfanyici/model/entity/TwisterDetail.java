/*
 * Holds the content text of one entry keyed by tId. Only getContent belongs to
 * TwisterDetailEntity, so code that works through that interface reads the text but never sees the
 * id.
 */
package cn.valleria.jinfanyici.model.entity;

import cn.valleria.discovery.dictionaries.twister.TwisterDetailEntity;

/**
 * 绕口令-详细
 */
@SuppressWarnings({"WeakerAccess", "SpellCheckingInspection"})
public class TwisterDetail implements TwisterDetailEntity {
    private long tId;
    private String content;

    public TwisterDetail() {
    }

    public TwisterDetail(long tId, String content) {
        this.tId = tId;
        this.content = content;
    }

    @Override
    public String getContent() {
        return content;
    }

    public long getTId() {
        return tId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTId(long tId) {
        this.tId = tId;
    }
}
