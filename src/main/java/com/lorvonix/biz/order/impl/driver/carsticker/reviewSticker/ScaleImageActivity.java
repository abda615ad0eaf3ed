/*
 * Full-screen zoomable viewer for one image URL passed through lunch. The page closes itself when
 * the URL is missing or when the user makes a short tap. Each touch first goes to the
 * ScaleImageView's own handler so zoom and pan keep working. The down and up events of a gesture
 * share the lastDown fields, and their comparison decides whether it was a tap.
 */
package com.lorvonix.biz.order.impl.driver.carsticker.reviewSticker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.fentadex.ymm.widget.ScaleImageView;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.mvp.AbsMvpBaseActivity;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.lib.loader.ImageLoader;

public class ScaleImageActivity extends AbsMvpBaseActivity {
    private static final String KEY_URL = "image_url";
    private ScaleImageView mScaleImageView;
    private String mImageUrl;
    private float lastDownX;
    private float lastDownY;
    private long lastDownTime;
    /**
     * Milliseconds, compared against the gap between System.currentTimeMillis readings at down and
     * up.
     */
    private static final int CLICK_INTERVAL = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The transparent theme must be set before super.onCreate creates the window.
        StyleUtil.setLightThemeTransparent(this);
        super.onCreate(savedInstanceState);
        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_scale_imageview;
    }

    public static void lunch(Activity activity, String url) {
        Intent intent = new Intent(activity, ScaleImageActivity.class);
        intent.putExtra(KEY_URL, url);
        activity.startActivity(intent);
    }

    @Override
    public void initData(Intent intent) {
        // Missing extras or an empty URL finishes the page, since there is nothing to show.
        if (intent != null && intent.getExtras() != null) {
            mImageUrl = intent.getExtras().getString(KEY_URL);
            if (TextUtils.isEmpty(mImageUrl)) {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void initView() {
        mScaleImageView = findViewById(R.id.iv_scaleImage);
    }

    @Override
    public void initViewData() {
        ImageLoader.with(this).load(mImageUrl).into(mScaleImageView);

        mScaleImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The view field is nulled in onDestroy, so any late event is consumed and
                // ignored.
                if (mScaleImageView == null) {
                    return true;
                }
                // The event is forwarded before the tap check, so a pinch or drag still zooms and
                // pans the image.
                mScaleImageView.onTouch(v, event);
                // a short tap with little movement closes the page
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastDownX = event.getRawX();
                        lastDownY = event.getRawY();
                        lastDownTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        long curTime = System.currentTimeMillis();
                        float upX = event.getRawX();
                        float upY = event.getRawY();
                        float deltaX = Math.abs(upX - lastDownX);
                        float deltaY = Math.abs(upY - lastDownY);
                        long deltaTime = curTime - lastDownTime;
                        // Example: down at (100, 200) and up at (108, 205) after 150 ms gives
                        // deltas 8 and 5 px within 10, and 150 ms is within 200, so the page
                        // closes. Moving 11 px or holding 250 ms keeps it open.
                        if (deltaX <= 10 && deltaY <= 10 && deltaTime <= CLICK_INTERVAL) {
                            finish();

                        }
                        break;
                    default:
                }
                // Returning true consumes every event, which keeps the rest of the gesture coming
                // to this listener.
                return true;

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The drawable is cleared before the field is nulled, so the view releases the loaded
        // image.
        mScaleImageView.setImageDrawable(null);
        mScaleImageView = null;
    }

    @Override
    public void initListener() {
    }

}
