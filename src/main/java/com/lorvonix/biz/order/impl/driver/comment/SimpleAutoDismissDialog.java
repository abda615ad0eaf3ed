/*
 * A dialog that shows a points text, closes itself after a delay, and then calls an optional
 * callback. A Builder collects the context, text, interval and callback. The dialog reads that
 * builder in onCreate and in show. show posts the delayed dismissal only when the builder's
 * context is active, and the posted task checks that again before it dismisses.
 */
package com.lorvonix.biz.order.impl.driver.comment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;

public class SimpleAutoDismissDialog extends BaseDialog {

    public SimpleAutoDismissDialog(Builder builder) {
        super(builder.context, R.style.NobackDialog);
        // onCreate runs only on the first show, after this assignment, so the builder is always
        // set by then.
        this.builder = builder;
    }

    private Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dg_auto_dismiss_simple);
        // With setCancelable(false), the back key cannot close the dialog, so it closes through
        // the timer or the empty-text path.
        setCancelable(false);

        TextView pointText = findViewById(R.id.tv_point_text);
        // With null or empty text, the dialog dismisses itself at once. The delay posted in show
        // still runs, calls dismiss again and still fires the callback.
        if (!TextUtils.isEmpty(builder.pointsText)) {
            pointText.setText(builder.pointsText);
            if (getWindow() != null) {
                WindowManager.LayoutParams wlp = getWindow().getAttributes();
                // A dimAmount of 0 leaves the screen behind the dialog undimmed.
                wlp.dimAmount = 0f;
                getWindow().setAttributes(wlp);
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void show() {
        // When the context is inactive, nothing is shown and nothing is posted, so the callback
        // never fires.
        if (builder == null || !LifecycleUtils.isActivate(builder.context)) {
            return;
        }
        // new Handler() binds to the calling thread's Looper, so show must be called on a thread
        // that has one, normally the main thread.
        super.show();
        // Falls back to a two second delay when no interval was set
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The context may have been destroyed during the delay. In that case neither the
                // dismissal nor the callback runs.
                if (!LifecycleUtils.isActivate(builder.context)) {
                    return;
                }
                dismiss();
                if (builder != null && builder.callBack != null) {
                    builder.callBack.dismissCallBack();
                }
            }
        }, builder.interval > 0 ? builder.interval : 2000);
    }

    /**
     * Called once after the timed dismissal, on the thread that called show.
     */
    public interface DismissCallBack {
        void dismissCallBack();
    }

    public static class Builder {
        private Context context;
        private String pointsText;
        private long interval;
        private DismissCallBack callBack;

        public Builder setPointsText(String points) {
            this.pointsText = points;
            return this;
        }

        /**
         * The interval is in milliseconds. Zero or a negative value falls back to the default
         * delay.
         */
        public Builder setDismissInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public Builder setDismissCallBack(DismissCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        /**
         * This context is the dialog's context and is also used for every activity-alive check.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public SimpleAutoDismissDialog build() {
            return new SimpleAutoDismissDialog(this);
        }
    }
}
