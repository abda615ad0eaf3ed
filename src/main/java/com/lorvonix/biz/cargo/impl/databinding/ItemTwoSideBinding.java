/*
 * Binds the item_two_side layout, a RelativeLayout root holding two LinearLayouts with ids
 * ll_right and ll_row. inflate builds the view tree and hands it to bind. bind checks ll_right
 * first and ll_row second, and throws a NullPointerException naming whichever is absent first.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemTwoSideBinding implements ViewBinding {

    @NonNull
    public final LinearLayout llRight;

    @NonNull
    public final LinearLayout llRow;

    @NonNull
    private final RelativeLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227977);
        RelativeLayout rootView = getRoot_2();
        AppMethodBeat.o(227977);
        return rootView;
    }

    /**
     * Private, so bind is the only way to get an instance, and it passes only views it has already
     * checked are non-null.
     */
    private ItemTwoSideBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llRight, @NonNull LinearLayout llRow) {
        this.rootView = rootView;
        this.llRight = llRight;
        this.llRow = llRow;
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static ItemTwoSideBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227974);
        ItemTwoSideBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227974);
        return inflate;
    }

    @NonNull
    public static ItemTwoSideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227975);
        // Inflated unattached so the return value is the item root. A true attachToParent then
        // adds it to parent, and a null parent there throws NullPointerException.
        View root = inflater.inflate(R.layout.item_two_side, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemTwoSideBinding bind = bind(root);
        AppMethodBeat.o(227975);
        return bind;
    }

    @NonNull
    public static ItemTwoSideBinding bind(@NonNull View rootView) {
        int i;
        AppMethodBeat.i(227976);
        LinearLayout llRight = (LinearLayout) rootView.findViewById(R.id.ll_right);
        if (llRight != null) {
            LinearLayout llRow = (LinearLayout) rootView.findViewById(R.id.ll_row);
            if (llRow != null) {
                // The root is cast, not looked up, so a root that is not a RelativeLayout fails
                // with ClassCastException.
                ItemTwoSideBinding itemTwoSideBinding = new ItemTwoSideBinding((RelativeLayout) rootView, llRight, llRow);
                AppMethodBeat.o(227976);
                return itemTwoSideBinding;
            }
            i = R.id.ll_row;
        } else {
            i = R.id.ll_right;
        }
        // If both ids are missing, only ll_right is named, since it is checked first.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        AppMethodBeat.o(227976);
        throw nullPointerException;
    }
}
