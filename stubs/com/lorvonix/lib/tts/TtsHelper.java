package com.lorvonix.lib.tts;

/** Stand-in for the speech library's entry: the default speaker and one speaker per scene. */
public enum TtsHelper {
    INSTANCE;

    private final Speaker defaultSpeaker = new Speaker("default");

    public boolean isTtsEnable() {
        return true;
    }

    public Speaker fork(String scene, int bufferSize) {
        return new Speaker(scene);
    }

    public void speak(String text) {
        defaultSpeaker.speak(text, null);
    }

    public void speak(String text, SpeakListener listener) {
        defaultSpeaker.speak(text, new SpeakListenerCompat() {
            @Override
            public void onSpeakStart(Speaker speaker, String spoken) {
                listener.onSpeakStart(spoken);
            }

            @Override
            public void onSpeakFinish(Speaker speaker, String spoken) {
                listener.onSpeakFinish(spoken);
            }
        });
    }

    public void stop() {
    }
}
