package com.lorvonix.lib.tts;

import android.media.AudioAttributes;
import android.util.Log;

/**
 * Plain stand-in for the speech library's speaker of one scene (the speech engine is a device's and
 * is not rebuilt): the text is logged and the utterance finishes at once.
 */
public class Speaker {
    private final String scene;
    private AudioAttributes audioAttributes;

    Speaker(String scene) {
        this.scene = scene;
    }

    public void setAudioAttributes(AudioAttributes audioAttributes) {
        this.audioAttributes = audioAttributes;
    }

    public void speak(String text, SpeakListenerCompat listener) {
        Log.i("Speaker", scene + " says: " + text);
        if (listener != null) {
            listener.onSpeakStart(this, text);
            listener.onSpeakFinish(this, text);
        }
    }
}
