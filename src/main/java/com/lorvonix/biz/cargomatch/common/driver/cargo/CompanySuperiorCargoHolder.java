/*
 * Binds one cargo list entry for the company-superior layout, filling a row of views from the
 * cargo model held by the CargoHolder base class. initViews looks up each child view once and
 * converts fixed dp sizes to pixels. bindData runs per item and calls, in turn, either
 * updateStartEnd or a plain route string, then updateMYB, the read-state colouring and
 * updateQuoteBtnViews. Some branches depend on earlier steps, such as the truck-info anchoring
 * that reads the badge visibility set by updateMYB. The creditUrl and insuranceUrl fields persist
 * across rebinds of a recycled holder, so an unchanged icon is not reloaded.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.deposit.DepositStatus;
import com.lorvonix.biz.cargo.impl.widget.CountDownView;
import com.lorvonix.biz.cargo.impl.widget.DrawBoundsTextView;
import com.lorvonix.biz.cargomatch.common.list.ConsignorTagView;
import com.lorvonix.biz.cargomatch.common.list.GuaranteeTagView;
import com.lorvonix.biz.cargomatch.common.list.list.CargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoInsurance;
import com.lorvonix.biz.cargomatch.common.list.list.model.CreditEntity;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;
import com.lorvonix.lib.commonbusiness.ymmbase.config.UrlReaderAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.VerticalImageSpan;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.TimeUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.OssOptions;
import com.lorvonix.lib.util.DensityUtil;

import java.util.List;

/**
 * The holder is rebound for different items, so each branch in bindData sets both the shown and
 * the hidden state of its views rather than relying on layout defaults.
 */
public class CompanySuperiorCargoHolder extends CargoHolder {

    protected GuaranteeTagView guaranteeTagView;
    protected ImageView memberImg;
    protected TextView tvStartEnd;
    protected ImageView imgAvatar;
    private TextView btnQuote;
    private TextView mSecuredTradeBadge;
    private TextView tvCargoInfo;
    private TextView tvTruckInfo;
    private TextView tvPublishTime;
    private TextView tvUserInfo;
    private TextView tvDistance;
    private TextView tvExpired;
    private TextView tvCommentAndTradeInfo;
    private RelativeLayout rlPayInfo;
    private RelativeLayout rlCompanySuperiorPayInfo;
    private RelativeLayout rlCountdown;
    private RelativeLayout rlDash;
    private LinearLayout llCompanySuperiorPayInfoShipper;
    private TextView tvPayTitle;
    private CountDownView viewCountdown;
    private TextView tvCountdown;
    private TextView tvExpectedFreightTag;
    private TextView tvExpectedFreightTagShipper;
    private TextView tvExpectedFreightDetailShipper;
    private ConsignorTagView consignorTag;
    private RelativeLayout rlCredit;
    private ImageView ivCreditBadge;
    private DrawBoundsTextView tvCredit;
    /**
     * Last credit badge URL loaded into ivCreditBadge. bindData compares against it to skip
     * reloading the same icon, and resets it to "" when an item has no icon so that the next icon
     * always loads.
     */
    private String creditUrl;

    /**
     * Same role as creditUrl, but for the insurance icon in ivInsurance.
     */
    private String insuranceUrl;
    /**
     * 12dp converted to pixels in initViews; used as the credit text's left margin when a badge
     * icon sits beside it.
     */
    private int margin;
    private LinearLayout llInsurance;
    private ImageView ivInsurance;
    private TextView tvInsurance;
    private TextView tvShipperInfo1;

    /**
     * Chooses the large-text layout at inflation, and shrinks the avatar request in bindData from
     * 41dp to 20dp.
     */
    private boolean isBigFont = false;
    private View vDivider;

