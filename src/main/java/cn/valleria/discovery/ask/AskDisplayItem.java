/*
 * Contract the adapter uses to draw one entry and toggle its answer.
 */
package cn.valleria.discovery.ask;

public interface AskDisplayItem {
    long getItemId();
    String getTitle();
    String getAnswer();
    String getHiddenLabel();
    void setVisible(boolean visible);
    boolean isVisible();
}
