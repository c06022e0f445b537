/*
 * Base question item that stores its question, answer and hidden-answer texts plus a list position
 * and a hide flag, leaving only askId to subclasses; the texts are filled by setters after
 * construction.
 */
package cn.valleria.discovery.ask;

public abstract class AbstractAskItem
implements AskItem
{
    /**
     * Starts true, so a new item reports its answer as hidden until setShouldHidden(false) is
     * called.
     */
    private boolean shouldHidden = true;

    private long listIndex;
    private String askText,answerText,hiddenAnswerText;

    /**
     * Only the index is set here; the three texts stay null until their setters run.
     */
    public AbstractAskItem(long index){
        listIndex = index;
    }
    public long getListIndex() {
        return listIndex;
    }

    public void setAskText(String askText) {
        this.askText = askText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public void setHiddenAnswerText(String hiddenAnswerText) {
        this.hiddenAnswerText = hiddenAnswerText;
    }

    public void setListIndex(long listIndex) {
        this.listIndex = listIndex;
    }

    @Override
    public String questionText() {
        return askText;
    }

    @Override
    public String hiddenAnswerText() {
        return hiddenAnswerText;
    }

    @Override
    public String answerText() {
        return answerText;
    }

    @Override
    public boolean shouldHidden() {
        return shouldHidden;
    }
    @Override
    public void setShouldHidden( boolean hidden ){
        shouldHidden = hidden;
    }

    /**
     * 谜题Id
     *
     * @return 唯一id
     */
    @Override
    public abstract long askId();
}
