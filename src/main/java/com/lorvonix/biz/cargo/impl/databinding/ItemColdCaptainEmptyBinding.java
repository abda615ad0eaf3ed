/*
 * Binds the item__cold_captain_empty layout to typed fields: a FrameLayout root with a
 * LinearLayout container and two TextViews. inflate creates the views from the layout resource and
 * calls bind. bind looks up the container, then the content text, then the title text, one after
 * another, and stops at the first one that is missing. If any lookup fails, no binding is created
 * and a NullPointerException names the missing id. AppMethodBeat entry and exit calls with one
 * number per method bracket each body, including the throw path.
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

public final class ItemColdCaptainEmptyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout containerEmptyWithNone;

    @NonNull
    public final TextView tvEmptyTextContent;

    @NonNull
    public final TextView tvEmptyTextTitle;

    private ItemColdCaptainEmptyBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout containerEmptyWithNone, @NonNull TextView tvEmptyTextContent,
            @NonNull TextView tvEmptyTextTitle) {
        this.rootView = rootView;
        this.containerEmptyWithNone = containerEmptyWithNone;
        this.tvEmptyTextContent = tvEmptyTextContent;
        this.tvEmptyTextTitle = tvEmptyTextTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        AppMethodBeat.i(227573);
        FrameLayout rootView = this.rootView;
        AppMethodBeat.o(227573);
        return rootView;
    }

    @NonNull
    public static ItemColdCaptainEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227570);
        // A null parent with no attachment gives a root with no parent, and with no parent layout
        // params from the inflater.
        ItemColdCaptainEmptyBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227570);
        return inflate;
    }

    @NonNull
    public static ItemColdCaptainEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227571);
        // The inflater never attaches, so the returned View is the layout root, and addView below
        // attaches it only on request. That call needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item__cold_captain_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemColdCaptainEmptyBinding bind = bind(root);
        AppMethodBeat.o(227571);
        return bind;
    }

    @NonNull
    public static ItemColdCaptainEmptyBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227572);
        // id holds the view being looked up, so a missing one can be named in the error.
        int id = R.id.container_empty_with_none;
        // Each later lookup runs only if this one succeeds, so the container must be found before
        // the two TextViews are checked.
        LinearLayout containerEmptyWithNone = rootView.findViewById(id);
        if (containerEmptyWithNone != null) {
            id = R.id.tv_empty_text_content;
            TextView tvEmptyTextContent = rootView.findViewById(id);
            if (tvEmptyTextContent != null) {
                id = R.id.tv_empty_text_title;
                TextView tvEmptyTextTitle = rootView.findViewById(id);
                if (tvEmptyTextTitle != null) {
                    // The layout root must be a FrameLayout for this cast to succeed; any other
                    // root type throws ClassCastException.
                    ItemColdCaptainEmptyBinding bind = new ItemColdCaptainEmptyBinding((FrameLayout) rootView,
                            containerEmptyWithNone, tvEmptyTextContent, tvEmptyTextTitle);
                    AppMethodBeat.o(227572);
                    return bind;
                }
            }
        }
        // For example, with the container and content text present but tv_empty_text_title absent,
        // id was last set to R.id.tv_empty_text_title, and the exception message contains that
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227572);
        throw nullPointerException;
    }
}