    public CompanySuperiorCargoHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cargo_company_superior, parent, false));
    }

    /**
     * The layout is fixed at construction, so a holder cannot switch between normal and large text
     * later; the one-argument constructor leaves isBigFont false.
     */
    public CompanySuperiorCargoHolder(ViewGroup parent,boolean isBigFont) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(isBigFont?R.layout.item_cargo_company_superior_big_text:R.layout.item_cargo_company_superior, parent, false));
        this.isBigFont = isBigFont;
    }

    @Override
    protected void initViews() {
        tvStartEnd = (TextView) rootView.findViewById(R.id.tv_start_end);
        tvTruckInfo = (TextView) rootView.findViewById(R.id.tv_truck_info);
        tvCargoInfo = (TextView) rootView.findViewById(R.id.tv_cargo_info);
        tvPublishTime = (TextView) rootView.findViewById(R.id.tv_publish_time);
        imgAvatar = (ImageView) rootView.findViewById(R.id.img_avatar);
        btnQuote = (TextView) rootView.findViewById(R.id.btn_quote);
        tvUserInfo = (TextView) rootView.findViewById(R.id.tv_shipper_info);
        tvCommentAndTradeInfo = (TextView) rootView.findViewById(R.id.tv_comment_trade_info);
        guaranteeTagView = (GuaranteeTagView) rootView.findViewById(R.id.guarantee_tag);
        consignorTag = (ConsignorTagView) rootView.findViewById(R.id.consignor_tag);
        memberImg = (ImageView) rootView.findViewById(R.id.shipper_member_img);
        mSecuredTradeBadge = (TextView) rootView.findViewById(R.id.badge_secured_trade);
        tvExpectedFreightTag = (TextView) rootView.findViewById(R.id.company_bid_info_price);
        rlCompanySuperiorPayInfo = (RelativeLayout) rootView.findViewById(R.id.company_expected_pay_info_rl);
        tvCountdown = (TextView) rootView.findViewById(R.id.countdown_text);
        viewCountdown = (CountDownView) rootView.findViewById(R.id.countdown_view);
        tvPayTitle = (TextView) rootView.findViewById(R.id.company_bid_info_title);
        rlPayInfo = (RelativeLayout) rootView.findViewById(R.id.rl_expected_pay_info);
        llCompanySuperiorPayInfoShipper = (LinearLayout) rootView.findViewById(R.id.company_expected_pay_info_rl_shipper);
        tvExpectedFreightTagShipper = (TextView) rootView.findViewById(R.id.company_bid_info_price_shipper);
        tvExpectedFreightDetailShipper = (TextView) rootView.findViewById(R.id.company_bid_info_detail_shipper);
        rlCountdown = (RelativeLayout) rootView.findViewById(R.id.rl_countdown);
        rlDash = (RelativeLayout) rootView.findViewById(R.id.rl_dash);
        rootView.setOnClickListener(this);

        // 信誉
        rlCredit = (RelativeLayout) rootView.findViewById(R.id.rl_credit);
        ivCreditBadge = (ImageView) rootView.findViewById(R.id.iv_credit_badge);
        tvCredit = (DrawBoundsTextView) rootView.findViewById(R.id.tv_credit);

        // 转为px
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Example: at density 3.0, 2dp becomes 6px and 12dp becomes 36px; the int cast drops any
        // fraction.
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, displayMetrics);
        margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, displayMetrics);
        tvCredit.setRadius(radius);

        // 保险
        llInsurance = (LinearLayout) rootView.findViewById(R.id.ll_insurance);
        ivInsurance = (ImageView) rootView.findViewById(R.id.iv_insurance);
        tvInsurance = (TextView) rootView.findViewById(R.id.tv_insurance);

        tvShipperInfo1 = (TextView) rootView.findViewById(R.id.tv_shipper_info_1);
        tvDistance = (TextView) rootView.findViewById(R.id.tv_distance);

        vDivider = rootView.findViewById(R.id.middle_divider);
        tvExpired = (TextView) rootView.findViewById(R.id.tv_expired);
    }

    @Override
    protected void bindData() {
        // Without a picture, headUrl stays "" and only the placeholder is available. Both size
        // arguments resolve to the same value, so the request is a square 41dp, or 20dp with big
        // font.
        String headUrl = "";
        if (!TextUtils.isEmpty(mData.getPicture())) {
            headUrl = UrlReaderAdapter.get().getImageUrl(mData.getPicture());
        }
        ImageLoader.with(getContext()).ossOptions(OssOptions.getSimpleOssOptions(DensityUtil.dip2px(getContext(), isBigFont? 20f: 41f),
                DensityUtil.dip2px(getContext(), !isBigFont? 41f:20f)))
                .load(headUrl).centerCrop().round(2).placeHolder(getCompanyLogoPlaceholder()).into(imgAvatar);
        // Extension icons come only from bitmaps held in the inherited mMap cache; with no icons,
        // the plain route text is set directly.
        if (!CollectionUtil.isEmpty(mData.getExtendIcons())) {
            updateStartEnd();
        } else {
            tvStartEnd.setText(getStartEnd(mData.getStartName(), mData.getEndName()));
        }
        updateMYB();
        tvTruckInfo.setText(mData.getTruckInfo());

        // getCargoInfo is called twice, once to test for emptiness and once to display.
        if (TextUtils.isEmpty(mData.getCargoInfo(getContext()))) {
            tvCargoInfo.setVisibility(View.GONE);
        } else {
            tvCargoInfo.setText(mData.getCargoInfo(getContext()));
            tvCargoInfo.setVisibility(View.VISIBLE);
        }
        // A provided update-time tag wins over formatting the raw update time as a 24-hour string.
        if (!StringUtil.isEmpty(mData.getUpdateTimeTag())) {
            tvPublishTime.setText(mData.getUpdateTimeTag());
        } else {
            tvPublishTime.setText(TimeUtils.getTimeIn24HourString(mData.getUpdateTime()));
        }
        boolean isDeposit = DepositStatus.isDeposit(mData.getDepositStatus());
        guaranteeTagView.setVisibility(isDeposit ? View.VISIBLE : View.GONE);

        setTag(mData.getConsignorTag(), consignorTag);

        if (mData.isShipperMember()) {
            memberImg.setVisibility(View.VISIBLE);
        } else {
            memberImg.setVisibility(View.GONE);
        }
        tvUserInfo.setText(mData.getContact());
        // Expired items take the read colours directly, whatever their read flag says.
        if (mData.isExpire()) {
            setItemRead();
        } else {
            setRead(mData.isRead());
        }
        updateQuoteBtnViews();

        CreditEntity creditEntity = mData.getCredibilityStatus();
        // The credit block and the comment/trade line are mutually exclusive: showing credit hides
        // the trade line, and the else branch hides credit.
        if (creditEntity != null && creditEntity.isShowCredibility()) {
            tvCommentAndTradeInfo.setVisibility(View.GONE);
            rlCredit.setVisibility(View.VISIBLE);
            try {
                // An unparseable colour string is ignored, leaving whatever colour the recycled
                // view already had.
                tvCredit.setColor(Color.parseColor(creditEntity.scoreTextColor));
            } catch (Exception e) {
                // ignore
            }
            tvCredit.setText(creditEntity.scoreText);
            if (!TextUtils.isEmpty(creditEntity.scoreIconUrl)) {
                ivCreditBadge.setVisibility(View.VISIBLE);
                if (!creditEntity.scoreIconUrl.equals(creditUrl)) {
                    creditUrl = creditEntity.scoreIconUrl;
                    ImageLoader.with(getContext())
                            .load(ConfigUtil.getFileServerUrl(creditEntity.scoreIconUrl))
                            .into(ivCreditBadge);
                }
                // With a badge, the text is pushed right by margin to sit beside the icon; without
                // one, the margin is 0 so the text starts at the edge.
                ViewGroup.LayoutParams lp = tvCredit.getLayoutParams();
                ((RelativeLayout.LayoutParams) lp).leftMargin = margin;
                tvCredit.setLayoutParams(lp);
            } else {
                creditUrl = "";
                ivCreditBadge.setVisibility(View.GONE);
                ViewGroup.LayoutParams lp = tvCredit.getLayoutParams();
                ((RelativeLayout.LayoutParams) lp).leftMargin = 0;
                tvCredit.setLayoutParams(lp);
            }
        } else {
            rlCredit.setVisibility(View.GONE);
            // Joins trade tag, praise rate and complaint count, skipping empty parts; for example,
            // trade "T" and praise "98%" with no complaints give "T  98%  ".
            StringBuilder commentAndTradeSb = new StringBuilder();
            if (!StringUtil.isEmpty(mData.getTradeInfoTag())) {
                commentAndTradeSb.append(mData.getTradeInfoTag()).append("  ");
            }
            if (!StringUtil.isEmpty(mData.getPraiseRate())) {
                commentAndTradeSb.append(mData.getPraiseRate()).append("  ");
            }
            if (!StringUtil.isEmpty(mData.getNumOfComplaintsStr())) {
                commentAndTradeSb.append(mData.getNumOfComplaintsStr());
            }
            if (!StringUtil.isEmpty(commentAndTradeSb.toString())) {
                tvCommentAndTradeInfo.setVisibility(View.VISIBLE);
                tvCommentAndTradeInfo.setText(commentAndTradeSb.toString());
            } else {
                tvCommentAndTradeInfo.setVisibility(View.GONE);
            }
        }


        // 货物保险
        CargoInsurance insurance = mData.getCargoInsurance();
        if (insurance != null) {
            llInsurance.setVisibility(View.VISIBLE);
            tvInsurance.setText(insurance.cargoInsuranceHint);
            if (!TextUtils.isEmpty(insurance.cargoInsuranceImg)) {
                // Reloads only when the URL differs from the last one loaded into this holder.
                if (!insurance.cargoInsuranceImg.equals(insuranceUrl)) {
                    insuranceUrl = insurance.cargoInsuranceImg;
                    ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(insurance.cargoInsuranceImg)).into(ivInsurance);
                }
            } else {
                insuranceUrl = "";
                // Clears the drawable so a recycled view doesn't keep the previous item's
                // insurance icon.
                ivInsurance.setImageDrawable(null);
            }
        } else {
            llInsurance.setVisibility(View.GONE);
        }
        // INVISIBLE with a single space keeps the distance view's space in the layout, unlike
        // GONE.
        if (StringUtil.isEmpty(mData.getDistanceFromLoadingPosition())) {
            tvDistance.setVisibility(View.INVISIBLE);
            tvDistance.setText(" ");
        } else {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(mData.getDistanceFromLoadingPosition());
            // Relies on updateMYB having already set the badge visibility earlier in bindData.
            // When the badge is shown, the truck info's LEFT_OF rule is set to -1 instead of the
            // distance view's id.
            if (mSecuredTradeBadge.getVisibility() == View.VISIBLE) {
                ViewGroup.LayoutParams lp = tvTruckInfo.getLayoutParams();
                ((RelativeLayout.LayoutParams) lp).addRule(RelativeLayout.LEFT_OF, -1);
                tvTruckInfo.setLayoutParams(lp);
            } else {
                ViewGroup.LayoutParams lp = tvTruckInfo.getLayoutParams();
                ((RelativeLayout.LayoutParams) lp).addRule(RelativeLayout.LEFT_OF, tvDistance.getId());
                tvTruckInfo.setLayoutParams(lp);
            }
        }
        tvExpired.setVisibility(mData.isExpire() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows a badge combining the base class's MYB tag and the brand title parsed as HTML. Either
     * part alone is shown by itself, and the badge is hidden only when both are empty. It also
     * resets the row background to white on every bind.
     */
    private void updateMYB() {
        mSecuredTradeBadge.setTextColor(itemView.getContext().getResources().getColor(R.color.color_superior_myb_txt));
        mSecuredTradeBadge.setVisibility(View.VISIBLE);
        itemView.setBackgroundResource(R.color.white);

        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (!TextUtils.isEmpty(getMYBTag()) && !TextUtils.isEmpty(mData.getBrandTitle())) {
            try {
                // If parsing the brand title throws, the exception is swallowed; the builder
                // already holds the tag plus two spaces, and that text is still set on the badge.
                builder.append(getMYBTag())
                        .append("  ")
                        .append(Html.fromHtml(mData.getBrandTitle()));
            } catch (Exception ignore) {
            }
            mSecuredTradeBadge.setText(builder);

        } else if (!TextUtils.isEmpty(getMYBTag())) {
            builder.append(getMYBTag());
            mSecuredTradeBadge.setText(builder);
        } else if (!TextUtils.isEmpty(mData.getBrandTitle())) {
            try {
                builder.append(Html.fromHtml(mData.getBrandTitle()));
            } catch (Exception ignore) {
            }
            mSecuredTradeBadge.setText(builder);
        } else {
            mSecuredTradeBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Appends each cached icon as an image span after two spaces. The span covers only the last of
     * those spaces, so one plain space remains as a gap before each icon.
     */
    private void updateStartEnd() {
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getStartEnd(mData.getStartName(), mData.getEndName()));
        List<IconEntity> iconEntities = mData.getExtendIcons();

        for (IconEntity iconEntity : iconEntities) {
            if (iconEntity == null) {
                continue;
            }
            // The cache key combines URL and size, for example "a.png_40*20". Icons not in the
            // cache are left out of the route text on this bind.
            String keyUrl = iconEntity.getImgUrl() + "_" + iconEntity.getWidth() + "*" + iconEntity.getHeight();
            if (mMap.get(keyUrl) != null) {
                final Bitmap bitmap = mMap.get(keyUrl);
                builder.append("  ");
                Drawable drawable = new BitmapDrawable(bitmap);
                // The bounds use the bitmap's pixel size, so the icon is drawn at its bitmap
                // dimensions rather than scaled to the text.
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                builder.setSpan(new VerticalImageSpan(drawable), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tvStartEnd.setText(builder);
    }


    /**
     * 更新车源抢单按钮
     */
    private void updateQuoteBtnViews() {
        // Drivers see the company pay block with the quote button, while other users see only the
        // shipper pay block. Each branch hides the other side's container so a recycled view never
        // shows both.
        if (isDriver()) {
            rlCompanySuperiorPayInfo.setVisibility(View.VISIBLE);
            llCompanySuperiorPayInfoShipper.setVisibility(View.GONE);

            if (TextUtils.isEmpty(mData.getExpectFreightTag())) {
                // INVISIBLE keeps the pay row's space, so the layout stays fixed when there is no
                // expected-freight tag.
                rlPayInfo.setVisibility(View.INVISIBLE);
            } else {
                rlPayInfo.setVisibility(View.VISIBLE);
                tvExpectedFreightTag.setText(Html.fromHtml(mData.getExpectFreightTag()));
            }
            // The button reads "去抢单" for buyout-price items and "去看看" otherwise.
            btnQuote.setText(mData.isBuyoutPrice() ? "去抢单" : "去看看");
            btnQuote.setBackgroundResource(R.drawable.cargo_superior_company_btn_round_primary);
            btnQuote.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            if (mData.isBuyoutPrice()) {   //一口价
                rlCountdown.setVisibility(View.GONE);
                rlDash.setVisibility(View.GONE);

                // A buyout price gets a small 10sp white label on the primary background and hides
                // the countdown and dash. Expected freight uses a plain grey 12sp title and keeps
                // their space as INVISIBLE.
                tvPayTitle.setTextSize(10);
                tvPayTitle.setText("  一口价  ");
                tvPayTitle.setTextColor(getContext().getResources().getColor(R.color.white));
                tvPayTitle.setBackground(getContext().getResources().getDrawable(R.drawable.cargo_btn_primary_bg));
            } else {  //期望运费
                tvPayTitle.setTextSize(12);
                tvPayTitle.setText("期望运费");
                tvPayTitle.setTextColor(getContext().getResources().getColor(R.color.text_999999));
                tvPayTitle.setBackground(null);

                rlCountdown.setVisibility(View.INVISIBLE);
                rlDash.setVisibility(View.INVISIBLE);
            }
        } else {
            rlCompanySuperiorPayInfo.setVisibility(View.GONE);
            // Buyout items never show the shipper pay block. Otherwise it appears only when an
            // expected-freight tag exists, together with the pay-method tag.
            if (mData.isBuyoutPrice()) {
                llCompanySuperiorPayInfoShipper.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(mData.getExpectFreightTag())) {
                    llCompanySuperiorPayInfoShipper.setVisibility(View.GONE);
                } else {
                    llCompanySuperiorPayInfoShipper.setVisibility(View.VISIBLE);
                    tvExpectedFreightTagShipper.setText(Html.fromHtml(mData.getExpectFreightTag()));
                    tvExpectedFreightDetailShipper.setText(Html.fromHtml(mData.getPayMethodTag()));
                }
            }
        }
    }

    /**
     * Route, truck and cargo lines use the primary colour; contact, the second shipper line and
     * trade info use the secondary colour.
     */
    @Override
    protected void setItemUnread() {
        int primaryColor = ContextCompat.getColor(getContext(), R.color.cargo_item_text_primary);
        int secondColor = ContextCompat.getColor(getContext(), R.color.cargo_item_text_secondary);
        tvStartEnd.setTextColor(primaryColor);
        tvTruckInfo.setTextColor(primaryColor);
        tvCargoInfo.setTextColor(primaryColor);
        tvUserInfo.setTextColor(secondColor);
        tvShipperInfo1.setTextColor(secondColor);
        tvCommentAndTradeInfo.setTextColor(secondColor);
    }

    /**
     * All six text views share one read colour, so read and expired rows look uniformly dimmed.
     */
    @Override
    protected void setItemRead() {
        int readColor = ContextCompat.getColor(getContext(), R.color.cargo_item_text_read);
        tvStartEnd.setTextColor(readColor);
        tvTruckInfo.setTextColor(readColor);
        tvCargoInfo.setTextColor(readColor);
        tvUserInfo.setTextColor(readColor);
        tvShipperInfo1.setTextColor(readColor);
        tvCommentAndTradeInfo.setTextColor(readColor);
    }

    private Drawable getRoundDrawable(String color) {
        if (!TextUtils.isEmpty(color)) {
            try {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.cargo_superior_company_btn_round_transparent);
                drawable.setColorFilter(Color.parseColor(color), PorterDuff.Mode.DST_ATOP);
                return drawable;
            } catch (Exception e) {
            }
        }
        return getContext().getResources().getDrawable(R.drawable.cargo_superior_company_btn_round_primary);
    }
}
