/*
 * Fills a card with cargo, freight and shipper details from a RenderInfo. The layout is inflated
 * once when the view is built, and each setData call binds the data again. Each text field goes
 * through setText, which hides the view when its value is empty, so missing data collapses rows
 * instead of leaving blanks. A dealType of 3 picks a second style: the freight moves to a bottom
 * label, the title and bottom images hide, the shipper name grows and turns bold, and a badge with
 * a downloaded background can appear. Each dealType branch sets the visibility of the views it
 * changes both ways, so a card can be bound again with a different dealType.
 */
package com.lorvonix.biz.order.impl.calllog.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.calllog.beans.RenderInfo;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.lib.loader.ImageLoader;

import java.io.File;

public class CargoCardView extends RelativeLayout {

    private TextView tvTitle;
    private ImageView imgTitle;
    private TextView addressInfo;
    private TextView truckInfo;
    private TextView cargoInfo;
    private TextView freightInfo;
    private ImageView shipperHeadImg;
    private TextView shipperName;
    /**
     * Pixel size read from the layout, used to restore the shipper name after the dealType 3 style
     * has enlarged it.
     */
    private float shipperNameDefaultTextSize;
    private TextView shipperDesc;
    private TextView time;
    private TextView distance;
    private ImageView img_bottom;
    private TextView tvFreightBottom;
    private ListImageViews listImageViews;

    public CargoCardView(Context context) {
        super(context);
        init(context);
    }

    public CargoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CargoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CargoCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor calls this, so the layout is inflated and the child views are bound
     * whichever constructor the inflater picks.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_view_cargo_card, null);
        addView(view);
        initView(view);
    }

    private void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        imgTitle = view.findViewById(R.id.img_icon_title);
        addressInfo = view.findViewById(R.id.tv_cargo_address);
        truckInfo = view.findViewById(R.id.tv_cargo_truck_info);
        cargoInfo = view.findViewById(R.id.tv_cargo_cargo_info);
        freightInfo = view.findViewById(R.id.tv_cargo_freight);
        shipperHeadImg = view.findViewById(R.id.img_head);
        shipperName = view.findViewById(R.id.tv_shipper_name);
        // getTextSize returns pixels, which is why the restore later passes COMPLEX_UNIT_PX rather
        // than SP.
        shipperNameDefaultTextSize = shipperName.getTextSize();
        shipperDesc = view.findViewById(R.id.tv_shipper_desc);
        time = view.findViewById(R.id.tv_cargo_send_time);
        distance = view.findViewById(R.id.tv_cargo_distance);
        listImageViews = view.findViewById(R.id.img_list);
        img_bottom = view.findViewById(R.id.img_bottom);
        tvFreightBottom = view.findViewById(R.id.tv_freight_bottom);
    }

    /**
     * A null info leaves every view as it was. dealType 3 is the only value treated specially; any
     * other number gives the default style.
     */
    public void setData(RenderInfo info, int dealType) {
        if (info == null) {
            return;
        }
        setText(addressInfo, info.addressInfo);
        setText(truckInfo, info.truckInfo);
        setText(cargoInfo, info.cargoInfo);
        // Freight shows in exactly one place: the upper line for ordinary cards, tvFreightBottom
        // for dealType 3.
        if (dealType == 3) {
            freightInfo.setVisibility(GONE);
        } else {
            freightInfo.setVisibility(VISIBLE);
            setText(freightInfo, info.freightInfo == null ? null : info.freightInfo.freight);
        }
        setText(shipperName, info.shipperInfo == null ? null : info.shipperInfo.name);
        setText(shipperDesc, info.shipperInfo == null ? null : info.shipperInfo.des);
        setText(time, info.time);
        setText(distance, info.distance);
        if (dealType == 3) {
            tvFreightBottom.setVisibility(View.VISIBLE);
            setText(tvFreightBottom, info.freightInfo != null ? info.freightInfo.freight : null);
        } else {
            tvFreightBottom.setVisibility(View.GONE);
        }
        // Shows up to three logos with a 4dp gap, 12dp high for dealType 3 and 10dp otherwise. The
        // height is set before setData because ListImageViews scales each bitmap to it. When
        // shipperInfo or its logos list is null, the list is not touched.
        if (info.shipperInfo != null && info.shipperInfo.logos != null) {
            listImageViews.setMaxImageSize(3);
            listImageViews.setLeftMargin(DisplayUtils.dip2px(getContext(), 4));
            listImageViews.setHeight(DisplayUtils.dip2px(getContext(), dealType == 3 ? 12 : 10));
            listImageViews.setData(info.shipperInfo.logos);
        }
        // The avatar path is resolved through ConfigUtil.getFileServerUrl; without a path the
        // image is cleared, so a card bound again does not keep the previous shipper's picture.
        if (info.shipperInfo != null && !TextUtils.isEmpty(info.shipperInfo.headImg)) {
            ImageLoader.with(getContext())
                    .round(4)
                    .load(ConfigUtil.getFileServerUrl(info.shipperInfo.headImg))
                    .errorPlaceHolder(R.drawable.avatar_placeholder_fore)
                    .into(shipperHeadImg);
        } else {
            shipperHeadImg.setImageDrawable(null);
        }
        // Only the first bottom button's image is loaded; whether img_bottom is visible is decided
        // below by dealType.
        if (info.bottomBtns != null && !info.bottomBtns.isEmpty()) {
            ImageLoader.with(getContext())
                    .load(ConfigUtil.getFileServerUrl(info.bottomBtns.get(0).img))
                    .into(img_bottom);
        }
        if (dealType == 3) {
            img_bottom.setVisibility(View.GONE);
            imgTitle.setVisibility(View.GONE);
            shipperName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            shipperName.getPaint().setFakeBoldText(true);
            // The badge needs both an image URL and text; if either is empty the title stays
            // hidden.
            if (info.leftUpFlagInfo != null && info.leftUpFlagInfo.recomInfo != null) {
                String img = info.leftUpFlagInfo.recomInfo.img;
                String tex = info.leftUpFlagInfo.recomInfo.text;
                if (!TextUtils.isEmpty(img) && !TextUtils.isEmpty(tex)) {
                    tvTitle.setVisibility(VISIBLE);
                    // The badge image is downloaded as a file and set as the title background when
                    // it is ready, while the text is set at once.
                    Glide.with(getContext()).asFile().load(img).into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, @Nullable Transition<? super File> transition) {
                            tvTitle.setBackground(Drawable.createFromPath(resource.getAbsolutePath()));
                        }
                    });
                    tvTitle.setText(tex);
                } else {
                    tvTitle.setVisibility(GONE);
                }
            } else {
                tvTitle.setVisibility(GONE);
            }
        } else {
            tvTitle.setVisibility(GONE);
            img_bottom.setVisibility(VISIBLE);
            imgTitle.setVisibility(VISIBLE);
            // Undoes the 14sp bold style of the dealType 3 branch, using the size captured in
            // initView.
            shipperName.setTextSize(TypedValue.COMPLEX_UNIT_PX, shipperNameDefaultTextSize);
            shipperName.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * Null or empty text hides the view; otherwise the text is parsed as HTML, so tags in it are
     * rendered rather than shown literally.
     */
    private void setText(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(Html.fromHtml(text));
    }


}
