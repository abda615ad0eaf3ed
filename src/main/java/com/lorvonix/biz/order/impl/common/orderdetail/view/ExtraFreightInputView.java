/*
 * Shows a full-screen popup where the user enters an extra freight amount and picks reasons for
 * it. setMoneyLimit supplies the limits bean and setOnSureClickListener supplies the callback; the
 * confirm handler reads both, so both must be set before the user can confirm. setReason builds
 * toggleable reason tags and seeds reason_choose_list from the preselected ones, while a text
 * watcher tracks free text in otherReason, which is merged into the list on confirm. The amount is
 * converted to hundredths and checked against the min/max and the platform-price multiple, then
 * passed to the listener before the popup animates out.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.orderdetail.api.ExtraFreightRestrictiveConditionBean;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.lib.comment.view.FlowLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ExtraFreightInputView extends PopupWindow {


    /**
     * money is the entered amount times 100, rounded; reasons is the reason_choose_list field
     * itself, passed as is.
     */
    public interface OnSureClickListener {
        void onSureClick(long money, List<String> reasons);
    }


    private Context mContext;
    private View mContentView;
    private TextView tv_extra_cancle;
    private TextView tv_extra_title;
    private TextView tv_extra_sure;
    private EditText et_extra_money;
    private EditText et_extra_reason;
    private FlowLayout reason_container;

    /**
     * Limits are compared against the entered amount times 100, so they are in hundredths of the
     * typed unit.
     */
    private ExtraFreightRestrictiveConditionBean.ExtraCostsBean mExtraObject;

    private OnSureClickListener mOnSureClickListener;

    /**
     * Texts of the selected reason tags, plus the typed free-text reason once confirm merges it
     * in.
     */
    private List<String> reason_choose_list = new ArrayList<>();

    /**
     * Free text currently in the reason box, kept empty when that text equals an already chosen
     * reason.
     */
    private String otherReason;

    private String mPageName;

    private int mClientTradeType;

    /**
     * pageName and clientTradeType are used only as parameters of the tap and view logs.
     */
    public ExtraFreightInputView(Context context, String pageName, int clientTradeType) {
        super(context);
        mContext = context;
        mPageName = pageName;
        mClientTradeType = clientTradeType;
        initView(context);
    }

    private void initView(Context context) {
        mContentView = View.inflate(context, R.layout.layout_extra_freight_inputview, null);
        setContentView(mContentView);
        // MATCH_PARENT in both directions lets the dimmed overlay cover the whole window behind
        // the sliding content.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        setFocusable(true);
        setOutsideTouchable(true);

        // A non-null background is set together with outside-touchable so that taps outside the
        // content can dismiss the window.
        setBackgroundDrawable(new ColorDrawable());

        tv_extra_cancle = mContentView.findViewById(R.id.tv_extra_cancle);
        tv_extra_title = mContentView.findViewById(R.id.tv_extra_title);
        tv_extra_sure = mContentView.findViewById(R.id.tv_extra_sure);
        et_extra_money = mContentView.findViewById(R.id.et_extra_money);
        et_extra_reason = mContentView.findViewById(R.id.et_extra_other);
        reason_container = mContentView.findViewById(R.id.reason_container);
        // Hint gets its own text size through a span
        SpannableString ss = new SpannableString("请输入金额");
        // With dip set to true, the hint is drawn at 16dp, independent of the field's own text
        // size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16,true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_extra_money.setHint(new SpannedString(ss));
        et_extra_money.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Returning null keeps the typed input and returning "" rejects it. A "." typed into an
        // empty field becomes "0.". Once the existing text has a dot followed by two digits (for
        // example "12.34", where the text from the dot is ".34", length 3), any further input is
        // rejected, wherever the cursor is.
        et_extra_money.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if(source.equals(".") && dest.toString().length() == 0){
                    return "0.";
                }
                if(dest.toString().contains(".")){
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    if(mlength == 3){
                        return "";
                    }
                }
                return null;
            }
        }});
        tv_extra_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only logs and animates out; the listener is not called.
                YmmLogger.commonLog().page(mPageName).elementId("cancel_extra_costs").tap().param("mClientTradeType", mClientTradeType).enqueue();
                exit();

            }
        });
        // Before each edit, the previous typed reason is taken out of the list and cleared. After
        // the edit, the new text is stored only if it is not already a chosen reason. For example,
        // typing a text equal to a selected tag leaves otherReason empty, so confirm does not add
        // it twice.
        et_extra_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                reason_choose_list.remove(otherReason);
                otherReason = "";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (!reason_choose_list.contains(s.toString())) {
                        otherReason = s.toString();
                    }
                }

            }
        });
        tv_extra_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String money = et_extra_money.getText().toString();
                // An empty field or a lone "." counts as 0.0, so parseDouble never sees those two
                // inputs.
                Double input_money = TextUtils.isEmpty(money) || ".".equals(money) ? 0.0 : Double.parseDouble(money);
                // A visible reason box adds the typed text to the list; a hidden box removes it,
                // so text left in a collapsed box is not sent.
                if (et_extra_reason.getVisibility() == View.VISIBLE) {
                    if (!reason_choose_list.contains(otherReason) && !TextUtils.isEmpty(otherReason)) {
                        reason_choose_list.add(otherReason);
                    }

                } else {
                    if (reason_choose_list.contains(otherReason) && !TextUtils.isEmpty(otherReason)) {
                        reason_choose_list.remove(otherReason);
                    }
                }
                if (TextUtils.isEmpty(money)) {
                    Toast.makeText(context, "请输入金额", Toast.LENGTH_SHORT).show();
                } else if (mExtraObject.getPermitMin() > input_money * 100) {
                    Toast.makeText(context, "运费金额需要在" + mExtraObject.getPermitMin() / 100 + " ~ " + mExtraObject.getPermitMax() / 100 + "之间", Toast.LENGTH_SHORT).show();
                } else if (input_money * 100 > mExtraObject.getPermitMax()) {
                    Toast.makeText(context, "运费金额需要在" + mExtraObject.getPermitMin() / 100 + " ~ " + mExtraObject.getPermitMax() / 100 + "之间", Toast.LENGTH_SHORT).show();
                } else if (((input_money * 100 + mExtraObject.getAlreadyCosts()) / mExtraObject.getPlatformPrice()) == mExtraObject.getPermitMultipleNumber()) {
                    if ((input_money * 100 + mExtraObject.getAlreadyCosts()) % mExtraObject.getPlatformPrice() > 0) {
                        Toast.makeText(context, "运费总金额不得超过平台定价运费（" + mExtraObject.getPlatformPrice() / 100 + "）的" + mExtraObject.getPermitMultipleNumber() + "倍", Toast.LENGTH_SHORT).show();
                    } else {
                        // Math.round removes floating error from the ×100 step, for example 12.34
                        // becomes 1234.
                        mOnSureClickListener.onSureClick(Math.round(input_money * 100), reason_choose_list);
                        exit();
                    }
                } else if (((input_money * 100 + mExtraObject.getAlreadyCosts()) / mExtraObject.getPlatformPrice()) > mExtraObject.getPermitMultipleNumber()) {
                    Toast.makeText(context, "运费总金额不得超过平台定价运费（" + mExtraObject.getPlatformPrice() / 100 + "）的" + mExtraObject.getPermitMultipleNumber() + "倍", Toast.LENGTH_SHORT).show();
                } else {
                    mOnSureClickListener.onSureClick(Math.round(input_money * 100), reason_choose_list);
                    exit();
                }
                // The confirm tap is logged after every validation outcome, including ones that
                // only showed a toast.
                YmmLogger.commonLog().page(mPageName).elementId("sure_extra_costs").tap().param("mClientTradeType", mClientTradeType).enqueue();
            }
        });
        // Set during construction, so the popup is already allowed over the status bar at its
        // first show.
        fitPopupWindowOverStatusBar(true);
    }

    /**
     * Must be called before the user confirms, because the confirm handler reads these limits
     * directly.
     */
    public void setMoneyLimit(ExtraFreightRestrictiveConditionBean.ExtraCostsBean data) {
        this.mExtraObject = data;
    }

    public void setReason(Context context, List<ExtraFreightRestrictiveConditionBean.ReasonsBean> reasonsList) {
        // Only the selection list is reset here; tag views already in the container stay, and new
        // tags are appended after them.
        reason_choose_list.clear();
        // One LayoutParams instance is shared by every tag, giving each a 10dp right margin and a
        // 14dp bottom margin.
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        int paddingRight = DisplayUtils.dip2px(context, 10);
        int paddingBottom = DisplayUtils.dip2px(context, 14);
        params.setMargins(0, 0, paddingRight, paddingBottom);
        for (int i = 0; i < reasonsList.size(); i++) {
            TextView textView = new TextView(context);
            ExtraFreightRestrictiveConditionBean.ReasonsBean reasonsBean = reasonsList.get(i);
            textView.setText(reasonsBean.getReasonText());
            textView.setTextSize(12);
            textView.setWidth(DisplayUtils.dip2px(context, 68));
            textView.setHeight(DisplayUtils.dip2px(context, 28));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(DisplayUtils.dip2px(context, 10), DisplayUtils.dip2px(context, 10), DisplayUtils.dip2px(context, 10), DisplayUtils.dip2px(context, 10));
            textView.setSingleLine();
            textView.setLayoutParams(params);

            // A preselected "其他" tag only opens the free-text box; any other preselected tag adds
            // its text to the list once.
            if (reasonsBean.isSelected()) {
                textView.setBackgroundResource(R.drawable.shape_answer_checked);
                textView.setTextColor(0xffFF5B00);
                if (reasonsBean.getReasonText().equals("其他")) {
                    et_extra_reason.setVisibility(View.VISIBLE);
                } else if (!reason_choose_list.contains(reasonsBean.getReasonText())) {
                    reason_choose_list.add(reasonsBean.getReasonText());
                }
            } else {
                textView.setBackgroundResource(R.drawable.shape_ansewr_unchecked);//正常背景
                textView.setTextColor(0xff4E4E4E);
            }
            // Branches on the bean's selected flag and on whether the tag is "其他", flipping the
            // style and the flag on the caller's bean. Normal tags add or remove their text in the
            // list. "其他" only shows or hides the text box, and its typed text is reconciled on
            // confirm.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (reasonsBean.isSelected() && !reasonsBean.getReasonText().equals("其他")) {
                        textView.setBackgroundResource(R.drawable.shape_ansewr_unchecked);
                        textView.setTextColor(0xff4E4E4E);
                        if (reason_choose_list.contains(reasonsBean.getReasonText())) {
                            reason_choose_list.remove(reasonsBean.getReasonText());
                        }
                        reasonsBean.setSelected(false);
                    } else if (!reasonsBean.isSelected() && !reasonsBean.getReasonText().equals("其他")) {
                        textView.setBackgroundResource(R.drawable.shape_answer_checked);
                        textView.setTextColor(0xffFF5B00);
                        if (!reason_choose_list.contains(reasonsBean.getReasonText())) {
                            reason_choose_list.add(reasonsBean.getReasonText());
                        }
                        reasonsBean.setSelected(true);
                    } else if (reasonsBean.isSelected() && reasonsBean.getReasonText().equals("其他")) {
                        textView.setBackgroundResource(R.drawable.shape_ansewr_unchecked);
                        textView.setTextColor(0xff4E4E4E);
                        reasonsBean.setSelected(false);
                        et_extra_reason.setVisibility(View.GONE);
                    } else if (!reasonsBean.isSelected() && reasonsBean.getReasonText().equals("其他")) {
                        textView.setBackgroundResource(R.drawable.shape_answer_checked);
                        textView.setTextColor(0xffFF5B00);
                        reasonsBean.setSelected(true);
                        et_extra_reason.setVisibility(View.VISIBLE);
                    }
                }
            });
            reason_container.addView(textView);
        }
    }


    /**
     * Acts as a toggle: if the popup is already showing, it is dismissed at once without the exit
     * animation. The page-view log is sent on both paths.
     */
    public void show(View view) {
        if (!isShowing()) {
            showAtLocation(view, Gravity.LEFT | Gravity.TOP, 0, 0);
            //添加一个入场动画
            enter();
        } else {
            dismiss();
        }
        YmmLogger.commonLog().page(mPageName).elementId("extra_costs_pv").view().param("mClientTradeType", mClientTradeType).enqueue();
    }

    private void enter() {
        // Re-enables confirm, which exit() disables so that taps during the exit animation do
        // nothing.
        tv_extra_sure.setEnabled(true);
        View contentView = mContentView.findViewById(R.id.content);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.contact_more_enter_animation);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setFillAfter(true);
        contentView.startAnimation(animation);

        // Fades the black overlay from transparent to 50% over 300ms; fillAfter keeps it dimmed
        // afterwards.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 0.5f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillAfter(true);
        View alpha = mContentView.findViewById(R.id.alpha);
        alpha.setBackgroundColor(mContext.getResources().getColor(android.R.color.black));
        alpha.startAnimation(alphaAnimation);

    }

    private void exit() {
        tv_extra_sure.setEnabled(false);
        View contentView = mContentView.findViewById(R.id.content);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.contact_more_exit_animation);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setFillAfter(true);
        contentView.startAnimation(animation);
        View alpha = mContentView.findViewById(R.id.alpha);
        alpha.setBackgroundColor(mContext.getResources().getColor(android.R.color.black));

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 0.0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        alpha.startAnimation(alphaAnimation);
        // The window is dismissed only when the 300ms overlay fade ends, so both animations stay
        // visible until then.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ExtraFreightInputView.this.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Uses reflection to set PopupWindow's private mLayoutInScreen so the window can lay out over
     * the status bar. Below Lollipop nothing is done, and reflection failures are only printed.
     */
    public void fitPopupWindowOverStatusBar(boolean needFullScreen) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(this, needFullScreen);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The listener is called only when the confirm checks pass, just before the exit animation.
     */
    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        mOnSureClickListener = onSureClickListener;
    }
}
