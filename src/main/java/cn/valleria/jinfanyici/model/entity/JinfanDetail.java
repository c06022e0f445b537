/*
 * Carries the meaning text of one word, keyed by jfId. Jinfan.getDetail loads it by the word's
 * jfId, and Jinfan.setDetail copies its jfId into the word.
 */
package cn.valleria.jinfanyici.model.entity;

/**
 * 金泛词详细说明
 */
@SuppressWarnings("SpellCheckingInspection")
public class JinfanDetail {
    private long jfId;
    private String meaning;

    public JinfanDetail() {
    }

    public JinfanDetail(long jfId, String meaning) {
        this.jfId = jfId;
        this.meaning = meaning;
    }

    public long getJfId() {
        return jfId;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setJfId(long jfId) {
        this.jfId = jfId;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }
}
