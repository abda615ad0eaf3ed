/*
 * Looks up each child view of R.layout.fragment_nearby_cargo by resource ID and keeps them in
 * final fields, so callers reach them without repeated findViewById calls. inflate builds the view
 * tree, can add it to a parent, and then passes it to bind. bind resolves twenty-three children in
 * a fixed order and wraps the layout_head view in its own nested binding. It then calls the
 * private constructor, or throws on the first child that is absent. getRoot, both inflate methods
 * and bind each bracket their body with AppMethodBeat.i and AppMethodBeat.o using one number per
 * method, and bind also calls o before it throws.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.widget.BottomShortDistanceLocationBar;
import com.lorvonix.biz.cargo.impl.widget.NearbyOrderView;

/**
 * Implements ViewBinding, whose getRoot is its one required method. Every other view is a public
 * final field set once in the constructor, so a binding cannot change after bind returns it.
 */
public final class FragmentNearbyCargoBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is kept private and handed out through getRoot, whose return
     * type narrows View to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView ivBackToTop;

    @NonNull
    public final ImageView ivIncome;

    /**
     * Typed as TextView despite the iv prefix. bind assigns the found view to a TextView, so the
     * layout must put a TextView or a subclass under iv_income_target_go, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final TextView ivIncomeTargetGo;

    @NonNull
    public final ImageView ivOpenNotify;

    /**
     * Holds the LayoutNearbyTitlebarBinding built from the layout_head view, not the view itself.
     */
    @NonNull
    public final LayoutNearbyTitlebarBinding layoutHead;

    @NonNull
    public final NearbyOrderView llHistory;

    @NonNull
    public final LinearLayout llIncome;

    @NonNull
    public final LinearLayout llListenerNotify;

    @NonNull
    public final LinearLayout llTargetShow;

    @NonNull
    public final LinearLayout llTargetStatus;

    @NonNull
    public final RelativeLayout rlIncome;

    @NonNull
    public final BottomShortDistanceLocationBar rlLocationInfo;

    @NonNull
    public final ImageView shortDistanceOrderGuide;

    @NonNull
    public final TextView tvIncomeNotify;

    @NonNull
    public final TextView tvIncomeReal;

    @NonNull
    public final TextView tvIncomeTarget;

    @NonNull
    public final TextView tvIncomeTitle;

    @NonNull
    public final TextView tvOpenListener;

    @NonNull
    public final TextView tvOrderReal;

    @NonNull
    public final TextView tvOrderTarget;

    @NonNull
    public final TextView tvOrderTitle;

    @NonNull
    public final TextView tvTargetComplete;

    /**
     * Within this class only bind calls this, and only after every lookup has returned non-null,
     * so no argument is null. Private access leaves inflate and bind as the only ways to get an
     * instance.
     */
    private FragmentNearbyCargoBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivBackToTop,
            @NonNull ImageView ivIncome, @NonNull TextView ivIncomeTargetGo,
            @NonNull ImageView ivOpenNotify, @NonNull LayoutNearbyTitlebarBinding layoutHead,
            @NonNull NearbyOrderView llHistory, @NonNull LinearLayout llIncome,
            @NonNull LinearLayout llListenerNotify, @NonNull LinearLayout llTargetShow,
            @NonNull LinearLayout llTargetStatus, @NonNull RelativeLayout rlIncome,
            @NonNull BottomShortDistanceLocationBar rlLocationInfo,
            @NonNull ImageView shortDistanceOrderGuide, @NonNull TextView tvIncomeNotify,
            @NonNull TextView tvIncomeReal, @NonNull TextView tvIncomeTarget,
            @NonNull TextView tvIncomeTitle, @NonNull TextView tvOpenListener,
            @NonNull TextView tvOrderReal, @NonNull TextView tvOrderTarget,
            @NonNull TextView tvOrderTitle, @NonNull TextView tvTargetComplete) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.ivBackToTop = ivBackToTop;
        this.ivIncome = ivIncome;
        this.ivIncomeTargetGo = ivIncomeTargetGo;
        this.ivOpenNotify = ivOpenNotify;
        this.layoutHead = layoutHead;
        this.llHistory = llHistory;
        this.llIncome = llIncome;
        this.llListenerNotify = llListenerNotify;
        this.llTargetShow = llTargetShow;
        this.llTargetStatus = llTargetStatus;
        this.rlIncome = rlIncome;
        this.rlLocationInfo = rlLocationInfo;
        this.shortDistanceOrderGuide = shortDistanceOrderGuide;
        this.tvIncomeNotify = tvIncomeNotify;
        this.tvIncomeReal = tvIncomeReal;
        this.tvIncomeTarget = tvIncomeTarget;
        this.tvIncomeTitle = tvIncomeTitle;
        this.tvOpenListener = tvOpenListener;
        this.tvOrderReal = tvOrderReal;
        this.tvOrderTarget = tvOrderTarget;
        this.tvOrderTitle = tvOrderTitle;
        this.tvTargetComplete = tvTargetComplete;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The field is read into a local so that o runs after the read and before the return.
        AppMethodBeat.i(227364);
        RelativeLayout root = rootView;
        AppMethodBeat.o(227364);
        return root;
    }

    @NonNull
    public static FragmentNearbyCargoBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227361);
        // Passes a null parent and false, so the root gets no layout params from a parent and is
        // not attached. The caller has to add getRoot() to a hierarchy itself.
        FragmentNearbyCargoBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227361);
        return binding;
    }

    @NonNull
    public static FragmentNearbyCargoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227362);
        // attachToRoot is always false here, even when attaching. The parent is passed only so the
        // inflater can build the root's layout params from the layout XML, and the add is done by
        // hand below.
        View root = inflater.inflate(R.layout.fragment_nearby_cargo, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly. The view
        // is added before bind runs, so bind works on an already attached tree.
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentNearbyCargoBinding binding = bind(root);
        AppMethodBeat.o(227362);
        return binding;
    }

    /**
     * Searches rootView and its descendants for each required ID and stops at the first one that
     * is missing. Each step stores its ID in id before the lookup, so when a break leaves the
     * block, id still holds the view that was not found. rootView must itself be a RelativeLayout,
     * or the cast in the constructor call throws ClassCastException.
     */
    @NonNull
    public static FragmentNearbyCargoBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227363);
        int id;
        // A labeled block used as a single failure exit. Any break lands on the error code after
        // the block, while the success path returns from inside it.
        missingId:
        {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.iv_back_to_top;
            ImageView ivBackToTop = rootView.findViewById(id);
            if (ivBackToTop == null) {
                break missingId;
            }

            // Example: if the layout lacks iv_income, the first two lookups pass and id is set to
            // R.id.iv_income. findViewById then returns null, and the break skips every later
            // lookup.
            id = R.id.iv_income;
            ImageView ivIncome = rootView.findViewById(id);
            if (ivIncome == null) {
                break missingId;
            }

            id = R.id.iv_income_target_go;
            TextView ivIncomeTargetGo = rootView.findViewById(id);
            if (ivIncomeTargetGo == null) {
                break missingId;
            }

            id = R.id.iv_open_notify;
            ImageView ivOpenNotify = rootView.findViewById(id);
            if (ivOpenNotify == null) {
                break missingId;
            }

            id = R.id.layout_head;
            View layoutHead = rootView.findViewById(id);
            if (layoutHead == null) {
                break missingId;
            }
            // The nested binding is built right after its null check, before the remaining
            // lookups. If a later ID is missing, it is dropped along with everything else.
            LayoutNearbyTitlebarBinding binding_layoutHead = LayoutNearbyTitlebarBinding.bind(layoutHead);

            id = R.id.ll_history;
            NearbyOrderView llHistory = rootView.findViewById(id);
            if (llHistory == null) {
                break missingId;
            }

            id = R.id.ll_income;
            LinearLayout llIncome = rootView.findViewById(id);
            if (llIncome == null) {
                break missingId;
            }

            id = R.id.ll_listener_notify;
            LinearLayout llListenerNotify = rootView.findViewById(id);
            if (llListenerNotify == null) {
                break missingId;
            }

            id = R.id.ll_target_show;
            LinearLayout llTargetShow = rootView.findViewById(id);
            if (llTargetShow == null) {
                break missingId;
            }

            id = R.id.ll_target_status;
            LinearLayout llTargetStatus = rootView.findViewById(id);
            if (llTargetStatus == null) {
                break missingId;
            }

            id = R.id.rl_income;
            RelativeLayout rlIncome = rootView.findViewById(id);
            if (rlIncome == null) {
                break missingId;
            }

            id = R.id.rl_location_info;
            BottomShortDistanceLocationBar rlLocationInfo = rootView.findViewById(id);
            if (rlLocationInfo == null) {
                break missingId;
            }

            id = R.id.short_distance_order_guide;
            ImageView shortDistanceOrderGuide = rootView.findViewById(id);
            if (shortDistanceOrderGuide == null) {
                break missingId;
            }

            id = R.id.tv_income_notify;
            TextView tvIncomeNotify = rootView.findViewById(id);
            if (tvIncomeNotify == null) {
                break missingId;
            }

            id = R.id.tv_income_real;
            TextView tvIncomeReal = rootView.findViewById(id);
            if (tvIncomeReal == null) {
                break missingId;
            }

            id = R.id.tv_income_target;
            TextView tvIncomeTarget = rootView.findViewById(id);
            if (tvIncomeTarget == null) {
                break missingId;
            }

            id = R.id.tv_income_title;
            TextView tvIncomeTitle = rootView.findViewById(id);
            if (tvIncomeTitle == null) {
                break missingId;
            }

            id = R.id.tv_open_listener;
            TextView tvOpenListener = rootView.findViewById(id);
            if (tvOpenListener == null) {
                break missingId;
            }

            id = R.id.tv_order_real;
            TextView tvOrderReal = rootView.findViewById(id);
            if (tvOrderReal == null) {
                break missingId;
            }

            id = R.id.tv_order_target;
            TextView tvOrderTarget = rootView.findViewById(id);
            if (tvOrderTarget == null) {
                break missingId;
            }

            id = R.id.tv_order_title;
            TextView tvOrderTitle = rootView.findViewById(id);
            if (tvOrderTitle == null) {
                break missingId;
            }

            id = R.id.tv_target_complete;
            TextView tvTargetComplete = rootView.findViewById(id);
            if (tvTargetComplete == null) {
                break missingId;
            }

            // Reached only when all twenty-three lookups returned non-null. The cast here is the
            // only check on the type of the root itself.
            FragmentNearbyCargoBinding binding = new FragmentNearbyCargoBinding((RelativeLayout) rootView, fragmentContainer,
                    ivBackToTop, ivIncome, ivIncomeTargetGo, ivOpenNotify, binding_layoutHead,
                    llHistory, llIncome, llListenerNotify, llTargetShow, llTargetStatus, rlIncome,
                    rlLocationInfo, shortDistanceOrderGuide, tvIncomeNotify, tvIncomeReal,
                    tvIncomeTarget, tvIncomeTitle, tvOpenListener, tvOrderReal, tvOrderTarget,
                    tvOrderTitle, tvTargetComplete);
            AppMethodBeat.o(227363);
            return binding;
        }
        // getResourceName turns the int ID into its full package:type/entry name, so the message
        // names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Calling o before the throw closes the i made at the top of bind on this path too.
        AppMethodBeat.o(227363);
        throw e;
    }
}
