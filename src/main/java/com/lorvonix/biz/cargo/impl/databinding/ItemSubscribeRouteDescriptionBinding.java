/*
 * Binds the item_subscribe_route_description layout, a LinearLayout root holding two TextViews and
 * an ImageView. Both inflate overloads produce the tree and call bind, which fetches
 * description_tv, icon and title_tv in that order and throws a NullPointerException naming the
 * first absent ID. Callers that inflate the layout themselves call bind directly, and every field
 * of the result is non-null.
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

public final class ItemSubscribeRouteDescriptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView descriptionTv;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleTv;

    private ItemSubscribeRouteDescriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionTv,
                                                 @NonNull ImageView icon, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.descriptionTv = descriptionTv;
        this.icon = icon;
        this.titleTv = titleTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        AppMethodBeat.i(227929);
        LinearLayout rootView = this.rootView;
        AppMethodBeat.o(227929);
        return rootView;
    }

    @NonNull
    public static ItemSubscribeRouteDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227926);
        // Passing no parent means the root gets no LayoutParams from a parent and stays detached
        // until the caller adds it.
        ItemSubscribeRouteDescriptionBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227926);
        return inflate;
    }

    @NonNull
    public static ItemSubscribeRouteDescriptionBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227927);
        // attachToRoot is false even when attaching, so root is the LinearLayout and not the
        // parent; the addView below then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_subscribe_route_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemSubscribeRouteDescriptionBinding bind = bind(root);
        AppMethodBeat.o(227927);
        return bind;
    }

    @NonNull
    public static ItemSubscribeRouteDescriptionBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227928);
        // Look up each required child; the first missing one leaves the block with its ID.
        int id;
        missingId:
        {
            id = R.id.description_tv;
            TextView descriptionTv = rootView.findViewById(id);
            if (descriptionTv == null) {
                break missingId;
            }

            // findViewById searches the root and all its descendants, so any view under the root
            // with this ID passes the check; a match that is not an ImageView fails at this
            // assignment with ClassCastException.
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            // This runs only when all three lookups succeed, and the LinearLayout cast of the root
            // can still throw here.
            ItemSubscribeRouteDescriptionBinding binding = new ItemSubscribeRouteDescriptionBinding((LinearLayout) rootView,
                    descriptionTv, icon, titleTv);
            AppMethodBeat.o(227928);
            return binding;
        }
        // For a missing icon, id holds R.id.icon and the message ends with its package:id/icon
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227928);
        throw e;
    }
}
