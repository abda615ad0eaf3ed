package com.lorvonix.biz.order.impl.common.tab.consignor;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.common.tab.common.OrderListAdapter;
import com.lorvonix.biz.order.impl.common.utils.TradeImageUtil;
import com.lorvonix.biz.order.impl.common.utils.ViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.loader.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Consignor order list adapter. Among other things it binds the logo
 * icons, status text and time labels of a common order row to their views.
 */
public class OrderListAdapterConsignor extends OrderListAdapter implements View.OnClickListener {

    /**
     * Binds the logo icons, status text, shipper create time, credit grade logo and truck book
     * logo of a common order row. The logo area shows either one standalone image or the full icon
     * group. The status, time and trailing logos are bound the same way in both cases.
     */
    private void bindCargoViewForCommon(View view, OrderListItem item) {
        AppMethodBeat.i(202927);
        // The single-logo path is taken only when exactly one logo is set and clientTradeType is
        // not 11. Type 11 always falls through to the logo group, even with one logo.
        // getSingleLogo is recomputed from the item on each call here and again inside the
        // callback.
        if (!TextUtils.isEmpty(getSingleLogo(item)) && item.clientTradeType != 11) {
            ViewHolder.getView(view, R.id.include_user_logos).setVisibility(View.GONE);
            ViewHolder.getView(view, R.id.iv_single_logo).setVisibility(View.VISIBLE);
            ImageView singleImageView = ViewHolder.getView(view, R.id.iv_single_logo);
            TradeImageUtil.setImage(singleImageView, getSingleLogo(item), new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    AppMethodBeat.i(202817);
                    // CENTER_CROP is set only on scaled displays and is never reset in this
                    // method. Once applied, it stays on this ImageView for every later bind.
                    if (ScaleDisplayUtils.isScaled()) {
                        singleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    ImageLoader.with(getContext())
                            .load(getSingleLogo(item))
                            .into(singleImageView);
                    AppMethodBeat.o(202817);
                }
            });
        } else {
            ViewHolder.getView(view, R.id.iv_single_logo).setVisibility(View.GONE);
            ImageView ivCommonShortDistanceLogo = ViewHolder.getView(view, R.id.iv_common_short_distance_logo);
            TextView tvShortDistanceLogo = ViewHolder.getView(view, R.id.tv_short_distance_logo);
            ImageView ivCommonInsuranceLogo = ViewHolder.getView(view, R.id.iv_common_insurance_logo);
            ImageView logoManYunBao = ViewHolder.getView(view, R.id.iv_logo_manyunbao_common_order);
            ImageView ivPenalSumLogo = ViewHolder.getView(view, R.id.iv_logo_penal_sum_order);
            ImageView ivlogoAnxin = ViewHolder.getView(view, R.id.iv_logo_anxin_common_order);
            ImageView logoRisk = ViewHolder.getView(view, R.id.iv_logo_risk_common_order);
            ImageView logoOverDue = ViewHolder.getView(view, R.id.iv_logo_overdue_common_order);
            ImageView iv_logo_special_car = ViewHolder.getView(view, R.id.iv_logo_special_car_common_order);
            ImageView ivSmartPriceCommon = ViewHolder.getView(view, R.id.iv_logo_smart_price_common_order);
            ImageView ivLtlBusCommon = ViewHolder.getView(view, R.id.iv_logo_ltl_bus_common_order);
            ImageView ivLineInsuranceCommon = ViewHolder.getView(view, R.id.iv_logo_line_common_insurance);
            ImageView iv_freeze_order = ViewHolder.getView(view, R.id.iv_freeze_order);
            ImageView iv_cargo_damage_insurance_Logo = ViewHolder.getViewById(view, R.id.iv_cargo_damage_insurance_Logo);
            // In this branch every icon below gets VISIBLE or GONE on each call. An icon is hidden
            // whenever its URL is null or empty.
            ViewHolder.getView(view, R.id.include_user_logos).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.shortDistanceLogo)) {
                ivCommonShortDistanceLogo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(ivCommonShortDistanceLogo, item.shortDistanceLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202818);
                        ImageLoader.with(getContext()).load(item.shortDistanceLogo).into(ivCommonShortDistanceLogo);
                        AppMethodBeat.o(202818);
                    }
                });
            } else {
                ivCommonShortDistanceLogo.setVisibility(View.GONE);
            }

            if (item.shortDistanceRichLogo != null && !TextUtils.isEmpty(item.shortDistanceRichLogo.text)) {
                // The text is parsed as HTML, so markup in it is rendered, not shown literally.
                tvShortDistanceLogo.setText(Html.fromHtml(item.shortDistanceRichLogo.text));
                GradientDrawable drawable = new GradientDrawable();
                // GradientDrawable takes the radius in pixels, not dp, so the rounding looks
                // smaller on dense screens.
                drawable.setCornerRadius(8);
                // With no background value the drawable has no fill color, so only the text shows,
                // over a transparent background.
                if (!TextUtils.isEmpty(item.shortDistanceRichLogo.background)) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, such as one that is not "#RRGGBB", "#AARRGGBB" or a known color name.
                    // That exception would end this bind.
                    drawable.setColor(Color.parseColor(item.shortDistanceRichLogo.background));
                }
                tvShortDistanceLogo.setBackground(drawable);
                tvShortDistanceLogo.setVisibility(View.VISIBLE);
            } else {
                tvShortDistanceLogo.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.cargoDamageInsuranceLogo)) {
                iv_cargo_damage_insurance_Logo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_cargo_damage_insurance_Logo, item.cargoDamageInsuranceLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202819);
                        ImageLoader.with(getContext()).load(item.cargoDamageInsuranceLogo).into(iv_cargo_damage_insurance_Logo);
                        AppMethodBeat.o(202819);
                    }
                });
            } else {
                iv_cargo_damage_insurance_Logo.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.insuranceLogo)) {
                ivCommonInsuranceLogo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(ivCommonInsuranceLogo, item.insuranceLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202820);
                        ImageLoader.with(getContext()).load(item.insuranceLogo).into(ivCommonInsuranceLogo);
                        AppMethodBeat.o(202820);
                    }
                });
            } else {
                ivCommonInsuranceLogo.setVisibility(View.GONE);
            }
            boolean hasIconLogo = !StringUtil.isEmpty(item.iconLogoUrl);
            logoManYunBao.setVisibility(View.GONE);
            if (hasIconLogo) {
                TradeImageUtil.setImage(logoManYunBao, item.iconLogoUrl, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202822);
                        ImageLoader.with(getContext()).load(item.iconLogoUrl).into(logoManYunBao);
                        AppMethodBeat.o(202822);
                    }
                });
            }
            logoManYunBao.setVisibility(hasIconLogo ? View.VISIBLE : View.GONE);
            setImageViewWithScale(view, R.id.iv_logo_blue_bridge_common_order, item.blueBridgeLogo);

            boolean hasAnotherIconLogo = !StringUtil.isEmpty(item.anotherIconLogoUrl);
            if (hasAnotherIconLogo) {
                TradeImageUtil.setImage(ivlogoAnxin, item.anotherIconLogoUrl, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202823);
                        ImageLoader.with(getContext()).load(item.anotherIconLogoUrl).into(ivlogoAnxin);
                        AppMethodBeat.o(202823);
                    }
                });
            }
            ivlogoAnxin.setVisibility(hasAnotherIconLogo ? View.VISIBLE : View.GONE);

            setImage(item.penalSumOrderLogo, ivPenalSumLogo);
            // Visibility follows ifVentured(). The image is requested only when the view holds no
            // drawable yet, so a drawable already present is kept as is.
            logoRisk.setVisibility(item.ifVentured() ? View.VISIBLE : View.GONE);
            if (item.ifVentured() && logoRisk.getDrawable() == null) {
                TradeImageUtil.setImage(logoRisk, item.getRiskLogoUrl(), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202824);
                        ImageLoader.with(getContext()).load(item.getRiskLogoUrl()).into(logoRisk);
                        AppMethodBeat.o(202824);
                    }
                });
            }
            // Same rule as the risk logo: the load is skipped when the view already has a
            // drawable.
            logoOverDue.setVisibility(!TextUtils.isEmpty(item.overdueLogoUrl) ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(item.overdueLogoUrl) && logoOverDue.getDrawable() == null) {
                TradeImageUtil.setImage(logoOverDue, item.overdueLogoUrl, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202825);
                        ImageLoader.with(getContext()).load(item.overdueLogoUrl).into(logoOverDue);
                        AppMethodBeat.o(202825);
                    }
                });
            }
            iv_freeze_order.setVisibility(!TextUtils.isEmpty(item.freezeOrderLogo) ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(item.freezeOrderLogo)) {
                TradeImageUtil.setImage(iv_freeze_order, item.freezeOrderLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202826);
                        ImageLoader.with(getContext()).load(item.freezeOrderLogo).into(iv_freeze_order);
                        AppMethodBeat.o(202826);
                    }
                });
            }
            iv_logo_special_car.setVisibility(!TextUtils.isEmpty(item.mbSpecialCarLogo) ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(item.mbSpecialCarLogo)) {
                TradeImageUtil.setImage(iv_logo_special_car, item.mbSpecialCarLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202827);
                        ImageLoader.with(getContext()).load(item.mbSpecialCarLogo).into(iv_logo_special_car);
                        AppMethodBeat.o(202827);
                    }
                });
            }
            boolean hasAuctionBargainLogo = !StringUtil.isEmpty(item.auctionBargainLogo);
            if (hasAuctionBargainLogo) {
                TradeImageUtil.setImage(ivSmartPriceCommon, item.auctionBargainLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202828);
                        ImageLoader.with(getContext()).load(item.auctionBargainLogo).into(ivSmartPriceCommon);
                        AppMethodBeat.o(202828);
                    }
                });
            }
            ivSmartPriceCommon.setVisibility(hasAuctionBargainLogo ? View.VISIBLE : View.GONE);
            boolean hasLtlBusLogo = !StringUtil.isEmpty(item.ltlBusLogo);
            if (hasLtlBusLogo) {
                TradeImageUtil.setImage(ivLtlBusCommon, item.ltlBusLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202829);
                        ImageLoader.with(getContext()).load(item.ltlBusLogo).into(ivLtlBusCommon);
                        AppMethodBeat.o(202829);
                    }
                });
            }
            ivLtlBusCommon.setVisibility(hasLtlBusLogo ? View.VISIBLE : View.GONE);
            setImageViewWithScale(view, R.id.iv_logo_line_exception_common_order, item.ltlLineExceptionLogo);
            boolean hasLtlBusInsuranceIcon = !StringUtil.isEmpty(item.ltlBusInsuranceIcon);
            if (hasLtlBusInsuranceIcon) {
                TradeImageUtil.setImage(ivLineInsuranceCommon, item.ltlBusInsuranceIcon, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202830);
                        ImageLoader.with(getContext()).load(item.ltlBusInsuranceIcon).into(ivLineInsuranceCommon);
                        AppMethodBeat.o(202830);
                    }
                });
            }
            ivLineInsuranceCommon.setVisibility(hasLtlBusInsuranceIcon ? View.VISIBLE : View.GONE);

            ImageView iv_distribution_Logo = ViewHolder.getView(view, R.id.iv_distribution_Logo);
            if (!TextUtils.isEmpty(item.distributionOrderLogo)) {
                iv_distribution_Logo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_distribution_Logo, item.distributionOrderLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202831);
                        ImageLoader.with(getContext()).load(item.distributionOrderLogo).into(iv_distribution_Logo);
                        AppMethodBeat.o(202831);
                    }
                });
            } else {
                iv_distribution_Logo.setVisibility(View.GONE);
            }

            ImageView iv_high_quality = ViewHolder.getView(view, R.id.iv_high_quality_new);
            if (!TextUtils.isEmpty(item.newHighQualityOrderLogo)) {
                iv_high_quality.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_high_quality, item.newHighQualityOrderLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202834);
                        ImageLoader.with(getContext()).load(item.newHighQualityOrderLogo).into(iv_high_quality);
                        AppMethodBeat.o(202834);
                    }
                });
            } else {
                iv_high_quality.setVisibility(View.GONE);
            }

            ImageView iv_order_modified = ViewHolder.getView(view, R.id.iv_order_modified);
            if (!TextUtils.isEmpty(item.orderModifiedLogo)) {
                iv_order_modified.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_order_modified, item.orderModifiedLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202835);
                        ImageLoader.with(getContext()).load(item.orderModifiedLogo).into(iv_order_modified);
                        AppMethodBeat.o(202835);
                    }
                });
            } else {
                iv_order_modified.setVisibility(View.GONE);
            }

        }

        TextView tvOrderStatusDesc = ViewHolder.getView(view, R.id.tv_order_status_desc);
        // The status is hidden when getStatus returns null or an empty string, and always hidden
        // for clientTradeType 11.
        if (!TextUtils.isEmpty(getStatus(item)) && item.clientTradeType != 11) {
            tvOrderStatusDesc.setVisibility(View.VISIBLE);
            tvOrderStatusDesc.setText(getStatus(item));
        } else {
            tvOrderStatusDesc.setVisibility(View.GONE);
        }

        TextView tvShipperCreateTime = ViewHolder.getView(view, R.id.tv_shipper_create_time);
        // The create time is shown only for clientTradeType 14, a positive createTime and a null
        // batchCargo. createTime is read as milliseconds since the epoch.
        if (item.clientTradeType == 14 && item.createTime > 0 && item.batchCargo == null) {
            tvShipperCreateTime.setVisibility(View.VISIBLE);
            // The time is formatted in the device's default time zone; Locale.CHINA does not
            // change the zone. HH is the 24-hour clock, so the text has 19 characters in the form
            // "yyyy-MM-dd HH:mm:ss".
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(item.createTime));
            tvShipperCreateTime.setText(date);
        } else {
            tvShipperCreateTime.setVisibility(View.GONE);
        }

        ImageView imgCreditGradeLogo = ViewHolder.getView(view, R.id.img_credit_grade_logo);
        // The credit grade logo is sized from the height its layout params already carry.
        setImageViewWithScale(imgCreditGradeLogo, item.userCreditGradeLogo, imgCreditGradeLogo.getLayoutParams().height);

        setImageViewWithScale(view, R.id.iv_operator_truck_book_logo, item.operatorTruckBookLogo);
        AppMethodBeat.o(202927);
    }

    /**
     * Shows imageView and loads url into it, or hides it when url is null or empty.
     */
    private void setImage(final String url, final ImageView imageView) {
        AppMethodBeat.i(202928);
        if (!TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.VISIBLE);
            TradeImageUtil.setImage(imageView, url, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    AppMethodBeat.i(202836);
                    ImageLoader.with(getContext()).load(url).into(imageView);
                    AppMethodBeat.o(202836);
                }
            });
        } else {
            imageView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(202928);
    }

    /**
     * Returns the only logo of the item, or "" when it has none or more than one.
     */
    private String getSingleLogo(OrderListItem item) {
        AppMethodBeat.i(202929);
        List<String> list = new ArrayList<>();
        addDataToList(list,
                item.cargoDamageInsuranceLogo,
                item.iconLogoUrl,
                item.anotherIconLogoUrl,
                item.overdueLogoUrl,
                item.mbSpecialCarLogo,
                item.auctionBargainLogo,
                item.ltlBusLogo,
                item.distributionOrderLogo,
                item.newHighQualityOrderLogo,
                item.freezeOrderLogo,
                item.ltlLineExceptionLogo,
                item.ltlBusInsuranceIcon,
                item.orderModifiedLogo,
                item.penalSumOrderLogo,
                item.operatorTruckBookLogo,
                item.blueBridgeLogo);
        if (item.ifVentured()) {
            // The risk logo is added for every ventured item without an emptiness check, so it
            // always counts toward the total.
            list.add(item.getRiskLogoUrl());
        }
        // Two equal URLs count as two entries, so duplicates also give "".
        if (list.size() == 1) {
            String s = list.get(0);
            AppMethodBeat.o(202929);
            return s;
        }
        AppMethodBeat.o(202929);
        return "";
    }

    /**
     * Appends each non-null, non-empty entry of data to list in order. Duplicates are kept. data
     * is null only when a single null array is passed.
     */
    private void addDataToList(List<String> list, String... data) {
        AppMethodBeat.i(202930);
        if (data == null) {
            AppMethodBeat.o(202930);
            return;
        }
        for (String datum : data) {
            if (!TextUtils.isEmpty(datum)) {
                list.add(datum);
            }
        }
        AppMethodBeat.o(202930);
    }

    /**
     * Picks the status text by precedence. A non-empty orderStatusText wins first. Next, for a
     * node order, curStatusDes is returned even if null or empty, and no mOrderType fallback is
     * tried. Last, the fallback maps mOrderType.
     */
    private String getStatus(OrderListItem item) {
        AppMethodBeat.i(202931);
        if (item != null) {
            if (!TextUtils.isEmpty(item.orderStatusText)) {
                String orderStatusText = item.orderStatusText;
                AppMethodBeat.o(202931);
                return orderStatusText;
            }

            if (item.nodeOrder) {
                String curStatusDes = item.curStatusDes;
                AppMethodBeat.o(202931);
                return curStatusDes;
            }

            // mOrderType 1 and 4 give the same text. Any value other than 1, 2, 3, 4 or 8 gives
            // "". A null item also gives "".
            switch (mOrderType) {
                case 1: {
                    AppMethodBeat.o(202931);
                    return "运输中";
                }
                case 2: {
                    AppMethodBeat.o(202931);
                    return "已完成";
                }
                case 3: {
                    AppMethodBeat.o(202931);
                    return "已取消";
                }
                case 8: {
                    AppMethodBeat.o(202931);
                    return "待签协议";
                }
                case 4: {
                    AppMethodBeat.o(202931);
                    return "运输中";
                }
            }

        }
        AppMethodBeat.o(202931);
        return "";
    }
}
