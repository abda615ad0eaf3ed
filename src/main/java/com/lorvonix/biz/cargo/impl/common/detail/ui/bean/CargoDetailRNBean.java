/*
 * List item that wraps a live View built in code, together with its height; type 200 keeps it
 * apart from the view types of the server components.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import android.view.View;

/**
 * The detail list item that holds the React Native detail view.
 */
public class CargoDetailRNBean implements IMBComponentBean {
    public static final int type = 200;

    private View contentView;
    private int height;

    public View getContentView() {
        return contentView;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Always false, so this item never asks for the gray call window.
     */
    @Override
    public boolean isGrayForDialWindow() {
        return false;
    }
}
