/*
 * Binds the view_item_cargo_menu layout, which has a RelativeLayout root and five required
 * children. inflate builds the tree and always ends in bind, which looks each child up by ID and
 * builds the instance only when all five are found. A missing child ends bind with a
 * NullPointerException naming that ID. Each public method brackets its body with AppMethodBeat
 * entry and exit calls under a shared number, including on the throwing path.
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

public final class ViewItemCargoMenuBinding implements ViewBinding {
    /**
     * Available only through getRoot; bind fails with ClassCastException if the root it receives
     * is not a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgDirectTriangle;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDirectPop;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewRedDot;

    private ViewItemCargoMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDirectTriangle,
            @NonNull TextView tvContent, @NonNull TextView tvDirectPop, @NonNull View viewLine,
            @NonNull View viewRedDot) {
        this.rootView = rootView;
        this.imgDirectTriangle = imgDirectTriangle;
        this.tvContent = tvContent;
        this.tvDirectPop = tvDirectPop;
        this.viewLine = viewLine;
        this.viewRedDot = viewRedDot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(228845);
        RelativeLayout relativeLayout = rootView;
        AppMethodBeat.o(228845);
        return relativeLayout;
    }

    @NonNull
    public static ViewItemCargoMenuBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228842);
        ViewItemCargoMenuBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228842);
        return inflate;
    }

    /**
     * The inflater is always told not to attach, so the layout root comes back; a true
     * attachToParent then calls addView on parent directly and so needs a non-null parent.
     */
    @NonNull
    public static ViewItemCargoMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228843);
        View root = inflater.inflate(R.layout.view_item_cargo_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewItemCargoMenuBinding bind = bind(root);
        AppMethodBeat.o(228843);
        return bind;
    }

    /**
     * id is updated before every lookup, so when the labelled block is left early it holds the ID
     * of the view that was not found.
     */
    @NonNull
    public static ViewItemCargoMenuBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        AppMethodBeat.i(228844);
        int id;
        missingId: {
            id = R.id.img_direct_triangle;
            ImageView imgDirectTriangle = (ImageView) rootView.findViewById(id);
            if (imgDirectTriangle == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_direct_pop;
            TextView tvDirectPop = (TextView) rootView.findViewById(id);
            if (tvDirectPop == null) {
                break missingId;
            }

            // view_line and view_redDot are looked up as plain Views with no cast. Any view type
            // with these IDs is accepted, and only their presence is checked.
            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.view_redDot;
            View viewRedDot = rootView.findViewById(id);
            if (viewRedDot == null) {
                break missingId;
            }

            ViewItemCargoMenuBinding viewItemCargoMenuBinding = new ViewItemCargoMenuBinding((RelativeLayout) rootView, imgDirectTriangle, tvContent, tvDirectPop, viewLine, viewRedDot);
            AppMethodBeat.o(228844);
            return viewItemCargoMenuBinding;
        }
        // Example: if view_redDot is absent, the four earlier lookups pass and the message names
        // view_redDot's resource.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228844);
        throw nullPointerException;
    }
}
