/*
 * Builds a short-distance expense card that shows one row per fee item, optional child rows under
 * each item, a fee notice, and a detail button that opens a link. bindData clears and refills the
 * container, and renderTips adds each row's tip panel and optional checkbox panel. The checked
 * state lives in a CargoDetailShortDistanceHelper looked up through getCargoHelper, and toggling
 * it rewrites the row's amount through delServiceFee. Icon taps go through performTipClick, which
 * logs an event and then opens a popup in showTipWindow. The mCheckImg and mCheckText references
 * and the checkedText and uncheckedText fields are shared, and each item that has checkboxInfo
 * overwrites them.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBShortDistanceExpenseComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ShortDistanceExpenseItem;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargoDetailShortDistanceHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.HtmlSizeLable;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 短途费用明细
 */
public class MBShortDistanceExpenseComponent extends MBComponent<IMBComponentBean> {

    private static final String TAG = MBShortDistanceExpenseComponent.class.getSimpleName();
    /**
     * Parent for the rows built in bindData, looked up in initView, so initView must run before
     * bindData.
     */
    private LinearLayout container;
    private TextView detail;
    /**
     * The popup most recently created by showTipWindow, kept so a tap on its own content can
     * dismiss it; each new tip replaces it.
     */
    private PopupWindow mPopupWindow;
    /**
     * Weak reference to the checkbox label last built in renderTips, read by the click handler to
     * update the label after a toggle.
     */
    private WeakReference<TextView> mCheckText;
    /**
     * Weak reference to the checkbox icon, assigned only when the checkbox is shown, which is also
     * the only case in which the click handler that reads it exists.
     */
    private WeakReference<ImageView> mCheckImg;
    /**
     * HTML labels for the checked and unchecked states, copied from the last item with
     * checkboxInfo so the click handler can switch text without the item.
     */
    private String checkedText;
    private String uncheckedText;

    public MBShortDistanceExpenseComponent(Context mContext) {
        super(mContext);
    }

