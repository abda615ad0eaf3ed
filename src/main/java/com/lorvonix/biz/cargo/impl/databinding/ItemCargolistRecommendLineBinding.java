/*
 * Binds item_cargolist_recommend_line, a LinearLayout root holding an inner LinearLayout container
 * and two text views, to typed fields. inflate inflates the layout and passes its root to bind.
 * bind finds ll_container, tv_sub_title and tv_title in turn, and throws NullPointerException
 * naming the first view missing. getRoot returns the root as View, and getRoot_2 returns it as
 * LinearLayout.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemCargolistRecommendLineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Distinct from the root: this is the child with id ll_container, and its cast in bind
     * requires it to be a LinearLayout.
     */
    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind supplies only views that have already been checked for null.
     */
    private ItemCargolistRecommendLineBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llContainer, @NonNull TextView tvSubTitle,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Paired markers sharing one tag wrap the delegation, and the exit is logged before
        // returning.
        AppMethodBeat.i(227561);
        LinearLayout rootLayout = getRoot_2();
        AppMethodBeat.o(227561);
        return rootLayout;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static ItemCargolistRecommendLineBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227558);
        // Uses no parent and no attaching, so the root stays detached until the caller adds it.
        ItemCargolistRecommendLineBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227558);
        return inflate;
    }

    @NonNull
    public static ItemCargolistRecommendLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227559);
        // attachToRoot is false, so the parent only provides layout params; a true flag needs a
        // non-null parent at addView.
        View root = inflater.inflate(R.layout.item_cargolist_recommend_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemCargolistRecommendLineBinding bind = bind(root);
        AppMethodBeat.o(227559);
        return bind;
    }

    @NonNull
    public static ItemCargolistRecommendLineBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227560);
        // id is reassigned before each lookup, so it names whichever view came back null.
        int id = R.id.ll_container;
        LinearLayout llContainer = (LinearLayout) rootView.findViewById(id);
        if (llContainer != null) {
            id = R.id.tv_sub_title;
            TextView tvSubTitle = (TextView) rootView.findViewById(id);
            if (tvSubTitle != null) {
                id = R.id.tv_title;
                TextView tvTitle = (TextView) rootView.findViewById(id);
                if (tvTitle != null) {
                    // The root must be a LinearLayout, otherwise this cast throws
                    // ClassCastException.
                    ItemCargolistRecommendLineBinding itemCargolistRecommendLineBinding = new ItemCargolistRecommendLineBinding(
                            (LinearLayout) rootView, llContainer, tvSubTitle, tvTitle);
                    AppMethodBeat.o(227560);
                    return itemCargolistRecommendLineBinding;
                }
            }
        }
        // Example: if ll_container is found but tv_sub_title is null, id is R.id.tv_sub_title, and
        // tv_title is never looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(resourceName));
        // The exit marker is logged before the throw, so the tracing pair closes on failure too.
        AppMethodBeat.o(227560);
        throw nullPointerException;
    }
}
