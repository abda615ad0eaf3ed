package com.lorvonix.standard_list.clickStrategy;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.util.clickStrategy.ClickCallback;
import com.lorvonix.standard_list.api.CMComponentApi;
import com.lorvonix.standard_list.clickStrategy.model.ClickStrategyBean;
import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.response.BizObjResponse;

/**
 * Checks a cargo card click before it goes on. Without an interrupt API the click goes on at once;
 * otherwise the API is asked: status 0 goes on, any other status stops the click and shows the
 * answer's message.
 */
public final class ClickStrategy {
    public static final ClickStrategy INSTANCE = new ClickStrategy();
    /**
     * Told to the callback when the click goes on.
     */
    public static final int ACTION_CONTINUE = 10002;

    private ClickStrategy() {
    }

    public void checkClick(Object type, final Context context, ClickStrategyBean bean, String pageName,
                           final ClickCallback callback, String interruptApi) {
        bean.setPageName(pageName);
        if (TextUtils.isEmpty(interruptApi)) {
            callback.extraAction(ACTION_CONTINUE);
            return;
        }
        CMModuleHelper.getNetwork().getService(CMComponentApi.class).checkClick(interruptApi, bean)
                .enqueue(new BizSafeCallback<BizObjResponse<ClickStrategyBean.CheckResult>>(context) {
                    @Override
                    public void onBizSuccess(BizObjResponse<ClickStrategyBean.CheckResult> response) {
                        ClickStrategyBean.CheckResult result = response == null ? null : response.getData();
                        if (result == null || result.status == 0) {
                            callback.extraAction(ACTION_CONTINUE);
                        } else if (!TextUtils.isEmpty(result.message)) {
                            Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
