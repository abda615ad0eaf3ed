/*
 * Presents a full-screen popup listing deposit-refund reasons and reports the one the user picks.
 * setReasons fills the list with one OrderRefundReasonView per Dict and checks the row at
 * lastSelectPosition. Tapping a row updates the selection, shows or hides the caller's EditText
 * for a free-text reason, notifies the OnReasonClickListener, and dismisses the popup. show
 * toggles the popup and plays the enter animation together with a fade of a black backdrop to half
 * opacity. The constructor also makes the window lay out over the status bar.
 */
package com.lorvonix.biz.order.impl.consignor.refunddepsite;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.consignor.Dict;
import com.lorvonix.biz.order.impl.consignor.IReasonViewClick;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

import java.lang.reflect.Field;
import java.util.List;

public class ConsignorRefundReasonPopuView extends PopupWindow {

    /**
     * Used as the page for tap logs and as the page part of the spm built in the row click
     * handler.
     */
    private static final String PAGE_NAME = "refund_of_deposit";
    private Context mContext;
    private View mContentView;
    private TextView tv_refund_cancle;
    private TextView tv_refund_title;
    private LinearLayout ll_reasons;
    /**
     * A caller-owned field outside this popup's layout; its visibility follows the selected
     * reason.
     */
    private EditText mOtherReason;
    private OnReasonClickListener mOnReasonClickListener;
    /**
     * Index of the checked row. It starts at 0, so the first reason shows as checked before any
     * tap, and it carries over between setReasons calls.
     */
    private int lastSelectPosition = 0;
    /**
     * The reason from the last tap; null until a row is tapped.
     */
    private Dict mSelectedDict;
    private String mPageName;
    /**
     * Used only as the order_id parameter in tap logs.
     */
    private long mOrderId;

    /**
     * 弹框选中回调
     */
    public interface OnReasonClickListener {
        void onReasonClick(Dict dict);
    }

    /**
     * initView runs here, so all views exist before setReasons or show is called.
     */
    public ConsignorRefundReasonPopuView(Context context, EditText other, long orderId) {
        super(context);
        AppMethodBeat.i(205006);
        mContext = context;
        mOtherReason = other;
        mOrderId = orderId;
        initView(context);
        AppMethodBeat.o(205006);
    }

