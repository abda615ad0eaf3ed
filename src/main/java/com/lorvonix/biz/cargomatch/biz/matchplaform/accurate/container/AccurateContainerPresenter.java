/*
 * Asks the server which page the accurate-cargo container should show and passes the answer to the
 * view. getRealPage sends a request only while the presenter is active. The anonymous callback
 * keeps the chosen page in its own field: onBizSuccess sets it and onComplete hands it to the
 * view. Errors from calls that were not canceled go to the view's showError instead.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.container;

import com.mb.framework.MBModule;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.core.SilentCallback;
import com.mb.lib.network.error.ErrorInfo;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.common.detail.base.BasePresenter;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model.GetPageResponse;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.restapi.AccurateService;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;

public class AccurateContainerPresenter extends BasePresenter<Contract.IView> implements Contract.IPresenter {
    @Override
    public void getRealPage() {
        AppMethodBeat.i(231193);
        if (isActive()) {
            AccurateService accurateService = MBModule.of("cargomatch")
                    .network()
                    .getService(AccurateService.class);
            accurateService.getStatus(new EmptyRequest()).enqueue(new SilentCallback<GetPageResponse>() {
                // Starts as LIST, so the view gets the list page unless a successful response
                // picks the upload page.
                private Page page = Page.LIST;

                public void onBizSuccess(GetPageResponse getPageResponse) {
                    AppMethodBeat.i(231189);
                    super.onBizSuccess(getPageResponse);
                    // A pageType of 1 selects UPLOAD, and any other value, such as 0 or 2, keeps
                    // LIST.
                    page = getPageResponse.pageType == 1 ? Page.UPLOAD : Page.LIST;
                    AppMethodBeat.o(231189);
                }

                @Override
                public void onComplete(Call call) {
                    AppMethodBeat.i(231190);
                    super.onComplete(call);
                    // The presenter may have gone inactive while the request was in flight, so it
                    // is checked again before the view is touched.
                    if (AccurateContainerPresenter.this.isActive()) {
                        AccurateContainerPresenter.this.getView().onPageUpdate(page);
                    }
                    AppMethodBeat.o(231190);
                }

                @Override
                public void onError(Call call, ErrorInfo errorInfo) {
                    AppMethodBeat.i(231191);
                    // A canceled call ends silently, with no error shown.
                    if (call.isCanceled()) {
                        AppMethodBeat.o(231191);
                        return;
                    }
                    if (AccurateContainerPresenter.this.isActive() && errorInfo != null) {
                        AccurateContainerPresenter.this.getView().showError(errorInfo.getMessage());
                    }
                    AppMethodBeat.o(231191);
                }
            });
        }
        AppMethodBeat.o(231193);
    }
}
