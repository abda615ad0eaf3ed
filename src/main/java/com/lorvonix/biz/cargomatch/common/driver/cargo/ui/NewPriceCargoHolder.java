/*
 * Renders one cargo listing record (the inherited mData) into a list row and runs the phone-call
 * flow that starts from that row. bindData fills in the route, truck and cargo text, shipper
 * image, publish time, trade statistics, insurance, badges, distance, contacted-driver count and
 * price. It sets or clears visibility on every bind so that nothing from an earlier record stays
 * on screen. Icons are drawn only when their bitmaps are already in the inherited mMap, keyed by
 * image URL, width and height, so a later rebind through notifySelf shows icons that have arrived
 * since. A tap on the call button records the button's relative height on screen, then passes
 * through onBtnCallClick, onBtnCallClickContinue, a login check and a vehicle-status callback.
 * onBtnCallClickContinueNext then picks one path: truck sticker upload, virtual number, known
 * phone number, direct call request or call dialog. On a successful call, drivers get a call log
 * entry, and the row gets a stored read record and read colors.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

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
import android.text.Spanned;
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

import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.deposit.DepositStatus;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickPopManager;
import com.lorvonix.biz.cargo.impl.consignor.cargo.CargoHelper;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberAuthContext;
import com.lorvonix.biz.cargo.impl.util.UserIdUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.driver.GuestTools;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.DriverCargoCallDialogActivity;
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

/**
 * 货源列表 cell，带运价展示
 */
public class NewPriceCargoHolder extends CargoHolder {

    protected ImageView imgShipperAvatar;
    protected TextView tvStartEnd;

    private TextView tvTruckInfo;
    private TextView tvCargoInfo;
    private TextView tvPriceInfo;
    private TextView tvPublishTime;

    private TextView tvShipperInfo;
    protected ImageView shipperMemberImg;
    protected GuaranteeTagView guaranteeTagView;
    private ConsignorTagView consignorTag;
    private TextView mSecuredTradeBadge;

    private TextView tvCommentAndTradeInfo;

    private LinearLayout llInsurance;
    private ImageView ivInsurance;
    private TextView tvInsurance;

    private TextView tvShipperInfo1;
    private TextView tvExpired;
    private ImageView mGoodCargoFastCarIv;

    private TextView tvDistance;
    private TextView tvContact;

    private ImageView mIvQuote;
    private ImageView mIvCall;
    protected RelativeLayout mLayoutContainer;
    private RelativeLayout mLayoutRoot;
    private RelativeLayout mRlCall;
    private int margin;

    /**
     * Holds the last insurance image path loaded into ivInsurance, so a rebind with the same path
     * skips the reload. It is set to "" when a record has no image, so that a later record with
     * any image loads again.
     */
    private String insuranceUrl;

    private String creditUrl;
    /**
     * Set once at construction. Selects the grab layout and, in bindData, shows the quote button
     * instead of the call button.
     */
    private boolean mIsGrab;
    private View btnGrabOrders;

    public NewPriceCargoHolder(ViewGroup parent, boolean isGrab) {
        // Inflates the grab or the normal layout into the parent's layout params without attaching
        // it; whoever owns the holder adds the view to the list.
        super(LayoutInflater.from(parent.getContext()).inflate(isGrab ? R.layout.item_cargo_new_price_grab : R.layout.item_cargo_new_price, parent, false));
        mIsGrab = isGrab;
    }

    @Override
    protected void initViews() {
        // Only looks up and caches views from rootView. All visibility and content is set later in
        // bindData.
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
        // Passing this requires the holder to be a View.OnClickListener. Row taps therefore reach
        // the holder's inherited onClick, while the call button gets its own listener in bindData.
        rootView.setOnClickListener(this);
        llInsurance = rootView.findViewById(R.id.ll_insurance);
        ivInsurance = rootView.findViewById(R.id.iv_insurance);
        tvInsurance = rootView.findViewById(R.id.tv_insurance);
        tvShipperInfo1 = rootView.findViewById(R.id.tv_shipper_info_1);
        tvExpired = rootView.findViewById(R.id.tv_expired);

    }

