/*
 * Hosts the screen for adding or editing a subscribed line. onCreate reads the launch Intent, then
 * builds the title bar and an AddSubscribeFragment and places the fragment in content_layout. The
 * editing flag decides both the title text and which fragment factory is used. The refer page
 * decides whether leaving is allowed, and onBackPressed ignores the press when it is not, which
 * blocks the title-bar arrow and the system back key together.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.report.ReferTool;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

/**
 * 添加干线
 */
public class AddSubscribeActivity extends YmmCompatActivity {

    public static final String RN_REFRE_PAGE = "rn_address";

    public static final String REFER_FORCE_SUBSCRIBE = "main_alert_subscribe";
    public static final String REFER_SUBSCRIBE_HALL = "subscribe_hall";

    public static final String PAGE_NAME = "add_subscribe";

    private CargoCommonTitleBar title;
    private AddSubscribeFragment fragment;
    private boolean isBackEnabled = true;//返回按钮是否可用

    private SubscribeLine mSubscribeLine;
    private boolean isEdit;
    private boolean backFirstPage;
    private String referPageName = "";

    /**
     * 获取referpage名称
     */
    public String getReferPageName() {
        return referPageName;
    }

    /**
     * Must run before initView, which reads isEdit, mSubscribeLine, backFirstPage and
     * isBackEnabled as set here.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        this.isEdit = intent.getBooleanExtra("extra_is_editing", false);
        this.mSubscribeLine = intent.getParcelableExtra("extra_subscribe_line");
        this.backFirstPage = intent.getBooleanExtra("extra_back_firstpage", false);

        referPageName = ReferTool.getPage(intent);
        // With no refer page this early return keeps isBackEnabled at its default true, and
        // referPageName is left null rather than the empty initial value.
        if (referPageName == null) {
            return;
        }
        //强制订阅来源时不允许返回
        isBackEnabled = !referPageName.equals(REFER_FORCE_SUBSCRIBE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_activity_add_subscribe);

        handleIntent();
        initView();
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("old_add_subscribe");
    }

    private void initView() {
        title = findViewById(R.id.title);
        if (isEdit) {
            title.setTitle(getString(R.string.edit_subscribe_title));
        } else {
            title.setTitle(getString(R.string.add_subscribe));
        }
        //处理是否显示返回按钮
        title.setLeftVisible(isBackEnabled);
        title.setLeftBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // mSubscribeLine and backFirstPage reach the fragment only in edit mode; a new
        // subscription starts from the no-argument factory.
        if (isEdit) {
            fragment = AddSubscribeFragment.newInstance(mSubscribeLine, backFirstPage);
        } else {
            fragment = AddSubscribeFragment.newInstance();
        }

        // commitAllowingStateLoss lets the replace go through even when the activity state was
        // already saved, instead of throwing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_layout, fragment)
                .commitAllowingStateLoss();

        YmmLogger.commonLog().page("add_sub_ltlgoods")
                .elementPageView()
                .view()
                .enqueue();
    }

    @Override
    public void onBackPressed() {
        // When back is disabled the press is dropped, so the activity stays open and the
        // stay-duration log is not sent.
        if (isBackEnabled) {
            super.onBackPressed();
            YmmLogger.commonLog().page("add_sub_ltlgoods")
                    .elementId("pageview_stay_duration")
                    .view()
                    .enqueue();
        }
    }
}
