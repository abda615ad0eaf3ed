/*
 * Serializable layout values for a row. The constructors set only marginRight, or marginRight and
 * marginLeft, and leave every other field at its default.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import java.io.Serializable;

public class RowStyle implements Serializable {

    public int orientation;
    public int gravity;
    /**
     * Boxed, so it stays null when never assigned, unlike the int fields, which start at 0.
     */
    public Integer layoutGravity;
    public int width;
    public int height;
    public int marginLeft;
    public int marginTop;
    public int marginRight;

    public int offsetLeft;
    public int offsetTop;
    public int offsetRight;
    public int offsetDown;

    public RowStyle(int marginRight) {
        this.marginRight = marginRight;
    }

    public RowStyle(int marginRight, int marginLeft) {
        this.marginRight = marginRight;
        this.marginLeft = marginLeft;
    }
}
