package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;

/**
 * The advertisement banner of the detail list, drawn as an image advertisement.
 */
public class MBAdvertisementComponent extends MBImageAdvertisementComponent {

    public MBAdvertisementComponent(Context context) {
        super(context);
    }
}
