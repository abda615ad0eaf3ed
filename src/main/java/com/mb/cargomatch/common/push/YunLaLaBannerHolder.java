/*
 * Renders a YunLaLaBanner into the banner layout and wires its gestures. The holder caches views
 * in initViews, attaches swipe-up and click handlers in initEvent, and fills text, address rows,
 * the promotion image and up to two countdown timers in initData. The handlers read the
 * yunLaLaBanner field that initData stores, so a click or swipe relies on initData having run
 * first. Errors parsing the color or the timer JSON are caught, so the rest of the banner still
 * shows.
 */
package com.mb.cargomatch.common.push;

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

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.common.cargo.ui.ShortDistanceTimerView;
import com.mb.cargomatch.common.cargo.ui.ShortFamiliarTimerView;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortCargoTimer;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFamiliarTimer;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.mb.cargomatch.common.utils.ShapeUtils;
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
    private ImageView mPushIv;
    private TextView tvTruckInfo;
    private TextView freight;
    private TextView tvCargoTag;
    private TextView tvCargoDistance;
    private LinearLayout addressLayout;
    private LinearLayout llCargoInfo;
    /**
     * The last bound banner, set by initData and read later by the click and swipe handlers.
     */
    private YunLaLaBanner yunLaLaBanner;
    private FrameLayout timerContainer;
    private ShortFamiliarTimerView mShortFamiliarTimerView;
    /**
     * Created anew in each initData that has short cargo timer data, unlike the familiar timer
     * view, which is found in the layout.
     */
    private ShortDistanceTimerView mShortTimerView;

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
        mShortFamiliarTimerView = view.findViewById(R.id.short_familiar_timer_view);

        // A view report is sent each time initViews runs, before any data is bound.
        YunLaLaReport.reportView();
    }

    @Override
    public void initEvent(final IBannerView view, final Context context) {
        //上滑消失
        layout_2.setOnTouchToTopListener(new CustomLinearLayout.onTouchToTopListener() {
            @Override
            public void onTouchToTop() {
                // Swiping up reports the cargo ID and then hides the banner through the banner
                // view.
                YunLaLaReport.scroll(yunLaLaBanner.cargoId);
                view.hide();
            }
        });
        //跳转详情页
        layout_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YunLaLaReport.reportClick(yunLaLaBanner.cargoId);
                // A non-empty schema wins; otherwise the cargo detail page is opened from the
                // cargo ID, using the plugin context rather than the handler's context.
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
        // Stored first so the handlers from initEvent act on this banner.
        this.yunLaLaBanner = yunLaLaBanner;

        // Color.parseColor throws on a null or malformed color; the throw is caught here and
        // leaves the cargo info background as it was.
        try {
            int titleDp3 = ConvertUtil.dp2px(3f);
            Drawable drawable = ShapeUtils.getRoundRectDrawable(titleDp3, Color.parseColor(yunLaLaBanner.titleBgColor), true, 0);
            llCargoInfo.setBackground(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each of these views is hidden when its text is empty; see setText.
        setText(tvCargoInfo, yunLaLaBanner.cargoDescription);
        setText(tvTruckInfo, yunLaLaBanner.truckDescription);
        setText(freight, yunLaLaBanner.freight);
        setText(tvCargoTag, yunLaLaBanner.cargoTag);
        setText(tvCargoDistance, yunLaLaBanner.loadDistance);

        if (CollectionUtil.isNotEmpty(yunLaLaBanner.addressItems)) {
            int count = yunLaLaBanner.addressItems.size();

            // Old rows are removed first so binding again does not stack rows from the earlier
            // banner; with an empty or null address list the old rows stay in place.
            if (addressLayout != null && addressLayout.getChildCount() > 0) {
                addressLayout.removeAllViews();
            }

            for (int i = 0; i < count; i++) {
                YunLaLaBanner.AddressItem addressItem = yunLaLaBanner.addressItems.get(i);
                View convertView = View.inflate(PluginCargoContextUtil.get(), R.layout.item_yunlala_address, null);
                View viewPlaceholder = convertView.findViewById(R.id.view_placeholder);
                //有熟车倒计时时需要将第一个地址占位出来，否则会和它重叠
                viewPlaceholder.setVisibility(i == 0 && !TextUtils.isEmpty(yunLaLaBanner.shortFamiliarTimer) ? View.VISIBLE :
                        View.GONE);

                View topLine = convertView.findViewById(R.id.topLine);
                View bottomLine = convertView.findViewById(R.id.bottomLine);
                TextView tvAddress = convertView.findViewById(R.id.tvAddress);
                ImageView imgCircle = convertView.findViewById(R.id.imgCircle);
                // Load addresses get one circle drawable and all other addresses get the other,
                // chosen by isLoad.
                imgCircle.setImageDrawable(PluginCargoContextUtil.get()
                        .getResources()
                        .getDrawable(addressItem.isLoad() ? R.drawable.bg_color_1996fa_circle : R.drawable.bg_color_ff5a00_circle));
                // The connecting lines stop at the ends: with three addresses the first row hides
                // its top line, the last hides its bottom line and the middle row shows both; a
                // single address hides both.
                topLine.setVisibility(i == 0 ? View.INVISIBLE : View.VISIBLE);
                bottomLine.setVisibility(i == count - 1 ? View.INVISIBLE : View.VISIBLE);
                // A null address is shown as empty text.
                tvAddress.setText(TextUtils.isEmpty(addressItem.address) ? "" : addressItem.address);
                addressLayout.addView(convertView);
            }
        }

        //推广中的图片
        if (!TextUtils.isEmpty(yunLaLaBanner.popularizeImgV2)) {
            // Reached only when popularizeImgV2 is non-empty; otherwise the image view is hidden.
            mPushIv.setVisibility(View.VISIBLE);
            ImageLoader.with(PluginCargoContextUtil.get()).load(yunLaLaBanner.popularizeImgV2).into(mPushIv);
        } else {
            mPushIv.setVisibility(View.GONE);
        }

        try {
            if (!TextUtils.isEmpty(yunLaLaBanner.shortCargoTimer)) {
                timerContainer.setVisibility(View.VISIBLE);
                // Any timer from an earlier bind is removed, so the container holds only the new
                // view.
                if (timerContainer.getChildCount() > 0) {
                    timerContainer.removeAllViews();
                }
                mShortTimerView = new ShortDistanceTimerView(PluginCargoContextUtil.get());
                mShortTimerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                // A parse failure throws into the catch below, which hides the container.
                final ShortCargoTimer timerData = JsonUtils.fromJson(yunLaLaBanner.shortCargoTimer, ShortCargoTimer.class);
                Ymmlog.i("shortCargoTimer-push", yunLaLaBanner.shortCargoTimer);
                // The data is applied with false now and again with true from onTimerViewAttach
                // once the view is attached.
                mShortTimerView.setData(timerData, false);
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
                        mShortTimerView.setData(timerData, true);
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

        try {
            // This view comes from the layout and is reused across binds, and it is hidden when
            // the string is empty. If parsing throws, the catch only logs, so the view keeps
            // whatever visibility it had.
            if (TextUtils.isEmpty(yunLaLaBanner.shortFamiliarTimer)) {
                mShortFamiliarTimerView.setVisibility(View.GONE);
            } else {
                final ShortFamiliarTimer timerData = JsonUtils.fromJson(yunLaLaBanner.shortFamiliarTimer, ShortFamiliarTimer.class);
                Ymmlog.i("Yulala-shortFamiliarTimer-setWidgetContent", yunLaLaBanner.shortFamiliarTimer);
                mShortFamiliarTimerView.setVisibility(View.VISIBLE);
                mShortFamiliarTimerView.setData(timerData, false);
                mShortFamiliarTimerView.setOnCountDownListener(new ShortFamiliarTimerView.OnCountDownListener() {
                    @Override
                    public void onCountDownFinish() {
                    }

                    @Override
                    public void onTimerViewAttach() {
                        mShortFamiliarTimerView.setData(timerData, true);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Null views are ignored; empty or null text hides the view and any other text shows it, so a
     * rebound banner can show views that were hidden earlier.
     */
    private void setText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    @Override
    public String getViewViewType() {
        // Returns the same view type for every banner this holder renders.
        return "shortdistance";
    }
}
