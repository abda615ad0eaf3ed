/*
 * Gives typed access to the dialog layout for choosing or changing a phone number: a LinearLayout
 * root with a close image and two VirtualNumberEditPhoneView children. The inflate overloads
 * inflate the layout, optionally add it to a parent, then hand it to bind. bind checks the three
 * views in a fixed order and either returns a fully populated binding or throws a
 * NullPointerException that names the first missing id. Every method brackets its work with
 * AppMethodBeat.i and AppMethodBeat.o under one id, and o runs on every exit path.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.mht.view.VirtualNumberEditPhoneView;

/**
 * 选择/修改手机号弹窗<br>
 */
public final class ActivityVirtualNumberEditPhoneNumberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgCloseEditNumberDialog;

    @NonNull
    public final VirtualNumberEditPhoneView viewEditphoneFirst;

    @NonNull
    public final VirtualNumberEditPhoneView viewEditphoneSecond;

    /**
     * Only bind calls this constructor, so the four references are set once and are never null.
     */
    private ActivityVirtualNumberEditPhoneNumberBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgCloseEditNumberDialog,
            @NonNull VirtualNumberEditPhoneView viewEditphoneFirst,
            @NonNull VirtualNumberEditPhoneView viewEditphoneSecond) {
        this.rootView = rootView;
        this.imgCloseEditNumberDialog = imgCloseEditNumberDialog;
        this.viewEditphoneFirst = viewEditphoneFirst;
        this.viewEditphoneSecond = viewEditphoneSecond;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(226671);
        LinearLayout root = rootView;
        AppMethodBeat.o(226671);
        return root;
    }

    @NonNull
    public static ActivityVirtualNumberEditPhoneNumberBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226668);
        // Delegates with no parent, so the root is neither attached nor given parent layout
        // params.
        ActivityVirtualNumberEditPhoneNumberBinding root = inflate(inflater, null, false);
        AppMethodBeat.o(226668);
        return root;
    }

    @NonNull
    public static ActivityVirtualNumberEditPhoneNumberBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226669);
        // With attachToRoot false the returned view is the layout root itself, which bind needs.
        // If attachToParent is true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.activity_virtual_number_edit_phone_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityVirtualNumberEditPhoneNumberBinding bind = bind(root);
        AppMethodBeat.o(226669);
        return bind;
    }

    @NonNull
    public static ActivityVirtualNumberEditPhoneNumberBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226670);
        // Each missing required view breaks out with its id to the error below.
        int id;
        // The lookup order is close image, first edit view, second edit view. If the first two are
        // found and the second edit view is missing, id holds R.id.view_editphone_second when the
        // break lands below, and the message names that id.
        missingId: {
            id = R.id.img_close_edit_number_dialog;
            ImageView imgCloseEditNumberDialog = rootView.findViewById(id);
            if (imgCloseEditNumberDialog == null) {
                break missingId;
            }

            id = R.id.view_editphone_first;
            VirtualNumberEditPhoneView viewEditphoneFirst = rootView.findViewById(id);
            if (viewEditphoneFirst == null) {
                break missingId;
            }

            id = R.id.view_editphone_second;
            VirtualNumberEditPhoneView viewEditphoneSecond = rootView.findViewById(id);
            if (viewEditphoneSecond == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException before any
            // binding is returned.
            ActivityVirtualNumberEditPhoneNumberBinding binding = new ActivityVirtualNumberEditPhoneNumberBinding((LinearLayout) rootView,
                    imgCloseEditNumberDialog, viewEditphoneFirst, viewEditphoneSecond);
            AppMethodBeat.o(226670);
            return binding;
        }
        // The label and this local share a name, which Java allows because labels have their own
        // namespace. The numeric id becomes its resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(226670);
        throw e;
    }
}