    @Override
    protected void bindData() {

        // With extended icons, the route is rebuilt with inline image spans; an icon appears only
        // once its bitmap is in mMap. Without icons, the plain route text is set directly.
        if (!CollectionUtil.isEmpty(mData.getExtendIcons())) {
            updateStartEnd();
        } else {
            CharSequence startEnd = getStartEnd(mData.getStartName(), mData.getEndName());
            tvStartEnd.setText(startEnd);
        }
        /// 车型车长
        tvTruckInfo.setText(mData.getTruckInfo());

        // 重量体积
        if (TextUtils.isEmpty(mData.getCargoInfo(getContext()))) {
            // An empty weight/volume text hides the view with GONE, which also removes its space
            // from the layout.
            tvCargoInfo.setVisibility(View.GONE);
        } else {
            tvCargoInfo.setText(mData.getCargoInfo(getContext()));
            tvCargoInfo.setVisibility(View.VISIBLE);
        }


        String goodPic;
        // A picture path is turned into a full URL by UrlReaderAdapter. Without one, the loader
        // gets an empty string, with the company logo placeholder set below.
        if (!TextUtils.isEmpty(mData.getPicture())) {
            goodPic = UrlReaderAdapter.get().getImageUrl(mData.getPicture());
        } else {
            goodPic = "";
        }

        // Requests a 41dp square, center-cropped image with rounded corners. The same size goes to
        // the OSS options, so the server can scale the image before download.
        ImageLoader.with(getContext())
                .load(goodPic)
                .centerCrop()
                .round(2)
                .ossOptions(OssOptions.getSimpleOssOptions(DensityUtil.dip2px(getContext(), 41), DensityUtil.dip2px(getContext(), 41)))
                .placeHolder(getCompanyLogoPlaceholder())
                .into(imgShipperAvatar);

        // A server-supplied time tag wins; otherwise the raw update time is formatted as a 24-hour
        // string.
        if (!StringUtil.isEmpty(mData.getUpdateTimeTag())) {
            tvPublishTime.setText(mData.getUpdateTimeTag());
        } else {
            tvPublishTime.setText(TimeUtils.getTimeIn24HourString(mData.getUpdateTime()));
        }

        // Hidden first on every bind. Only the non-grab branch below turns it back on, when the
        // record asks for the grab button and the client is a driver client.
        btnGrabOrders.setVisibility(View.GONE);

        if (mIsGrab) {
            mIvQuote.setVisibility(View.VISIBLE);
            mIvCall.setVisibility(View.GONE);
        } else {
            mIvQuote.setVisibility(View.GONE);
            mIvCall.setVisibility(View.VISIBLE);
            // Virtual-contact cargo uses the security call icon, any other cargo the normal call
            // icon.
            mIvCall.setBackgroundResource(mData.isVirtualContactCargo() ? R.drawable.icon_call_security : R.drawable.cargo_btn_call);
            if (mData.isPrivacyLineShowGrabOrders() && ClientUtil.isDriverClient()) {
                //展示抢单按钮，隐藏拨号按钮
                mIvCall.setVisibility(View.GONE);
                btnGrabOrders.setVisibility(View.VISIBLE);
            }
        }
        // A new listener replaces the previous one on each bind, so the click always sees the
        // current mData.
        mIvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's window y-position, less 20 px, is divided by the screen height
                // minus the status bar. Example: y 1020, screen 2000, status bar 80 gives 1000 /
                // 1920 ≈ 0.52. The status bar stays 0 when the context is not an Activity.
                int[] location = new int[2];
                mIvCall.getLocationInWindow(location); //获取在当前窗口内的坐标
                float screenHeight = PluginCargoContextUtil.get().getResources().getDisplayMetrics().heightPixels;
                int statusBarHeight = 0;
                if (getContext() instanceof Activity) {
                    Rect frame = new Rect();
                    ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                    statusBarHeight = frame.top;
                }
                float center = (location[1] - 20) / (screenHeight - statusBarHeight);//按钮在可见区域内的相对纵向位置
                onBtnCallClick(v, center);
            }
        });

        // Joins trade tag, deal rate, praise rate and complaint count, each non-empty one followed
        // by two spaces except the last. For example, a tag "A" and a rate "B" alone give "A  B
        // ". The text is empty only when all four are empty, which hides the view below.
        StringBuilder sb = new StringBuilder();
        if (!StringUtil.isEmpty(mData.getTradeInfoTag())) {
            sb.append(mData.getTradeInfoTag());
            sb.append("  ");
        }
        if (!StringUtil.isEmpty(mData.getDealRate())) {
            sb.append(mData.getDealRate());
            sb.append("  ");
        }
        if (!StringUtil.isEmpty(mData.getPraiseRate())) {
            sb.append(mData.getPraiseRate());
            sb.append("  ");
        }
        if (!StringUtil.isEmpty(mData.getNumOfComplaintsStr())) {
            sb.append(mData.getNumOfComplaintsStr());
        }
        // The guarantee tag shows only when DepositStatus.isDeposit accepts the record's deposit
        // status.
        boolean showBaojia = DepositStatus.isDeposit(mData.getDepositStatus());
        guaranteeTagView.setVisibility(showBaojia ? View.VISIBLE : View.GONE);
        setTag(mData.getConsignorTag(), consignorTag);
        //货主合作层级图标也不用在列表展示
        shipperMemberImg.setVisibility(View.GONE);
        //货主认证标签不用在列表展示
        tvShipperInfo.setVisibility(View.GONE);
        // The contact text is still set although the view is hidden, so it is ready if that view
        // is shown again.
        tvShipperInfo.setText(mData.getContact());

        // Must run before the distance block below, which reads the badge visibility that
        // updateMYB sets.
        updateMYB();
        // Expired records always use read colors, whatever their read flag; others pass their
        // stored flag to setRead.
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

        CargoInsurance cargoInsurance = mData.getCargoInsurance();
        // No insurance object hides the whole insurance row. With one, the hint text is always
        // refreshed, while the image follows the insuranceUrl cache.
        if (cargoInsurance != null) {
            llInsurance.setVisibility(View.VISIBLE);
            tvInsurance.setText(cargoInsurance.cargoInsuranceHint);
            if (!TextUtils.isEmpty(cargoInsurance.cargoInsuranceImg)) {
                // Compares against the cached path, so rebinding the same record does not restart
                // the image load.
                if (!cargoInsurance.cargoInsuranceImg.equals(insuranceUrl)) {
                    insuranceUrl = cargoInsurance.cargoInsuranceImg;
                    String insuranceFullUrl = ConfigUtil.getFileServerUrl(cargoInsurance.cargoInsuranceImg);
                    ImageLoader.with(getContext())
                            .load(insuranceFullUrl)
                            .into(ivInsurance);
                }
            } else {
                // Clearing the cache together with the drawable means the next record with an
                // image always loads it.
                insuranceUrl = "";
                ivInsurance.setImageDrawable(null);
            }
        } else {
            llInsurance.setVisibility(View.GONE);
        }

        //好货快车标识
        boolean showFastTruckLogo = mData.isGoodCargoFastTruck() && isDriver() && mData.cargoModel == 1;
        // The fast-truck logo needs all three conditions: the record flag, the driver role and
        // cargoModel equal to 1.
        mGoodCargoFastCarIv.setVisibility(showFastTruckLogo ? View.VISIBLE : View.GONE);
        if (showFastTruckLogo) {
            String logoUrl = mData.getGoodCargoFastCarLogo();
            // An empty logo URL leaves the view visible without starting a new load.
            if (!TextUtils.isEmpty(logoUrl)) {
                ImageLoader.with(getContext()).load(logoUrl).into(mGoodCargoFastCarIv);
            }
        }

        //距装货地距离标签
        if (StringUtil.isEmpty(mData.getDistanceFromLoadingPosition())) {
            // INVISIBLE with a single space keeps the label's space in the layout, so views
            // anchored to it do not move.
            tvDistance.setVisibility(View.INVISIBLE);
            tvDistance.setText(" ");
        } else {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(mData.getDistanceFromLoadingPosition());
            // When the badge shows, truck info is anchored left of the call area, otherwise left
            // of the distance label. Both branches set the same LEFT_OF rule on the reused params,
            // so each bind replaces the anchor set by the previous one. When the distance is
            // empty, neither branch runs and the earlier anchor stays.
            if (mSecuredTradeBadge.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTruckInfo.getLayoutParams();
                layoutParams.addRule(RelativeLayout.LEFT_OF, mRlCall.getId());
                tvTruckInfo.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams tvTruckInfoLP = (RelativeLayout.LayoutParams) tvTruckInfo.getLayoutParams();
                tvTruckInfoLP.addRule(RelativeLayout.LEFT_OF, tvDistance.getId());
                tvTruckInfo.setLayoutParams(tvTruckInfoLP);
            }
        }

        //已联系司机数量
        tvContact.setText(mData.getNumOfCalledDriversStr());
        // When there is a contacted-driver count, the label is anchored below the call area before
        // being shown; otherwise it is removed with GONE.
        if (!TextUtils.isEmpty(mData.getNumOfCalledDriversStr())) {
            // 显示在拨号区域下方
            RelativeLayout.LayoutParams tvContactParms = (RelativeLayout.LayoutParams) tvContact.getLayoutParams();
            tvContactParms.addRule(RelativeLayout.BELOW, mRlCall.getId());
            tvContact.setLayoutParams(tvContactParms);
            tvContact.setVisibility(View.VISIBLE);
        } else {
            tvContact.setVisibility(View.GONE);
        }

        //已过期
        tvExpired.setVisibility(mData.isExpire() ? View.VISIBLE : View.GONE);

        // Price is rendered last, after all other fields of the row.
        updatePrice();
    }


    private void updateMYB() {
        // Color and visibility are reset on every bind, because the last branch hides the badge
        // when there is neither a tag nor a brand title.
        mSecuredTradeBadge.setVisibility(View.VISIBLE);
        mSecuredTradeBadge.setTextColor(itemView.getContext().getResources().getColor(R.color.order_list_item_myb_hint_color));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // With both parts the text is tag, two spaces, then the brand title parsed as HTML. The
        // receiver chain is evaluated before the fromHtml argument. So if parsing throws, the tag
        // and spaces are already in the builder and are still shown.
        if (!TextUtils.isEmpty(getMYBTag()) && !TextUtils.isEmpty(mData.getBrandTitle())) {
            try {
                builder.append(getMYBTag()).append("  ").append(Html.fromHtml(mData.getBrandTitle()));
            } catch (Exception e) {
            }

            mSecuredTradeBadge.setText(builder);
        } else if (!TextUtils.isEmpty(getMYBTag())) {
            builder.append(getMYBTag());
            mSecuredTradeBadge.setText(builder);
        } else if (!TextUtils.isEmpty(mData.getBrandTitle())) {
            // A title that fails to parse leaves the builder empty, and the badge stays visible
            // with empty text.
            try {
                builder.append(Html.fromHtml(mData.getBrandTitle()));
            } catch (Exception e) {

            }
            mSecuredTradeBadge.setText(builder);
        } else {
            mSecuredTradeBadge.setVisibility(View.GONE);
        }
    }

    private void updateStartEnd() {
        // Builds the route text, then adds each loaded icon as two spaces, with an image span over
        // the last space.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        CharSequence startEnd = getStartEnd(mData.getStartName(), mData.getEndName());
        builder.append(startEnd);
        for (IconEntity icon : mData.getExtendIcons()) {
            if (icon == null) {
                continue;
            }
            // The key must match how mMap entries are stored. Example: URL a.png, width 40, height
            // 20 gives "a.png_40*20".
            String key = icon.getImgUrl() + "_" + icon.getWidth() + "*" + icon.getHeight();
            //图标已加载完成时才追加
            if (mMap.get(key) != null) {
                Bitmap logoBitmap = mMap.get(key);
                builder.append("  ");
                Drawable drawable = new BitmapDrawable(logoBitmap);
                // Bounds use the bitmap's own pixel size, so the icon is drawn at the size it was
                // stored in mMap.
                drawable.setBounds(0, 0, logoBitmap.getWidth(), logoBitmap.getHeight());
                VerticalImageSpan span = new VerticalImageSpan(drawable);
                builder.setSpan(span, builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tvStartEnd.setText(builder);
    }


    private void updatePrice() {
        // Priority order: an HTML freight tag rendered with the HtmlSizeLable tag handler, then
        // the new price title reduced to plain text and styled by getGrabPrice. With neither, the
        // price view is hidden.
        if (!TextUtils.isEmpty(mData.getExpectFreightTag())) {
            tvPriceInfo.setText(Html.fromHtml(mData.getExpectFreightTag(), null, new HtmlSizeLable()));
            tvPriceInfo.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(mData.getNewPriceTitle())) {
            try {
                tvPriceInfo.setVisibility(View.VISIBLE);
                // The HTML is flattened to a String first, so any markup styling is dropped and
                // only getGrabPrice's spans apply.
                tvPriceInfo.setText(getGrabPrice(String.valueOf(Html.fromHtml(mData.getNewPriceTitle()))));
            } catch (Exception e) {

            }
        } else {
            tvPriceInfo.setVisibility(View.GONE);
        }
    }


    // 放大价格的数字部分
    private SpannableString getGrabPrice(String text) {
        SpannableString spannableString;
        // First char 14dp, middle bold 20dp, last two chars 14dp. Example: "$350/t" (length 6)
        // gives "$" at 14dp, "350" bold at 20dp over indices 1–3, and "/t" at 14dp. At length 3
        // the middle range is empty. Shorter text is returned unstyled, and null becomes "".
        if (!TextUtils.isEmpty(text) && text.length() >= 3) {
            spannableString = new SpannableString(text);
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(PluginCargoContextUtil.get(), 14)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(PluginCargoContextUtil.get(), 20)), 1, text.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 1, text.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(PluginCargoContextUtil.get(), 14)), text.length() - 2, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(text == null ? "" : text);
        }
        return spannableString;
    }

    protected SpannableString getPriceTag() {
        // Returns an empty span when there is no record, no buyout price icon, or the icon bitmap
        // is not in mMap yet.
        if (mData == null || mData.getDealRateBuyoutPrice() == null) {
            return new SpannableString("");
        }

        IconEntity entity = mData.getDealRateBuyoutPrice();
        String key;
        if (entity != null) {
            key = entity.getImgUrl() + "_" + entity.getWidth() + "*" + entity.getHeight();
            // Only once the bitmap is in mMap does it go to generatePriceSpan, which reads its
            // size without a null check.
            if (mMap.get(key) != null) {
                //图标已加载完成
                return generatePriceSpan(key);
            }
        }
        return new SpannableString("");
    }

    private SpannableString generatePriceSpan(String key) {
        // A single space carries the image span. The caller must first make sure mMap holds a
        // bitmap for key, as getPriceTag does.
        SpannableString builder = new SpannableString(" ");
        Bitmap logoBitmap = mMap.get(key);
        Drawable drawable = new BitmapDrawable(logoBitmap);
        drawable.setBounds(0, 0, logoBitmap.getWidth(), logoBitmap.getHeight());
        VerticalImageSpan span = new VerticalImageSpan(drawable);
        builder.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    protected void setItemRead() {
        // All six text views, shipper views included, get the same read color.
        int cargoItemTextRead = ContextCompat.getColor(getContext(), R.color.cargo_item_text_read);
        tvStartEnd.setTextColor(cargoItemTextRead);
        tvTruckInfo.setTextColor(cargoItemTextRead);
        tvCargoInfo.setTextColor(cargoItemTextRead);
        tvShipperInfo.setTextColor(cargoItemTextRead);
        tvShipperInfo1.setTextColor(cargoItemTextRead);
        tvCommentAndTradeInfo.setTextColor(cargoItemTextRead);
    }

    /**
     * Restores the route, truck, cargo, comment and shipper text colors.
     */
    @Override
    protected void setItemUnread() {
        // Route, truck and cargo return to the primary color; comment/trade and both shipper texts
        // return to the secondary color.
        int cargoItemTextPrimary = ContextCompat.getColor(getContext(), R.color.cargo_item_text_primary);
        int cargoItemTextSecondary = ContextCompat.getColor(getContext(), R.color.cargo_item_text_secondary);
        tvStartEnd.setTextColor(cargoItemTextPrimary);
        tvTruckInfo.setTextColor(cargoItemTextPrimary);
        tvCargoInfo.setTextColor(cargoItemTextPrimary);
        tvCommentAndTradeInfo.setTextColor(cargoItemTextSecondary);
        tvShipperInfo.setTextColor(cargoItemTextSecondary);
        tvShipperInfo1.setTextColor(cargoItemTextSecondary);
    }

    @Override
    protected void onBtnCallClick(View v, float center) {
        // Passes the button and its relative height on screen through unchanged.
        super.onBtnCallClick(v, center);
    }

    @Override
    protected void onBtnCallClickContinue(View v, float center) {
        super.onBtnCallClickContinue(v, center);
        // Runs right after super and before the login check, so the button gets
        // UiTools.delayEnable even when a guest is sent away.
        UiTools.delayEnable(v);
        // Guests stop here; the call flow goes on only after GuestTools.checkLogin passes.
        if (!GuestTools.checkLogin(getContext())) {
            return;
        }

        /// 车辆信息和司机状态
        userCenterInterrupt(new VehicleStatusCallback() {
            @Override
            public void onNext() {
                onBtnCallClickContinueNext(v, center);
            }
        });
    }

    private void onBtnCallClickContinueNext(View v, float center) {
        // 需要上传车贴时先弹出上传弹窗
        if (isDriver() && TruckStickPopManager.getInstance().isShowTruckStickPopForList()
                && ("cargolist".equals(pageName) || "subscribe_cargolist".equals(pageName))) {
            // When the sticker upload dialog is shown, this tap places no call; the flow returns
            // before guide, preference and call handling.
            TruckStickPopManager.getInstance().showTruckStickUploadDialog(v.getContext());
            return;
        }

        // Guide and preference updates run on every path past the sticker check, before it is
        // known whether the call succeeds.
        updateShowNewDriverGuide("should_show_newdriver_call_guide");
        if (isDriver()) {
            SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "NEW_USER_PROMOTION", "HAS_CALL", true);
        }
        // Drivers on virtual-contact cargo always go through the virtual number flow, even when a
        // phone number is present.
        if (isDriver() && mData.isVirtualContactCargo()) {
            if (TextUtils.equals(pageName, "cargo_trade_detail")) {
                YmmLogger.commonLog().page("Manhattan_DriverCargoDetail")
                        .elementId("Manhattan_DriverCargoDetail_ClickRecommendCall")
                        .tap().enqueue();
            }
            // The shipper id passes through UserIdUtil.dealUserId. The call log is written only
            // from the success callback, with the number returned there.
            VirtualNumberAuthContext.getContextInstance().preContact(getContext(), UserIdUtil.dealUserId(mData.getUserId()), mData.getId(), "driverCommon", null, new PrivateCallListener() {
                @Override
                public void onSuccess(String phone) {
                    if (isDriver()) {
                        GoodsCallLogDao.getInstance().saveToCallLog(getContext(), mData, phone);
                    }
                }
            });
        } else {
            // Stays null unless the cargo is non-privacy and the user is a driver. It is passed to
            // every call path below.
            String noPrivacyPageFrom = null;
            if (mData.isNotPrivacyCargo() && isDriver()) {
                noPrivacyPageFrom = "driverCommon";
            }

            // A phone number already on the record is dialed through CargoHelper, with pRec as a
            // parameter. Without one, direct-call drivers request a number, and everyone else gets
            // the call dialog.
            if (!TextUtils.isEmpty(mData.getPhoneNum())) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("pRec", getData().getPRec());
                CargoHelper.makeCall(getContext(), mData.getId(), mData.getPhoneNum(), params, new CargoHelper.MakeCallListener() {
                    @Override
                    public void onSuccess(String phone) {
                        if (isDriver()) {
                            GoodsCallLogDao.getInstance().saveToCallLog(getContext(), mData, phone);
                        }
                    }
                }, noPrivacyPageFrom, pageName, tabName);
            } else if (mData.isDirectCall() && isDriver()) {
                showDirectCall(noPrivacyPageFrom);
            } else {
                showCallAdDialog(v, center, noPrivacyPageFrom);
            }
        }
    }

    protected void showDirectCall(String noPrivacyPageFrom) {
        // Casts the context, so this path needs getContext to be an Activity.
        CargoDetailCallHelper callHelper = new CargoDetailCallHelper((Activity) getContext());
        YmmLogger.commonLog().page("cargolist").
                elementId("call")
                .tap()
                .enqueue();

        final HashMap<String, Object> params = new HashMap<>();
        // reporter is only dereferenced when it and its referent are both non-null; otherwise the
        // request carries an empty parameter map.
        if (reporter != null && reporter.get() != null) {
            params.putAll(reporter.get().getReportParams(this));
        }

        // The request carries the cargo and shipper ids, last city, app client type, referrer
        // page, optional tab and pRec. It is marked with the call_dialog page name.
        CargoCallRequest request = new CargoCallRequest();
        request.setCargoId(mData.getId());
        request.setUserId(new UserId(mData.getUserId()));
        request.setCityId(SubscribeCookies.getLastCityId());
        request.setAppType(ApiManager.getImpl(AppInfoService.class).getAppClientType());
        request.setReferPageName(pageName);
        request.setpRec(mData.getPRec());
        // The tab name is set only when non-empty, so otherwise the request keeps its own default.
        if (!TextUtils.isEmpty(tabName)) {
            request.setReferTabName(tabName);
        }
        request.setPageName("call_dialog");
        request.setLogParams(params);

        callHelper.getAdCargoStatus(getContext(), request, new CargoDetailCallHelper.CallListener() {
            @Override
            public void directCall() {
            }

            @Override
            public Map<String, Object> buildParams() {
                if (reporter != null && reporter.get() != null) {
                    return reporter.get().getReportParams(NewPriceCargoHolder.this);
                }
                return null;
            }

            @Override
            public void call(CargoCallResult cargoCallResult) {
                // A null result stops here without dialing, logging or marking the row read.
                if (cargoCallResult == null) {
                    return;
                }

                if (isDriver()) {
                    ApiManager.getImpl(IChatDataSourceService.class).sendCallMessage(mData.getId(), mData.getUserId());
                    GoodsCallLogDao.getInstance().saveToCallLog(getContext(), mData, cargoCallResult.getPhoneNum());
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("pRec", getData().getPRec());
                // Dials the number from the result and reports the call with the same pRec,
                // privacy source, page and tab as the other call paths.
                CargoHelper.callAndReportCallLog(getContext(), cargoCallResult.getPhoneNum(), mData.getId(), true, params, noPrivacyPageFrom, pageName, tabName);

                //已读状态数据库存储
                MessageReadRecord messageReadRecord = new MessageReadRecord(mData.getId(), ApiManager.getImpl(AccountService.class).getUserIdAsLong(), System.currentTimeMillis());
                MessageReadRecordDao.getInstance().insertRecord(getContext(), messageReadRecord);
                //设置已读
                if (!mData.isRead()) {
                    mData.setRead(true);
                    setRead(true);
                }
            }
        });
    }

    protected void showCallAdDialog(View v, float center, String noPrivacyPageFrom) {
        // The listener is built first but only attached after the dialog is launched, keyed by the
        // flag that show returns.
        CargoCallDialogActivity.CallDialogListener listener = new CargoCallDialogActivity.CallDialogListener() {
            @Override
            public void onMakeCall(String phone, CommonLogBuilder logBuilder) {
                if (isDriver()) {
                    ApiManager.getImpl(IChatDataSourceService.class).sendCallMessage(mData.getId(), mData.getUserId());
                    GoodsCallLogDao.getInstance().saveToCallLog(getContext(), mData, phone);
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("pRec", getData().getPRec());
                CargoHelper.callAndReportCallLog(getContext(), phone, mData.getId(), true, params, noPrivacyPageFrom, pageName, tabName);

                //已读状态数据库存储
                MessageReadRecord messageReadRecord = new MessageReadRecord(mData.getId(), ApiManager.getImpl(AccountService.class).getUserIdAsLong(), System.currentTimeMillis());
                MessageReadRecordDao.getInstance().insertRecord(getContext(), messageReadRecord);
                //设置已读
                if (!mData.isRead()) {
                    mData.setRead(true);
                    setRead(true);
                }

                if (reporter != null && reporter.get() != null) {
                    // The dialog's log builder is enqueued only when a reporter is available;
                    // otherwise it is not enqueued here.
                    logBuilder.param(reporter.get().getReportParams(NewPriceCargoHolder.this)).enqueue();
                }
            }
        };

        final HashMap<String, Object> params = new HashMap<>();
        if (reporter != null && reporter.get() != null) {
            params.putAll(reporter.get().getReportParams(this));
        }
        // These setters are called on the CargoCallDialogActivity class, so the values are shared
        // across rows. The tab is set to "" explicitly, so a previous row's tab does not carry
        // over.
        CargoCallDialogActivity.setReferPageName(pageName);
        CargoCallDialogActivity.setFileUrl(ConfigUtil.getFileUrl());
        if (!TextUtils.isEmpty(tabName)) {
            CargoCallDialogActivity.setReferTabName(tabName);
        } else {
            CargoCallDialogActivity.setReferTabName("");
        }


        int requestCode;
        long dialogFlag;
        // The request code depends on three choices: driver or not, mIsGrayForDialWindow, and
        // AppClientUtil.isHCBApp. Drivers open the driver dialog; other users open the general
        // dialog.
        if (isDriver()) {
            YmmLogger.commonLog().page("cargolist").
                    elementId("call")
                    .tap()
                    .enqueue();

            if (mIsGrayForDialWindow) {
                if (AppClientUtil.isHCBApp()) {
                    requestCode = 2218;
                } else {
                    requestCode = 163;
                }
            } else {
                requestCode = 112;
            }
            dialogFlag = DriverCargoCallDialogActivity.show(getContext(), mData, SubscribeCookies.getLastCityId(), center, requestCode, params);
        } else {
            if (mIsGrayForDialWindow) {
                if (AppClientUtil.isHCBApp()) {
                    requestCode = 2013;
                } else {
                    requestCode = 228;
                }
            } else {
                requestCode = 204;
            }
            dialogFlag = CargoCallDialogActivity.show(getContext(), mData, SubscribeCookies.getLastCityId(), center, requestCode, params);
        }

        // Registers the listener under the flag returned by show, tying it to the dialog instance
        // just launched.
        CargoCallDialogActivity.setMakeCallListener(dialogFlag, listener);
    }

    @Override
    public void notifySelf() {
        // Skips the rebind when there is no record, since bindData reads mData throughout;
        // otherwise it redraws the whole row, including icons loaded into mMap since the last
        // bind.
        if (mData == null) {
            return;
        }
        bindData();
    }
}
