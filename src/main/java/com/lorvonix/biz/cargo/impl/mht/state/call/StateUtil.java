package com.lorvonix.biz.cargo.impl.mht.state.call;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.mht.model.CallContactRequestCommon;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactResponse;
import com.lorvonix.biz.cargo.impl.mht.model.CargoOkTradeApi;
import com.lorvonix.biz.cargo.impl.mht.model.EmptyResponse;
import com.lorvonix.biz.cargo.impl.mht.model.UpdateAuthRequest;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargo.impl.mht.util.VirtualNumberDialogUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.network.core.Call;

/**
 * Asks the server for the contact information of a privacy-number call and sorts the answer into
 * the authorisation states of the caller and the called user. Also sends the caller's answer to
 * the authorisation dialogs; agreeing during a call repeats the last contact request.
 */
public class StateUtil {

    public interface CallCallback {
        void myselfUnAuthed(UserState showingDialogState, CallContactResponse response);

        void calledUserUnAuthed(UserState showingDialogState, CallContactResponse response);

        void myselfAuthed(UserState showingDialogState, CallContactResponse response);

        void myselfInBlacklist(UserState showingDialogState, CallContactResponse response);

        /** The contact request is over, whatever its outcome. */
        void onComplete();
    }

    /** The caller has not authorised privacy numbers: ask him. */
    private static final UserState FIRST_AUTH = (context, response, request, listener) ->
            VirtualNumberDialogUtil.showFirstAuthDialog(context, response, request.calledUserId, request.cargoId, listener);

    /** Both sides authorised: show the call dialog, or call at once. */
    private static final UserState VIRTUAL_CALL = VirtualNumberDialogUtil::showVirtualNumberCallDialogNew;

    /** The called user refuses privacy numbers: dial his own numbers. */
    private static final UserState DIRECT_CALL = (context, response, request, listener) -> {
        if (request.calledPhones != null && !request.calledPhones.isEmpty()) {
            VirtualNumberAuthContext.realCall(context, request.calledPhones, request.calledPhones,
                    NumberUtil.getLong(request.cargoId), request.bizId, request.fromPage);
        }
    };

    /** The caller is on the blacklist: run the security check first. */
    private static final UserState SECURITY_CHECK = (context, response, request, listener) ->
            VirtualNumberDialogUtil.securityAuthAlert(context, listener);

    private static CallContactRequestCommon sLastRequest;

    public static void call(Context context, final CallContactRequestCommon request, final CallCallback callback) {
        sLastRequest = request;
        CargoOkTradeApi.contactInfo(request).enqueue(new YmmBizCallback<CallContactResponse>(context) {
            @Override
            protected void onBizSuccess(CallContactResponse response) {
                if (response == null) {
                    return;
                }
                if (response.requestCommon == null) {
                    response.requestCommon = request;
                }
                switch (response.authStatus) {
                    case CallContactResponse.AUTH_STATUS_AUTHED:
                        callback.myselfAuthed(VIRTUAL_CALL, response);
                        break;
                    case CallContactResponse.AUTH_STATUS_CALLED_UNAUTHED:
                        callback.calledUserUnAuthed(DIRECT_CALL, response);
                        break;
                    case CallContactResponse.AUTH_STATUS_IN_BLACKLIST:
                        callback.myselfInBlacklist(SECURITY_CHECK, response);
                        break;
                    default:
                        callback.myselfUnAuthed(FIRST_AUTH, response);
                        break;
                }
            }

            @Override
            public void onComplete(Call<CallContactResponse> call) {
                super.onComplete(call);
                callback.onComplete();
            }
        });
    }

    /**
     * The caller agreed in an authorisation dialog. In the call flow the last contact request is
     * made again and goes on with the state it now has.
     */
    public static void update(final Context context, final boolean isCall, final PrivateCallListener listener) {
        CargoOkTradeApi.updateAuth(new UpdateAuthRequest()).enqueue(new YmmBizCallback<EmptyResponse>(context) {
            @Override
            protected void onBizSuccess(EmptyResponse response) {
                final CallContactRequestCommon request = sLastRequest;
                if (!isCall || request == null) {
                    return;
                }
                call(context, request, new CallCallback() {
                    @Override
                    public void myselfUnAuthed(UserState showingDialogState, CallContactResponse response) {
                        showingDialogState.call(context, response, request, listener);
                    }

                    @Override
                    public void calledUserUnAuthed(UserState showingDialogState, CallContactResponse response) {
                        showingDialogState.call(context, response, request, listener);
                    }

                    @Override
                    public void myselfAuthed(UserState showingDialogState, CallContactResponse response) {
                        showingDialogState.call(context, response, request, listener);
                    }

                    @Override
                    public void myselfInBlacklist(UserState showingDialogState, CallContactResponse response) {
                        showingDialogState.call(context, response, request, listener);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        });
    }

    /** The caller refused in an authorisation dialog. */
    public static void cancel(Context context) {
        CargoOkTradeApi.cancelAuth(new UpdateAuthRequest()).enqueue(new YmmSilentCallback<EmptyResponse>(context) {
        });
    }

    /** Records the agreement, then runs onAgreed. */
    public static void agreePrivacy(Context context, final Runnable onAgreed) {
        CargoOkTradeApi.updateAuth(new UpdateAuthRequest()).enqueue(new YmmBizCallback<EmptyResponse>(context) {
            @Override
            protected void onBizSuccess(EmptyResponse response) {
                if (onAgreed != null) {
                    onAgreed.run();
                }
            }
        });
    }
}
