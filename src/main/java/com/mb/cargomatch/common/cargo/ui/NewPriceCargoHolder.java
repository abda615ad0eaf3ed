/*
 * Binds one cargo listing into a list row and runs the call-button flow for it. The constructor
 * picks the grab or normal layout, initViews caches its views, and bindData fills them from the
 * inherited mData, drawing cached bitmaps from the inherited mMap for route icons. A call tap goes
 * through onBtnCallClickContinue, a login check and userCenterInterrupt, then to
 * onBtnCallClickContinueNext. That method either dials a known number, requests a direct call, or
 * opens the call dialog. Both of the last two paths save a driver call log, insert a read record
 * and mark the row read.
 */
package com.mb.cargomatch.common.cargo.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.mb.cargomatch.common.cargo.calllog.db.dao.GoodsCallLogDao;
import com.mb.cargomatch.common.list.CargoCallDialogActivity;
import com.mb.cargomatch.common.list.CargoDetailCallHelper;
import com.mb.cargomatch.common.list.ConsignorTagView;
import com.mb.cargomatch.common.list.GuaranteeTagView;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecord;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao;
import com.mb.cargomatch.common.list.list.CargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoCallRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoCallResult;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoInsurance;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;
import com.lorvonix.biz.cargo.impl.common.deposit.DepositStatus;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickPopManager;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.mb.cargomatch.common.utils.LoginUtil;
import com.mb.cargomatch.old.interfaceforbottom.Top2BottomService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;
import com.lorvonix.lib.commonbusiness.ymmbase.config.UrlReaderAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.VerticalImageSpan;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.TimeUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.IChatDataSourceService;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.OssOptions;
import com.lorvonix.lib.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.HtmlSizeLable;

/**
 * Row holder for a cargo listing; mData, mMap, rootView, pageName, tabName, reporter and
 * mIsGrayForDialWindow are not declared here, so they come from CargoHolder.
 */
public class NewPriceCargoHolder extends CargoHolder {
    private RelativeLayout mLayoutRoot;
    protected RelativeLayout mLayoutContainer;

    protected TextView tvStartEnd;
    private TextView tvTruckInfo;
    private TextView tvCargoInfo;

    private TextView tvPublishTime;
    protected ImageView imgShipperAvatar;
    private TextView tvShipperInfo;
    protected GuaranteeTagView guaranteeTagView;
    private ConsignorTagView consignorTag;
    protected ImageView shipperMemberImg;
    private TextView mSecuredTradeBadge; //买运宝标签
    private ImageView mGoodCargoFastCarIv;
    private TextView tvCommentAndTradeInfo;

    private ImageView mIvCall;
    private TextView tvDistance;
    private TextView tvContact;
    private ImageView mIvQuote;
    private TextView tvPriceInfo;
    private RelativeLayout mRlCall;
    private View btnGrabOrders;

    private LinearLayout llInsurance;
    private ImageView ivInsurance;
    private TextView tvInsurance;
    private TextView tvShipperInfo1;
    private TextView tvExpired;
    /**
     * Fixed at construction; it chooses both the inflated layout and whether the quote icon or the
     * call icon is shown.
     */
    private boolean mIsGrab;
    /**
     * Last insurance image URL loaded into ivInsurance, so a rebind with the same URL skips the
     * reload; it is reset to "" when there is no image, so the next non-empty URL loads again.
     */
    private String insuranceUrl;

    private String creditUrl;
    private int margin;

    /**
     * Inflates the grab or normal row layout against parent without attaching it, so the parent's
     * layout params apply while the list does the attaching.
     */
    public NewPriceCargoHolder(ViewGroup parent, boolean isGrab) {
        super(LayoutInflater.from(parent.getContext()).inflate(isGrab ? R.layout.item_cargo_new_price_grab
                : R.layout.item_cargo_new_price, parent, false));
        mIsGrab = isGrab;
    }

