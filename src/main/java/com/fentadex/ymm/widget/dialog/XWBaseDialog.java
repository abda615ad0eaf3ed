/*
 * Builds the whole dialog view tree in code, in the constructor, from the values a Builder has
 * collected. The head is a FrameLayout, so the close glyph sits at its top end over the centred
 * title row. Below it comes either the builder's custom view or a message TextView, then a button
 * row if any button text was set. Last, the window is sized and placed. Builder setters only store
 * values. create() goes through create_2(), which passes the builder to the constructor, and
 * show() creates a new dialog and shows it.
 */
package com.fentadex.ymm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentadex.ymm.widget.R;

/**
 * Alert dialog: a title (with an optional icon), a message or a custom view, a negative and a
 * positive button and an optional close button, built by Builder. Each button runs its listener
 * and then dismisses the dialog.
 */
public class XWBaseDialog extends Dialog {
    /**
     * Gap in dp around the title, message and close glyph, and the default margin of a custom
     * view; dp() turns it into pixels.
     */
    private static final int PADDING_DP = 20;
    /**
     * Root of the content, drawn as a white card with rounded corners; getContentView returns it
     * so callers can reach children by their ids.
     */
    private final LinearLayout mContentView;

    protected XWBaseDialog(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        // Android requires window features to be requested before content is added, so this must
        // stay ahead of setContentView further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // One flag drives both the back key and taps outside the card.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
        // Every dismissal calls this listener, including the one each button triggers after its
        // own listener.
        setOnDismissListener(builder.dismissListener);
        setOnCancelListener(builder.cancelListener);
        // Pixel padding used throughout; for example, at density 2.0, 20 dp gives 40 px.
        int padding = dp(PADDING_DP);

        mContentView = new LinearLayout(context);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        // The rounded background sits on the content view, not the window; the window background
        // is made transparent below so the corners show.
        mContentView.setBackground(background);

        FrameLayout head = new FrameLayout(context);
        LinearLayout titleContainer = new LinearLayout(context);
        titleContainer.setId(R.id.title_container);
        titleContainer.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setId(R.id.info_icon);
        // Nothing in this class makes the icon visible; it can be reached through getContentView
        // by R.id.info_icon.
        icon.setVisibility(View.GONE);
        titleContainer.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        TextView title = new TextView(context);
        title.setId(R.id.tv_title);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setText(builder.title);
        // A null or empty title hides the text, but the container keeps its top padding, so a gap
        // stays above the body.
        title.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        titleContainer.addView(title);
        // Bottom padding is 0 because the body below brings its own padding or margin.
        titleContainer.setPadding(padding, padding, padding, 0);
        head.addView(titleContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(context);
        close.setId(R.id.iv_close);
        close.setText("×");
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        close.setPadding(padding, 0, padding, 0);
        close.setVisibility(builder.showCloseBtn ? View.VISIBLE : View.GONE);
        // cancel() rather than dismiss(): Dialog runs the cancel listener and then dismisses, so
        // both builder listeners hear a close tap. This works even when the dialog is not
        // cancelable.
        close.setOnClickListener(v -> cancel());
        head.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        mContentView.addView(head);

        // A custom view replaces the message; any message set on the builder is then not shown.
        if (builder.view != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // viewMargin is in pixels and is not converted; the default of -1 means "use the
            // padding", and 0 places the view edge to edge.
            int margin = builder.viewMargin >= 0 ? builder.viewMargin : padding;
            params.setMargins(margin, margin, margin, margin);
            mContentView.addView(builder.view, params);
        } else {
            TextView message = new TextView(context);
            message.setId(R.id.tv_msg);
            message.setTextColor(Color.DKGRAY);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Defaults to CENTER_HORIZONTAL unless setMessageGravity changed it.
            message.setGravity(builder.messageGravity);
            message.setText(builder.message);
            message.setPadding(padding, padding, padding, padding);
            mContentView.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // The row exists only if at least one button text is non-null; an empty string still makes
        // a button, since only null is checked.
        if (builder.negativeText != null || builder.positiveText != null) {
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // The negative button is added first, so it sits at the start of the row and the
            // positive one at the end.
            if (builder.negativeText != null) {
                buttons.addView(button(context, R.id.btn_negative, builder.negativeText, builder.negativeTextColor,
                        builder.negativeListener, DialogInterface.BUTTON_NEGATIVE));
            }
            if (builder.positiveText != null) {
                buttons.addView(button(context, R.id.btn_positive, builder.positiveText, builder.positiveTextColor,
                        builder.positiveListener, DialogInterface.BUTTON_POSITIVE));
            }
            mContentView.addView(buttons);
        }
        setContentView(mContentView);

        Window window = getWindow();
        if (window != null) {
            // Transparent so only the rounded card is visible, not the default dialog frame behind
            // it.
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            window.setGravity(builder.gravity);
            WindowManager.LayoutParams lp = window.getAttributes();
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            // dialogWidth is in pixels; 0 or less falls back to screen width minus 36 dp on each
            // side. For example, a 1080 px screen at density 3 gives 1080 − 216 = 864.
            lp.width = builder.dialogWidth > 0 ? builder.dialogWidth : screenWidth - 2 * dp(36);
            // Height is replaced only when positive; otherwise the window keeps the height it
            // already has.
            if (builder.dialogHeight > 0) {
                lp.height = builder.dialogHeight;
            }
            // A resource id of 0 keeps the theme's own window animation.
            if (builder.animationResId != 0) {
                lp.windowAnimations = builder.animationResId;
            }
            window.setAttributes(lp);
        }
    }

    /**
     * Makes a text button with weight 1 and width 0, so a single button fills the row and two
     * split it evenly.
     */
    private TextView button(Context context, int id, CharSequence text, int color,
                            final DialogInterface.OnClickListener listener, final int which) {
        TextView button = new TextView(context);
        button.setId(id);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setMinHeight(dp(48));
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // Runs the listener, if any, with the dialog and the DialogInterface button constant, then
        // always dismisses, even with no listener.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(XWBaseDialog.this, which);
            }
            dismiss();
        });
        return button;
    }

    /**
     * Dialogs are not named here; kept for chaining.
     */
    public XWBaseDialog setDialogName(String dialogName) {
        return this;
    }

    /**
     * The dialog's whole content.
     */
    public View getContentView() {
        return mContentView;
    }

    /**
     * Truncates toward zero instead of rounding; for example, 36 dp at density 2.625 is 94.5,
     * which becomes 94. getContext() is usable here because super() has already run.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Collects the dialog's parts; B is the builder's own type, so the setters chain.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<D extends XWBaseDialog, B extends Builder<D, B>> {
        /**
         * Used both to build the dialog and, through the constructor, as the context of every view
         * in it.
         */
        protected final Context context;
        private CharSequence title;
        private CharSequence message;
        private int messageGravity = Gravity.CENTER_HORIZONTAL;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Default colour of the positive text, as an ARGB int.
         */
        private int positiveTextColor = 0xffff5e00;
        private int negativeTextColor = Color.DKGRAY;
        private boolean showCloseBtn;
        private boolean cancelable = true;
        private View view;
        private DialogInterface.OnDismissListener dismissListener;
        private DialogInterface.OnCancelListener cancelListener;
        /**
         * -1 means "no margin set"; the constructor then uses the padding.
         */
        private int viewMargin = -1;
        /**
         * 0 means "not set"; the constructor then uses the default width, and any set value is in
         * pixels.
         */
        private int dialogWidth;
        /**
         * 0 means "not set"; any set value is in pixels.
         */
        private int dialogHeight;
        private int gravity = Gravity.CENTER;
        /**
         * 0 means "no custom window animation".
         */
        private int animationResId;

        public Builder(Context context) {
            this.context = context;
        }

        public B setTitle(CharSequence title) {
            this.title = title;
            // Every setter casts this to B, which holds only if a subclass declares itself as its
            // own B.
            return (B) this;
        }

        public B setMessage(CharSequence message) {
            this.message = message;
            return (B) this;
        }

        public B setMessageGravity(int messageGravity) {
            this.messageGravity = messageGravity;
            return (B) this;
        }

        /**
         * The text decides whether the button exists; a listener with a null text is never
         * attached.
         */
        public B setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return (B) this;
        }

        public B setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return (B) this;
        }

        public B setPositiveTextColor(int color) {
            positiveTextColor = color;
            return (B) this;
        }

        public B setNegativeTextColor(int color) {
            negativeTextColor = color;
            return (B) this;
        }

        public B setShowCloseBtn(boolean showCloseBtn) {
            this.showCloseBtn = showCloseBtn;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        /**
         * A custom view in place of the message.
         */
        public B setView(View view) {
            this.view = view;
            return (B) this;
        }

        /**
         * Same as setView.
         */
        public B setView_4(View view) {
            return setView(view);
        }

        public B setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return (B) this;
        }

        public B setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return (B) this;
        }

        public B setViewMargin(int viewMargin) {
            this.viewMargin = viewMargin;
            return (B) this;
        }

        public B setDialogWidth(int dialogWidth) {
            this.dialogWidth = dialogWidth;
            return (B) this;
        }

        public B setDialogHeight(int dialogHeight) {
            this.dialogHeight = dialogHeight;
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setAnimationResId(int animationResId) {
            this.animationResId = animationResId;
            return (B) this;
        }

        /**
         * Dialogs are not named here; kept for chaining.
         */
        public B setDialogName(String dialogName) {
            return (B) this;
        }

        /**
         * create_2 makes the dialog, and the cast to D is not checked here, so D must match the
         * type create_2 returns.
         */
        public D create() {
            return (D) create_2();
        }

        public Object create_2() {
            return new XWBaseDialog(this);
        }

        /**
         * Same as create().
         */
        public D create_3() {
            return create();
        }

        /**
         * Each call builds and shows a new dialog; earlier ones are not reused.
         */
        public D show() {
            D dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
