/*
 * Binds the item_subscribe_description_layout layout, a LinearLayout root holding a description
 * TextView, an ImageView and a title TextView. inflate inflates detached, optionally attaches the
 * root, and passes it to bind. bind returns a binding only when all three children are found and
 * otherwise throws a NullPointerException naming the first missing id.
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

public final class ItemSubscribeDescriptionLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView descriptionTv;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleTv;

    private ItemSubscribeDescriptionLayoutBinding(@NonNull LinearLayout rootView,
                                                  @NonNull TextView descriptionTv, @NonNull ImageView icon,
                                                  @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.descriptionTv = descriptionTv;
        this.icon = icon;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227909);
        LinearLayout root = getRootView();
        AppMethodBeat.o(227909);
        return root;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ItemSubscribeDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227906);
        ItemSubscribeDescriptionLayoutBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227906);
        return inflate;
    }

    @NonNull
    public static ItemSubscribeDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227907);
        // Passing false here and attaching afterward keeps the returned view the layout root;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_subscribe_description_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemSubscribeDescriptionLayoutBinding bind = bind(root);
        AppMethodBeat.o(227907);
        return bind;
    }

    @NonNull
    public static ItemSubscribeDescriptionLayoutBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227908);
        // Children are checked in the order description_tv, icon, title_tv. If icon and title_tv
        // are both missing, the check on icon fails first and the message names icon, because id
        // was set to icon just before that lookup.
        int id = R.id.description_tv;
        TextView descriptionTv = rootView.findViewById(id);
        if (descriptionTv != null) {
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon != null) {
                id = R.id.title_tv;
                TextView titleTv = rootView.findViewById(id);
                if (titleTv != null) {
                    // The cast requires a LinearLayout root; otherwise ClassCastException is
                    // thrown here instead of the missing-view exception.
                    ItemSubscribeDescriptionLayoutBinding itemSubscribeDescriptionLayoutBinding = new ItemSubscribeDescriptionLayoutBinding((LinearLayout) rootView, descriptionTv, icon, titleTv);
                    AppMethodBeat.o(227908);
                    return itemSubscribeDescriptionLayoutBinding;
                }
            }
        }
        // Reached from any of the three failed checks with id still holding the unfound id; the
        // trace exit is recorded before the throw.
        String resourceName = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(227908);
        throw nullPointerException;
    }
}
