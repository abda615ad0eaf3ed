/*
 * Wraps the dialog_call_options_select layout, which has a LinearLayout root, and exposes nine
 * child views as typed final fields. The inflate overloads create the view tree and hand its root
 * to bind. bind looks up each child by ID and builds the holder only if all of them are present;
 * otherwise it throws, naming the first missing ID.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class DialogCallOptionsSelectBinding implements ViewBinding {
    /**
     * This is the view given to bind, cast to LinearLayout. Callers reach it through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * These fields are non-null because bind rejects the layout before construction if any of them
     * is absent.
     */
    @NonNull
    public final ImageView ivPrivateCall;

    @NonNull
    public final ImageView ivSpeechCall;

    @NonNull
    public final LinearLayout llPrivateCall;

    @NonNull
    public final LinearLayout llSpeechCall;

    @NonNull
    public final TextView tvCancelCall;

    @NonNull
    public final TextView tvPrivateCall;

    @NonNull
    public final TextView tvPrivateCallDesc;

    @NonNull
    public final TextView tvSpeechCall;

    @NonNull
    public final TextView tvSpeechCallDesc;

    /**
     * Only bind calls this constructor, after all nine lookups have succeeded.
     */
    private DialogCallOptionsSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPrivateCall,
            @NonNull ImageView ivSpeechCall, @NonNull LinearLayout llPrivateCall,
            @NonNull LinearLayout llSpeechCall, @NonNull TextView tvCancelCall,
            @NonNull TextView tvPrivateCall, @NonNull TextView tvPrivateCallDesc,
            @NonNull TextView tvSpeechCall, @NonNull TextView tvSpeechCallDesc) {
        this.rootView = rootView;
        this.ivPrivateCall = ivPrivateCall;
        this.ivSpeechCall = ivSpeechCall;
        this.llPrivateCall = llPrivateCall;
        this.llSpeechCall = llSpeechCall;
        this.tvCancelCall = tvCancelCall;
        this.tvPrivateCall = tvPrivateCall;
        this.tvPrivateCallDesc = tvPrivateCallDesc;
        this.tvSpeechCall = tvSpeechCall;
        this.tvSpeechCallDesc = tvSpeechCallDesc;
    }

    /**
     * The return type is LinearLayout rather than View, matching the cast made in bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCallOptionsSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching. The caller must add the returned root to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCallOptionsSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when the caller asks for attaching. This keeps the
        // return value as the inflated root, which bind needs, instead of the parent.
        View root = inflater.inflate(R.layout.dialog_call_options_select, parent, false);
        // A true flag with a null parent fails at addView, so callers that attach must supply a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCallOptionsSelectBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every lookup that comes back null jumps past the return at the end of this block,
        // carrying the failing ID in id.
        missingId: {
            // The order of these checks decides which ID is reported. If both iv_speech_call and
            // tv_cancel_call are missing, only iv_speech_call appears in the message.
            id = R.id.iv_private_call;
            ImageView ivPrivateCall = rootView.findViewById(id);
            if (ivPrivateCall == null) {
                break missingId;
            }

            id = R.id.iv_speech_call;
            ImageView ivSpeechCall = rootView.findViewById(id);
            if (ivSpeechCall == null) {
                break missingId;
            }

            id = R.id.ll_private_call;
            LinearLayout llPrivateCall = rootView.findViewById(id);
            if (llPrivateCall == null) {
                break missingId;
            }

            id = R.id.ll_speech_call;
            LinearLayout llSpeechCall = rootView.findViewById(id);
            if (llSpeechCall == null) {
                break missingId;
            }

            id = R.id.tv_cancel_call;
            TextView tvCancelCall = rootView.findViewById(id);
            if (tvCancelCall == null) {
                break missingId;
            }

            id = R.id.tv_private_call;
            TextView tvPrivateCall = rootView.findViewById(id);
            if (tvPrivateCall == null) {
                break missingId;
            }

            id = R.id.tv_private_call_desc;
            TextView tvPrivateCallDesc = rootView.findViewById(id);
            if (tvPrivateCallDesc == null) {
                break missingId;
            }

            id = R.id.tv_speech_call;
            TextView tvSpeechCall = rootView.findViewById(id);
            if (tvSpeechCall == null) {
                break missingId;
            }

            id = R.id.tv_speech_call_desc;
            TextView tvSpeechCallDesc = rootView.findViewById(id);
            if (tvSpeechCallDesc == null) {
                break missingId;
            }

            // Reaching this point means all nine views were found. The cast still requires the
            // root to be a LinearLayout.
            return new DialogCallOptionsSelectBinding((LinearLayout) rootView, ivPrivateCall,
                    ivSpeechCall, llPrivateCall, llSpeechCall, tvCancelCall, tvPrivateCall,
                    tvPrivateCallDesc, tvSpeechCall, tvSpeechCallDesc);
        }
        // The failing numeric ID is turned back into its resource name to build the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
