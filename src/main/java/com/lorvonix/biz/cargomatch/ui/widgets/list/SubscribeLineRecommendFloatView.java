/*
 * Shows a dismissible bubble that recommends one subscription route, as a small arrow above a row
 * holding a dark text label with a close button laid over its right end. refresh stores the page
 * name and requests recommended lines for a scene. The bubble becomes visible only when the
 * response has both loading and unloading places, and it is hidden otherwise. Tapping the text
 * hides the bubble and passes both place lists to the listener, while the close button only hides
 * it. Each tap and each exposure is tracked under the stored page name, with a region looked up
 * from that name.
 */
package com.lorvonix.biz.cargomatch.ui.widgets.list;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.response.BizObjResponse;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeUtils;
import com.lorvonix.biz.cargomatch.model.subscribe.AddSubscribeRecommendReq;
import com.lorvonix.biz.cargomatch.model.subscribe.AddSubscribeRecommendResp;
import com.lorvonix.biz.cargomatch.restapi.CMApi;
import com.lorvonix.biz.order.impl.common.utils.DrawableUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.util.DensityUtil;

import java.util.List;

public class SubscribeLineRecommendFloatView extends LinearLayout {
    private final TextView mHintTv;
    private ImageView mCloseIv;
    private final ImageView mArrowIv;
    /**
     * Set by refresh; when null or empty, no tracking event is sent and getRegion returns an empty
     * string.
     */
    private String mPageName;
    /**
     * May be null, in which case tapping the text only hides the bubble.
     */
    private OnLineClickListener listener;

    public void setOnLineListener(OnLineClickListener listener) {
        this.listener = listener;
    }

    public SubscribeLineRecommendFloatView(Context context) {
        this(context, null);
    }

    public SubscribeLineRecommendFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeLineRecommendFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(238386);
        setOrientation(VERTICAL);

