/*
 * Static helpers that build cargo-list row views from DynamicRow models into a caller's parent.
 * buildRow dispatches on row type. Virtual rows become a vertical LinearLayout that is placed in a
 * RelativeLayout parent by a gravity code. Horizontal rows are inflated from the two-side layout,
 * and their widgets are split between ll_row and ll_right. Each widget becomes a text view, an
 * image view or a bordered tag label through buildWidgetByType. Text widgets flagged for colour
 * change are put into the caller's map together with their raw text, so the caller can restyle
 * them later.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.accessibility.FontScaleConfig;
import com.lorvonix.biz.cargomatch.common.driver.cargo.DynamicCommonCargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.model.DynamicRow;
import com.lorvonix.biz.cargomatch.common.list.list.model.DynamicWidget;
import com.lorvonix.biz.cargomatch.common.list.list.model.RowStyle;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LogUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.OssOptions;

import java.util.HashMap;

/**
 * @deprecated 已废弃
 */
@Deprecated
public class DynamicLayoutUtils {
    /**
     * The tag takes the holder class name, so these log lines appear under that holder's name.
     */
    private static final String TAG = DynamicCommonCargoHolder.class.getName();
    /**
     * A public mutable static, shared by every caller in the process.
     */
    public static boolean isUseDynamicLayout = true;

    private DynamicLayoutUtils() {
    }

    /**
     * 首页货源，适老化文字大小规则：
     * 0 - 代表默认值
     * 1 - 代表适老化开启，显示大字规则
     */
    public static int getFontType() {
        return FontScaleConfig.shouldShowBigFont() ? 1 : 0;
    }

