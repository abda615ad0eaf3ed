/*
 * Binds item_cargolist_recommend_card, a RelativeLayout root with four text views, to typed
 * fields. inflate inflates the layout and passes its root to bind; bind can also be called on a
 * root that already exists. bind looks up tv_distance, tv_subtitle, tv_time and tv_title in that
 * order. It stops at the first one absent and throws NullPointerException with that view's
 * resource name. getRoot and getRoot_2 return the same root, the first typed as View for the
 * ViewBinding interface.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemCargolistRecommendCardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind calls it only after all four lookups returned non-null, so no field is null.
     */
    private ItemCargolistRecommendCardBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvDistance, @NonNull TextView tvSubtitle, @NonNull TextView tvTime,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvDistance = tvDistance;
        this.tvSubtitle = tvSubtitle;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Tracing markers with a shared tag wrap the delegation to getRoot_2.
        AppMethodBeat.i(227553);
        RelativeLayout rootLayout = getRoot_2();
        AppMethodBeat.o(227553);
        return rootLayout;
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static ItemCargolistRecommendCardBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227550);
        // Uses a null parent and no attaching; the root has no parent layout params until the
        // caller adds it.
        ItemCargolistRecommendCardBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227550);
        return inflate;
    }

    @NonNull
    public static ItemCargolistRecommendCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227551);
        // attachToRoot is always false, so a given parent only shapes the layout params.
        View root = inflater.inflate(R.layout.item_cargolist_recommend_card, parent, false);
        // attachToParent true requires a non-null parent; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        ItemCargolistRecommendCardBinding bind = bind(root);
        AppMethodBeat.o(227551);
        return bind;
    }

    @NonNull
    public static ItemCargolistRecommendCardBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227552);
        // id is reassigned before each lookup, so it always names the view being checked.
        int id = R.id.tv_distance;
        TextView tvDistance = (TextView) rootView.findViewById(id);
        if (tvDistance != null) {
            id = R.id.tv_subtitle;
            TextView tvSubtitle = (TextView) rootView.findViewById(id);
            if (tvSubtitle != null) {
                id = R.id.tv_time;
                TextView tvTime = (TextView) rootView.findViewById(id);
                if (tvTime != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = (TextView) rootView.findViewById(id);
                    if (tvTitle != null) {
                        // The cast requires the root to be a RelativeLayout, otherwise
                        // ClassCastException.
                        ItemCargolistRecommendCardBinding itemCargolistRecommendCardBinding = new ItemCargolistRecommendCardBinding(
                                (RelativeLayout) rootView, tvDistance, tvSubtitle, tvTime, tvTitle);
                        AppMethodBeat.o(227552);
                        return itemCargolistRecommendCardBinding;
                    }
                }
            }
        }
        // Example: if tv_distance and tv_subtitle are found but tv_time is null, id is
        // R.id.tv_time, the message names tv_time, and tv_title is never looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(resourceName));
        // The exit marker is logged before the throw, so the failure path also closes the tracing
        // pair.
        AppMethodBeat.o(227552);
        throw nullPointerException;
    }
}
