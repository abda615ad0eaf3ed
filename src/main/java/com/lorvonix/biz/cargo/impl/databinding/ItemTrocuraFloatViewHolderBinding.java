/*
 * Binds the item_trocura_float_view_holder layout: a LinearLayout root holding an ImageView icon
 * and two TextViews. Each inflate overload inflates the layout and passes its root to bind. bind
 * looks up image_icon, text_content and text_tips in that order and builds the binding only if all
 * three exist. When one is absent, the nested checks fall through to a single throw whose message
 * names the first missing id.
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

public final class ItemTrocuraFloatViewHolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final TextView textContent;

    @NonNull
    public final TextView textTips;

    /**
     * The constructor is private, so every instance comes from bind with all three children
     * already checked for null.
     */
    private ItemTrocuraFloatViewHolderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageIcon,
            @NonNull TextView textContent, @NonNull TextView textTips) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.textContent = textContent;
        this.textTips = textTips;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227953);
        LinearLayout root = getRoot_2();
        AppMethodBeat.o(227953);
        return root;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static ItemTrocuraFloatViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227950);
        ItemTrocuraFloatViewHolderBinding itemTrocuraFloatViewHolderBinding = inflate(inflater, null, false);
        AppMethodBeat.o(227950);
        return itemTrocuraFloatViewHolderBinding;
    }

    @NonNull
    public static ItemTrocuraFloatViewHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227951);
        // Passing false keeps the layout root as the return value. The parent only lends layout
        // params, and addView attaches the view afterwards when asked.
        View root = inflater.inflate(R.layout.item_trocura_float_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemTrocuraFloatViewHolderBinding bind = bind(root);
        AppMethodBeat.o(227951);
        return bind;
    }

    @NonNull
    public static ItemTrocuraFloatViewHolderBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227952);
        // id is updated before each lookup. If image_icon is found but text_content is not, id
        // still holds R.id.text_content at the throw, so the message names text_content and
        // text_tips is never searched.
        int id = R.id.image_icon;
        ImageView imageIcon = rootView.findViewById(id);
        if (imageIcon != null) {
            id = R.id.text_content;
            TextView textContent = rootView.findViewById(id);
            if (textContent != null) {
                id = R.id.text_tips;
                TextView textTips = rootView.findViewById(id);
                if (textTips != null) {
                    // The root is cast only at this point, so a root that is not a LinearLayout
                    // fails with ClassCastException after all three children have been found.
                    ItemTrocuraFloatViewHolderBinding itemTrocuraFloatViewHolderBinding = new ItemTrocuraFloatViewHolderBinding(
                            (LinearLayout) rootView, imageIcon, textContent, textTips);
                    AppMethodBeat.o(227952);
                    return itemTrocuraFloatViewHolderBinding;
                }
            }
        }
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // The exit is recorded before the throw, so the AppMethodBeat pair stays balanced when a
        // view is missing.
        AppMethodBeat.o(227952);
        throw nullPointerException;
    }
}
