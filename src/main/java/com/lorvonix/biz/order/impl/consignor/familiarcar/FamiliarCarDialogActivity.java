/*
 * Shows a server-driven dialog asking the user to add a driver as a familiar car. onCreate shows a
 * non-cancelable spinner and fetches the content; the layout is only inflated in initView once
 * that fetch succeeds, and any failure finishes the activity. The response is kept in
 * mFamiliarCar, which supplies the fields of the collect request and the success toast. The
 * positive button sends that request; the negative button or a touch outside closes the screen.
 * Both requests share the single ymmpd progress dialog, shown before each call and hidden in its
 * onComplete.
 */
package com.lorvonix.biz.order.impl.consignor.familiarcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.comment.CommentService;
import com.lorvonix.biz.order.impl.common.comment.ui.view.CircleImageView;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.biz.order.impl.pay.model.DataBaseResponse;
import com.lorvonix.lib.comment.utils.ConfigUtil;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

public class FamiliarCarDialogActivity extends CommonOrderActivity implements View.OnClickListener {

    /**
     * Null until the first fetch succeeds; addFamilarCar returns early while it is null and reads
     * orderId, source, userId, driverId and toast from it.
     */
    private FamiliarCarResp mFamiliarCar = null;
    /**
     * Created lazily by showLoading(boolean) and reused for both requests, so at most one progress
     * dialog exists per activity.
     */
    private YmmProgressDialog ymmpd;

    /**
     * No extras are added because everything shown is fetched from the server in syncData.
     */
    public static Intent buildIntent(Context context) {
        AppMethodBeat.i(204728);
        Intent intent = new Intent(context, FamiliarCarDialogActivity.class);
        AppMethodBeat.o(204728);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(204729);
        // The theme is set before super.onCreate, as Android requires for it to apply to this
        // window.
        StyleUtil.setPayLoadingDialogTheme(this);
        super.onCreate(savedInstanceState);
        TrackMonitorUtil.monitorBusiness(this.getClass().getSimpleName());
        // No content view is set yet, so only the loading dialog is visible until initView runs.
        syncData();
        AppMethodBeat.o(204729);
    }

    /**
     * 获取数据
     */
    private void syncData() {
        AppMethodBeat.i(204730);
        // False means back press cannot dismiss the spinner while the fetch is running.
        showLoading(false);
        ServiceManager.getService(CommentService.class)
                .familiarCarDialog(new EmptyRequest())
                .enqueue(this, new YmmBizCallback<DataBaseResponse<FamiliarCarResp>>(this) {

                    @Override
                    public void onComplete(Call<DataBaseResponse<FamiliarCarResp>> call) {
                        AppMethodBeat.i(204721);
                        super.onComplete(call);
                        FamiliarCarDialogActivity.this.hideLoading();
                        AppMethodBeat.o(204721);
                    }

                    @Override
                    public void onBizSuccess(DataBaseResponse<FamiliarCarResp> response) {
                        AppMethodBeat.i(204722);
                        // Any failed check finishes the activity: an inactive activity, a null
                        // response, isSuccess() false, or null data. With all four passing, data
                        // is stored before initView so the positive button can use it.
                        if (LifecycleUtils.isActive(FamiliarCarDialogActivity.this) && response != null && response.isSuccess() && response.data != null) {
                            mFamiliarCar = response.data;
                            initView(response.data);
                        } else {
                            finish();
                        }
                        AppMethodBeat.o(204722);
                    }

                    @Override
                    public void onError(Call<DataBaseResponse<FamiliarCarResp>> call, ErrorInfo error) {
                        AppMethodBeat.i(204723);
                        // A network error closes the screen without a message.
                        finish();
                        AppMethodBeat.o(204723);
                    }
                });
        AppMethodBeat.o(204730);
    }

