/*
 * Binds the item_new_history_banner layout: a FrameLayout root with a LinearLayout and a TextView
 * child, exposed as final public fields. The inflate overloads create the view and hand it to
 * bind. bind finds the two children in order and throws a NullPointerException naming the first
 * missing ID, so a holder is returned only when both exist.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemNewHistoryBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout containerEmptyWithNone;

    @NonNull
    public final TextView newHistoryBannerTxt;

    @NonNull
    public static ItemNewHistoryBannerBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227770);
        // Inflates with no parent, so the root gets no container layout params and stays detached.
        ItemNewHistoryBannerBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227770);
        return inflate;
    }

    @NonNull
    public static ItemNewHistoryBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227771);
        // Supplying parent gives the root layout params generated by that container. False makes
        // inflate return the root itself rather than parent.
        View inflate = inflater.inflate(R.layout.item_new_history_banner, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(inflate);
        }
        ItemNewHistoryBannerBinding bind = bind(inflate);
        AppMethodBeat.o(227771);
        return bind;
    }

    @NonNull
    public static ItemNewHistoryBannerBinding bind(@NonNull View rootView) {
        ItemNewHistoryBannerBinding itemNewHistoryBannerBinding;
        String name;
        AppMethodBeat.i(227772);
        NullPointerException nullPointerException;
        // id tracks the lookup in progress. If container_empty_with_none is found but
        // new_history_banner_txt is not, id is left at R.id.new_history_banner_txt, and that
        // resource name goes into the exception message.
        int id = R.id.container_empty_with_none;
        LinearLayout containerEmptyWithNone = (LinearLayout) rootView.findViewById(id);
        if (containerEmptyWithNone != null) {
            id = R.id.new_history_banner_txt;
            TextView newHistoryBannerTxt = (TextView) rootView.findViewById(id);
            if (newHistoryBannerTxt != null) {
                // The root must be a FrameLayout for this cast to succeed; otherwise
                // ClassCastException is thrown.
                itemNewHistoryBannerBinding = new ItemNewHistoryBannerBinding((FrameLayout) rootView, containerEmptyWithNone, newHistoryBannerTxt);
                AppMethodBeat.o(227772);
                return itemNewHistoryBannerBinding;
            }
        }
        name = rootView.getResources().getResourceName(id);
        nullPointerException = new NullPointerException("Missing required view with ID: ".concat(name));
        // The o call runs before the throw so it still pairs with the i call made on entry to
        // bind.
        AppMethodBeat.o(227772);
        throw nullPointerException;
    }

    private ItemNewHistoryBannerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout containerEmptyWithNone, @NonNull TextView newHistoryBannerTxt) {
        this.rootView = rootView;
        this.containerEmptyWithNone = containerEmptyWithNone;
        this.newHistoryBannerTxt = newHistoryBannerTxt;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227773);
        FrameLayout root = getRoot_2();
        AppMethodBeat.o(227773);
        return root;
    }

    @NonNull
    public FrameLayout getRoot_2() {
        return this.rootView;
    }
}
