/*
 * Gives typed access to the dialog layout for replacing a phone number: a LinearLayout root with a
 * close image, title and content text, and a left and a right pair of number text plus button
 * text. The inflate overloads inflate the layout, optionally add it to a parent, and pass the root
 * to bind. bind finds the seven views in a fixed order and returns a binding only when all of them
 * exist, otherwise it throws a NullPointerException naming the first missing id. Every method is
 * wrapped in AppMethodBeat.i and AppMethodBeat.o with one id per method, and o runs on each exit.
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

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

/**
 * 更换手机号码弹窗<br>
 */
public final class ActivityVirtualNumberReplacePhoneNumberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgCloseDialog;

    @NonNull
    public final TextView tvDialogContent;

    @NonNull
    public final TextView tvDialogTitle;

    /**
     * The left and right sides each pair a number text with a button text; the four fields are
     * bound independently and each one must be present.
     */
    @NonNull
    public final TextView tvLeftPhonenumber;

    @NonNull
    public final TextView tvLeftPhonenumberBtn;

    @NonNull
    public final TextView tvRightPhonenumber;

    @NonNull
    public final TextView tvRightPhonenumberBtn;

    /**
     * Private; only bind calls it, after checking all seven views, so no field is ever null.
     */
    private ActivityVirtualNumberReplacePhoneNumberBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgCloseDialog, @NonNull TextView tvDialogContent,
            @NonNull TextView tvDialogTitle, @NonNull TextView tvLeftPhonenumber,
            @NonNull TextView tvLeftPhonenumberBtn, @NonNull TextView tvRightPhonenumber,
            @NonNull TextView tvRightPhonenumberBtn) {
        this.rootView = rootView;
        this.imgCloseDialog = imgCloseDialog;
        this.tvDialogContent = tvDialogContent;
        this.tvDialogTitle = tvDialogTitle;
        this.tvLeftPhonenumber = tvLeftPhonenumber;
        this.tvLeftPhonenumberBtn = tvLeftPhonenumberBtn;
        this.tvRightPhonenumber = tvRightPhonenumber;
        this.tvRightPhonenumberBtn = tvRightPhonenumberBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(226679);
        LinearLayout root = rootView;
        AppMethodBeat.o(226679);
        return root;
    }

    @NonNull
    public static ActivityVirtualNumberReplacePhoneNumberBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226676);
        // With no parent and no attach, the root comes back detached, with no parent layout
        // params.
        ActivityVirtualNumberReplacePhoneNumberBinding root = inflate(inflater, null, false);
        AppMethodBeat.o(226676);
        return root;
    }

    @NonNull
    public static ActivityVirtualNumberReplacePhoneNumberBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226677);
        // attachToRoot is false so the returned view is the layout root that bind expects. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_virtual_number_replace_phone_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityVirtualNumberReplacePhoneNumberBinding bind = bind(root);
        AppMethodBeat.o(226677);
        return bind;
    }

    @NonNull
    public static ActivityVirtualNumberReplacePhoneNumberBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226678);
        // Each missing required view breaks out with its id to the error below.
        int id;
        // The seven lookups run close image, content, title, left number, left button, right
        // number, right button, and each sets id first. If the left number text is missing, three
        // lookups succeed, id is left as R.id.tv_left_phonenumber, and the remaining three are
        // skipped.
        missingId: {
            id = R.id.img_close_dialog;
            ImageView imgCloseDialog = rootView.findViewById(id);
            if (imgCloseDialog == null) {
                break missingId;
            }

            // The tv_dialog_content and tv_dialog_title ids are also used by the push dialog
            // binding; each binding searches only under its own root, so the shared names do not
            // clash.
            id = R.id.tv_dialog_content;
            TextView tvDialogContent = rootView.findViewById(id);
            if (tvDialogContent == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = rootView.findViewById(id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = R.id.tv_left_phonenumber;
            TextView tvLeftPhonenumber = rootView.findViewById(id);
            if (tvLeftPhonenumber == null) {
                break missingId;
            }

            id = R.id.tv_left_phonenumber_btn;
            TextView tvLeftPhonenumberBtn = rootView.findViewById(id);
            if (tvLeftPhonenumberBtn == null) {
                break missingId;
            }

            id = R.id.tv_right_phonenumber;
            TextView tvRightPhonenumber = rootView.findViewById(id);
            if (tvRightPhonenumber == null) {
                break missingId;
            }

            id = R.id.tv_right_phonenumber_btn;
            TextView tvRightPhonenumberBtn = rootView.findViewById(id);
            if (tvRightPhonenumberBtn == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a LinearLayout.
            ActivityVirtualNumberReplacePhoneNumberBinding binding = new ActivityVirtualNumberReplacePhoneNumberBinding((LinearLayout) rootView, imgCloseDialog,
                    tvDialogContent, tvDialogTitle, tvLeftPhonenumber, tvLeftPhonenumberBtn,
                    tvRightPhonenumber, tvRightPhonenumberBtn);
            AppMethodBeat.o(226678);
            return binding;
        }
        // getResourceName gives the readable resource name of the failed id, and o is called
        // before the throw.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(226678);
        throw e;
    }
}
