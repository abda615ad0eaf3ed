/*
 * Shows an order's load, unload and receipt pictures in three sections and links to a full-screen
 * preview and to an edit screen. onCreate reads the cargo, waybill and order ids and the trade
 * type from the intent, binds the views, then asks OrderPicturePresenter to load pictures for the
 * order. The presenter reports back through noticeDataChange, which keeps the response, sets the
 * edit button and tip, and fills the sections. Tapping a picture merges all three sections into
 * one list for OrderPicturePreviewActivity. The edit screen is opened for a result, and RESULT_OK
 * triggers a reload.
 */
package com.lorvonix.biz.order.impl.common.uploadpic.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.XwTitlebar;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderLocalPictureItem;
import com.lorvonix.biz.order.impl.common.uploadpic.data.response.OrderPictureLoadResp;
import com.lorvonix.biz.order.impl.common.uploadpic.ui.presenter.OrderPicturePresenter;
import com.lorvonix.biz.order.impl.common.uploadpic.ui.view.OrderPictureShowCategoryDiv;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：订单图片显示
 */

public class OrderPictureShowActivity extends CommonOrderActivity implements View.OnClickListener, IOrderPictureView {

    private static final String TAG = OrderPictureShowActivity.class.getSimpleName();

    private static final String KEY_CARGO_ID = "key_cargo_id";
    private static final String KEY_WAYBILL_ID = "key_waybill_id";
    private static final String KEY_ORDER_ID = "key_order_id";
    private static final String KEY_CLIENT_TRADE_TYPE = "clientTradeType";

    /**
     * Request code for the upload screen; onActivityResult reloads only for this code.
     */
    private static final int ACTION_EDIT = 1;

    private XwTitlebar mTitlebar;
    private TextView mFriendlyTip;
    private OrderPictureShowCategoryDiv mLoadPicturesDiv;
    private OrderPictureShowCategoryDiv mUnloadPicturesDiv;
    private OrderPictureShowCategoryDiv mReceiptPicturesDiv;
    /**
     * Last response from the presenter; it is null until the first noticeDataChange, and toEdit
     * passes whatever it holds to the upload screen.
     */
    private OrderPictureLoadResp mOrderPictureLoadResp;

    private OrderPicturePresenter mOrderPicturePresenter;

    private long mCargoId;
    private long mWaybillId;
    private long mOrderId;
    /**
     * Stays -1 when the caller gives no trade type, the same fallback handleIntent uses.
     */
    private int clientTradeType = -1;

