/*
 * Shows a dialog that lists detail name-value rows and up to two action buttons, all taken from
 * the DialogData given to setData. setData must be called before the view is created, because
 * getCurrentView inflates the layout and then initArguments binds the data once. A button click
 * logs a tap and reports the popup code. dealBtn then either routes to the button's URL or records
 * a confirm-loaded operation log on the server, and it closes the dialog in every case. onStart
 * sizes the window to nine tenths of the screen width.
 */
package com.lorvonix.biz.order.impl.common.tab.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.phantom.library.proxy.PhantomActivityAware;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.commonModel.DialogData;
import com.lorvonix.biz.order.impl.common.commonModel.SuperButton;
import com.lorvonix.biz.order.impl.common.orderlist.DialogEventTrackUtils;
import com.lorvonix.biz.order.impl.common.view.OrderBaseDialogFragment;
import com.lorvonix.biz.order.impl.driver.OkOrderService;
import com.lorvonix.biz.order.impl.driver.request.RecordOperationLogRequest;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.intent.PluginIntentHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;

import java.util.ArrayList;
import java.util.List;

public class ConfirmGetInfDialog extends OrderBaseDialogFragment {

    private static final String NAME = "ConfirmGetInfDialog";

    private ImageView iv_close;
    private TextView tv_title;
    private TextView tv_message;
    private LinearLayout ll_driver_inf;
    private TextView tv_button1;
    private TextView tv_button2;
    private DialogData mDialogData;      //弹框数据
    /**
     * Boxed, so it can be null. It is copied as is into the operation log request.
     */
    private Long       mOrderId;
    private ConfirmInfSuccess mConfirmInfSuccess;
    /**
     * When this is set, the dialog and its detail rows are inflated with this context instead of
     * the supplied inflater or the phantom activity.
     */
    private Context    mOuterContext;
    private long mCargoId;
    private String mPageName;


    @Override
    public View getCurrentView(LayoutInflater inflater, ViewGroup contain) {
        AppMethodBeat.i(203709);
        View view;
        // A new inflater is created from the outer context, so that the layout is inflated with
        // that context rather than the fragment's own.
        if (mOuterContext != null) {
            inflater = LayoutInflater.from(mOuterContext).cloneInContext(mOuterContext);
        }
        view = inflater.inflate(R.layout.dialog_confirm_get_inf, contain, false);
        iv_close = view.findViewById(R.id.iv_close);
        tv_title = view.findViewById(R.id.tv_title);
        tv_message = view.findViewById(R.id.tv_message);
        ll_driver_inf = view.findViewById(R.id.ll_driver_inf);
        tv_button1 = view.findViewById(R.id.tv_button1);
        tv_button2 = view.findViewById(R.id.tv_button2);
        // Runs after every view has been looked up, because it sets text and listeners on those
        // views.
        initArguments();
        AppMethodBeat.o(203709);
        return view;
    }

    @Override
    public boolean haveFrame() {
        return true;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(203710);
        super.onStart();
        // The null checks skip the sizing when the dialog or its window is not there yet.
        if(getDialog() != null && getDialog().getWindow() != null){
            Display d = getDialog().getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
            Point point = new Point(); //Point这个类用来表示一个二维坐标系当中的一个点
            d.getSize(point);


            // The width is 90% of the display width, so a display 1080 px wide gives 972, with the
            // cast truncating any fraction. The height wraps the content.
            p.width = (int) (point.x * 0.9);
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(p);
        }
        AppMethodBeat.o(203710);
    }

