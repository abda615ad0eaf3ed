/*
 * Binds the item_detail_component_common_key_value_image layout, which has a LinearLayout root.
 * Its children are three ImageViews, a ll_cargo_pic_container LinearLayout and a title text view.
 * The inflate overloads build the tree, optionally attach it, and pass it to bind. bind looks up
 * five children by id and also exposes the root a second time as llNameCargoPic, so getRoot() and
 * llNameCargoPic return the same object. The binding is created only after every lookup has
 * succeeded.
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

public final class ItemDetailComponentCommonKeyValueImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCargoPic1;

    @NonNull
    public final ImageView ivCargoPic2;

    @NonNull
    public final ImageView ivCargoPic3;

    @NonNull
    public final LinearLayout llCargoPicContainer;

    /**
     * Same object as rootView: bind assigns it from the root rather than looking it up as a child.
     */
    @NonNull
    public final LinearLayout llNameCargoPic;

    @NonNull
    public final TextView title;

    private ItemDetailComponentCommonKeyValueImageBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView ivCargoPic1, @NonNull ImageView ivCargoPic2,
        @NonNull ImageView ivCargoPic3, @NonNull LinearLayout llCargoPicContainer,
        @NonNull LinearLayout llNameCargoPic, @NonNull TextView title) {
        this.rootView = rootView;
        this.ivCargoPic1 = ivCargoPic1;
        this.ivCargoPic2 = ivCargoPic2;
        this.ivCargoPic3 = ivCargoPic3;
        this.llCargoPicContainer = llCargoPicContainer;
        this.llNameCargoPic = llNameCargoPic;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(227641);
        LinearLayout root = rootView;
        AppMethodBeat.o(227641);
        return root;
    }

    @NonNull
    public static ItemDetailComponentCommonKeyValueImageBinding inflate(
        @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227638);
        ItemDetailComponentCommonKeyValueImageBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227638);
        return binding;
    }

    @NonNull
    public static ItemDetailComponentCommonKeyValueImageBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227639);
        // Inflated unattached; the parent, if given, only supplies layout params.
        View root = inflater.inflate(R.layout.item_detail_component_common_key_value_image, parent,
            false);
        if (attachToParent) {
            // Precondition: attaching needs a non-null parent, since addView is called on it.
            parent.addView(root);
        }
        ItemDetailComponentCommonKeyValueImageBinding binding = bind(root);
        AppMethodBeat.o(227639);
        return binding;
    }

    @NonNull
    public static ItemDetailComponentCommonKeyValueImageBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227640);
        // Stops at the first required child view that is missing and reports its id.
        int id;
        // id is set before each lookup, so a break leaves id on the one that failed. For example,
        // if iv_cargo_pic_1 and iv_cargo_pic_2 exist but iv_cargo_pic_3 does not, the message
        // names iv_cargo_pic_3 and the container and title are never searched.
        missingId: {
            id = R.id.iv_cargo_pic_1;
            ImageView ivCargoPic1 = rootView.findViewById(id);
            if (ivCargoPic1 == null) {
                break missingId;
            }

            id = R.id.iv_cargo_pic_2;
            ImageView ivCargoPic2 = rootView.findViewById(id);
            if (ivCargoPic2 == null) {
                break missingId;
            }

            id = R.id.iv_cargo_pic_3;
            ImageView ivCargoPic3 = rootView.findViewById(id);
            if (ivCargoPic3 == null) {
                break missingId;
            }

            id = R.id.ll_cargo_pic_container;
            LinearLayout llCargoPicContainer = rootView.findViewById(id);
            if (llCargoPicContainer == null) {
                break missingId;
            }

            // The root is taken here without a lookup, so id is not changed, and a missing title
            // afterwards is still reported as title. A root that is not a LinearLayout throws
            // ClassCastException at this point, after the four image and container lookups have
            // passed.
            LinearLayout llNameCargoPic = (LinearLayout) rootView;

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // llNameCargoPic and the root argument are the same object, passed once as each
            // constructor parameter.
            ItemDetailComponentCommonKeyValueImageBinding binding = new ItemDetailComponentCommonKeyValueImageBinding(
                (LinearLayout) rootView, ivCargoPic1, ivCargoPic2, ivCargoPic3, llCargoPicContainer, llNameCargoPic,
                title);
            AppMethodBeat.o(227640);
            return binding;
        }
        // The numeric id is resolved to its resource name for the message, and AppMethodBeat.o
        // runs before the throw so this exit is balanced too.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227640);
        throw exception;
    }
}
