package com.lorvonix.biz.cargomatch.common.driver.cargo;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.HtmlSizeLable;
import com.lorvonix.biz.cargomatch.common.list.list.CargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;
import com.lorvonix.lib.commonbusiness.ymmbase.config.UrlReaderAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.VerticalImageSpan;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.TimeUtils;
import com.lorvonix.lib.loader.ImageLoader;

/**
 * List item for a vehicle entry. The type fixes both the layout and the field separator.
 */
public class CargoVehicleHolder extends CargoHolder {

    protected ImageView imgAvatar;
    protected TextView tvStartEnd;
    protected TextView tvCargoInfo;
    protected TextView tvTruckInfo;
    protected TextView tvPublishTime;
    protected LinearLayout llPrice;
    protected TextView tvPrice;
    protected TextView tvBonus;
    public static final int TYPE_COMMON = 1;
    public static final int TYPE_MYB = 2;
    private int mType = TYPE_COMMON;

    /**
     * Assigned only after super returns, so code reached from the parent constructor still sees 0
     * here, not the passed type.
     */
    public CargoVehicleHolder(ViewGroup parentView, int type) {
        // TYPE_COMMON picks the common layout and any other value picks the MYB one. attachToRoot
        // is false because the list attaches the item view itself.
        super(LayoutInflater.from(parentView.getContext())
                .inflate(type == TYPE_COMMON ? R.layout.cargo_recycle_item_vehicle : R.layout.cargo_recycle_item_vehicle_myb, parentView, false));
        this.mType = type;
    }

    @Override
    protected void initViews() {
        imgAvatar = rootView.findViewById(R.id.img_avatar);
        tvStartEnd = rootView.findViewById(R.id.tv_start_end);
        tvCargoInfo = rootView.findViewById(R.id.tv_cargo_info);
        tvTruckInfo = rootView.findViewById(R.id.tv_truck_info);
        tvPublishTime = rootView.findViewById(R.id.tv_publish_time);
        llPrice = rootView.findViewById(R.id.ll_price);
        tvPrice = rootView.findViewById(R.id.tv_price);
        tvBonus = rootView.findViewById(R.id.tv_bonus);
        rootView.setOnClickListener(this);
    }

    @Override
    protected void bindData() {
        // With no picture an empty string is loaded instead of resolving a URL, and the
        // placeholder fills the slot.
        String imgUrl = !TextUtils.isEmpty(mData.getPicture())
                ? UrlReaderAdapter.get().getImageUrl(mData.getPicture())
                : "";
        // findViewById returns null if the inflated layout lacks this view, and then the load is
        // skipped.
        if (imgAvatar != null) {
            ImageLoader.with(getContext())
                    .load(imgUrl)
                    .centerCrop()
                    .round(2)
                    .placeHolder(getCompanyLogoVehiclePlaceholder())
                    .into(imgAvatar);
        }
        if (!CollectionUtil.isEmpty(mData.getExtendIcons())) {
            updateStartEnd();
        } else {
            tvStartEnd.setText(getStartEndNew(mData.getStartName(), mData.getEndName()));
        }
        //发布时间
        if (!StringUtil.isEmpty(mData.getUpdateTimeTag())) {
            tvPublishTime.setText(mData.getUpdateTimeTag());
        } else {
            tvPublishTime.setText(TimeUtils.getTimeIn24HourString(mData.getUpdateTime()));
        }
        //货物信息
        tvCargoInfo.setText(mData.getVehicleLoadInfo(getContext(), mType == TYPE_COMMON ? "/" : " "));
        tvTruckInfo.setText(mData.getVehicleTruckInfo(mType == TYPE_COMMON ? "/" : " "));
        // Non-drivers always get an INVISIBLE price row. Drivers with no expected price get GONE
        // in the MYB layout, which collapses the row, and INVISIBLE in the common one, which keeps
        // its space.
        if (isDriver()) {
            if (!TextUtils.isEmpty(mData.getExpectPrice())) {
                llPrice.setVisibility(View.VISIBLE);
                // Price and bonus arrive as HTML and are parsed with the HtmlSizeLable tag
                // handler.
                tvPrice.setText(Html.fromHtml(mData.getExpectPrice(), null, new HtmlSizeLable()));
                if (!TextUtils.isEmpty(mData.getBonus())) {
                    tvBonus.setText(Html.fromHtml(mData.getBonus(), null, new HtmlSizeLable()));
                } else {
                    tvBonus.setText("");
                }
            } else {
                if (mType == TYPE_MYB) {
                    llPrice.setVisibility(View.GONE);
                } else {
                    llPrice.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            llPrice.setVisibility(View.INVISIBLE);
        }
        //进行颜色的配合是否已经过期或者已读
        if (mData.isExpire()) {
            setItemRead();
        } else {
            setRead(mData.isRead());
        }

    }


    @Override
    protected void setItemUnread() {
        int primaryColor = ContextCompat.getColor(getContext(), R.color.cargo_item_text_primary);
        int secondaryColor = ContextCompat.getColor(getContext(), R.color.cargo_item_text_secondary);
        tvStartEnd.setTextColor(primaryColor);
        tvTruckInfo.setTextColor(primaryColor);
        tvCargoInfo.setTextColor(primaryColor);
    }

    @Override
    protected void setItemRead() {
        int colorRead = ContextCompat.getColor(getContext(), R.color.cargo_item_text_read);
        tvStartEnd.setTextColor(colorRead);
        tvTruckInfo.setTextColor(colorRead);
        tvCargoInfo.setTextColor(colorRead);

    }

    /**
     * 更新起点和终点的文字信息，如果有icon信息添加上icon信息
     */
    private void updateStartEnd() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(getStartEndNew(mData.getStartName(), mData.getEndName()));
        for (IconEntity iconEntity : mData.getExtendIcons()) {
            if (null != iconEntity) {
                // The cache key joins URL and size, e.g. "a.png_40*20", so the same image at
                // another size is a separate entry.
                String key = iconEntity.getImgUrl() + "_" + iconEntity.getWidth() + "*" + iconEntity.getHeight();
                if (mMap.get(key) != null) {
                    Bitmap bitmap = mMap.get(key);
                    // Two spaces go in, but the span covers only the last one. The first stays as
                    // a gap before the icon. Icons with no cached bitmap add nothing.
                    spannableString.append("  ");
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    // Without bounds the drawable keeps empty bounds and the span draws nothing;
                    // the bitmap's own pixel size is used.
                    drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    VerticalImageSpan span = new VerticalImageSpan(drawable);
                    spannableString.setSpan(span, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        tvStartEnd.setText(spannableString);
    }
}
