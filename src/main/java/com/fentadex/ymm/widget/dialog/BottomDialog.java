/*
 * Builds a dialog pinned to the bottom of the screen at full display width, with a top bar holding
 * an optional title, negative and positive text buttons and an optional right icon, above a
 * container for a caller's view or layout. Builder setters only record values. create_3 hands the
 * builder to the constructor, which sets up the window, inflates the layout, calls init to bind
 * views and apply the options, and then sizes the content. Each bar control runs its listener, if
 * one was set, and then dismisses the dialog.
 */
package com.fentadex.ymm.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentadex.ymm.widget.R;
import com.fentadex.ymm.widget.toolkit.DensityTools;

public class BottomDialog extends BaseDialog {

    private TextView title;
    private TextView posBtn;
    private TextView negBtn;
    private ImageView rightIcon;
    private View titleContainer;
    private View titleDivider;
    private DialogInterface.OnClickListener negClickL;
    private DialogInterface.OnClickListener posClickL;
    private DialogInterface.OnClickListener rightIconClickL;
    private FrameLayout viewContainer;
    /**
     * init looks up the title, buttons, icon, bar, divider and view container by id in this
     * layout, so it must define every one of those ids.
     */
    private static final int LAYOUT_ID = R.layout.widget_dialog_ios_style;

