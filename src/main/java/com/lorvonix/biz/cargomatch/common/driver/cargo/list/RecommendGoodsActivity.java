/*
 * Hosts a recommended-cargo list screen. The title comes from an optional intent extra. A
 * ViewGoodsFragment is added only when the container has none, and a RecommendGoodsPresenter is
 * created and set on it in every onCreate. createFragment and createPresenter are protected, so a
 * subclass can supply its own.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsContract;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;

/**
 * 推荐货源列表
 */
public class RecommendGoodsActivity extends YmmCompatActivity {

    /**
     * Passed to the fragment as its ref page name.
     */
    private static String PAGE_NAME = "recommendedcargoes";
    private static final String PARAM_TITLE = "param_title";

    private CargoCommonTitleBar titleBar;

    /**
     * With no title extra, getStringExtra returns null, and that null is what onCreate passes to
     * setTitle.
     */
    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, RecommendGoodsActivity.class);
        return intent;
    }

    public static Intent buildIntent(Context context, String title) {
        Intent intent = new Intent(context, RecommendGoodsActivity.class);
        intent.putExtra(PARAM_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_goods);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getIntent().getStringExtra(PARAM_TITLE));
        titleBar.setLeftBack(this);

        // After recreation the fragment manager may already hold the fragment, so a new one is
        // added only when none is found; the presenter is always created again.
        ViewGoodsFragment fragment = (ViewGoodsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = createFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss();
        }

        ViewGoodsContract.Presenter presenter = createPresenter(fragment);
        fragment.setPresenter(presenter);
    }

    protected ViewGoodsFragment createFragment() {
        return ViewGoodsFragment.newInstance(PAGE_NAME, null);
    }

    protected ViewGoodsContract.Presenter createPresenter(ViewGoodsContract.View view) {
        return new RecommendGoodsPresenter(view, false);
    }
}
