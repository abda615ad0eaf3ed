/*
 * Handles the "closeDialog" request of the "ad" group, sent from web JavaScript, by dismissing the
 * dialog fragment given to the constructor. It always answers with a success code for the
 * request's callback id, even when there is no fragment left to dismiss.
 */
package com.lorvonix.biz.advertisement.widget;

import androidx.fragment.app.DialogFragment;

import com.lorvonix.lib.web.framework.AbstractRequestHandler;
import com.lorvonix.lib.web.framework.JsRequestHandler;
import com.lorvonix.lib.web.framework.JsRequestMethod;
import com.lorvonix.lib.web.framework.ResultCode;
import com.lorvonix.lib.web.framework.impl.JsRequest;
import com.lorvonix.lib.web.framework.impl.JsResponse;

import java.lang.ref.WeakReference;

@JsRequestHandler(group = "ad")
public class CloseDialogHandler extends AbstractRequestHandler {

    private DialogFragment mDialogFragment;

    /**
     * A weak reference, so this handler does not keep the dialog alive after the dialog is
     * released elsewhere.
     */
    private WeakReference<DialogFragment> mDialogFragmentWR;

    public CloseDialogHandler(DialogFragment dialogFragment) {

        mDialogFragmentWR = new WeakReference<>(dialogFragment);
    }

    @JsRequestMethod(methodName = "closeDialog")
    public JsResponse closeAdDialog(JsRequest jsRequest) {
        try {
            if (mDialogFragmentWR != null && mDialogFragmentWR.get() != null) {
                // Allowing state loss lets the dismissal go ahead even after the host has saved
                // its instance state.
                mDialogFragmentWR.get().dismissAllowingStateLoss();
            }
        } catch (Exception e) {

        }
        // Success is reported whether or not a dialog was dismissed or an exception was swallowed.
        return JsResponse.getFromResultCode(jsRequest.getCallbackId(), ResultCode.SUCCESS);
    }
}