        // 气泡箭头
        mArrowIv = new ImageView(getContext());
        // The 42dp width with 30dp left padding leaves 12dp on the right for the triangle.
        mArrowIv.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(),42),DensityUtil.dip2px(getContext(),5)));
        mArrowIv.setPadding(DensityUtil.dip2px(getContext(),30),0,0,0);
        mArrowIv.setImageResource(R.drawable.icon_black_triangle);
        addView(mArrowIv);

        // 文字
        FrameLayout mHintLl = new FrameLayout(getContext());
        mHintLl.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(getContext(), 30)));
        mHintTv = new TextView(getContext());
        mHintTv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Translucent black rounded background behind the white text.
        mHintTv.setBackground(DrawableUtil.getGradientDrawable(0xcc000000, 5));
        // The 30dp right padding keeps the text out from under the close icon, which is drawn near
        // the label's right end.
        mHintTv.setPadding(DensityUtil.dip2px(getContext(), 10), 0, DensityUtil.dip2px(getContext(), 30), 0);
        mHintTv.setTextSize(14);
        mHintTv.setMaxLines(1);
        mHintTv.setEllipsize(TextUtils.TruncateAt.END);
        mHintTv.setTextColor(Color.WHITE);
        mHintTv.setGravity(Gravity.CENTER);
        mHintLl.addView(mHintTv);

        // 关闭按钮
        mCloseIv = new ImageView(getContext());
        // The 40x30dp tap area with padding 20/10/10/10 leaves a 10x10dp icon at its right edge,
        // so most of the button is padding.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtil.dip2px(getContext(),40),DensityUtil.dip2px(getContext(),30));
        layoutParams.gravity = Gravity.RIGHT;
        mCloseIv.setLayoutParams(layoutParams);
        mCloseIv.setPadding(DensityUtil.dip2px(getContext(),20),DensityUtil.dip2px(getContext(),10),DensityUtil.dip2px(getContext(),10),DensityUtil.dip2px(getContext(),10));
        mCloseIv.setImageResource(R.drawable.icon_remark_close);

        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(238382);
                if (!TextUtils.isEmpty(mPageName)) {
                    CMModuleHelper.getTracker().tap(mPageName, "subscribe_line_close")
                            .region(getRegion()).track();
                }
                // Hides the whole bubble, arrow included, not just the label.
                setVisibility(GONE);
                AppMethodBeat.o(238382);
            }
        });
        mHintLl.addView(mCloseIv);

        addView(mHintLl);
        AppMethodBeat.o(238386);
    }

    public void refresh(String pageName,String sceneName) {
        AppMethodBeat.i(238387);
        mPageName = pageName;
        AddSubscribeRecommendReq req = new AddSubscribeRecommendReq();
        req.setSceneName(sceneName);
        ((CMApi) CMModuleHelper.getNetwork().getService(CMApi.class)).getRecommendLines(req).enqueue(new BizSafeCallback<BizObjResponse<AddSubscribeRecommendResp>>(getContext()) {
            @Override
            public void onBizSuccess(BizObjResponse<AddSubscribeRecommendResp> response) {
                AppMethodBeat.i(238383);
                // A reply without data hides the bubble instead of keeping an older
                // recommendation.
                if (response.getData() == null) {
                    setVisibility(GONE);
                    AppMethodBeat.o(238383);
                    return;
                }
                onGetResult(response.getData());
                AppMethodBeat.o(238383);
            }
        });
        AppMethodBeat.o(238387);
    }

    private void onGetResult(AddSubscribeRecommendResp data) {
        AppMethodBeat.i(238388);
        // Both place lists must be non-empty; one empty side hides the bubble.
        if (CollectionUtil.isEmpty(data.getRecommendedLoadingPlace()) || CollectionUtil.isEmpty(data.getRecommendedUnloadingPlace())) {
            setVisibility(GONE);
        } else {
            if (!TextUtils.isEmpty(mPageName)) {
                CMModuleHelper.getTracker().exposure(mPageName, "subscribe_line_view")
                        .region(getRegion()).track();
            }
            setVisibility(VISIBLE);
            // The label is limited to one line and ends in an ellipsis, so a long route is cut off
            // at its end.
            mHintTv.setText("推荐：" + SubscribeUtils.formatLine(getContext(),data.getRecommendedLoadingPlace(),data.getRecommendedUnloadingPlace()));
            // The listener is replaced on each result, so a tap reports the place lists from the
            // latest response.
            mHintTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(238385);
                    // Hidden before the listener runs, so the bubble is gone even when no listener
                    // is set.
                    setVisibility(GONE);
                    if (!TextUtils.isEmpty(mPageName)) {
                        CMModuleHelper.getTracker().tap(mPageName, "subscribe_line")
                                .region(getRegion()).track();
                    }
                    if (listener == null) {
                        AppMethodBeat.o(238385);
                        return;
                    }
                    listener.onClicked(data.getRecommendedLoadingPlace(),data.getRecommendedUnloadingPlace());
                    AppMethodBeat.o(238385);
                }
            });
        }
        AppMethodBeat.o(238388);
    }

    /**
     * Maps "add_subscribe" to "routeInput", "subscribe_hall" to "routeInfo", and any other page
     * name to an empty string.
     */
    private String getRegion() {
        AppMethodBeat.i(238389);
        if ("add_subscribe".equals(mPageName)) {
            String subscribe_before_find = "routeInput";
            AppMethodBeat.o(238389);
            return subscribe_before_find;
        } else if ("subscribe_hall".equals(mPageName)) {
            String time_line = "routeInfo";
            AppMethodBeat.o(238389);
            return time_line;
        }
        String str = "";
        AppMethodBeat.o(238389);
        return str;
    }

    /**
     * Receives the recommended loading and unloading place lists when the label is tapped.
     */
    public interface OnLineClickListener {
        void onClicked(List<String> loadPlace, List<String> unloadPlace);
    }
}
