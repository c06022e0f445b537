/*
 * Holds the display state of an entry: title, answer, hidden-answer label, 1-based number and
 * visibility flag, each with plain accessors. Subclasses fill or lazily compute the title and
 * answer from their entity and supply getItemId.
 */
package cn.valleria.discovery.ask;

public abstract class BaseAskItem
        implements AskDisplayItem {
    private String title, answer, hiddenLabel;
    private long number; // 1-based
    /**
     * Defaults to true; both the list and the search screen overwrite it before display.
     */
    private boolean visible = true;

    public BaseAskItem(long number) {
        this.number = number;
    }

    @Override
    public String getHiddenLabel() {
        return hiddenLabel;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getAnswer() {
        return answer;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    public long getNumber() {
        return number;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHiddenLabel(String hiddenLabel) {
        this.hiddenLabel = hiddenLabel;
    }

    /**
     * The list fragment calls this after loading, because handlers create list items with number
     * 0.
     */
    public void setNumber(long number) {
        this.number = number;
    }
}
