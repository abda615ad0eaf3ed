/*
 * Binds one vehicle entry into a list row. The constructor chooses between two layouts by type,
 * `initViews` finds the row's views, and `bindData` fills them from the inherited `mData`. The
 * route text, publish time, load and truck info, and price block are set according to the row type
 * and whether the user is a driver. Expired entries are always painted in the read colour. When
 * the entry has extra icons, `updateStartEnd` appends the bitmaps already cached in the inherited
 * `mMap` as inline image spans after the route text.
 */
package com.mb.cargomatch.common.cargo;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.HtmlSizeLable;
import com.mb.cargomatch.common.list.list.CargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;
import com.lorvonix.lib.commonbusiness.ymmbase.config.UrlReaderAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.VerticalImageSpan;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.TimeUtils;
import com.lorvonix.lib.loader.ImageLoader;

public class CargoVehicleHolder extends CargoHolder {

    /**
     * Row styles: `TYPE_COMMON` uses the standard layout and "/" separators, and `TYPE_MYB` uses
     * the alternate layout and space separators.
     */
    public static final int TYPE_COMMON = 1;
    public static final int TYPE_MYB = 2;

    protected ImageView imgAvatar;
    protected TextView tvStartEnd;
    protected TextView tvCargoInfo;
    protected TextView tvTruckInfo;
    protected TextView tvPublishTime;
    protected TextView tvPrice;
    protected LinearLayout llPrice;
    protected TextView tvBonus;


    private int mType = TYPE_COMMON;  //默认普通运单,我的车，运单样式不同

    public CargoVehicleHolder(ViewGroup parent, int type) {
        // Any type other than `TYPE_COMMON` inflates the alternate layout, not only `TYPE_MYB`.
        super(LayoutInflater.from(parent.getContext()).inflate(type == TYPE_COMMON ? R.layout.cargo_recycle_item_vehicle : R.layout.cargo_recycle_item_vehicle_myb, parent, false));
        mType = type;
    }


    @Override
    protected void initViews() {
        imgAvatar = (ImageView) rootView.findViewById(R.id.img_avatar);
        tvStartEnd = (TextView) rootView.findViewById(R.id.tv_start_end);
        tvCargoInfo = (TextView) rootView.findViewById(R.id.tv_cargo_info);
        tvTruckInfo = (TextView) rootView.findViewById(R.id.tv_truck_info);
        tvPublishTime = (TextView) rootView.findViewById(R.id.tv_publish_time);
        llPrice = (LinearLayout) rootView.findViewById(R.id.ll_price);
        tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
        tvBonus = (TextView) rootView.findViewById(R.id.tv_bonus);
        // The whole row acts as the click target, with the holder as listener.
        rootView.setOnClickListener(this);
    }

    @Override
    protected void bindData() {
        // An empty picture becomes an empty url, so the loader shows the placeholder image.
        String url = !TextUtils.isEmpty(mData.getPicture()) ?
                UrlReaderAdapter.get().getImageUrl(mData.getPicture()) : "";
        // Guarded because `findViewById` returns null when the inflated layout has no avatar view.
        if (imgAvatar != null) {
            ImageLoader.with(getContext())
                    .load(url)
                    .centerCrop()
                    .round(2)
                    .placeHolder(getCompanyLogoVehiclePlaceholder())
                    .into(imgAvatar);
        }
        // Icons are appended only when the list is non-empty; otherwise the plain route text is
        // used.
        if (!CollectionUtil.isEmpty(mData.getExtendIcons())) {
            updateStartEnd();
        }else {
            tvStartEnd.setText(getStartEndNew(mData.getStartName(),mData.getEndName()));
        }
        // A server-supplied time tag takes priority over formatting the raw update time as a
        // 24-hour string.
        if (!StringUtil.isEmpty(mData.getUpdateTimeTag())) {
            tvPublishTime.setText(mData.getUpdateTimeTag());
        } else {
            tvPublishTime.setText(TimeUtils.getTimeIn24HourString(mData.getUpdateTime()));
        }
        // The separator joins the info parts, for example "/" for common rows and " " for the
        // alternate style.
        tvCargoInfo.setText(mData.getVehicleLoadInfo(getContext(), mType == TYPE_COMMON ? "/" : " "));
        tvTruckInfo.setText(mData.getVehicleTruckInfo(mType == TYPE_COMMON ? "/" : " "));
        // Non-drivers never see the price; INVISIBLE keeps the row height the same as when a price
        // is shown.
        if (isDriver()) {
            if (!TextUtils.isEmpty(mData.getExpectPrice())) {
                llPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(Html.fromHtml(mData.getExpectPrice(), null, new HtmlSizeLable()));
                // The bonus is cleared explicitly so a recycled row does not keep the bonus from
                // its previous entry.
                if (!TextUtils.isEmpty(mData.getBonus())) {
                    tvBonus.setText(Html.fromHtml(mData.getBonus(), null, new HtmlSizeLable()));
                } else {
                    tvBonus.setText("");
                }
            } else {
                if (mType == TYPE_MYB) {
                    //我的车不显示运费
                    llPrice.setVisibility(View.GONE);
                } else {
                    //普通运单不显示，但是占位
                    llPrice.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            llPrice.setVisibility(View.INVISIBLE);
        }

        // Expiry overrides the read flag, so an expired but unread entry still looks read.
        if (mData.isExpire()) {
            setItemRead();
        } else {
            setRead(mData.isRead());
        }
    }

    @Override
    protected void setItemUnread() {
        // Only the route, truck and cargo texts change colour; the price and time keep their own
        // styling.
        int textColor = ContextCompat.getColor(getContext(), R.color.cargo_item_text_primary);
        tvStartEnd.setTextColor(textColor);
        tvTruckInfo.setTextColor(textColor);
        tvCargoInfo.setTextColor(textColor);
    }

    @Override
    protected void setItemRead() {
        int textColor = ContextCompat.getColor(getContext(), R.color.cargo_item_text_read);
        tvStartEnd.setTextColor(textColor);
        tvTruckInfo.setTextColor(textColor);
        tvCargoInfo.setTextColor(textColor);
    }


    /**
     * Rebuilds the route text and appends one image for each icon whose bitmap is already cached;
     * icons not yet in `mMap` are skipped silently.
     */
    private void updateStartEnd() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getStartEndNew(mData.getStartName(),mData.getEndName()));
        for (IconEntity iconEntity : mData.getExtendIcons()) {
            if (iconEntity != null) {
                // Cache key combines url and size, for example url "a.png" with width 40 and
                // height 20 gives "a.png_40*20".
                String uniqueKey = iconEntity.getImgUrl() + "_" + iconEntity.getWidth() + "*" + iconEntity.getHeight();
                if (mMap.get(uniqueKey) != null) {
                    Bitmap bitmap = mMap.get(uniqueKey);

                    // Two spaces are appended: one stays as a visible gap and the other is covered
                    // by the image span.
                    String blank = "  ";
                    spannableStringBuilder.append(blank);

                    // The bounds use the bitmap's pixel size, so the image is drawn unscaled.
                    Drawable drawable = new BitmapDrawable(bitmap);
                    drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    // The span starts at length minus 2 plus 1, so it covers only the last
                    // character. For example, route text of length 10 grows to 12 and the span
                    // covers 11 to 12.
                    spannableStringBuilder.setSpan(new VerticalImageSpan(drawable), (spannableStringBuilder.length() - blank.length() + 1), (spannableStringBuilder.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // The text is set once at the end, after all spans are in place.
        tvStartEnd.setText(spannableStringBuilder);
    }
}
