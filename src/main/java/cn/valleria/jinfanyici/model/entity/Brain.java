/*
 * Holds one riddle question with its pinyin and answer under a numeric id, as a mutable bean that
 * the discovery ask screens read through the BrainEntity interface.
 */
package cn.valleria.jinfanyici.model.entity;

import cn.valleria.discovery.ask.BrainEntity;

public class Brain implements BrainEntity {
    private long bId;       // bid
    private String question;
    private String pinyin;
    private String answer;

    /**
     * Leaves the strings null and the id 0 for the setters to fill.
     */
    public Brain() {
    }

    /**
     * Stores the four values as given, with no checks.
     */
    public Brain(long bId, String question, String pinyin, String answer) {
        this.bId = bId;
        this.question = question;
        this.pinyin = pinyin;
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    public long getBId() {
        return bId;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getQuestion() {
        return question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setBId(long bId) {
        this.bId = bId;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

}
