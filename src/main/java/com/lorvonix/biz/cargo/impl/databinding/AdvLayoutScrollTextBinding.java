/*
 * Binds a FrameLayout-rooted scrolling-text layout, exposing one marquee child and the root
 * itself. The inflate methods load the layout and pass its root to bind. bind requires the
 * ad_scroll_tv child and throws NullPointerException naming it when that child is absent. The root
 * is stored twice, as rootView and as rlScrollMessage.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.advert.view.marquee.AdvertisementMarqueeTextView;

public final class AdvLayoutScrollTextBinding implements ViewBinding {
    @NonNull
    public final AdvertisementMarqueeTextView adScrollTv;

    @NonNull
    public final FrameLayout rlScrollMessage;

    private AdvLayoutScrollTextBinding(@NonNull FrameLayout rootView,
            @NonNull AdvertisementMarqueeTextView adScrollTv, @NonNull FrameLayout rlScrollMessage) {
        this.rootView = rootView;
        this.adScrollTv = adScrollTv;
        this.rlScrollMessage = rlScrollMessage;
    }

    /**
     * Only ad_scroll_tv is searched for. rlScrollMessage is the root, cast after the check, so a
     * root that is not a FrameLayout throws ClassCastException only once the child has been found.
     */
    @NonNull
    public static AdvLayoutScrollTextBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226698);
        AdvertisementMarqueeTextView adScrollTv = rootView.findViewById(R.id.ad_scroll_tv);
        if (adScrollTv == null) {
            String missingId = rootView.getResources().getResourceName(R.id.ad_scroll_tv);
            NullPointerException nPE = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(226698);
            throw nPE;
        }

        // This is the same object as rootView; both fields reference the view that was passed in.
        FrameLayout rlScrollMessage = (FrameLayout) rootView;
        AdvLayoutScrollTextBinding binding = new AdvLayoutScrollTextBinding((FrameLayout) rootView,
                adScrollTv, rlScrollMessage);
        AppMethodBeat.o(226698);
        return binding;
    }

    @NonNull
    public static AdvLayoutScrollTextBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226696);
        AdvLayoutScrollTextBinding advLayoutScrollTextBinding = inflate(inflater, null, false);
        AppMethodBeat.o(226696);
        return advLayoutScrollTextBinding;
    }

    /**
     * parent only supplies layout params during inflation. attachToParent then decides whether
     * addView puts the root into parent, and bind always works on the inflated root.
     */
    @NonNull
    public static AdvLayoutScrollTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226697);
        View root = inflater.inflate(R.layout.adv_layout_scroll_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        AdvLayoutScrollTextBinding bind = bind(root);
        AppMethodBeat.o(226697);
        return bind;
    }

    /**
     * Returned by getRoot; it is the same object as rlScrollMessage.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    @Override
    public FrameLayout getRoot() {
        AppMethodBeat.i(226699);
        FrameLayout frameLayout = this.rootView;
        AppMethodBeat.o(226699);
        return frameLayout;
    }
}
