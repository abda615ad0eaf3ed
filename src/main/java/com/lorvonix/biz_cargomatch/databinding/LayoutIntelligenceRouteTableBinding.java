/*
 * Binds the layout_intelligence_route_table layout, a RelativeLayout root containing a
 * HorizontalScrollView scroll_view and a LinearLayout tab_container. Both inflate overloads funnel
 * into bind, which fetches these two views by id and wraps them with the root in a new binding. If
 * either view is missing, bind throws a NullPointerException naming the first id it could not
 * find.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class LayoutIntelligenceRouteTableBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final HorizontalScrollView scrollView;

    /**
     * Found by R.id.tab_container; findViewById searches the whole subtree, so this view may sit
     * anywhere under the root, including inside scroll_view.
     */
    @NonNull
    public final LinearLayout tabContainer;

    private LayoutIntelligenceRouteTableBinding(@NonNull RelativeLayout rootView,
            @NonNull HorizontalScrollView scrollView, @NonNull LinearLayout tabContainer) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.tabContainer = tabContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutIntelligenceRouteTableBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(219017);
        LayoutIntelligenceRouteTableBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(219017);
        return binding;
    }

    /**
     * parent is used only for layout params unless attachToParent is true, in which case the new
     * root is added as the last child of parent through addView.
     */
    @NonNull
    public static LayoutIntelligenceRouteTableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(219018);
        View root = inflater.inflate(R.layout.layout_intelligence_route_table, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutIntelligenceRouteTableBinding binding = bind(root);
        AppMethodBeat.o(219018);
        return binding;
    }

    @NonNull
    public static LayoutIntelligenceRouteTableBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(219019);
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break from this block carries id out to the code below; reaching the return inside it
        // is the only way out when both views exist.
        missingId: {
            id = R.id.scroll_view;
            HorizontalScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tab_container;
            LinearLayout tabContainer = rootView.findViewById(id);
            if (tabContainer == null) {
                break missingId;
            }

            LayoutIntelligenceRouteTableBinding binding = new LayoutIntelligenceRouteTableBinding(
                    (RelativeLayout) rootView, scrollView, tabContainer);
            AppMethodBeat.o(219019);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(219019);
        throw exception;
    }
}
