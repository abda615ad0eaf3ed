/*
 * Binds the activity_temp_list layout to a MatchListView and two TextViews under a LinearLayout
 * root. inflate loads the layout, optionally attaches it by hand, and passes it to bind. bind
 * looks up the three children in order and builds the binding only when none is null. Otherwise it
 * throws with the name of the first missing ID.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.common.listdemo.MatchListView;

public final class ActivityTempListBinding implements ViewBinding {
    @NonNull
    public final MatchListView tlvList;
    @NonNull
    public final TextView tvAutoRefresh;
    @NonNull
    public final TextView tvBtn;
    /**
     * The inflated or supplied root, cast to LinearLayout in bind and returned by both getRoot
     * methods.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Wraps getRoot_2 in trace marks and widens its result to View for the ViewBinding interface.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(218848);
        LinearLayout root = getRoot_2();
        AppMethodBeat.o(218848);
        return root;
    }

    /**
     * Reachable only through bind, which guarantees that none of the arguments is null.
     */
    private ActivityTempListBinding(@NonNull LinearLayout rootView, @NonNull MatchListView tlvList, @NonNull TextView tvAutoRefresh, @NonNull TextView tvBtn) {
        this.rootView = rootView;
        this.tlvList = tlvList;
        this.tvAutoRefresh = tvAutoRefresh;
        this.tvBtn = tvBtn;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static ActivityTempListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        AppMethodBeat.i(218845);
        // Calls the three-argument form with a null parent, so nothing is attached and no parent
        // layout params are applied.
        ActivityTempListBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(218845);
        return inflate;
    }

    @NonNull
    public static ActivityTempListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(218846);
        // The layout is never attached by the inflater itself. Attaching, when asked, happens on
        // the next lines through addView.
        View inflate = layoutInflater.inflate(R.layout.activity_temp_list, viewGroup, false);
        // Requires a non-null viewGroup when attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        ActivityTempListBinding bind = bind(inflate);
        AppMethodBeat.o(218846);
        return bind;
    }

    @NonNull
    public static ActivityTempListBinding bind(@NonNull View view) {
        AppMethodBeat.i(218847);
        // The list view is checked first, then tv_auto_refresh, then tv_btn. Example: if
        // tv_auto_refresh is missing, id holds R.id.tv_auto_refresh when the loop of checks falls
        // through, and that name is reported.
        int id = R.id.tlv_list;
        MatchListView tlvList = (MatchListView) view.findViewById(id);
        if (tlvList != null) {
            id = R.id.tv_auto_refresh;
            TextView tvAutoRefresh = (TextView) view.findViewById(id);
            if (tvAutoRefresh != null) {
                id = R.id.tv_btn;
                TextView tvBtn = (TextView) view.findViewById(id);
                if (tvBtn != null) {
                    // The root must be a LinearLayout, otherwise this cast throws
                    // ClassCastException after every child was found.
                    ActivityTempListBinding activityTempListBinding = new ActivityTempListBinding((LinearLayout) view, tlvList, tvAutoRefresh, tvBtn);
                    AppMethodBeat.o(218847);
                    return activityTempListBinding;
                }
            }
        }
        // Builds the message from the ID that failed. The exit mark that follows keeps tracing
        // balanced before the throw.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(218847);
        throw nullPointerException;
    }
}
