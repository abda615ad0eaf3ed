/*
 * Bottom-bar display item that hides the base button text. In its place it shows up to two
 * prefix/content/suffix rows taken from the button extension. Retained fields can override the top
 * row and add an icon that opens a tip popup above it. isDealRate is checked both in bindData and
 * in getBottomLayoutParams. It sets the top content's size and makes the item take the remaining
 * width. mPopupWindow keeps the last popup, so a new one or the close icon can dismiss it.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.BottomBarComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Intercept;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.loader.ImageLoader;

import java.util.List;

public class DisplayView extends AbstractInteractionView {

    private LinearLayout topContainer;
    private TextView topTitle;
    private TextView topContent;
    private TextView topSuffix;
    private ImageView topEndIcon;

    private LinearLayout bottomContainer;
    private TextView bottomTitle;
    private TextView bottomContent;
    private TextView bottomSuffix;
    /**
     * Holds the last popup shown; it is replaced on each showRightPopWindow call.
     */
    private PopupWindow mPopupWindow;

    public DisplayView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        // Inflates into this view itself, so the lookups below find the child rows.
        inflate(mContext, R.layout.item_detail_bottom_display, this);

        topContainer = findViewById(R.id.topContainer);
        topTitle = findViewById(R.id.topTitle);
        topContent = findViewById(R.id.topContent);
        topSuffix = findViewById(R.id.topSuffix);
        topEndIcon = findViewById(R.id.top_end_icon);

        bottomContainer = findViewById(R.id.bottomContainer);
        bottomTitle = findViewById(R.id.bottomTitle);
        bottomContent = findViewById(R.id.bottomContent);
        bottomSuffix = findViewById(R.id.bottomSuffix);
    }

    @Override
    public void bindData(BottomBarComponentBean.Button data, ExtraInfoBean extraInfoBean) {
        super.bindData(data, extraInfoBean);
        // data is dereferenced without a null check here.
        text.setVisibility(GONE); // 干掉原有的文案展示
        BottomBarComponentBean.Extension extension = data.extension;
        if (extension != null) {
            setText(topTitle, extension.topPrefix);
            setText(topContent, extension.topContent);
            setText(topSuffix, extension.topSuffix);

            setText(bottomTitle, extension.bottomPrefix);
            setText(bottomContent, extension.bottomContent);
            setText(bottomSuffix, extension.bottomSuffix);

            // The top row stays when only retainedPrefix is set. Both containers are shown first,
            // then hidden when they have nothing to show.
            topContainer.setVisibility(VISIBLE);
            bottomContainer.setVisibility(VISIBLE);
            // The bottom row depends only on bottomContent: a prefix or suffix alone still hides
            // it.
            if (TextUtils.isEmpty(extension.topContent)
                    && TextUtils.isEmpty(extension.retainedPrefix)) {
                topContainer.setVisibility(GONE);
            }
            if (TextUtils.isEmpty(extension.bottomContent)) {
                bottomContainer.setVisibility(GONE);
            }
            // 有 retained 文案时覆盖顶部文案
            if (!TextUtils.isEmpty(extension.retainedContent)) {
                // If retainedContent is set but topContent and retainedPrefix are both empty, the
                // top container is already GONE, so this override is not seen.
                topTitle.setText(extension.retainedPrefix);
                topContent.setText(extension.retainedContent);
                topSuffix.setText(extension.retainedSuffix);

                // The size set here for topContent is replaced by the isDealRate check at the end
                // of bindData, which runs later.
                topTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                topContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                topSuffix.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                renderBottomPop(extension);
            }

        } else {
            // 没有的情况下直接隐藏。
            topContainer.setVisibility(GONE);
            bottomContainer.setVisibility(GONE);
        }
        // 成交率样式使用大字号
        if(isDealRate()) {
            topContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        } else {
            topContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        }
    }

    private void renderBottomPop(BottomBarComponentBean.Extension extension) {
        // The icon is made visible, loaded and made clickable only when the bubble tip has a
        // non-empty icon.
        if (extension.retainedBubbleTip != null &&
                !TextUtils.isEmpty(extension.retainedBubbleTip.icon)) {
            topEndIcon.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext()).load(extension.retainedBubbleTip.icon)
                    .into(topEndIcon);
            final String tipText = extension.retainedBubbleTip.text;
            topEndIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This shows the tip text captured when the icon was bound.
                    showRightPopWindow(topEndIcon, tipText, null);
                }
            });
        }
    }

    private void showRightPopWindow(View anchor, String text, String content) {
        // 页面不活跃时不展示弹窗
        if (!LifecycleUtils.isActive(getContext())) {
            return;
        }
        // A negative offset lifts the popup 5dp higher above the anchor.
        int defaultOffset = -ConvertUtil.dp2px(5);
        View contentView = LinearLayout.inflate(getContext(), R.layout.layout_cargo_detail_bottom_retained_pop, null);
        TextView tvPopContent = contentView.findViewById(R.id.tv_pop_content);
        tvPopContent.setText(text);
        ImageView imgPopRightIcon = contentView.findViewById(R.id.img_pop_right_icon);
        ImageView imgArrowIcon = contentView.findViewById(R.id.img_arrow_icon);
        imgPopRightIcon.setVisibility(View.VISIBLE);
        // Screen width minus 28dp is the widest the popup content may measure.
        int width = DeviceUtils.getScreenWidth(PluginCargoContextUtil.get()) - ConvertUtil.dp2px(28);

        ImageLoader.with(getContext()).load("https://images.example/cargo-app/1626338778886.png")
                .into(imgPopRightIcon);
        //点击事件
        imgPopRightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });

        int wSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so the height is effectively
        // unbounded.
        int hSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        contentView.measure(wSpec, hSpec);

        // Any earlier popup is dismissed before the field is overwritten, so only one stays open.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        mPopupWindow = new PopupWindow(contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());

        // Because it takes no focus and ignores outside touches, the popup closes only through its
        // close icon or the next show.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);

        int[] position = new int[2];
        if (anchor != null) {
            anchor.getLocationOnScreen(position);
            // Example: anchor width 40px and popup width 300px give (20 - 300) / 2 = -140. That is
            // below 14dp, so tx is clamped to 14dp.
            int tx = ((anchor.getWidth() / 2) - contentView.getMeasuredWidth()) / 2;
            if (tx < ConvertUtil.dp2px(14)) {
                tx = ConvertUtil.dp2px(14);
            }
            // Example: anchor top at 1800px, popup height 120px and offset -15px put the popup's
            // top at y = 1665.
            mPopupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, tx, position[1] - contentView.getMeasuredHeight() + defaultOffset);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The arrow's left margin takes the anchor's x within its parent.
            int x = (int) anchor.getX();
            layoutParams.leftMargin = x;
            layoutParams.gravity = Gravity.LEFT;
            imgArrowIcon.setLayoutParams(layoutParams);
        }
        // The exposure event is enqueued whenever the page is active, after the popup is built.
        getLogger().elementId("grab_list_cost_show").view().enqueue();
    }

    private boolean isDealRate() {
        if (extra == null) {
            return false;
        }
        // A non-empty retainedPrefix alone gives the deal-rate style. Without one, the route and
        // high-quality flags on the extras decide; null extras return false first.
        if(data.extension != null && !TextUtils.isEmpty(data.extension.retainedPrefix)) {
            return true;
        }
        return extra.isDealRateRoute() || extra.isDealRateModeHighQualityCargo();
    }

    @Override
    public int getInteraction() {
        return 9;
    }

    @Override
    public List<Intercept> getInterceptionStrategy() {
        return null;
    }

    @Override
    public LinearLayout.LayoutParams getBottomLayoutParams() {
        // 成交率样式按权重占满剩余宽度
        if(isDealRate()) {
            // Zero width with weight 1 makes this item take all width left in the bottom bar.
            return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        }
        return super.getBottomLayoutParams();
    }

    @Override
    protected boolean needBtnStyle() {
        return false;
    }

    private void setText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        // Null or empty text becomes "", so a rebind clears text from earlier data.
        textView.setText(!TextUtils.isEmpty(text) ? text : "");
    }
}
