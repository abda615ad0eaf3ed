/*
 * Inflates or binds the fragment_intelligence_cargo layout, whose root is a FrameLayout. It
 * exposes an app bar, a fragment container, two ImageViews, an OperationWebView, and a nested
 * binding for the voice_layout include. bind looks up the children in field order and breaks to a
 * shared error path that reports the first missing ID by resource name. The voice_layout child is
 * found as a plain View and handed to ItemIntelligenceBroadcastLineBinding.bind, which resolves
 * its inner views. rootContainer is not looked up; it is the root view itself.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.mb.lib.operation.view.web.OperationWebView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class FragmentIntelligenceCargoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout cargoFragmentContainer;

    @NonNull
    public final ImageView collectionAnimation;

    @NonNull
    public final ImageView imageBg1;

    /**
     * The same object as rootView, so rootContainer and getRoot() both return the root of the
     * layout.
     */
    @NonNull
    public final FrameLayout rootContainer;

    /**
     * Holds a binding rather than a view, so the included layout's children are reached through
     * it, for example voiceLayout.getRoot().
     */
    @NonNull
    public final ItemIntelligenceBroadcastLineBinding voiceLayout;

    @NonNull
    public final OperationWebView web;

    /**
     * Private; bind calls it only after every lookup and the nested bind have succeeded.
     */
    private FragmentIntelligenceCargoBinding(@NonNull FrameLayout rootView,
                                             @NonNull AppBarLayout appBar, @NonNull FrameLayout cargoFragmentContainer,
                                             @NonNull ImageView collectionAnimation, @NonNull ImageView imageBg1,
                                             @NonNull FrameLayout rootContainer,
                                             @NonNull ItemIntelligenceBroadcastLineBinding voiceLayout,
                                             @NonNull OperationWebView web) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.cargoFragmentContainer = cargoFragmentContainer;
        this.collectionAnimation = collectionAnimation;
        this.imageBg1 = imageBg1;
        this.rootContainer = rootContainer;
        this.voiceLayout = voiceLayout;
        this.web = web;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        AppMethodBeat.i(218896);
        FrameLayout root = rootView;
        AppMethodBeat.o(218896);
        return root;
    }

    @NonNull
    public static FragmentIntelligenceCargoBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218893);
        // A null parent and false return a detached view, so the caller must attach getRoot().
        FragmentIntelligenceCargoBinding fraBind = inflate(inflater, null, false);
        AppMethodBeat.o(218893);
        return fraBind;
    }

    @NonNull
    public static FragmentIntelligenceCargoBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218894);
        // Attaching is left to the addView below, which runs only when asked and throws if parent
        // is null.
        View root = inflater.inflate(R.layout.fragment_intelligence_cargo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentIntelligenceCargoBinding fraBind = bind(root);
        AppMethodBeat.o(218894);
        return fraBind;
    }

    @NonNull
    public static FragmentIntelligenceCargoBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218895);
        // The ID being looked up is kept so a missing view can be named in the exception.
        int id;
        // The labeled block lets each failed lookup skip to the error path with id still naming
        // the view that was not found.
        missingId:
        {
            id = R.id.app_bar;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.cargo_fragment_container;
            FrameLayout cargoFragmentContainer = rootView.findViewById(id);
            if (cargoFragmentContainer == null) {
                break missingId;
            }

            id = R.id.collection_animation;
            ImageView collectionAnimation = rootView.findViewById(id);
            if (collectionAnimation == null) {
                break missingId;
            }

            id = R.id.image_bg1;
            ImageView imageBg1 = rootView.findViewById(id);
            if (imageBg1 == null) {
                break missingId;
            }

            // No lookup is needed here because the root is the container, so id is left unchanged
            // and a missing-view error cannot come from this step.
            FrameLayout rootContainer = (FrameLayout) rootView;

            id = R.id.voice_layout;
            // Found as a plain View because the include is wrapped in its own binding on the next
            // step, not used as a typed widget.
            View voiceLayout = rootView.findViewById(id);
            if (voiceLayout == null) {
                break missingId;
            }
            // Delegates the included layout's checks to the nested class's bind, so errors about
            // its inner views come from that method rather than from the error path below.
            ItemIntelligenceBroadcastLineBinding binding_voiceLayout = ItemIntelligenceBroadcastLineBinding.bind(voiceLayout);

            id = R.id.web;
            OperationWebView web = rootView.findViewById(id);
            if (web == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, the same cast used for rootContainer above.
            FragmentIntelligenceCargoBinding fraBind = new FragmentIntelligenceCargoBinding((FrameLayout) rootView, appBar,
                    cargoFragmentContainer, collectionAnimation, imageBg1, rootContainer, binding_voiceLayout, web);
            AppMethodBeat.o(218895);
            return fraBind;
        }
        // Only reached by a break; id holds the first ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(218895);
        throw e;
    }
}
