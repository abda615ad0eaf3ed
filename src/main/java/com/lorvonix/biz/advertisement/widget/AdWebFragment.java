/*
 * Web page fragment for the ad dialog. When the JS bridge is set up, it adds a request handler
 * built with the dialog from setAdDialog and makes the WebView see-through. Its Builder puts the
 * URL and title-bar visibility into the fragment arguments.
 */
package com.lorvonix.biz.advertisement.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.fentadex.logisitcs.websdk.ui.WebFragment;

public class AdWebFragment extends WebFragment {
    private DialogFragment mAdDialog;

    /**
     * The dialog must be set before initJsBridgeApi runs, since the handler is built with whatever
     * value is here then.
     */
    public void setAdDialog(DialogFragment adDialog) {
        mAdDialog = adDialog;
    }

    @Override
    protected void initJsBridgeApi(Activity ctx) {
        super.initJsBridgeApi(ctx);
        getRequestHandlerManager().addRequestHandler(new CloseDialogHandler(mAdDialog));
        // Empty drawable, transparent color, zero alpha and a software layer together make the
        // WebView background see-through.
        getWebView().setBackground(new ColorDrawable());
        getWebView().setBackgroundColor(Color.TRANSPARENT);
        getWebView().getBackground().setAlpha(0);
        getWebView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public static class Builder {
        Bundle args;

        public Builder(String url) {
            args = new Bundle();
            args.putString("arg_url", url);
        }

        public Builder setTitleBarVis(int vis) {
            args.putInt("arg_title_bar_vis", vis);
            return this;
        }

        public AdWebFragment create() {
            AdWebFragment fragment = new AdWebFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
