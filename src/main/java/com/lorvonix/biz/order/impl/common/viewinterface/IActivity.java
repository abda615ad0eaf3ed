package com.lorvonix.biz.order.impl.common.viewinterface;

import android.content.Intent;

/**
 * The steps a page runs when it is created: read the intent, find the views, fill them, bind them.
 */
public interface IActivity {

    void initData(Intent intent);

    void initView();

    void initViewData();

    void bindView();
}
