/*
 * A row in the cargo detail screen that shows a title, content and description, each parsed from
 * HTML and hidden when empty. bindData drives everything: it resets the extras added by an earlier
 * bind, then walks the item's extras. Depending on their type, extras add an insurance line, a
 * delayed tip bubble, handling-fee rows or tag chips below the content. The bubble relies on the
 * parent MBKeyValueComponent given through bindParantsView, both to decide whether it may show and
 * to host it. A count kept in KVStoreHelper limits how many times it appears.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.KeyValueItem;
import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBKeyValueComponent;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.DetailLogger;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.util.span.HyperLinkText;
import com.lorvonix.biz.cargo.impl.util.span.spans.URLCommonSpan;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.VerticalImageSpan;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.kv.KVStoreHelper;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.Target;
import com.lorvonix.lib.ui.flowlayout.FlowLayout;

public class KeyValueItemView extends RelativeLayout {

    private TextView title;
    private TextView content;
    public ImageView imgContentIcon;
    private LinearLayout llBelow;
    private LinearLayout itemBelow;
    private RelativeLayout nRlContainer;
    /**
     * Set by bindParantsView; when null, the bubble is never added and its shown-count is never
     * saved.
     */
    private MBKeyValueComponent mbKeyValueComponent;
    public TextView tvExt;
    public TextView desc;
    /**
     * Created at most once per view instance, so a later bindData never builds a second bubble on
     * the same row.
     */
    private View popView;


    public KeyValueItemView(Context context) {
        this(context, null);
    }

    public KeyValueItemView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    /**
     * Inflating with this as root attaches the layout's views as direct children, so the
     * findViewById lookups below search this row.
     */
    public KeyValueItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.item_detail_component_common_desc, this);
        title = view.findViewById(R.id.title);
        content = view.findViewById(R.id.content);
        desc = view.findViewById(R.id.desc);
        imgContentIcon = view.findViewById(R.id.img_content_icon);
        tvExt = view.findViewById(R.id.tvExt);
        llBelow = view.findViewById(R.id.ll_below);
        itemBelow = view.findViewById(R.id.item_below);
        nRlContainer = view.findViewById(R.id.rl_container);
    }

    public void bindParantsView(MBKeyValueComponent component) {
        mbKeyValueComponent = component;
    }

    /**
     * A null item leaves the row exactly as it was. With repeated binds, the view reflects only
     * the latest item's extras because of the reset below, except for the bubble and the
     * short-distance alignment.
     */
    public void bindData(KeyValueItem item) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.title)) {
                title.setVisibility(VISIBLE);
                title.setText(Html.fromHtml(item.title));
            } else {
                title.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(item.content)) {
                content.setVisibility(VISIBLE);
                content.setText(Html.fromHtml(item.content));
            } else {
                content.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(item.desc)) {
                desc.setVisibility(VISIBLE);
                desc.setText(Html.fromHtml(item.desc));
            } else {
                desc.setVisibility(GONE);
            }

            // bindData can run again on the same view. The insurance text, the tags below and the
            // handling-fee rows are reset first so earlier extras do not remain.
            tvExt.setVisibility(GONE);
            llBelow.removeAllViews();
            // Iterates backwards so removing a child does not shift the indexes still to be
            // visited; only rows tagged by the handling-fee branch below are removed.
            for (int i = itemBelow.getChildCount() - 1; i >= 0; i--) {
                if ("handling_fee_detail".equals(itemBelow.getChildAt(i).getTag())) {
                    itemBelow.removeViewAt(i);
                }
            }
            if (CollectionUtil.isNotEmpty(item.extras)) {
                for (KeyValueItem.ExtraBean bean : item.extras) {
                    // Each matching extra re-renders tvExt and logs one exposure event, so with
                    // several insurance extras the last one's text is what stays visible.
                    if (TextUtils.equals(bean.type, "insurance_detail") && !TextUtils.isEmpty(bean.text)) {
                        tvExt.setVisibility(VISIBLE);
                        DetailLogger.get(getContext()).elementId("free_insurance_view")
                                .view()
                                .enqueue();
                        HyperLinkText.setTextHtmlClick(tvExt, bean.text, new URLCommonSpan.ClickCallback() {
                            @Override
                            public void onSpanClick(String url) {
                                DetailLogger.get(getContext()).elementId("free_insurance_detail_click")
                                        .tap()
                                        .enqueue();
                            }
                        });
                        if (!TextUtils.isEmpty(bean.image)) {
                            // Captures the text right after setting it; the async image callback
                            // uses this identity to detect that tvExt was rebound meanwhile.
                            final CharSequence text = tvExt.getText();
                            final SpannableStringBuilder ssb = text instanceof SpannableStringBuilder ? (SpannableStringBuilder) tvExt.getText()
                                    : new SpannableStringBuilder(text);
                            Glide.with(getContext()).load(ConfigUtil.getFileServerUrl(bean.image)).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    // Reference comparison: if another bind or extra replaced the
                                    // text before the image arrived, the stale image is dropped
                                    // instead of being prefixed to the new text.
                                    if (tvExt.getText() != text) {
                                        return;
                                    }
                                    resource.setBounds(0, 0, resource.getMinimumWidth(), resource.getMinimumHeight());
                                    // Two spaces are inserted and only the first is covered by the
                                    // image span, leaving the second as a gap between the icon and
                                    // the text.
                                    ssb.insert(0, "  ");
                                    ssb.setSpan(new VerticalImageSpan(resource), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tvExt.setText(ssb);
                                }
                            });
                        }
                    }

                    if (TextUtils.equals("commodity_cargo_bubble", bean.type)) {
                        // Deferred with post so renderCargoBubble reads content's width and x
                        // position after this bind has returned, rather than values from before
                        // the new text was measured.
                        content.post(new Runnable() {
                            @Override
                            public void run() {
                                renderCargoBubble(bean);
                            }
                        });
                    }

                    if (TextUtils.equals("handling_fee_detail", bean.type)) {
                        LinearLayout linearLayout = new LinearLayout(getContext());
                        // This tag is the marker the reset loop at the top of bindData uses to
                        // find and remove these rows on the next bind.
                        linearLayout.setTag("handling_fee_detail");
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        TextView tv = new TextView(getContext());
                        tv.setText(bean.text);
                        tv.setTextSize(14);
                        tv.setTextColor(Color.parseColor("#5878B4"));

                        linearLayout.addView(tv);

                        ImageView iv = new ImageView(getContext());
                        // 设置显示模式 查看ImageView源码
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        // 此时的不变形属性为ImageView的属性 查看ImageView源码
                        iv.setAdjustViewBounds(true);
                        // The icon is fixed at 12dp by 12dp whatever the image size; FIT_XY
                        // stretches the image into that box.
                        linearLayout.addView(iv, new LinearLayout.LayoutParams(ConvertUtil.dp2px(12), ConvertUtil.dp2px(12)));

                        ImageLoader.with(getContext()).load(bean.image).into(iv);

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.topMargin = ConvertUtil.dp2px(5);

                        itemBelow.addView(linearLayout, lp);

                        // Copied into a final local so the click listener opens the schema this
                        // extra had when the row was built.
                        final String schema = bean.schema;

                        linearLayout.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentUtil.start(schema);
                            }
                        });
                    }

                    // Called for every extra; drawBelowText itself ignores all but the "volume"
                    // type.
                    drawBelowText(bean);
                }
            }
            if (getContext() instanceof CargoDetailActivity) {
                // 短途货源，内容向右对齐
                CargoDetailActivity activity = (CargoDetailActivity) getContext();
                // For short-distance cargo the content drops its place to the right of the title
                // and is pinned to the parent's right edge instead.
                if (activity.getExtraInfo() != null && activity.getExtraInfo().isShortDistanceCargo()) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
                    layoutParams.removeRule(RelativeLayout.RIGHT_OF);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                }
            }
        }
    }

    private void drawBelowText(final KeyValueItem.ExtraBean bean) {
        // A textList with at least one entry takes precedence over text. The list is placed in a
        // FlowLayout so chips wrap onto new lines; a single text chip is added to llBelow
        // directly.
        if (!TextUtils.equals(bean.type, "volume")) {
            return;
        }
        if (bean.textList != null && bean.textList.size() > 0) {
            FlowLayout flowLayout = new FlowLayout(getContext());
            for (String item : bean.textList) {
                FrameLayout layout = getTabTextLayout(item);
                flowLayout.addView(layout);
            }
            llBelow.addView(flowLayout);
        } else if (!TextUtils.isEmpty(bean.text)) {
            FrameLayout layout = getTabTextLayout(bean.text);
            llBelow.addView(layout);
        }
    }


    private void renderCargoBubble(KeyValueItem.ExtraBean bean) {
        // The component flag is cleared when any bubble is closed, so once the user dismisses one,
        // later calls on any row sharing that component return here.
        if (mbKeyValueComponent != null && !mbKeyValueComponent.isShowCommodityCargoBubble) {
            return;
        }
        if (bean == null) {
            return;
        }

        int num = getCommodityCargoBubbleHasShowTimes();
        // Shows only while the stored count is below bean.count. For example, with count 3 and a
        // stored value of "2" it shows once more and saves "3", after which every later call skips
        // it.
        if (popView == null && !TextUtils.isEmpty(bean.text) && num < bean.count) {
            popView = LinearLayout.inflate(getContext(), R.layout.layout_bottom_pop, null);
            ImageView imgArrowIcon = popView.findViewById(R.id.img_arrow_icon);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgArrowIcon.getLayoutParams();
            // Puts the arrow 5dp short of content's current width, so it points near the end of
            // the text.
            params.leftMargin = content.getWidth() - ConvertUtil.dp2px(5); // 把尖头改为小于总文字宽度5dp开始
            imgArrowIcon.setLayoutParams(params);
            TextView tvContent = popView.findViewById(R.id.tv_content);
            tvContent.setText(bean.text);

            ImageView imgClose = popView.findViewById(R.id.img_close_pop);
            imgClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popView != null) {
                        popView.setVisibility(GONE);
                        if (mbKeyValueComponent != null) {
                            mbKeyValueComponent.isShowCommodityCargoBubble = false;
                        }
                    }
                }
            });
            // Measuring with AT_MOST and the largest size a MeasureSpec can hold yields the
            // bubble's natural size, which is needed before it is positioned.
            popView.measure(MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST));

            RelativeLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Places the bubble directly above this row in the component's coordinates. For
            // example, a row at y 300 with a measured bubble height of 80 gives a top margin of
            // 220.
            lp.topMargin = (int) getY() - popView.getMeasuredHeight();
            lp.leftMargin = (int) content.getX() - ConvertUtil.dp2px(18);
            if (mbKeyValueComponent != null) {
                mbKeyValueComponent.addExtraView(popView, lp);
                // The count is only incremented and persisted when the bubble was actually handed
                // to the component.
                num++;
                KVStoreHelper.save("commodity_cargo_bubble", String.valueOf(num));
            }
        }

    }

    /**
     * Returns 0 when the key is missing, the stored value is empty or parsing throws. For example,
     * a stored "abc" raises NumberFormatException, which is caught, and the method returns 0.
     */
    public int getCommodityCargoBubbleHasShowTimes() {
        try {
            if (KVStoreHelper.containsKey("commodity_cargo_bubble")) {
                String value = KVStoreHelper.getString("commodity_cargo_bubble");
                return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return 0;
    }

    /**
     * Builds one orange chip. The wrapping FrameLayout carries the 6dp right and 5dp top margins,
     * while the horizontal padding of 15 is in raw pixels rather than dp.
     */
    private FrameLayout getTabTextLayout(String bean) {
        FrameLayout frameLayout = new FrameLayout(getContext());
        TextView textView = new TextView(getContext());
        textView.setText(bean);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = ConvertUtil.dp2px(6);
        params.topMargin = ConvertUtil.dp2px(5);
        textView.setBackgroundColor(Color.parseColor("#FFEEDF"));
        textView.setTextColor(Color.parseColor("#FF5B00"));
        textView.setTextSize(14);
        textView.setPadding(15, 0, 15, 0);
        frameLayout.addView(textView, params);
        return frameLayout;
    }


    /**
     * Makes the right icon visible and loads the given string directly as its image URL, without
     * the file-server resolution used by the other image loads.
     */
    public void setRightImgContentIcon(String redirectUrl) {
        imgContentIcon.setVisibility(VISIBLE);
        ImageLoader.with(getContext()).load(redirectUrl).into(imgContentIcon);
    }

    /**
     * Resolves the path through ConfigUtil.getFileServerUrl and, once loaded, draws the image at
     * the start of content with 6dp between icon and text.
     */
    public void setLeftImageSource(String url) {
        Target<Drawable> target = new Target<Drawable>(content) {
            @Override
            public void onBitmapLoaded(Drawable drawable) {
                super.onBitmapLoaded(drawable);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                content.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                content.setCompoundDrawablePadding(ConvertUtil.dp2px(6));
            }
        };
        ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(url)).into(target);
    }

    /**
     * Forces desc visible with a 14dip size even if bindData hid it. It should therefore run after
     * bindData, since a later bind with an empty desc hides it again.
     */
    public void setMultipleVehicle(String multipleVehicle) {
        desc.setVisibility(VISIBLE);
        desc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        desc.setText(RichTextUtil.rich(multipleVehicle));
    }

}
