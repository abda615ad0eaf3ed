/*
 * Binds the item_subscribe_recommond_line layout: a RelativeLayout root plus the TextViews
 * btnSubscribe and tvStartEnd. The inflate overloads create the tree and pass its root to bind,
 * which also serves views inflated elsewhere. bind finds btn_subscribe first and then
 * tv_start_end, and throws a NullPointerException naming the first ID not found, so a returned
 * binding has both fields non-null.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemSubscribeRecommondLineBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnSubscribe;

    @NonNull
    public final TextView tvStartEnd;

    /**
     * The constructor is private, so a binding exists only after bind has found both children.
     */
    private ItemSubscribeRecommondLineBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSubscribe,
                                              @NonNull TextView tvStartEnd) {
        this.rootView = rootView;
        this.btnSubscribe = btnSubscribe;
        this.tvStartEnd = tvStartEnd;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        AppMethodBeat.i(227925);
        RelativeLayout rootView = this.rootView;
        AppMethodBeat.o(227925);
        return rootView;
    }

    @NonNull
    public static ItemSubscribeRecommondLineBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227922);
        ItemSubscribeRecommondLineBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227922);
        return inflate;
    }

    @NonNull
    public static ItemSubscribeRecommondLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        AppMethodBeat.i(227923);
        // With attachToRoot false the call returns the layout root itself, which bind needs; the
        // manual addView then attaches it when asked and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_subscribe_recommond_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemSubscribeRecommondLineBinding bind = bind(root);
        AppMethodBeat.o(227923);
        return bind;
    }

    @NonNull
    public static ItemSubscribeRecommondLineBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227924);
        // Look up each required child; the first missing one leaves the block with its ID.
        int id;
        missingId:
        {
            // If both IDs are missing, only btn_subscribe is reported, because the block exits on
            // the first null.
            id = R.id.btn_subscribe;
            TextView btnSubscribe = rootView.findViewById(id);
            if (btnSubscribe == null) {
                break missingId;
            }

            id = R.id.tv_start_end;
            TextView tvStartEnd = rootView.findViewById(id);
            if (tvStartEnd == null) {
                break missingId;
            }

            // The root is cast only after both lookups, so a missing child is reported before a
            // wrong root type would raise ClassCastException.
            ItemSubscribeRecommondLineBinding binding = new ItemSubscribeRecommondLineBinding((RelativeLayout) rootView,
                    btnSubscribe, tvStartEnd);
            AppMethodBeat.o(227924);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227924);
        throw e;
    }
}
