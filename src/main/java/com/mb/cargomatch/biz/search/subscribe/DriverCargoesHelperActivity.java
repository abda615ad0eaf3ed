/*
 * A titleless activity with a transparent window that only routes onward. It reads a subscribe
 * line and start and end code lists from its intent and shows a loading dialog while
 * NearTabModel.checkTab asks the server whether a nearby tab should show. It then opens, through
 * XRouter, either the nearby line list or the plain line list, passing the line as JSON plus the
 * intent's source values as query parameters. Dismissing the loading dialog finishes the activity,
 * so the dialog's lifetime controls when the activity exits. Missing inputs finish it at once.
 */
package com.mb.cargomatch.biz.search.subscribe;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeUtils;
import com.mb.cargomatch.common.base.router.CMRouterHelper;
import com.lorvonix.biz.cargo.impl.common.near.NearTabModel;
import com.fentadex.ymm.widget.loading.YmmLoadingDialog;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.xavier.XRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅路线
 */
public class DriverCargoesHelperActivity extends YmmCompatActivity implements DialogInterface.OnDismissListener {
    public static final String EXTRA_SUBSCRIBE_LINE = "extra_subscribe_line";

    /**
     * starts and ends must be non-null, since a non-ArrayList is copied into a new ArrayList for
     * putIntegerArrayListExtra. The built intent goes through CMRouterHelper.replacePackage and
     * that result is returned.
     */
    public static Intent buildIntent(Context context, String pageSource, List<Integer> starts, List<Integer> ends, SubscribeLine subscribeLine, String referSpm, String source, String incomingParam) {
        Intent intent = new Intent(context, DriverCargoesHelperActivity.class);
        intent.putExtra("pageSource", pageSource);
        intent.putIntegerArrayListExtra("starts", starts instanceof ArrayList ? (ArrayList)starts : new ArrayList(starts));
        intent.putIntegerArrayListExtra("ends", ends instanceof ArrayList ? (ArrayList)ends : new ArrayList(ends));
        intent.putExtra(EXTRA_SUBSCRIBE_LINE, subscribeLine);
        intent.putExtra("amh-refer-spm", referSpm);
        intent.putExtra("source", source);
        intent.putExtra("incomingParam", incomingParam);
        return CMRouterHelper.INSTANCE.replacePackage(intent);
    }


    private YmmLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content is set. Any exception here is only
        // logged, and the page carries on with the default window.
        if (getWindow() != null) {
            try {
                this.requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            } catch (Exception e) {
                Ymmlog.e("DriverCargoesHelperActivity", e.getMessage());
            }
        }
        Intent intent = getIntent();

        if (intent != null) {
            SubscribeLine subscribeLine = intent.getParcelableExtra(EXTRA_SUBSCRIBE_LINE);
            ArrayList<Integer> starts = intent.getIntegerArrayListExtra("starts");
            ArrayList<Integer> ends = intent.getIntegerArrayListExtra("ends");
            String source = intent.getStringExtra("source");
            String incomingParam = intent.getStringExtra("incomingParam");

            // All three of these extras are required. source and incomingParam may be null and are
            // passed on as they are.
            if (subscribeLine == null || starts == null || ends == null) {
                Ymmlog.e("DriverCargoesHelperActivity", "subscribeLine or starts or ends is null");
                finish();
                return;
            }

            checkTab(starts, ends, subscribeLine, source, incomingParam);
        } else {
            Ymmlog.e("DriverCargoesHelperActivity", "intent is null");
            finish();
        }
    }

    private void checkTab(List<Integer> starts, List<Integer> ends, SubscribeLine subscribeLine, String source, String incomingParam) {
        // The activity itself is the dialog's dismiss listener, so any dismissal of this dialog
        // leads to onDismiss and usually to finish.
        loadingDialog = new YmmLoadingDialog(this);
        loadingDialog.setOnDismissListener(this);
        loadingDialog.show();
        NearTabModel.checkTab(starts, ends).enqueue(new YmmBizCallback<JsonResult<NearTabModel.Result>>() {
            @Override
            public void onBizSuccess(JsonResult<NearTabModel.Result> response) {
                // The response can arrive after the activity has finished or been destroyed. In
                // that case navigation is skipped.
                if (!LifecycleUtils.isActive(DriverCargoesHelperActivity.this)) {
                    Ymmlog.e("DriverCargoesHelperActivity", "activity is not isActive");
                    return;
                }
                // An unsuccessful, null or empty response falls back to the plain list, the same
                // as onError.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    NearTabModel.Result checkTab = response.getData();
                    jumpToSubscribeLineCargoList(subscribeLine, starts, ends, checkTab.needShowTab(), source, incomingParam);
                } else {
                    jumpToSubscribeLineCargoList(subscribeLine, starts, ends, false, source, incomingParam);
                }
            }

            @Override
            public void onError(Call<JsonResult<NearTabModel.Result>> call, ErrorInfo errorInfo) {
                // The base callback's error handling runs first, then the fallback to the plain
                // list.
                super.onError(call, errorInfo);

                if (!LifecycleUtils.isActive(DriverCargoesHelperActivity.this)) {
                    Ymmlog.e("DriverCargoesHelperActivity", "activity is not isActive");
                    return;
                }
                jumpToSubscribeLineCargoList(subscribeLine, starts, ends, false, source, incomingParam);
            }
        });
    }

    private void jumpToSubscribeLineCargoList(SubscribeLine subscribeLine, List<Integer> starts, List<Integer> ends, boolean needShowNearby, String source, String incomingParam) {
        // The referrer value comes from the intent, or an empty string when there is no intent.
        String spm = getIntent() != null ? getIntent().getStringExtra("amh-refer-spm") : "";

        Uri.Builder builder;
        if (needShowNearby) {
            builder = Uri.parse("ymm://cargomatch/linenearbylist").buildUpon();
        } else {
            builder = Uri.parse("ymm://cargomatch/linelist").buildUpon();
        }
        // pageName is fixed to recommend_subscribe. The line is serialised with JsonUtil and the
        // code lists are turned into strings by SubscribeUtils for the query.
        XRouter.resolve(this,
                builder.
                        appendQueryParameter("pageName", "recommend_subscribe").
                        appendQueryParameter("pageSource", getIntent().getStringExtra("pageSource")).
                        appendQueryParameter("data", JsonUtil.toJson(subscribeLine)).
                        appendQueryParameter("starts", SubscribeUtils.converListIntegerToStr(starts)).
                        appendQueryParameter("ends", SubscribeUtils.converListIntegerToStr(ends)).
                        appendQueryParameter("amh-refer-spm", spm).
                        appendQueryParameter("source", source).
                        appendQueryParameter("incomingParam", incomingParam).
                        build())
                .start(this);
        // After the target page starts, the activity must end by exactly one path. Dismissing a
        // showing dialog triggers onDismiss, which finishes; otherwise finish is called directly.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        } else {
            finish();
        }
    }


    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The isActive check avoids finishing an activity that is already going away. If the
        // dialog is dismissed before the response arrives, the activity finishes here and the
        // callbacks later skip navigation.
        if (LifecycleUtils.isActive(this)) {
            finish();
        }
    }
}
