/*
 * Binds one cargo listing into a list row built from either a normal or a big-text layout.
 * initViews looks up the child views once, and bindData refills all of them from mData on each
 * bind. Because one holder is rebound to many listings, bindData resets shared state before the
 * cases that change it: visibilities, the call area's width and the layout rules on tvTruckInfo
 * and tvContact. The grab-order views exist only in the normal layout, so every use of them is
 * guarded by !isBigFont. A tap on the call button first checks login, then waits for
 * userCenterInterrupt to call back before going on.
 */
package com.mb.cargomatch.common.list.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mb.cargomatch.R;
import com.lorvonix.standard_list.utils.TrackUtils;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.HtmlSizeLable;
import com.mb.cargomatch.common.list.ConsignorTagView;
import com.mb.cargomatch.common.list.GuaranteeTagView;
import com.mb.cargomatch.common.list.list.CargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoInsurance;
import com.lorvonix.biz.cargomatch.common.list.list.model.ColdCargo;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;
import com.lorvonix.biz.cargo.impl.common.deposit.DepositStatus;
import com.mb.cargomatch.common.ui.components.QuoteCargoTimerView;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.mb.cargomatch.common.utils.LoginUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.config.UrlReaderAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.VerticalImageSpan;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.TimeUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.OssOptions;
import com.lorvonix.lib.util.DensityUtil;

/**
 * The protected views (route text, avatar, guarantee tag, member badge) are the ones a subclass
 * can restyle after this binding.
 */
public class CommonCargoHolder extends CargoHolder {

    protected TextView tvStartEnd;
    private TextView tvTruckInfo;
    private TextView tvCargoInfo;
    private TextView tvPriceInfo;
    /**
     * 冷链专列的标签
     */
    private ImageView ivColdChainExclusive;
    /**
     * 冷链倒计时竞拍
     */
    private QuoteCargoTimerView tvColdChainCountdown;
    /**
     * 发布时间 时效
     */
    private TextView tvPublishTime;
    /**
     * 货主头像
     */
    protected ImageView imgShipperAvatar;
    /**
     * 电话图标的容器
     */
    private RelativeLayout rlCall;
    /**
     * 电话图标
     */
    private ImageView btnCall;
    /**
     * 抢单按钮
     */
    private View btnGrabOrders;
    private ImageView ivGoodCargoPostmark;
    private ImageView ivGoodCargoGrabView;
    private TextView tvFirstHandShipper;
    /**
     * 货主信息
     */
    private TextView tvShipperInfo;
    protected GuaranteeTagView guaranteeTagView;
    /**
     * 货主标签
     */
    private ConsignorTagView consignorTag;
    /**
     * 是否是货主会员的标签
     */
    protected ImageView shipperMemberImg;
    /**
     * 货源信息 身份认证 交易宝
     */
    private TextView mSecuredTradeBadge;
    /**
     * 评价，交易记录
     */
    private TextView tvCommentAndTradeInfo;
    /**
     * 距离
     */
    private TextView tvDistance;

    private ImageView ivInsurance;

    private LinearLayout llInsurance;

    private TextView tvInsurance;
    private TextView tvShipperInfo1;
    private TextView tvExpired;

    private TextView tvContact;

    /**
     * Fixed at construction: it picks the inflated layout and decides whether the grab-order and
     * postmark views are looked up at all.
     */
    private boolean isBigFont = false;
    /**
     * Top margin of tvContact as the layout declares it. It is read before any bind can change it,
     * so later binds can put it back.
     */
    private int margin;
    /**
     * Image key last loaded into ivInsurance. It lets a rebind with the same key skip reloading.
     */
    private String insuranceUrl;
    private String creditUrl;

    /**
     * Uses the normal layout.
     */
    public CommonCargoHolder(ViewGroup parent) {
        this(parent, false);
    }

    /**
     * The item view is inflated with attachToRoot false because the list adds it to the parent
     * itself.
     */
    public CommonCargoHolder(ViewGroup parent, boolean isBigFont) {
        super(LayoutInflater.from(parent.getContext()).inflate(
                isBigFont ? R.layout.item_cargo_big_text : R.layout.item_cargo, parent, false));
        this.isBigFont = isBigFont;
    }

