/*
 * A modal loading dialog with an animated image, a message and a close button, which dismisses
 * itself after a delay (5000 ms by default). Each call to show restarts a Timer; when the timer
 * fires, a main-thread Handler reports onTimeEnd and dismisses the dialog. When the window
 * detaches, the timer is stopped. Unless the timeout caused the dismissal, onUserDismiss is
 * reported, so a listener can tell a timeout apart from a close tap or a dismiss called by the
 * owner.
 */
package com.lorvonix.biz.order.impl.consignor.orderlist.model;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.lib.loader.ImageLoader;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingDialog extends Dialog {

    private onTimeEndListener onTimeEndListener;
    private Timer timer;
    /**
     * In milliseconds. It is read only in show, so setAutoDismissDelayTime takes effect on the
     * next show.
     */
    private long autoDismissDelayTime = 5000;
    private TextView textView;
    private ImageView imgClose, imgLoading;
    /**
     * Reset to true on every show and cleared only by the timeout path.
     */
    private boolean isUserDismiss = true;
    private Context context;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        AppMethodBeat.i(204896);
        getWindow().getDecorView().setBackground(null); //去掉window的背景图
        setContentView(R.layout.dialog_loading);
        // Only the close button or code can dismiss the dialog, because outside touches are
        // ignored.
        setCanceledOnTouchOutside(false);
        textView = findViewById(R.id.tv);
        imgClose = findViewById(R.id.img_close);
        imgLoading = findViewById(R.id.loading_view);

        ImageLoader.with(context).load(context.getDrawable(R.drawable.icon_new_loading_order)).into(imgLoading);

        /**关闭*/
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(204893);
                if (isShowing()) {
                    dismiss();
                }
                AppMethodBeat.o(204893);
            }
        });

        AppMethodBeat.o(204896);
    }

    @Override
    public void show() {
        AppMethodBeat.i(204897);
        // Reset before showing, so a timeout from an earlier show does not carry over.
        isUserDismiss = true;
        super.show();
        // Cancels any earlier timer, so calling show repeatedly leaves only one pending timeout.
        if (timer != null) {
            stopTimer();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppMethodBeat.i(204894);
                // TimerTask runs on the Timer's own thread, so it hands off to the main-looper
                // handler instead of touching views.
                handler.sendEmptyMessage(0);
                AppMethodBeat.o(204894);
            }
        }, autoDismissDelayTime);
        AppMethodBeat.o(204897);
    }

    @Override
    public void onDetachedFromWindow() {
        AppMethodBeat.i(204898);
        super.onDetachedFromWindow();
        // Stopping here means no timeout fires after the dialog is gone, whatever caused the
        // dismissal.
        stopTimer();
        if (isUserDismiss && onTimeEndListener != null) {
            onTimeEndListener.onUserDismiss();
        }
        AppMethodBeat.o(204898);
    }

    private void stopTimer() {
        AppMethodBeat.i(204899);
        // Returns early when no timer exists, so calling this more than once has no effect.
        if (timer == null) {
            AppMethodBeat.o(204899);
            return;
        }
        timer.cancel();
        timer.purge();
        timer = null;
        AppMethodBeat.o(204899);
    }

    public void setText(String text) {
        AppMethodBeat.i(204900);
        if (textView != null) {
            textView.setText(text);
        }
        AppMethodBeat.o(204900);
    }

    public void setAutoDismissDelayTime(long time) {
        autoDismissDelayTime = time;
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            AppMethodBeat.i(204892);
            super.handleMessage(msg);
            // A message that arrives after the dialog has closed is ignored. onTimeEnd runs first,
            // and isUserDismiss is cleared before dismiss so that onDetachedFromWindow skips
            // onUserDismiss.
            if (isShowing()) {
                if (onTimeEndListener != null) {
                    onTimeEndListener.onTimeEnd();
                }
                isUserDismiss = false;
                dismiss();
            }
            AppMethodBeat.o(204892);
        }
    };

    public void setOnTimeEndListener(LoadingDialog.onTimeEndListener onTimeEndListener) {
        this.onTimeEndListener = onTimeEndListener;
    }

    public interface onTimeEndListener {

        void onTimeEnd();

        void onUserDismiss();
    }
}
