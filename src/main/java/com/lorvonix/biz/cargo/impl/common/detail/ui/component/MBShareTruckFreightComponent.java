/*
 * Renders a fee block with an HTML title and an amount, in one of two modes. When telTitle is set,
 * it shows that label and leaves the amount non-interactive. Otherwise the amount, the arrow and
 * the close button all toggle a detail panel built from feeItems. onClick flips isShowDetail and
 * calls showPriceDetail or hidePriceDetail. Showing the panel adds a dimming view to the Activity
 * content view, and hiding it removes that view. check() always reports false.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBShareTruckFreightComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.ICheckable;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;

/**
 * 拼车费用模块；
 */
public class MBShareTruckFreightComponent extends MBComponent<MBShareTruckFreightComponentBean> implements View.OnClickListener, ICheckable {

    private TextView tvTitle, tvIncome, tvType;

    private ImageView imgDialogStatus;
    private LinearLayout layoutExpenseList, typeLayout;
    private View llPriceDetail;
    /**
     * The dimming view created by the latest showPriceDetail; hidePriceDetail removes only this
     * instance.
     */
    private View backGroudView;

    private MBShareTruckFreightComponentBean mData;
    /**
     * Starts false, so the first click on any registered view shows the panel.
     */
    private boolean isShowDetail = false;

