/*
 * Binds one cargo list row to its data model and runs the call flow when the row's call button is
 * tapped. initViews looks up the child views once, and bindData then sets every view for the
 * current item, resetting state an earlier item may have left. For the big-font layout, the
 * grab-order and postmark views are never looked up and are skipped throughout. A tap on the call
 * button computes the button's vertical position ratio, passes the login and vehicle-status
 * checks, then reaches one of four paths: the virtual-number pre-contact, a direct call with a
 * known number, a direct-call request to the server, or the call dialog activity.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.deposit.DepositStatus;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickPopManager;
import com.lorvonix.biz.cargo.impl.consignor.cargo.CargoHelper;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberAuthContext;
import com.lorvonix.biz.cargo.impl.util.UserIdUtil;
import com.lorvonix.biz.cargo.impl.widget.QuoteCargoTimerView;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.driver.GuestTools;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.HtmlSizeLable;
import com.lorvonix.biz.cargomatch.common.driver.db.dao.GoodsCallLogDao;
import com.lorvonix.biz.cargomatch.common.list.CargoCallDialogActivity;
import com.lorvonix.biz.cargomatch.common.list.CargoDetailCallHelper;
import com.lorvonix.biz.cargomatch.common.list.ConsignorTagView;
import com.lorvonix.biz.cargomatch.common.list.GuaranteeTagView;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecord;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao;
import com.lorvonix.biz.cargomatch.common.list.list.CargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoCallRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoCallResult;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoInsurance;
import com.lorvonix.biz.cargomatch.common.list.list.model.ColdCargo;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;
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

public class CommonCargoHolder extends CargoHolder {
    protected ImageView shipperMemberImg;
    private ImageView btnCall;
    private RelativeLayout rlCall;
    private View btnGrabOrders;
    /**
     * Only looked up for the regular layout; it, the grab button and the grab view stay null when
     * isBigFont is true, so every use is guarded by !isBigFont.
     */
    private ImageView ivGoodCargoPostmark;
    private ImageView ivGoodCargoGrabView;
    private TextView tvTruckInfo;
    private TextView tvCargoInfo;
    private TextView tvPriceInfo;
    private ImageView ivColdChainExclusive;
    private QuoteCargoTimerView tvColdChainCountdown;
    /**
     * Pending task that hides the cold-chain countdown one second after it finishes; kept so the
     * next bind can cancel it before the row shows another item.
     */
    private Runnable coldChainHideRunnable;
    private TextView tvExpired;
    protected TextView tvStartEnd;
    private TextView tvPublishTime;
    private TextView tvShipperInfo;
    private TextView tvFirstHandShipper;
    private TextView tvCommentAndTradeInfo;
    protected ImageView imgShipperAvatar;
    private TextView mSecuredTradeBadge;
    private TextView tvDistance;
    private TextView tvContact;
    /**
     * The contact line's top margin from the layout, read once in initViews so bindData can
     * restore it after the good-cargo branch overrides it with 8dp.
     */
    private int contactTopMargin;

    //货源保障
    private LinearLayout llInsurance;
    private ImageView ivInsurance;
    private TextView tvInsurance;
    /**
     * Last insurance image URL loaded into ivInsurance, used to skip reloading the same image when
     * the row is bound again; reset to "" when the item has no image.
     */
    private String insuranceUrl;


    private TextView tvShipperInfo1;
    private ConsignorTagView consignorTag;
    /**
     * 字体大小
     */
    private boolean isBigFont = false;
    protected GuaranteeTagView guaranteeTagView;
    private String creditUrl;

    /**
     * Inflates the regular item layout.
     */
    public CommonCargoHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cargo, parent, false));
    }

    /**
     * Picks the big-text layout when isBigFont is true and records the choice that initViews and
     * bindData branch on.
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
        // Assumes tv_contact sits in a RelativeLayout; the cast fails otherwise.
        contactTopMargin = ((RelativeLayout.LayoutParams) tvContact.getLayoutParams()).topMargin;

        rootView.setOnClickListener(this);
        getContext().getResources().getDisplayMetrics();

        //货源保障
        llInsurance = rootView.findViewById(R.id.ll_insurance);
        ivInsurance = rootView.findViewById(R.id.iv_insurance);
        tvInsurance = rootView.findViewById(R.id.tv_insurance);

        tvShipperInfo1 = rootView.findViewById(R.id.tv_shipper_info_1);
        tvExpired = rootView.findViewById(R.id.tv_expired);
    }


    @Override
    protected void bindData() {
        // Reverses an earlier hide of this recycled row before it is filled again.
        if (itemView != null && itemView.getVisibility() == View.GONE) {
            setItemViewShow(true);
        }

        // With extend icons the route text gets inline images appended, otherwise it is plain
        // start-to-end text.
        if (!CollectionUtil.isEmpty(mData.getExtendIcons())) {
            updateStartEnd();
        } else {
            tvStartEnd.setText(getStartEnd(mData.getStartName(), mData.getEndName()));
        }
        tvTruckInfo.setText(mData.getTruckInfo());
        if (TextUtils.isEmpty(mData.getCargoInfo(getContext()))) {
            tvCargoInfo.setVisibility(View.GONE);
        } else {
            tvCargoInfo.setText(mData.getCargoInfo(getContext()));
            tvCargoInfo.setVisibility(View.VISIBLE);
        }
        // The price tag is hidden when empty, and also on the consignor client for price cargo.
        if (TextUtils.isEmpty(mData.getExpectFreightTag())
                || (ClientUtil.isConsignorClient() && mData.isPriceCargo()) ) {
            tvPriceInfo.setVisibility(View.GONE);
        } else {
            // HtmlSizeLable is passed as the tag handler so size tags in the freight text are
            // applied when it is turned into spans.
            tvPriceInfo.setText(Html.fromHtml(mData.getExpectFreightTag(), null, new HtmlSizeLable()));
            tvPriceInfo.setVisibility(View.VISIBLE);
        }
        // An empty picture gives an empty URL, so the loader falls back to the company logo
        // placeholder.
        String url = !TextUtils.isEmpty(mData.getPicture()) ? UrlReaderAdapter.get().getImageUrl(mData.getPicture()) : "";
        // Requests an image sized to the avatar: 20dp square in the big-font layout, 41dp
        // otherwise.
        ImageLoader.with(getContext()).load(url).centerCrop().round(2).ossOptions(OssOptions.getSimpleOssOptions(DensityUtil.dip2px(getContext(), isBigFont ? 20 : 41),
                DensityUtil.dip2px(getContext(), isBigFont ? 20 : 41))).placeHolder(getCompanyLogoPlaceholder()).into(
                imgShipperAvatar);
        // Prefers the server-formatted update-time tag; without it the raw update time is shown in
        // 24-hour form.
        if (!StringUtil.isEmpty(mData.getUpdateTimeTag())) {
            tvPublishTime.setText(mData.getUpdateTimeTag());
        } else {
            tvPublishTime.setText(TimeUtils.getTimeIn24HourString(mData.getUpdateTime()));
        }

        // The listener is replaced on each bind so it always reads the current item's data.
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                btnCall.getLocationInWindow(location);
                float totalHeight = PluginCargoContextUtil.get()
                        .getResources().getDisplayMetrics().heightPixels;
                int movedY; // 由于沉浸式状态栏的存在，移动了的距离。
                if (getContext() instanceof Activity) {
                    View decorView = ((Activity) getContext()).getWindow().getDecorView();
                    Rect frame = new Rect();
                    decorView.getWindowVisibleDisplayFrame(frame);
                    movedY = frame.top;
                } else {
                    movedY = 0;
                }
                // The ratio is the button's window Y, less 20px, over the screen height minus the
                // status-bar offset; e.g. Y 820, height 1920 and frame top 80 give
                // (820-20)/(1920-80) ≈ 0.435. It is passed through to the call dialog.
                float ratio = (location[1] - 20F) / (totalHeight - movedY);

                onBtnCallClick(v, ratio);
            }
        });
        // Virtual-contact cargo gets the security call icon, other cargo the plain call icon.
        btnCall.setImageDrawable(mData.isVirtualContactCargo() ? getContext().getResources().getDrawable(R.drawable.icon_call_security) :
                getContext().getResources().getDrawable(R.drawable.cargo_btn_call));


        ViewGroup.LayoutParams params = null;

        // Resets the call container to 32dp and hides the grab views first, so a wider state from
        // a previously bound item does not carry over.
        if (!isBigFont) {
            params = rlCall.getLayoutParams();
            params.width = DensityUtil.dip2px(PluginCargoContextUtil.get(), 32);
            btnGrabOrders.setVisibility(View.GONE);
            ivGoodCargoGrabView.setVisibility(View.GONE);
            ivGoodCargoPostmark.setVisibility(View.GONE);
        }
        // Reduces to isDriver() || price cargo || vehicle cargo: drivers never see this button,
        // and others see it only for cargo that is neither priced nor vehicle cargo.
        if ((!isDriver() && (mData.isPriceCargo() || mData.isVehicleCargo()) || isDriver())) {
            btnCall.setVisibility(View.GONE);
        } else {
            btnCall.setVisibility(View.VISIBLE);

            // Reached only when the caller is not a driver, so it depends on
            // ClientUtil.isDriverClient() and isDriver() disagreeing; the call button becomes a
            // 66dp grab-orders button.
            if (!isBigFont && mData.isPrivacyLineShowGrabOrders() && ClientUtil.isDriverClient()) {
                btnCall.setVisibility(View.GONE);
                btnGrabOrders.setVisibility(View.VISIBLE);
                ivGoodCargoGrabView.setVisibility(View.GONE);
                params.width = DensityUtil.dip2px(PluginCargoContextUtil.get(), 66);
            }
        }

        // Good cargo with privacy-line grab orders shows the grab image at 70dp instead of any
        // call or grab button, plus the postmark when a URL exists.
        if (!isBigFont && mData.isPrivacyLineShowGrabOrders() && isDriver() && mData.isManbangGoodCargo()) {
            if (!TextUtils.isEmpty(mData.getManbangGoodCargoPostmark())) {
                ImageLoader.with(PluginCargoContextUtil.get()).load(mData.getManbangGoodCargoPostmark()).into(ivGoodCargoPostmark);
                ivGoodCargoPostmark.setVisibility(View.VISIBLE);
            }
            btnCall.setVisibility(View.GONE);
            btnGrabOrders.setVisibility(View.GONE);
            ivGoodCargoGrabView.setImageResource(AppClientUtil.isYMMApp() ? R.drawable.icon_good_cargo_grabview_ymm : R.drawable.icon_good_cargo_grabview_hcb);
            ivGoodCargoGrabView.setVisibility(View.VISIBLE);
            params.width = DensityUtil.dip2px(PluginCargoContextUtil.get(), 70);
        }
        // On the consignor client, good cargo shows no call or grab control at all.
        if (ClientUtil.isConsignorClient() && mData.isManbangGoodCargo()) {
            btnCall.setVisibility(View.GONE);
            // 大字体布局中没有抢单按钮
            if (!isBigFont) {
                btnGrabOrders.setVisibility(View.GONE);
                ivGoodCargoGrabView.setVisibility(View.GONE);
            }
        }
        // Applies the width chosen above; params is null in the big-font layout, hence the guard.
        if (!isBigFont) {
            rlCall.setLayoutParams(params);
        }

        //首发货主
        if (!isBigFont && mData.isShowFirstHandShipper()) {
            tvFirstHandShipper.setVisibility(View.VISIBLE);
            tvFirstHandShipper.setText(mData.shipperTagName);
        } else {
            tvFirstHandShipper.setVisibility(View.GONE);
        }

        // Cancels a hide posted during an earlier bind; without this, that pending task could hide
        // this item's countdown.
        tvColdChainCountdown.removeCallbacks(coldChainHideRunnable);
        if (mData.isShowColdCargoTag()) {
            ColdCargo coldCargo = mData.coldCargo;
            if (mData.isColdChainExclusiveCargo()) {
                ivColdChainExclusive.setVisibility(View.VISIBLE);
                tvColdChainCountdown.setVisibility(View.GONE);
                ImageLoader.with(getContext())
                        .load(ConfigUtil.getFileServerUrl(coldCargo.cargoLogo.getImgUrl()))
                        .into(ivColdChainExclusive);
            } else if (mData.isColdChainCountdownCargo()) {
                tvColdChainCountdown.setVisibility(View.VISIBLE);
                ivColdChainExclusive.setVisibility(View.GONE);
                // Integer division drops the last three digits, e.g. 1234567 becomes 1234; the
                // result is handed to the timer once the view attaches.
                long finalCountDownTimestamp = mData.coldCargo.coldCargoCountDownEndTime / 1000;
                // The first argument is 1 for the big-font layout and 2 otherwise, and the shared
                // image map is passed along with the item.
                tvColdChainCountdown.setColdData(isBigFont ? 1 : 2, mMap, mData);
                tvColdChainCountdown.setOnCountDownListener(new QuoteCargoTimerView
                        .OnCountDownListener() {
                    @Override
                    public void onCountDownFinish() {
                        coldChainHideRunnable = new Runnable() {
                            @Override
                            public void run() {
                                tvColdChainCountdown.setVisibility(View.GONE);
                            }
                        };
                        // Hides the countdown one second after it reaches zero rather than at
                        // once.
                        tvColdChainCountdown.postDelayed(coldChainHideRunnable, 1000);
                    }

                    @Override
                    public void onTimerViewAttach() {
                        // Data is set on attach, not during bind, so the timer starts only when
                        // the view is in a window.
                        tvColdChainCountdown.setData(finalCountDownTimestamp);
                    }
                });
            } else {
                tvColdChainCountdown.setVisibility(View.GONE);
                ivColdChainExclusive.setVisibility(View.GONE);
            }
        } else {
            tvColdChainCountdown.setVisibility(View.GONE);
            ivColdChainExclusive.setVisibility(View.GONE);
        }
        // Joins trade info, deal rate, praise rate and complaint count with two spaces, skipping
        // empty ones; e.g. only trade "A" and praise "B" gives "A  B  ", trailing spaces included.
        StringBuilder builder = new StringBuilder();
        if (!StringUtil.isEmpty(mData.getTradeInfoTag())) {
            builder.append(mData.getTradeInfoTag());
            builder.append("  ");
        }
        if (!StringUtil.isEmpty(mData.getDealRate())) {
            builder.append(mData.getDealRate());
            builder.append("  ");
        }
        if (!StringUtil.isEmpty(mData.getPraiseRate())) {
            builder.append(mData.getPraiseRate());
            builder.append("  ");
        }

        if (!StringUtil.isEmpty(mData.getNumOfComplaintsStr())) {
            builder.append(mData.getNumOfComplaintsStr());
        }
        // The guarantee tag shows only when the deposit status counts as a deposit.
        boolean showDepositTag = DepositStatus.isDeposit(mData.getDepositStatus());
        guaranteeTagView.setVisibility(showDepositTag ? View.VISIBLE : View.GONE);


        //货主认证标签
        setTag(mData.getConsignorTag(), consignorTag);
        shipperMemberImg.setVisibility(mData.isShipperMember() ? View.VISIBLE : View.GONE);
        tvShipperInfo.setVisibility(StringUtil.isEmpty(mData.getContact()) ? View.GONE : View.VISIBLE);
        tvShipperInfo.setText(mData.getContact());
        // Must run before the distance block, which reads the badge's visibility to pick
        // tvTruckInfo's left anchor.
        updateMYB();
        // Expired items always get the faded read colors, whatever their read flag says.
        if (mData.isExpire()) {
            setItemRead();
        }else {
            setRead(mData.isRead());
        }

        if (StringUtil.isEmpty(builder.toString())) {
            tvCommentAndTradeInfo.setVisibility(View.GONE);
        } else {
            tvCommentAndTradeInfo.setVisibility(View.VISIBLE);
            tvCommentAndTradeInfo.setText(builder.toString());
        }


        //货源保障
        CargoInsurance insurance = mData.getCargoInsurance();
        // A null insurance object hides the whole block; a present one with no image shows the
        // hint with an empty icon.
        if (insurance != null) {
            llInsurance.setVisibility(View.VISIBLE);
            tvInsurance.setText(insurance.cargoInsuranceHint);
            if (!TextUtils.isEmpty(insurance.cargoInsuranceImg)) {
                // Reloads only when the URL changed since the last bind of this row.
                if (!insurance.cargoInsuranceImg.equals(insuranceUrl)) {
                    insuranceUrl = insurance.cargoInsuranceImg;
                    ImageLoader.with(getContext())
                            .load(ConfigUtil.getFileServerUrl(insurance.cargoInsuranceImg))
                            .into(ivInsurance);
                }
            } else {
                insuranceUrl = "";
                ivInsurance.setImageDrawable(null);
            }
        } else {
            llInsurance.setVisibility(View.GONE);
        }

        // INVISIBLE with a single space keeps the distance view's space in the layout while
        // showing nothing.
        if (StringUtil.isEmpty(mData.getDistanceFromLoadingPosition())) {
            tvDistance.setVisibility(View.INVISIBLE);
            tvDistance.setText(" ");
        } else {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(mData.getDistanceFromLoadingPosition());

            // The truck info sits left of the call container when the badge is visible, otherwise
            // left of the distance text.
            if (mSecuredTradeBadge.getVisibility() == View.VISIBLE) {
                ViewGroup.LayoutParams params1 = tvTruckInfo.getLayoutParams();
                ((RelativeLayout.LayoutParams) params1).addRule(RelativeLayout.LEFT_OF, rlCall.getId());
                tvTruckInfo.setLayoutParams(params1);
            } else {
                ViewGroup.LayoutParams params1 = tvTruckInfo.getLayoutParams();
                ((RelativeLayout.LayoutParams) params1).addRule(RelativeLayout.LEFT_OF, tvDistance.getId());
                tvTruckInfo.setLayoutParams(params1);
            }
        }
        tvContact.setText(mData.getNumOfCalledDriversStr());
        // The top margin is restored first because the good-cargo branch sets it to 8dp, and a
        // recycled row would otherwise keep that value.
        if (!TextUtils.isEmpty(mData.getNumOfCalledDriversStr())) {
            ((RelativeLayout.LayoutParams) tvContact.getLayoutParams()).topMargin = contactTopMargin;
            if (mData.isManbangGoodCargo()) {
                ViewGroup.LayoutParams params1 = tvContact.getLayoutParams();
                ((RelativeLayout.LayoutParams) params1).addRule(RelativeLayout.BELOW, rlCall.getId());
                ((RelativeLayout.LayoutParams) params1).topMargin = DensityUtil.dip2px(PluginCargoContextUtil.get(), 8);
                tvContact.setLayoutParams(params1);

            } else if (!TextUtils.isEmpty(mData.getTruckInfo()) && !TextUtils.isEmpty(mData.getCargoInfo(getContext()))) {
                ViewGroup.LayoutParams params1 = tvContact.getLayoutParams();
                ((RelativeLayout.LayoutParams) params1).addRule(RelativeLayout.BELOW, tvShipperInfo1.getId());
                tvContact.setLayoutParams(params1);
            } else {
                ViewGroup.LayoutParams params1 = tvContact.getLayoutParams();
                ((RelativeLayout.LayoutParams) params1).addRule(RelativeLayout.BELOW, rlCall.getId());
                tvContact.setLayoutParams(params1);
            }
            tvContact.setVisibility(View.VISIBLE);
        } else {
            tvContact.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the call container's space for non-drivers viewing
        // virtual-contact cargo.
        rlCall.setVisibility(isDriver() || !mData.isVirtualContactCargo() ? View.VISIBLE : View.INVISIBLE);

        //有效期信息优化 货源过期后展示，货源未过期不展示
        tvExpired.setVisibility(mData.isExpire() ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the secured-trade badge with the MYB tag and the HTML brand title joined by two
     * spaces, or just whichever one is non-empty, and hides it when both are empty. It also resets
     * the row background to white and the badge color on each bind. An exception while parsing the
     * title is swallowed, so the badge keeps whatever was appended before the failure.
     */
    private void updateMYB() {
        mSecuredTradeBadge.setVisibility(View.VISIBLE);
        itemView.setBackgroundResource(R.color.white);
        mSecuredTradeBadge.setTextColor(itemView.getContext().getResources().getColor(R.color.order_list_item_myb_hint_color));
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(getMYBTag()) && !TextUtils.isEmpty(mData.getBrandTitle())) {
            try {
                sb.append(getMYBTag()).append("  ").append(Html.fromHtml(mData.getBrandTitle()));
            } catch (Exception e) {

            }
            mSecuredTradeBadge.setText(sb);
        } else if (!TextUtils.isEmpty(getMYBTag())){
            sb.append(getMYBTag());
            mSecuredTradeBadge.setText(sb);
        } else if (!TextUtils.isEmpty(mData.getBrandTitle())) {
            try {
                sb.append(Html.fromHtml(mData.getBrandTitle()));
            } catch (Exception e) {

            }
            mSecuredTradeBadge.setText(sb);
        } else {
            mSecuredTradeBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the route text, then adds one inline image for each extend icon whose bitmap is
     * already in mMap, keyed as url_width*height, e.g. "a.png_30*16". Icons not yet in the map are
     * skipped, so they show only after a later bind finds them. Each icon appends two spaces, and
     * the image span covers only the last one, leaving a one-space gap before the image.
     */
    private void updateStartEnd() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getStartEnd(mData.getStartName(), mData.getEndName()));
        for (IconEntity item : (mData.getExtendIcons())) {
            if (item != null) {
                String key = item.getImgUrl() + "_" + item.getWidth() + "*" + item.getHeight();
                if (mMap.get(key) != null) {
                    Bitmap bitmap = mMap.get(key);

                    builder.append("  ");

                    // The drawable's bounds use the bitmap's own pixel size, so the map's bitmaps
                    // decide how large the icon appears.
                    Drawable drawable = new BitmapDrawable(bitmap);
                    drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    builder.setSpan(new VerticalImageSpan(drawable), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        tvStartEnd.setText(builder);
    }

    @Override
    protected void setItemRead() {
        int fadeColor = ContextCompat.getColor(getContext(), R.color.cargo_item_text_read);
        tvStartEnd.setTextColor(fadeColor);
        tvTruckInfo.setTextColor(fadeColor);
        tvCargoInfo.setTextColor(fadeColor);
        tvShipperInfo.setTextColor(fadeColor);
        tvShipperInfo1.setTextColor(fadeColor);
        tvCommentAndTradeInfo.setTextColor(fadeColor);
    }

    @Override
    protected void setItemUnread() {
        int primaryColor = ContextCompat.getColor(getContext(), R.color.cargo_item_text_primary);
        int secondaryColor = ContextCompat.getColor(getContext(), R.color.cargo_item_text_secondary);
        tvStartEnd.setTextColor(primaryColor);
        tvTruckInfo.setTextColor(primaryColor);
        tvCargoInfo.setTextColor(primaryColor);
        tvShipperInfo.setTextColor(secondaryColor);
        tvShipperInfo1.setTextColor(secondaryColor);
        tvCommentAndTradeInfo.setTextColor(secondaryColor);
    }


    /**
     * Only forwards to the base class.
     */
    @Override
    protected void onBtnCallClick(View v, float ratio) {
        super.onBtnCallClick(v, ratio);
    }

    @Override
    protected void onBtnCallClickContinue(View v, float ratio) {
        super.onBtnCallClickContinue(v, ratio);
        UiTools.delayEnable(v);

        if (!GuestTools.checkLogin(getContext())) {
            return;
        }
        userCenterInterrupt(new VehicleStatusCallback() {
            @Override
            public void onNext() {
                onBtnCallClickContinueNext(v, ratio);
            }
        });
    }

    /**
     * Picks the call path once all checks pass. On the two list pages, a driver due for the
     * truck-stick popup gets that popup and no call, and the guide and promotion flags are not
     * set. Otherwise virtual-contact cargo for drivers goes through pre-contact, a known phone
     * number is dialled at once, and without a number drivers on direct-call cargo request one,
     * while everyone else gets the call dialog.
     */
    private void onBtnCallClickContinueNext(View v, float ratio) {
        if (isDriver() && TruckStickPopManager.getInstance().isShowTruckStickPopForList()
            && ("cargolist".equals(pageName) || "subscribe_cargolist".equals(pageName))) {
            //头牌弹窗
            TruckStickPopManager.getInstance().showTruckStickUploadDialog(v.getContext());
            return;
        }
        updateShowNewDriverGuide("should_show_newdriver_call_guide");
        if (isDriver()) {
            // Records in shared preferences that this driver has made a call.
            SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "NEW_USER_PROMOTION", "HAS_CALL", true);
        }
        //如果是司机端，并且是隐私线货源
        if (isDriver() && mData.isVirtualContactCargo()) {
            if (TextUtils.equals(pageName, "cargo_trade_detail")) {
                YmmLogger.commonLog().page("Manhattan_DriverCargoDetail").elementId("Manhattan_DriverCargoDetail_ClickRecommendCall").tap().enqueue();
            }
            // The call log is saved only when pre-contact succeeds, using the request id it
            // returns.
            VirtualNumberAuthContext.getContextInstance().preContact(getContext(), UserIdUtil.dealUserId(mData.getUserId()), mData.getId(), "driverCommon", pageName, new PrivateCallListener() {
                @Override
                public void onSuccess(String requestId) {
                    if (isDriver()) {
                        GoodsCallLogDao.getInstance().saveToCallLog(getContext(), mData, requestId);
                    }
                }
            });
        } else {
            // "driverCommon" is passed only for non-privacy cargo when the user is a driver;
            // otherwise from is null.
            String from = mData.isNotPrivacyCargo() && isDriver() ? "driverCommon" : null;
            if (!TextUtils.isEmpty(mData.getPhoneNum())) {
                Map<String, Object> params = new HashMap<>();
                params.put("pRec", getData().getPRec());
                CargoHelper.makeCall(getContext(), mData.getId(), mData.getPhoneNum(), params, new CargoHelper.MakeCallListener() {
                    @Override
                    public void onSuccess(String requestId) {
                        if (isDriver()) {
                            GoodsCallLogDao.getInstance().saveToCallLog(getContext(), mData, requestId);
                        }
                    }
                }, from, pageName, tabName);
            } else {
                if (mData.isDirectCall() && isDriver()) {
                    showDirectCall(from);
                } else {
                    showCallAdDialog(v, ratio, from);
                }
            }
        }
    }

    /**
     * Asks the server for the phone number instead of showing a dialog, then places the call. It
     * casts the context to Activity, so it requires the row to sit in an activity's context.
     * Report params from the weak reporter are added when it is still alive.
     */
    protected void showDirectCall(String getPhoneFrom) {
        CargoDetailCallHelper cargoCallHelper = new CargoDetailCallHelper((Activity) getContext());
        YmmLogger.commonLog().page("cargolist").elementId("call").tap().enqueue();
        HashMap<String, Object> params = new HashMap<>();
        if (reporter != null && reporter.get() != null) {
            params.putAll(reporter.get().getReportParams(this));
        }
        CargoCallRequest request = new CargoCallRequest();
        request.setCargoId(mData.getId());
        request.setUserId(new UserId(mData.getUserId()));
        request.setCityId(SubscribeCookies.getLastCityId());
        request.setAppType(ApiManager.getImpl(AppInfoService.class).getAppClientType());
        request.setReferPageName(pageName);
        request.setpRec(mData.getPRec());
        if (!TextUtils.isEmpty(tabName)) {
            request.setReferTabName(tabName);
        }
        request.setPageName("call_dialog");
        request.setLogParams(params);

        cargoCallHelper.getAdCargoStatus(getContext(), request, new CargoDetailCallHelper.CallListener() {
            @Override
            public void call(CargoCallResult result) {
                // A null result ends the flow with no call and no read record.
                if (result == null) {
                    return;
                }

                if (isDriver()) {
                    ApiManager.getImpl(IChatDataSourceService.class).sendCallMessage(mData.getId(), mData.getUserId());
                    GoodsCallLogDao.getInstance().saveToCallLog(getContext(), mData, result.getPhoneNum());
                }
                Map<String, Object> params = new HashMap<>();
                params.put("pRec", getData().getPRec());
                CargoHelper.callAndReportCallLog(getContext(), result.getPhoneNum(), mData.getId(), true, params, getPhoneFrom, pageName, tabName);
                //记录该货源已读
                MessageReadRecord messageReadRecord = new MessageReadRecord(mData.getId(), ApiManager.getImpl(AccountService.class).getUserIdAsLong(),
                        System.currentTimeMillis());
                MessageReadRecordDao.getInstance().insertRecord(getContext(), messageReadRecord);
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
                if (reporter != null && reporter.get() != null) {
                    return reporter.get().getReportParams(CommonCargoHolder.this);
                }
                return null;
            }

        });
    }

    /**
     * Opens the call dialog activity and registers a listener that runs when the user places a
     * call from it. The refer page, file URL and tab name are passed through static setters before
     * show, so they must be set first. The listener is keyed by the request code that show
     * returns, so it can only be registered afterwards.
     */
    protected void showCallAdDialog(View anchor, float ratio, String getPhoneFrom) {
        CargoCallDialogActivity.CallDialogListener listener = new CargoCallDialogActivity.CallDialogListener() {
            @Override
            public void onMakeCall(String phoneNum, CommonLogBuilder builder) {
                // Drivers also send a chat call message and log the call before dialling.
                if (isDriver()) {
                    ApiManager.getImpl(IChatDataSourceService.class).sendCallMessage(mData.getId(), mData.getUserId());
                    GoodsCallLogDao.getInstance().saveToCallLog(getContext(), mData, phoneNum);
                }
                Map<String, Object> params = new HashMap<>();
                params.put("pRec", getData().getPRec());
                CargoHelper.callAndReportCallLog(getContext(), phoneNum, mData.getId(), true, params, getPhoneFrom, pageName, tabName);
                //记录该货源已读
                MessageReadRecord messageReadRecord = new MessageReadRecord(mData.getId(), ApiManager.getImpl(AccountService.class).getUserIdAsLong(),
                        System.currentTimeMillis());
                MessageReadRecordDao.getInstance().insertRecord(getContext(), messageReadRecord);
                if (!mData.isRead()) {
                    mData.setRead(true);
                    setRead(true);
                }
                if (reporter != null && reporter.get() != null) {
                    // The dialog's log builder is sent only when the reporter is still alive;
                    // otherwise that event is dropped.
                    builder.param(reporter.get().getReportParams(CommonCargoHolder.this)).enqueue();
                }
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        if (reporter != null && reporter.get() != null) {
            params.putAll(reporter.get().getReportParams(CommonCargoHolder.this));
        }
        // Set on every call so an earlier row's page or tab does not leak into this dialog; the
        // tab name is cleared when absent.
        CargoCallDialogActivity.setReferPageName(pageName);
        CargoCallDialogActivity.setFileUrl(ConfigUtil.getFileUrl());
        if (!TextUtils.isEmpty(tabName)) {
            CargoCallDialogActivity.setReferTabName(tabName);
        } else {
            CargoCallDialogActivity.setReferTabName("");
        }
        long requestCode;
        if (isDriver()) {
            YmmLogger.commonLog().page("cargolist").elementId("call").tap().enqueue();
            int flag;
            // The flag depends on the gray-release switch and, within it, on the app type; drivers
            // and other users use separate values and separate dialog classes.
            if (mIsGrayForDialWindow) {
                flag = AppClientUtil.isHCBApp() ? 0x8aa : 0xa3;
            } else {
                flag = 0x70;
            }
            requestCode = DriverCargoCallDialogActivity.show(getContext(), mData, SubscribeCookies.getLastCityId(), ratio, flag, params);
        } else {
            int flag;
            if (mIsGrayForDialWindow) {
                flag = AppClientUtil.isHCBApp() ? 0x7dd : 0xe4;
            } else {
                flag = 0xcc;
            }
            requestCode = CargoCallDialogActivity.show(getContext(), mData, SubscribeCookies.getLastCityId(), ratio, flag, params);
        }
        // Links this listener to the dialog just opened through its request code.
        CargoCallDialogActivity.setMakeCallListener(requestCode, listener);


    }
}
