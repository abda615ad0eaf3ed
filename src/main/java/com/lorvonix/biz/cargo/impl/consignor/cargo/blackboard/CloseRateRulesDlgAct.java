/*
 * Activity that fetches the turnover-rate rule text from the server and shows its title and HTML
 * body. The content container stays hidden behind a loading state until the reply arrives. A
 * failed request, or a reply missing either the title or the body, finishes the Activity instead
 * of showing a partial page.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 成交率规则弹窗页面
 */
public class CloseRateRulesDlgAct extends CommonCargoActivity {

    /**
     * Kept GONE in onCreate and made visible only after a successful response.
     */
    private View container;
    private TextView tvCancel;
    private TextView tvTitle;
    private TextView tvContent;

    /**
     * Checked in every callback, because the async reply and later taps may arrive after the
     * Activity has ended.
     */
    private Context activityContext;

    /**
     * webPageInfo is rendered with Html.fromHtml, while webPageTitle is shown as plain text.
     */
    private static class RuleResponse extends JsonResult {
        String webPageInfo; // 富文本
        String webPageTitle;
    }

    interface Service {
        @POST("/ymm-cargo-app/history/getTurnoverRateRulePage")
        Call<RuleResponse> getTurnoverRateRulePage(@Body EmptyRequest request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        setContentView(R.layout.act_dlg_nowaiting);
        container = findViewById(R.id.container);
        container.setVisibility(View.GONE);
        tvCancel = findViewById(R.id.tv_cancel);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        // Loading is shown before the request starts, and each response path hides it.
        showLoading();
        request();
    }

    private void request() {
        ServiceManager.getService(Service.class).getTurnoverRateRulePage(new EmptyRequest())
                .enqueue(new YmmBizCallback<RuleResponse>(this) {
                    @Override
                    public void onBizSuccess(RuleResponse response) {
                        // An inactive Activity ignores the reply, so no views are touched after
                        // teardown.
                        if (!LifecycleUtils.isActivate(activityContext)) {
                            return;
                        }
                        hideLoading();
                        container.setVisibility(View.VISIBLE);
                        dealWithData(response);
                    }

                    @Override
                    public void onError(Call<RuleResponse> call, ErrorInfo error) {
                        super.onError(call, error);
                        if (!LifecycleUtils.isActivate(activityContext)) {
                            return;
                        }
                        hideLoading();
                        // Errors simply close the page; the base callback's onError runs first.
                        finish();
                    }
                });
    }

    private void dealWithData(RuleResponse response) {
        // An empty title or an empty body means nothing is rendered and the page closes.
        if (TextUtils.isEmpty(response.webPageInfo) || TextUtils.isEmpty(response.webPageTitle)) {
            finish();
            return;
        }
        tvTitle.setText(response.webPageTitle);
        tvContent.setText(Html.fromHtml(response.webPageInfo));
        // The close listener is attached only after valid data has been displayed.
        tvCancel.setOnClickListener(v -> {
            if (!LifecycleUtils.isActivate(activityContext)) {
                return;
            }
            finish();
        });
    }
}