    @Override
    public void initView() {
        super.initView();
        container = findViewById(R.id.container);
        detail = findViewById(R.id.detail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_short_distance_expense;
    }


    @Override
    public void bindData(IMBComponentBean componentBean) {
        // The cast assumes the bean is this component's own bean type; any other IMBComponentBean
        // throws ClassCastException here.
        bindData((MBShortDistanceExpenseComponentBean) componentBean);

    }

    public void bindData(MBShortDistanceExpenseComponentBean componentBean) {
        super.bindData(componentBean);
        MBShortDistanceExpenseComponentBean.Data data = componentBean.moduleData;
        // With null moduleData nothing is touched, so the views from an earlier bind remain on
        // screen.
        if (data != null) {
            List<ShortDistanceExpenseItem> list = data.list;
            // Clearing first means a second bind rebuilds the rows rather than adding duplicates,
            // and it also drops the fee notice added last time.
            container.removeAllViews();
            if (CollectionUtil.isNotEmpty(list)) {
                for (ShortDistanceExpenseItem item : list) {
                    // Each fee item inflates its own row with no parent; it is attached to
                    // container only at the end of the loop.
                    RelativeLayout subParent = (RelativeLayout) View.inflate(mContext, R.layout.item_detail_component_short_distance_expense, null);
                    TextView title = subParent.findViewById(R.id.title);
                    TextView desc = subParent.findViewById(R.id.desc);
                    ImageView icon = subParent.findViewById(R.id.icon);
                    LinearLayout llExtra = subParent.findViewById(R.id.extra);
                    title.setText(item.title);
                    desc.setText(item.amount);
                    // The icon shows only when an icon path is present, and it becomes clickable
                    // only when tips text is present too, so an icon without tips is decorative.
                    if (!TextUtils.isEmpty(item.icon)) {
                        ImageLoader.with(mContext)
                            .load(ConfigUtil.getFileServerUrl(item.icon))
                            .into(icon);
                        icon.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(item.tips)) {
                            icon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    performTipClick(icon, item);
                                }
                            });
                        }
                    } else {
                        icon.setVisibility(View.GONE);
                    }
                    // Runs before the child rows are built; it may replace the desc text set just
                    // above with the struck-through form from delServiceFee.
                    renderTips(subParent, item);
                    if (CollectionUtil.isNotEmpty(item.extras)) {
                        llExtra.setVisibility(View.VISIBLE);
                        // Child rows repeat the parent's icon-and-tip logic and also add a status
                        // line parsed as HTML through getHtmlString.
                        for (ShortDistanceExpenseItem child : item.extras) {
                            View extraChild = View.inflate(mContext, R.layout.item_detail_component_short_distance_expense_child, null);
                            TextView extraTitle = extraChild.findViewById(R.id.title);
                            ImageView extraIcon = extraChild.findViewById(R.id.icon);
                            TextView extraDesc = extraChild.findViewById(R.id.desc);
                            TextView extraStatus = extraChild.findViewById(R.id.status);
                            extraTitle.setText(child.title);
                            extraDesc.setText(child.amount);
                            extraStatus.setText(getHtmlString(child.status));
                            if (!TextUtils.isEmpty(child.icon)) {
                                ImageLoader.with(mContext)
                                    .load(ConfigUtil.getFileServerUrl(child.icon))
                                    .into(extraIcon);
                                extraIcon.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(child.tips)) {
                                    extraIcon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            performTipClick(extraIcon, child);
                                        }
                                    });
                                }
                            } else {
                                extraIcon.setVisibility(View.GONE);
                            }
                            llExtra.addView(extraChild);
                        }
                    } else {
                        llExtra.setVisibility(View.GONE);
                    }
                    container.addView(subParent);

                }
            }
            // The fee notice is added after all item rows, so it always appears below the last
            // fee.
            if (!TextUtils.isEmpty(data.feeNotice)){
                View messageParent = View.inflate(mContext, R.layout.item_detail_component_short_distance_expense_message,null);
                TextView textView = messageParent.findViewById(R.id.expense_message);
                textView.setText(data.feeNotice);
                container.addView(messageParent);
            }
            // A non-empty button label shows the detail link; the tap logs an event and then opens
            // detailSchema through IntentUtil.
            if (!TextUtils.isEmpty(data.detailButton)) {
                detail.setVisibility(View.VISIBLE);
                detail.setText(data.detailButton);
                detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getLogger("ShortDistance_CargoDetail")
                            .elementId("ShortD_CargoDetail_PriceDetail")
                            .tap().enqueue();
                        IntentUtil.start(mContext, data.detailSchema);
                    }
                });
            } else {
                detail.setVisibility(View.GONE);
                // The listener is cleared when the button is hidden, so a rebind without a label
                // cannot leave a stale link active.
                detail.setOnClickListener(null);
            }
        }
    }

    /**
     * 按 bkgType 展示带背景的 tips；有 checkboxInfo 时展示可勾选的选项
     */
    private void renderTips(RelativeLayout subParent, ShortDistanceExpenseItem item) {
        // llTips can receive up to two panels per row: a tip panel and a checkbox panel, stacked
        // in that order.
        LinearLayout llTips = subParent.findViewById(R.id.ll_tips);
        // The tip panel needs both non-empty tips and a bkgType of 1 or 2; bkgType only chooses
        // which of the two background images is loaded.
        if (!TextUtils.isEmpty(item.tips) && (item.bkgType == 1 || item.bkgType == 2)) {
            FrameLayout tipContainer = new FrameLayout(mContext);
            ImageView bg = new ImageView(mContext);
            ImageLoader.with(mContext)
                    .load(item.bkgType == 1 ? "https://images.example/cargo-app/1626421662637.png" : "https://images.example/cargo-app/1626425818246.png")
                    .into(bg);
            // FIT_XY stretches the background to the full panel, and the tip text is layered over
            // it inside the FrameLayout.
            bg.setScaleType(ImageView.ScaleType.FIT_XY);
            tipContainer.addView(bg, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            TextView tipsView = new TextView(mContext);
            tipsView.setText(item.tips == null ? "" : Html.fromHtml(item.tips));
            tipsView.setTextColor(getResources().getColor(R.color.text_333333));
            tipsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.leftMargin = ConvertUtil.dp2px(15);
            params.topMargin = ConvertUtil.dp2px(14);
            params.bottomMargin = ConvertUtil.dp2px(14);
            tipContainer.addView(tipsView, params);
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lParams.topMargin = ConvertUtil.dp2px(2);
            llTips.addView(tipContainer, lParams);
            // Both panels set the same 14dp bottom margin on llTips, so adding the second panel
            // does not double it.
            RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) llTips.getLayoutParams();
            rParams.bottomMargin = ConvertUtil.dp2px(14);
            // Free items with bkgType 1 log an exposure event; the row amount is then redrawn from
            // item.free, and a checkbox panel added later may override that amount.
            if (item.free && item.bkgType == 1){
                getLogger("ShortDistance_CargoDetail")
                        .elementId("ShortD_CargoDetai_TG_freeproduct")
                        .view()
                        .enqueue();
            }
            ((TextView)subParent.findViewById(R.id.desc)).setText(delServiceFee(item,item.free));


        }
        // The checkbox panel is skipped when no helper is found, but the view event in the block
        // below is still logged for any item with checkboxInfo.
        if (item.checkboxInfo != null) {
            CargoDetailShortDistanceHelper shortDistanceHelper = getCargoHelper(CargoDetailShortDistanceHelper.class);
            if (shortDistanceHelper != null) {
                // The helper's state is seeded from checkboxDefaultValue only while it is still
                // unset, so a rebind or a second item keeps the user's choice.
                if (shortDistanceHelper.isChecked() == null) {
                    shortDistanceHelper.setCheckedPackage(item.checkboxInfo.checkboxDefaultValue);

                }
                FrameLayout checkContainer = new FrameLayout(mContext);
                ImageView bg = new ImageView(mContext);
                ImageLoader.with(mContext)
                        .load("https://images.example/cargo-app/1626425818246.png")
                        .into(bg);
                bg.setScaleType(ImageView.ScaleType.FIT_XY);
                checkContainer.addView(bg, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                LinearLayout checkContent = new LinearLayout(mContext);
                checkContent.setOrientation(LinearLayout.HORIZONTAL);
                // When showCheckbox is false the panel shows only the label and has no click
                // handler, so the state cannot be changed from this row.
                if (item.checkboxInfo.showCheckbox) {
                    ImageView image = new ImageView(mContext);
                    image.setImageResource(shortDistanceHelper.isChecked()?R.drawable.icon_short_distance_yellow_check: R.drawable.icon_short_distance_yellow_uncheck);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ConvertUtil.dp2px(16), ConvertUtil.dp2px(16));
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.leftMargin = ConvertUtil.dp2px(14);
                    checkContent.addView(image, params);
                    checkContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The helper is fetched again at tap time, not captured, and the tap
                            // does nothing if it has gone away.
                            CargoDetailShortDistanceHelper helper = getCargoHelper(CargoDetailShortDistanceHelper.class);
                            if (helper == null) {
                                return;
                            }
                            // The toggle order matters: the state flips first, then the icon, the
                            // label and the row amount all read the new value, so they stay
                            // consistent.
                            helper.setCheckedPackage(!helper.isChecked());
                            if (mCheckImg.get()!=null) {
                                mCheckImg.get().setImageResource(helper.isChecked()?R.drawable.icon_short_distance_yellow_check: R.drawable.icon_short_distance_yellow_uncheck);

                            }
                            if (mCheckText.get() !=null) {
                                if (helper.isChecked()) {
                                    mCheckText.get().setText(checkedText != null? Html.fromHtml(checkedText) : "");
                                }else {
                                    mCheckText.get().setText(uncheckedText != null? Html.fromHtml(uncheckedText) : "");
                                }
                            }
                            ((TextView)subParent.findViewById(R.id.desc)).setText(delServiceFee(item,helper.isChecked()));

                            // The last known city is attached to the tap event, or null when no
                            // location has been obtained.
                            LocationInfo locationInfo = ApiManager.getImpl(LocationService.class)
                                .getLastSuccessLocation(PluginCargoContextUtil.get());

                            getLogger("ShortDistance_CargoDetail")
                                    .elementId("ShortD_CargoDetai_useproduct_click")
                                    .param("start_city", locationInfo == null ? null : locationInfo.getCity())
                                    .param("untick_agreement", helper.isChecked().booleanValue())
                                    .tap()
                                    .enqueue();

                        }
                    });
                    // Stored after the listener is created but before any tap can happen, so the
                    // handler's read of mCheckImg sees this icon.
                    mCheckImg = new WeakReference<>(image);
                }
                TextView checkTextView = new TextView(mContext);
                // These shared fields are overwritten by every item with checkboxInfo, so clicks
                // restore the labels of the most recently rendered item.
                this.checkedText = item.checkboxInfo.checkedText;
                this.uncheckedText = item.checkboxInfo.uncheckedText;
                if (shortDistanceHelper.isChecked()) {
                    checkTextView.setText(item.checkboxInfo.checkedText != null ? Html.fromHtml(item.checkboxInfo.checkedText) : "");
                } else {
                    checkTextView.setText(item.checkboxInfo.uncheckedText == null ? "": Html.fromHtml(item.checkboxInfo.uncheckedText) );
                }
                checkTextView.setTextColor(getResources().getColor(R.color.text_333333));
                checkTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                // The label sits 8dp after the 16dp icon, or 15dp from the edge when there is no
                // icon, matching the tip panel's 15dp inset.
                params.leftMargin = ConvertUtil.dp2px(item.checkboxInfo.showCheckbox? 8: 15);
                params.topMargin = ConvertUtil.dp2px(14);
                params.bottomMargin = ConvertUtil.dp2px(14);
                checkContent.addView(checkTextView, params);
                mCheckText = new WeakReference<>(checkTextView);
                checkContainer.addView(checkContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lParams.topMargin = ConvertUtil.dp2px(2);
                llTips.addView(checkContainer, lParams);
                RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) llTips.getLayoutParams();
                rParams.bottomMargin = ConvertUtil.dp2px(14);
                ((TextView)subParent.findViewById(R.id.desc)).setText(delServiceFee(item,shortDistanceHelper.isChecked()));
            }
        }

        // The exposure event fires once per item with checkboxInfo, whether or not the panel was
        // built.
        if (item.checkboxInfo != null) {
            getLogger("ShortDistance_CargoDetail")
                    .elementId("ShortD_CargoDetai_useproduct_view")
                    .view()
                    .enqueue();
        }

        // An extra exposure event is logged only for feeItemType 12 items that are not free, when
        // hosted in CargoDetailActivity with extra info present but no productInfo.
        if (item.feeItemType == 12 && !item.free && mContext instanceof CargoDetailActivity){
            CargoDetailActivity cargoDetailActivity = (CargoDetailActivity) mContext;
            if (cargoDetailActivity.getExtraInfo()!=null && cargoDetailActivity.getExtraInfo().productInfo==null) {
                getLogger("ShortDistance_CargoDetail")
                        .elementId("ShortD_CargoDetai_noproduct")
                        .view()
                        .enqueue();
            }
        }
    }

    /**
     * Returns the plain amount when free is false. When free is true it returns a fixed prefix, a
     * space, and then the amount, all in orange, with only the amount struck through.
     */
    public CharSequence delServiceFee(ShortDistanceExpenseItem item, boolean free) {
        if (free) {
            final SpannableString amountText;
            try {
                amountText = new SpannableString("\u5df2\u514d\u9664 " + item.amount);

                final ForegroundColorSpan custormColor = new ForegroundColorSpan(Color.parseColor("#FA871E"));
                final StrikethroughSpan custormDelete = new StrikethroughSpan();
                // The strike starts just after the first space. The prefix is three characters, so
                // for amount "50" the text is 6 chars long, the space is at 3, and the strike
                // covers indexes 4 to 6.
                int star = amountText.toString().indexOf(" ") + 1;
                // Color spans the whole text and the strikethrough spans the amount part;
                // INCLUSIVE_INCLUSIVE only affects text inserted later at the span edges.
                amountText.setSpan(custormColor, 0, amountText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                amountText.setSpan(custormDelete, star, amountText.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e) {
                e.printStackTrace();
                // Any failure while building the spans falls back to the plain amount, so callers
                // always get displayable text.
                return item.amount;
            }
            return amountText;
        } else {
            return item.amount;
        }
    }

    /**
     * Never returns null. Empty input or a parse failure yields an empty SpannableString, and
     * HtmlSizeLable acts as the tag handler for tags that Html does not handle itself.
     */
    private Spanned getHtmlString(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                return Html.fromHtml(result, null, new HtmlSizeLable());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new SpannableString("");
    }

    /**
     * 拦截不同费用 tips 点击
     */
    private void performTipClick(View view,ShortDistanceExpenseItem item) {
        if (item != null) {
            // Only feeItemType 5, 6 and 11 log a type-specific tap event; every item, whatever its
            // type, still falls through to the popup.
            switch (item.feeItemType) {
                case 5:
                    //缴纳押金费用
                    getLogger("ShortDistance_CargoDetail")
                        .elementId("ShortD_CargoDetail_deposit_tip").tap().enqueue();
                    break;
                case 6:
                    //暂定价费用
                    getLogger("ShortDistance_CargoDetail")
                        .elementId("ShortD_CargoDetail_TemPrice_tip").tap().enqueue();
                    break;
                case 11:
                    //平台服务费
                    getLogger("ShortDistance_CargoDetail")
                        .elementId("ShortD_CargoDetail_PlatformPrice_tip").tap()
                        .enqueue();
                    break;
                default:
                    break;
            }
            // Non-empty tips are a precondition of the icon click listener, and showTipWindow
            // checks emptiness again itself.
            showTipWindow(view,item.tips);
        }
    }

    /**
     * Creates a new popup sized to its content and places it below the anchor view. A tap on the
     * popup, or outside it, dismisses it.
     */
    public void showTipWindow(View view,String tips) {
        if (!TextUtils.isEmpty(tips)) {
            View contentView = View.inflate(mContext, R.layout.layout_short_distance_expense_tips, null);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                }
            });
            TextView textView = (TextView) contentView.findViewById(R.id.text);
            textView.setText(tips);
            // (1 << 30) - 1 is 1073741823, the largest size a MeasureSpec can carry. With AT_MOST
            // this lets the content measure at its natural size before the window is created.
            contentView.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
            // The popup takes exactly the measured size, so long tips widen or lengthen the window
            // rather than being clipped by a fixed size.
            mPopupWindow = new PopupWindow(contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
            // A background drawable is set so that, together with setOutsideTouchable, touches
            // outside the window dismiss it.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setOutsideTouchable(true);
            int[] locations = new int[2];
            view.getLocationOnScreen(locations);
            // The popup is created either way but only shown while the host is active, so tapping
            // during teardown shows nothing.
            if (LifecycleUtils.isActive(mContext)) {
                // The x position is the anchor's left minus 60dp, and the y position is the
                // anchor's bottom. For an anchor at (300, 800) with height 40 at density 3, the
                // popup appears at (120, 840).
                mPopupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, locations[0] - dp2px(60), locations[1] + view.getMeasuredHeight());
            }
        }
    }
}
