/*
 * Binds the dialog_mht_modify_number layout, a LinearLayout root holding two ClearEditText fields,
 * a RelativeLayout and eight TextViews. inflate builds the view tree and passes it to bind. bind
 * looks up the 11 child views by id in a fixed order and either returns a binding with all fields
 * set or throws a NullPointerException that names the first id it could not find. Every public
 * method pairs AppMethodBeat.i and o with a shared number, and o runs before both the return and
 * the throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.mht.view.ClearEditText;

public final class DialogMhtModifyNumberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * ClearEditText, from this module's mht.view package, is the required class for both input
     * fields; findViewById casts to it from the variable type, so a plain EditText at
     * et_dial_modify or et_verify_code would throw ClassCastException in bind.
     */
    @NonNull
    public final ClearEditText etDialModify;

    @NonNull
    public final ClearEditText etVerifyCode;

    /**
     * Declared as RelativeLayout, so bind requires the view at ll_modify_notice to be of that
     * class.
     */
    @NonNull
    public final RelativeLayout llModifyNotice;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvDeleteNumber;

    @NonNull
    public final TextView tvGetVerifyCode;

    @NonNull
    public final TextView tvGetVoiceVerifyCode;

    @NonNull
    public final TextView tvLastNumber;

    @NonNull
    public final TextView tvModifyNum;

    @NonNull
    public final TextView tvModifyTitle;

    /**
     * Private; only bind calls it, after checking each view for null. The eight TextView
     * parameters in a row must keep the same order as bind's argument list, since a swap would
     * still compile.
     */
    private DialogMhtModifyNumberBinding(
            @NonNull LinearLayout rootView,
            @NonNull ClearEditText etDialModify,
            @NonNull ClearEditText etVerifyCode,
            @NonNull RelativeLayout llModifyNotice,
            @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm,
            @NonNull TextView tvDeleteNumber,
            @NonNull TextView tvGetVerifyCode,
            @NonNull TextView tvGetVoiceVerifyCode,
            @NonNull TextView tvLastNumber,
            @NonNull TextView tvModifyNum,
            @NonNull TextView tvModifyTitle) {
        this.rootView = rootView;
        this.etDialModify = etDialModify;
        this.etVerifyCode = etVerifyCode;
        this.llModifyNotice = llModifyNotice;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvDeleteNumber = tvDeleteNumber;
        this.tvGetVerifyCode = tvGetVerifyCode;
        this.tvGetVoiceVerifyCode = tvGetVoiceVerifyCode;
        this.tvLastNumber = tvLastNumber;
        this.tvModifyNum = tvModifyNum;
        this.tvModifyTitle = tvModifyTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(227118);
        AppMethodBeat.o(227118);
        return rootView;
    }

    @NonNull
    public static DialogMhtModifyNumberBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227115);
        DialogMhtModifyNumberBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227115);
        return binding;
    }

    @NonNull
    public static DialogMhtModifyNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227116);
        // attachToRoot stays false so the parent only gives layout params; the conditional addView
        // that follows does the attaching.
        View root = inflater.inflate(R.layout.dialog_mht_modify_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogMhtModifyNumberBinding binding = bind(root);
        AppMethodBeat.o(227116);
        return binding;
    }

    @NonNull
    public static DialogMhtModifyNumberBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227117);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The lookups run in alphabetical order of the id names, so if tv_cancel and
            // tv_modify_title were both absent, only tv_cancel would be reported.
            id = R.id.et_dial_modify;
            ClearEditText etDialModify = rootView.findViewById(id);
            if (etDialModify == null) {
                break missingId;
            }

            id = R.id.et_verify_code;
            ClearEditText etVerifyCode = rootView.findViewById(id);
            if (etVerifyCode == null) {
                break missingId;
            }

            id = R.id.ll_modify_notice;
            RelativeLayout llModifyNotice = rootView.findViewById(id);
            if (llModifyNotice == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_delete_number;
            TextView tvDeleteNumber = rootView.findViewById(id);
            if (tvDeleteNumber == null) {
                break missingId;
            }

            id = R.id.tv_get_verify_code;
            TextView tvGetVerifyCode = rootView.findViewById(id);
            if (tvGetVerifyCode == null) {
                break missingId;
            }

            id = R.id.tv_get_voice_verify_code;
            TextView tvGetVoiceVerifyCode = rootView.findViewById(id);
            if (tvGetVoiceVerifyCode == null) {
                break missingId;
            }

            id = R.id.tv_last_number;
            TextView tvLastNumber = rootView.findViewById(id);
            if (tvLastNumber == null) {
                break missingId;
            }

            id = R.id.tv_modify_num;
            TextView tvModifyNum = rootView.findViewById(id);
            if (tvModifyNum == null) {
                break missingId;
            }

            id = R.id.tv_modify_title;
            TextView tvModifyTitle = rootView.findViewById(id);
            if (tvModifyTitle == null) {
                break missingId;
            }

            // All 11 lookups succeeded at this point. The root is cast to LinearLayout rather than
            // looked up, which also throws ClassCastException if the layout's root changes type.
            DialogMhtModifyNumberBinding binding = new DialogMhtModifyNumberBinding((LinearLayout) rootView,
                    etDialModify, etVerifyCode, llModifyNotice, tvCancel, tvConfirm, tvDeleteNumber,
                    tvGetVerifyCode, tvGetVoiceVerifyCode, tvLastNumber, tvModifyNum, tvModifyTitle);
            AppMethodBeat.o(227117);
            return binding;
        }
        // id keeps the value from the step that broke out. For example, a layout without
        // tv_get_voice_verify_code yields a message ending in id/tv_get_voice_verify_code, after
        // the seven lookups before it succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227117);
        throw nullPointerException;
    }
}
