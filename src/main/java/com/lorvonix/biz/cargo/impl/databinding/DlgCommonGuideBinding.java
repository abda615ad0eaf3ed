/*
 * Binds the dlg_common_guide layout, holding a GuideView, two LinearLayout containers and three
 * text views under a FrameLayout root. The inflate overloads build the tree and defer to bind, and
 * bind does every child lookup. Any absent child aborts binding with a NullPointerException that
 * names it, so a returned instance always has all six references set. AppMethodBeat.i and
 * AppMethodBeat.o bracket each public method with a shared number.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.widget.GuideView;

public final class DlgCommonGuideBinding implements ViewBinding {
    /**
     * The layout's root, cast to FrameLayout in bind. A root of any other type makes bind throw
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * A GuideView from this module's widget package, found under R.id.guideView.
     */
    @NonNull
    public final GuideView guideView;

    @NonNull
    public final LinearLayout llCustomer;

    @NonNull
    public final LinearLayout llMenu;

    @NonNull
    public final TextView tvBuyoutConfirm;

    @NonNull
    public final TextView tvBuyoutContact;

    @NonNull
    public final TextView tvCustomer;

    /**
     * Only bind calls this, and only after every lookup has returned non-null.
     */
    private DlgCommonGuideBinding(@NonNull FrameLayout rootView, @NonNull GuideView guideView,
            @NonNull LinearLayout llCustomer, @NonNull LinearLayout llMenu, @NonNull TextView tvBuyoutConfirm,
            @NonNull TextView tvBuyoutContact, @NonNull TextView tvCustomer) {
        this.rootView = rootView;
        this.guideView = guideView;
        this.llCustomer = llCustomer;
        this.llMenu = llMenu;
        this.tvBuyoutConfirm = tvBuyoutConfirm;
        this.tvBuyoutContact = tvBuyoutContact;
        this.tvCustomer = tvCustomer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        AppMethodBeat.i(227250);
        FrameLayout root = rootView;
        AppMethodBeat.o(227250);
        return root;
    }

    @NonNull
    public static DlgCommonGuideBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227247);
        // Builds the tree with no parent, so the root is detached and has no parent layout params.
        DlgCommonGuideBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227247);
        return binding;
    }

    @NonNull
    public static DlgCommonGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(227248);
        // attachToRoot false makes inflate return the layout root instead of parent, while parent,
        // if given, still shapes its layout params. addView attaches it only when asked.
        View root = inflater.inflate(R.layout.dlg_common_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DlgCommonGuideBinding dlgCommonGuideBinding = bind(root);
        AppMethodBeat.o(227248);
        return dlgCommonGuideBinding;
    }

    @NonNull
    public static DlgCommonGuideBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227249);
        int id;
        // Each lookup first writes its ID to id, so breaking out leaves id naming the first absent
        // view. The order is guideView, ll_customer, ll_menu, tv_buyout_confirm,
        // tv_buyout_contact, tv_customer.
        missingId: {
            id = R.id.guideView;
            GuideView guideView = rootView.findViewById(id);
            if (guideView == null) {
                break missingId;
            }

            id = R.id.ll_customer;
            LinearLayout llCustomer = rootView.findViewById(id);
            if (llCustomer == null) {
                break missingId;
            }

            id = R.id.ll_menu;
            LinearLayout llMenu = rootView.findViewById(id);
            if (llMenu == null) {
                break missingId;
            }

            id = R.id.tv_buyout_confirm;
            TextView tvBuyoutConfirm = rootView.findViewById(id);
            if (tvBuyoutConfirm == null) {
                break missingId;
            }

            id = R.id.tv_buyout_contact;
            TextView tvBuyoutContact = rootView.findViewById(id);
            if (tvBuyoutContact == null) {
                break missingId;
            }

            id = R.id.tv_customer;
            TextView tvCustomer = rootView.findViewById(id);
            if (tvCustomer == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after all six children are found, so a missing child
            // is reported ahead of a wrong root type.
            DlgCommonGuideBinding dlgCommonGuideBinding = new DlgCommonGuideBinding((FrameLayout) rootView, guideView, llCustomer, llMenu, tvBuyoutConfirm, tvBuyoutContact, tvCustomer);
            AppMethodBeat.o(227249);
            return dlgCommonGuideBinding;
        }
        // Looks up the resource name for id so the message names the view rather than an int. With
        // only ll_menu missing, it ends with the ll_menu entry.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227249);
        throw e;
    }
}