    /**
     * Only called with non-null data, from onBizSuccess on an active activity.
     */
    private void initView(FamiliarCarResp response) {
        AppMethodBeat.i(204731);
        setContentView(R.layout.activity_familiar_car_dialog);
        // Touching outside the dialog content finishes the activity, like the negative button.
        setFinishOnTouchOutside(true);
        if (getWindow() != null) {
            // getWindow() can return null, so it is checked before the window is sized to fill the
            // screen in both directions.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        CircleImageView ivAvatar = findViewById(R.id.iv_avatar);
        // With an empty iconUrl no load starts and the avatar keeps whatever the layout defines;
        // otherwise the URL goes through ConfigUtil.getFileServerUrl first.
        if (!TextUtils.isEmpty(response.iconUrl)) {
            ImageLoader.with(this).load(ConfigUtil.getFileServerUrl(response.iconUrl))
                    .centerCrop()
                    .placeHolder(ContextCompat.getDrawable(this, com.lorvonix.lib.commonbusiness.ymmbase.R.drawable.icon_avatar_default))
                    .into(ivAvatar);
        }

        // Title, subtitle and detail follow one rule: hidden when empty, otherwise shown and
        // rendered through RichTextUtil.rich.
        TextView tvTitle = findViewById(R.id.tv_nickname);
        if (TextUtils.isEmpty(response.title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(RichTextUtil.rich(response.title));
        }

        TextView tvSubTitle = findViewById(R.id.tv_tips);
        if (TextUtils.isEmpty(response.subTitle)) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(RichTextUtil.rich(response.subTitle));
        }

        TextView tvDetail = findViewById(R.id.tv_message);
        if (TextUtils.isEmpty(response.detail)) {
            tvDetail.setVisibility(View.GONE);
        } else {
            tvDetail.setVisibility(View.VISIBLE);
            tvDetail.setText(RichTextUtil.rich(response.detail));
        }

        TextView tvNegative = findViewById(R.id.tv_negative);
        // Unlike the text fields above, both button labels are set without an empty check.
        tvNegative.setText(RichTextUtil.rich(response.leftBtn));
        tvNegative.setOnClickListener(this);

        TextView tvPositive = findViewById(R.id.tv_positive);
        tvPositive.setText(RichTextUtil.rich(response.rightBtn));
        tvPositive.setOnClickListener(this);
        AppMethodBeat.o(204731);
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(204732);
        // Views are told apart by id; clicks from any other id do nothing.
        int id = v.getId();
        if (id == R.id.tv_negative) {
            finish();
        } else if (id == R.id.tv_positive) {
            addFamilarCar();
        }
        AppMethodBeat.o(204732);
    }

    /**
     * 添加常跑车
     */
    private void addFamilarCar() {
        AppMethodBeat.i(204733);
        // Guards the case where the fetched data was never stored.
        if (mFamiliarCar == null) {
            AppMethodBeat.o(204733);
            return;
        }
        showLoading(false);
        // The request is built entirely from fields of the first response, so this screen needs no
        // input of its own.
        ServiceManager.getService(TradeFamiliarService.class)
                .collectDriver(new AddFamiliarCarRequest(mFamiliarCar.orderId, mFamiliarCar.source, mFamiliarCar.userId, mFamiliarCar.driverId))
                .enqueue(this, new YmmBizCallback<BaseResponse>(this) {

                    @Override
                    public void onComplete(Call<BaseResponse> call) {
                        AppMethodBeat.i(204725);
                        super.onComplete(call);
                        FamiliarCarDialogActivity.this.hideLoading();
                        AppMethodBeat.o(204725);
                    }

                    @Override
                    public void onBizSuccess(BaseResponse response) {
                        AppMethodBeat.i(204726);
                        // Only a successful response on an active activity shows the optional
                        // toast and closes the screen; otherwise the dialog stays open and the
                        // positive button can be tapped again.
                        if (LifecycleUtils.isActive(FamiliarCarDialogActivity.this) && response != null && response.isSuccess()) {
                            if (!TextUtils.isEmpty(mFamiliarCar.toast)) {
                                ToastUtil.showToast(FamiliarCarDialogActivity.this, mFamiliarCar.toast);
                            }
                            finish();
                        }
                        AppMethodBeat.o(204726);
                    }
                });
        AppMethodBeat.o(204733);
    }

    /**
     * The no-argument variant makes the spinner cancelable, unlike the two calls in this class,
     * which pass false.
     */
    @Override
    public void showLoading() {
        AppMethodBeat.i(204734);
        showLoading(true);
        AppMethodBeat.o(204734);
    }

    @Override
    public void hideLoading() {
        AppMethodBeat.i(204735);
        // Nothing is dismissed once the activity is finishing, and any exception thrown by dismiss
        // is ignored.
        if (ymmpd != null && !isFinishing()) {
            try {
                ymmpd.dismiss();
            } catch (Exception ignored) {
            }
        }
        AppMethodBeat.o(204735);
    }

    @Override
    public void showLoading(boolean cancelable) {
        AppMethodBeat.i(204736);
        // No dialog is created or shown for a finishing activity.
        if (isFinishing()) {
            AppMethodBeat.o(204736);
            return;
        }
        if (ymmpd == null) {
            ymmpd = new YmmProgressDialog(this);
        }
        ymmpd.setCancelable(cancelable);
        // The isShowing check stops a second show call if a request starts while the dialog is
        // already up.
        if (!ymmpd.isShowing()) {
            ymmpd.show();
        }
        AppMethodBeat.o(204736);
    }
}
