/*
 * Abstracts speech playback: start speaking text, stop, and query whether speaking.
 */
package cn.valleria.discovery.dictionaries;

public interface TextSpeaker {

    void startSpeaking(String text);
    void stopSpeaking();
    boolean isSpeaking();
}
