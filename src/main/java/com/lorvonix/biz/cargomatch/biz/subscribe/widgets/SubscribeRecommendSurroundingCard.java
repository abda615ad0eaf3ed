/*
 * Shows a card of recommended routes, each with a subscribe button, under a fixed title row whose
 * text comes from server config and which has a close icon. The constructor builds the title row
 * once. Each refresh call clears the card, puts the same title row back and adds one row for each
 * recommendation that has both start and end lines, hiding the card when none qualify. Tapping a
 * row's button sends a subscribe request. On success it records a tap, shows a toast and posts a
 * refresh event, plus a sticky event carrying the task code when the response has data. The owner
 * sets what the close icon does through setCloseClickListener.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.response.BizObjResponse;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SubscribeSuccessEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeData;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineRefreshEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeUtils;
import com.lorvonix.biz.cargomatch.biz.subscribe.util.SubscribeNetHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ThreeOpenSubscribeConfig;
import com.lorvonix.biz.order.impl.common.utils.DrawableUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.util.DensityUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubscribeRecommendSurroundingCard extends LinearLayout {

    private TextView mTitleTv;
    private ImageView mCloseIv;
    /**
     * Kept as a field so refresh can put the same title row back after removeAllViews, instead of
     * rebuilding it each time.
     */
    private LinearLayout titleContainer;

    public SubscribeRecommendSurroundingCard(Context context) {
        this(context, null);
    }

    public SubscribeRecommendSurroundingCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeRecommendSurroundingCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(232713);
        // The config lookup can give null; the title text is then set to null and the row shows
        // only the close icon.
        ThreeOpenSubscribeConfig subscribeConfig = (ThreeOpenSubscribeConfig) CMModuleHelper.getConfigHelper()
                .getConfig(46020);
        setOrientation(LinearLayout.VERTICAL);
        titleContainer = new LinearLayout(getContext());
        titleContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 36)));
        titleContainer.setGravity(Gravity.CENTER_VERTICAL);
        mTitleTv = new TextView(getContext());
        // Zero width with weight 1 lets the title fill all the space left of the fixed 36dp close
        // icon.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(0,
                LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        mTitleTv.setLayoutParams(layoutParams);
        mTitleTv.setTextSize(12);
        mTitleTv.setTextColor(0xFF666666);
        mTitleTv.setPadding(DensityUtil.dip2px(getContext(), 15), 0, 0, 0);

        mTitleTv.setText(subscribeConfig == null ? null : subscribeConfig.lineRecommendContext);
        titleContainer.addView(mTitleTv);

        mCloseIv = new ImageView(getContext());
        mCloseIv.setLayoutParams(new LayoutParams(DensityUtil.dip2px(getContext(), 36), DensityUtil.dip2px(getContext(), 36)));
        // 12dp padding on each side of the 36dp square leaves 12dp for the icon while keeping the
        // whole 36dp square as the tap area.
        mCloseIv.setPadding(DensityUtil.dip2px(getContext(), 12), DensityUtil.dip2px(getContext(), 12), DensityUtil.dip2px(getContext(), 12), DensityUtil.dip2px(getContext(), 12));
        mCloseIv.setImageResource(R.drawable.icon_close);
        titleContainer.addView(mCloseIv);
        addView(titleContainer);
        setBackground(DrawableUtil.getGradientDrawable(0x0CF6B721, 4));
        AppMethodBeat.o(232713);
    }

    public void refresh(List<SubscribeModel.SubscribeRecommendLine> data) {
        AppMethodBeat.i(232714);
        // This branch only hides the card; rows from an earlier non-empty refresh stay attached
        // but invisible until the next non-empty refresh clears them.
        if (data == null || CollectionUtil.isEmpty(data))
            setVisibility(GONE);

        else {
            // Clearing first stops repeated refreshes from piling up rows; the title row must then
            // be added back as child 0, which the child-count check below relies on.
            removeAllViews();
            addView(titleContainer);
            for (SubscribeModel.SubscribeRecommendLine recommendLine : data) {
                // Entries with an empty start list or an empty end list get no row; for example,
                // three entries where one has no end lines give two rows, and if all three are
                // skipped the count stays at 1.
                if (!CollectionUtil.isEmpty(recommendLine.endSubscribeLines)
                        && !CollectionUtil.isEmpty(recommendLine.startSubscribeLines)) {
                    addView(getItemView(recommendLine));
                }
            }
            // only the title row left means nothing to show
            setVisibility(getChildCount() == 1 ? GONE : VISIBLE);
        }
        AppMethodBeat.o(232714);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        AppMethodBeat.i(232715);
        super.onVisibilityChanged(changedView, visibility);
        // Sends an exposure event on every visibility change reported to this view, whatever the
        // new visibility value is.
        CMModuleHelper.getTracker().exposure("subscribe_hall", "recommend_line_view").track();
        AppMethodBeat.o(232715);
    }

    /**
     * Builds one 38dp row: bold route text weighted to fill the width, and a wrap-width subscribe
     * button at the right end.
     */
    private View getItemView(SubscribeModel.SubscribeRecommendLine data) {
        AppMethodBeat.i(232716);
        LinearLayout itemLl = new LinearLayout(getContext());
        itemLl.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 38)));
        itemLl.setGravity(Gravity.CENTER_VERTICAL);
        itemLl.setPadding(DensityUtil.dip2px(getContext(), 14), 0, DensityUtil.dip2px(getContext(), 10), DensityUtil.dip2px(getContext(), 12));
        TextView lineTv = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LayoutParams(0,
                LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1.0f;
        lineTv.setLayoutParams(layoutParams);
        lineTv.setTextSize(16);
        lineTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        lineTv.setTextColor(0xFF333333);
        // The formatted route is built from both raw lists; the row is only built when both are
        // non-empty.
        lineTv.setText(SubscribeUtils.formatLine(getContext(), data.startSubscribeLines, data.endSubscribeLines));
        itemLl.addView(lineTv);

        TextView subscribeBtn = new TextView(getContext());
        subscribeBtn.setTextColor(0xFF666666);
        subscribeBtn.setGravity(Gravity.CENTER);
        subscribeBtn.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(getContext(), 26)));
        subscribeBtn.setPadding(DensityUtil.dip2px(getContext(), 15), 0, DensityUtil.dip2px(getContext(), 15), 0);
        subscribeBtn.setText("+ 订阅");
        subscribeBtn.setBackground(DrawableUtil.getGradientDrawable(0xFFFFFF, 4, 1, 0xFF999999));
        subscribeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(232712);
                // Both lists are turned into strings before sending, and the constant tag marks
                // where the request came from. Only onBizSuccess is overridden, so this class does
                // nothing of its own when the request fails.
                SubscribeNetHelper.INSTANCE.subscribeAdd(SubscribeUtils.converListToStr(data.startSubscribeLines),
                        SubscribeUtils.converListToStr(data.endSubscribeLines), "ROUTE_RECOMMEND_AROUND_V1", new BizSafeCallback<BizObjResponse<SubscribeData>>(SubscribeRecommendSurroundingCard.this.getContext()) {
                            @Override
                            public void onBizSuccess(BizObjResponse<SubscribeData> response) {
                                AppMethodBeat.i(232710);
                                CMModuleHelper.getTracker().tap("subscribe_hall", "recommend_add_line").region("routeInfo").track();
                                ToastUtil.showToast(SubscribeRecommendSurroundingCard.this.getContext(),"订阅成功");
                                // The refresh event goes out on every success. The success event
                                // is sticky, so a subscriber that registers later still gets the
                                // task code; it is skipped when the response has no data.
                                EventBus.getDefault().post(new SubscribeLineRefreshEvent());
                                if (response.getData() != null) {
                                    EventBus.getDefault().postSticky(new SubscribeSuccessEvent(response.getData().taskCode));
                                }
                                AppMethodBeat.o(232710);
                            }
                        });
                AppMethodBeat.o(232712);
            }
        });
        itemLl.addView(subscribeBtn);
        AppMethodBeat.o(232716);
        return itemLl;
    }


    /**
     * mCloseIv is created in the constructor, so this can be called at any time after
     * construction; until it is called, tapping the close icon does nothing.
     */
    public void setCloseClickListener(OnClickListener listener) {
        AppMethodBeat.i(232717);
        mCloseIv.setOnClickListener(listener);
        AppMethodBeat.o(232717);
    }
}