    @Override
    protected void initViews() {
        // Each view looked up here is dereferenced in bindData without a null check, so every id
        // must exist in both the grab and normal layouts.
        mLayoutRoot = rootView.findViewById(R.id.layout_root);
        mLayoutContainer = rootView.findViewById(R.id.layout_container);
        tvStartEnd = rootView.findViewById(R.id.tv_start_end);
        tvTruckInfo = rootView.findViewById(R.id.tv_truck_info);
        tvCargoInfo = rootView.findViewById(R.id.tv_cargo_info);

        tvPriceInfo = rootView.findViewById(R.id.tv_price_info);
        tvPublishTime = rootView.findViewById(R.id.tv_publish_time);
        imgShipperAvatar = rootView.findViewById(R.id.img_avatar);
        tvShipperInfo = rootView.findViewById(R.id.tv_shipper_info);
        guaranteeTagView = rootView.findViewById(R.id.guarantee_tag);
        consignorTag = rootView.findViewById(R.id.consignor_tag);
        shipperMemberImg = rootView.findViewById(R.id.shipper_member_img);
        mSecuredTradeBadge = rootView.findViewById(R.id.badge_secured_trade);
        mGoodCargoFastCarIv = rootView.findViewById(R.id.iv_good_cargo_fast_car_logo);
        tvCommentAndTradeInfo = rootView.findViewById(R.id.tv_comment_trade_info);
        tvDistance = rootView.findViewById(R.id.tv_distance);
        tvContact = rootView.findViewById(R.id.tv_contact);
        mIvQuote = rootView.findViewById(R.id.btn_quote);
        mIvCall = rootView.findViewById(R.id.btn_call);
        mIvCall = rootView.findViewById(R.id.btn_call);
        btnGrabOrders = rootView.findViewById(R.id.btn_grab_orders);
        mRlCall = rootView.findViewById(R.id.rl_quote);
        // Taps anywhere on the row go to this holder's onClick.
        rootView.setOnClickListener(this);
        llInsurance = rootView.findViewById(R.id.ll_insurance);
        ivInsurance = rootView.findViewById(R.id.iv_insurance);
        tvInsurance = rootView.findViewById(R.id.tv_insurance);
        tvShipperInfo1 = rootView.findViewById(R.id.tv_shipper_info_1);

        tvExpired = rootView.findViewById(R.id.tv_expired);
    }