    @Override
    protected void initViews() {
        tvStartEnd = rootView.findViewById(R.id.tv_start_end);
        tvTruckInfo = rootView.findViewById(R.id.tv_truck_info);
        tvCargoInfo = rootView.findViewById(R.id.tv_cargo_info);
        tvPriceInfo = rootView.findViewById(R.id.tv_price_info);
        ivColdChainExclusive = rootView.findViewById(R.id.iv_cold_chain_exclusive);
        tvColdChainCountdown = rootView.findViewById(R.id.tv_cold_chain_countdown);
        tvPublishTime = rootView.findViewById(R.id.tv_publish_time);
        imgShipperAvatar = rootView.findViewById(R.id.img_avatar);
        rlCall = rootView.findViewById(R.id.call_container);
        btnCall = rootView.findViewById(R.id.btn_call);
        // Big-text layout: these three fields stay null.
        if (!isBigFont) {
            btnGrabOrders = rootView.findViewById(R.id.btn_grab_orders);
            ivGoodCargoPostmark = rootView.findViewById(R.id.iv_good_cargo_postmark);
            ivGoodCargoGrabView = rootView.findViewById(R.id.iv_good_cargo_grab_orders);
        }
        tvFirstHandShipper = rootView.findViewById(R.id.tv_first_hand_shipper);
        tvShipperInfo = rootView.findViewById(R.id.tv_shipper_info);

        guaranteeTagView = rootView.findViewById(R.id.guarantee_tag);
        consignorTag = rootView.findViewById(R.id.consignor_tag);
        shipperMemberImg = rootView.findViewById(R.id.shipper_member_img);
        mSecuredTradeBadge = rootView.findViewById(R.id.badge_secured_trade);
        tvCommentAndTradeInfo = rootView.findViewById(R.id.tv_comment_trade_info);
        tvDistance = rootView.findViewById(R.id.tv_distance);
        tvContact = rootView.findViewById(R.id.tv_contact);
        // The cast holds only while tvContact's parent in both layouts is a RelativeLayout.
        // bindData relies on the same cast when it changes tvContact's rules.
        margin = ((RelativeLayout.LayoutParams) tvContact.getLayoutParams()).topMargin;

        // Taps on the whole row go to this holder's click handling.
        rootView.setOnClickListener(this);

        getContext().getResources().getDisplayMetrics();

        llInsurance = rootView.findViewById(R.id.ll_insurance);
        ivInsurance = rootView.findViewById(R.id.iv_insurance);
        tvInsurance = rootView.findViewById(R.id.tv_insurance);
        tvShipperInfo1 = rootView.findViewById(R.id.tv_shipper_info_1);
        tvExpired = rootView.findViewById(R.id.tv_expired);
    }

    @Override
    protected void bindData() {
        // Logs a track event for every bind, so a row rebound on scroll is logged again.
        CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_5_3).build();

        // A recycled row left GONE by earlier use is shown again before it is filled.
        if (itemView != null && itemView.getVisibility() == View.GONE) {
            setItemViewShow(true);
        }

        // With extra icons, the route text is built as a spannable with image spans; otherwise it
        // is plain text.
        if (!CollectionUtil.isEmpty(mData.getExtendIcons())) {
            updateStartEnd();
        } else {
            tvStartEnd.setText(getStartEnd(mData.getStartName(), mData.getEndName()));
        }
        tvTruckInfo.setText(mData.getTruckInfo());
        // getCargoInfo is built twice, once for the test and once for the text; an empty result
        // hides the row instead of leaving a blank line.
        if (TextUtils.isEmpty(mData.getCargoInfo(getContext()))) {
            tvCargoInfo.setVisibility(View.GONE);
        } else {
            tvCargoInfo.setText(mData.getCargoInfo(getContext()));
            tvCargoInfo.setVisibility(View.VISIBLE);
        }

        //货主端的公布价货源不展示预期运费
        if (TextUtils.isEmpty(mData.getExpectFreightTag()) || (ClientUtil.isConsignorClient() && mData.isPriceCargo())) {
            tvPriceInfo.setVisibility(View.GONE);
        } else {
            tvPriceInfo.setText(Html.fromHtml(mData.getExpectFreightTag(), null, new HtmlSizeLable()));
            tvPriceInfo.setVisibility(View.VISIBLE);
        }

        // An empty picture key is not resolved through UrlReaderAdapter; an empty string is passed
        // and the placeholder logo covers the view.
        String avatarUrl = !TextUtils.isEmpty(mData.getPicture()) ? UrlReaderAdapter.get().getImageUrl(mData.getPicture()) : "";
        // The server-side resize is a square of 20dp in big-text mode or 41dp otherwise, converted
        // to pixels for the current density; the image is center-cropped with round(2).
        ImageLoader.with(getContext())
                .load(avatarUrl)
                .centerCrop()
                .round(2)
                .ossOptions(OssOptions.getSimpleOssOptions((int) DensityUtil.dip2px(getContext(), isBigFont ? 20 : 41),
                        (int) DensityUtil.dip2px(getContext(), isBigFont ? 20 : 41)))
                .placeHolder(getCompanyLogoPlaceholder())
                .into(imgShipperAvatar);


