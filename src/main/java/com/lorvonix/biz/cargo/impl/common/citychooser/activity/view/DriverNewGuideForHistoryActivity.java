/*
 * Shows a history hint overlay that closes on a tap anywhere on its root layout, or by itself
 * three seconds after the views are set up. No extras are passed in, and paused transitions are
 * suppressed so the overlay appears and leaves without animation.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;

// 历史货源引导弹层
public class DriverNewGuideForHistoryActivity extends YmmCompatActivity {


    private RelativeLayout mRlGuide;

    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, DriverNewGuideForHistoryActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_history_guide);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        mRlGuide = findViewById(R.id.history_layout);
        // A tap closes the overlay at once, before the timer fires.
        mRlGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The timer is posted on the root layout and runs whether or not the user taps.
        mRlGuide.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 3000L);

    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onPause() {
        overridePendingTransition(0, 0);
        super.onPause();
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns it in pixels.
     */
    public int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");

        return resources.getDimensionPixelSize(resourceId);
    }


}
