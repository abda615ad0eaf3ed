/*
 * Renders one fee row for a technical service. The row has a title and content text, an optional
 * discount link, a question icon that opens a popup, a tip line, a struck-through amount and a
 * coupon chip. bindData first hides every optional part, then walks item.extras and shows parts by
 * their type string, then applies the JSON in item.tips, parsed into Tip. The coupon chip is
 * inflated later in a posted runnable, because its position needs the title's measured width;
 * bindGeneration lets that runnable see whether a newer bind has happened since. The popup is
 * built once and reused, and construction logs a view event when the context implements IRefer.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.KeyValueItem;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.DetailLogger;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargomatch.common.driver.ui.CustomPopWindow;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.loader.ImageLoader;

public class KeyValueTecnicalServiceItemView extends RelativeLayout {

    private KeyValueItem item;
    private TextView title;
    private TextView content;
    private TextView full;
    private TextView end;
    private ImageView question;
    TextView discount;
    private View questionFocus;
    private View line;
    public TextView tvServiceTips;
    private LinearLayout layoutContentBelowContainer;
    private LinearLayout layoutContentRightContainer;
    private CustomPopWindow pop;
    private TextView popContent;
    /**
     * Incremented on every non-null bind; a posted coupon runnable captures it and draws only if
     * the value still matches. For example, with two binds before the next frame, the first
     * runnable holds 1 while the field is 2, so it adds nothing.
     */
    private int bindGeneration;
    private Context context;
    /**
     * Stays 0 unless the context implements IRefer; it is sent as cargo_id with both the view
     * event and the question-icon tap event.
     */
    long cargoId;

    public KeyValueTecnicalServiceItemView(Context context) {
        this(context, null);
    }

    public KeyValueTecnicalServiceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyValueTecnicalServiceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(223677);
        this.context = context;
        // inflate attaches the layout to this view, so the findViewById calls below search its new
        // children.
        inflate(context, R.layout.item_detail_component_technical_service_fee, this);
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        full = (TextView) findViewById(R.id.full);
        end = (TextView) findViewById(R.id.end);
        question = findViewById(R.id.question);
        discount = findViewById(R.id.discount);
        questionFocus = findViewById(R.id.questionFocus);
        line = findViewById(R.id.line);
        tvServiceTips = (TextView) findViewById(R.id.tv_service_tips);
        layoutContentBelowContainer = (LinearLayout) findViewById(R.id.layout_content_below_container);
        layoutContentRightContainer = (LinearLayout) findViewById(R.id.layout_content_right_container);
        // When the context does not implement IRefer, no view event is logged and cargoId stays 0.
        if (context instanceof IRefer) {
            cargoId = ((IRefer) context).getExtraInfo().cargoId;
            DetailLogger.get(getContext())
                    .elementId("cold_technical_service")
                    .param("cargo_id", cargoId)
                    .view()
                    .enqueue();
        }
        AppMethodBeat.o(223677);
    }

    public void bindData(KeyValueItem item) {
        AppMethodBeat.i(223678);
        // A null item leaves the view showing whatever it showed before.
        if (item != null) {
            this.item = item;
            bindGeneration++;
            setTextWithGone(title, item.title);
            setTextWithGone(content, item.content);
            // Every optional part is hidden first, so a reused view keeps nothing from the
            // previous item; the loop below turns on only the parts this item's extras name.
            full.setVisibility(GONE);
            end.setVisibility(GONE);
            questionFocus.setVisibility(GONE);
            discount.setVisibility(GONE);
            line.setVisibility(GONE);
            // Gson returns null for a null tips string, and in that case full and end stay hidden.
            // The parsed values are applied only after the loop.
            Tip tip = new Gson().fromJson(item.tips, Tip.class);
            tvServiceTips.setVisibility(GONE);
            // Removes coupon chips added by an earlier bind; without this, each rebind would add
            // another chip.
            if (layoutContentBelowContainer.getChildCount() > 0) {
                layoutContentBelowContainer.removeAllViews();
            }
            if (layoutContentRightContainer.getChildCount() > 0) {
                layoutContentRightContainer.removeAllViews();
            }
            if (CollectionUtil.isNotEmpty(item.extras)) {
                // Each extra is tested against every type check below. When several extras set the
                // same part, the later one in list order wins.
                for (final KeyValueItem.ExtraBean extraBean : item.extras) {
                    if (TextUtils.equals("after_coupon_cost", extraBean.type)) {
                        setTextWithGone(discount, extraBean.text);
                        // The click listener is attached only when there is text, and it opens the
                        // extra's schema through IntentUtil.
                        if (!TextUtils.isEmpty(extraBean.text)) {
                            discount.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppMethodBeat.i(223674);
                                    IntentUtil.start(getContext(), extraBean.schema);
                                    AppMethodBeat.o(223674);
                                }

                            });
                        }

                        // Both this type and cold_truck_show_line_type write the line's
                        // visibility, so the last matching extra decides it.
                        line.setVisibility(extraBean.showLine ? VISIBLE : GONE);
                    }

                    //免佣数据
                    if (TextUtils.equals("cold_truck_service_charge_free_commission_text", extraBean.type) && !TextUtils.isEmpty(extraBean.text)) {
                        tvServiceTips.setVisibility(VISIBLE);
                        tvServiceTips.setText(Html.fromHtml(extraBean.text));
                    }
                    //底部横线数据
                    if (TextUtils.equals("cold_truck_show_line_type", extraBean.type)) {
                        line.setVisibility(extraBean.showLine ? VISIBLE : GONE);
                    }

                    //满分优惠文本数据
                    if (TextUtils.equals("cold_truck_full_marks_preference_text", extraBean.type) && !TextUtils.isEmpty(extraBean.text)) {
                        questionFocus.setVisibility(VISIBLE);
                        // With no image URL, the question ImageView keeps the drawable it already
                        // had.
                        if (!TextUtils.isEmpty(extraBean.image)) {
                            ImageLoader.with(getContext()).placeHolder(R.drawable.question).load(extraBean.image).into(question);
                        }
                        // Copied into a final local so the listener shows this bind's text in the
                        // popup.
                        final String popText = extraBean.text;
                        questionFocus.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppMethodBeat.i(223675);
                                DetailLogger.get(context)
                                        .elementId("cold_service_tip")
                                        .param("cargo_id", cargoId)
                                        .tap()
                                        .enqueue();
                                showPopupWindow(popText);
                                AppMethodBeat.o(223675);
                            }
                        });
                    }

                    if (TextUtils.equals("cold_truck_service_charge_coupon_text", extraBean.type)) {
                        // The raw tips string is passed only to decide where the chip goes: to the
                        // right of the content or below it.
                        renderColdTruckChargeCoupon(extraBean, item.tips);
                    }

                }
            }

            if (tip != null) {
                setTextWithGone(full, tip.fullMarksPreferenceTitle);
                if (!TextUtils.isEmpty(tip.serviceChargeAmount)) {
                    end.setVisibility(VISIBLE);
                    end.setText(Html.fromHtml(tip.serviceChargeAmount));
                    // setFlags replaces the whole paint flag set with strike-through, so
                    // anti-aliasing, which that call cleared, is turned back on next.
                    end.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    end.getPaint().setAntiAlias(true);
                } else {
                    end.setVisibility(GONE);
                }
            }

        }
        AppMethodBeat.o(223678);
    }


    /**
     * hasTips and the current bindGeneration are captured now and read when the posted runnable
     * runs.
     */
    private void renderColdTruckChargeCoupon(final KeyValueItem.ExtraBean extraBean, String tips) {
        AppMethodBeat.i(223679);
        final boolean hasTips = !TextUtils.isEmpty(tips);
        final int generation = bindGeneration;
        // Deferred through title's message queue, so title.getWidth() below is read later than
        // during bind, when the width may still be 0.
        title.post(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(223676);
                // A newer bind has already cleared the containers, so this stale chip is dropped;
                // the trace exit is called before returning so that enter and exit stay paired.
                if (generation != bindGeneration) {
                    AppMethodBeat.o(223676);
                    return;
                }
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_charge_coupon, null, false);
                TextView tvTitle = view.findViewById(R.id.tv_price_pre);
                TextView tvPrice = view.findViewById(R.id.tv_price);
                tvTitle.setText(extraBean.title);
                tvPrice.setText(!TextUtils.isEmpty(extraBean.text) ? Html.fromHtml(extraBean.text) : null);
                // Without tips, the chip sits in the right container with small margins. With
                // tips, it goes in the below container, indented past the title: a 120px title
                // plus 20dp at density 2 (40px) gives a 160px left margin.
                if (!hasTips) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = (int) ConvertUtil.dp2px(5.0f);
                    layoutParams.topMargin = (int) (ConvertUtil.dp2px(1.5f));
                    layoutParams.bottomMargin = (int) ConvertUtil.dp2px(1.0f);
                    layoutContentRightContainer.addView(view, layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = (int) (title.getWidth() + ConvertUtil.dp2px(20.0f));
                    layoutParams.topMargin = (int) ConvertUtil.dp2px(10.0f);
                    layoutContentBelowContainer.addView(view, layoutParams);
                }
                AppMethodBeat.o(223676);
            }
        });
        AppMethodBeat.o(223679);
    }


    /**
     * The popup is built on the first call only; later calls show the same window with the
     * given text.
     */
    private void showPopupWindow(String content) {
        AppMethodBeat.i(223680);
        if (pop == null) {
            View view = View.inflate(context, R.layout.layout_cold_pop, null);
            pop = new CustomPopWindow.PopupWindowBuilder(context)
                    .setView(view)
                    .setOutsideTouchable(false)
                    .size(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    .create();
            // Kept so later calls only change the text rather than inflating again.
            popContent = view.findViewById(R.id.content);
        }
        popContent.setText(content);
        // The popup is anchored below the question icon, not the questionFocus area that was
        // tapped.
        pop.showAsDropDown(question);
        AppMethodBeat.o(223680);
    }

    /**
     * Non-empty content is parsed as HTML and shown; null or "" hides the view and leaves its old
     * text in place.
     */
    void setTextWithGone(TextView textView, String content) {
        AppMethodBeat.i(223681);
        if (!TextUtils.isEmpty(content)) {
            textView.setVisibility(VISIBLE);
            textView.setText(Html.fromHtml(content));
        } else {
            textView.setVisibility(GONE);
        }
        AppMethodBeat.o(223681);
    }

    /**
     * Target for the JSON in item.tips; Gson fills the fields by name, and any missing field stays
     * null and hides its view.
     */
    static class Tip {
        public String fullMarksPreferenceTitle;
        public String serviceChargeAmount;
    }

}