    public MBShareTruckFreightComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_share_truck_price;
    }

    @Override
    public void initView() {
        AppMethodBeat.i(222907);
        super.initView();
        tvTitle = findViewById(R.id.tv_title);
        tvIncome = findViewById(R.id.tv_income);
        layoutExpenseList = findViewById(R.id.layout_expense_list);
        imgDialogStatus = findViewById(R.id.img_show_price_detail);
        llPriceDetail = findViewById(R.id.ll_price_detail);
        typeLayout = findViewById(R.id.tv_type);
        tvType = findViewById(R.id.tv_type_text);
        AppMethodBeat.o(222907);
    }

    public void bindData(MBShareTruckFreightComponentBean data) {
        AppMethodBeat.i(222908);
        super.bindData(data);
        if (data == null || data.moduleData == null) {
            AppMethodBeat.o(222908);
            return;
        }
        mData = data;
        //显示传货电话时,不展示费用明细;
        if (!TextUtils.isEmpty(data.moduleData.telTitle)) {
            // This branch sets no click listeners and hides the arrow, so the detail panel cannot
            // be opened from here; title and amount both drop to size 12.
            typeLayout.setVisibility(VISIBLE);
            tvType.setText(data.moduleData.telTitle);
            imgDialogStatus.setVisibility(GONE);
            tvIncome.setClickable(false);
            textViewAddHtml(tvTitle, data.moduleData.title);
            tvIncome.setText(data.moduleData.amount);
            tvIncome.setTextSize(12);
            tvTitle.setTextSize(12);
        } else {//不展示传货电话时正常展示;
            // These views and the dimming overlay all route to onClick, which flips the current
            // state rather than forcing show or hide.
            imgDialogStatus.setOnClickListener(this);
            tvIncome.setOnClickListener(this);
            findViewById(R.id.img_close_price_detail).setOnClickListener(this);
            typeLayout.setVisibility(GONE);
            textViewAddHtml(tvTitle, data.moduleData.title);
            tvIncome.setText(data.moduleData.amount);

            // Rows are cleared first so that repeated binds do not stack duplicates. With null
            // feeItems the list stays empty and its visibility is left unchanged.
            layoutExpenseList.removeAllViews();
            if (data.moduleData.feeItems != null) {
                // The summary row uses dark key and value colours with 17sp value text. It is
                // added with a 38dp top margin.
                View view = createItemValue(data.moduleData.feeItems.title, data.moduleData.feeItems.amount,
                        getResources().getColor(R.color.text_333333), getResources().getColor(R.color.text_333333),
                        17);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.topMargin = dp2px(38);
                layoutExpenseList.addView(view, layoutParams1);
                if (data.moduleData.feeItems.extras != null) {
                    layoutExpenseList.setVisibility(VISIBLE);
                    for (MBShareTruckFreightComponentBean.Data.FeeItems.ExtrasBean item : data.moduleData.feeItems.extras) {
                        // Example: an extra with feeItemType 13 gets the color_FF5B00 value
                        // colour; every other extra uses text_666666. All extra rows use size 14
                        // and a 22dp top margin.
                        int valueColor = getResources().getColor(R.color.text_666666);
                        if (item.feeItemType == 13) {
                            valueColor = getResources().getColor(R.color.color_FF5B00);
                        }
                        view = createItemValue(item.title, item.amount, getResources().getColor(R.color.text_666666), valueColor, 14);
                        layoutParams1 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams1.topMargin = dp2px(22);
                        layoutExpenseList.addView(view, layoutParams1);
                    }
                } else {
                    // With null extras the whole list is hidden, including the summary row just
                    // added above.
                    layoutExpenseList.setVisibility(GONE);
                }
            }
        }
        AppMethodBeat.o(222908);
    }

    /**
     * 费用详情项目
     */
    private View createItemValue(String key, String value, int keyStyle, int valueStyle, int textSize) {
        AppMethodBeat.i(222909);
        // Inflated without a parent; the caller supplies the layout params when it adds the row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_component_share_truck_price, null);
        TextView tvKey = view.findViewById(R.id.tv_key);
        TextView tvValue = view.findViewById(R.id.tv_value);
        tvKey.setText(key);
        tvKey.setTextColor(keyStyle);
        tvValue.setText(value);
        tvValue.setTextColor(valueStyle);
        // TextView.setTextSize(float) takes sp, so the 17 and 14 passed by bindData are sp values.
        tvValue.setTextSize(textSize);
        AppMethodBeat.o(222909);
        return view;
    }

    private void hidePriceDetail() {
        AppMethodBeat.i(222910);
        // Collapses the panel, flips the arrow icon, and removes the overlay when the context is
        // an Activity.
        llPriceDetail.setVisibility(GONE);
        imgDialogStatus.setImageResource(R.drawable.icon_share_truck_arrow_up);
        if (mContext instanceof Activity) {
            ViewGroup decorView = ((Activity) mContext).findViewById(android.R.id.content);
            if (backGroudView != null) {
                decorView.removeView(backGroudView);
            }
        }
        AppMethodBeat.o(222910);
    }

    private void showPriceDetail() {
        AppMethodBeat.i(222911);
        llPriceDetail.setVisibility(VISIBLE);
        imgDialogStatus.setImageResource(R.drawable.icon_share_truck_arrow_down);
        if (mContext instanceof Activity) {
            ViewGroup decorView = ((Activity) mContext).findViewById(android.R.id.content);
            // An empty content view returns early. The panel is already visible at that point, but
            // no overlay is added and the logging below is skipped.
            if (decorView.getChildCount() < 1) {
                AppMethodBeat.o(222911);
                return;
            }
            backGroudView = new View(mContext);
            backGroudView.setBackgroundColor(Color.parseColor("#80000000"));
            int[] location = new int[2];
            getLocationOnScreen(location);
            int[] containLocation = new int[2];
            decorView.getChildAt(0).getLocationOnScreen(containLocation);
            // Overlay height is the component's screen top, minus the top of the content's first
            // child, minus the panel's measured height. Example: 1500 − 100 − 600 = 800px; a
            // result of zero or less adds no overlay.
            int height = location[1] - containLocation[1] - getPriceDetailHeight();
            if (height > 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                decorView.addView(backGroudView, layoutParams);
            }
            // The listener is set even when the overlay was not added; a tap on the overlay hides
            // the panel through onClick.
            backGroudView.setOnClickListener(this);
        }

        if (mContext instanceof IRefer) {
            IRefer refer = (IRefer) mContext;
            ExtraInfoBean info = refer.getExtraInfo();
            // The tap event is logged only when the context implements IRefer and its extra info
            // marks an LTL share-truck order.
            if (info != null && info.isLtlShareTruck()) {
                getLogger("ltl_driver_goodsdetail").elementId("driver_goodsdetails_pricedetails").tap().enqueue();
            }
        }
        AppMethodBeat.o(222911);
    }

    private int getPriceDetailHeight() {
        AppMethodBeat.i(222912);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(DeviceUtils.getScreenWidth(PluginCargoContextUtil.get()), View.MeasureSpec.EXACTLY);
        // (1 << 30) − 1 is the largest size a MeasureSpec can hold, so AT_MOST with it lets the
        // panel take its natural height at full screen width.
        int heightSpaceNoLimit = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        llPriceDetail.measure(widthMeasureSpec, heightSpaceNoLimit);
        int height = llPriceDetail.getMeasuredHeight();
        AppMethodBeat.o(222912);
        return height;
    }

    protected void textViewAddHtml(TextView textView, String content) {
        AppMethodBeat.i(222913);
        if (textView == null) {
            AppMethodBeat.o(222913);
            return;
        }
        // Empty or null content hides the view instead of showing blank text.
        if (!TextUtils.isEmpty(content)) {
            textView.setVisibility(View.VISIBLE);
            Spanned spanned = Html.fromHtml(content);
            textView.setText(spanned);
        } else {
            textView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(222913);
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(222914);
        if (isShowDetail) {
            isShowDetail = false;
            hidePriceDetail();
        } else {
            isShowDetail = true;
            showPriceDetail();
        }
        AppMethodBeat.o(222914);
    }

    @Override
    public boolean check() {
        return false;
    }
}
