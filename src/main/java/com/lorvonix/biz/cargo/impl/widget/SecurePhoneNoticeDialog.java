/*
 * Shows a dialog with a tappable image, a tip text and a fixed audio icon, and keeps the close
 * icon hidden behind a countdown. The constructor inflates the layout, binds the views, loads the
 * images and starts a Handler tick loop. Each second the loop writes the remaining count into
 * countDownTv; at zero it shows closeIv and hides the counter. Touching outside does not cancel
 * the dialog. Tapping the image opens jumpUrl through XRouter when one is given, then dismisses.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.xavier.XRouter;

public class SecurePhoneNoticeDialog extends Dialog {

    private ImageView securePhoneIv;
    private ImageView closeIv;
    private ImageView playAudioIv;
    private TextView secureInfoTips;
    private TextView countDownTv;


    /**
     * Counts down toward zero. A negative start skips the zero check and keeps counting down,
     * leaving the close icon hidden.
     */
    private int waitToShowCloseViewSeconds;
    private Handler tickHandler;
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (waitToShowCloseViewSeconds == 0) {
                closeIv.setVisibility(View.VISIBLE);
                countDownTv.setVisibility(View.GONE);
                return;
            }
            // The count is shown before it is decremented, so a start of 3 shows 3, 2 and 1, and
            // the next tick reveals the close icon.
            countDownTv.setText(getContext().getString(R.string.mht_wait_seconds, waitToShowCloseViewSeconds));
            tickHandler.postDelayed(tickRunnable, 1000);
            waitToShowCloseViewSeconds--;
        }
    };

    public SecurePhoneNoticeDialog(Context context, String imageUrl, String alertMsg,int waitToShowCloseViewSeconds) {
         // Without a jump URL, tapping the image only dismisses the dialog.
         this(context,imageUrl,null,alertMsg,waitToShowCloseViewSeconds);
    }

    public SecurePhoneNoticeDialog(Context context, String imageUrl, String jumpUrl,String alertMsg,int waitToShowCloseViewSeconds) {
        super(context, R.style.transparentDialog);
        this.waitToShowCloseViewSeconds = waitToShowCloseViewSeconds;
        setContentView(R.layout.mht_secure_phone_dialog_layout);
        setCanceledOnTouchOutside(false);
        initViews(imageUrl,alertMsg,jumpUrl);
        initListeners();
    }

    private void initViews(String imageUrl,String tipText,final String jumpUrl) {
        securePhoneIv = findViewById(R.id.iv_secure_phone);
        closeIv = findViewById(R.id.iv_secure_phone_close);
        countDownTv = findViewById(R.id.tv_count_down);
        playAudioIv = findViewById(R.id.iv_play_audio);
        secureInfoTips = findViewById(R.id.tv_secure_info_tips);
        secureInfoTips.setText(tipText);

        securePhoneIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpUrl(jumpUrl);
                dismiss();
            }
        });
        ImageLoader.with(getContext()).load(imageUrl).into(securePhoneIv);
        ImageLoader.with(getContext()).load("https://image.cargo.example/boss/2019/0709/1562653159").into(playAudioIv);
        // The start count also serves as the first delay in milliseconds, so the first tick runs
        // almost at once.
        run(waitToShowCloseViewSeconds);
    }

    private void jumpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = XRouter.resolve(getContext(), url).route();
        getContext().startActivity(intent);
    }

    /**
     * Starts the loop only once, guarded by tickHandler.
     */
    private synchronized void run(long delayMillis) {
        if (tickHandler == null) {
            tickHandler = new Handler();
            tickHandler.postDelayed(tickRunnable, delayMillis);
        }
    }

    private void initListeners() {
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