    @Override
    protected void bindData() {
        // With extend icons, updateStartEnd appends their cached bitmaps after the route text;
        // otherwise the route is plain text.
        if (!CollectionUtil.isEmpty(mData.getExtendIcons())) {
            updateStartEnd();
        } else {
            tvStartEnd.setText(getStartEnd(mData.getStartName(), mData.getEndName()));
        }
        tvTruckInfo.setText(mData.getTruckInfo());

        // The cargo info line collapses when empty, so the rows below move up.
        if (TextUtils.isEmpty(mData.getCargoInfo(getContext()))) {
            tvCargoInfo.setVisibility(View.GONE);
        } else {
            tvCargoInfo.setText(mData.getCargoInfo(getContext()));
            tvCargoInfo.setVisibility(View.VISIBLE);
        }
        // imgUrl stays empty when there is no picture; the company-logo placeholder is set in both
        // cases, and the 41dp square OSS options ask for an image sized to the avatar.
        String imgUrl = "";
        if (!TextUtils.isEmpty(mData.getPicture())) {
            imgUrl = UrlReaderAdapter.get().getImageUrl(mData.getPicture());
        }
        ImageLoader.with(getContext()).load(imgUrl).centerCrop().round(2)
                .ossOptions(OssOptions.getSimpleOssOptions(DensityUtil.dip2px(getContext(), 41), DensityUtil.dip2px(getContext(), 41)))
                .placeHolder(getCompanyLogoPlaceholder())
                .into(imgShipperAvatar);

        // A server-supplied time tag wins; otherwise the raw update time is shown as a 24-hour
        // string.
        if (!StringUtil.isEmpty(mData.getUpdateTimeTag())) {
            tvPublishTime.setText(mData.getUpdateTimeTag());
        } else {
            tvPublishTime.setText(TimeUtils.getTimeIn24HourString(mData.getUpdateTime()));
        }
        // The grab-orders button is hidden first so a recycled row starts from a known state; only
        // the privacy-line driver case below turns it on.
        btnGrabOrders.setVisibility(View.GONE);
        if (mIsGrab) {
            mIvQuote.setVisibility(View.VISIBLE);
            mIvCall.setVisibility(View.GONE);
        } else {
            mIvQuote.setVisibility(View.GONE);
            mIvCall.setVisibility(View.VISIBLE);
            // Virtual-contact cargo gets the security call icon instead of the plain one.
            mIvCall.setBackgroundResource(mData.isVirtualContactCargo() ? R.drawable.icon_call_security : R.drawable.cargo_btn_call);
            // For privacy-line cargo on the driver client, the grab-orders button takes the call
            // icon's place.
            if (mData.isPrivacyLineShowGrabOrders() && ClientUtil.isDriverClient()) {
                mIvCall.setVisibility(View.GONE);
                btnGrabOrders.setVisibility(View.VISIBLE);
            }
        }
        // center is the call icon's height in the window as a fraction of the visible height:
        // (icon top − 20) / (screen height − status bar). Example: top 1220, screen 2400 and
        // status bar 80 give 1200 / 2320 ≈ 0.52. A non-Activity context leaves the status bar at
        // 0.
        mIvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                mIvCall.getLocationInWindow(location);
                float heightPixels = PluginCargoContextUtil.get().getResources().getDisplayMetrics().heightPixels;
                int statusBarHeight = 0;
                if (getContext() instanceof Activity) {
                    View decorView = ((Activity) getContext()).getWindow().getDecorView();
                    Rect rect = new Rect();
                    decorView.getWindowVisibleDisplayFrame(rect);
                    statusBarHeight = rect.top;
                }
                float offset = location[1] - 20;
                float center = offset / (heightPixels - statusBarHeight);
                onBtnCallClick(v, center);
            }
        });

        // Up to four shipper stats are joined, and every one except the complaints count is
        // followed by two spaces. Empty parts are skipped, so a trade tag "A" and praise "98%"
        // give "A  98%  ".
        StringBuilder sb = new StringBuilder();
        if (!StringUtil.isEmpty(mData.getTradeInfoTag())) {
            sb.append(mData.getTradeInfoTag()).append("  ");
        }
        if (!StringUtil.isEmpty(mData.getDealRate())) {
            sb.append(mData.getDealRate()).append("  ");
        }
        if (!StringUtil.isEmpty(mData.getPraiseRate())) {
            sb.append(mData.getPraiseRate()).append("  ");
        }
        if (!StringUtil.isEmpty(mData.getNumOfComplaintsStr())) {
            sb.append(mData.getNumOfComplaintsStr());
        }
        // The guarantee tag shows only when the deposit status counts as a deposit.
        boolean showCredit = DepositStatus.isDeposit((mData.getDepositStatus()));
        guaranteeTagView.setVisibility(showCredit ? View.VISIBLE : View.GONE);
        setTag(mData.getConsignorTag(), consignorTag);
        // The member image and shipper info stay hidden on every bind. The contact text is still
        // set, and its colour still follows the read state.
        shipperMemberImg.setVisibility(View.GONE);
        tvShipperInfo.setVisibility(View.GONE);
        tvShipperInfo.setText(mData.getContact());
        // This must run before the distance block, because that block reads the badge's visibility
        // to pick the truck line's right anchor.
        updateMYB();

        // Expired cargo is always greyed through setItemRead, whatever its read flag.
        if (mData.isExpire()) {
            setItemRead();
        } else {
            setRead(mData.isRead());
        }
        if (StringUtil.isEmpty(sb.toString())) {
            tvCommentAndTradeInfo.setVisibility(View.GONE);
        } else {
            tvCommentAndTradeInfo.setVisibility(View.VISIBLE);
            tvCommentAndTradeInfo.setText(sb.toString());
        }
        // A null insurance object hides the whole row. Otherwise the hint is always refreshed, and
        // the image is reloaded only when its URL differs from insuranceUrl.
        CargoInsurance cargoInsurance = mData.getCargoInsurance();
        if (cargoInsurance != null) {
            llInsurance.setVisibility(View.VISIBLE);
            tvInsurance.setText(cargoInsurance.cargoInsuranceHint);
            if (!TextUtils.isEmpty(cargoInsurance.cargoInsuranceImg)) {
                if (!cargoInsurance.cargoInsuranceImg.equals(insuranceUrl)) {
                    insuranceUrl = cargoInsurance.cargoInsuranceImg;
                    ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(cargoInsurance.cargoInsuranceImg)).into(ivInsurance);
                }
            } else {
                insuranceUrl = "";
                ivInsurance.setImageDrawable(null);
            }
        } else {
            llInsurance.setVisibility(View.GONE);
        }
        // The fast-truck logo needs all three: the cargo flag, the driver role and cargoModel 1;
        // the logo is loaded only when its URL is non-empty.
        boolean isGoodCargoFastCar = mData.isGoodCargoFastTruck() && isDriver() && mData.cargoModel == 1;
        mGoodCargoFastCarIv.setVisibility(isGoodCargoFastCar ? View.VISIBLE : View.GONE);
        if (isGoodCargoFastCar) {
            String logoUrl = mData.getGoodCargoFastCarLogo();
            if (!TextUtils.isEmpty(logoUrl)) {
                ImageLoader.with(getContext()).load(logoUrl).into(mGoodCargoFastCarIv);
            }
        }
        if (StringUtil.isEmpty(mData.getDistanceFromLoadingPosition())) {
            // Invisible with a blank text, so the view still takes up its space
            tvDistance.setVisibility(View.INVISIBLE);
            tvDistance.setText(" ");
        } else {
            // addRule replaces the earlier LEFT_OF anchor on the same params. The truck line stops
            // at the call area when the badge is visible, and at the distance text otherwise.
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(mData.getDistanceFromLoadingPosition());
            if (mSecuredTradeBadge.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTruckInfo.getLayoutParams();
                layoutParams.addRule(RelativeLayout.LEFT_OF, mRlCall.getId());
                tvTruckInfo.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTruckInfo.getLayoutParams();
                layoutParams.addRule(RelativeLayout.LEFT_OF, tvDistance.getId());
                tvTruckInfo.setLayoutParams(layoutParams);
            }
        }
        // The called-drivers count always gets its text, but it shows, placed below the call area,
        // only when that text is non-empty.
        tvContact.setText(mData.getNumOfCalledDriversStr());
        if (!TextUtils.isEmpty(mData.getNumOfCalledDriversStr())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvContact.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, mRlCall.getId());
            tvContact.setLayoutParams(layoutParams);
            tvContact.setVisibility(View.VISIBLE);
        } else {
            tvContact.setVisibility(View.GONE);
        }
        tvExpired.setVisibility(mData.isExpire() ? View.VISIBLE : View.GONE);
        // Price is bound last; its source order is decided in updatePrice.
        updatePrice();
    }

    /**
     * Four cases: with both an MYB tag and a brand title the badge reads "tag  title"; with only
     * one it shows that one; with neither it is hidden. The brand title is parsed as HTML. The
     * badge is made visible and recoloured first, so a recycled row that hid it shows again.
     */
    private void updateMYB() {
        mSecuredTradeBadge.setVisibility(View.VISIBLE);
        mSecuredTradeBadge.setTextColor(itemView.getContext().getResources().getColor(R.color.order_list_item_myb_hint_color));
        SpannableStringBuilder myBTagText = new SpannableStringBuilder();
        if (TextUtils.isEmpty(getMYBTag()) || TextUtils.isEmpty(mData.getBrandTitle())) {
            if (!TextUtils.isEmpty(getMYBTag())) {
                myBTagText.append(getMYBTag());
                mSecuredTradeBadge.setText(myBTagText);
            } else if (!TextUtils.isEmpty(mData.getBrandTitle())) {
                // If HTML parsing throws, the builder keeps only what was appended before the
                // failure, and that is what gets shown.
                try {
                    myBTagText.append(Html.fromHtml(mData.getBrandTitle()));
                } catch (Exception e) {
                }
                mSecuredTradeBadge.setText(myBTagText);
            } else {
                mSecuredTradeBadge.setVisibility(View.GONE);
            }
        } else {
            try {
                myBTagText.append(getMYBTag()).append("  ").append(Html.fromHtml(mData.getBrandTitle()));
            } catch (Exception e) {
            }
            mSecuredTradeBadge.setText(myBTagText);
        }
    }

    /**
     * Each icon's cache key joins URL, width and height, for example "a.png_40*16". Only bitmaps
     * already in mMap are drawn, and null entries or uncached icons are skipped.
     */
    private void updateStartEnd() {
        SpannableStringBuilder startEndSb = new SpannableStringBuilder();
        startEndSb.append(getStartEnd(mData.getStartName(), mData.getEndName()));
        for (IconEntity entity : mData.getExtendIcons()) {
            if (entity != null) {
                String key = entity.getImgUrl() + "_" + entity.getWidth() + "*" + entity.getHeight();
                if (mMap.get(key) != null) {
                    Bitmap bitmap = mMap.get(key);
                    // Two spaces are appended, and the image span covers only the last one, so the
                    // first stays as a gap before the picture.
                    startEndSb.append("  ");
                    Drawable drawable = new BitmapDrawable(bitmap);
                    // Bounds match the bitmap's own pixel size, so the icon is drawn unscaled.
                    drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    VerticalImageSpan span = new VerticalImageSpan(drawable);
                    startEndSb.setSpan(span, startEndSb.length() - 1, startEndSb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        tvStartEnd.setText(startEndSb);
    }

    /**
     * Source order: the expected-freight HTML, rendered with the HtmlSizeLable tag handler,
     * returns early. Next comes the new price title, and with neither the price view is hidden.
     */
    private void updatePrice() {
        if (!TextUtils.isEmpty(mData.getExpectFreightTag())) {
            tvPriceInfo.setText(Html.fromHtml(mData.getExpectFreightTag(), null, new HtmlSizeLable()));
            tvPriceInfo.setVisibility(View.VISIBLE);
            return;
        }
        if (!TextUtils.isEmpty(mData.getNewPriceTitle())) {
            try {
                tvPriceInfo.setVisibility(View.VISIBLE);
                // String.valueOf drops the HTML spans and keeps only the text, and getGrabPrice
                // then applies its own size spans.
                tvPriceInfo.setText(getGrabPrice(String.valueOf(Html.fromHtml(mData.getNewPriceTitle()))));
            } catch (Exception e) {
            }
        } else {
            tvPriceInfo.setVisibility(View.GONE);
        }
    }

    /**
     * The first char is 14dp, the middle chars are 20dp bold, and the last two are 14dp. For
     * "$1200/t", "$" and "/t" stay small and "1200" is large. Text shorter than three chars is
     * shown without spans.
     */
    private SpannableString getGrabPrice(String priceTag) {
        // At exactly three chars, such as "$5t", the middle range 1..1 is empty, so the large bold
        // spans cover nothing and all three chars stay 14dp.
        if (!TextUtils.isEmpty(priceTag) && priceTag.length() >= 3) {
            SpannableString spannableString = new SpannableString(priceTag);
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(PluginCargoContextUtil.get(), 14)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(PluginCargoContextUtil.get(), 20)), 1, priceTag.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 1, priceTag.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(PluginCargoContextUtil.get(), 14)), priceTag.length() - 2, priceTag.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        // Null input becomes an empty string rather than null.
        return new SpannableString(priceTag == null ? "" : priceTag);
    }

    /**
     * Returns a one-space image span for the buyout-price icon when its bitmap is already cached
     * in mMap; missing data, a missing icon or an uncached bitmap all give an empty string.
     */
    protected SpannableString getPriceTag() {
        if (mData == null || mData.getDealRateBuyoutPrice() == null) {
            return new SpannableString("");
        }
        IconEntity dealRateIcon = mData.getDealRateBuyoutPrice();
        if (dealRateIcon != null) {
            String key = dealRateIcon.getImgUrl() + "_" + dealRateIcon.getWidth() + "*" + dealRateIcon.getHeight();
            if (mMap.get(key) != null) {
                return generatePriceSpan(key);
            } else {
                return new SpannableString("");
            }
        }
        return new SpannableString("");
    }

    /**
     * The caller must have confirmed mMap holds key, because the bitmap is dereferenced for its
     * size without a check.
     */
    private SpannableString generatePriceSpan(String key) {
        SpannableString imageSpan = new SpannableString(" ");
        Bitmap bitmap = mMap.get(key);
        Drawable drawable = new BitmapDrawable(bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        VerticalImageSpan ims = new VerticalImageSpan(drawable);
        imageSpan.setSpan(ims, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return imageSpan;
    }

    /**
     * Six text views are greyed here, and setItemUnread resets all six.
     */
    @Override
    protected void setItemRead() {
        tvStartEnd.setTextColor(ContextCompat.getColor(getContext(), R.color.cargo_item_text_read));
        tvTruckInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.cargo_item_text_read));
        tvCargoInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.cargo_item_text_read));
        tvShipperInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.cargo_item_text_read));
        tvShipperInfo1.setTextColor(ContextCompat.getColor(getContext(), R.color.cargo_item_text_read));
        tvCommentAndTradeInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.cargo_item_text_read));
    }

    /**
     * Route, truck and cargo lines go back to the primary colour; shipper and comment lines go
     * back to the secondary colour.
     */
    @Override
    protected void setItemUnread() {
        tvStartEnd.setTextColor(ContextCompat.getColor(getContext(), R.color.cargo_item_text_primary));
        tvTruckInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.cargo_item_text_primary));
        tvCargoInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.cargo_item_text_primary));
        tvShipperInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.cargo_item_text_secondary));
        tvShipperInfo1.setTextColor(ContextCompat.getColor(getContext(), R.color.cargo_item_text_secondary));
        tvCommentAndTradeInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.cargo_item_text_secondary));
    }

    @Override
    protected void onBtnCallClick(View v, float center) {
        super.onBtnCallClick(v, center);
    }

    /**
     * The flow stops here when the login check fails, and it carries on only when
     * userCenterInterrupt invokes onNext.
     */
    @Override
    protected void onBtnCallClickContinue(View v, float center) {
        super.onBtnCallClickContinue(v, center);
        UiTools.delayEnable(v);
        if (!LoginUtil.checkLoginOnClick(getContext())) {
            return;
        }
        userCenterInterrupt(new VehicleStatusCallback() {
            @Override
            public void onNext() {
                onBtnCallClickContinueNext(v, center);
            }
        });
    }

    /**
     * pageName in the first check is still the holder's field, because the local of the same name
     * is declared later. On the two list pages, a driver who should see the truck-stick prompt
     * gets the upload dialog instead of a call.
     */
    private void onBtnCallClickContinueNext(View v, float center) {
        if (isDriver() && TruckStickPopManager.getInstance().isShowTruckStickPopForList() &&
                ("cargolist".equals(pageName) || "subscribe_cargolist".equals(pageName))) {
            TruckStickPopManager.getInstance().showTruckStickUploadDialog(v.getContext());
            return;
        }

        updateShowNewDriverGuide("should_show_newdriver_call_guide");
        if (isDriver()) {
            // Records that this driver has made a call, under the NEW_USER_PROMOTION preferences.
            SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "NEW_USER_PROMOTION",
                    "HAS_CALL", true);
        }
        // This local is "driverCommon" only for non-privacy cargo called by a driver, and null
        // otherwise; it is passed ahead of the holder's own pageName.
        String pageName = null;
        if (mData.isNotPrivacyCargo() && isDriver()) {
            pageName = "driverCommon";
        }
        // A known phone number is dialled straight away, and for drivers the number returned on
        // success is saved to the call log. Neither the direct call nor the dialog runs in this
        // case.
        if (!TextUtils.isEmpty(mData.getPhoneNum())) {
            Map<String, Object> callExt = new HashMap<>();
            callExt.put("pRec", getData().getPRec());
            ApiManager.getImpl(Top2BottomService.class).makeCall(getContext(), mData.getId(), mData.getPhoneNum(), callExt, new Top2BottomService.OnCallListener() {
                @Override
                public void onSuccess(String s) {
                    if (isDriver()) {
                        GoodsCallLogDao.getInstance().saveToCallLog(getContext(), mData, s);
                    }
                }
            }, pageName, this.pageName, tabName);
            return;
        }
        if (mData.isDirectCall() && isDriver()) {
            showDirectCall(pageName);
        } else {
            showCallAdDialog(v, center, pageName);
        }
    }


    /**
     * getContext() is cast to Activity, so this holder must be bound in an Activity context for
     * the direct-call path.
     */
    protected void showDirectCall(String pageName) {
        CargoDetailCallHelper cargoDetailCallHelper = new CargoDetailCallHelper((Activity) getContext());
        YmmLogger.commonLog().page("cargolist").elementId("call").tap().enqueue();
        HashMap<String, Object> params = new HashMap<>();
        // reporter and the value it returns may each be null; report params are added only when
        // both are present.
        if (reporter != null && reporter.get() != null) {
            params.putAll(reporter.get().getReportParams(this));
        }
        CargoCallRequest cargoCallRequest = new CargoCallRequest();
        cargoCallRequest.setCargoId(mData.getId());
        cargoCallRequest.setUserId(new UserId(mData.getUserId()));
        cargoCallRequest.setCityId(SubscribeCookies.getLastCityId());
        cargoCallRequest.setAppType(ApiManager.getImpl(AppInfoService.class).getAppClientType());
        cargoCallRequest.setReferPageName(this.pageName);
        cargoCallRequest.setpRec(mData.getPRec());
        // The refer tab is set only when a tab name exists, so the request otherwise keeps its
        // default.
        if (!TextUtils.isEmpty(tabName)) {
            cargoCallRequest.setReferTabName(tabName);
        }
        cargoCallRequest.setPageName("call_dialog");
        cargoCallRequest.setLogParams(params);
        cargoDetailCallHelper.getAdCargoStatus(getContext(), cargoCallRequest, new CargoDetailCallHelper.CallListener() {
            @Override
            public void call(CargoCallResult cargoCallResult) {
                // A null result ends the callback without dialling, logging or marking the row
                // read.
                if (cargoCallResult == null) {
                    return;
                }
                // Only drivers send the chat call message and save the local call log; every role
                // dials, reports and stores the read record.
                if (isDriver()) {
                    ApiManager.getImpl(IChatDataSourceService.class)
                            .sendCallMessage(mData.getId(), mData.getUserId());
                    GoodsCallLogDao.getInstance().saveToCallLog(getContext(), mData, cargoCallResult.getPhoneNum());
                }
                Map<String, Object> callExt = new HashMap<>();
                callExt.put("pRec", getData().getPRec());
                ApiManager.getImpl(Top2BottomService.class).callAndReportCallLog(getContext(), cargoCallResult.getPhoneNum(), mData.getId(), true, callExt, pageName, NewPriceCargoHolder.this.pageName, NewPriceCargoHolder.this.tabName);
                MessageReadRecord record = new MessageReadRecord(mData.getId(), ApiManager.getImpl(AccountService.class).getUserIdAsLong(), System.currentTimeMillis());
                MessageReadRecordDao.getInstance().insertRecord(getContext(), record);
                // The row is recoloured only on the first call, because later calls find mData
                // already read.
                if (!mData.isRead()) {
                    mData.setRead(true);
                    setRead(true);
                }
            }

            @Override
            public void directCall() {
            }

            @Override
            public Map<String, Object> buildParams() {
                // May return null when there is no reporter or its value is gone.
                if (reporter != null && reporter.get() != null) {
                    return reporter.get().getReportParams(NewPriceCargoHolder.this);
                }
                return null;
            }
        });
    }

    /**
     * Sets the dialog's static refer page, file URL and tab name, then shows the dialog. Drivers
     * get it under their own ad position codes.
     */
    protected void showCallAdDialog(View v, float center, String pageName) {
        // Mirrors the direct-call success path. The extra step is that the dialog's log builder is
        // enqueued only when reporter params are available.
        CargoCallDialogActivity.CallDialogListener listener = new CargoCallDialogActivity.CallDialogListener() {
            @Override
            public void onMakeCall(String phone, CommonLogBuilder builder) {
                if (isDriver()) {
                    ApiManager.getImpl(IChatDataSourceService.class)
                            .sendCallMessage(mData.getId(), mData.getUserId());
                    GoodsCallLogDao.getInstance().saveToCallLog(getContext(), mData, phone);
                }
                Map<String, Object> callExt = new HashMap<>();
                callExt.put("pRec", getData().getPRec());
                ApiManager.getImpl(Top2BottomService.class).callAndReportCallLog(getContext(), phone, mData.getId(), true, callExt, pageName, NewPriceCargoHolder.this.pageName, NewPriceCargoHolder.this.tabName);
                MessageReadRecord record = new MessageReadRecord(mData.getId(), ApiManager.getImpl(AccountService.class).getUserIdAsLong(), System.currentTimeMillis());
                MessageReadRecordDao.getInstance().insertRecord(getContext(), record);
                if (!mData.isRead()) {
                    mData.setRead(true);
                    setRead(true);
                }
                if (reporter != null && reporter.get() != null) {
                    builder.param(reporter.get().getReportParams(NewPriceCargoHolder.this)).enqueue();
                }
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        if (reporter != null && reporter.get() != null) {
            params.putAll(reporter.get().getReportParams(this));
        }
        // These static settings are applied before show. The tab is reset to "" when absent, so a
        // previous row's tab does not carry over.
        CargoCallDialogActivity.setReferPageName(this.pageName);
        CargoCallDialogActivity.setFileUrl(ConfigUtil.getFileUrl());
        if (!TextUtils.isEmpty(tabName)) {
            CargoCallDialogActivity.setReferTabName(tabName);
        } else {
            CargoCallDialogActivity.setReferTabName("");
        }
        System.currentTimeMillis();
        // The position code depends on role, the gray flag and the app. Non-drivers get 2013 on
        // the HCB app or 228 when gray, and 204 otherwise. Drivers get 2218 on the HCB app or 163
        // when gray, and 112 otherwise.
        if (!isDriver()) {
            int cWS;
            if (mIsGrayForDialWindow) {
                if (AppClientUtil.isHCBApp()) {
                    cWS = 2013;
                } else {
                    cWS = 228;
                }
            } else {
                cWS = 204;
            }
            // The listener is registered against whatever show returns, so onMakeCall fires for
            // that dialog instance.
            CargoCallDialogActivity.setMakeCallListener(CargoCallDialogActivity.show(getContext(),
                    mData, SubscribeCookies.getLastCityId(), center, cWS, params), listener);
        } else {
            CargoCallDialogActivity.setMakeCallListener(CargoCallDialogActivity.show(getContext(),
                    mData, SubscribeCookies.getLastCityId(), center,
                    mIsGrayForDialWindow ? (AppClientUtil.isHCBApp() ? 2218 : 163) : 112, params), listener);
        }
    }

    /**
     * Rebinds the current data in place, and does nothing before any data has been bound.
     */
    @Override
    public void notifySelf() {
        if (mData == null) {
            return;
        }
        bindData();
    }


}
