/*
 * Starts order actions from a CommonOrderActivity, or from a fragment hosted in one. It opens web
 * pages or scheme links for a result, enters the comment flow, and confirms receipt of a receipt
 * over the network. When built from a fragment, launches go through that fragment so it receives
 * onActivityResult; otherwise the activity starts them. After a successful receipt call, an
 * optional RefreshCallBack tells the owner to reload. Nested types define callback interfaces and
 * two event beans that carry only an order id.
 */
package com.lorvonix.biz.order.impl.consignor;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.order.impl.common.CommonActivityDelegate;
import com.lorvonix.biz.order.impl.common.comment.CommentApi;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.biz.order.impl.consignor.mvp.model.ReceiptPayResponse;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.scheme.Router;

public class FreightOperator extends CommonActivityDelegate<CommonOrderActivity> {

    /**
     * Set only by the fragment constructors. When non-null, every launch goes through it so the
     * result returns to the fragment instead of the activity.
     */
    private Fragment mFrag;
    private RefreshCallBack mRefreshCallBack;

    public FreightOperator(CommonOrderActivity activity) {
        super(activity);
    }

    public FreightOperator(Fragment fragment) {
        // The cast needs the fragment's host to be a CommonOrderActivity: another host class
        // throws ClassCastException. A detached fragment passes null to the delegate.
        super((CommonOrderActivity) fragment.getActivity());
        mFrag = fragment;
    }

    public FreightOperator(Fragment fragment, RefreshCallBack callBack) {
        super((CommonOrderActivity) fragment.getActivity());
        mFrag = fragment;
        mRefreshCallBack = callBack;
    }

    public FreightOperator(CommonOrderActivity activity, RefreshCallBack callBack) {
        super(activity);
        mRefreshCallBack = callBack;
    }

    /**
     * 根据jsb协议2打开H5
     */
    public void openH5Jsb2(String url, int requestCode) {
        // A null intent means the router has no target for the URL, and nothing starts.
        Intent webIntent = Router.route(getActivity(), UriFactory.web(url, ""));
        if (webIntent == null) {
            return;
        }
        if (mFrag != null) {
            mFrag.startActivityForResult(webIntent, requestCode);
        } else {
            getActivity().startActivityForResult(webIntent, requestCode);
        }
    }

    /**
     * 根据jsb协议1打开H5
     */
    public void openH5Jsb1(String url, int requestCode) {
        // Same routing and launch choice as openH5Jsb2: the fragment launches when present,
        // otherwise the activity does.
        Intent webIntent = Router.route(getActivity(), UriFactory.web(url, ""));
        if (webIntent == null) {
            return;
        }
        if (mFrag != null) {
            mFrag.startActivityForResult(webIntent, requestCode);
        } else {
            getActivity().startActivityForResult(webIntent, requestCode);
        }
    }

    /**
     * 评价订单
     */
    public void commentOrder(long orderId, int commentType,
                             String commentScheme, String pageName) {
        // Delegates straight to CommentApi with the caller's comment type, unlike receiveReceipt,
        // which passes -1.
        CommentApi.enterComment(getActivity(), commentScheme, orderId, commentType, pageName);
    }

    public void receiveReceipt(final String commentScheme, final long orderId, int flag, final boolean needCommentAfterReceipt,
                               int confirmWhitePay, final String pageName) {
        // The loader is shown before the request and hidden in onComplete, not in onBizSuccess.
        showLoading();
        // flag is sent as the pay type of the receipt request.
        OrderApi.receiveReceipt(orderId, flag, confirmWhitePay).enqueue(getActivity(), new YmmBizCallback<ReceiptPayResponse>(getActivity()) {

            @Override
            public void onComplete(Call<ReceiptPayResponse> call) {
                super.onComplete(call);
                hideLoading();
            }

            @Override
            public void onBizSuccess(ReceiptPayResponse payResponse) {

                // The comment screen opens only when the response reports the order finished and
                // the caller asked for it. In that case -1 is passed as the comment type.
                if (payResponse.isOderFinshed() && needCommentAfterReceipt) {
                    CommentApi.enterComment(getActivity(), commentScheme, orderId, -1, pageName);
                }
                // Refresh runs after any successful response, whether or not the comment screen
                // was opened.
                if (mRefreshCallBack != null) {
                    mRefreshCallBack.refresh();
                }
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                super.onError(call, error);
            }
        });
    }

    /**
     * 运费支付处理
     */
    public void payFreight(String hl, int requestCode) {
        // Values starting with http: or https: are wrapped as web pages; anything else, such as an
        // app scheme, is parsed and routed as it stands. hl must not be null, or startsWith
        // throws.
        if (hl.startsWith("http:") || hl.startsWith("https:")) {
            Intent webIntent = Router.route(getActivity(), UriFactory.web(hl, ""));
            if (webIntent == null) {
                return;
            }
            if (mFrag != null) {
                mFrag.startActivityForResult(webIntent, requestCode);
            } else {
                getActivity().startActivityForResult(webIntent, requestCode);
            }
        } else {
            Uri uri = Uri.parse(hl);
            Intent webIntent = Router.route(getActivity(), uri);
            if (webIntent == null) {
                return;
            }
            if (mFrag != null) {
                mFrag.startActivityForResult(webIntent, requestCode);
            } else {
                getActivity().startActivityForResult(webIntent, requestCode);
            }
        }
    }

    /**
     * 回调接口， 通知上层刷新
     */
    public interface RefreshCallBack {

        void refresh();
    }

    /**
     * Declares two callbacks: one with only the order id, and one with a scheme and an hl string.
     * Nothing in this class calls them.
     */
    public interface MarkDeliveredCallback {

        void call(long orderId);

        void OpenScheme(String scheme, String hl);

    }

    /**
     * 到货
     */
    public static final class MarkDeliveredOverEvent implements IGsonBean {

        public long orderId;

        public MarkDeliveredOverEvent(long orderId) {
            this.orderId = orderId;
        }
    }

    /**
     * 收回单
     */
    public static final class ReceiveReceiptEvent implements IGsonBean {

        public long orderId;

        public ReceiveReceiptEvent(long orderId) {
            this.orderId = orderId;
        }
    }
}
