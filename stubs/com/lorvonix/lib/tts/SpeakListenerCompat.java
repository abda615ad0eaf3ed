package com.lorvonix.lib.tts;

/** Stand-in for the speech library's listener of one utterance of a Speaker; each event is optional. */
public abstract class SpeakListenerCompat {
    public void onSpeakStart(Speaker speaker, String text) {
    }

    public void onSpeakFinish(Speaker speaker, String text) {
    }

    public void onError(Speaker speaker, String text, int code, String message) {
    }
}
