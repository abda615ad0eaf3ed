/*
 * Lists cargoes on recommended routes, driven by the extras that buildIntent puts on the intent:
 * the title, session id, filter flag, truck length and route list. It hosts a ViewGoodsFragment
 * and binds a RecommendLinePresenter to it. When the filter is on, a FlowLayout of routes sits
 * above the list. Each change to the checked routes is converted into request entities and handed
 * to the presenter, which reloads.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.CargolistRecommendLineBean;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.flow.FlowLayout;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsContract;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.model.RecommendPathRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.ArrayList;
import java.util.List;

public class RecommendLineActivity extends YmmCompatActivity {

    /**
     * Used both as the fragment's page name and as the logged page.
     */
    public static String PAGE_NAME = "recpathlist";

    private CargoCommonTitleBar titleBar;
    private FlowLayout mFlowLayout;
    private FrameLayout mFragmentContainer;
    private RecommendLinePresenter mPresenter;
    /**
     * The request-side copy of the routes. It is filled in onCreate before initFragment, and the
     * presenter holds this same list object.
     */
    private ArrayList<RecommendPathRequest.PathEntity> pathList = new ArrayList<>();

    private static final String PARAM_TITLE = "param_title";
    private static final String PARAM_USER_TRUCK_LENGTH = "param_user_truck_length";
    private static final String PARAM_PATH_LIST = "param_path_list";
    private static final String PARAM_IS_SHOW_FILTER = "param_isShowFilter";
    private static final String PARAM_SESSION_ID = "param_sessionId";

    /**
     * The route list travels as a Serializable extra, and onCreate casts it back to this same
     * ArrayList type.
     */
    public static Intent buildIntent(Context aContext, String pageTitle, String aSessionId, boolean isShowFilter, double userTruckLength, ArrayList<CargolistRecommendLineBean.PathEntity> pathList) {

        Intent tIntent = new Intent(aContext, RecommendLineActivity.class);
        tIntent.putExtra(PARAM_TITLE, pageTitle);
        tIntent.putExtra(PARAM_SESSION_ID, aSessionId);
        tIntent.putExtra(PARAM_IS_SHOW_FILTER, isShowFilter);
        tIntent.putExtra(PARAM_USER_TRUCK_LENGTH, userTruckLength);
        tIntent.putExtra(PARAM_PATH_LIST, pathList);
        return tIntent;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_line);

        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getIntent().getStringExtra(PARAM_TITLE));
        titleBar.setLeftBack(this);

        mFlowLayout = findViewById(R.id.flow);
        mFragmentContainer = findViewById(R.id.fragment_container);

        // The extra must be present, because convert at the end of onCreate iterates over it.
        ArrayList<CargolistRecommendLineBean.PathEntity> sourcePathList = (ArrayList<CargolistRecommendLineBean.PathEntity>) getIntent().getSerializableExtra(PARAM_PATH_LIST);

        // Runs on every onCreate, so a recreated activity logs the page view again.
        reportPv();

        // A missing flag counts as false, which hides the route filter.
        if (!getIntent().getBooleanExtra(PARAM_IS_SHOW_FILTER, false)) {
            mFlowLayout.setVisibility(View.GONE);
        } else {
            titleBar.hideBottomDividerLine();
            mFlowLayout.setData(sourcePathList);
            mFlowLayout.setCheckedChangedListener(new FlowLayout.onCheckedChangedListener() {

                @Override
                public void onChecked(List<CargolistRecommendLineBean.PathEntity> aList) {
                    // Unchecking every route re-selects them all, so the list is never queried
                    // with no routes.
                    if (CollectionUtil.isEmpty(aList)) {
                        mFlowLayout.checkAll();
                    } else {
                        // Uses mPresenter, which initFragment assigns later in onCreate.
                        mPresenter.setData(convert(aList));
                    }
                }
            });
        }
        // Push the list below the filter once its height is known
        mFlowLayout.post(new Runnable() {
            @Override
            public void run() {
                // The check is repeated inside the post, and the cast needs the container's parent
                // to be a RelativeLayout.
                if (getIntent().getBooleanExtra(PARAM_IS_SHOW_FILTER, false)) {
                    ((RelativeLayout.LayoutParams) mFragmentContainer.getLayoutParams()).setMargins(0, mFlowLayout.getMeasuredHeight(), 0, 0);
                }
            }
        });

        // This has to run before initFragment, because createPresenter passes this list to the
        // presenter.
        pathList.addAll(convert(sourcePathList));
        initFragment();
    }

    private void initFragment() {
        // After recreation the fragment manager restores the fragment, so it is reused rather than
        // added twice; a new presenter is bound in either case.
        ViewGoodsFragment fragment = (ViewGoodsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);

        if (fragment == null) {
            fragment = createFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss();
        }

        // The assignment inside the call is what sets mPresenter for the filter listener.
        fragment.setPresenter(mPresenter = createPresenter(fragment));
    }

    protected ViewGoodsFragment createFragment() {
        return ViewGoodsFragment.newInstance(PAGE_NAME, null);
    }

    protected RecommendLinePresenter createPresenter(ViewGoodsContract.View aFragment) {
        RecommendLinePresenter tPresenter = new RecommendLinePresenter(aFragment, false);
        // The truck length falls back to 0 when the extra is missing.
        tPresenter.setData(getIntent().getStringExtra(PARAM_SESSION_ID),
                getIntent().getDoubleExtra(PARAM_USER_TRUCK_LENGTH, 0),
                pathList);
        return tPresenter;
    }

    private void reportPv() {
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .param("parentSessionId", getIntent().getStringExtra(PARAM_SESSION_ID))
                .elementPageView()
                .view()
                .enqueue();
    }

    /**
     * Copies the four city ids of each entity and keeps the order; an empty input gives an empty
     * list.
     */
    public List<RecommendPathRequest.PathEntity> convert(List<CargolistRecommendLineBean.PathEntity> list) {
        List<RecommendPathRequest.PathEntity> data = new ArrayList<>();
        for (CargolistRecommendLineBean.PathEntity entity : list) {
            data.add(new RecommendPathRequest.PathEntity(entity.startCityId, entity.endCityId, entity.sourceStartCityId, entity.sourceEndCityId));
        }
        return data;
    }
}
