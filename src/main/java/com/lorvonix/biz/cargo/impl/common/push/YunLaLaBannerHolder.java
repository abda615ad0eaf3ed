/*
 * Shows a push banner for a cargo offer inside the app and fills it from a YunLaLaBanner model.
 * initViews finds the child views once and reports an exposure. initEvent wires swipe-up-to-hide
 * and tap-to-open. initData binds the texts, the address rows, a promo image and two optional
 * countdown timers that it parses from JSON strings. initData writes to the views found in
 * initViews, so it needs initViews to have run first. The listeners read the banner that initData
 * stores, so initData must run before the first touch or click.
 */
package com.lorvonix.biz.cargo.impl.common.push;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.ShapeUtils;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.ShortDistanceTimerView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.ShortFamiliarTimerView;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortCargoTimer;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFamiliarTimer;
import com.lorvonix.lib.appbanner.BannerHolder;
import com.lorvonix.lib.appbanner.CustomLinearLayout;
import com.lorvonix.lib.appbanner.IBannerView;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.JsonUtils;

public class YunLaLaBannerHolder extends BannerHolder<YunLaLaBanner> {
    private CustomLinearLayout layout_2;
    private TextView tvCargoInfo;
    private TextView tvTruckInfo;
    private TextView freight;
    private LinearLayout llCargoInfo;
    private TextView tvCargoTag;
    private TextView tvCargoDistance;
    private LinearLayout addressLayout;
    private ImageView mPushIv;
    private ShortDistanceTimerView mShortTimerView;
    private FrameLayout timerContainer;
    private ShortFamiliarTimerView mShortFamiliarTimerView;

    /**
     * Banner from the latest initData call. Both listeners set in initEvent read it when they
     * fire, so a click always uses the most recently bound cargo.
     */
    private YunLaLaBanner yunLaLaBanner;

    @Override
    public int getLayoutId() {
        return R.layout.layout_yunlala_banner;
    }

    @Override
    public void initViews(View view) {
        layout_2 = view.findViewById(R.id.root);
        tvCargoInfo = view.findViewById(R.id.tvCargoInfo);
        llCargoInfo = view.findViewById(R.id.cargoInfo);
        tvTruckInfo = view.findViewById(R.id.tvTruckInfo);
        freight = view.findViewById(R.id.freight);
        tvCargoTag = view.findViewById(R.id.tvCargoTag);
        tvCargoDistance = view.findViewById(R.id.tvCargoDistance);
        addressLayout = view.findViewById(R.id.addressLayout);
        mPushIv = view.findViewById(R.id.iv_push);
        timerContainer = view.findViewById(R.id.timer_short_distance);
        //短顺路计时组件
        mShortFamiliarTimerView = view.findViewById(R.id.short_familiar_timer_view);

        // Exposure is reported here, once per view setup, not on each initData call.
        YunLaLaReport.reportView();
    }

