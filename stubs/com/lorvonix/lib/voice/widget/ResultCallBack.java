package com.lorvonix.lib.voice.widget;

/** Stand-in for the voice widget's recognised text. */
public interface ResultCallBack {
    void onResult(String text);

    default void onPreCanceled() {
    }
}