    private void initArguments() {
        AppMethodBeat.i(203711);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(203704);
                YmmLogger.commonLog()
                        .page(mPageName)
                        .elementId("click_chose")
                        .param("cargo_id",mCargoId)
                        .tap()
                        .enqueue();
                // The dialog is dismissed first. The close event is reported afterwards, and only
                // when data was set.
                dismissAllowingStateLoss();
                if (mDialogData != null) {
                    DialogEventTrackUtils.close(mDialogData.popupCode, 1);
                }
                AppMethodBeat.o(203704);
            }
        });

        // With no data, the dialog closes at once but still calls onSuccess, the same callback a
        // type 3 button triggers. This early return makes its own AppMethodBeat.o call so that the
        // entry call stays matched.
        if (mDialogData == null) {
            if (mConfirmInfSuccess != null) {
                mConfirmInfSuccess.onSuccess();
            }
            dismissAllowingStateLoss();
            AppMethodBeat.o(203711);
            return;
        }

        tv_title.setText(mDialogData.title);
        tv_message.setText(mDialogData.notifyMessage);

        ArrayList<DialogData.Detail> details = mDialogData.details;
        // The container is cleared first, so that binding again does not add rows after the
        // earlier ones.
        ll_driver_inf.removeAllViews();
        if (details != null && details.size() > 0) {
            for (DialogData.Detail detail : details) {
                View view;
                if(mOuterContext != null){
                    view = LinearLayout.inflate(mOuterContext, R.layout.item_order_driver_inf, null);
                }else {
                    // Without an outer context, the fragment itself is cast to
                    // PhantomActivityAware, so it must implement that interface at runtime or the
                    // cast throws.
                    view = LinearLayout.inflate(((PhantomActivityAware) this).getPhantomActivity(), R.layout.item_order_driver_inf, null);
                }
                TextView textView = view.findViewById(R.id.tv_title);
                textView.setText(detail.name);
                TextView tv_inf = view.findViewById(R.id.tv_inf);
                tv_inf.setText(detail.value);
                ll_driver_inf.addView(view);
            }
        }

        // Only the first two buttons are bound: the first to tv_button1 and the second to
        // tv_button2. Any further entries are ignored, and a button view with no matching entry
        // gets no text or listener from here.
        List<SuperButton> buttons = mDialogData.buttons;
        if (buttons != null && buttons.size() > 0) {
            final SuperButton superButton = buttons.get(0);
            tv_button1.setText(RichTextUtil.rich(superButton.text));
            tv_button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(203705);
                    YmmLogger.commonLog()
                            .page(mPageName)
                            .elementId("click_service")
                            .param("cargo_id",mCargoId)
                            .tap()
                            .enqueue();
                    if (mDialogData != null) {
                        DialogEventTrackUtils.dialogButtonClickEventUpload(superButton.type, mDialogData.popupCode);
                    }
                    dealBtn(superButton, mDialogData.notifyMessage);
                    AppMethodBeat.o(203705);
                }
            });
        }
        if (buttons != null && buttons.size() > 1) {
            final SuperButton superButton = buttons.get(1);
            tv_button2.setText(RichTextUtil.rich(superButton.text));
            tv_button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(203706);
                    YmmLogger.commonLog()
                            .page(mPageName)
                            .elementId("click_ok")
                            .param("cargo_id",mCargoId)
                            .tap()
                            .enqueue();
                    if (mDialogData != null) {
                        DialogEventTrackUtils.dialogButtonClickEventUpload(superButton.type, mDialogData.popupCode);
                    }
                    dealBtn(superButton, mDialogData.notifyMessage);
                    AppMethodBeat.o(203706);
                }
            });
        }
        AppMethodBeat.o(203711);
    }

    /**
     * A type 1 button opens its url. A type 3 button builds a CONFIRM_LOADED log with the order id
     * and the message, calls onSuccess before the upload starts, and then uploads the log. Any
     * other type only closes the dialog, which also happens after both branches.
     */
    private void dealBtn(SuperButton button, String message) {
        AppMethodBeat.i(203712);
        if (button.type == 1) {
            jumpSchemeUrl(button.url);
        } else if (button.type == 3) {
            RecordOperationLogRequest request = new RecordOperationLogRequest();
            request.orderId = mOrderId;
            request.operationScene = "CONFIRM_LOADED";
            request.content = message;
            if (mConfirmInfSuccess != null) {
                mConfirmInfSuccess.onSuccess();
            }
            uploadOperationLog(request);
        }

        dismissAllowingStateLoss();
        AppMethodBeat.o(203712);
    }


    public void jumpSchemeUrl(String url) {
        AppMethodBeat.i(203713);
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(203713);
            return;
        }
        Uri uri;
        // http and https URLs are wrapped into a web-page uri through UriFactory, and any other
        // string is parsed directly as a scheme uri.
        if (URLUtil.isNetworkUrl(url)) {
            uri = UriFactory.web(url, "");
        } else {
            uri = Uri.parse(url);
        }
        PhantomActivityAware aware = (PhantomActivityAware) this;
        Intent intent = Router.route(aware.getPhantomActivity(), uri);
        // When the router finds no target for the uri, the method returns without navigating.
        if (intent == null) {
            AppMethodBeat.o(203713);
            return;
        }
        Intent targetIntent = intent;
        // A wrapped plugin intent is unwrapped before it is handed to the plugin controller.
        if (PluginIntentHelper.isWrapped(intent)) {
            targetIntent = PluginIntentHelper.unwrapIntent(intent);
        }
        IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
        pluginController.startActivity(aware.getPhantomActivity(), targetIntent);
        AppMethodBeat.o(203713);
    }

    /**
     * The request is sent asynchronously, tied to the phantom activity. The success and error
     * handlers are empty, so the outcome never reaches the listener, and onComplete only passes
     * through to the base callback.
     */
    public void uploadOperationLog(RecordOperationLogRequest request) {
        AppMethodBeat.i(203714);
        Call<BaseResponse> call = ServiceManager.getService(OkOrderService.class)
                .recordOperationLog(request);
        PhantomActivityAware aware = (PhantomActivityAware) this;
        call.enqueue(aware.getPhantomActivity(), new YmmBizCallback<BaseResponse>(aware.getPhantomActivity()) {
            @Override
            public void onBizSuccess(BaseResponse response) {

            }

            @Override
            public void onError(Call call, ErrorInfo error) {

            }

            @Override
            public void onComplete(Call call) {
                AppMethodBeat.i(203707);
                super.onComplete(call);
                AppMethodBeat.o(203707);
            }
        });
        AppMethodBeat.o(203714);
    }

    public interface ConfirmInfSuccess {
        void onSuccess();
    }


    /**
     * The listener may be left null, because every place that calls onSuccess checks for null
     * first.
     */
    public void setConfirmInfSuccessListener(ConfirmInfSuccess listener) {
        mConfirmInfSuccess = listener;
    }

    /**
     * Stores every value that the view binding and the click handlers read. Call it before the
     * dialog is shown, since initArguments reads these fields only once, when the view is created.
     */
    public void setData(DialogData data, Long orderId, Context outerContext, long cargoId, String pageName) {
        mDialogData = data;
        mOrderId = orderId;
        mOuterContext = outerContext;
        mCargoId = cargoId;
        mPageName = pageName;
    }
}
