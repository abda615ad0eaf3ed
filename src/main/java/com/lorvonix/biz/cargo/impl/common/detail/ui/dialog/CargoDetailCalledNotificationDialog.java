/*
 * A bottom dialog for one cargo, filled from a server-supplied Dialog object: a title, a subtitle,
 * an optional checkbox row, an optional confirm button and a row of icon-and-text items with
 * arrows between them. initViews wires the close, checkbox and confirm clicks and logs a show
 * event. initEvent fills the views from data and relies on the view fields initViews assigned.
 * Close and confirm both go through uploadSelect, which sends the cargo id, user id, checkbox
 * state and action type to the notify-action service. Dismissal always goes through delayDimiss,
 * which closes the dialog half a second later.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.loading.YmmLoadingDialog;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.DetailLogger;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CallSuccessActionHelper;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.BaseBottomDialog;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * des: 货物被打了电话通知弹窗
 */
public class CargoDetailCalledNotificationDialog extends BaseBottomDialog {

    private ImageView imageSelect;
    private TextView tvSelectContent;
    private TextView tvSubTitle;
    private TextView tvTitle;
    private TextView tvConfirmBtn;
    private LinearLayout llContent;
    /**
     * Starts true, so the checkbox first appears checked; it is sent as turnSameRouteNotice with
     * every upload, even when the checkbox row is hidden.
     */
    private boolean isSelect = true;
    private Context context;
    /**
     * CONFIRM and COLSE are the two values sent as actionType; only CONFIRM shows a loading dialog
     * and closes the dialog on success.
     */
    public static final int CONFIRM = 1;
    public static final int COLSE = 2;
    private final CallSuccessActionHelper.Res.Dialog data;
    /**
     * Created on the first delayDimiss call and reused after that.
     */
    private Handler handler;
    private String cargoId;
    /**
     * Assigned only by CONFIRM uploads, so the callbacks null-check it before dismissing.
     */
    private YmmLoadingDialog mLoading;

    public CargoDetailCalledNotificationDialog(Context context, CallSuccessActionHelper.Res.Dialog data, String cargoId) {
        super(context);
        this.context = context;
        this.data = data;
        this.cargoId = cargoId;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_cargo_detail_called_notification;
    }

