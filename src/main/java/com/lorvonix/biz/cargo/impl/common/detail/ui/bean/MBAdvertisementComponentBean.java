package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

/**
 * An advertisement banner of the detail list; it carries the same data as the image advertisement
 * and is drawn the same way.
 */
public class MBAdvertisementComponentBean extends MBImageAdvertisementComponentBean {
    @Override
    public int getViewType() {
        return 105;
    }
}
