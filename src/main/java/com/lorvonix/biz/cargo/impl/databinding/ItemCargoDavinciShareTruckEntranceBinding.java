/*
 * Wraps the inflated share-truck entrance layout, whose root is a FrameLayout that is also its
 * only exposed view. Both inflate overloads build the view tree and hand it to bind, which checks
 * for null, casts the root and stores it twice; getRoot returns the stored root. Each public
 * method opens with AppMethodBeat.i and calls AppMethodBeat.o with the same number before every
 * return or throw.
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

public final class ItemCargoDavinciShareTruckEntranceBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * This is the same object as rootView, because bind passes the one cast view for both
     * constructor arguments.
     */
    public final FrameLayout shareTruckEntranceRootView;

    private ItemCargoDavinciShareTruckEntranceBinding(FrameLayout rootView, FrameLayout shareTruckEntranceRootView) {
        this.rootView = rootView;
        this.shareTruckEntranceRootView = shareTruckEntranceRootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        AppMethodBeat.i(227498);
        FrameLayout root = rootView;
        AppMethodBeat.o(227498);
        return root;
    }

    @NonNull
    public static ItemCargoDavinciShareTruckEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227495);
        // Delegates with no parent and no attach, so the new root gets no parent layout params and
        // is not added to any hierarchy.
        ItemCargoDavinciShareTruckEntranceBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227495);
        return binding;
    }

    @NonNull
    public static ItemCargoDavinciShareTruckEntranceBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227496);
        // attachToRoot is kept false even when attaching. With true, inflate would return the
        // parent instead of the new root, and bind would then wrap the wrong view. Passing parent
        // still lets the root take layout params from it.
        View root = inflater.inflate(R.layout.item_cargo_davinci_share_truck_entrance, parent, false);
        // parent must be non-null when attachToParent is true, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        ItemCargoDavinciShareTruckEntranceBinding binding = bind(root);
        AppMethodBeat.o(227496);
        return binding;
    }

    @NonNull
    public static ItemCargoDavinciShareTruckEntranceBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227497);
        // The o call runs before the throw so that the entry recorded by i is also closed on this
        // path.
        if (rootView == null) {
            AppMethodBeat.o(227497);
            throw new NullPointerException("rootView");
        }
        // No child lookup is needed because the exposed view is the root itself. The cast throws
        // ClassCastException if the layout root is not a FrameLayout.
        FrameLayout shareTruckEntranceRootView = (FrameLayout) rootView;
        ItemCargoDavinciShareTruckEntranceBinding binding =
                new ItemCargoDavinciShareTruckEntranceBinding((FrameLayout) rootView, shareTruckEntranceRootView);
        AppMethodBeat.o(227497);
        return binding;
    }
}
