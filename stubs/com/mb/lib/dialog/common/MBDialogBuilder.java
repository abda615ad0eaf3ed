// Stand-in for the common part of the maker's dialog builders (com.mb.lib.dialog.common): gathers a
// dialog's image, title, content, custom view, close mark and buttons, and builds an MBDialog of them.
package com.mb.lib.dialog.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.lib.dialog.common.button.AbsMbDialogButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.lib.dialog.common.core.OnClickListener;
import com.mb.lib.dialog.common.core.OnDismissListener;
import com.mb.lib.dialog.common.core.OnShowListener;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class MBDialogBuilder<T extends MBDialogBuilder<T>> {
    protected CharSequence title;
    protected CharSequence content;
    protected int maxLines = Integer.MAX_VALUE;
    protected int contentGravity = Gravity.CENTER;
    protected int imageRes;
    protected ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    protected View customView;
    protected boolean cancelable = true;
    protected boolean cancelableOnTouchOutside = true;
    protected boolean needShowX;
    protected OnClickListener closeXListener;
    protected OnDismissListener dismissListener;
    protected OnShowListener showListener;
    protected int orientation = LinearLayout.HORIZONTAL;
    protected int[] buttonMargins;
    protected final List<AbsMbDialogButton> buttons = new ArrayList<>();

    public T setTitle(CharSequence title) {
        this.title = title;
        return (T) this;
    }

    public T setContent(CharSequence content) {
        this.content = content;
        return (T) this;
    }

    public T setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        return (T) this;
    }

    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return (T) this;
    }

    public T setCancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return (T) this;
    }

    public T isNeedShowX(boolean needShowX) {
        this.needShowX = needShowX;
        return (T) this;
    }

    public T setOnClickCloseXListener(OnClickListener listener) {
        this.closeXListener = listener;
        return (T) this;
    }

    public T setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
        return (T) this;
    }

    public T setOnShowListener(OnShowListener listener) {
        this.showListener = listener;
        return (T) this;
    }

    /** Lays the buttons side by side (LinearLayout.HORIZONTAL) or one under another. */
    public T setOrientation(int orientation) {
        this.orientation = orientation;
        return (T) this;
    }

    public T setButtonLayoutMargin(int left, int top, int right, int bottom) {
        this.buttonMargins = new int[]{left, top, right, bottom};
        return (T) this;
    }

    public T addButton(AbsMbDialogButton button) {
        buttons.add(button);
        return (T) this;
    }

    public MBDialog build(Context context) {
        final MBDialog dialog = new MBDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(12 * density);
        column.setBackground(background);

        if (imageRes != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(imageRes);
            image.setScaleType(scaleType);
            image.setAdjustViewBounds(true);
            column.addView(image);
        }
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            titleView.setTextColor(0xFF333333);
            titleView.setGravity(Gravity.CENTER);
            titleView.getPaint().setFakeBoldText(true);
            column.addView(titleView);
        }
        if (!TextUtils.isEmpty(content)) {
            TextView contentView = new TextView(context);
            contentView.setText(content);
            contentView.setTextSize(15);
            contentView.setTextColor(0xFF666666);
            contentView.setGravity(contentGravity);
            contentView.setMaxLines(maxLines);
            contentView.setPadding(0, pad / 2, 0, 0);
            column.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (customView != null) {
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            column.addView(customView);
        }
        if (!buttons.isEmpty()) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(orientation);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (buttonMargins != null) {
                rowParams.setMargins(buttonMargins[0], buttonMargins[1], buttonMargins[2], buttonMargins[3]);
            } else {
                rowParams.topMargin = pad;
            }
            for (final AbsMbDialogButton button : buttons) {
                TextView view = new TextView(context);
                view.setText(button.buttonText());
                view.setTextColor(button.textColorRes() != 0 ? context.getColor(button.textColorRes()) : button.textColor());
                view.setTextSize(16);
                view.setGravity(Gravity.CENTER);
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(button.backgroundColor());
                shape.setCornerRadius(22 * density);
                view.setBackground(shape);
                view.setOnClickListener(v -> button.onClick(dialog));
                boolean horizontal = orientation == LinearLayout.HORIZONTAL;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        horizontal ? 0 : ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density), horizontal ? 1 : 0);
                params.setMargins(pad / 4, pad / 4, pad / 4, pad / 4);
                row.addView(view, params);
            }
            column.addView(row, rowParams);
        }

        FrameLayout frame = new FrameLayout(context);
        frame.addView(column);
        if (needShowX) {
            TextView close = new TextView(context);
            close.setText("✕");
            close.setTextSize(18);
            close.setTextColor(0xFF999999);
            close.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
            close.setContentDescription("关闭");
            close.setOnClickListener(v -> {
                if (closeXListener != null) {
                    closeXListener.onClick(dialog);
                } else {
                    dialog.dismiss();
                }
            });
            frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        dialog.setContentView(frame);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable && cancelableOnTouchOutside);
        if (dismissListener != null) {
            dialog.setOnDismissListener(d -> dismissListener.onDismiss(dialog));
        }
        if (showListener != null) {
            dialog.setOnShowListener(d -> showListener.onShow(dialog));
        }
        return dialog;
    }
}
