/*
 * Drives the driver's freight-collector screen. It loads the current collection settings, cancels
 * or removes entries, and walks the user through login and verification before opening the
 * collector setting page. Each request goes through FreightCollectApi with a YmmBizCallback bound
 * to the view's context. Each network callback checks isDetach() before using the view. Cancel and
 * remove both end by calling queryCollectionsAsDriver again, so the screen reloads from the
 * server. Verification runs as a chain: toCheckAuth, then checkRealName, then
 * checkForEContractAuthorize. Each step starts the next only when its own check passes, and one
 * loading indicator spans the network steps.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorvonix.biz.order.impl.common.mvpBase.BasePresenter;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.api.FreightCollectApi;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.CheckForEContractResponse;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.CheckRealNameResponse;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.CollectionsAsDriverResponse;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.CollectionsCancelOrRemoveResponse;
import com.lorvonix.biz.order.impl.driver.freightcollect.presenterinterface.ICollectionsAsDriverPresenter;
import com.lorvonix.biz.order.impl.driver.freightcollect.viewinterface.ICollectionsAsDriverViewInterface;
import com.lorvonix.biz.verify.AuthCheckerService;
import com.lorvonix.lib.account.AccountPageService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.privacy.service.AuthCallBack;
import com.lorvonix.lib.privacy.service.PrivacyAuthService;

/**
 * mView and isDetach() come from BasePresenter. The view must be attached when any public method
 * is called, since each reads mView.getContext() at once to start its request.
 */
public class CollectionsAsDriverPresenter extends BasePresenter<ICollectionsAsDriverViewInterface> implements ICollectionsAsDriverPresenter {
    @Override
    public void queryCollectionsAsDriver() {
        // The indicator is hidden in onComplete below, not in onBizSuccess, so hiding it does not
        // depend on the response carrying data.
        mView.showEnterViewLoading();
        FreightCollectApi.queryCollectionsAsDriver().enqueue(mView.getContext(), new YmmBizCallback<CollectionsAsDriverResponse>(mView.getContext()) {
            @Override
            public void onBizSuccess(CollectionsAsDriverResponse collectionsAsDriverResponse) {
                if (isDetach()) {
                    return;
                }
                // A response without data leaves the screen unchanged, though the loading
                // indicator is still cleared in onComplete.
                if (collectionsAsDriverResponse.data != null) {
                    mView.showFreightCollectorInfo(collectionsAsDriverResponse.data);
                    mView.showFreightCollectSuggest(collectionsAsDriverResponse.data.collectionIntro);
                }
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                // onComplete can arrive after the view has gone, so the hide call is guarded as
                // well.
                if (isDetach()) {
                    return;
                }
                mView.hideLoading();
            }
        });
    }

    @Override
    public void cancelCollection(long id) {
        FreightCollectApi.cancelCollection(id).enqueue(mView.getContext(), new YmmBizCallback<CollectionsCancelOrRemoveResponse>(mView.getContext()) {
            @Override
            public void onBizSuccess(CollectionsCancelOrRemoveResponse collectionsCancelOrRemoveResponse) {
                if (isDetach()) {
                    return;
                }
                ToastUtil.newToast(mView.getContext(), collectionsCancelOrRemoveResponse.data.message).show();
                // Reloads the whole list after the server confirms, so the shown entries match the
                // server; the reload shows and hides its own loading indicator.
                queryCollectionsAsDriver();
            }
        });
    }

    @Override
    public void removeUnboundCollection(long id) {
        FreightCollectApi.removeUnboundCollection(id).enqueue(mView.getContext(), new YmmBizCallback<CollectionsCancelOrRemoveResponse>(mView.getContext()) {
            @Override
            public void onBizSuccess(CollectionsCancelOrRemoveResponse collectionsCancelOrRemoveResponse) {
                if (isDetach()) {
                    return;
                }
                ToastUtil.newToast(mView.getContext(), collectionsCancelOrRemoveResponse.data.message).show();
                // Same full refresh as after a cancel.
                queryCollectionsAsDriver();
            }
        });
    }

