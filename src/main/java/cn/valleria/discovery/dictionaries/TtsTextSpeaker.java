/*
 * Wraps an Android TextToSpeech engine created on the application context. onInit sets the Chinese
 * locale and the ready flag. Until then, startSpeaking only stores the latest request in
 * pendingText, which onInit then plays.
 */
package cn.valleria.discovery.dictionaries;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * TextSpeaker on the system text-to-speech engine, speaking Chinese. Text asked for before the
 * engine is ready is spoken once it is.
 */
public class TtsTextSpeaker implements TextSpeaker, TextToSpeech.OnInitListener {

    private final TextToSpeech tts;
    private boolean ready;
    /**
     * Only one request is held: a second call before init replaces the first.
     */
    private String pendingText;

    public TtsTextSpeaker(Context context) {
        tts = new TextToSpeech(context.getApplicationContext(), this);
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            return;
        }
        tts.setLanguage(Locale.CHINESE);
        ready = true;
        if (pendingText != null) {
            startSpeaking(pendingText);
            pendingText = null;
        }
    }

    @Override
    public void startSpeaking(String text) {
        if (!ready) {
            pendingText = text;
            return;
        }
        // QUEUE_FLUSH cuts off whatever is playing, so each call replaces the prior utterance.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "TtsTextSpeaker");
    }

    @Override
    public void stopSpeaking() {
        pendingText = null;
        if (ready) {
            tts.stop();
        }
    }

    @Override
    public boolean isSpeaking() {
        // Counts a held request as speaking even before the engine is ready.
        return pendingText != null || (ready && tts.isSpeaking());
    }
}