    /**
     * Shared by the three bar controls and dispatched by view id. The matching listener runs only
     * when one was set, and dismiss follows either way, so the listener still sees the dialog
     * showing.
     */
    private View.OnClickListener clickL = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_negative) {
                if (negClickL != null) {
                    negClickL.onClick(BottomDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
                dismiss();
            } else if (id == R.id.btn_positive) {
                if (posClickL != null) {
                    posClickL.onClick(BottomDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
                dismiss();
            } else if (id == R.id.img_righticon) {
                if (rightIconClickL != null) {
                    rightIconClickL.onClick(BottomDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
                dismiss();
            }
        }
    };

    /**
     * Window setup comes before setContentView because Android rejects requestFeature once content
     * has been added. A missing window fails fast with IllegalStateException.
     */
    protected BottomDialog(Builder builder) {
        super(builder.context);
        if (getWindow() == null) {
            throw new IllegalStateException("Window is null!");
        }
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        // Clearing the decor background and padding lets the inflated layout draw its own
        // background edge to edge.
        getWindow().getDecorView().setBackgroundResource(0);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setWindowAnimations(R.style.IOSStyle_Animation_Dialog);
        View dialogView = LayoutInflater.from(builder.context).inflate(LAYOUT_ID, null);
        setContentView(dialogView);
        init(builder);
        // Width is forced to the display width in pixels. Height changes only for a positive
        // hight, which is treated as dp and converted by DensityTools.dip2px; otherwise the
        // layout's own height stays.
        if ((dialogView.getLayoutParams()) != null) {
            dialogView.getLayoutParams().width =
                    getContext().getResources().getDisplayMetrics().widthPixels;
            if (builder.hight > 0) {
                dialogView.getLayoutParams().height =
                        DensityTools.dip2px(builder.context, builder.hight);
            }
        }
        setDialogName(builder.dialogName);
    }

    /**
     * Must run after setContentView, since every lookup goes through the dialog's content. Null
     * texts and a zero icon id decide which parts of the bar are hidden.
     */
    protected void init(Builder builder) {
        title = (TextView) findViewById(R.id.title);
        negBtn = (TextView) findViewById(R.id.btn_negative);
        posBtn = (TextView) findViewById(R.id.btn_positive);
        rightIcon = (ImageView) findViewById(R.id.img_righticon);
        titleContainer = findViewById(R.id.title_container);
        titleDivider = findViewById(R.id.title_divider);
        viewContainer = (FrameLayout) findViewById(R.id.view_container);
        negBtn.setOnClickListener(clickL);
        posBtn.setOnClickListener(clickL);
        rightIcon.setOnClickListener(clickL);
        posClickL = builder.posClickL;
        negClickL = builder.negClickL;
        rightIconClickL = builder.rightIconClickL;
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
        setOnDismissListener(builder.dismissL);
        setOnCancelListener(builder.cancelL);
        setOnShowListener(builder.showL);
        setOnKeyListener(builder.keyL);
        title.setText(builder.title);
        negBtn.setText(builder.negText);
        posBtn.setText(builder.posText);
        // Zero means unset, so the layout's default color stays; a fully transparent color cannot
        // be chosen this way.
        if (builder.posColor != 0) {
            posBtn.setTextColor(builder.posColor);
        }
        if (builder.negColor != 0) {
            negBtn.setTextColor(builder.negColor);
        }
        // INVISIBLE rather than GONE keeps the negative button's space in the bar when it has no
        // text.
        negBtn.setVisibility(null == builder.negText ? View.INVISIBLE : View.VISIBLE);
        if (builder.rightIconResId == 0) {
            rightIcon.setVisibility(View.GONE);
        } else {
            rightIcon.setImageResource(builder.rightIconResId);
            posBtn.setVisibility(View.VISIBLE);
        }
        rightIcon.setVisibility(builder.rightIconResId == 0 ? View.GONE : View.VISIBLE);
        // Only the first matching case applies. Example: title null, posText "OK", negText null
        // and no icon: the bar stays, the title is hidden, the negative button stays INVISIBLE
        // from above and the positive one shows. With a title but neither button text, both
        // buttons are hidden.
        if (null == builder.posText && null == builder.negText && null == builder.title
                && builder.rightIconResId == 0) {
            titleContainer.setVisibility(View.GONE);
            titleDivider.setVisibility(View.GONE);
        } else if (null == builder.title) {
            title.setVisibility(View.GONE);
        } else if (null == builder.posText && null == builder.negText) {
            negBtn.setVisibility(View.GONE);
            posBtn.setVisibility(View.GONE);
        }

        // A supplied view wins over viewLayoutId. Its own layout params are copied when it has
        // them; otherwise it spans the width and wraps its height. A layout id is inflated
        // straight into the container.
        if (builder.view != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            if (builder.view.getLayoutParams() != null) {
                layoutParams = new FrameLayout.LayoutParams(builder.view.getLayoutParams());
            }
            viewContainer.addView(builder.view, layoutParams);
        } else if (builder.viewLayoutId != 0) {
            LayoutInflater.from(builder.context).inflate(builder.viewLayoutId, viewContainer);
        }
    }

    public static class Builder extends DlgBuilder {

        /**
         * Null texts and a zero icon id mean that part is absent; init reads them to choose
         * visibility.
         */
        private DialogInterface.OnClickListener posClickL = null;
        private DialogInterface.OnClickListener negClickL = null;
        private DialogInterface.OnClickListener rightIconClickL = null;
        private CharSequence posText = null;
        private CharSequence negText = null;
        private int posColor = 0;
        private int negColor = 0;
        private CharSequence title = null;
        private int rightIconResId;
        /**
         * Height in dp; zero or negative keeps the layout's height.
         */
        private int hight;
        private String dialogName;

        /**
         * Returns the same dialog as create_3, typed as Object.
         */
        @Override
        public Object create_2() {
            return create_3();
        }

        public Builder(Context context) {
            super(context);
        }

        /**
         * Resolves the resource with getText, so styled text is kept, then records it like the
         * CharSequence overload.
         */
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener l) {
            return setPositiveButton(context.getText(textId), l);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener l) {
            posText = text;
            posClickL = l;
            return this;
        }

        public Builder setPositiveButtonColor(int color) {
            posColor = color;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener l) {
            return setNegativeButton(context.getText(textId), l);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener l) {
            negText = text;
            negClickL = l;
            return this;
        }

        public Builder setNegativeButtonColor(int color) {
            negColor = color;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int resId) {
            return setTitle(context.getText(resId));
        }

        public Builder setHight(int hight) {
            this.hight = hight;
            return this;
        }

        /**
         * Id zero leaves the icon hidden; a non-zero id also makes the positive button visible in
         * init.
         */
        public Builder setRightIconResId(int iconResId, DialogInterface.OnClickListener l) {
            this.rightIconResId = iconResId;
            this.rightIconClickL = l;
            return this;
        }

        public Builder setDialogName(String dialogName) {
            this.dialogName = dialogName;
            return this;
        }

        public BottomDialog create_3() {
            return new BottomDialog(this);
        }
    }

}
