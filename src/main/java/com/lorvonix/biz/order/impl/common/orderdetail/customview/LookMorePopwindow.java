/*
 * Builds a full-screen popup that shows one of two panels from a shared layout. One is a
 * goods-detail panel with up to four title/content sections; the other is an order-record panel
 * with one OrderRecordItemView per status entry. The constructor used picks the panel. Each init
 * method sizes the window to the display, inflates the layout, hides the other panel and fills its
 * own from the given list. show opens the popup with a slide-in and a backdrop that dims to
 * half-black, or dismisses it at once if already open; the close button plays the reverse
 * animation and dismisses when the fade ends.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.orderdetail.model.GoodsDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.StatusList;
import com.lorvonix.biz.order.impl.consignor.orderdetail.ui.activity.ConsignorOrderDetailActivityDynamic;
import com.lorvonix.biz.order.impl.driver.orderdetail.ui.activity.DriverOrderDetailActivityDynamic;

import java.util.List;

public class LookMorePopwindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private int mHeight;
    private int mWidth;
    /**
     * Kept because enter and exit look up the animated content and backdrop views inside it after
     * setup.
     */
    private View mContentView;
    /**
     * These goods-detail views are only looked up by initGoodsDetailView; the record panel never
     * assigns them.
     */
    private LinearLayout ll_more_detail_item;
    private TextView tv_title;
    private TextView tv_truck_title;
    private TextView tv_truck_info;
    private TextView tv_cargo_title;
    private TextView tv_cargo_info;
    private TextView tv_loading_title;
    private TextView tv_loading_info;
    private TextView tv_note_other_title;
    private TextView tv_note_other_info;

    /**
     * Read by position, not by kind: index 0 fills the truck section, 1 cargo, 2 loading, 3 notes,
     * and entries past index 3 are never read.
     */
    private List<GoodsDetailItem> mGoodsDetail;

    private LinearLayout ll_track_detail;
    private LinearLayout ll_goods_detail;
    private LinearLayout ll_extra_info;
    private LinearLayout ll_description;

    /**
     * Only looked up by initOrderRecordView.
     */
    private ScrollView sl_more_detail_record_item;
    private LinearLayout ll_more_detail_record_item;
    private List<StatusList> mStatusList;


    /**
     * Builds the goods-detail panel from the given items.
     */
    public LookMorePopwindow(Context context, List<GoodsDetailItem> goodsDetailItems) {
        this.mContext = context;
        this.mGoodsDetail = goodsDetailItems;

        initGoodsDetailView();
    }

    /**
     * Both activity-typed constructors build the order-record panel; they differ only in the
     * declared type of the context.
     */
    public LookMorePopwindow(ConsignorOrderDetailActivityDynamic context, List<StatusList> mStatusList) {
        this.mContext = context;
        this.mStatusList = mStatusList;

        initOrderRecordView();
    }

    public LookMorePopwindow(DriverOrderDetailActivityDynamic context, List<StatusList> mStatusList) {
        this.mContext = context;
        this.mStatusList = mStatusList;

        initOrderRecordView();
    }

    /**
     * 初始化订单记录view
     */
    private void initOrderRecordView() {
        // calWidthAndHeight must run first because it writes mWidth and mHeight, which size the
        // popup to the whole display.
        calWidthAndHeight(mContext);
        setWidth(mWidth);
        setHeight(mHeight);

        // Both panels use this one layout; the container for the other panel is hidden below.
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.look_more_popwindow, null);
        setContentView(mContentView);
        View tv_close = mContentView.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(this);
        sl_more_detail_record_item = ((ScrollView) mContentView.findViewById(R.id.sl_more_detail_record_item));
        ll_more_detail_record_item = ((LinearLayout) mContentView.findViewById(R.id.ll_more_detail_record_item));
        sl_more_detail_record_item.setVisibility(View.VISIBLE);

        // Hides the goods-detail container so only the record list shows.
        mContentView.findViewById(R.id.ll_more_detail_item).setVisibility(View.GONE);

        tv_title = ((TextView) mContentView.findViewById(R.id.tv_title));
        tv_title.setText("订单记录");
        // With a null or empty list no rows are added, and the record container stays as the
        // layout inflates it.
        if (mStatusList != null && mStatusList.size() > 0) {
            //填充数据
            fillOrderRecordData();
        }
    }

    private void fillOrderRecordData() {
        // Clearing first keeps a repeat call from adding the rows twice.
        ll_more_detail_record_item.removeAllViews();
        for (int i = 0; i < mStatusList.size(); i++) {
            // The index goes along so that OrderRecordItemView can highlight the entry at position
            // 0.
            OrderRecordItemView orderRecordActivity = new OrderRecordItemView(mContext, mStatusList.get(i), i);
            ll_more_detail_record_item.addView(orderRecordActivity);
            ll_more_detail_record_item.invalidate();

        }
    }

    /**
     * 初始化货物详情view
     */
    private void initGoodsDetailView( ) {
        calWidthAndHeight(mContext);
        setWidth(mWidth);
        setHeight(mHeight);

        mContentView = LayoutInflater.from(mContext).inflate(R.layout.look_more_popwindow, null);
        setContentView(mContentView);
        View tv_close = mContentView.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(this);
        ll_more_detail_item = ((LinearLayout) mContentView.findViewById(R.id.ll_more_detail_item));
        ll_more_detail_item.setVisibility(View.VISIBLE);

        // Hides the record list so only the goods-detail sections show.
        mContentView.findViewById(R.id.sl_more_detail_record_item).setVisibility(View.GONE);

        tv_title = ((TextView) mContentView.findViewById(R.id.tv_title));
        tv_title.setText("货物详情");
        tv_truck_title = ((TextView) mContentView.findViewById(R.id.tv_truck_title));
        tv_truck_info = ((TextView) mContentView.findViewById(R.id.tv_truck_info));
        tv_cargo_title = ((TextView) mContentView.findViewById(R.id.tv_cargo_title));
        tv_cargo_info = ((TextView) mContentView.findViewById(R.id.tv_cargo_info));
        tv_loading_title = ((TextView) mContentView.findViewById(R.id.tv_loading_title));
        tv_loading_info = ((TextView) mContentView.findViewById(R.id.tv_loading_info));
        tv_note_other_title = ((TextView) mContentView.findViewById(R.id.tv_note_other_title));
        tv_note_other_info = ((TextView) mContentView.findViewById(R.id.tv_note_other_info));
        ll_track_detail = ((LinearLayout) mContentView.findViewById(R.id.ll_track_detail));
        ll_goods_detail = ((LinearLayout) mContentView.findViewById(R.id.ll_goods_detail));
        ll_extra_info = ((LinearLayout) mContentView.findViewById(R.id.ll_extra_info));
        ll_description = ((LinearLayout) mContentView.findViewById(R.id.ll_description));

        // A null list skips filling. An empty list still reaches fillGoodsDetailData, where every
        // size check fails and all four sections are hidden.
        if (mGoodsDetail != null) {
            //填充数据
            fillGoodsDetailData();
        }
    }

    /**
     * 填充货物详情数据
     */
    private void fillGoodsDetailData() {

        //车辆详情
        if (mGoodsDetail.size() > 0 && mGoodsDetail.get(0) != null && !(TextUtils.isEmpty(mGoodsDetail.get(0).content) && TextUtils.isEmpty(mGoodsDetail.get(0).title))) {
            // Reached when item 0 exists, is non-null and has a non-empty title or content. A
            // title of "x" with empty content still shows the section, with a blank info line.
            ll_track_detail.setVisibility(View.VISIBLE);
            tv_truck_info.setVisibility(View.VISIBLE);
            tv_truck_title.setVisibility(View.VISIBLE);

            tv_truck_info.setText(mGoodsDetail.get(0).content);
            tv_truck_title.setText(mGoodsDetail.get(0).title);
        } else {
            // Any failed check hides the container and both text views, so the section takes no
            // space.
            ll_track_detail.setVisibility(View.GONE);
            tv_truck_info.setVisibility(View.GONE);
            tv_truck_title.setVisibility(View.GONE);
        }
        //货物详情
        if (mGoodsDetail.size() > 1 && mGoodsDetail.get(1) != null && !(TextUtils.isEmpty(mGoodsDetail.get(1).content) && TextUtils.isEmpty(mGoodsDetail.get(1).title))) {
            // Same rule for item 1. With a two-item list this section and the truck section can
            // show, while loading and notes are hidden.
            ll_goods_detail.setVisibility(View.VISIBLE);
            tv_cargo_info.setVisibility(View.VISIBLE);
            tv_cargo_title.setVisibility(View.VISIBLE);

            tv_cargo_info.setText(mGoodsDetail.get(1).content);
            tv_cargo_title.setText(mGoodsDetail.get(1).title);
        } else {
            ll_goods_detail.setVisibility(View.GONE);
            tv_cargo_info.setVisibility(View.GONE);
            tv_cargo_title.setVisibility(View.GONE);
        }
        //额外信息
        if (mGoodsDetail.size() > 2 && mGoodsDetail.get(2) != null && !(TextUtils.isEmpty(mGoodsDetail.get(2).content) && TextUtils.isEmpty(mGoodsDetail.get(2).title))) {
            // Same rule for item 2, which fills the loading views.
            ll_extra_info.setVisibility(View.VISIBLE);
            tv_loading_info.setVisibility(View.VISIBLE);
            tv_loading_title.setVisibility(View.VISIBLE);

            tv_loading_info.setText(mGoodsDetail.get(2).content);
            tv_loading_title.setText(mGoodsDetail.get(2).title);
        } else {
            ll_extra_info.setVisibility(View.GONE);
            tv_loading_info.setVisibility(View.GONE);
            tv_loading_title.setVisibility(View.GONE);
        }
        //备注其他
        if (mGoodsDetail.size() > 3 && mGoodsDetail.get(3) != null && !(TextUtils.isEmpty(mGoodsDetail.get(3).content) && TextUtils.isEmpty(mGoodsDetail.get(3).title))) {
            // Same rule for item 3, the last index read.
            ll_description.setVisibility(View.VISIBLE);
            tv_note_other_info.setVisibility(View.VISIBLE);
            tv_note_other_title.setVisibility(View.VISIBLE);

            tv_note_other_info.setText(mGoodsDetail.get(3).content);
            tv_note_other_title.setText(mGoodsDetail.get(3).title);
        } else {
            ll_description.setVisibility(View.GONE);
            tv_note_other_info.setVisibility(View.GONE);
            tv_note_other_title.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // Only tv_close has this listener attached, and it closes through the animated exit.
        if (v.getId() == R.id.tv_close) {
            exit();
        }
    }

    /**
     * Toggles the popup. When the popup is already open it is dismissed at once, with no exit
     * animation, unlike the close button. Gravity.LEFT with zero offsets puts the full-screen
     * window at the left edge of the window that view belongs to.
     */
    public void show(View view) {
        if (!isShowing()) {
            showAtLocation(view, Gravity.LEFT, 0, 0);
            enter();
        } else {
            dismiss();
        }
    }

    /**
     * 背景变暗动效
     */
    private void enter() {
        // setFillAfter keeps the slid-in content at the animation's final position once it ends.
        View content = mContentView.findViewById(R.id.content);
        Animation translate = AnimationUtils.loadAnimation(mContext,
                R.anim.contact_more_enter_animation);
        translate.setInterpolator(new AccelerateDecelerateInterpolator());
        translate.setFillAfter(true);
        content.startAnimation(translate);
        // The backdrop fades from transparent to half opacity over 300 ms and stays at 0.5 because
        // of setFillAfter. Its colour is set to black here, so the alpha alone controls the
        // dimming.
        AlphaAnimation alpha = new AlphaAnimation(0f, 0.5f);
        alpha.setDuration(300);
        alpha.setFillAfter(true);
        View alphaView = mContentView.findViewById(R.id.alpha);
        alphaView.setBackgroundColor(mContext.getResources().getColor(
                android.R.color.black));
        alphaView.startAnimation(alpha);
    }

    /**
     * 背景变亮动效
     */
    private void exit() {
        View content = mContentView.findViewById(R.id.content);
        Animation translate = AnimationUtils.loadAnimation(mContext,
                R.anim.contact_more_exit_animation);
        translate.setInterpolator(new AccelerateDecelerateInterpolator());
        translate.setFillAfter(true);
        content.startAnimation(translate);
        // Reverses the enter fade, from 0.5 back to transparent over 300 ms.
        AlphaAnimation alpha = new AlphaAnimation(0.5f, 0.0f);
        alpha.setDuration(300);
        alpha.setFillAfter(true);
        alpha.setInterpolator(new AccelerateInterpolator());
        View alphaView = mContentView.findViewById(R.id.alpha);
        alphaView.setBackgroundColor(mContext.getResources().getColor(
                android.R.color.black));
        alphaView.startAnimation(alpha);
        // Dismissing waits for the fade to end, so the slide-out and fade play in full before the
        // window goes.
        alpha.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }
        });
    }

    /**
     * 对宽高进行计算
     */
    private void calWidthAndHeight(Context context) {
        // Takes the default display's size in pixels: a 1080 by 2340 screen gives mWidth 1080 and
        // mHeight 2340.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mWidth = outMetrics.widthPixels;
        mHeight = outMetrics.heightPixels;
    }
}
