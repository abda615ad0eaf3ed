/*
 * Shows the freight-charge screen as two tabbed pages, titled for setting a payee and for being
 * the payee, and asks the server whether a certificate-upload dialog should appear. onCreate
 * applies the light theme, inflates the layout, wires the tabs and pager in initView, then starts
 * the status query. The query callback uses the dialog view found in initView, so initView must
 * run first. Tab widths are adjusted after layout by reading a non-public field of each tab view
 * through reflection.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.biz.order.impl.common.view.CommonTitleBar;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.api.FreightCollectApi;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.CollectorStatusResponse;
import com.lorvonix.biz.order.impl.driver.freightcollect.ui.adapter.CollectorInfoAdapter;
import com.lorvonix.biz.order.impl.driver.freightcollect.ui.fragment.CollectionsAsCollectorListFragment;
import com.lorvonix.biz.order.impl.driver.freightcollect.ui.fragment.CollectionsAsDriverFragment;
import com.lorvonix.biz.order.impl.driver.freightcollect.ui.view.UploadCertificateDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.util.DensityUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 为物流收运费
 */
public class FreightCollectActivity extends CommonOrderActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<String> mTitleList;//页卡标题集合
    private List<Fragment> mFragmentList;//页卡视图集合
    private CollectorInfoAdapter mAdapter;//viewpager适配器
    private UploadCertificateDialog mUploadCertificateDialog;

    /**
     * Builds the launch Intent with no extras, so the screen needs no input from its caller.
     */
    public static Intent build(Context context) {
        Intent intent = new Intent(context, FreightCollectActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it is in place before the window and
        // content view are created.
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freight_collect);
        initView();
        checkCollectorStatus();
    }


    private void initView() {
        final CommonTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftBack(this);
        titleBar.setTitle(R.string.freight_charge);

        mTabLayout = findViewById(R.id.tab_order_list);
        mViewPager = findViewById(R.id.viewpager);

        //页卡标题集合
        mTitleList = new ArrayList<>();
        mTitleList.add("设置收款人");
        mTitleList.add("我是收款人");

        //页卡视图集合  用于viewpager设置Adapter
        mFragmentList = new ArrayList<>();
        mFragmentList.add(CollectionsAsDriverFragment.newInstance());
        mFragmentList.add(CollectionsAsCollectorListFragment.newInstance());

        // Titles and fragments are matched by index: title 0 labels fragment 0, so both lists must
        // be filled in the same order.
        mAdapter = new CollectorInfoAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);

        //viewPager 加载Adapter
        mViewPager.setAdapter(mAdapter);

        //TabLayout 加载viewpager
        mTabLayout.setupWithViewPager(mViewPager);
        // Each tab's side margin is the value DensityUtil.dip2px returns for 50; the resizing
        // itself happens later, in the task that setTabWidth posts.
        setTabWidth(mTabLayout, DensityUtil.dip2px(this, 50));

        //证书上传弹窗
        mUploadCertificateDialog = findViewById(R.id.upload_certificate_dialog);
    }

    //设置TableLayout宽度
    private void setTabWidth(final TabLayout tabLayout, final int padding) {
        // Posted so that it runs after the TabLayout has laid out its tab views; before that, the
        // strip may have no children and the text widths are zero.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //获取text的属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        //获取text的宽度
                        int mTextViewWidth;
                        tabView.setPadding(0, 0, 0, 0);
                        mTextViewWidth = mTextView.getWidth();
                        if (mTextViewWidth == 0) {
                            // measure(0, 0) passes UNSPECIFIED specs, which gives the text its
                            // natural width when it has not been laid out yet.
                            mTextView.measure(0, 0);
                            mTextViewWidth = mTextView.getMeasuredWidth();
                        }
                        //设置距离左右的宽度
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Padding was cleared above, so the tab is exactly as wide as its text;
                        // for example, text 120 px wide with padding 150 gives a 120 px tab with
                        // 150 px on each side, taking 420 px of the strip.
                        params.width = mTextViewWidth;
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 查询用户证书上传结果数据
     */
    private void checkCollectorStatus() {
        // The dialog is shown only when the response, its collectorStatusDialog and shouldShow()
        // are all present and true; otherwise nothing happens.
        FreightCollectApi.checkCollectorStatus().enqueue(this, new YmmBizCallback<CollectorStatusResponse>(this) {
            @Override
            public void onBizSuccess(CollectorStatusResponse response) {
                if (response != null && response.collectorStatusDialog != null && response.collectorStatusDialog.shouldShow()) {
                    mUploadCertificateDialog.show(FreightCollectActivity.this, response.collectorStatusDialog);
                }
            }
        });
    }
}
