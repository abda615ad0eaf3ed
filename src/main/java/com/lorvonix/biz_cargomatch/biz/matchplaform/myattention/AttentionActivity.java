/*
 * Hosts two tabs in a pager whose swiping is disabled, so only the title bar tabs switch pages.
 * The starting tab comes from the intent extra set by buildIntent. initData reads it before the
 * views are built, and it is then applied to both the pager and the title bar. The first tab's
 * label can show a count, updated from EventBus AttentionRequest events while the activity is
 * registered, between initEvents and onDestroy. The first page is built by a Flutter container
 * service when it yields a fragment, and otherwise by a native fragment.
 */
package com.lorvonix.biz_cargomatch.biz.matchplaform.myattention;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fentadex.ymm.widget.ControllableViewPager;
import com.lorvonix.biz.cargo.impl.bridge.CMModuleBridge;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBtn;
import com.lorvonix.biz.cargomatch.common.base.BaseCargoMatchActivity;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.flutter.service.FlutterContainerService;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.tracker.service.pub.IContainer;
import com.lorvonix.lib.xavier.XRouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionActivity extends BaseCargoMatchActivity implements IContainer {

    private static final String TAB = "tab";
    private static final int FRAGMENT_POSITION_ATTENTION_CONSIGNOR = 0;
    private static final int FRAGMENT_POSITION_ATTENTION_CARGO = 1;
    /**
     * Number of tabs; it is also the pager's offscreen limit and the adapter's page count.
     */
    private static final int FRAGMENT_POSITION_MAX = 2;

    private CargoCommonTitleBar mTitleBar;
    private int mTabCount = FRAGMENT_POSITION_MAX;
    private ControllableViewPager mViewPager;
    private AttentionFragmentPagerAdapter mPagerAdapter;
    private int mCurTabPosition = FRAGMENT_POSITION_ATTENTION_CONSIGNOR;
    /**
     * Last count applied to the first tab's label by updateAttentionConsignorCount.
     */
    private int mCurAttentionConsignorNum = 0; // 当前已关注的货主数量

    @Override
    public int getLayoutId() {
        return R.layout.activity_attention;
    }

    @Override
    public void initViews() {
        initData();
        mTitleBar = findViewById(R.id.common_title_bar);
        mViewPager = findViewById(R.id.content_viewpager);
        mViewPager.setSwipeEnabled(false);
        mPagerAdapter = new AttentionFragmentPagerAdapter(getSupportFragmentManager());
        // With the limit equal to the tab count, both pages are created and kept rather than
        // rebuilt when switching tabs.
        mViewPager.setOffscreenPageLimit(mTabCount);
        mViewPager.setAdapter(mPagerAdapter);
        initTitle();
        // The pager and the title bar are set from the same position, without animation, so they
        // start in step.
        mViewPager.setCurrentItem(mCurTabPosition, false);
        mTitleBar.checkTab(mCurTabPosition);
    }

    @Override
    public void initEvents() {
        // Paired with unregister in onDestroy; onEvent only receives updates between the two
        // calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getAttentionConsignorCountAsync() {
        AttentionService attentionService = ServiceManager.getService(AttentionService.class);
        attentionService.attentionConsignorCount(new EmptyRequest())
                .enqueue(new YmmBizCallback<JsonResult<Integer>>(this) {
                    @Override
                    public void onBizSuccess(JsonResult<Integer> result) {
                        if (result.isSuccess()) {
                            updateAttentionConsignorCount(result.getData());
                        }
                    }
                });
    }

    private void initData() {
        // Defaults to tab 0 when the intent has no tab extra, as with the one-argument
        // buildIntent.
        mCurTabPosition = getIntent().getIntExtra(TAB, FRAGMENT_POSITION_ATTENTION_CONSIGNOR);
    }

    private void initTitle() {
        mTitleBar.hideBottomDividerLine();
        mTitleBar.setLeftBack(this);
        String[] tabs = new String[]{
                getResources().getString(R.string.attention_consignor),
                getResources().getString(R.string.attention_cargo)};
        mTitleBar.setRadioLayoutId(R.layout.cargo_widget_tab_title_bar_item_long);
        // Choosing a tab moves the pager without animation and records the index as the current
        // tab.
        mTitleBar.setTabs(tabs, mCurTabPosition, new CargoCommonTitleBar.OnTabChoseListener() {
            @Override
            public void onTabChose(int index, String item) {
                mViewPager.setCurrentItem(index, false);
                mCurTabPosition = index;
            }
        });

        // These getBtnByIndex calls rely on setTabs having created the two buttons; index 0 and
        // index 1 get left and right segment backgrounds that share one colour state list.
        RadioButton btnByIndex = mTitleBar.getBtnByIndex(0);
        btnByIndex.setTextColor(ContextCompat.getColorStateList(this,
                R.color.cargo_common_title_radio_btn_attention));
        btnByIndex.setBackgroundResource(R.drawable.cargo_common_title_bar_attention_radio_btn_bg_left);

        RadioButton btnCargo = mTitleBar.getBtnByIndex(1);
        btnCargo.setTextColor(ContextCompat.getColorStateList(this,
                R.color.cargo_common_title_radio_btn_attention));
        btnCargo.setBackgroundResource(R.drawable.cargo_common_title_bar_attention_radio_btn_bg_right);

        // Adds a text button labelled with find_consignor; a tap resolves a fixed route through
        // XRouter and starts it from the view's context.
        CargoCommonTitleBtn textBtn = mTitleBar.addTextBtn(Gravity.CENTER_VERTICAL, getString(R.string.find_consignor), v -> {
            XRouter.resolve(v.getContext(), "ymm://flutter.dynamic/dynamic-page?biz=user&page=follows-contacts&referPageName=").start(v.getContext());
        });

        textBtn.setTextColor(0xFF333333);

    }

    /**
     * Stores the count and sets the first tab's label: a count above zero is appended in
     * parentheses, so 5 gives the label text followed by "(5)", while zero or less shows the plain
     * label.
     */
    private void updateAttentionConsignorCount(int num) {
        mCurAttentionConsignorNum = num;
        String btnTitle = mCurAttentionConsignorNum > 0
                ? String.format("%s(%d)", getString(R.string.attention_consignor), mCurAttentionConsignorNum)
                : getString(R.string.attention_consignor);
        mTitleBar.getBtnByIndex(0).setText(btnTitle);
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, AttentionActivity.class);
    }

    public static Intent buildIntent(Context context, Uri targetUri) {
        Intent intent = new Intent(context, AttentionActivity.class);
        // The tab query parameter is read through NumberUtil, with 0 passed as the default.
        intent.putExtra(TAB, NumberUtil.getInteger(targetUri.getQueryParameter("tab"), 0));
        return intent;
    }

    /**
     * Delivered on the main thread, so it can update the title bar directly. Null requests and
     * negative totals are ignored, while a total of 0 clears the count from the label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CMModuleBridge.AttentionRequest request) {
        if (request != null && request.total >= 0) {
            updateAttentionConsignorCount(request.total);
        }
    }

    /**
     * Builds each page by position when the pager asks for it; the page count comes from
     * mTabCount.
     */
    private class AttentionFragmentPagerAdapter extends FragmentPagerAdapter {

        AttentionFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case FRAGMENT_POSITION_ATTENTION_CONSIGNOR:
                    // A plugin context is obtained from this host activity first and passed to the
                    // container service together with a fixed page route.
                    Context pluginContext = ApiManager.getImpl(IPluginController.class).host2PluginContext(AttentionActivity.this, "com.solnorix.phantom.plugin.ymm.flutter");
                    FlutterContainerService impl = ApiManager.getImpl(FlutterContainerService.class);

                    if (impl != null) {
                        fragment = impl.newThreshFragment(pluginContext, "dynamic/dynamic-page?biz=user&page=follows-my&referPageName=");
                    }
                    // Fall back to the native page when the Flutter container is unavailable
                    if (fragment == null) {
                        fragment = new AttentionConsignorFragment();
                    }
                    break;
                case FRAGMENT_POSITION_ATTENTION_CARGO:
                    fragment = new AttentionCargoFragment();
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mTabCount;
        }
    }

    public String getContentPageName() {
        return "attention_cargo";
    }

    /**
     * Returns the same page name as getContentPageName.
     */
    @Override
    public String getTrackPageName() {
        return "attention_cargo";
    }
}
