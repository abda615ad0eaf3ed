/*
 * Hosts a push-recommendation cargo list screen. The title and hint text come from the config
 * center, with built-in defaults. The query type, tag, routes and ext come from the intent, in the
 * form written by buildIntent. After logging a page view, the activity attaches a
 * PushRecommendFragment and wires it to a PushRecommendPresenter. The routes travel as one string
 * that is split on '|' when the presenter is created.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsContract;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 推单列表
 */
public class PushRecommendActivity extends YmmCompatActivity {

    private static final String PARAM_TYPE = "param_type";
    private static final String PARAM_TAG = "param_tag";
    private static final String PARAM_EXT = "param_ext";
    private static final String PARAM_ROUTES = "param_routes";
    /**
     * Used both as the page name in the page-view log and as the fragment's ref page name
     * argument.
     */
    public static String PAGE_NAME = "pushreclist";

    private CargoCommonTitleBar titleBar;
    private TextView tvHint;

    private PushRecommendPresenter mPresenter;
    private String type;
    private String tag;
    private String routes;
    private String ext;

    /**
     * Stores the four values as string extras under the PARAM_ keys that onCreate reads back.
     */
    public static Intent buildIntent(Context context, String type, String tag, String routes, String ext) {
        Intent intent = new Intent(context, PushRecommendActivity.class);
        intent.putExtra(PARAM_TYPE, type);
        intent.putExtra(PARAM_TAG, tag);
        intent.putExtra(PARAM_ROUTES, routes);
        intent.putExtra(PARAM_EXT, ext);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_recommend);

        titleBar = findViewById(R.id.title_bar);
        ConfigCenterService service = ApiManager.getImpl(ConfigCenterService.class);
        String title = service.getConfig("cargo", "pushRecommendTitle", "推荐货源");
        titleBar.setTitle(title);
        titleBar.setLeftBack(this);

        tvHint = findViewById(R.id.tv_hint);
        String subTitle = service.getConfig("cargo", "pushRecommendSubtitle", "智能推荐货源");
        tvHint.setText(subTitle);

        type = getIntent().getStringExtra(PARAM_TYPE);
        tag = getIntent().getStringExtra(PARAM_TAG);
        routes = getIntent().getStringExtra(PARAM_ROUTES);
        ext = getIntent().getStringExtra(PARAM_EXT);
        // Runs after the extras are read, because the page-view log includes type, tag and routes.
        reportPv();
        initFragment();
    }

    private void initFragment() {
        // After recreation the fragment manager may already hold the fragment, so a new one is
        // added only when none is found. Either way, a fresh presenter is created and set on it in
        // every onCreate.
        PushRecommendFragment fragment = (PushRecommendFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = createFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss();
        }
        mPresenter = createPresenter(fragment);
        fragment.setPresenter(mPresenter);
    }

    protected PushRecommendFragment createFragment() {
        return PushRecommendFragment.newInstance(PAGE_NAME, null);
    }

    protected PushRecommendPresenter createPresenter(ViewGoodsContract.View view) {
        PushRecommendPresenter presenter = new PushRecommendPresenter(view, false);
        // Requires a non-null routes extra. Example: "A|B" gives [A, B], and "A" gives [A].
        // String.split drops trailing empty strings, so "A|" also gives [A].
        String[] routeArray = routes.split("\\|");
        List<String> routeList = new ArrayList<>();
        for (String r : routeArray) {
            routeList.add(r);
        }
        presenter.setData(type, tag, routeList, ext);
        return presenter;
    }

    private void reportPv() {
        // The refer value is read from the "refer" extra, which buildIntent does not set.
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .param("queryType", type)
                .param("queryTag", tag)
                .param("routes", routes)
                .refer(getIntent().getStringExtra("refer"))
                .elementPageView()
                .view()
                .enqueue();
    }
}
