/*
 * Shows the review details of one car sticker upload record. The caller builds the intent with
 * makeIntent, which stores the record id under KEY_RECORD_ID. initData reads the id back, initView
 * binds the title bar and container, and initViewData creates the presenter and asks it for the
 * record's detail. initViewData uses recordId and mTitleBar, so it relies on initData and initView
 * having run first. The presenter answers through onDetailGot, which fills the container with one
 * review item per sticker wrapper.
 */
package com.lorvonix.biz.order.impl.driver.carsticker.reviewSticker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.fentadex.logistics.common.uis.widgets.XwTitlebar;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.mvp.AbsMvpBaseActivity;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.driver.carsticker.net.model.CarStickerWrapper;
import com.lorvonix.biz.order.impl.driver.carsticker.reviewSticker.mvp.StickerReviewContract;
import com.lorvonix.biz.order.impl.driver.carsticker.reviewSticker.mvp.StickerReviewPresenter;
import com.lorvonix.biz.order.impl.driver.carsticker.uploadsticker.TradeStickerItemReview;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.List;

public class CarStickerReviewActivity extends AbsMvpBaseActivity implements StickerReviewContract.View {
    public static final String PAGE_NAME = "look_carsticker";
    private static final String KEY_RECORD_ID = "record_id";

    private String recordId;

    private XwTitlebar mTitleBar;
    private LinearLayout llCarSticker;

    private StickerReviewContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The light theme is applied before super.onCreate so it is in place when the base
        // activity builds its content.
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_car_sticker_review;
    }

    public static Intent makeIntent(Context context, String recordId) {
        Intent intent = new Intent(context, CarStickerReviewActivity.class);
        intent.putExtra(KEY_RECORD_ID, recordId);
        return intent;
    }

    @Override
    public void initData(Intent intent) {
        // Without extras recordId stays null, and that null is still passed to getStickerDetail.
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            recordId = bundle.getString(KEY_RECORD_ID);
        }
    }

    @Override
    public void initView() {

        mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.setLeftBack(this);
        llCarSticker = findViewById(R.id.ll_car_sticker);
        // Logs a page view under PAGE_NAME each time the views are bound.
        YmmLogger
                .commonLog()
                .page(PAGE_NAME)
                .elementPageView()
                .view()
                .enqueue();
    }

    @Override
    public void initViewData() {
        // The presenter gets this activity as its view, so its results come back through
        // onDetailGot.
        mPresenter = new StickerReviewPresenter(this);
        mTitleBar.setTitle(getString(R.string.order_sticker_upload_title));
        mPresenter.getStickerDetail(recordId);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onDetailGot(List<CarStickerWrapper> list) {
        // A null or empty list returns early and leaves any earlier items on screen.
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        // Old items are removed first, so a repeated callback replaces the stickers instead of
        // appending duplicates.
        llCarSticker.removeAllViews();
        for (CarStickerWrapper wrapper : list) {
            TradeStickerItemReview itemReview = new TradeStickerItemReview(this);
            itemReview.setSticker(wrapper);
            llCarSticker.addView(itemReview);
        }
    }
}
