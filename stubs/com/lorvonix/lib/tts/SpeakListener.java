package com.lorvonix.lib.tts;

/** Stand-in for the speech library's listener of one utterance. */
public interface SpeakListener {
    void onSpeakStart(String text);

    void onSpeakProgress(String text, int progress);

    void onSpeakFinish(String text);

    void onError(String text, int code, String message);
}