        // A ready-made time tag from the server wins; otherwise updateTime is formatted as a
        // 24-hour string.
        if (!StringUtil.isEmpty(mData.getUpdateTimeTag())) {
            tvPublishTime.setText(mData.getUpdateTimeTag());
        } else {
            tvPublishTime.setText(TimeUtils.getTimeIn24HourString(mData.getUpdateTime()));
        }


        // Stays null in big-text mode. Every write to it below sits inside a !isBigFont test until
        // it is reused for tvTruckInfo.
        ViewGroup.LayoutParams layoutParams = null;
        if (!isBigFont) {
            // The call area is reset to 32dp and all grab views are hidden. The branches below
            // then widen it to 66dp (grab button) or 70dp (good-cargo grab image), and the width
            // is applied once, after the last branch.
            layoutParams = rlCall.getLayoutParams();
            layoutParams.width = (int) DensityUtil.dip2px(PluginCargoContextUtil.get(), 32);
            btnGrabOrders.setVisibility(View.GONE);
            ivGoodCargoGrabView.setVisibility(View.GONE);
            ivGoodCargoPostmark.setVisibility(View.GONE);
        }
        // Since && binds tighter than ||, and the outer && requires !isDriver(), the test reduces
        // to: not a driver, and the cargo is neither price cargo nor vehicle cargo. Both branches
        // hide btnCall.
        if (((isDriver() || !mData.isPriceCargo() && !mData.isVehicleCargo()) && !isDriver())) {
            btnCall.setVisibility(View.GONE);
            // !isBigFont comes first so that btnGrabOrders and layoutParams are non-null when
            // used.
            if (!isBigFont && mData.isPrivacyLineShowGrabOrders() && ClientUtil.isDriverClient()) {
                btnCall.setVisibility(View.GONE);
                btnGrabOrders.setVisibility(View.VISIBLE);
                ivGoodCargoGrabView.setVisibility(View.GONE);
                layoutParams.width = (int) DensityUtil.dip2px(PluginCargoContextUtil.get(), 66);
            }
        } else {
            btnCall.setVisibility(View.GONE);
        }

        // 个人端云仓好货样式
        if (!isBigFont && mData.isPrivacyLineShowGrabOrders()
                && isDriver() && mData.isManbangGoodCargo()) {
            // Without a postmark URL the postmark stays GONE from the reset above.
            if (!TextUtils.isEmpty(mData.getManbangGoodCargoPostmark())) {
                ImageLoader.with(PluginCargoContextUtil.get())
                        .load(mData.getManbangGoodCargoPostmark()).into(ivGoodCargoPostmark);
                ivGoodCargoPostmark.setVisibility(View.VISIBLE);
            }
            btnCall.setVisibility(View.GONE);
            btnGrabOrders.setVisibility(View.GONE);
            // The grab image resource depends on which app build is running, as reported by
            // isYMMApp().
            if (AppClientUtil.isYMMApp()) {
                ivGoodCargoGrabView.setImageResource(R.drawable.icon_good_cargo_grabview_ymm);
            } else {
                ivGoodCargoGrabView.setImageResource(R.drawable.icon_good_cargo_grabview_hcb);
            }
            ivGoodCargoGrabView.setVisibility(View.VISIBLE);
            layoutParams.width = (int) DensityUtil.dip2px(PluginCargoContextUtil.get(), 70);
        }

        // 货主端云仓好货样式
        if (ClientUtil.isConsignorClient() && mData.isManbangGoodCargo()) {
            btnCall.setVisibility(View.GONE);
            // 大字版布局中没有抢单按钮
            if (!isBigFont) {
                btnGrabOrders.setVisibility(View.GONE);
                ivGoodCargoGrabView.setVisibility(View.GONE);
            }
        }

        // Applies whichever width (32, 66 or 70dp) the last matching branch chose.
        if (!isBigFont) {
            rlCall.setLayoutParams(layoutParams);
        }

