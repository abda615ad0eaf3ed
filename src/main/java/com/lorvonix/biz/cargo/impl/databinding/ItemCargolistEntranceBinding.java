/*
 * Binds the item_cargolist_entrance layout, a RelativeLayout holding a title and a subtitle text
 * view, to typed fields. inflate inflates the layout and forwards its root to bind. bind looks up
 * tv_subtitle and then tv_title, and throws NullPointerException naming whichever is absent.
 * getRoot returns the root as View, and getRoot_2 returns it as RelativeLayout.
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

public final class ItemCargolistEntranceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Reached only from bind, after both text views were found, so all three fields are non-null.
     */
    private ItemCargolistEntranceBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227541);
        RelativeLayout rootLayout = getRoot_2();
        AppMethodBeat.o(227541);
        return rootLayout;
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static ItemCargolistEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227538);
        // Delegates with a null parent and no attaching, so the root gets no layout params from a
        // parent.
        ItemCargolistEntranceBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227538);
        return inflate;
    }

    @NonNull
    public static ItemCargolistEntranceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227539);
        // Inflated without attaching. A given parent only supplies layout params, and
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_cargolist_entrance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemCargolistEntranceBinding bind = bind(root);
        AppMethodBeat.o(227539);
        return bind;
    }

    @NonNull
    public static ItemCargolistEntranceBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227540);
        // id is updated before each lookup, so it names exactly the view that came back null.
        int id = R.id.tv_subtitle;
        TextView tvSubtitle = (TextView) rootView.findViewById(id);
        if (tvSubtitle != null) {
            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle != null) {
                // Throws ClassCastException if the root given to bind is not a RelativeLayout.
                ItemCargolistEntranceBinding itemCargolistEntranceBinding = new ItemCargolistEntranceBinding(
                        (RelativeLayout) rootView, tvSubtitle, tvTitle);
                AppMethodBeat.o(227540);
                return itemCargolistEntranceBinding;
            }
        }
        // Example: if tv_subtitle is found but tv_title is not, id is R.id.tv_title and the
        // message ends with its full resource name, such as package:id/tv_title.
        String resourceName = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(resourceName));
        // The exit marker is logged before the throw, so the tracer's pair is closed on failure
        // too.
        AppMethodBeat.o(227540);
        throw nullPointerException;
    }
}
