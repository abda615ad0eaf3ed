/*
 * Binds the item_subscribe_list layout, whose root RelativeLayout is exposed both as the root and
 * as rlItem, along with two TextViews found beneath it. The inflate overloads build the tree and
 * hand its root to bind. bind checks tv_route and then tv_subscribe, and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class ItemSubscribeListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * rlItem is the same object as rootView, so getRoot and rlItem return one view, and a change
     * made through either shows in both.
     */
    @NonNull
    public final RelativeLayout rlItem;

    @NonNull
    public final TextView tvRoute;

    @NonNull
    public final TextView tvSubscribe;

    private ItemSubscribeListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlItem,
                                     @NonNull TextView tvRoute, @NonNull TextView tvSubscribe) {
        this.rootView = rootView;
        this.rlItem = rlItem;
        this.tvRoute = tvRoute;
        this.tvSubscribe = tvSubscribe;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        AppMethodBeat.i(227917);
        RelativeLayout rootView = this.rootView;
        AppMethodBeat.o(227917);
        return rootView;
    }

    @NonNull
    public static ItemSubscribeListBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227914);
        ItemSubscribeListBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227914);
        return inflate;
    }

    @NonNull
    public static ItemSubscribeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        AppMethodBeat.i(227915);
        // attachToRoot stays false, so the inflater returns the layout root; when attachToParent
        // is true, the parent must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.item_subscribe_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemSubscribeListBinding bind = bind(root);
        AppMethodBeat.o(227915);
        return bind;
    }

    @NonNull
    public static ItemSubscribeListBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227916);
        // The root layout itself is the rl_item view.
        RelativeLayout rlItem = (RelativeLayout) rootView;

        int id;
        missingId:
        {
            // If the root is not a RelativeLayout, the rlItem cast above has already thrown
            // ClassCastException before any lookup runs.
            id = R.id.tv_route;
            TextView tvRoute = rootView.findViewById(id);
            if (tvRoute == null) {
                break missingId;
            }

            id = R.id.tv_subscribe;
            TextView tvSubscribe = rootView.findViewById(id);
            if (tvSubscribe == null) {
                break missingId;
            }

            // The root is cast again for the rootView field; this cast cannot fail here because
            // the earlier one passed.
            ItemSubscribeListBinding binding = new ItemSubscribeListBinding((RelativeLayout) rootView, rlItem, tvRoute,
                    tvSubscribe);
            AppMethodBeat.o(227916);
            return binding;
        }
        // id is tv_route or tv_subscribe, whichever lookup returned null first, and its full
        // resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227916);
        throw e;
    }
}
