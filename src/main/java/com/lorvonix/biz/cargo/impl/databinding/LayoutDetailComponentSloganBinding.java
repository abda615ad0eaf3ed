/*
 * Binds a view inflated from layout_detail_component_slogan, rooted in a LinearLayout, to three
 * required children: the TextViews content and title and the ImageView logo. inflate creates the
 * view from the layout resource and delegates to bind, which looks up each child by id and builds
 * the binding only when all three exist. Otherwise bind throws a NullPointerException naming the
 * first missing id. AppMethodBeat.i and AppMethodBeat.o calls with a shared id open and close
 * every method, and the close also runs before the throw.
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

public final class LayoutDetailComponentSloganBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView title;

    private LayoutDetailComponentSloganBinding(@NonNull LinearLayout rootView,
            @NonNull TextView content, @NonNull ImageView logo, @NonNull TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.logo = logo;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(228291);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(228291);
        return linearLayout;
    }

    @NonNull
    public static LayoutDetailComponentSloganBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228288);
        LayoutDetailComponentSloganBinding inflate = inflate(inflater, (ViewGroup) null, false);
        AppMethodBeat.o(228288);
        return inflate;
    }

    @NonNull
    public static LayoutDetailComponentSloganBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228289);
        LayoutDetailComponentSloganBinding bind;
        // Passes false so the inflater returns the layout root itself, not parent; attaching is
        // then done by hand, which requires parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_detail_component_slogan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        bind = bind(root);
        AppMethodBeat.o(228289);
        return bind;
    }

    @NonNull
    public static LayoutDetailComponentSloganBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228290);
        String missingId;
        // Lookups run in the order content, logo, title and stop at the first null; because i is
        // reassigned before each lookup, the message below names only that first missing view,
        // even when later ones are absent too.
        int i = R.id.content;
        TextView content = (TextView) rootView.findViewById(i);
        if (content != null) {
            i = R.id.logo;
            ImageView logo = (ImageView) rootView.findViewById(i);
            if (logo != null) {
                i = R.id.title;
                TextView title = (TextView) rootView.findViewById(i);
                if (title != null) {
                    // The cast throws ClassCastException if the layout's root is not a
                    // LinearLayout.
                    LayoutDetailComponentSloganBinding linearLayout = new LayoutDetailComponentSloganBinding((LinearLayout) rootView, content, logo, title);
                    AppMethodBeat.o(228290);
                    return linearLayout;
                }
            }
        }
        missingId = rootView.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228290);
        throw nullPointerException;
    }
}
