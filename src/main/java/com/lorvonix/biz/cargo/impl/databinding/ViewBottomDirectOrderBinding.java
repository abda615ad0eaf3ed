/*
 * Binds the direct-order bottom layout, a RelativeLayout root with an icon, a text view and two
 * plain View children for the bottom-left and bottom-right positions. inflate builds the hierarchy
 * detached, attaches it when asked, and hands it to bind. bind resolves the four children in a
 * fixed order and throws NullPointerException naming the first missing id. AppMethodBeat i and o
 * calls mark entry and every exit of each method with matching numbers.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ViewBottomDirectOrderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvText;

    /**
     * Typed as plain View because bind applies no cast to these two lookups, so any widget type
     * under those ids is accepted.
     */
    @NonNull
    public final View viewBottomLeft;

    @NonNull
    public final View viewBottomRight;

    private ViewBottomDirectOrderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
                                         @NonNull TextView tvText, @NonNull View viewBottomLeft, @NonNull View viewBottomRight) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvText = tvText;
        this.viewBottomLeft = viewBottomLeft;
        this.viewBottomRight = viewBottomRight;
    }

    public static ViewBottomDirectOrderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        AppMethodBeat.i(228780);
        ViewBottomDirectOrderBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228780);
        return inflate;
    }

    /**
     * The parent is used only for layout parameters at inflation; when attachToParent is true it
     * must be non-null for addView.
     */
    public static ViewBottomDirectOrderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228781);
        View inflate = layoutInflater.inflate(R.layout.view_bottom_direct_order, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        ViewBottomDirectOrderBinding bind = bind(inflate);
        AppMethodBeat.o(228781);
        return bind;
    }

    @NonNull
    public static ViewBottomDirectOrderBinding bind(@NonNull View view) {
        // Assigned inside the compound condition below, so they are definitely set only once that
        // condition is true.
        View bottomLeftView;
        View bottomRightView;
        AppMethodBeat.i(228782);
        int id = R.id.iv_icon;
        ImageView imageView = (ImageView) view.findViewById(id);
        if (imageView != null) {
            id = R.id.tv_text;
            TextView textView = (TextView) view.findViewById(id);
            // The id is reassigned inside each && operand, and short-circuiting stops at the first
            // null result. If view_bottom_left is missing, the right-hand lookup never runs and id
            // stays at R.id.view_bottom_left for the message.
            if (textView != null && (bottomLeftView = view.findViewById((id = R.id.view_bottom_left))) != null && (bottomRightView = view.findViewById((id = R.id.view_bottom_right))) != null) {
                // The root must be a RelativeLayout; otherwise the cast throws ClassCastException.
                ViewBottomDirectOrderBinding viewBottomDirectOrderBinding = new ViewBottomDirectOrderBinding((RelativeLayout) view, imageView, textView, bottomLeftView, bottomRightView);
                AppMethodBeat.o(228782);
                return viewBottomDirectOrderBinding;
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228782);
        throw nullPointerException;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