    public static Intent createIntent(Context context, long cargoId, long waybillId, long orderId, int clientTradeType) {
        AppMethodBeat.i(203913);
        Intent intent = new Intent(context, OrderPictureShowActivity.class);
        intent.putExtra(KEY_CARGO_ID, cargoId);
        intent.putExtra(KEY_WAYBILL_ID, waybillId);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_CLIENT_TRADE_TYPE, clientTradeType);
        AppMethodBeat.o(203913);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(203914);
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_picture_show_layout);
        handleIntent();
        initView();
        // The presenter is created after handleIntent and initView because the load uses mOrderId
        // and clientTradeType, and its callback writes into the views bound there.
        mOrderPicturePresenter = new OrderPicturePresenter(this, this);
        mOrderPicturePresenter.loadPicturesByOrderId(clientTradeType, mOrderId);
        YmmLogger.commonLog().page("show_receipt").elementPageView().view().enqueue();
        AppMethodBeat.o(203914);
    }

    private void handleIntent() {
        AppMethodBeat.i(203915);

        Intent intent = getIntent();
        // Missing ids read as 0 and are still passed on to the load and the upload screen.
        mCargoId = intent.getLongExtra(KEY_CARGO_ID, 0);
        mWaybillId = intent.getLongExtra(KEY_WAYBILL_ID, 0);
        mOrderId = intent.getLongExtra(KEY_ORDER_ID, 0);
        clientTradeType = intent.getIntExtra(KEY_CLIENT_TRADE_TYPE, -1);
        Ymmlog.i(TAG, "handleIntent() >>> mCargoId = " + mCargoId + "; mWaybillId = " + mWaybillId + "; mOrderId = " + mOrderId);

        AppMethodBeat.o(203915);
    }

    private void initView() {
        AppMethodBeat.i(203916);

        initTitleBar();

        mFriendlyTip = (TextView) findViewById(R.id.tv_friendly_tip);
        mLoadPicturesDiv = (OrderPictureShowCategoryDiv) findViewById(R.id.pcd_load_pictures);
        mUnloadPicturesDiv = (OrderPictureShowCategoryDiv) findViewById(R.id.pcd_unload_pictures);
        mReceiptPicturesDiv = (OrderPictureShowCategoryDiv) findViewById(R.id.pcd_receipt_pictures);

        AppMethodBeat.o(203916);
    }

    private void initTitleBar() {
        AppMethodBeat.i(203917);

        mTitlebar = (XwTitlebar) findViewById(R.id.xwtitle);
        mTitlebar.setTitle("图片");
        mTitlebar.setBackgroundColor(StyleUtil.getCargoTitleBarReverseBg());
        mTitlebar.setLeftImage(StyleUtil.getCargoTitleBtnBackLight(), this);

        // Clicks on the title bar reach onClick, which tells back from edit by the ids rl_left and
        // rl_right.
        mTitlebar.setRightText("编辑", this);
        mTitlebar.setRightTextColor(StyleUtil.getOrderReceiptEditBtn());

        AppMethodBeat.o(203917);
    }

    @Override
    public void noticeDataChange(OrderPictureLoadResp data) {
        AppMethodBeat.i(203918);

        mOrderPictureLoadResp = data;
        // 审核状态为 3 时隐藏编辑按钮
        mTitlebar.setRightVisibility(mOrderPictureLoadResp.auditState == 3 ? View.GONE : View.VISIBLE);
        // TextUtils.isEmpty also covers a null remark; a non-empty remark is parsed as HTML so its
        // markup shows as styled text.
        if (TextUtils.isEmpty(data.remark)) {
            mFriendlyTip.setVisibility(View.GONE);
        } else {
            mFriendlyTip.setVisibility(View.VISIBLE);
            mFriendlyTip.setText(Html.fromHtml(data.remark));
        }
        loadData(data);

        AppMethodBeat.o(203918);
    }

    private void loadData(OrderPictureLoadResp resp) {
        AppMethodBeat.i(203919);
        // The first argument is a section type code: 0 load, 1 unload, 2 receipt. onPictureClick
        // uses the same codes to work out the picture's place in the merged list. The receipt
        // section gets no address.
        mLoadPicturesDiv.loadData(0, resp.loadPics, resp.loadAddr, resp.loadTime);
        mUnloadPicturesDiv.loadData(1, resp.unloadPics, resp.unloadAddr, resp.unLoadTime);
        mReceiptPicturesDiv.loadData(2, resp.receiptPics, null, resp.receiptTime);
        AppMethodBeat.o(203919);
    }

    @Override
    public void onPictureAdd() {

    }

    @Override
    public void onPictureDelete() {

    }

    @Override
    public void onPictureClick(int type, int position) {
        AppMethodBeat.i(203920);

        // The merged list keeps the order load, unload, receipt, so the index is offset by the
        // sizes of the earlier sections. For example, with 3 load and 2 unload pictures, type 1
        // position 1 gives 3+1=4, and type 2 position 0 gives 3+2+0=5. An unknown type leaves the
        // index at 0.
        List<OrderLocalPictureItem> datas = new ArrayList<>();
        int currentIndex = 0;
        List<OrderLocalPictureItem> loadData = mLoadPicturesDiv.getDisplayData();
        List<OrderLocalPictureItem> unloadData = mUnloadPicturesDiv.getDisplayData();
        List<OrderLocalPictureItem> receiptData = mReceiptPicturesDiv.getDisplayData();
        datas.addAll(loadData);
        datas.addAll(unloadData);
        datas.addAll(receiptData);
        switch (type) {
            case 0:
                currentIndex = position;
                break;

            case 1:
                currentIndex = loadData.size() + position;
                break;

            case 2:
                currentIndex = loadData.size() + unloadData.size() + position;
                break;
        }

        startActivity(OrderPicturePreviewActivity.createIntent(this, datas, currentIndex));

        AppMethodBeat.o(203920);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(203921);

        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match; then the presenter loads again and
        // noticeDataChange refreshes the sections and the edit button.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ACTION_EDIT) {  //从上传页面回来
                mOrderPicturePresenter.loadPicturesByOrderId(clientTradeType, mOrderId);
            }
        }

        AppMethodBeat.o(203921);
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(203922);

        int id1 = v.getId();
        if (id1 == R.id.rl_left) {
            onBackPressed();
        } else if (id1 == R.id.rl_right) {
            toEdit();
        }

        AppMethodBeat.o(203922);
    }

    /**
     * The upload screen gets the ids, the trade type and the last loaded response, and its result
     * comes back through onActivityResult with ACTION_EDIT.
     */
    public void toEdit() {
        AppMethodBeat.i(203923);
        Intent intent = OrderPictureUploadActivity.createIntent(getActivity(), mCargoId, mWaybillId, mOrderId, mOrderPictureLoadResp, clientTradeType);
        startActivityForResult(intent, ACTION_EDIT);
        AppMethodBeat.o(203923);
    }
}
