/*
 * Shows a dialog-style screen pinned to the bottom edge that loads and displays an intro for one
 * cargo and order pair. Callers start it with the Intent from buildIntent, which stores both ids
 * as long extras. onCreate sizes the window and binds the views and list adapter in initView, then
 * syncData requests a MYBIntroResp from MYBIntroService. A successful reply goes to fillData,
 * which fills the logo, the title and the list. Any failed or unsuccessful reply closes the
 * screen, and if the error carries a server message it is shown first.
 */
package com.lorvonix.biz.order.impl.common.myb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

public class MYBIntroDialogActivity extends PluginInterceptActivity {
    /**
     * Extra keys shared by buildIntent and syncData; each id must be written and read under the
     * same key.
     */
    private static final String KEY_CARGO_ID = "key_cargo_id";
    private static final String KEY_ORDER_ID = "key_order_id";
    private ImageView ivLogo;
    private TextView tvTitle;
    private RecyclerView rvDetail;


    private MYBIntroDetailAdapter mAdapter;

    public static Intent buildIntent(Context context, long cargoId, long orderId) {
        AppMethodBeat.i(201732);
        Intent intent = new Intent(context, MYBIntroDialogActivity.class);
        intent.putExtra(KEY_CARGO_ID, cargoId);
        intent.putExtra(KEY_ORDER_ID, orderId);
        AppMethodBeat.o(201732);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(201733);
        StyleUtil.dealAndroid8(this);
        super.onCreate(savedInstanceState);
        // Tapping outside the window closes the screen, as it would for a dialog.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_myb_intro_dialog);
        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());
        // The window is stretched to full width, its height wraps the content, and it sits at the
        // bottom edge.
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
        // initView must run before syncData, because the reply's fillData writes into ivLogo,
        // tvTitle and mAdapter.
        initView();
        syncData();
        AppMethodBeat.o(201733);
    }

    private void syncData() {
        AppMethodBeat.i(201734);
        Intent intent = getIntent();
        // A missing extra reads as 0, and that 0 is still sent in the request.
        long cargoId = intent.getLongExtra(KEY_CARGO_ID, 0);
        long orderId = intent.getLongExtra(KEY_ORDER_ID, 0);
        // The request is built from both ids, and the activity is passed both to enqueue and to
        // the callback's constructor.
        ServiceManager.getService(MYBIntroService.class).getIntroInfo(new MYBIntroReq(cargoId, orderId)).enqueue(this, new YmmBizCallback<MYBIntroResp>(this) {
            @Override
            public void onBizSuccess(MYBIntroResp mybIntroResp) {
                AppMethodBeat.i(201729);
                // A null body, or one whose isSuccess is false, closes the screen without any
                // message.
                if (mybIntroResp!=null&&mybIntroResp.isSuccess()) {
                    fillData(mybIntroResp);
                } else {
                    finish();
                }
                AppMethodBeat.o(201729);
            }

            @Override
            public void onError(Call<MYBIntroResp> call, ErrorInfo error) {
                AppMethodBeat.i(201730);
                // The toast appears only when the error carries a business response, but the
                // screen closes in every error case.
                if (error!=null&&error.bizResponse()!=null) {
                    ToastUtil.showToast(MYBIntroDialogActivity.this, error.bizResponse().getErrorMsg());
                }
                finish();
                AppMethodBeat.o(201730);
            }
        });
        AppMethodBeat.o(201734);
    }

    private void initView() {
        AppMethodBeat.i(201735);
        ivLogo = findViewById(R.id.iv_myb_logo);
        tvTitle = findViewById(R.id.tv_myb_title);
        rvDetail = findViewById(R.id.rv_delail);
        rvDetail.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MYBIntroDetailAdapter();
        rvDetail.setAdapter(mAdapter);
        AppMethodBeat.o(201735);
    }

    private void fillData(MYBIntroResp data) {
        AppMethodBeat.i(201736);
        // The logo is hidden when no icon address is given; otherwise it is made visible and
        // ImageLoader fetches the image into it.
        if (TextUtils.isEmpty(data.brandIconUrl)) {
            ivLogo.setVisibility(View.GONE);
        } else {
            ivLogo.setVisibility(View.VISIBLE);
            ImageLoader.with(this).load(data.brandIconUrl).into(ivLogo);
        }
        tvTitle.setText(RichTextUtil.rich(data.brandTitle));
        // Each MYBIntroInfo in infos becomes one row of the detail list.
        mAdapter.setData(data.infos);
        AppMethodBeat.o(201736);
    }
}
