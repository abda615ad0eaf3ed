/*
 * Binds a view inflated from layout_detail_component_suggest_load_time, rooted in a LinearLayout,
 * to an ImageView img and a TextView text. The inflate overloads create the view and delegate to
 * bind, which finds both children by id and builds the binding only when both exist. If either is
 * missing, bind throws a NullPointerException naming that view's id. AppMethodBeat.i and
 * AppMethodBeat.o calls with one shared id per method bracket every path, including the path that
 * throws.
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

public final class LayoutDetailComponentSuggestLoadTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView img;

    @NonNull
    public final TextView text;

    private LayoutDetailComponentSuggestLoadTimeBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView img, @NonNull TextView text) {
        this.rootView = rootView;
        this.img = img;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(228299);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(228299);
        return linearLayout;
    }

    @NonNull
    public static LayoutDetailComponentSuggestLoadTimeBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228296);
        LayoutDetailComponentSuggestLoadTimeBinding inflate = inflate(inflater, (ViewGroup) null, false);
        AppMethodBeat.o(228296);
        return inflate;
    }

    @NonNull
    public static LayoutDetailComponentSuggestLoadTimeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228297);
        LayoutDetailComponentSuggestLoadTimeBinding bind;
        // Inflating with false returns the layout root for bind to cast; the explicit addView then
        // attaches it when requested, and parent must not be null in that case.
        View root = inflater.inflate(R.layout.layout_detail_component_suggest_load_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        bind = bind(root);
        AppMethodBeat.o(228297);
        return bind;
    }

    @NonNull
    public static LayoutDetailComponentSuggestLoadTimeBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228298);
        String missingId;
        // img is checked before text; i holds whichever id was looked up last, so if img is
        // missing the message names img even when text is also absent.
        int i = R.id.img;
        ImageView img = (ImageView) rootView.findViewById(i);
        if (img != null) {
            i = R.id.text;
            TextView text = (TextView) rootView.findViewById(i);
            if (text != null) {
                // Throws ClassCastException instead if the root is not a LinearLayout.
                LayoutDetailComponentSuggestLoadTimeBinding linearLayout = new LayoutDetailComponentSuggestLoadTimeBinding((LinearLayout) rootView, img, text);
                AppMethodBeat.o(228298);
                return linearLayout;
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full name of the id
        // held in i.
        missingId = rootView.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228298);
        throw nullPointerException;
    }
}
