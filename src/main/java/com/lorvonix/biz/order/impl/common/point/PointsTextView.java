/*
 * A text view that shows marketing points text, rendered as HTML, and hides itself when there is
 * none. getPointsText asks the marketing service for the text through a listener. savePoints first
 * checks that points are open, then sends a save call whose response carries the text. Both paths
 * follow one rule: non-empty text makes the view visible and sets that text. Empty text or an
 * error hides the view, unless setIsAlwaysShow has been called, after which it stays visible.
 */
package com.lorvonix.biz.order.impl.common.point;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorvonix.component.marketing_service.IGetPointTxtListener;
import com.lorvonix.component.marketing_service.IMarketingService;
import com.lorvonix.component.marketing_service.SavePointsModel;
import com.lorvonix.lib.commonbusiness.merge.response.InfoBaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;

/**
 * @description 积分文案
 */
public class PointsTextView extends AppCompatTextView {
    /**
     * Once set to true it is never reset, so every later empty or failed result leaves the view
     * visible with whatever text it last showed.
     */
    private boolean isAlwaysShow = false;

    public PointsTextView(Context context, AttributeSet attr) {
        super(context, attr);
        // hidden until points text is available
        setVisibility(GONE);
    }

    public void setIsAlwaysShow() {
        isAlwaysShow = true;
        setVisibility(VISIBLE);
    }

    /**
     * carLength is passed to the service unchanged; the view changes only when the listener calls
     * back.
     */
    public void getPointsText(int carLength) {
        ApiManager.getImpl(IMarketingService.class).getPointText(carLength, new IGetPointTxtListener() {
            @Override
            public void onSuccess(String pointsText) {
                if (!TextUtils.isEmpty(pointsText)) {
                    setVisibility(VISIBLE);
                    setText(Html.fromHtml(pointsText));
                } else {
                    if (!isAlwaysShow) {
                        setVisibility(GONE);
                    }
                }
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                if (!isAlwaysShow) {
                    setVisibility(GONE);
                }
            }
        });
    }

    public void savePoints(int carLength, long orderId) {
        // 积分未开启
        if (!ApiManager.getImpl(IMarketingService.class).isPointsOpen()) {
            return;
        }
        Call<InfoBaseResponse<SavePointsModel>> call;
        // An orderId of 0 means no order, so the plain save is used; any other value, such as 123,
        // ties the saved points to that order.
        if (orderId == 0) {
            call = ApiManager.getImpl(IMarketingService.class).savePoints(carLength);
        } else {
            call = ApiManager.getImpl(IMarketingService.class).savePointsAboutOrder(carLength, orderId);
        }

        call.enqueue(new YmmSilentCallback<InfoBaseResponse<SavePointsModel>>() {
            @Override
            public void onBizSuccess(InfoBaseResponse<SavePointsModel> response) {
                super.onBizSuccess(response);
                // A missing info body is handled the same way as empty text.
                if (response.info != null && !TextUtils.isEmpty(response.info.pointText)) {
                    setVisibility(VISIBLE);
                    setText(Html.fromHtml(response.info.pointText));
                } else {
                    if (!isAlwaysShow) {
                        setVisibility(GONE);
                    }
                }
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
                if (!isAlwaysShow) {
                    setVisibility(GONE);
                }
            }
        });
    }
}
