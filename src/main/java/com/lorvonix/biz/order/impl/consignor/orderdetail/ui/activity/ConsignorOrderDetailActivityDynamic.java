/*
 * Builds its launch Intent from an order id and type and reads them back in initData. It then sets
 * up a title bar and a RecyclerView whose OrderDetailAdapter shares the
 * OrderDetailPresenterDynamic. initViewData asks the presenter for the detail, and the presenter's
 * answers arrive through the view methods, which fill the adapter or add a share icon to the title
 * bar. initData must run before initView, because the adapter takes mOrderId.
 */
package com.lorvonix.biz.order.impl.consignor.orderdetail.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.mvpBase.MvpBaseActivity;
import com.lorvonix.biz.order.impl.common.orderdetail.adapter.OrderDetailAdapter;
import com.lorvonix.biz.order.impl.common.orderdetail.model.OrderDetailResp;
import com.lorvonix.biz.order.impl.common.orderdetail.model.PageExtraInfoData;
import com.lorvonix.biz.order.impl.common.orderdetail.presenter.OrderDetailPresenterDynamic;
import com.lorvonix.biz.order.impl.common.orderdetail.presenter.viewinterface.IOrderDetailViewDynamic;
import com.lorvonix.biz.order.impl.common.view.CommonTitleBar;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.GetRedBagDataRespNew;
import com.lorvonix.lib.loader.ImageLoader;

/**
 * The shipper's order detail: a list of cards (status, goods, transport, money, contacts,
 * receipt, comment, pictures) that the presenter loads for the order. Returning from a page the
 * detail opened reloads it.
 */
public class ConsignorOrderDetailActivityDynamic extends MvpBaseActivity<OrderDetailPresenterDynamic, IOrderDetailViewDynamic>
        implements IOrderDetailViewDynamic {

    /**
     * Extra keys shared by buildIntent, initData and createPresenter; an Intent built elsewhere
     * must use these same names.
     */
    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_ORDER_TYPE = "orderType";

    /** Where the page was opened from, for the tracking of its events. */
    public static String openSource = "";

    protected long mOrderId;
    protected int mOrderType;
    private CommonTitleBar mTitleBar;
    private OrderDetailAdapter mAdapter;

    /**
     * Order type 0 matches the fallback used when the extra is missing.
     */
    public static Intent buildIntent(Context context, long orderId) {
        return buildIntent(context, orderId, 0);
    }

    public static Intent buildIntent(Context context, long orderId, int orderType) {
        Intent intent = new Intent(context, ConsignorOrderDetailActivityDynamic.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_ORDER_TYPE, orderType);
        return intent;
    }

    /** Which side's detail the presenter loads. */
    protected int getOrderDetailType() {
        return OrderDetailPresenterDynamic.TYPE_CONSIGNOR_ORDER_DETAIL;
    }

    @Override
    public OrderDetailPresenterDynamic createPresenter() {
        // Reads the type from the Intent rather than from mOrderType, so it does not depend on
        // initData having run.
        return new OrderDetailPresenterDynamic(this, getOrderDetailType(), getIntent().getIntExtra(KEY_ORDER_TYPE, 0));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_common_list_layout;
    }

    @Override
    public void initData(Intent intent) {
        mOrderId = intent.getLongExtra(KEY_ORDER_ID, 0);
        mOrderType = intent.getIntExtra(KEY_ORDER_TYPE, 0);
        String refer = intent.getStringExtra("extra_refer");
        // A null referrer becomes an empty string, so openSource is never null; because the field
        // is static, the last instance set up wins.
        openSource = refer == null ? "" : refer;
    }

    @Override
    public void initView() {
        mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.setLeftBack(this);
        mTitleBar.setTitle("订单详情");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is handed mPresenter, so the presenter must be created before initView runs.
        mAdapter = new OrderDetailAdapter(this, mPresenter);
        mAdapter.setOrderId(mOrderId);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initViewData() {
        mPresenter.getOrderDetail(mOrderId);
        mPresenter.reportPageViewData(mOrderId);
    }

    @Override
    public void showOrderDetailView(OrderDetailResp response) {
        // A null response leaves the list untouched and skips the transport-info request.
        if (response == null) {
            return;
        }
        mAdapter.setImShow(response.instantMsgFlag);
        mAdapter.setData(response.componentList);
        mPresenter.getTransportInfo(mOrderId, response);
    }

    @Override
    public void refreshView(int position) {
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void showShareRedBagIcon(GetRedBagDataRespNew response) {
        if (response == null || response.getShareData() == null || TextUtils.isEmpty(response.getShareData().getImageUrl())) {
            return;
        }
        GetRedBagDataRespNew.ShareDataBean shareData = response.getShareData();
        ImageView icon = new ImageView(this);
        ImageLoader.with(this).load(shareData.getImageUrl()).into(icon);
        // 28 dp in pixels, truncated to int: at density 2.625, 73.5 becomes 73 px.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        mTitleBar.addView(icon, params);
        icon.setOnClickListener(v -> {
            // The tap is reported first. A non-empty jump URL is then opened; otherwise red-bag
            // share data is fetched for the order with 0 and the icon's open type.
            mPresenter.reportTapClickData(shareData.getElementId(), mOrderId);
            if (!TextUtils.isEmpty(shareData.getJumpUrl())) {
                mPresenter.jumpSchemeUrl(shareData.getJumpUrl());
            } else {
                mPresenter.getShareRedBagData(mOrderId, 0, shareData.getOpenType());
            }
        });
    }

    @Override
    public void takeTradeExperience(PageExtraInfoData pageExtraInfoData) {
        if (pageExtraInfoData == null) {
            return;
        }
        // After the three values change, notifyDataSetChanged redraws every card.
        mAdapter.setCargoId(pageExtraInfoData.cargoSourceId);
        mAdapter.setCityOrderTag(pageExtraInfoData.clientTradeType);
        mAdapter.setShipperId(String.valueOf(pageExtraInfoData.shipperUserId));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for REQ_REFRESH reloads the detail whatever its result code, so coming back
        // by pressing back also refreshes.
        if (requestCode == OrderDetailPresenterDynamic.REQ_REFRESH) {
            mPresenter.getOrderDetail(mOrderId);
        }
    }
}
