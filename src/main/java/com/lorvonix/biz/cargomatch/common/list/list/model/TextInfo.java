package com.lorvonix.biz.cargomatch.common.list.list.model;

import android.graphics.Typeface;

/**
 * One line of the empty view: its text, and the size (sp), colour and typeface it is shown in.
 * A size of 0 and a null colour or typeface keep the view's own.
 */
public class TextInfo {
    public String text;
    public float textSize;
    public String textColor;
    public Typeface typeface;

    public TextInfo(String text) {
        this.text = text;
    }

    public TextInfo(String text, float textSize, String textColor, Typeface typeface) {
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
        this.typeface = typeface;
    }
}
