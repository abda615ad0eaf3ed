/*
 * Binds the item_detail_component_short_distance_protocol layout, a LinearLayout holding a
 * CheckBox and a TextView exposed as the fields check and text. The inflate overloads build the
 * layout and pass it to bind, which finds check and then text, throwing with the id of the first
 * one absent; paired AppMethodBeat calls wrap each method.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

/**
 * 协议视图
 */
public final class ItemDetailComponentShortDistanceProtocolBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox check;

    @NonNull
    public final TextView text;

    /**
     * Private; bind is the only caller, and it passes both views after their null checks.
     */
    private ItemDetailComponentShortDistanceProtocolBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox check, @NonNull TextView text) {
        this.rootView = rootView;
        this.check = check;
        this.text = text;
    }

    /**
     * Returns the root under its LinearLayout type.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(227665);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(227665);
        return linearLayout;
    }

    /**
     * Inflates without a parent or attachment.
     */
    @NonNull
    public static ItemDetailComponentShortDistanceProtocolBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227662);
        ItemDetailComponentShortDistanceProtocolBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227662);
        return inflate;
    }

    @NonNull
    public static ItemDetailComponentShortDistanceProtocolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227663);
        // Always inflates detached, then attaches with addView if asked; a true attachToParent
        // with a null parent fails there.
        View root = inflater.inflate(R.layout.item_detail_component_short_distance_protocol, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemDetailComponentShortDistanceProtocolBinding bind = bind(root);
        AppMethodBeat.o(227663);
        return bind;
    }

    @NonNull
    public static ItemDetailComponentShortDistanceProtocolBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227664);
        // If check resolves but text does not, id has already moved to R.id.text, so the message
        // names text; if check is missing, text is never searched.
        int id = R.id.check;
        CheckBox check = (CheckBox) rootView.findViewById(id);
        if (check != null) {
            id = R.id.text;
            TextView text = (TextView) rootView.findViewById(id);
            if (text != null) {
                // The root cast requires the layout's root to be a LinearLayout.
                ItemDetailComponentShortDistanceProtocolBinding itemDetailComponentShortDistanceProtocolBinding = new ItemDetailComponentShortDistanceProtocolBinding((LinearLayout) rootView, check, text);
                AppMethodBeat.o(227664);
                return itemDetailComponentShortDistanceProtocolBinding;
            }
        }
        // getResourceName expands the id of the failed lookup into the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(227664);
        throw nullPointerException;
    }
}
