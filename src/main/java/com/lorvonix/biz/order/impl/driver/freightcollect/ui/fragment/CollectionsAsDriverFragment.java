/*
 * Shows the driver's freight-collection screen and turns presenter results into views. The
 * presenter is queried on load and again after the setting screen returns OK. The results come
 * back through the view methods. showFreightCollectorInfo picks one of two layouts. If a collector
 * exists, the CollectorInfoDiv card is shown, and its button sends the action code to the
 * presenter or reopens the setting screen. If there is none, a server-styled "set collector"
 * button is shown, and it goes through the presenter's auth check first. Both ways of opening
 * CollectorSettingActivity share one request code, so a single result handler refreshes the data.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.mvpBase.MvpBaseFragment;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.DriverUserInfo;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model.CollectionIntro;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model.CollectionsAsDriverInfo;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model.CollectorInfoItem;
import com.lorvonix.biz.order.impl.driver.freightcollect.presenter.CollectionsAsDriverPresenter;
import com.lorvonix.biz.order.impl.driver.freightcollect.ui.activity.CollectorSettingActivity;
import com.lorvonix.biz.order.impl.driver.freightcollect.ui.view.CollectionSuggestDiv;
import com.lorvonix.biz.order.impl.driver.freightcollect.ui.view.CollectorInfoDiv;
import com.lorvonix.biz.order.impl.driver.freightcollect.viewinterface.ICollectionsAsDriverViewInterface;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.util.DensityUtil;

public class CollectionsAsDriverFragment extends MvpBaseFragment<ICollectionsAsDriverViewInterface,
        CollectionsAsDriverPresenter> implements ICollectionsAsDriverViewInterface{

    /**
     * Shared by both launches of CollectorSettingActivity, so onActivityResult can refresh after
     * either one.
     */
    private static final int REQUEST_SET_COLLECOR = 0x15;

    public static final String PAGE_NAME = "collectionsAsDriver";

    /**
     * Compared against collector.action.code in the card's click listener. A code outside 0 to 2
     * makes the click do nothing.
     */
    private static final int TYPE_ACTION_CANCEL = 0;
    private static final int TYPE_ACTION_SET_AGAIN = 1;
    private static final int TYPE_ACTION_DELETE = 2;

    private ImageView mIvFreightCollect;
    private RelativeLayout mLayoutSetCollector;
    private TextView mTvSetCollector;
    private CollectionSuggestDiv mFreightChargeSuggestDiv;
    private CollectorInfoDiv mFreightCollectorDiv;
    /**
     * Created on the first showEnterViewLoading and reused afterwards. It stays null until then.
     */
    private YmmProgressDialog mYmmpd;
    public static Fragment newInstance() {
        CollectionsAsDriverFragment collectorInfoFragment = new CollectionsAsDriverFragment();

        return collectorInfoFragment;
    }

    /**
     * Logs a page view each time the fragment becomes visible to the user, for example on every
     * swipe back to it in a pager. Hiding it logs nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            YmmLogger.commonLog().page(PAGE_NAME).elementPageView().view().enqueue();
        }
    }

    @Override
    public CollectionsAsDriverPresenter createPresenter() {
        return new CollectionsAsDriverPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_collector_info;
    }

    @Override
    public void initView(View contentView) {
        mIvFreightCollect = (ImageView) contentView.findViewById(R.id.iv_freight_collect);
        mTvSetCollector = (TextView) contentView.findViewById(R.id.tv_set_collector);
        mLayoutSetCollector = (RelativeLayout) contentView.findViewById(R.id.layout_set_collector);
        mFreightCollectorDiv = (CollectorInfoDiv) contentView.findViewById(R.id.div_freight_collector);
        mFreightChargeSuggestDiv = (CollectionSuggestDiv)contentView.findViewById(R.id.div_freight_collect_suggest);
    }

    @Override
    public void loadData() {
        mPresenter.queryCollectionsAsDriver();
    }

    @Override
    public void showEnterViewLoading() {
        // The dialog is built lazily because it needs a Context, which getContext() gives only
        // once the fragment is attached.
        if (mYmmpd == null) {
            mYmmpd = new YmmProgressDialog(getContext());
        }
        // Without this check a second loading call would call show() on a dialog that is already
        // showing.
        if (!mYmmpd.isShowing()) {
            mYmmpd.show();
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing if loading was never shown or the dialog is already dismissed, so it can be
        // called on any result path.
        if (mYmmpd != null && mYmmpd.isShowing()) {
            mYmmpd.dismiss();
        }
    }

    @Override
    public void showContentView() {

    }

    @Override
    public void showFreightCollectSuggest(CollectionIntro collectionIntro) {
        mFreightChargeSuggestDiv.setSuggestInfo(collectionIntro);
    }

    @Override
    public void showFreightCollectorInfo(CollectionsAsDriverInfo collectionsAsDriverInfo) {

        // The ad image is GONE when adUrl is empty, so it takes no space. Otherwise it is loaded
        // into the view each time data arrives.
        if (!TextUtils.isEmpty(collectionsAsDriverInfo.adUrl)) {
            mIvFreightCollect.setVisibility(View.VISIBLE);
            ImageLoader.with(getActivity())
                    .load(collectionsAsDriverInfo.adUrl)
                    .into(mIvFreightCollect);
        } else {
            mIvFreightCollect.setVisibility(View.GONE);
        }

        // Declared final so the click listener below can capture the collector from this render.
        final CollectorInfoItem collector = collectionsAsDriverInfo.collector;
        if (collector != null) {
            mLayoutSetCollector.setVisibility(View.GONE);
            mFreightCollectorDiv.setVisibility(View.VISIBLE);
            // Copies the suggest block's current params and sets its top margin to 70 dp converted
            // to pixels, with the other margins set to 0. The no-collector branch uses 20 dp
            // instead. The parent must accept LinearLayout params.
            LinearLayout.LayoutParams layoutParams
                    = new LinearLayout.LayoutParams(mFreightChargeSuggestDiv.getLayoutParams());
            layoutParams.setMargins(0, DensityUtil.dip2px(getActivity(), 70), 0, 0);
            mFreightChargeSuggestDiv.setLayoutParams(layoutParams);
            mFreightCollectorDiv.setCollectorInfo(collector);
            // Each render installs a new listener, which replaces the previous one on the card's
            // action button. A click always acts on the latest collector.
            mFreightCollectorDiv.setActionListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A collector without an action ignores clicks, even if the div shows a
                    // button.
                    if (collector.action == null) {
                        return;
                    }

                    // 取消委托
                    if (collector.action.code == TYPE_ACTION_CANCEL) {
                        mPresenter.cancelCollection(collector.collectionId);
                        YmmLogger.commonLog().page(PAGE_NAME).elementId("remove_collector").tap().enqueue();
                        // 重新委托
                    } else if (collector.action.code == TYPE_ACTION_SET_AGAIN) {

                        // Prefills the setting screen with the current collector so it can be set
                        // again. Both flags are forced to 1 rather than copied from the collector.
                        DriverUserInfo driverUserInfo = new DriverUserInfo();
                        driverUserInfo.avatar = collector.userAvatar;
                        driverUserInfo.userId = collector.userId;
                        driverUserInfo.userName = collector.userName;
                        driverUserInfo.phone = collector.phone;
                        driverUserInfo.registerFlag = 1;
                        driverUserInfo.realNameFlag = 1;

                        Intent intent = CollectorSettingActivity.buildIntent(getActivity(),
                                driverUserInfo, collectionsAsDriverInfo.proxyLetter);
                        // The result arrives in onActivityResult under REQUEST_SET_COLLECOR.
                        startActivityForResult(intent, REQUEST_SET_COLLECOR);
                        YmmLogger.commonLog().page(PAGE_NAME).elementId("set_my_collector_again")
                                .tap().enqueue();
                        // 删除集货人
                    } else if (collector.action.code == TYPE_ACTION_DELETE) {
                        mPresenter.removeUnboundCollection(collector.collectionId);
                        YmmLogger.commonLog().page(PAGE_NAME).elementId("delete_collector")
                                .tap().enqueue();
                    }
                }
            });
        } else {

            // No collector, so the set button is shown and the card is hidden.
            mLayoutSetCollector.setVisibility(View.VISIBLE);
            mFreightCollectorDiv.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams
                    = new LinearLayout.LayoutParams(mFreightChargeSuggestDiv.getLayoutParams());
            layoutParams.setMargins(0, DensityUtil.dip2px(getActivity(), 20), 0, 0);
            mFreightChargeSuggestDiv.setLayoutParams(layoutParams);
            // Each colour falls back to #FFFFFF when its server string is empty. Color.parseColor
            // throws IllegalArgumentException for a string it cannot parse.
            mTvSetCollector.setText(collectionsAsDriverInfo.collectorSetButton.text);
            mTvSetCollector.setTextColor(!TextUtils.isEmpty(collectionsAsDriverInfo.collectorSetButton.textColor) ?
                    Color.parseColor(collectionsAsDriverInfo.collectorSetButton.textColor) : Color.parseColor("#FFFFFF"));
            GradientDrawable gradientDrawable = new GradientDrawable();
            // The radius is 2 dp converted to pixels. The stroke width of 1 is in pixels, not dp.
            gradientDrawable.setCornerRadius(DensityUtil.dip2px(getActivity(),2));
            gradientDrawable.setStroke(1,!TextUtils.isEmpty(collectionsAsDriverInfo.collectorSetButton.borderColor) ?
                    Color.parseColor(collectionsAsDriverInfo.collectorSetButton.borderColor) : Color.parseColor("#FFFFFF"));
            gradientDrawable.setColor(!TextUtils.isEmpty(collectionsAsDriverInfo.collectorSetButton.backgroundColor) ?
                    Color.parseColor(collectionsAsDriverInfo.collectorSetButton.backgroundColor) : Color.parseColor("#FFFFFF"));
            mTvSetCollector.setBackground(gradientDrawable);
            mTvSetCollector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap does not open settings directly; it asks the presenter to check
                    // authorization first.
                    mPresenter.toCheckAuth();
                }
            });
        }
    }

    @Override
    public void toCollectorSettingPage() {
        startActivityForResult(CollectorSettingActivity.buildIntent(getActivity(), null, null),
                REQUEST_SET_COLLECOR);
        YmmLogger.commonLog().page(PAGE_NAME).elementId("set_my_collector").tap().enqueue();
    }

    @Override
    public Activity getActivityCtx() {
        return getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result and other request codes are ignored. Only an OK from the
        // setting screen reloads the data.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SET_COLLECOR){
            mPresenter.queryCollectionsAsDriver();
        }
    }
}