    /**
     * Returns true when already logged in. Otherwise it launches the login screen and returns
     * false, so callers stop and the user must start the action again after logging in.
     */
    private boolean checkLogin() {
        if (ApiManager.getImpl(AccountService.class).isLogin(mView.getContext())) {
            return true;
        } else {
            Intent intent = ApiManager.getImpl(AccountPageService.class).loginIntent(mView.getContext());
            // NEW_TASK lets startActivity work when the context is not an Activity. CLEAR_TOP
            // finishes any activities above an existing login screen in the task instead of
            // stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mView.getContext().startActivity(intent);
            return false;
        }
    }

    @Override
    public void toCheckAuth() {
        // Order matters: login first, then the auth status service, then the server real-name
        // check. Each later step assumes the earlier ones passed.
        if (!checkLogin()) {
            return;
        }
        // A false result stops the chain here; this presenter shows nothing itself in that case.
        if (!ApiManager.getImpl(AuthCheckerService.class).checkAllStatus(mView.getContext(), 2, true, "collectionsAsDriver")) {
            return;
        }

        checkRealName(mView.getContext());
    }

    /**
     * The context is captured so the real-name dialog opens on the same screen that started the
     * check.
     */
    private void checkRealName(final Context context) {
        // This indicator stays up across both requests when the real-name check passes;
        // checkForEContractAuthorize clears it.
        mView.showEnterViewLoading();
        FreightCollectApi.checkRealName(new EmptyRequest())
                .enqueue(mView.getContext(), new YmmBizCallback<CheckRealNameResponse>(mView.getContext()) {
                    @Override
                    public void onBizSuccess(CheckRealNameResponse checkRealNameResponse) {
                        if (isDetach()) {
                            return;
                        }
                        // If a name check is needed, a dialog is shown and the chain ends here, so
                        // loading is hidden now. A null response or one that needs no check goes
                        // on to the contract step.
                        if (checkRealNameResponse != null && checkRealNameResponse.needCheckName()) {
                            checkRealNameResponse.data.checkRealName.showIndentifyDialog(context);
                            mView.hideLoading();
                        } else {
                            // Loading is left on here; the contract request's onComplete hides it.
                            checkForEContractAuthorize();
                        }
                    }

                    @Override
                    public void onComplete(Call call) {
                        super.onComplete(call);
                        if (isDetach()) {
                            return;
                        }
                    }

                    @Override
                    public void onError(Call call, ErrorInfo errorInfo) {
                        super.onError(call, errorInfo);
                        if (isDetach()) {
                            return;
                        }
                        // The chain stops on error, so the indicator started above is cleared
                        // here.
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Last step of the chain. It either asks the privacy service for the authorization named by
     * authCode, or opens the collector setting page when no dialog is needed.
     */
    private void checkForEContractAuthorize() {
        FreightCollectApi.checkForEContractAuthorize(new EmptyRequest())
                .enqueue(mView.getContext(), new YmmBizCallback<CheckForEContractResponse>(mView.getContext()) {
                    @Override
                    public void onBizSuccess(CheckForEContractResponse checkForEContractResponse) {
                        if (isDetach()) {
                            return;
                        }
                        // All three conditions must hold to show the popup. A null response or
                        // null data skips the popup and goes straight to the setting page.
                        if (checkForEContractResponse != null && checkForEContractResponse.data != null && checkForEContractResponse.data.isAuthDialog()) {
                            PrivacyAuthService privacyAuthService = ApiManager.getImpl(PrivacyAuthService.class);
                            privacyAuthService.checkAuthItemWithPop(mView.getContext(), checkForEContractResponse.data.authCode, true, new AuthCallBack() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onFailed(FailReason failReason) {

                                }
                            });
                        } else {
                            mView.toCollectorSettingPage();
                        }
                    }

                    @Override
                    public void onComplete(Call call) {
                        super.onComplete(call);
                        if (isDetach()) {
                            return;
                        }
                        // Clears the indicator that checkRealName started.
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Call call, ErrorInfo errorInfo) {
                        super.onError(call, errorInfo);
                        if (isDetach()) {
                            return;
                        }
                        // Falls back to a fixed server-error text when the error carries no
                        // message.
                        ToastUtil.newToast(mView.getContext(),
                                TextUtils.isEmpty(errorInfo.getMessage()) ? "服务器异常，请稍后再试～" : errorInfo.getMessage())
                                .show();
                    }
                });
    }

}
