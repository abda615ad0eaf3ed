package com.lorvonix.lib.voice.widget;

import android.content.Context;

/** Plain stand-in for the voice widget (speech recognition is a device's and is not rebuilt): it never initialises, so no dialog shows and nothing is recognised. */
public class VoiceWidgetManager {
    private static final VoiceWidgetManager INSTANCE = new VoiceWidgetManager();

    public static VoiceWidgetManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context) {
        return false;
    }

    public void initAsync(Context context) {
    }

    public void initAsync(Context context, String recordPath) {
    }

    public void showFindCargoDialog(Context context, ResultCallBack callBack, String preHintText, String hintText,
                                    int maxDuration, int minDuration) {
    }

    public void dismissDialog() {
    }

    public void close() {
    }
}
