/*
 * Holds typed references to the views of the item_intelligen_guide_bottom layout. Both inflate
 * overloads end in bind, which looks up the two required TextViews by id and throws a
 * NullPointerException naming the first one it cannot find. The layout root is itself the
 * FrameLayout exposed as flBottomContainer, so that field and rootView are the same object.
 * getRoot returns the root typed as View for the ViewBinding interface, and getRoot_2 returns it
 * typed as FrameLayout.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class ItemIntelligenGuideBottomBinding implements ViewBinding {

    /**
     * Same instance as rootView: bind casts the root once and passes it for both constructor
     * arguments.
     */
    public final FrameLayout flBottomContainer;

    private final FrameLayout rootView;

    public final TextView tvBtnBottom;

    public final TextView tvGuideHintBottom;

    @Override
    public @NonNull View getRoot() {
        AppMethodBeat.i(218932);
        FrameLayout root = getRoot_2();
        AppMethodBeat.o(218932);
        return root;
    }

    private ItemIntelligenGuideBottomBinding(@NonNull FrameLayout rootView,
                                             @NonNull FrameLayout flBottomContainer, @NonNull TextView tvBtnBottom,
                                             @NonNull TextView tvGuideHintBottom) {
        this.rootView = rootView;
        this.flBottomContainer = flBottomContainer;
        this.tvBtnBottom = tvBtnBottom;
        this.tvGuideHintBottom = tvGuideHintBottom;
    }

    public @NonNull FrameLayout getRoot_2() {
        return rootView;
    }

    public static @NonNull ItemIntelligenGuideBottomBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218929);
        ItemIntelligenGuideBottomBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(218929);
        return binding;
    }

    /**
     * The inflater is always called with attachToRoot false, so the parent only supplies layout
     * params; the view joins the parent through addView, and only when attachToParent is true,
     * which then needs a non-null parent.
     */
    public static @NonNull ItemIntelligenGuideBottomBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218930);
        View root = inflater.inflate(R.layout.item_intelligen_guide_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemIntelligenGuideBottomBinding binding = bind(root);
        AppMethodBeat.o(218930);
        return binding;
    }

    public static @NonNull ItemIntelligenGuideBottomBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218931);
        // This cast runs before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException instead of the missing-view message.
        FrameLayout flBottomContainer = (FrameLayout) rootView;
        int id;
        // Each lookup stores its id in id before searching, so a break leaves id naming the view
        // that was not found.
        missingId:
        {
            id = R.id.tv_btn_bottom;
            TextView tvBtnBottom = (TextView) rootView.findViewById(id);
            if (tvBtnBottom == null) {
                break missingId;
            }

            id = R.id.tv_guide_hint_bottom;
            TextView tvGuideHintBottom = (TextView) rootView.findViewById(id);
            if (tvGuideHintBottom == null) {
                break missingId;
            }

            ItemIntelligenGuideBottomBinding binding = new ItemIntelligenGuideBottomBinding(flBottomContainer,
                    flBottomContainer, tvBtnBottom, tvGuideHintBottom);
            AppMethodBeat.o(218931);
            return binding;
        }
        // getResourceName returns the full package:type/entry form; a missing tv_guide_hint_bottom
        // gives a message ending in :id/tv_guide_hint_bottom.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(218931);
        throw e;
    }
}
