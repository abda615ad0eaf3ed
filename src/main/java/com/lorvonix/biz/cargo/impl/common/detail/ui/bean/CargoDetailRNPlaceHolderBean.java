package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

/**
 * Empty item at the bottom of the detail list that keeps room for the bottom bar.
 */
public class CargoDetailRNPlaceHolderBean implements IMBComponentBean {
    public static final int type = 201;

    private int height;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public boolean isGrayForDialWindow() {
        return false;
    }
}
