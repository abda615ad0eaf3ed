/*
 * Lets the user review, add and delete order pictures in three categories (load, unload and
 * receipt), each held by its own OrderPictureUploadCategoryDiv. The launching intent carries the
 * ids and the existing pictures, and each div is seeded from them. Each div reports adds, deletes
 * and taps back through IOrderPictureView, which drives the submit button and the combined
 * preview. Submitting checks that something changed and that a network is available, then asks for
 * confirmation. It then fetches a location and hands everything to OrderPicturePresenter,
 * finishing with RESULT_OK when the server reports success.
 */
package com.lorvonix.biz.order.impl.common.uploadpic.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.fentadex.logistics.common.uis.widgets.XwTitlebar;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderLocalPictureItem;
import com.lorvonix.biz.order.impl.common.uploadpic.data.response.OrderPictureLoadResp;
import com.lorvonix.biz.order.impl.common.uploadpic.ui.presenter.OrderPicturePresenter;
import com.lorvonix.biz.order.impl.common.uploadpic.ui.view.OrderPictureUploadCategoryDiv;
import com.lorvonix.biz.order.impl.common.utils.SimpleAlertUtil;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.WaybillNoteBiz;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.NetworkUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderPictureUploadActivity extends CommonOrderActivity
    implements
        View.OnClickListener,
        IOrderPictureView {

    /**
     * Extra keys shared by createIntent and handleIntent; renaming one side alone would make
     * handleIntent fall back to its defaults.
     */
    private static final String KEY_CARGO_ID = "key_cargo_id";
    private static final String KEY_WAYBILL_ID = "key_waybill_id";
    private static final String KEY_ORDER_ID = "key_order_id";
    private static final String KEY_ORDER_PICTURES = "key_order_pictures";

    private static final String TAG = OrderPictureUploadActivity.class.getSimpleName();

    private static final String KEY_CLIENT_TRADE_TYPE = "clientTradeType";

    private OrderPictureUploadCategoryDiv mLoadPicturesDiv;
    private OrderPictureUploadCategoryDiv mUnloadPicturesDiv;
    private OrderPictureUploadCategoryDiv mReceiptPicturesDiv;

    private TextView mSubmitBtn;
    private XwTitlebar mTitlebar;

    private long mCargoId;
    private long mWaybillId;
    private long mOrderId;

    /**
     * Stays -1 when the caller sent no trade type; it is passed to the presenter unchanged.
     */
    private int clientTradeType = -1;
    /**
     * Null when the intent carried no pictures extra; loadData handles that case.
     */
    private OrderPictureLoadResp mOrderPictureLoadResp;

    private OrderPicturePresenter mOrderPicturePresenter;

    /**
     * Builds the launch intent; the response travels as a Parcelable extra, which handleIntent
     * reads back with getParcelableExtra.
     */
    public static Intent createIntent(
            Context context,
            long cargoId,
            long waybillId,
            long orderId,
            OrderPictureLoadResp orderPictureLoadResp,
            int clientTradeType
    ) {
        Intent intent = new Intent(context, OrderPictureUploadActivity.class);
        intent.putExtra(KEY_CARGO_ID, cargoId);
        intent.putExtra(KEY_WAYBILL_ID, waybillId);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_ORDER_PICTURES, orderPictureLoadResp);
        intent.putExtra(KEY_CLIENT_TRADE_TYPE, clientTradeType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called ahead of super.onCreate and setContentView, so it runs before the layout is
        // inflated.
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_picture_upload_layout);
        // Must come before initView, because initView calls loadData, which reads
        // mOrderPictureLoadResp.
        handleIntent();
        initView();
        // Created last; it is only used from uploadPictures, after the user confirms.
        mOrderPicturePresenter = new OrderPicturePresenter(this, this);
        YmmLogger.commonLog().page("upload_receipt").elementPageView().view().enqueue();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // Missing ids fall back to 0 and are sent on as 0.
        mCargoId = intent.getLongExtra(KEY_CARGO_ID, 0);
        mWaybillId = intent.getLongExtra(KEY_WAYBILL_ID, 0);
        mOrderId = intent.getLongExtra(KEY_ORDER_ID, 0);
        clientTradeType = intent.getIntExtra(KEY_CLIENT_TRADE_TYPE, -1);
        mOrderPictureLoadResp = intent.getParcelableExtra(KEY_ORDER_PICTURES);
    }

    private void initView() {
        initTitleBar();
        mLoadPicturesDiv = findViewById(R.id.pcd_load_pictures);
        mUnloadPicturesDiv = findViewById(R.id.pcd_unload_pictures);
        mReceiptPicturesDiv = findViewById(R.id.pcd_receipt_pictures);
        mSubmitBtn = findViewById(R.id.tv_commit);
        mSubmitBtn.setBackgroundResource(AppClientUtil.isYMMApp()? R.drawable.submit_order_picture_bg: R.drawable.submit_order_picture_bg_hcb);
        mSubmitBtn.setOnClickListener(this);
        // Starts disabled; only onPictureAdd and onPictureDelete turn it on.
        mSubmitBtn.setEnabled(false);
        loadData();
    }

    private void initTitleBar() {
        mTitlebar = findViewById(R.id.xwtitle);
        mTitlebar.setTitle("图片");
        mTitlebar.setBackgroundColor(StyleUtil.getCargoTitleBarReverseBg());
        mTitlebar.setLeftImage(StyleUtil.getCargoTitleBtnBackLight(), this);
    }

    private void loadData() {
        // categories: 0 = load, 1 = unload, 2 = receipt
        if (mOrderPictureLoadResp == null) {
            Ymmlog.e(TAG, "mOrderPictureLoadResp = null");
            // With no response, every div gets a null list, and 1 for both the gpsPopFlag and
            // waterMarkFlag arguments.
            mLoadPicturesDiv.loadData(0, null, 1, 1);
            mUnloadPicturesDiv.loadData(1, null, 1, 1);
            mReceiptPicturesDiv.loadData(2, null, 1, 1);
        } else {
            mLoadPicturesDiv.loadData(0, mOrderPictureLoadResp.loadPics, mOrderPictureLoadResp.gpsPopFlag, mOrderPictureLoadResp.waterMarkFlag);
            mUnloadPicturesDiv.loadData(1, mOrderPictureLoadResp.unloadPics, mOrderPictureLoadResp.gpsPopFlag, mOrderPictureLoadResp.waterMarkFlag);
            mReceiptPicturesDiv.loadData(2, mOrderPictureLoadResp.receiptPics, mOrderPictureLoadResp.gpsPopFlag, mOrderPictureLoadResp.waterMarkFlag);
        }
    }

    @Override
    public void onPictureClick(int category, int position) {
        // Joins all three lists in load, unload, receipt order so the preview can page across
        // every picture, then turns the tapped category and position into an index in that joined
        // list. Example: with 3 load and 2 unload pictures, tapping unload position 1 opens index
        // 3 + 1 = 4.
        final List<OrderLocalPictureItem> displayData = new ArrayList<>();
        List<OrderLocalPictureItem> loadData = mLoadPicturesDiv.getDisplayData();
        List<OrderLocalPictureItem> unloadData = mUnloadPicturesDiv.getDisplayData();
        List<OrderLocalPictureItem> receiptData = mReceiptPicturesDiv.getDisplayData();
        displayData.addAll(loadData);
        displayData.addAll(unloadData);
        displayData.addAll(receiptData);
        int targetPos = 0;
        switch (category) {
            case 0:
                targetPos = position;
                break;
            case 1:
                targetPos =  loadData.size() + position;
                break;
            case 2:
                targetPos =  loadData.size() + unloadData.size() + position;
                break;
            // An unknown category leaves targetPos at 0, so the preview opens on the first
            // picture.
            default:
        }
        startActivity(OrderPicturePreviewActivity.createIntent(this, displayData, targetPos));
    }

    @Override
    public void onPictureDelete() {
        // Disabled when nothing was deleted or added, or when no picture is left on display.
        // Example: deleting the only remaining picture leaves one deleted id but an empty display
        // list, so the button is disabled.
        if ((CollectionUtil.isEmpty(getDeleteFiles()) && CollectionUtil.isEmpty(getUploadData()))
                || CollectionUtil.isEmpty(getDisplayData())) {
            mSubmitBtn.setEnabled(false);
        } else {
            mSubmitBtn.setEnabled(true);
        }
    }

    @Override
    public void onPictureAdd() {
        // Any add enables submit at once, without rechecking the lists.
        mSubmitBtn.setEnabled(true);
    }

    @Override
    public void noticeDataChange(OrderPictureLoadResp orderPictureLoadResp) {

    }

    //获取删除的图片的ID
    private List<Long> getDeleteFiles() {
        // Builds a new list on each call from the three divs' deleted picture ids, in load,
        // unload, receipt order.
        List<Long> deletedList = new ArrayList<>();
        deletedList.addAll(mLoadPicturesDiv.getDeleteFiles());
        deletedList.addAll(mUnloadPicturesDiv.getDeleteFiles());
        deletedList.addAll(mReceiptPicturesDiv.getDeleteFiles());
        return deletedList;
    }

    //添加的图片本地File文件集合
    private List<File> getUploadData() {
        // Collects the new local files from all three divs; used only for the emptiness checks,
        // since the upload passes each category's files separately.
        List<File> uploadList = new ArrayList<>();
        uploadList.addAll(mLoadPicturesDiv.getUploadData());
        uploadList.addAll(mUnloadPicturesDiv.getUploadData());
        uploadList.addAll(mReceiptPicturesDiv.getUploadData());
        return uploadList;
    }

    private List<OrderLocalPictureItem> getDisplayData() {
        // Every picture currently shown across the three categories, in the same order that
        // onPictureClick uses.
        List<OrderLocalPictureItem> displayDataList = new ArrayList<>();
        displayDataList.addAll(mLoadPicturesDiv.getDisplayData());
        displayDataList.addAll(mUnloadPicturesDiv.getDisplayData());
        displayDataList.addAll(mReceiptPicturesDiv.getDisplayData());
        return displayDataList;
    }

    /**
     * Public wrapper that only delegates to the inherited hideUncancelableLoading.
     */
    public void hideUncancelLoading() {
        hideUncancelableLoading();
    }

    @Override
    public void onClick(View v) {
        // Shared by the title bar's left control, which was given this listener in initTitleBar,
        // and by the submit button; any other id is ignored.
        int type = v.getId();
        if (type == R.id.rl_left) {
            showExitDlg();
        } else if (type == R.id.tv_commit) {
            commitPic();
        }
    }

    private void commitPic() {
        List<Long> deleteLocalPictures = getDeleteFiles();
        List<File> addLocalPictures = getUploadData();
        // Checks the change lists again rather than relying on the button state, and shows an
        // alert when there is nothing to send.
        if (CollectionUtil.isEmpty(deleteLocalPictures) && CollectionUtil.isEmpty(addLocalPictures)) {
            SimpleAlertUtil.showSimpleAlert("没有删除或新增图片，不需要重新上传", this);
            return;
        }

        // Runs before the confirm dialog, so the user is never asked to confirm an upload that has
        // no network.
        if (!NetworkUtil.getInstance(this).isNetworkAvaible()) {
            UiTools.showToast(this, getString(R.string.network_disconnect_message));
            return;
        }

        showConfirmDlg();
    }

    private void showConfirmDlg() {
        MBCommonDialogHelper.info()
                .setTitle("提示")
                .setMaxLines(10)
                .setContent("确定上传吗？上传前请仔细检查图片是否正确。")
                .addButton(new NegativeButton() {
                    @Override
                    public String buttonText() {
                        return "检查一下";
                    }
                })
                .addButton(new PositiveButton() {
                    @Override
                    public int textColor() {
                        return StyleUtil.getDlgOkBtnTextColor();
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        // The dialog is dismissed before the upload starts its own loading
                        // indicator.
                        dialog.dismiss();
                        uploadPictures();
                    }

                    @Override
                    public String buttonText() {
                        return "确认";
                    }
                })
                .setCancelable(true)
                .setCancelableOnTouchOutside(true)
                .build(this)
                .show();
    }

    private void showExitDlg() {
        // When LifecycleUtils.isActive reports false, no dialog is shown and nothing happens.
        if (LifecycleUtils.isActive(this)) {
            MBCommonDialogHelper.info()
                    .setTitle("提示")
                    .setContent("确定要退出上传吗？退出后当前操作不会被保存。")
                    .addButton(new NegativeButton() {
                        @Override
                        public String buttonText() {
                            return "取消";
                        }
                    })
                    .addButton(new PositiveButton() {
                        @Override
                        public void onClick(MBDialog dialog) {
                            dialog.dismiss();
                            // Leaves through the normal back path, so pending changes are dropped
                            // and no result is set.
                            onBackPressed();
                        }

                        @Override
                        public int textColor() {
                            return StyleUtil.getDlgOkBtnTextColor();
                        }

                        @Override
                        public String buttonText() {
                            return "确认";
                        }
                    })
                    .setCancelable(true)
                    .setCancelableOnTouchOutside(true)
                    .build(this)
                    .show();
        }
    }

    private void uploadPictures() {
        // The uncancelable loading is shown before the location lookup, so the user cannot act
        // while the location is fetched and the upload runs.
        showUncancelableLoading(getString(R.string.upload_receipt_message));
        WaybillNoteBiz.updateLoc(this, new WaybillNoteBiz.OnGetLocationInfo() {
            @Override
            public void onGetLocation(LocationInfo location) {

                // A null location still uploads, with coordinates 0, 0 and an empty address.
                final double latitude = location == null ? 0 : location.getLatitude();
                final double longitude = location == null ? 0 : location.getLongitude();
                final String addressStr = location == null ? "" : location.getAddress();

                // Deleted ids are sent as one merged list, but new files go per category so the
                // presenter can tell load, unload and receipt additions apart. The lists are read
                // here in the callback, so they reflect the divs at the moment the location
                // arrives.
                mOrderPicturePresenter.uploadPicture(
                        clientTradeType,
                        OrderPictureUploadActivity.this,
                        mCargoId,
                        mWaybillId,
                        mOrderId,
                        latitude,
                        longitude,
                        addressStr,
                        getDeleteFiles(),
                        mLoadPicturesDiv.getUploadData(),
                        mUnloadPicturesDiv.getUploadData(),
                        mReceiptPicturesDiv.getUploadData(),
                        new OrderPicturePresenter.OnUploadSuccessListener() {
                            @Override
                            public void onUploadSuccess(BaseResponse response) {
                                // On success the caller gets RESULT_OK, a toast is shown and the
                                // screen closes. Otherwise the server's error message is shown and
                                // the screen stays open, so the user can retry.
                                if (response.isSuccess()) {
                                    setResult(Activity.RESULT_OK);
                                    UiTools.showToast(OrderPictureUploadActivity.this, getString(R.string.receipt_upload_success));
                                    finish();
                                } else {
                                    SimpleAlertUtil.showSimpleAlert(response.getErrorMsg(), OrderPictureUploadActivity.this);
                                }
                            }
                        }
                );


            }
        });
    }
}
