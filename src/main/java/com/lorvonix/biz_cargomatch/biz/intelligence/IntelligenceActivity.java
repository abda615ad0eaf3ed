/*
 * Shows a full-screen page that hosts an IntelligenceCargoFragment. buildIntent copies a deep
 * link's query parameters into intent extras. initView reads them back into public fields, sizes a
 * status-bar spacer, adds the fragment and reports an exposure event. A public static flag is true
 * only between onResume and onPause. When backtype was "1", finish also routes to the intelligence
 * main page.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mb.framework.MBModule;
import com.lorvonix.biz.cargo.impl.common.detail.base.BaseActivity;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.lib.tracker.service.pub.IPVTrack;
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;
import com.lorvonix.lib.xavier.XRouter;

public class IntelligenceActivity extends BaseActivity implements IPVTrack {
    public static boolean IntelligenceActivityShow = false;
    public static String pageName = "trucora_listen_second_cargolist";
    public String cargoId = null;
    public String pushId = null;
    public String source = null;
    public String sourcePage = null;
    public int innerIndex = -1;
    IntelligenceCargoFragment intelligenceFragment;
    public boolean shouldReturnToMainPage = false;

    /**
     * Every parameter is stored as a String extra, including innerIndex, which initView parses
     * later. A parameter absent from the URI is stored as a null extra.
     */
    public static Intent buildIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, IntelligenceActivity.class);
        intent.putExtra("id", uri.getQueryParameter("id"));
        intent.putExtra("pushId", uri.getQueryParameter("pushId"));
        intent.putExtra("source", uri.getQueryParameter("source"));
        intent.putExtra("sourceName", uri.getQueryParameter("sourceName"));
        intent.putExtra("innerIndex", uri.getQueryParameter("innerIndex"));
        intent.putExtra("backtype", uri.getQueryParameter("backtype"));
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_intelligence;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window's system UI and status bar flags are set before super.onCreate runs.
        fullScreen(this);
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset in onPause, so it reads true only while this page is resumed.
        IntelligenceActivityShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        IntelligenceActivityShow = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        cargoId = getIntent().getStringExtra("id");
        pushId = getIntent().getStringExtra("pushId");
        sourcePage = getIntent().getStringExtra("sourceName");
        String innerIndexs = getIntent().getStringExtra("innerIndex");
        source = getIntent().getStringExtra("source");
        // Only the exact string "1" enables the return; an absent, null or "0" backtype leaves it
        // false.
        shouldReturnToMainPage = "1".equals(getIntent().getStringExtra("backtype"));
        try {
            // A missing value gives parseInt(null), which throws NumberFormatException. This lands
            // in the catch, so "3" yields 3 while "abc" or an absent value yields -1.
            innerIndex = Integer.parseInt(innerIndexs);
        } catch (Exception e) {
            e.printStackTrace();
            innerIndex = -1;
        }

        View view_lin = (View) findViewById(R.id.view_lin);

        // Size the placeholder view to the status bar so content starts below it
        int statusBarHeight = getStatusBarHeight();
        // If the framework dimension cannot be found, the height is 0 and the spacer keeps its
        // layout-defined height.
        if (statusBarHeight > 0) {
            ViewGroup.LayoutParams layoutParams = view_lin.getLayoutParams();
            layoutParams.height = statusBarHeight;
        }

        intelligenceFragment = new IntelligenceCargoFragment();
        // The fragment gets the same page name used for tracking before it is attached.
        intelligenceFragment.pageName = pageName;
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, intelligenceFragment).commit();
        // The source type comes straight from the intent and can be null when the link had no
        // source parameter.
        CMModuleHelper.getTracker().exposure(pageName, "source_page")
                .param("source_type", source)
                .region("navigation")
                .track();
    }

    @Override
    public void initData() {
        super.initData();
    }

    public int getStatusBarHeight() {
        int result = 0;
        // The dimension is looked up by name in the platform's "android" package. getIdentifier
        // returns 0 when no such resource exists, which skips the lookup and returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void fullScreen(Activity activity) {
        // On API 21 and above, content is laid out behind a transparent status bar. On API 19–20
        // the translucent-status flag is used instead. Below API 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }


    @Override
    public void finish() {
        // The route starts after super.finish, so the main page opens while this activity is
        // closing.
        super.finish();
        if (shouldReturnToMainPage) {
            // Go back to the intelligence main page
            XRouter.resolve(this, "ymm://cargomatch/intelligence").start(this);
        }
    }

    @Override
    public String getPageAlias() {
        // This is the same page name given to the fragment and used in the exposure event.
        return IntelligenceActivity.pageName;
    }

    @Override
    public TrackerModuleInfo getModuleInfo() {
        // Module info comes from the tracker of the module registered under CMModuleHelper's
        // module name.
        return MBModule.of(CMModuleHelper.getModuleName()).tracker().getModuleInfo();
    }
}
