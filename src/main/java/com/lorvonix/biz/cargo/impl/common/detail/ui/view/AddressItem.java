/*
 * Renders one stop of a route as a row: an optional time with a clock icon, a point icon, a title
 * built from poi and title, a detail line, an optional floor block and an optional tips icon, with
 * line segments above and below that join it to neighbouring rows. The host sets isSolidLine and
 * the tips listener, then calls bindData with an Address. bindData decides the visibility of each
 * of these parts from that bean.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.Address;
import com.lorvonix.lib.loader.ImageLoader;

public class AddressItem extends RelativeLayout {

    private ImageView imgTime, imgIcon, imgCityEndIcon;
    private TextView tvTime, tvCity, tvAddress, tvFloor;
    private ImageView imgFloor;
    private View topLine, bottomLine;
    /**
     * Read by bindData: when true, each bind restyles the lines and the icon through
     * renderSolidLayout, so set it before binding. Nothing in this class restores the default
     * sizes afterward.
     */
    public boolean isSolidLine = false;
    private boolean isFirstItem = false;

    private OnTipsIconClickListener iconTipsClickListener;

    public AddressItem(Context context) {
        this(context, null);
    }


    public AddressItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddressItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.item_detail_component_route, this);
        imgTime = (ImageView) findViewById(R.id.imgTime);
        tvTime = (TextView) findViewById(R.id.tvTime);
        imgIcon = (ImageView) findViewById(R.id.imgIcon);
        tvCity = (TextView) findViewById(R.id.tvCity);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        topLine = findViewById(R.id.topLine);
        bottomLine = findViewById(R.id.bottomLine);
        imgFloor = (ImageView) findViewById(R.id.img_floor);
        tvFloor = findViewById(R.id.tv_floor);
        imgCityEndIcon = findViewById(R.id.img_city_end_icon);
    }

    /**
     * A null bean leaves the row exactly as it was. lightTime picks the highlighted or normal
     * clock style whether or not a time is shown.
     */
    public void bindData(final Address data) {
        if (data != null) {
            isFirstItem = data.isFirstItem;

            // 时间
            if (!TextUtils.isEmpty(data.time)) {
                tvTime.setVisibility(View.VISIBLE);
                imgTime.setVisibility(View.VISIBLE);
                tvTime.setText(data.time);
            } else {
                tvTime.setVisibility(View.GONE);
                imgTime.setVisibility(View.GONE);
            }
            if (data.lightTime) {
                imgTime.setImageResource(R.drawable.icon_detail_time_light);
                tvTime.setTextColor(getResources().getColor(R.color.cff5b00));
            } else {
                imgTime.setImageResource(R.drawable.icon_detail_time);
                tvTime.setTextColor(getResources().getColor(R.color.text_666666));
            }
            // 起始点图标
            imgIcon.setImageResource(data.resId);

            // 地址标题
            String poi = TextUtils.isEmpty(data.poi) ? "" : data.poi;
            // Example: poi "Gate 3" and title "Hangzhou" give "Gate 3\nHangzhou". With an empty
            // poi the title is used alone, and it may be null or empty, which falls into the
            // hidden branch below.
            String title = TextUtils.isEmpty(poi) ? data.title : TextUtils.concat(poi, "\n", data.title).toString();
            ViewGroup.LayoutParams tvCityParams = tvCity.getLayoutParams();
            if (!TextUtils.isEmpty(title)) {
                tvCity.setVisibility(View.VISIBLE);
                tvCity.setText(title);
                if (tvCityParams != null) {
                    tvCityParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                }
            } else {
                // INVISIBLE, unlike GONE, keeps tvCity as a layout participant, while the zero
                // height removes the space it would take.
                tvCity.setVisibility(View.INVISIBLE);
                if (tvCityParams != null) {
                    tvCityParams.height = 0;
                }
            }

            // 详细地址
            if (!TextUtils.isEmpty(data.detail)) {
                tvAddress.setVisibility(View.VISIBLE);
                tvAddress.setText(data.detail);
            } else {
                tvAddress.setVisibility(View.GONE);
            }

            //设置散点样式
            if (isSolidLine) {
                renderSolidLayout();
            }

            // 顶部修正 首条线条不显示
            if (data.isFirstItem) {
                topLine.setVisibility(View.INVISIBLE);
            } else {
                topLine.setVisibility(View.VISIBLE);
            }
            //最后一条导航线不显示
            if (data.isLastItem) {
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }

            //楼层信息
            if (!TextUtils.isEmpty(data.contactAddress)) {
                findViewById(R.id.container_floor).setVisibility(VISIBLE);
                // With no icon url imgFloor is not touched, so it keeps whatever it was showing.
                if (!TextUtils.isEmpty(data.floorIcon)) {
                    ImageLoader.with(getContext())
                            .load(data.floorIcon)
                            .into(imgFloor);
                }
                tvFloor.setText(data.contactAddress);

                // The instanceof guard avoids a cast failure if the params are of another type.
                // The ALIGN_BOTTOM rule stretches the bottom segment down to the bottom of the
                // floor block.
                if (bottomLine.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) bottomLine.getLayoutParams()).addRule(ALIGN_BOTTOM, R.id.container_floor);
                }
            } else {
                findViewById(R.id.container_floor).setVisibility(GONE);
            }
            // The tips icon is shown only when tips are wanted and a url is given; otherwise it is hidden.
            if (data.showAddressTips && !TextUtils.isEmpty(data.addressTipsUrl)) {
                ImageLoader.with(getContext()).load(data.addressTipsUrl)
                        .into(imgCityEndIcon);
                findViewById(R.id.fl_end_icon).setVisibility(VISIBLE);
                // The listener field is read at click time, so it may be set after bindData.
                // isStartPoint is true only for the item with index 0, and the icon view is passed
                // along as the anchor.
                findViewById(R.id.fl_end_icon).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iconTipsClickListener != null) {
                            iconTipsClickListener.onClick(imgCityEndIcon, data.index == 0);
                        }
                    }
                });
            } else {
                findViewById(R.id.fl_end_icon).setVisibility(GONE);
                // Clearing the click listener drops the closure over the previous bean, so a
                // rebound row cannot report a stale index.
                findViewById(R.id.fl_end_icon).setOnClickListener(null);
            }
        }
    }

    private void renderSolidLayout() {
        topLine.setBackgroundColor(Color.parseColor("#E7E9FF"));
        RelativeLayout.LayoutParams topLineParams = (RelativeLayout.LayoutParams) topLine.getLayoutParams();
        topLineParams.width = ConvertUtil.dp2px(2);
        topLineParams.bottomMargin = 0;
        topLineParams.leftMargin = ConvertUtil.dp2px(8);
        topLine.setLayoutParams(topLineParams);

        bottomLine.setBackgroundColor(Color.parseColor("#E7E9FF"));
        RelativeLayout.LayoutParams bottomLineParams = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
        bottomLineParams.width = ConvertUtil.dp2px(2);
        bottomLineParams.leftMargin = ConvertUtil.dp2px(8);
        bottomLineParams.topMargin = 0;
        bottomLine.setLayoutParams(bottomLineParams);

        RelativeLayout.LayoutParams imgIconLineParams = (RelativeLayout.LayoutParams) imgIcon.getLayoutParams();
        imgIconLineParams.width = ConvertUtil.dp2px(6);
        imgIconLineParams.height = ConvertUtil.dp2px(6);
        imgIconLineParams.leftMargin = ConvertUtil.dp2px(6);
        imgIconLineParams.rightMargin = ConvertUtil.dp2px(4);
        imgIcon.setLayoutParams(imgIconLineParams);

        RelativeLayout.LayoutParams tvCityIconLineParams = (RelativeLayout.LayoutParams) tvCity.getLayoutParams();
        tvCityIconLineParams.topMargin = -ConvertUtil.dp2px(5);
        tvCity.setLayoutParams(tvCityIconLineParams);
    }

    /**
     * bindData sets topLine to VISIBLE or INVISIBLE, so this must run after the bind to take
     * effect.
     */
    public void hideTopLine() {
        topLine.setVisibility(View.GONE);
    }

    public void setIconTipsClickListener(OnTipsIconClickListener iconTipsClickListener) {
        this.iconTipsClickListener = iconTipsClickListener;
    }

    /**
     * Implemented by the host to react to taps on the tips icon; view is the tapped icon's
     * ImageView.
     */
    public interface OnTipsIconClickListener {
        void onClick(View view, boolean isStartPoint);
    }
}
