/*
 * Card-style variant of the add or edit line screen. The static builders pack extras that
 * handleIntent reads back in onCreate. initView then picks a title and an
 * AddSubscribeCardStyleFragment and swaps the fragment into content_layout. Three inputs steer
 * these choices: the editing flag, the scene number and the refer page, and the refer page can
 * also disable back navigation entirely. A positive scene replaces the fragment chosen for edit or
 * add, and scene 1 also replaces the title.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeAddOptimizeConfig;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.report.ReferTool;

/**
 * 添加干线
 */
public class AddSubscribeCardStyleActivity extends YmmCompatActivity {

    public static final String RN_REFRE_PAGE = "rn_address";

    public static final String REFER_FORCE_SUBSCRIBE = "main_alert_subscribe";
    public static final String REFER_SUBSCRIBE_HALL = "subscribe_hall";

    public static final String PAGE_NAME = "add_subscribe";

    private CargoCommonTitleBar title;
    private AddSubscribeCardStyleFragment fragment;
    private boolean isBackEnabled = true;//返回按钮是否可用

    private SubscribeLine mSubscribeLine;
    private boolean isEdit;
    private boolean backFirstPage;
    private int scene;//1 切换线路
    private String referPageName = "";

    /**
     * 获取referpage名称
     */
    public String getReferPageName() {
        return referPageName;
    }

    private void handleIntent() {
        Intent intent = getIntent();
        this.isEdit = intent.getBooleanExtra("extra_is_editing", false);
        this.mSubscribeLine = intent.getParcelableExtra("extra_subscribe_line");
        this.backFirstPage = intent.getBooleanExtra("extra_back_firstpage", false);
        // Defaults to 0 when the extra is absent, which leaves the edit or add choices in initView
        // untouched; none of the builders here set it.
        this.scene = intent.getIntExtra("extra_scene", 0);

        referPageName = ReferTool.getPage(intent);
        // With no refer page the early return keeps back enabled, and referPageName becomes null
        // rather than the empty initial value.
        if (referPageName == null) {
            return;
        }
        //强制订阅来源时不允许返回
        isBackEnabled = !referPageName.equals(REFER_FORCE_SUBSCRIBE);
    }


    /**
     * Plain launch with no refer page and no extras, so back stays enabled and the add fragment
     * receives showGuide false.
     */
    static public Intent buildIntent(Context context) {
        return new Intent(context, AddSubscribeCardStyleActivity.class);
    }

    static public Intent buildIntent(Context context, String page) {
        Intent intent = new Intent(context, AddSubscribeCardStyleActivity.class);
        ReferTool.referPage(intent, page);
        return intent;
    }

    /**
     * showGuide is read again only on the add path in initView; in edit mode or with a positive
     * scene it has no effect.
     */
    static public Intent buildIntent(Context context, String page, boolean showGuide) {
        Intent intent = new Intent(context, AddSubscribeCardStyleActivity.class);
        intent.putExtra("extra_show_guide", showGuide);
        ReferTool.referPage(intent, page);
        return intent;
    }

    /**
     * 干线 RN 本地编辑地址跳转
     */
    public static Intent buildRNEditIntent(Context context, SubscribeLine subscribeLine, String referPage) {
        Intent intent = new Intent(context, AddSubscribeCardStyleActivity.class);
        intent.putExtra("extra_is_editing", true);
        intent.putExtra("extra_subscribe_line", subscribeLine);
        ReferTool.referPage(intent, referPage);
        return intent;
    }

    /**
     * 编辑干线跳转
     *
     * @param subscribeLine    干线
     * @param isBackFirstPage: 是否返回第一页
     */
    public static Intent buildEditIntent(Context context, SubscribeLine subscribeLine, boolean isBackFirstPage) {
        Intent intent = new Intent(context, AddSubscribeCardStyleActivity.class);
        intent.putExtra("extra_is_editing", true);
        intent.putExtra("extra_subscribe_line", subscribeLine);
        intent.putExtra("extra_back_firstpage", isBackFirstPage);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_activity_add_subscribe_card_style);

        handleIntent();
        initView();
    }

    private void initView() {
        title = findViewById(R.id.title);
        if (isEdit) {
            title.setTitle(getString(R.string.edit_subscribe_title));
        } else if (!TextUtils.isEmpty(SubscribeAddOptimizeConfig.getConfig().getAddLinePageTitle())) {
            title.setTitle(SubscribeAddOptimizeConfig.getConfig().getAddLinePageTitle());
        } else {
            title.setTitle(getString(R.string.add_subscribe_card_style));
        }

        // Placed after the edit and add branch so that scene 1 overrides whichever title was set
        // there.
        if (scene == 1) {
            // 显示 切换线路 标题
            title.setTitle(getString(R.string.add_subscribe_other_line));
        }
        //处理是否显示返回按钮
        title.setLeftVisible(isBackEnabled);
        title.setLeftBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (isEdit) {
            fragment = AddSubscribeCardStyleFragment.newInstance(mSubscribeLine, backFirstPage);
        } else {
            fragment = AddSubscribeCardStyleFragment.newInstance(getIntent().getBooleanExtra("extra_show_guide", false));
        }
        // Runs after the edit or add choice, so for any positive scene the line, the
        // back-first-page flag and the guide flag are discarded in favour of the scene factory.
        if (scene > 0) {
            fragment = AddSubscribeCardStyleFragment.newInstanceByScene(scene);
        }

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_layout, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Presses from both the title arrow and the system back key end here; while back is
        // disabled they do nothing.
        if (isBackEnabled) {
            super.onBackPressed();
        }
    }
}
