/*
 * Hosts a secondary cargo-list screen. buildIntent copies a deep-link URI's query parameters into
 * Intent extras. initView reads them back into fields, sizes a status-bar spacer, configures a
 * TJMainFragment and adds it to the container. The window is set to draw under a transparent
 * status bar before the base class's onCreate runs. The raw incomingParam JSON stays on the
 * activity, where callers can fetch it once for the tab named by tabType, or freely through
 * getIncomingParam. Leaving by back or finish opens notifyClickBackUrl when one was supplied.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.JsonObject;
import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargo.impl.common.detail.base.BaseActivity;
import com.mb.framework.MBModule;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.tracker.service.pub.ICustomPVTrack;
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;
import com.lorvonix.lib.xavier.XRouter;

import java.util.HashMap;
import java.util.Map;

public class TJSecondPageActivity extends BaseActivity implements ICustomPVTrack {

    /**
     * Page alias used by the tracking calls and handed to the fragment; it is a mutable static, so
     * assigning it anywhere changes it for every instance.
     */
    public static String pageName = "trucora_listen_second_cargolist";


    public String cargoId = null;
    public String pushId = null;
    public String source = null;
    public String sourcePage = null;
    public String cargoSortFlag = null;
    public String tabType = null;
    public int innerIndex = -1;
    public String backToUrl = "";
    /**
     * Copy of tabType taken before tabType can be cleared; getIncomingParamByTab nulls it on the
     * first match so the JSON is handed out for that tab only once.
     */
    private String incomingTargetTab = null;
    private String incomingParam = null;

    TJMainFragment intelligenceFragment;

    public TJSecondPageActivity() {
    }


    /**
     * A missing query key becomes a null extra, and innerIndex stays a string until initView
     * parses it. For showSwitchGuide, Uri.getBooleanQueryParameter gives false when the key is
     * absent or its value is "false" or "0" in any case, and true for any other present value.
     */
    public static Intent buildIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, TJSecondPageActivity.class);
        intent.putExtra("id", uri.getQueryParameter(("id")));
        intent.putExtra("pushId", uri.getQueryParameter(("pushId")));
        intent.putExtra("source", uri.getQueryParameter(("source")));
        intent.putExtra("cargoSortFlag", uri.getQueryParameter(("cargoSortFlag")));
        intent.putExtra("tabType", uri.getQueryParameter(("tabType")));
        intent.putExtra("sourceName", uri.getQueryParameter(("sourceName")));
        intent.putExtra("innerIndex", uri.getQueryParameter(("innerIndex")));


        intent.putExtra("notifyClickBackUrl", uri.getQueryParameter(("notifyClickBackUrl")));
        intent.putExtra("showSwitchGuide", uri.getBooleanQueryParameter("showSwitchGuide", false));
        intent.putExtra("incomingParam", uri.getQueryParameter(("incomingParam")));
        return intent;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_intelligence;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the window flags are already set when the base class does
        // its own setup.
        fullScreen(this);
        super.onCreate(savedInstanceState);
    	Bundle extras = getIntent().getExtras();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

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
    public void initView(View rootView) {
        super.initView(rootView);
        cargoId = getIntent().getStringExtra(("id"));
        pushId = getIntent().getStringExtra(("pushId"));
        sourcePage = getIntent().getStringExtra(("sourceName"));
        String innerIndexStr = getIntent().getStringExtra(("innerIndex"));
        source = getIntent().getStringExtra(("source"));
        cargoSortFlag = getIntent().getStringExtra("cargoSortFlag");
        tabType = getIntent().getStringExtra("tabType");
        backToUrl = getIntent().getStringExtra(("notifyClickBackUrl"));
        incomingParam = getIntent().getStringExtra(("incomingParam"));
        // Must be copied here, before the cargoSortFlag block below can set tabType to null;
        // otherwise getIncomingParamByTab could never match the incoming tab.
        incomingTargetTab = tabType;

        // An absent extra passes null, which parseInt rejects with NumberFormatException, so a
        // missing innerIndex ends at -1 just as "abc" does.
        try {
            innerIndex = Integer.parseInt(innerIndexStr);
        } catch (Exception e) {
            e.printStackTrace();
            innerIndex = -1;
        }



        View linView = findViewById(R.id.view_lin);
        // fullScreen lets the layout extend behind the status bar, so this spacer view takes the
        // bar's height; when the system dimen is not found the height is 0 and the XML height
        // stays.
        int statusBarHeight = getStatusBarHeight();
        if (statusBarHeight > 0) {
            linView.getLayoutParams().height = statusBarHeight;
        }

        intelligenceFragment = new TJMainFragment();
        intelligenceFragment.pageName = pageName;

        //如果有，立刻消耗掉，优先级比 tabType 高
        if(cargoSortFlag !=null && tabType != null){
            // Runs only when both values are present. For example, cargoSortFlag "1" with tabType
            // "2" sets the fragment's tabType to 2 and clears both fields, so the args below get
            // no defaultSelectedTabType. A non-numeric tabType becomes -1.
            intelligenceFragment.cargoSortFlag = cargoSortFlag;
            try {
                intelligenceFragment.tabType = Integer.parseInt(tabType);
            } catch (Exception e) {
                intelligenceFragment.tabType = -1;
            }
            cargoSortFlag = null;
            tabType = null;

        }

        Bundle args = new Bundle();
        args.putBoolean("showSwitchGuide", getIntent().getBooleanExtra("showSwitchGuide", false));
        // tabType is still non-null here only when cargoSortFlag was absent; a non-numeric value
        // such as "x" is swallowed by the empty catch and stored as -1.
        if (tabType != null) {
            int defaultSelectedTabType = -1;
            try {
                defaultSelectedTabType = Integer.parseInt(tabType);
            } catch (Exception e) {
            }
            args.putInt("defaultSelectedTabType", defaultSelectedTabType);
        }
        intelligenceFragment.setArguments(args);
        // commit() only schedules the transaction, so the fragment is not yet attached when
        // initView returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, intelligenceFragment).commit();

        // One exposure event per initView call, tagged with the raw source value, which may be
        // null.
        CMModuleHelper.getTracker()
                .exposure(pageName, "source_page")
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
        // getIdentifier returns 0 when the platform has no status_bar_height dimen, which leaves
        // the result at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void fullScreen(Activity activity) {
        // From API 21 the layout extends behind a transparent status bar; on API 19 and 20 the
        // translucent-status flag is used instead; below 19 the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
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
        super.finish();
        // This runs on every finish, not only on back presses; the route starts after
        // super.finish(), and a null or empty URL just closes the screen.
        if (!TextUtils.isEmpty(backToUrl)) {
            XRouter.resolve(this, backToUrl).start(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Skips the superclass back handling, so a back press always goes through the backToUrl
        // routing in finish.
        finish();
    }

    @Override
    public String getPageAlias() {
        return pageName;
    }

    @Override
    public TrackerModuleInfo getModuleInfo() {
        return MBModule.of(CMModuleHelper.getModuleName()).tracker().getModuleInfo();
    }


    @Override
    public Map<String, ?> getTrackValues() {
        HashMap<String, String> trackValues = new HashMap<>();
        // HashMap accepts a null value, so this key is present even when no source arrived.
        trackValues.put("second_cargolist_source", source);
        return trackValues;
    }

    @Override
    public Map<String, ?> getMetricTags() {
        return null;
    }

    /**
     * （一次性调用）根据tab类型获取原始的入参数据。
     * 注意：同一个tab只能调用一次，
     */
    public JsonObject getIncomingParamByTab(String tab) {
        // TextUtils.equals treats two nulls as equal, so a null tab also matches once the field
        // has been cleared, or when no tabType arrived at all.
        if (!TextUtils.isEmpty(incomingParam) && TextUtils.equals(tab, incomingTargetTab)) {
            incomingTargetTab = null;
            return JsonUtil.fromJson(incomingParam, JsonObject.class);
        }
        return null;
    }

    public JsonObject getIncomingParam() {
        // This does not touch incomingTargetTab, so it can be called any number of times, and it
        // parses incomingParam again on each call.
        if (TextUtils.isEmpty(incomingParam)) {
            return null;
        } else {
            return JsonUtil.fromJson(incomingParam, JsonObject.class);
        }
    }
}
