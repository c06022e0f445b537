/*
 * Id, question and answer that BrainAskItem reads from a stored record.
 */
package cn.valleria.discovery.ask;

public interface BrainEntity {
    long getBId();
    String getQuestion();
    String getAnswer();
}
