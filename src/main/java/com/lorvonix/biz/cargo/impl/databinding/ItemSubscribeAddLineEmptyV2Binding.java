/*
 * Binds the item_subscribe_add_line_empty_v2 layout: a LinearLayout root with six required
 * children, namely an ImageView, two FrameLayouts, a RecyclerView and two TextViews. The inflate
 * overloads inflate without attaching, optionally add the root to the parent, and hand it to bind.
 * bind finds each child in a fixed order and builds the binding only when all six are found. All
 * fields are final and set once in the private constructor, so a binding keeps pointing at the
 * same views for its lifetime.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemSubscribeAddLineEmptyV2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView containerBaseLine;

    @NonNull
    public final FrameLayout containerTitle;

    @NonNull
    public final FrameLayout flAddLine;

    @NonNull
    public final RecyclerView routeDescriptions;

    @NonNull
    public final TextView textLogo;

    @NonNull
    public final TextView tvAddLine;

    private ItemSubscribeAddLineEmptyV2Binding(@NonNull LinearLayout rootView,
                                               @NonNull ImageView containerBaseLine, @NonNull FrameLayout containerTitle,
                                               @NonNull FrameLayout flAddLine, @NonNull RecyclerView routeDescriptions,
                                               @NonNull TextView textLogo, @NonNull TextView tvAddLine) {
        this.rootView = rootView;
        this.containerBaseLine = containerBaseLine;
        this.containerTitle = containerTitle;
        this.flAddLine = flAddLine;
        this.routeDescriptions = routeDescriptions;
        this.textLogo = textLogo;
        this.tvAddLine = tvAddLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227897);
        LinearLayout root = getRootView();
        AppMethodBeat.o(227897);
        return root;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ItemSubscribeAddLineEmptyV2Binding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227894);
        ItemSubscribeAddLineEmptyV2Binding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227894);
        return inflate;
    }

    @NonNull
    public static ItemSubscribeAddLineEmptyV2Binding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227895);
        // Inflates detached and adds the root by hand when attachToParent is true, which requires
        // a non-null parent; with attachToParent false the parent, if given, only supplies layout
        // params.
        View root = inflater.inflate(R.layout.item_subscribe_add_line_empty_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemSubscribeAddLineEmptyV2Binding bind = bind(root);
        AppMethodBeat.o(227895);
        return bind;
    }

    @NonNull
    public static ItemSubscribeAddLineEmptyV2Binding bind(@NonNull View rootView) {
        AppMethodBeat.i(227896);
        // The id variable is reassigned before each lookup, so when a nested check fails control
        // leaves the nesting with id still holding the id that was not found. For example, if
        // container_base_line is present but container_title is absent, id was already set to
        // container_title and the exception names it.
        int id = R.id.container_base_line;
        // The type is inferred from the assignment, so a view that exists under this id but is not
        // an ImageView fails with ClassCastException rather than the missing-view exception.
        ImageView containerBaseLine = rootView.findViewById(id);
        if (containerBaseLine != null) {
            id = R.id.container_title;
            FrameLayout containerTitle = rootView.findViewById(id);
            if (containerTitle != null) {
                id = R.id.fl_add_line;
                FrameLayout flAddLine = rootView.findViewById(id);
                if (flAddLine != null) {
                    id = R.id.route_descriptions;
                    RecyclerView routeDescriptions = rootView.findViewById(id);
                    if (routeDescriptions != null) {
                        id = R.id.text_logo;
                        TextView textLogo = rootView.findViewById(id);
                        if (textLogo != null) {
                            id = R.id.tv_add_line;
                            TextView tvAddLine = rootView.findViewById(id);
                            if (tvAddLine != null) {
                                // Reached only when all six lookups returned non-null; the root
                                // must be a LinearLayout for the cast to succeed.
                                ItemSubscribeAddLineEmptyV2Binding itemSubscribeAddLineEmptyV2Binding = new ItemSubscribeAddLineEmptyV2Binding((LinearLayout) rootView, containerBaseLine, containerTitle, flAddLine, routeDescriptions, textLogo, tvAddLine);
                                AppMethodBeat.o(227896);
                                return itemSubscribeAddLineEmptyV2Binding;
                            }
                        }
                    }
                }
            }
        }
        // Single failure path for every nested check; getResourceName turns the unfound id into
        // its resource name for the message, and the trace exit is recorded before the throw.
        String resourceName = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(227896);
        throw nullPointerException;
    }
}