        // The first-hand shipper label shows only in the normal layout; the big-text layout always
        // hides it.
        if (!isBigFont && mData.isShowFirstHandShipper()) {
            tvFirstHandShipper.setVisibility(View.VISIBLE);
            tvFirstHandShipper.setText(mData.shipperTagName);
        } else {
            tvFirstHandShipper.setVisibility(View.GONE);
        }

        // At most one cold-chain marker shows: an exclusive-line logo, or a countdown timer; every
        // other case hides both.
        if (mData.isShowColdCargoTag()) {
            ColdCargo coldCargo = mData.coldCargo;

            //冷链专列
            if (mData.isColdChainExclusiveCargo()) {
                ivColdChainExclusive.setVisibility(View.VISIBLE);
                tvColdChainCountdown.setVisibility(View.GONE);

                // The logo path from coldCargo is turned into a full URL with
                // ConfigUtil.getFileServerUrl before loading.
                ImageLoader.with(getContext())
                        .load(ConfigUtil.getFileServerUrl(coldCargo.cargoLogo.getImgUrl()))
                        .into(ivColdChainExclusive);
            } else if (mData.isColdChainCountdownCargo()) {
                //冷链倒计时竞拍
                tvColdChainCountdown.setVisibility(View.VISIBLE);
                ivColdChainExclusive.setVisibility(View.GONE);

                // Integer division drops the remainder; for example 90500 becomes 90. This value,
                // not the raw field, is what the timer receives.
                long endTime = mData.coldCargo.coldCargoCountDownEndTime / 1000;
                // Passes 1 in big-text mode and 2 otherwise, along with the shared bitmap map and
                // the listing.
                tvColdChainCountdown.setColdData(isBigFont ? 1 : 2, mMap, mData);
                // A new listener replaces the old one on each bind. The end time reaches the timer
                // only when the view reports it is attached.
                tvColdChainCountdown.setOnCountDownListener(new QuoteCargoTimerView.OnCountDownListener() {
                    @Override
                    public void onCountDownFinish() {
                        // When the countdown ends, the timer is hidden one second (1000ms) later
                        // rather than at once.
                        tvColdChainCountdown.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvColdChainCountdown.setVisibility(View.GONE);
                            }
                        }, 1000);
                    }

                    @Override
                    public void onTimerViewAttach() {
                        tvColdChainCountdown.setData(endTime);
                    }
                });
            } else {
                tvColdChainCountdown.setVisibility(View.GONE);
                ivColdChainExclusive.setVisibility(View.GONE);//不显示标签
            }
        } else {
            tvColdChainCountdown.setVisibility(View.GONE);
            ivColdChainExclusive.setVisibility(View.GONE);//不显示标签
        }

        // Each present part is followed by two spaces except complaints, the last. For example,
        // trade "12 trades" and praise "98%" give "12 trades  98%  ". Any single part is enough to
        // show the line.
        StringBuilder commentAndTradeInfo = new StringBuilder();
        if (!StringUtil.isEmpty(mData.getTradeInfoTag())) {
            commentAndTradeInfo.append(mData.getTradeInfoTag());
            commentAndTradeInfo.append("  ");
        }

        if (!StringUtil.isEmpty(mData.getDealRate())) {
            commentAndTradeInfo.append(mData.getDealRate());
            commentAndTradeInfo.append("  ");
        }


        if (!StringUtil.isEmpty(mData.getPraiseRate())) {
            commentAndTradeInfo.append(mData.getPraiseRate());
            commentAndTradeInfo.append("  ");
        }

        if (!StringUtil.isEmpty(mData.getNumOfComplaintsStr())) {
            commentAndTradeInfo.append(mData.getNumOfComplaintsStr());
        }


        // The guarantee tag shows only when the deposit status counts as a deposit.
        boolean deposit = DepositStatus.isDeposit(mData.getDepositStatus());
        guaranteeTagView.setVisibility(deposit ? View.VISIBLE : View.GONE);
        setTag(mData.getConsignorTag(), consignorTag);
        shipperMemberImg.setVisibility(mData.isShipperMember() ? View.VISIBLE : View.GONE);
        tvShipperInfo.setVisibility(StringUtil.isEmpty(mData.getContact()) ? View.GONE : View.VISIBLE);
        tvShipperInfo.setText(mData.getContact());
        // Must run before the distance block, which reads the badge visibility that updateMYB
        // sets.
        updateMYB();
        // An expired item always takes the read colors, whatever its read flag; others follow
        // setRead.
        if (mData.isExpire()) {
            setItemRead();
        } else {
            setRead(mData.isRead());
        }
        if (StringUtil.isEmpty(commentAndTradeInfo.toString())) {
            tvCommentAndTradeInfo.setVisibility(View.GONE);
        } else {
            tvCommentAndTradeInfo.setVisibility(View.VISIBLE);
            tvCommentAndTradeInfo.setText(commentAndTradeInfo.toString());
        }
        //展示运费险信息
        CargoInsurance cargoInsurance = mData.getCargoInsurance();
        // With no insurance the block is hidden and insuranceUrl is kept, so a later item with the
        // same image key is not reloaded.
        if (cargoInsurance != null) {
            llInsurance.setVisibility(View.VISIBLE);
            tvInsurance.setText(cargoInsurance.cargoInsuranceHint);
            if (!TextUtils.isEmpty(cargoInsurance.cargoInsuranceImg)) {
                // Loads only when the key differs from the last loaded one. An empty key clears
                // both the cache and the image, so the next non-empty key loads again.
                if (!cargoInsurance.cargoInsuranceImg.equals(insuranceUrl)) {
                    insuranceUrl = cargoInsurance.cargoInsuranceImg;
                    ImageLoader.with(getContext())
                            .load(ConfigUtil.getFileServerUrl(cargoInsurance.cargoInsuranceImg))
                            .into(ivInsurance);
                }
            } else {
                insuranceUrl = "";
                ivInsurance.setImageDrawable(null);
            }
        } else {
            llInsurance.setVisibility(View.GONE);
        }

        // INVISIBLE with a single space keeps the distance view's room in the layout, so
        // neighbours anchored to it do not move.
        if (StringUtil.isEmpty(mData.getDistanceFromLoadingPosition())) {
            tvDistance.setVisibility(View.INVISIBLE);
            tvDistance.setText(" ");
        } else {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(mData.getDistanceFromLoadingPosition());
            // addRule replaces any earlier LEFT_OF rule. Truck info ends at the call area while
            // the badge shows, and at the distance view otherwise.
            if (mSecuredTradeBadge.getVisibility() == View.VISIBLE) {
                layoutParams = tvTruckInfo.getLayoutParams();
                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.LEFT_OF, rlCall.getId());
                tvTruckInfo.setLayoutParams(layoutParams);
            } else {
                layoutParams = tvTruckInfo.getLayoutParams();
                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.LEFT_OF, tvDistance.getId());
                tvTruckInfo.setLayoutParams(layoutParams);
            }
        }
        tvContact.setText(mData.getNumOfCalledDriversStr());

        // Each branch sets BELOW again, replacing the anchor from the previous listing. Good cargo
        // sits under the call area; with both truck and cargo info it sits under tvShipperInfo1;
        // otherwise it sits under the call area.
        if (!TextUtils.isEmpty(mData.getNumOfCalledDriversStr())) {
            if (mData.isManbangGoodCargo()) {
                layoutParams = tvContact.getLayoutParams();
                RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) layoutParams;
                rllp.addRule(RelativeLayout.BELOW, rlCall.getId());
                // Good cargo takes an 8dp top margin; the other branches restore the layout's one.
                rllp.topMargin = (int) DensityUtil.dip2px(PluginCargoContextUtil.get(), 8);
                tvContact.setLayoutParams(layoutParams);
            } else if (!TextUtils.isEmpty(mData.getTruckInfo()) && !TextUtils.isEmpty(mData.getCargoInfo(getContext()))) {
                layoutParams = tvContact.getLayoutParams();
                RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) layoutParams;
                rllp.addRule(RelativeLayout.BELOW, tvShipperInfo1.getId());
                rllp.topMargin = margin;
                tvContact.setLayoutParams(layoutParams);
            } else {
                layoutParams = tvContact.getLayoutParams();
                RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) layoutParams;
                rllp.addRule(RelativeLayout.BELOW, rlCall.getId());
                rllp.topMargin = margin;
                tvContact.setLayoutParams(layoutParams);
            }
            tvContact.setVisibility(View.VISIBLE);
        } else {
            tvContact.setVisibility(View.GONE);
        }

        // Shown for drivers or for cargo without a virtual contact. Otherwise it is INVISIBLE, not
        // GONE, so views placed LEFT_OF or BELOW it keep their positions.
        rlCall.setVisibility(isDriver() || !mData.isVirtualContactCargo() ? View.VISIBLE : View.INVISIBLE);
        // Expired items also show the expired label, alongside the read colors set above.
        tvExpired.setVisibility(mData.isExpire() ? View.VISIBLE : View.GONE);
    }


    /**
     * Resets the badge to visible, the row background to white and the badge text to the hint
     * color on every bind, then fills the badge. The MYB tag and the HTML-parsed brand title are
     * joined by two spaces when both exist; either one alone is used as is; with neither, the
     * badge is hidden.
     */
    private void updateMYB() {
        mSecuredTradeBadge.setVisibility(View.VISIBLE);
        itemView.setBackgroundResource(R.color.white);
        mSecuredTradeBadge.setTextColor(itemView.getContext().getResources().getColor(R.color.order_list_item_myb_hint_color));

        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(getMYBTag()) && !TextUtils.isEmpty(mData.getBrandTitle())) {
            // Parse errors from the brand title are caught, and the badge still gets whatever the
            // builder holds at that point.
            try {
                builder.append(getMYBTag()).append("  ").append(Html.fromHtml(mData.getBrandTitle()));
            } catch (Exception e) {

            }
            mSecuredTradeBadge.setText(builder);
        } else if (!TextUtils.isEmpty(getMYBTag())) {
            builder.append(getMYBTag());
            mSecuredTradeBadge.setText(builder);
        } else if (!TextUtils.isEmpty(mData.getBrandTitle())) {
            try {
                builder.append(Html.fromHtml(mData.getBrandTitle()));
            } catch (Exception e) {
            }
            mSecuredTradeBadge.setText(builder);
        } else {
            mSecuredTradeBadge.setVisibility(View.GONE);
        }
    }


    /**
     * Starts from the plain route text and appends one image per extra icon, but only for icons
     * whose bitmap is already in mMap; the others are left out of this bind, and null entries are
     * skipped.
     */
    private void updateStartEnd() {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getStartEnd(mData.getStartName(), mData.getEndName()));

        for (IconEntity iconEntity : mData.getExtendIcons()) {

            if (iconEntity == null) {
                continue;
            }
            //url做key
            String key = iconEntity.getImgUrl() + "_" + iconEntity.getWidth() + "*" + iconEntity.getHeight();

            if (mMap.get(key) != null) {
                Bitmap bitmap = mMap.get(key);
                // Two spaces are appended and the span covers only the last one, so the image
                // replaces that character and the first space remains as a gap.
                spannableStringBuilder.append("  ");
                Drawable drawable = new BitmapDrawable(bitmap);
                // Bounds use the bitmap's own pixel size, so the icon is drawn at its cached size.
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                //使用占位符
                VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
                spannableStringBuilder.setSpan(imageSpan, spannableStringBuilder.length() - 1,
                        spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        tvStartEnd.setText(spannableStringBuilder);

    }

    @Override
    protected void setItemRead() {
        int color = ContextCompat.getColor(getContext(), R.color.cargo_item_text_read);
        tvStartEnd.setTextColor(color);
        tvTruckInfo.setTextColor(color);
        tvCargoInfo.setTextColor(color);
        tvShipperInfo.setTextColor(color);
        tvShipperInfo1.setTextColor(color);
        tvCommentAndTradeInfo.setTextColor(color);
    }

    @Override
    protected void setItemUnread() {
        int colorPrimary = ContextCompat.getColor(getContext(), R.color.cargo_item_text_primary);
        int colorSecondary = ContextCompat.getColor(getContext(), R.color.cargo_item_text_secondary);
        tvStartEnd.setTextColor(colorPrimary);
        tvTruckInfo.setTextColor(colorPrimary);
        tvCargoInfo.setTextColor(colorPrimary);
        tvShipperInfo.setTextColor(colorSecondary);
        tvShipperInfo1.setTextColor(colorSecondary);
        tvCommentAndTradeInfo.setTextColor(colorSecondary);
    }


    @Override
    protected void onBtnCallClick(final View v, float y) {
        super.onBtnCallClick(v, y);
    }

    @Override
    protected void onBtnCallClickContinue(View v, float y) {
        // After the base step, the view passed in goes through UiTools.delayEnable, then the tap
        // stops if the login check fails. Otherwise it continues only when userCenterInterrupt
        // calls onNext, with the same view and y.
        super.onBtnCallClickContinue(v, y);
        UiTools.delayEnable(v);
        if (!LoginUtil.checkLoginOnClick(getContext())) {
            return;
        }
        userCenterInterrupt(new VehicleStatusCallback() {
            @Override
            public void onNext() {
                onBtnCallClickContinueNext(v, y);
            }
        });
    }

    private void onBtnCallClickContinueNext(View v, float y) {

    }

}