    @Override
    public void initViews() {
        AppMethodBeat.i(223102);
        findViewById(R.id.img_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(223095);
                // Dismissal is scheduled before the upload is sent, so closing never waits for the
                // server; a COLSE success shows no toast.
                delayDimiss();
                uploadSelect(COLSE);
                DetailLogger.get(context)
                        .elementId("busy_goods_close")
                        .tap()
                        .enqueue();
                AppMethodBeat.o(223095);
            }
        });
        imageSelect = findViewById(R.id.image_select);
        tvSelectContent = findViewById(R.id.tv_select_content);
        tvConfirmBtn = findViewById(R.id.tv_confirm_btn);
        llContent = findViewById(R.id.ll_content);
        tvSubTitle = findViewById(R.id.tv_sub_title);
        tvTitle = findViewById(R.id.tv_title);
        imageSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(223096);
                isSelect = !isSelect;
                // Only the icon changes here; the new state is read when the next upload request
                // is built.
                imageSelect.setImageResource(isSelect ? R.drawable.icon_check_ok_small : R.drawable.icon_check_normal_small);
                AppMethodBeat.o(223096);
            }
        });
        tvConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(223097);
                // Confirm does not dismiss directly: the dialog closes only in onBizSuccess, so
                // after an error it stays open for another try.
                uploadSelect(CONFIRM);
                AppMethodBeat.o(223097);
            }
        });


        // Sets the first icon to match the default isSelect value.
        imageSelect.setImageResource(isSelect ? R.drawable.icon_check_ok_small : R.drawable.icon_check_normal_small);
        DetailLogger.get(context)
                .elementId("busy_goods_show")
                .view()
                .enqueue();
        AppMethodBeat.o(223102);
    }

    @Override
    public void initEvent() {
        AppMethodBeat.i(223103);
        // With no data, dismissal is scheduled and every view keeps its layout default.
        if (data == null) {
            delayDimiss();
            AppMethodBeat.o(223103);
            return;
        }
        if (TextUtils.isEmpty(data.checkBoxText)) {
            // Hides the whole checkbox row, not just the text, when no checkbox text is given.
            findViewById(R.id.ll_selected).setVisibility(View.GONE);
        } else {
            tvSelectContent.setText(data.checkBoxText);
        }
        tvTitle.setText(data.title);
        tvSubTitle.setText(data.subTitle);

        if (TextUtils.isEmpty(data.buttonText)) {
            tvConfirmBtn.setVisibility(View.GONE);
        } else {
            tvConfirmBtn.setText(data.buttonText);
        }
        // Clears earlier children so that a repeated initEvent call does not add the items twice.
        if (llContent.getChildCount() > 0) llContent.removeAllViews();
        if (data.imgList != null) {
            // Each item gets width 0 and weight 1, so the items share the width left after the
            // arrows equally; 3 items give 5 children: item, arrow, item, arrow, item.
            for (int i = 0; i < data.imgList.length; i++) {
                View item = createAdItem(data.imgList[i]);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                llContent.addView(item, layoutParams);
                // arrow between two items
                if (i != data.imgList.length - 1) {
                    ImageView imageView = new ImageView(context);
                    imageView.setImageResource(R.drawable.icon_detail_called_notification_arrow);
                    LinearLayout.LayoutParams imgParams
                            = new LinearLayout.LayoutParams(ConvertUtil.dp2px(20), ConvertUtil.dp2px(20));
                    imgParams.leftMargin = ConvertUtil.dp2px(13);
                    imgParams.rightMargin = ConvertUtil.dp2px(13);
                    imgParams.topMargin = ConvertUtil.dp2px(10);
                    llContent.addView(imageView, imgParams);
                }
            }
        }
        AppMethodBeat.o(223103);
    }

    /**
     * Builds one vertical column: a 40dp icon loaded asynchronously from iconUrl, then the item
     * text 10dp below it, both centred horizontally.
     */
    private View createAdItem(CallSuccessActionHelper.Res.ImgList imgList) {
        AppMethodBeat.i(223104);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams imgParams
                = new LinearLayout.LayoutParams(ConvertUtil.dp2px(40), ConvertUtil.dp2px(40));
        imgParams.gravity = Gravity.CENTER_HORIZONTAL;
        linearLayout.addView(imageView, imgParams);
        ImageLoader.with(context).load(imgList.iconUrl).into(imageView);

        TextView textView = new TextView(context);
        // The one-argument setTextSize takes scaled pixels, so the text follows the user's font
        // scale.
        textView.setTextSize(13);
        textView.setText(imgList.text);
        textView.setTextColor(Color.parseColor("#333333"));
        LinearLayout.LayoutParams tvParams
                = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvParams.gravity = Gravity.CENTER_HORIZONTAL;
        tvParams.topMargin = ConvertUtil.dp2px(10);
        linearLayout.addView(textView, tvParams);
        AppMethodBeat.o(223104);
        return linearLayout;
    }

    /**
     * Sends the current checkbox state with the given action type; callers pass CONFIRM or COLSE,
     * and any other value is sent as is without loading or dismissal.
     */
    public void uploadSelect(int actionType) {
        AppMethodBeat.i(223105);
        Map<String, Object> request = new HashMap<>();
        request.put("cargoId", cargoId);
        request.put("userId", ApiManager.getImpl(AccountService.class).getUserId());
        request.put("turnSameRouteNotice", isSelect);
        request.put("actionType", actionType);
        // Only a confirm blocks the user with a loading dialog; a close runs in the background
        // while the dialog fades out.
        if (actionType == CONFIRM) {
            mLoading = new YmmLoadingDialog(getContext());
            mLoading.show();
        }
        ServiceManager.getService(CallSuccessActionHelper.Service.class)
                .notifyAction(request)
                .enqueue(getContext(), new YmmBizCallback<CallSuccessActionHelper.BotifyActionRes>(context) {
                    @Override
                    public void onError(Call<CallSuccessActionHelper.BotifyActionRes> call, ErrorInfo error) {
                        AppMethodBeat.i(223099);
                        // The loading dialog is removed before the error is passed on to the base
                        // callback.
                        if (mLoading != null) {
                            mLoading.dismiss();
                        }
                        super.onError(call, error);
                        AppMethodBeat.o(223099);
                    }

                    @Override
                    public void onBizSuccess(CallSuccessActionHelper.BotifyActionRes res) {
                        AppMethodBeat.i(223098);
                        if (mLoading != null) {
                            mLoading.dismiss();
                        }
                        // For a confirm, the toast shows the server's data string when it is
                        // non-empty, or else a fixed fallback message.
                        if (actionType == CONFIRM) {
                            delayDimiss();
                            if (res != null && !TextUtils.isEmpty(res.data)) {
                                ToastUtil.showToast(context, res.data);
                            } else {
                                ToastUtil.showToast(context, "可通话提醒功能已开启");
                            }
                        }
                        AppMethodBeat.o(223098);
                    }
                });
        AppMethodBeat.o(223105);
    }

    /**
     * Posts dismiss() 500 ms later instead of closing at once; each call posts its own runnable,
     * so calling it twice runs dismiss() twice.
     */
    public void delayDimiss() {
        AppMethodBeat.i(223106);
        if (handler == null) {
            // The no-argument Handler binds to the Looper of the thread that first calls this
            // method, and the delayed dismiss runs on that thread.
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(223101);
                dismiss();
                AppMethodBeat.o(223101);
            }
        }, 500);
        AppMethodBeat.o(223106);
    }

}
