/*
 * Contract for a question item exposing its question, answer and hidden-answer texts, a hide flag
 * with its setter, and an id.
 */
package cn.valleria.discovery.ask;

public interface AskItem {
    public String questionText();
    public String hiddenAnswerText();
    public String answerText();
    public boolean shouldHidden();
    /**
     * 设置答案显示状态
     * @param hidden 是否隐藏答案
     */
    public void  setShouldHidden( boolean hidden );


    /**
     * 谜题Id
     * @return Id
     */
    public long askId();
}
