/*
 * Binds a row layout that is inflated straight into a caller-supplied parent, so the binding's
 * root is that parent rather than a view created by the layout. inflate insists on a parent,
 * inflates the layout into it and then runs bind on the parent. bind searches the parent's whole
 * subtree for nine required children. getRoot returns the stored View directly, without trace
 * calls, and there is neither a typed root getter nor a one-argument inflate.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutWidgetCommonItemLayouBinding implements ViewBinding {
    /**
     * Declared as plain View because it holds whatever view was passed to bind; after inflate this
     * is the parent ViewGroup itself.
     */
    private final View rootView;

    public final ImageView arrow;

    public final FrameLayout contentContainer;

    public final View fullDivider;

    public final ImageView icon;

    public final TextView label;

    public final View partDivider;

    public final TextView requireMark;

    public final Space rightSpace;

    public final TextView value;

    private LayoutWidgetCommonItemLayouBinding(View rootView, ImageView arrow, FrameLayout contentContainer, View fullDivider, ImageView icon, TextView label, View partDivider, TextView requireMark, Space rightSpace, TextView value) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.contentContainer = contentContainer;
        this.fullDivider = fullDivider;
        this.icon = icon;
        this.label = label;
        this.partDivider = partDivider;
        this.requireMark = requireMark;
        this.rightSpace = rightSpace;
        this.value = value;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * A null parent is rejected before any inflation, with a NullPointerException whose message is
     * just "parent".
     */
    public static LayoutWidgetCommonItemLayouBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        AppMethodBeat.i(228630);
        if (viewGroup == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            AppMethodBeat.o(228630);
            throw nullPointerException;
        }
        // With a non-null root, the two-argument LayoutInflater.inflate attaches the result to
        // viewGroup. Its return value is dropped and bind receives the parent instead, so
        // findViewById takes the first match anywhere under the parent, including views that were
        // there before this layout.
        layoutInflater.inflate(R.layout.layout_widget_common_item_layou, viewGroup);
        LayoutWidgetCommonItemLayouBinding bind = bind(viewGroup);
        AppMethodBeat.o(228630);
        return bind;
    }

    public static LayoutWidgetCommonItemLayouBinding bind(View view) {
        AppMethodBeat.i(228631);
        int id = R.id.arrow;
        ImageView imageView = (ImageView) view.findViewById(id);
        if (imageView != null) {
            id = R.id.content_container;
            FrameLayout frameLayout = (FrameLayout) view.findViewById(id);
            if (frameLayout != null) {
                id = R.id.full_divider;
                // fullDivider and partDivider are kept as plain View with no cast, so a view of
                // any type with these IDs passes.
                View findViewById = view.findViewById(id);
                if (findViewById != null) {
                    id = R.id.icon;
                    ImageView imageView2 = (ImageView) view.findViewById(id);
                    if (imageView2 != null) {
                        id = R.id.label;
                        TextView textView = (TextView) view.findViewById(id);
                        if (textView != null) {
                            id = R.id.part_divider;
                            View findViewById2 = view.findViewById(id);
                            if (findViewById2 != null) {
                                id = R.id.require_mark;
                                TextView textView2 = (TextView) view.findViewById(id);
                                if (textView2 != null) {
                                    id = R.id.right_space;
                                    // The cast targets androidx.legacy.widget.Space, so a view of
                                    // another class carrying right_space fails here with a
                                    // ClassCastException instead of the missing-view error.
                                    Space space = (Space) view.findViewById(id);
                                    if (space != null) {
                                        id = R.id.value;
                                        TextView textView3 = (TextView) view.findViewById(id);
                                        if (textView3 != null) {
                                            // The view passed in is stored uncast as the root, so
                                            // bind accepts any View whose subtree holds all nine
                                            // IDs.
                                            LayoutWidgetCommonItemLayouBinding layoutWidgetCommonItemLayouBinding = new LayoutWidgetCommonItemLayouBinding(view, imageView, frameLayout, findViewById, imageView2, textView, findViewById2, textView2, space, textView3);
                                            AppMethodBeat.o(228631);
                                            return layoutWidgetCommonItemLayouBinding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last ID tried. For example, if arrow through right_space are found
        // but value is absent, the message names value.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228631);
        throw nullPointerException;
    }
}
