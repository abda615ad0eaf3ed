/*
 * Bottom-anchored dialog that shows up to two caller phone numbers from a call-contact response
 * and lets the user delete, change or add one. Each action dismisses this dialog and opens the
 * next step: a confirm alert before a delete, or a VirtualNumberModifyDialog for change and add. A
 * confirmed delete calls the server behind a progress dialog. On success it either finishes the
 * host CallAbnormalRemindActivity or removes the number from the shared response list and reopens
 * the call dialog. Close and back either finish that host activity or return to the call dialog.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.view.CallAbnormalRemindActivity;
import com.lorvonix.biz.cargo.impl.common.util.BuyoutXWAlertDialog;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactRequestCommon;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactResponse;
import com.lorvonix.biz.cargo.impl.mht.model.CargoOkTradeApi;
import com.lorvonix.biz.cargo.impl.mht.model.CheckAuthCodeRequest;
import com.lorvonix.biz.cargo.impl.mht.model.CheckAuthCodeResponse;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;
import com.lorvonix.biz.cargo.impl.mht.util.VirtualNumberDialogUtil;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

import java.util.List;

/**
 * 编辑号码
 */
public class VirtualNumberEditPhoneNumberDialog extends BaseDialog implements VirtualNumberEditPhoneView.OnEditPhoneNumberListener {
    /**
     * Page name and region are combined into the spm value sent with each button-tap log below.
     */
    private static final String PAGE_NAME = "Manhattan_call_popup";
    private static final String REGION = "callPopup";

    /**
     * Static, so one flag is shared by every instance; show sets it and dismiss clears it.
     */
    public static boolean isShowing = false;

    //第一行发起号码
    private VirtualNumberEditPhoneView mViewEditphoneFirst;
    //第二行发起号码
    private VirtualNumberEditPhoneView mViewEditphoneSecond;

    private YmmProgressDialog mYmmProgressDialog;
    private Context mContext;
    /**
     * The same response object is passed on to each follow-up dialog, so removing a number from
     * its callerPhones list after a delete is seen by the reopened call dialog.
     */
    private CallContactResponse mCallContactResponse;
    private CallContactRequestCommon mCommonRequest;
    private final PrivateCallListener mCallListener;

    public VirtualNumberEditPhoneNumberDialog(
            Context context,
            CallContactResponse mCallContactResponse,
            CallContactRequestCommon mCommonRequest,
            PrivateCallListener mCallListener) {
        super(context, R.style.NobackDialog);
        this.mContext = context;
        this.mCallContactResponse = mCallContactResponse;
        this.mCommonRequest = mCommonRequest;
        this.mCallListener = mCallListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_number_edit_phone_number);
        setCanceledOnTouchOutside(false);
        // Window sizing runs after setContentView and before the views are bound.
        initWindow();
        initView();