    private void initView(final Context context) {
        AppMethodBeat.i(205007);
        mContentView = View.inflate(context, R.layout.layout_refund_reasons, null);
        setContentView(mContentView);
        // The window is full size, focusable and outside-touchable; a background drawable is set
        // because older platform versions need one before outside touches can dismiss a
        // PopupWindow.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        tv_refund_cancle = mContentView.findViewById(R.id.tv_refund_cancle);
        tv_refund_title = mContentView.findViewById(R.id.tv_refund_title);
        ll_reasons = mContentView.findViewById(R.id.ll_reasons);
        tv_refund_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(205003);
                dismiss();
                AppMethodBeat.o(205003);
            }
        });
        // True lets the window extend over the status bar; see fitPopupWindowOverStatusBar.
        fitPopupWindowOverStatusBar(true);
        AppMethodBeat.o(205007);
    }

    /**
     * 显示PopuWindow
     *
     * @param anchor 锚布局
     */
    public void show(View anchor) {
        AppMethodBeat.i(205008);
        // Works as a toggle: a call made while the popup is showing dismisses it straight away,
        // without the exit animation.
        if (!isShowing()) {
            // Anchored at the top-left with no offset, so the match-parent window covers the
            // screen.
            showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, 0, 0);
            enter();
        } else {
            dismiss();
        }
        AppMethodBeat.o(205008);
    }

    /**
     * 为Dialog添加退单原因
     */
    public void setReasons(final List<Dict> reasons) {
        AppMethodBeat.i(205009);
        // Old rows are removed first, so repeated calls rebuild the list instead of appending to
        // it.
        ll_reasons.removeAllViews();
        // reasons must be non-null; an empty list leaves the list blank.
        final int reasonsSize = reasons.size();
        for (int i = 0; i < reasonsSize; i++) {
            final OrderRefundReasonView orderRefundReasonView = generateOrderRefundReasonView(reasons, i);
            ll_reasons.addView(orderRefundReasonView);
            int childCount = ll_reasons.getChildCount();
            // After each append, every row is re-marked. When the loop ends, only the row at
            // lastSelectPosition is checked, or none if that index is past the new list's end. For
            // example, three reasons with lastSelectPosition 1 leave only the second row checked.
            for (int childIndex = 0; childIndex < childCount; childIndex++) {
                View child = ll_reasons.getChildAt(childIndex);
                if (child instanceof OrderRefundReasonView) {
                    if (childIndex == lastSelectPosition) {
                        ((OrderRefundReasonView) child).setReasonSelect(true);
                    } else {
                        ((OrderRefundReasonView) child).setReasonSelect(false);
                    }
                }
            }
            // The listener captures the reasons list passed here, and position indexes into it;
            // this holds because each row was given its own list index by setViewPosition.
            orderRefundReasonView.setOnReasonViewClickListener(new IReasonViewClick() {
                @Override
                public void onReasonViewClickListener(int position) {
                    AppMethodBeat.i(205004);
                    YmmLogger.commonLog()
                            .page(PAGE_NAME)
                            .elementId("reason_for_refund_of_deposit")
                            .param("order_id", mOrderId)
                            .param("spm", SpmUtil.spm(ConsignorRefundReasonPopuView.PAGE_NAME, "refundInput",
                                    "reason_for_refund_of_deposit"))
                            .tap()
                            .enqueue();
                    // Stored so that a later setReasons call restores this check mark.
                    lastSelectPosition = position;
                    mSelectedDict = reasons.get(position);
                    int count = ll_reasons.getChildCount();
                    // Clears every other row's check mark, giving a single selection even though a
                    // row toggles its own icon when tapped.
                    for (int i = 0; i < count; i++) {
                        View view = ll_reasons.getChildAt(i);
                        if (view instanceof OrderRefundReasonView) {
                            ((OrderRefundReasonView) view).setReasonSelect(i == position);
                        }
                    }
                    // dictKey 为 0 时需要填写其他原因
                    if (mSelectedDict.dictKey == 0) {
                        mOtherReason.setVisibility(View.VISIBLE);
                    } else {
                        mOtherReason.setVisibility(View.GONE);
                    }
                    // The listener must already be set; the popup dismisses right after notifying
                    // it.
                    mOnReasonClickListener.onReasonClick(mSelectedDict);
                    dismiss();
                    AppMethodBeat.o(205004);

                }
            });
        }
        ll_reasons.postInvalidate();
        AppMethodBeat.o(205009);
    }

    /**
     * 插入dialog退单原因View
     */
    private OrderRefundReasonView generateOrderRefundReasonView(List<Dict> dicts, int position) {
        AppMethodBeat.i(205010);
        // Each row starts unchecked and keeps its list index, which it reports back when tapped.
        OrderRefundReasonView orderReasonView = new OrderRefundReasonView(mContext);
        String dict = dicts.get(position).dictValue;
        orderReasonView.setReason(dict);
        orderReasonView.setReasonSelect(false);
        orderReasonView.setViewPosition(position);
        AppMethodBeat.o(205010);
        return orderReasonView;
    }

    /**
     * 弹出软键盘
     */
    private void showSoftInput(Activity activity, EditText editText) {
        AppMethodBeat.i(205011);
        // Focus is made possible and requested, and the window's soft input mode is set to
        // visible, before the input method is asked to show the keyboard.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        AppMethodBeat.o(205011);
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput(Activity activity, EditText editText) {
        AppMethodBeat.i(205012);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the window token of the given EditText.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        AppMethodBeat.o(205012);
    }

    /**
     * 弹出动画
     */
    private void enter() {
        AppMethodBeat.i(205013);
        // The content view runs the enter animation from resources, while the alpha view turns
        // black and fades from 0 to 0.5 over 300 ms; fillAfter keeps both end states, leaving a
        // half-dimmed backdrop.
        View contentView = mContentView.findViewById(R.id.content);
        Animation enter = AnimationUtils.loadAnimation(mContext, R.anim.contact_more_enter_animation);
        enter.setInterpolator(new AccelerateDecelerateInterpolator());
        enter.setFillAfter(true);
        contentView.startAnimation(enter);

        AlphaAnimation show = new AlphaAnimation(0f, 0.5f);
        show.setDuration(300);
        show.setFillAfter(true);
        View alphaView = mContentView.findViewById(R.id.alpha);
        alphaView.setBackgroundColor(mContext.getResources().getColor(android.R.color.black));
        alphaView.startAnimation(show);
        AppMethodBeat.o(205013);
    }

    /**
     * 掩藏动画
     */
    private void exit() {
        AppMethodBeat.i(205014);
        View contentView = mContentView.findViewById(R.id.content);
        Animation exit = AnimationUtils.loadAnimation(mContext, R.anim.contact_more_exit_animation);
        exit.setInterpolator(new AccelerateDecelerateInterpolator());
        exit.setFillAfter(true);
        contentView.startAnimation(exit);

        // Reverses the fade from 0.5 to 0 over 300 ms; the listener below dismisses the window
        // only when this fade ends, so the exit animation is seen first.
        AlphaAnimation disMiss = new AlphaAnimation(0.5f, 0f);
        disMiss.setDuration(300);
        disMiss.setFillAfter(true);
        disMiss.setInterpolator(new AccelerateInterpolator());
        View alphaView = mContentView.findViewById(R.id.alpha);
        alphaView.setBackgroundColor(mContext.getResources().getColor(android.R.color.black));
        alphaView.startAnimation(disMiss);
        disMiss.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AppMethodBeat.i(205005);
                dismiss();
                AppMethodBeat.o(205005);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        AppMethodBeat.o(205014);
    }

    /**
     * 控制状态栏
     * 如果需要覆盖掉status bar，设为true；否则为false(默认)
     */
    public void fitPopupWindowOverStatusBar(boolean needFullScreen) {
        AppMethodBeat.i(205015);
        // Only on API 21 and above, the private PopupWindow field mLayoutInScreen is written by
        // reflection; if the field is missing or inaccessible, the stack trace is printed and the
        // window keeps its default layout.
        if (Build.VERSION.SDK_INT >= 21) {
            Field mLayoutInScreen;
            try {
                mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(this, needFullScreen);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(205015);
    }

    /**
     * Must be set before any row is tapped, because the row click handler calls this listener
     * directly.
     */
    public void setOnReasonClickListener(OnReasonClickListener onReasonClickListener) {
        mOnReasonClickListener = onReasonClickListener;
    }

}
