/*
 * Id, proverb text and meaning that ProverbAskItem reads from a stored record.
 */
package cn.valleria.discovery.ask;

public interface ProverbEntity {
    long getPId();
    String getProverb();
    String getMeaning();
}
