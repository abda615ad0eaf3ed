/*
 * Builds a vertical bottom bar for a detail screen. bindData rebuilds an optional extension block
 * and a row of buttons from a BottomBarComponentBean, and may float two popups over the bar: a
 * text tip and an image badge near the buttons. Buttons come from InteractionFactory by type and
 * get this view as their check listener. check() then asks every ICheckable registered during the
 * bind and fails on the first one that does not pass. Both popups are positioned after a post, so
 * the view's screen location is known; each is replaced rather than stacked, and both are
 * dismissed when the view leaves its window.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.BottomBarComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBImageAdvertisementComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBShareTruckFreightComponent;
import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBShortDistanceCountDownComponent;
import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBShortDistanceProhibitDriverGrabComponent;
import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBShortDistanceProtocolComponent;
import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBSingleDisplayComponent;
import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBTextTransparentComponent;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.ICheckable;
import com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction.AbstractInteractionView;
import com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction.InteractionFactory;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.Target;

import java.util.ArrayList;
import java.util.List;

public class BottomInteractionView extends LinearLayout implements AbstractInteractionView.OnCheckListener {

    private Context mContext;
    public LinearLayout btnContainer;

    private LinearLayout extensionContainer;
    /**
     * The tip popup currently shown, if any. Each non-empty tip dismisses it and builds a new one.
     */
    public PopupWindow mPopupWindow;
    /**
     * Image badge popup from showButtonIcon, replaced on each successful load.
     */
    private PopupWindow mBtnIconPopWindow;
    private ExtraInfoBean extra;
    /**
     * Checkables gathered by showExtension. The list is created on first need, so it stays null
     * until a protocol component is bound.
     */
    private List<ICheckable> checkList;

    public BottomInteractionView(Context context) {
        this(context, null);
    }

    public BottomInteractionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomInteractionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View.inflate(context, R.layout.layout_detail_bottom, this);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOrientation(VERTICAL);
    }

    private void initView() {
        btnContainer = (LinearLayout) findViewById(R.id.btnContainer);
        extensionContainer = (LinearLayout) findViewById(R.id.extensionContainer);

    }

    /**
     * componentBean must be non-null. Each call clears the extension block, the checkables and the
     * button row before rebuilding them, so repeated binds do not stack old components or keep
     * stale checks.
     */
    public void bindData(BottomBarComponentBean componentBean, final ExtraInfoBean extraBean) {
        this.extra = extraBean;

        extensionContainer.removeAllViews();
        if (checkList != null) {
            checkList.clear();
        }
        showExtension(componentBean);
        showTipWindow(componentBean.prefixTips);

        //渲染按钮ICON
        if (componentBean.extension != null
                && componentBean.extension.moduleData != null
                && componentBean.extension.moduleData instanceof MBImageAdvertisementComponentBean.Data) {
            showButtonIcon(((MBImageAdvertisementComponentBean.Data) componentBean.extension.moduleData).content);
        }

        btnContainer.removeAllViews();
        if (CollectionUtil.isNotEmpty(componentBean.buttons)) {
            int size = componentBean.buttons.size();
            for (int i = 0; i < size; i++) {
                AbstractInteractionView interactionButton = InteractionFactory.create(mContext, componentBean.buttons.get(i).type);
                if (interactionButton != null) {
                    interactionButton.setOnCheckListener(this);
                    interactionButton.bindData(componentBean.buttons.get(i), extraBean);
                    // Width rule by type: 12 spans the full width; 18 and 21 wrap their content
                    // with no weight; 9 takes a 1.5 weight of the leftover width, but only when
                    // there are more than two buttons; any other type supplies its own params.
                    // Example: types 18, 9 and 5 give a wrapped button, a 1.5-weight button, and
                    // whatever type 5 returns.
                    LayoutParams randomLayoutParams = componentBean.buttons.get(i).type == 12
                            ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                            : componentBean.buttons.get(i).type == 18
                            ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0)
                            : componentBean.buttons.get(i).type == 21
                            ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0)
                            : (componentBean.buttons.get(i).type == 9 && size > 2)
                            ? new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.5f) : interactionButton.getBottomLayoutParams();
                    // More than two buttons share the row, so their text drops to 16dp.
                    if (size > 2) {
                        interactionButton.changeButtonTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    }
                    btnContainer.addView(interactionButton, randomLayoutParams);

                    // A 10dp by 37dp white spacer goes after each button except the one at the
                    // last index. It is added first so that it gets default LinearLayout params,
                    // which can then be resized.
                    if (i != componentBean.buttons.size() - 1) {
                        View lineView = new View(mContext);
                        lineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                        btnContainer.addView(lineView);
                        LayoutParams params = (LayoutParams) lineView.getLayoutParams();
                        params.width = ConvertUtil.dp2px(10);
                        params.height = ConvertUtil.dp2px(37);
                        lineView.setLayoutParams(params);
                    }
                }
            }

        }
    }

    /**
     * The component types are distinct strings, so at most one branch runs per bind, and each view
     * goes to index 0 of extensionContainer. Only the protocol component is also registered as a
     * checkable.
     */
    private void showExtension(BottomBarComponentBean componentBean) {
        if (componentBean.extension != null) {
            if (TextUtils.equals(componentBean.extension.componentType, "MBSingleDisplayComponent")) {
                MBSingleDisplayComponent mbSingleDisplayComponent = new MBSingleDisplayComponent(mContext);
                mbSingleDisplayComponent.bindData(componentBean.extension);
                extensionContainer.addView(mbSingleDisplayComponent, 0);
            }
            if (TextUtils.equals(componentBean.extension.componentType, "MBTextTransparentComponent")) {
                MBTextTransparentComponent mbTextTransparentComponent = new MBTextTransparentComponent(mContext);
                mbTextTransparentComponent.bindData(componentBean.extension);
                extensionContainer.addView(mbTextTransparentComponent, 0);
            }
            if (TextUtils.equals(componentBean.extension.componentType, "MBShortDistanceProtocolComponent")) {
                MBShortDistanceProtocolComponent protocolComponent = new MBShortDistanceProtocolComponent(mContext);
                protocolComponent.bindData(componentBean.extension);
                extensionContainer.addView(protocolComponent, 0);
                if (checkList == null) {
                    checkList = new ArrayList<>();
                }
                checkList.add(protocolComponent);
            }
            if (TextUtils.equals(componentBean.extension.componentType, "MBShareTruckFreightComponent")) {
                MBShareTruckFreightComponent shareTruckFreightComponent = new MBShareTruckFreightComponent(mContext);
                shareTruckFreightComponent.bindData(componentBean.extension);
                extensionContainer.addView(shareTruckFreightComponent, 0);
            }
            // The type string names seconds, while the view built is
            // MBShortDistanceCountDownComponent.
            if (TextUtils.equals(componentBean.extension.componentType, "MBShortDistanceCountDownSecondsComponent")) {
                MBShortDistanceCountDownComponent mbShortDistanceCountDownComponent = new MBShortDistanceCountDownComponent(mContext);
                mbShortDistanceCountDownComponent.bindData(componentBean.extension);
                extensionContainer.addView(mbShortDistanceCountDownComponent, 0);
            }
            if (TextUtils.equals(componentBean.extension.componentType, "MBShortDistanceProhibitDriverGrabComponent")) {
                MBShortDistanceProhibitDriverGrabComponent mbShortDistanceProhibitDriverGrabComponent = new MBShortDistanceProhibitDriverGrabComponent(mContext);
                mbShortDistanceProhibitDriverGrabComponent.bindData(componentBean.extension);
                extensionContainer.addView(mbShortDistanceProhibitDriverGrabComponent, 0);
            }
        }
    }

    /**
     * Posting defers the work until after the pending layout, so getLocationOnScreen returns the
     * bar's real position. Empty or null tips do nothing and leave any earlier tip as it is.
     */
    public void showTipWindow(final String tips) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(tips)) {
                    TextView textView = new TextView(mContext);
                    textView.setText(Html.fromHtml(tips));
                    textView.setTextSize(14);
                    textView.setTextColor(Color.WHITE);
                    textView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_direct_dialog_pop));
                    textView.setPadding(ConvertUtil.dp2px(12), ConvertUtil.dp2px(6), ConvertUtil.dp2px(12), ConvertUtil.dp2px(12));
                    textView.setMaxWidth(ConvertUtil.dp2px(300));
                    // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so AT_MOST leaves
                    // the text unconstrained apart from the 300dp max width.
                    textView.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    mPopupWindow = new PopupWindow(textView, textView.getMeasuredWidth(), textView.getMeasuredHeight());
                    mPopupWindow.setFocusable(false);
                    mPopupWindow.setOutsideTouchable(false);
                    mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                    int[] location = new int[2];
                    getLocationOnScreen(location);
                    // The offset is +6dp when this view has more than one child and -6dp
                    // otherwise. Example with the bar top at 1800px, a 120px tip, and 6dp as 18px:
                    // 1800 - 120 + 18 = 1698, so the tip overlaps the bar by 18px.
                    int top = 0;
                    if (getChildCount() > 1) {
                        top = ConvertUtil.dp2px(6);
                    } else {
                        top = -ConvertUtil.dp2px(6);
                    }
                    // The popup is shown only while LifecycleUtils reports the context active.
                    // Because of Gravity.RIGHT, x places it 30dp in from the right edge.
                    if (LifecycleUtils.isActive(mContext)) {
                        mPopupWindow.showAtLocation(BottomInteractionView.this, Gravity.TOP | Gravity.RIGHT, ConvertUtil.dp2px(30), (location[1] - textView.getMeasuredHeight()) + top);
                    }
                }
            }
        });
    }

    /**
     * A url that is empty or lacks "http" removes any current badge and loads nothing.
     */
    private void showButtonIcon(final String url) {
        if (TextUtils.isEmpty(url) || !url.contains("http")) {
            if (mBtnIconPopWindow != null) {
                mBtnIconPopWindow.dismiss();
            }
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(url)) {
                    // The url is passed through ConfigUtil.getFileServerUrl before loading, and
                    // the Target is tied to btnContainer.
                    ImageLoader.with(mContext).load(ConfigUtil.getFileServerUrl(url)).into(new Target<Drawable>(btnContainer) {
                        @Override
                        public void onBitmapLoaded(Drawable drawable) {
                            super.onBitmapLoaded(drawable);
                            // The load completes later, so the context is checked again before a
                            // window is shown. The popup takes the drawable's intrinsic size.
                            if (LifecycleUtils.isActive(mContext)) {
                                ImageView imageView = new ImageView(mContext);
                                imageView.setImageDrawable(drawable);
                                if (mBtnIconPopWindow != null) {
                                    mBtnIconPopWindow.dismiss();
                                }
                                mBtnIconPopWindow = new PopupWindow(imageView, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                mBtnIconPopWindow.setFocusable(false);
                                mBtnIconPopWindow.setOutsideTouchable(false);
                                int[] location = new int[2];
                                getLocationOnScreen(location);
                                // x is measured from the right: a quarter of btnContainer's width,
                                // minus half the drawable width, minus 15dp. For example, a 1080px
                                // row, a 90px drawable and 15dp as 45px give 270 - 45 - 45 =
                                // 180px. y starts at this view's bottom and moves up by
                                // btnContainer's height and by half the drawable height, so the
                                // badge's center sits at that height.
                                int top = -btnContainer.getHeight();
                                int x = (btnContainer.getWidth() / 4) - (drawable.getIntrinsicWidth() / 2) - ConvertUtil.dp2px(15);
                                mBtnIconPopWindow.showAtLocation(BottomInteractionView.this, Gravity.TOP | Gravity.RIGHT, x, location[1] + getHeight() + top - drawable.getIntrinsicHeight() / 2);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        if (mBtnIconPopWindow != null) {
            mBtnIconPopWindow.dismiss();
        }
    }

    @Override
    public boolean check() {
        if (CollectionUtil.isNotEmpty(checkList)) {
            for (ICheckable item : checkList) {
                if (!item.check()) {
                    return false;
                }
            }
        }
        return true;
    }
}
