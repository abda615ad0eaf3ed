/*
 * Binds the main_filter_item_layoout layout, whose root is a FrameLayout, to the two TextView
 * children with IDs item_content and item_tip. Callers inflate through either inflate overload or
 * hand an inflated view to bind, which checks both IDs in turn and throws NullPointerException
 * with the name of the first one missing.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class MainFilterItemLayooutBinding implements ViewBinding {
    /**
     * Root typed as FrameLayout; getRoot_2 returns it with that type and getRoot returns it as
     * View.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView itemContent;

    @NonNull
    public final TextView itemTip;

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(228667);
        View root = getRoot_2();
        AppMethodBeat.o(228667);
        return root;
    }

    private MainFilterItemLayooutBinding(@NonNull FrameLayout rootView,
                                         @NonNull TextView itemContent, @NonNull TextView itemTip) {
        this.rootView = rootView;
        this.itemContent = itemContent;
        this.itemTip = itemTip;
    }

    @NonNull
    public FrameLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static MainFilterItemLayooutBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228664);
        MainFilterItemLayooutBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228664);
        return binding;
    }

    @NonNull
    public static MainFilterItemLayooutBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228665);
        // parent is used here only for LayoutParams; the addView call below needs it non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.main_filter_item_layoout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        MainFilterItemLayooutBinding binding = bind(root);
        AppMethodBeat.o(228665);
        return binding;
    }

    @NonNull
    public static MainFilterItemLayooutBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228666);
        int id;
        // If item_content is found but item_tip is not, id is left at R.id.item_tip and the error
        // names that resource.
        missingId:
        {
            id = R.id.item_content;
            TextView itemContent = rootView.findViewById(id);
            if (itemContent == null) {
                break missingId;
            }

            id = R.id.item_tip;
            TextView itemTip = rootView.findViewById(id);
            if (itemTip == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails this cast with ClassCastException.
            MainFilterItemLayooutBinding binding = new MainFilterItemLayooutBinding((FrameLayout) rootView,
                    itemContent, itemTip);
            AppMethodBeat.o(228666);
            return binding;
        }
        // getResourceName converts the ID left in id into its name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228666);
        throw e;
    }
}
