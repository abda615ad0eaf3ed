package com.lorvonix.biz.cargo.impl.common.citychooser.activity;

import android.content.Context;

/**
 * The place columns of the second picker style: the same columns as the first, the whole-city
 * entry (code -2) first among the counties, where the picker's county column looks for it.
 */
public class NormalPlaceLoaderV2 extends NormalPlaceLoader {

    public NormalPlaceLoaderV2(Context context, boolean containsCounty, boolean containsChina, boolean allFlag) {
        super(context, containsCounty, containsChina, allFlag);
    }
}
