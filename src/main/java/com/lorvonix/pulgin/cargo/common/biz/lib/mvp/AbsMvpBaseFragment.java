/*
 * A base fragment that supplies default view-setup, loading and routing behaviour for IActivity
 * and IView. After the view exists it calls initView, then initData with the host activity's
 * intent, then initViewData; all three are empty here so subclasses can override them. One lazily
 * created progress dialog serves both the cancelable and the uncancelable show/hide pairs. Routing
 * sends URIs or web URLs through Router to start activities.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.mvp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.BaseLoadingFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.scheme.Router;

public class AbsMvpBaseFragment extends BaseLoadingFragment implements IActivity, IView {

    /**
     * Created on first use and then reused by both loading paths, so its cancelable flag reflects
     * the latest show call.
     */
    private YmmProgressDialog mLoadingDialog;

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        AppMethodBeat.i(207508);
        // The hooks run only after super has set up the view. getActivity() must be non-null here
        // so that its intent can be read.
        super.onViewCreated(v, savedInstanceState);
        initView();
        initData(getActivity().getIntent());
        initViewData();
        AppMethodBeat.o(207508);
    }

    @Override
    public void bindView() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Intent intent) {
    }

    @Override
    public void initViewData() {
    }

    @Override
    public void showToast(String text) {
        AppMethodBeat.i(207509);
        ToastUtil.showToast(getActivity(), text);
        AppMethodBeat.o(207509);
    }

    @Override
    public void showLoading(String text) {
        AppMethodBeat.i(207510);
        showLoading(text, true);
        AppMethodBeat.o(207510);
    }

    public void showLoading(String tipText, boolean isCancelable) {
        AppMethodBeat.i(207511);
        // When isActive() is false, no dialog is created or shown.
        if (!this.isActive()) {
            AppMethodBeat.o(207511);
            return;
        }
        // tipText is used only when the dialog is first built; later calls keep the original
        // message.
        if (mLoadingDialog == null) {
            if (TextUtils.isEmpty(tipText)) {
                mLoadingDialog = new YmmProgressDialog(getActivity());
            } else {
                mLoadingDialog = new YmmProgressDialog(getActivity(), tipText);
            }
        }
        mLoadingDialog.setCancelable(isCancelable);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        AppMethodBeat.o(207511);
    }

    @Override
    public void hideLoading() {
        AppMethodBeat.i(207512);
        if (mLoadingDialog != null && isActive()) {
            // Dismiss errors are caught and printed, so hiding never throws to the caller.
            try {
                mLoadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(207512);
    }

    public void showUncancelableLoading(String text) {
        AppMethodBeat.i(207513);
        // Unlike showLoading, this does not check isActive(), sets the message on every call, and
        // calls show() even when the dialog is already showing.
        if (null == mLoadingDialog) {
            mLoadingDialog = new YmmProgressDialog(getActivity());
        }
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setMessage(text);
        mLoadingDialog.show();
        AppMethodBeat.o(207513);
    }

    public void hideUncancelableLoading() {
        AppMethodBeat.i(207514);
        if (mLoadingDialog != null && isActive()) {
            // Restores the cancelable state before dismissing, because later show calls reuse the
            // same dialog object.
            mLoadingDialog.setCancelable(true);
            try {
                mLoadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(207514);
    }

    @Override
    public void router(Uri uri) {
        AppMethodBeat.i(207515);
        Intent intent = Router.route(getActivity(), uri);
        // An activity starts only when Router.route returns an intent; a null result is ignored.
        if (intent != null) {
            startActivity(intent);
        }
        AppMethodBeat.o(207515);
    }

    @Override
    public void routerWeb(String url) {
        AppMethodBeat.i(207516);
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(207516);
            return;
        }

        // http and https URLs are wrapped by UriFactory.web with an empty second argument. Any
        // other string is parsed and routed as is.
        if (URLUtil.isNetworkUrl(url)) {
            Uri uri = UriFactory.web(url, "");
            router(uri);
        } else {
            router(Uri.parse(url));
        }
        AppMethodBeat.o(207516);
    }
}