        Ymmlog.i("BaseDialog", "VirtualNumberEditPhoneNumberDialog.onCreate");
    }

    private void initView() {
        mViewEditphoneFirst = findViewById(R.id.view_editphone_first);
        mViewEditphoneSecond = findViewById(R.id.view_editphone_second);

        mViewEditphoneFirst.setOnEditPhoneNumberListener(this);
        mViewEditphoneSecond.setOnEditPhoneNumberListener(this);

        // A missing or empty caller list takes the else branch and closes everything instead of
        // showing blank rows.
        if (mCallContactResponse != null &&
                mCallContactResponse.callPopWindow != null &&
                mCallContactResponse.callPopWindow.callerPhones != null &&
                mCallContactResponse.callPopWindow.callerPhones.size() > 0) {
            List<String> phones = mCallContactResponse.callPopWindow.callerPhones;
            // With two or more numbers, only the first two are shown, one per row. With a single
            // number, e.g. ["A"], the first row is bound with null and false and "A" goes to the
            // second row.
            if (phones.size() > 1) {
                mViewEditphoneFirst.bindData(phones.get(0), true);
                mViewEditphoneSecond.bindData(phones.get(1), true);
            } else {
                mViewEditphoneFirst.bindData(null, false);
                mViewEditphoneSecond.bindData(phones.get(0), false);
            }
        } else {
            //没有号码时关闭修改号码弹窗
            if (mContext instanceof CallAbnormalRemindActivity) {
                ((CallAbnormalRemindActivity) mContext).finish();
            }
            // dismiss is called from inside onCreate here, so the close listener below is still
            // attached before the dialog goes away.
            dismiss();
        }
        // Kept in a field and attached only to the close image; back press reaches closeTheDialog
        // directly.
        closeDialogListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTheDialog();
            }
        };
        findViewById(R.id.img_close_edit_number_dialog).setOnClickListener(closeDialogListener);
    }

    private View.OnClickListener closeDialogListener;

    /**
     * Shared exit path for the close image and back press. A CallAbnormalRemindActivity host is
     * finished; any other context gets the call dialog reopened with the same response and
     * request. Both paths then dismiss this dialog.
     */
    private void closeTheDialog() {
        if (mContext instanceof CallAbnormalRemindActivity) {
            ((CallAbnormalRemindActivity) mContext).finish();
        } else {
            VirtualNumberDialogUtil.showVirtualNumberCallDialogNew(mContext, mCallContactResponse, mCommonRequest, mCallListener);
        }
        dismiss();
    }

    /**
     * Width is set to the smaller screen side, so the dialog fits in either orientation. For
     * example, landscape 2340x1080 gives 1080, and portrait 1080x2340 also gives 1080. It is
     * pinned to the bottom edge.
     */
    private void initWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        lp.width = d.widthPixels;
        if (d.widthPixels > d.heightPixels) {
            lp.width = d.heightPixels;
        }
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }


    /**
     * 删除绑定电话号码
     */
    private void delPhoneNum(String localTelNum) {
        // The progress dialog shown here is hidden only in onComplete, not in the success or error
        // branches.
        showDialog();
        CargoOkTradeApi.delBindPhone(new CheckAuthCodeRequest(localTelNum)).enqueue(new YmmBizCallback<CheckAuthCodeResponse>(mContext) {
            @Override
            public void onBizSuccess(CheckAuthCodeResponse response) {
                // A null body is ignored, with no toast and no navigation.
                if (response == null) {
                    return;
                }
                try {
                    // A response that is not a success falls through and shows nothing.
                    if (response.isSuccess()) { //返回成功
                        // When the server sends a message, only that toast is shown: the host
                        // activity is not finished and the call dialog is not reopened.
                        if (!TextUtils.isEmpty(response.msg)) {
                            ToastUtil.newToast(mContext, response.msg).show();
                        } else {
                            if (mContext instanceof CallAbnormalRemindActivity) {
                                ToastUtil.newToast(mContext, getContext().getResources().getString(R.string.delete_success)).show();
                                // The 2000 ms delay leaves the toast visible before the host
                                // activity finishes. The delay is posted on the main thread.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((CallAbnormalRemindActivity) mContext).finish();
                                    }
                                }, 2000);
                            } else {
                                //在本地删除号码
                                if (mCallContactResponse != null &&
                                        mCallContactResponse.callPopWindow != null &&
                                        mCallContactResponse.callPopWindow.callerPhones != null) {
                                    // Only the first equal entry is removed. The break stops the
                                    // loop after remove shifts later items down. For example,
                                    // ["A","B"] with "B" removes index 1 and leaves ["A"]; a
                                    // duplicate of the same number would stay.
                                    for (int i = 0; i < mCallContactResponse.callPopWindow.callerPhones.size(); i++) {
                                        if (localTelNum.equals(mCallContactResponse.callPopWindow.callerPhones.get(i))) {
                                            mCallContactResponse.callPopWindow.callerPhones.remove(i);
                                            break;
                                        }
                                    }
                                }
                                // Reopens the call dialog with the trimmed list, since this dialog
                                // was dismissed when the confirm alert appeared.
                                VirtualNumberDialogUtil.showVirtualNumberCallDialogNew(mContext, mCallContactResponse, mCommonRequest, mCallListener);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the success ends the flow by finishing the host
                    // activity when it is a CallAbnormalRemindActivity.
                    e.printStackTrace();
                    if (mContext instanceof CallAbnormalRemindActivity) {
                        ((CallAbnormalRemindActivity) mContext).finish();
                    }
                }
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                // Hiding here clears the progress dialog however the request ended.
                hideProgressDialog();
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                // A business error with a message is shown as a toast. Otherwise the base
                // callback's handling runs, and a null error does nothing.
                if (error != null) {
                    IResponse iResponse = error.bizResponse();
                    if (iResponse != null && !TextUtils.isEmpty(iResponse.getErrorMsg())) {
                        ToastUtil.newToast(mContext, iResponse.getErrorMsg()).show();
                    } else {
                        super.onError(call, error);
                    }
                }
            }
        });
    }


    public void showDialog() {
        showDialog("加载中", true);
    }

    /**
     * Any existing progress dialog is dismissed and replaced, so at most one is tracked in the
     * field.
     */
    public void showDialog(String hintText, boolean isCanceledable) {
        if (mYmmProgressDialog != null) {
            mYmmProgressDialog.dismiss();
        }
        mYmmProgressDialog = new YmmProgressDialog(getContext());
        mYmmProgressDialog.setMessage(hintText);
        mYmmProgressDialog.setCancelable(isCanceledable);
        mYmmProgressDialog.show();
    }

    private void hideProgressDialog() {
        if (mYmmProgressDialog != null) {
            mYmmProgressDialog.dismiss();
            // Clearing the field lets a second hide call do nothing.
            mYmmProgressDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves the same as the close image.
        closeTheDialog();
    }

    /**
     * 删除号码按钮弹窗
     */
    @Override
    public void onDelectNumber(final String phoneNumber) {
        // This dialog is dismissed right after the alert is shown. The confirm action still runs
        // delPhoneNum on this dismissed instance, using its context and the shared response.
        new BuyoutXWAlertDialog.Builder(getContext())
                .setMessage("确认删除号码" + phoneNumber + "?")
                .setDialogName("delCollectorDialog")
                .setCancelable(false)
                .setCancelable(false)
                .setPositiveTextColor(getContext().getResources().getColor(R.color.dlg_ok_btn_textcolor))
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delPhoneNum(phoneNumber);
                    }
                })
                .setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel reopens the edit step through the helper instead of returning to
                        // this instance.
                        VirtualNumberDialogUtil.showVirtualNumberModifyDialog(mContext, mCallContactResponse, mCommonRequest, mCallListener);
                    }
                })
                .show();
        dismiss();

        // Logs a tap on the delete button, with the spm built from the page, the region and the
        // element id.
        String spm = SpmUtil.spm(PAGE_NAME, REGION, "Manhattan_deletePhone_btn");
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("Manhattan_deletePhone_btn")
                .tap()
                .param("spm", spm)
                .enqueue();

        Ymmlog.i("BaseDialog", "VirtualNumberEditPhoneNumberDialog.onDelectNumber" + phoneNumber);
    }

    //修改号码按钮弹窗
    @Override
    public void onChangeNumber(String phoneNumber) {
        // The modify dialog opens prefilled with the chosen number, taking over the same response,
        // request and listener.
        new VirtualNumberModifyDialog(mContext, mCallContactResponse, mCommonRequest, phoneNumber, mCallListener).show();
        dismiss();

        String spm = SpmUtil.spm(PAGE_NAME, REGION, "Manhattan_updatePhone_btn");
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("Manhattan_updatePhone_btn")
                .tap()
                .param("spm", spm)
                .enqueue();

        Ymmlog.i("BaseDialog", "VirtualNumberEditPhoneNumberDialog.onChangeNumber" + phoneNumber);
    }

    /**
     * 新号码按钮弹窗
     */
    @Override
    public void onAddNumber() {
        // Adding reuses the modify dialog with an empty number string in place of an existing one.
        new VirtualNumberModifyDialog(mContext, mCallContactResponse, mCommonRequest, "", mCallListener).show();
        dismiss();
        String spm = SpmUtil.spm(PAGE_NAME, REGION, "Manhattan_NewNum_btn");
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("Manhattan_NewNum_btn")
                .tap()
                .param("spm", spm)
                .enqueue();
    }

    @Override
    public void dismiss() {
        // The flag is cleared before the base dismiss runs, and this covers every dismiss call in
        // the file.
        isShowing = false;
        super.dismiss();
        Ymmlog.i("BaseDialog", "VirtualNumberEditPhoneNumberDialog.dismiss");

    }

    @Override
    public void show() {
        // The flag is set before the base show runs.
        isShowing = true;
        super.show();
    }
}
