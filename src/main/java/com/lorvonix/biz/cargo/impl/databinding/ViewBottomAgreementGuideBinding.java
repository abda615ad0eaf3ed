/*
 * Binds the agreement-guide bottom layout, whose RelativeLayout root holds a FrameLayout
 * container. Only that container is looked up by id; the root fills both the rootView and rlItem
 * fields. inflate detaches or attaches the new hierarchy according to its flag and then delegates
 * to bind. Each method pairs an AppMethodBeat entry and exit call with the same number.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ViewBottomAgreementGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flRnContainer;

    /**
     * Always the same object as rootView, so changes made through either field affect one view.
     */
    @NonNull
    public final RelativeLayout rlItem;

    private ViewBottomAgreementGuideBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flRnContainer,
                                            @NonNull RelativeLayout rlItem) {
        this.rootView = rootView;
        this.flRnContainer = flRnContainer;
        this.rlItem = rlItem;
    }

    public static ViewBottomAgreementGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        AppMethodBeat.i(228776);
        ViewBottomAgreementGuideBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228776);
        return inflate;
    }

    /**
     * Inflating with attachToRoot false means viewGroup only supplies layout parameters. A true
     * attachToParent with a null viewGroup fails at addView.
     */
    public static ViewBottomAgreementGuideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228777);
        View inflate = layoutInflater.inflate(R.layout.view_bottom_agreement_guide, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        ViewBottomAgreementGuideBinding bind = bind(inflate);
        AppMethodBeat.o(228777);
        return bind;
    }

    @NonNull
    public static ViewBottomAgreementGuideBinding bind(@NonNull View view) {
        // Declared up front and assigned only on the success path, where the cast to
        // RelativeLayout happens.
        RelativeLayout relativeLayout;
        AppMethodBeat.i(228778);
        // fl_rn_container is the only required child, so it is the only id that can appear in the
        // failure message.
        int id = R.id.fl_rn_container;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(id);
        if (frameLayout != null) {
            // The root layout doubles as the rlItem view.
            relativeLayout = (RelativeLayout) view;
            ViewBottomAgreementGuideBinding viewBottomAgreementGuideBinding = new ViewBottomAgreementGuideBinding(relativeLayout, frameLayout, relativeLayout);
            AppMethodBeat.o(228778);
            return viewBottomAgreementGuideBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228778);
        throw nullPointerException;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
