/*
 * Gives typed access to the view_recommend_screen_view layout: a LinearLayout root holding a
 * FlowLayout, a title label and a second label. The inflate overloads build the view and call
 * bind. bind casts the root, finds the three children by ID in order, and throws
 * NullPointerException with the resource name of the first one that is missing. The root is
 * exposed both through getRoot and as llContainer. Each method pairs AppMethodBeat.i and o under
 * one number.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.biz.cargo.impl.R;

public final class ViewRecommendScreenViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same view as rootView, obtained by casting the root in bind rather than by an ID lookup.
     */
    @NonNull
    public final LinearLayout llContainer;

    /**
     * Found with findViewById, so it may sit anywhere under the root, not only as a direct child.
     */
    @NonNull
    public final FlowLayout selectedItemContainer;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView tvExpand;

    private ViewRecommendScreenViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer,
                                           @NonNull FlowLayout selectedItemContainer, @NonNull TextView titleTv,
                                           @NonNull TextView tvExpand) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.selectedItemContainer = selectedItemContainer;
        this.titleTv = titleTv;
        this.tvExpand = tvExpand;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(228921);
        LinearLayout root = rootView;
        AppMethodBeat.o(228921);
        return root;
    }

    @NonNull
    public static ViewRecommendScreenViewBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228918);
        // With a null parent and false, the root is returned detached and without parent
        // LayoutParams.
        ViewRecommendScreenViewBinding viewRecommendScreenViewBinding = inflate(inflater, null, false);
        AppMethodBeat.o(228918);
        return viewRecommendScreenViewBinding;
    }

    @NonNull
    public static ViewRecommendScreenViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228919);
        // The inflater never attaches; parent only provides LayoutParams, and the addView below
        // attaches when asked.
        View root = inflater.inflate(R.layout.view_recommend_screen_view, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewRecommendScreenViewBinding viewRecommendScreenViewBinding = bind(root);
        AppMethodBeat.o(228919);
        return viewRecommendScreenViewBinding;
    }

    @NonNull
    public static ViewRecommendScreenViewBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228920);
        // A root that is not a LinearLayout fails here with ClassCastException, before any child
        // is looked up.
        LinearLayout llContainer = (LinearLayout) rootView;

        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        missingId:
        {
            // Lookups go selected_item_container, title_tv, tv_expand; the first miss breaks out,
            // so later IDs are not checked.
            id = R.id.selected_item_container;
            FlowLayout selectedItemContainer = rootView.findViewById(id);
            if (selectedItemContainer == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.tv_expand;
            TextView tvExpand = rootView.findViewById(id);
            if (tvExpand == null) {
                break missingId;
            }

            ViewRecommendScreenViewBinding viewRecommendScreenViewBinding = new ViewRecommendScreenViewBinding(
                    (LinearLayout) rootView, llContainer, selectedItemContainer, titleTv, tvExpand);
            AppMethodBeat.o(228920);
            return viewRecommendScreenViewBinding;
        }
        // For example, with the FlowLayout and title_tv found but tv_expand absent, id is
        // R.id.tv_expand and the message names tv_expand.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: "
                .concat(missingId));
        // The o call precedes the throw so entry and exit marks stay paired.
        AppMethodBeat.o(228920);
        throw nullPointerException;
    }
}
