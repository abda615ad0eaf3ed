package com.lorvonix.pulgin.cargo.common.biz.lib.mvp;

import android.content.Intent;

/**
 * The steps a page runs when it is created: its views, its data from the intent, then the data
 * shown in the views.
 */
public interface IActivity {

    void bindView();

    void initView();

    void initData(Intent intent);

    void initViewData();
}