    /**
     * isText2 is true only for the chosen two-line text in a two-side row; its weight of 1 lets it
     * take the spare width, which pushes the following views to the far edge.
     */
    private static View getTextView(Context context, DynamicWidget info, boolean isText2) {
        LinearLayout.LayoutParams lp;
        if (info.parentIsHorizontalRow()) {
            if (isText2) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            } else {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            lp.gravity = Gravity.CENTER_VERTICAL;
        } else {
            // Inside a vertical (virtual) parent, the text spans the full width and is
            // right-aligned.
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.RIGHT;
        }
        TextView textView = new TextView(context);
        textView.setLayoutParams(lp);
        ((LinearLayout.LayoutParams) textView.getLayoutParams())
                .setMargins(dip2px(context, info.marginLeft), dip2px(context, info.marginTop), 0, 0);
        try {
            // The text is parsed as HTML with a custom tag handler; if parsing throws, the view
            // keeps empty text and the error is logged.
            textView.setText(Html.fromHtml(info.text, null, new HtmlSizeLable()));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "H5文本解析异常：" + e.toString());
        }
        textView.setIncludeFontPadding(false);
        if (info.parentIsHorizontalRow()) {
            textView.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            textView.setGravity(Gravity.RIGHT);
        }
        // A maxLines value of 0 or less falls back to a single line.
        textView.setMaxLines(info.maxLines > 0 ? info.maxLines : 1);
        try {
            // An unparsable colour string is swallowed, and the view keeps no background.
            if (!TextUtils.isEmpty(info.bgColor)) {
                textView.setBackgroundColor(Color.parseColor(info.bgColor));
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return textView;
    }

    public static void relayoutTextView(TextView textView) {
        // Measurement needs a finished layout, so the check runs in a global-layout callback and
        // removes itself first, which makes it run only once.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int textViewHeight = textView.getHeight();
                double clientWidth = textView.getWidth();

                String content = textView.getText().toString();
                double lv2Width = textView.getPaint().measureText(content);

                // When the plain text is narrower than the view (for example 120 px measured in a
                // 300 px view), the parameters are replaced by wrap-content ones, which drops the
                // weight and any margins set before.
                if(lv2Width<clientWidth) {
                    LinearLayout.LayoutParams lpLv2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lpLv2.gravity = Gravity.CENTER_VERTICAL;
                    textView.setLayoutParams(lpLv2);
                }
            }
        });
    }

    private static View getImageView(Context context, DynamicWidget info, Drawable placeholder) {
        LinearLayout.LayoutParams lp;
        // Unlike DynamicImage, a size greater than 0 is always converted to px here, with no
        // MATCH_PARENT case above 999.
        lp = new LinearLayout.LayoutParams(
                info.width > 0 ? dip2px(context, info.width) : LinearLayout.LayoutParams.WRAP_CONTENT,
                info.height > 0 ? dip2px(context, info.height) : LinearLayout.LayoutParams.WRAP_CONTENT
        );
        lp.gravity = Gravity.CENTER_VERTICAL;

        ImageView image = new ImageView(context);
        image.setLayoutParams(lp);
        ((LinearLayout.LayoutParams) image.getLayoutParams())
                .setMargins(dip2px(context, info.marginLeft), dip2px(context, info.marginTop), 0, 0);
        // With an empty URL nothing is loaded, but the blank ImageView is still returned and added
        // to the row.
        if (!TextUtils.isEmpty(info.imgUrl)) {
            ImageLoader.with(context).
                    load(info.imgUrl).
                    centerCrop().
                    round(info.radius).
                    ossOptions(OssOptions.getSimpleOssOptions(dip2px(PluginCargoContextUtil.get(), info.width),
                            dip2px(PluginCargoContextUtil.get(), info.height))).
                    placeHolder(placeholder).
                    into(image);
        }
        return image;
    }

    private static TextView getTextViewLabel(Context context, DynamicWidget info) {
        // White fill and white stroke are the defaults for any colour that is missing.
        int bgColor = ContextCompat.getColor(PluginCargoContextUtil.get(), R.color.white);
        int strokeColor = ContextCompat.getColor(PluginCargoContextUtil.get(), R.color.white);

        // Both parses share one try block, so a bad bgColor throws before borderColor is read and
        // the stroke stays white.
        try {
            if(!TextUtils.isEmpty(info.bgColor)){
                bgColor = Color.parseColor(info.bgColor);
            }

            if(!TextUtils.isEmpty(info.borderColor)) {
                strokeColor = Color.parseColor(info.borderColor);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }


        LinearLayout.LayoutParams lp;
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        lp.gravity = Gravity.CENTER_VERTICAL;


        TextView label = new TextView(context);
        // The border is 0.5 dp wide, and the corner radius comes from the widget in dp.
        changeLabelColor(context, label, strokeColor, bgColor, dip2px(context, 0.5f), dip2px(context, info.radius));
        label.setGravity(Gravity.CENTER);
        label.setPadding(dip2px(context, info.paddingHorizontal), dip2px(context, info.paddingVertical), dip2px(context, info.paddingHorizontal), dip2px(context, info.paddingVertical));

        label.setLayoutParams(lp);
        label.setMaxLines(info.maxLines);
        label.setEllipsize(TextUtils.TruncateAt.END);
        ((LinearLayout.LayoutParams) label.getLayoutParams())
                .setMargins(dip2px(context, info.marginLeft), dip2px(context, info.marginTop), 0, 0);
        try {
            label.setText(Html.fromHtml(info.text, null, new HtmlSizeLable()));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "H5文本解析异常：" + e.toString());
        }

        label.setIncludeFontPadding(false);

        return label;
    }

    /**
     * The fill, corner radius and stroke are combined into one GradientDrawable, which becomes the
     * view's whole background.
     */
    private static void changeLabelColor(Context context, View view, int strokeColor, int fillColor, int strokeWidth, int radius) {
        //创建drawable
        GradientDrawable gd = new GradientDrawable();
        //设置颜色
        gd.setColor(fillColor);
        gd.setCornerRadius(radius);
        gd.setStroke(strokeWidth, strokeColor);
        view.setBackgroundDrawable(gd);
    }



    private static View getTwoSideRow(Context context, RowStyle rowStyle) {
        RelativeLayout.LayoutParams rlLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Inflating with a null root drops the XML root's layout parameters, so RelativeLayout
        // parameters are set explicitly on the next line.
        View view = LayoutInflater.from(context).inflate(R.layout.item_two_side, null);
        view.setLayoutParams(rlLp);
        if(rowStyle != null) {
            // The row's left and right margins become horizontal padding, with negative values
            // clamped to 0; vertical padding is 0.
            view.setPadding(dip2px(context, rowStyle.marginLeft > 0? rowStyle.marginLeft : 0), 0, dip2px(context, rowStyle.marginRight > 0? rowStyle.marginRight : 0), 0);
        }
        return view;
    }

    private static View getLeftSideRow(Context context, RowStyle rowStyle) {
        View view = getTwoSideRow(context, rowStyle);
        // It reuses the two-side layout and hides the right container, so every widget lands in
        // ll_row.
        view.findViewById(R.id.ll_right).setVisibility(View.GONE);
        return view;
    }

    /**
     * A row that is neither virtual nor horizontal produces no view, because buildHorizontalRow
     * returns early for it.
     */
    public static void buildRow(Context context, ViewGroup parent, DynamicRow row, HashMap<TextView, String> textViewHashMap, DynamicCommonCargoHolder.CallListener mCallListener, String headImageUrl, Drawable placeholder) {
        if (row.isVirtualRow()) {
            //右侧虚拟组件布局
            buildVirtualRow(context, parent, row, textViewHashMap, mCallListener, headImageUrl, placeholder);
        } else {
            buildHorizontalRow(context, parent, row, textViewHashMap, headImageUrl, placeholder);
        }
    }

    public static void buildVirtualRow(Context context, ViewGroup parent, DynamicRow row, HashMap<TextView, String> textViewHashMap, DynamicCommonCargoHolder.CallListener mCallListener, String headImageUrl, Drawable placeholder) {
        if(!row.isVirtualRow()) {
            return;
        }

        LinearLayout virtualRowWrapper = new LinearLayout(context);
        virtualRowWrapper.setOrientation(LinearLayout.VERTICAL);
        if(row.rowStyle != null) {
            virtualRowWrapper.setPadding(dip2px(context, row.rowStyle.offsetRight), dip2px(context, row.rowStyle.offsetDown), dip2px(context, row.rowStyle.offsetLeft), dip2px(context, row.rowStyle.offsetTop));
        }
        int childGravity = Gravity.END;

        // The weight of 1 and END gravity apply only when the parent is a LinearLayout; a
        // RelativeLayout parent instead uses the gravity-code parameters further down.
        LinearLayout.LayoutParams lpVirtualWrapper = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        lpVirtualWrapper.gravity = Gravity.END;
        virtualRowWrapper.setGravity(childGravity);
        virtualRowWrapper.setLayoutParams(lpVirtualWrapper);

        int childListSize = row.data.size();

        for (int i = 0; i < childListSize; i++) {
            DynamicWidget widget = row.data.get(i);
            if (widget != null && widget.isSupportedWidgetType()) {
                // 标记父布局为虚拟组件布局
                widget.parentViewType = 1;
                //右侧虚拟组件布局的子组件布局
                View view = buildWidgetByType(context, widget, false, headImageUrl, placeholder);
                if (view != null) {
                    // The call listener is attached only to widgets that declare a call click
                    // action.
                    if (mCallListener != null && widget.hasCallClickAction()) {
                        view.setOnClickListener(mCallListener);
                    }

                    if (widget.isTextType() && widget.isChangeTextColor()) {
                        // The cast holds because the text type is always built by getTextView,
                        // which creates a TextView.
                        textViewHashMap.put((TextView) view, widget.text);
                    }
                    virtualRowWrapper.addView(view);
                }

            }
        }

        // Without a gravity code, the wrapper is added with the parent's default layout
        // parameters.
        if(row.rowStyle != null && row.rowStyle.layoutGravity != null) {
            int gravity = row.rowStyle.layoutGravity;
            RelativeLayout.LayoutParams rlLpVirtualWrapper = getLayoutParamsByGravity(gravity);
            parent.addView(virtualRowWrapper, rlLpVirtualWrapper);
        } else {
            parent.addView(virtualRowWrapper);
        }

    }

    /**
     * gravity：0 左上，1 左中，2 左下，3 右上，4 右中，5 右下
     */
    private static RelativeLayout.LayoutParams getLayoutParamsByGravity(int gravity) {
        RelativeLayout.LayoutParams rlLpVirtualWrapper = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (gravity == 0
                || gravity == 1
                || gravity == 2) {
            rlLpVirtualWrapper.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        if (gravity == 3
                || gravity == 4
                || gravity == 5) {
            rlLpVirtualWrapper.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        if (gravity == 0
                || gravity == 3) {
            rlLpVirtualWrapper.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        if (gravity == 1
                || gravity == 4) {
            rlLpVirtualWrapper.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        if (gravity == 2
                || gravity == 5) {
            rlLpVirtualWrapper.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        return rlLpVirtualWrapper;
    }

    public static void buildHorizontalRow(Context context, ViewGroup parent, DynamicRow row, HashMap<TextView, String> textViewHashMap, String headImageUrl, Drawable placeholder) {
        if(!row.isHorizontalRow()) {
            return;
        }

        View rowView;
        if(row.isTwoSideRow()) {
            rowView = getTwoSideRow(context, row.rowStyle);
        } else {
            rowView = getLeftSideRow(context, row.rowStyle);
        }


        LinearLayout llRow = rowView.findViewById(R.id.ll_row);
        LinearLayout llRight = rowView.findViewById(R.id.ll_right);

        // Top padding is the row's marginTop plus 2 dp, or 2 dp alone when marginTop is 0 or less;
        // bottom padding is always 2 dp.
        llRow.setPadding(0, dip2px(context, row.rowStyle != null && row.rowStyle.marginTop > 0? row.rowStyle.marginTop+2 : 2), 0, dip2px(context, 2));
        int textLv2PosInRow = -1;

        int rowChildSize = row.data.size();
        for (int j = 0; j < rowChildSize; j++) {
            DynamicWidget widget = row.data.get(j);
            if (widget != null && widget.isSupportedWidgetType()) {
                // Only the first supported text widget with exactly two lines in a two-side row
                // gets the weighted isText2 layout.
                if (textLv2PosInRow < 0 && widget.isTextType() && widget.maxLines == 2 && row.isTwoSideRow()) {
                    textLv2PosInRow = j;
                }

                boolean isText2 = textLv2PosInRow == j;
                //水平布局的子组件布局
                View view = buildWidgetByType(context, widget, isText2, headImageUrl, placeholder);
                if (view != null) {
                    if (widget.isTextType() && widget.isChangeTextColor()) {
                        textViewHashMap.put((TextView) view, widget.text);
                    }

                    // In a two-side row, the widget at the last list index goes to ll_right if it
                    // is not also the first; for example, with three widgets, indices 0 and 1 go
                    // left and index 2 goes right. If the last entry is null or unsupported,
                    // nothing goes right.
                    if (row.isTwoSideRow() && j == rowChildSize - 1 && j != 0) {
                        llRight.addView(view);
                    } else {
                        llRow.addView(view);
                    }
                }
            }
        }

        parent.addView(rowView);
    }

    private static View buildWidgetByType(Context context, DynamicWidget widget, boolean isText2,
            String headImageUrl, Drawable placeholder) {
        if (widget.isTextType()) {
            return getTextView(context, widget, isText2);
        } else if (widget.isImageType()) {
            // Head images take the caller's URL in place of their own, and this writes that URL
            // into the widget model.
            widget.imgUrl = (widget.isHeadImage() ? headImageUrl : widget.imgUrl);
            return getImageView(context, widget, widget.isHeadImage() ? placeholder : null);
        } else if (widget.isTagType()) {//标签类
            return getTextViewLabel(context, widget);
        }
        // Unknown types return null, and both row builders skip null views.
        return null;
    }


    private static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel; for example,
        // 0.5 dp at density 3 gives 1.5 + 0.5 = 2 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