    @Override
    public void initEvent(IBannerView bannerView, Context context) {
        // Swiping the banner to the top reports a scroll event with the cargo id, then hides the
        // banner through the IBannerView passed in.
        layout_2.setOnTouchToTopListener(new CustomLinearLayout.onTouchToTopListener() {
            @Override
            public void onTouchToTop() {
                YunLaLaReport.scroll(yunLaLaBanner.cargoId);
                bannerView.hide();
            }
        });

        layout_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YunLaLaReport.reportClick(yunLaLaBanner.cargoId);
                if (!TextUtils.isEmpty(yunLaLaBanner.schema)) {
                    IntentUtil.start(context, yunLaLaBanner.schema);
                } else {
                    IntentUtil.start(PluginCargoContextUtil.get(), "ymm://view/cargo?cargoid=" + yunLaLaBanner.cargoId);
                }
            }
        });
    }

    @Override
    public void initData(YunLaLaBanner yunLaLaBanner) {
        this.yunLaLaBanner = yunLaLaBanner;
        //设置背景
        try {
            // The background is a rounded rect with a 3dp radius, filled with titleBgColor. If
            // Color.parseColor throws on a malformed color, the catch keeps the current background
            // and binding goes on.
            Drawable drawable = ShapeUtils.getRoundRectDrawable(ConvertUtil.dp2px(3.0F), Color.parseColor(yunLaLaBanner.titleBgColor), true, 0);
            llCargoInfo.setBackground(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //货主描述和车型描述
        setText(tvCargoInfo, yunLaLaBanner.cargoDescription);
        setText(tvTruckInfo, yunLaLaBanner.truckDescription);
        setText(freight, yunLaLaBanner.freight);
        //标签和距离
        setText(tvCargoTag, yunLaLaBanner.cargoTag);
        setText(tvCargoDistance, yunLaLaBanner.loadDistance);

        //地址信息
        if (CollectionUtil.isNotEmpty(yunLaLaBanner.addressItems)) {
            // Old rows are cleared before the rebuild so that binding again does not append
            // duplicate addresses.
            int size = yunLaLaBanner.addressItems.size();
            if (addressLayout != null && addressLayout.getChildCount() > 0) {
                addressLayout.removeAllViews();
            }

            for (int i = 0; i < size; i++) {
                YunLaLaBanner.AddressItem addressItem = yunLaLaBanner.addressItems.get(i);
                View dataV = View.inflate(PluginCargoContextUtil.get(), R.layout.item_yunlala_address, null);
                View placeholderView = dataV.findViewById(R.id.view_placeholder);
                // The placeholder shows only on the first row, and only when shortFamiliarTimer is
                // non-empty. The familiar timer view below uses the same condition.
                placeholderView.setVisibility(i == 0 && !TextUtils.isEmpty(yunLaLaBanner.shortFamiliarTimer) ? View.VISIBLE : View.GONE);
                View topLine = dataV.findViewById(R.id.topLine);
                View bottomLine = dataV.findViewById(R.id.bottomLine);
                TextView tvAddress = dataV.findViewById(R.id.tvAddress);
                ImageView imgCircle = dataV.findViewById(R.id.imgCircle);
                // Load points get one circle drawable and all other points get another.
                imgCircle.setImageDrawable(PluginCargoContextUtil.get().getResources().getDrawable(addressItem.isLoad() ? R.drawable.bg_color_1996fa_circle : R.drawable.bg_color_ff5a00_circle));

                // The first row hides its top line and the last row hides its bottom line.
                // INVISIBLE keeps the row size the same. With 3 items, row 0 has only a bottom
                // line, row 1 has both lines and row 2 has only a top line. With 1 item, both
                // lines are hidden.
                topLine.setVisibility(i == 0 ? View.INVISIBLE : View.VISIBLE);
                bottomLine.setVisibility(i == size - 1 ? View.INVISIBLE : View.VISIBLE);
                tvAddress.setText(TextUtils.isEmpty(addressItem.address)?"":addressItem.address);

                addressLayout.addView(dataV);
            }
        }

        // The promo image shows only when its URL is non-empty. Otherwise the view is removed from
        // the layout.
        if (!TextUtils.isEmpty(yunLaLaBanner.popularizeImgV2)) {
            mPushIv.setVisibility(View.VISIBLE);
            ImageLoader.with(PluginCargoContextUtil.get()).load(yunLaLaBanner.popularizeImgV2).into(mPushIv);
        } else {
            mPushIv.setVisibility(View.GONE);
        }

        //短顺路计时器
        try {
            if (!TextUtils.isEmpty(yunLaLaBanner.shortCargoTimer)) {
                //设置倒计时
                timerContainer.setVisibility(View.VISIBLE);

                // Any timer view from an earlier bind is removed, so the container holds at most
                // the one view created below.
                if (timerContainer.getChildCount() > 0) {
                    timerContainer.removeAllViews();
                }

                // A new timer view is created on every bind, and the field points to the latest
                // one.
                mShortTimerView = new ShortDistanceTimerView(PluginCargoContextUtil.get());
                mShortTimerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                // If the JSON fails to parse, or any later step here throws, the catch hides the
                // whole timer container.
                final ShortCargoTimer shortCargoTimer = JsonUtils.fromJson(yunLaLaBanner.shortCargoTimer, ShortCargoTimer.class);
                Ymmlog.i("shortCargoTimer-push", yunLaLaBanner.shortCargoTimer);

                // Data is set with false now and set again with true from onTimerViewAttach. The
                // listener captures the same parsed timer object.
                mShortTimerView.setData(shortCargoTimer, false);

                mShortTimerView.setOnCountDownListener(new ShortDistanceTimerView.OnCountDownListener() {
                    @Override
                    public void onCountDownFinish() {
                        mShortTimerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 1000);
                    }

                    @Override
                    public void onTimerViewAttach() {
                        mShortTimerView.setData(shortCargoTimer, true);
                    }
                });
                timerContainer.addView(mShortTimerView);
            } else {
                timerContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            timerContainer.setVisibility(View.GONE);
        }

        //短顺路
        try {
            // This timer view is reused from the layout and is not recreated. Unlike the block
            // above, the catch here only logs, so the view keeps whatever visibility it had
            // before.
            if (TextUtils.isEmpty(yunLaLaBanner.shortFamiliarTimer)) {
                mShortFamiliarTimerView.setVisibility(View.GONE);
            } else {
                ShortFamiliarTimer timerData = JsonUtils.fromJson(yunLaLaBanner.shortFamiliarTimer, ShortFamiliarTimer.class);
                Ymmlog.i("Yulala-shortFamiliarTimer-setWidgetContent",yunLaLaBanner.shortFamiliarTimer);
                mShortFamiliarTimerView.setVisibility(View.VISIBLE);
                mShortFamiliarTimerView.setData(timerData,false);
                mShortFamiliarTimerView.setOnCountDownListener(new ShortFamiliarTimerView.OnCountDownListener() {
                    @Override
                    public void onCountDownFinish() {

                    }

                    @Override
                    public void onTimerViewAttach() {
                        mShortFamiliarTimerView.setData(timerData,true);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the view is null. A null or empty value hides the view with GONE.
     * Otherwise the view is shown and the text is set.
     */
    private void setText(TextView textView, String value) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(value);
        }
    }

    @Override
    public String getViewViewType() {
        // The fixed type key this holder returns to its BannerHolder base.
        return "shortdistance";
    }
}
