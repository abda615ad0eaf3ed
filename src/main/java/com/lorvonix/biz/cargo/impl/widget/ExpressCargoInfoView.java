/*
 * Renders a one-line freight summary with an optional right-hand hint that carries an arrow icon.
 * setData builds the line from a PayInfo as colored spans. The spans hold a label, which is the
 * description or a fixed default when the description is empty, then the freight with a currency
 * sign, then an optional smaller grey tip. isBottom selects the bottom layout, which uses the
 * coupon tip and the online-payment status; otherwise the other layout uses the extra-price tip.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.driver.model.CargoDetailModel;
import com.lorvonix.lib.util.DensityUtil;

public class ExpressCargoInfoView extends LinearLayout {

    private TextView mTvContent;
    private TextView mTvDetailHint;

    private Context mContext;

    public ExpressCargoInfoView(Context context) {
        this(context,null);
    }

    public ExpressCargoInfoView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ExpressCargoInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(230721);
        mContext = context;
        initView();
        AppMethodBeat.o(230721);
    }

    private void initView() {
        AppMethodBeat.i(230722);
        setOrientation(HORIZONTAL);
        LayoutParams layoutParams = new LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT
        );

        // Width 0 with weight 1 lets the content take all the space the hint leaves; the content
        // is held to one line and ellipsized at the end.
        layoutParams.weight = 1;
        mTvContent = new TextView(mContext);
        mTvContent.setMaxLines(1);
        mTvContent.setGravity(Gravity.CENTER_VERTICAL);
        mTvContent.setEllipsize(TextUtils.TruncateAt.END);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

        mTvDetailHint = new TextView(mContext);
        mTvDetailHint.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
        mTvDetailHint.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.btn_arrow_right,0);
        mTvDetailHint.setCompoundDrawablePadding(DensityUtil.dip2px(mContext,8));

        addView(mTvContent,layoutParams);
        // The hint is added with default params, so it wraps its content at the right end.
        addView(mTvDetailHint);
        AppMethodBeat.o(230722);
    }


    public void setData(boolean isBottom,CargoDetailModel.PayInfo payInfo,String detailHint) {
        AppMethodBeat.i(230723);
        // A null payInfo returns before anything changes, so the view keeps whatever the previous
        // call showed.
        if (payInfo == null){
            AppMethodBeat.o(230723);
            return;
        }

        if (!TextUtils.isEmpty(detailHint)){
            mTvDetailHint.setVisibility(VISIBLE);
            mTvDetailHint.setText(detailHint);
        }else {
            mTvDetailHint.setVisibility(GONE);
        }

        String desc;
        if (TextUtils.isEmpty(payInfo.getDescription())){
            desc = "运费";
        }else {
            desc = payInfo.getDescription();
        }

        String title = "￥"+ payInfo.getFreight();

        String tip = "";

        if (isBottom){
            if (!TextUtils.isEmpty(payInfo.getCouponTip())){
                tip = "（"+payInfo.getCouponTip()+"）";
            }

            // Label and freight are joined with no separator; the grey label span and the
            // subject-color freight span cover every character, so the view's own text color never
            // shows in this string.
            SpannableString spannableString = new SpannableString(desc+title);

            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_999999)),0,desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_express_cargo_subject)),desc.length(),spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String all = title + "  " + desc + tip;
            SpannableString spannableString1 = new SpannableString(all);
            // indexOf("") is 0, so with no tip the condition fails and this string has no spans,
            // taking the view's text color. Example: freight 100, desc "D", tip "（T）" gives "￥100
            // D（T）"; the tip starts at 7, so 0..7 is subject color and 7..end is grey at 80% size.
            if (all.indexOf(tip) > 0){
                spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_express_cargo_subject)),0,all.indexOf(tip),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_999999)),all.indexOf(tip),all.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(new RelativeSizeSpan(0.8f), all.indexOf(tip), all.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (payInfo.isPayOnline()){
                // Status 10 shows the first string; every other status, listed or not, sets the
                // text color and shows the second string. That color stays on the view for later
                // calls, which cannot affect the first string because it is fully spanned.
                switch (payInfo.getPayStatus()){
                    case 10:
                        mTvContent.setText(spannableString);
                        break;
                    case 20:
                    case 30:
                    case 40:
                    case 50:
                    case 60:
                        mTvContent.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                        mTvContent.setText(spannableString1);
                        break;
                    default:
                        mTvContent.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                        mTvContent.setText(spannableString1);
                        break;
                }
            }else {
                mTvContent.setText(spannableString);
            }

        }else {

            if (!TextUtils.isEmpty(payInfo.getExtraPriceTip())){
                tip = payInfo.getExtraPriceTip();
            }

            // Example: desc "D", freight 100, tip "T" gives "D ￥100 T", with the title at 2..6 and
            // the tip at 7..8. With no tip the string ends in a space and the tip spans are
            // skipped.
            String top = desc + " " + title + " " + tip;
            SpannableStringBuilder spannableString = new SpannableStringBuilder(top);

            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_333333)),0,desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // indexOf returns the first match, so the freight span lands on the first place the
            // title text occurs in the line.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_express_cargo_subject )),top.indexOf(title),top.indexOf(title) + title.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (!TextUtils.isEmpty(tip)) {
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_999999)), top.indexOf(tip), top.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(0.8f), top.indexOf(tip), top.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvContent.setText(spannableString);
        }
        AppMethodBeat.o(230723);
    }
}
