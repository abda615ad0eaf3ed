/*
 * Maps the activity_new_user_guide layout to typed fields. Its NestedScrollView root contains four
 * ConstraintLayout sections, four FlowLayouts, three images, two linear rows and nine text views.
 * inflate builds the tree and passes its root to bind, which looks up 22 children one by one in a
 * fixed order. Each lookup sits inside the previous check, and the binding is built only if all
 * succeed. The root is also exposed as nsvContainer, taken by casting the root rather than by a
 * lookup. A missing child ends in a NullPointerException naming it, and tracing calls bracket
 * getRoot, both inflate overloads and bind.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.biz_cargomatch.R;

public final class ActivityNewUserGuideBinding implements ViewBinding {
    /**
     * Root of the tree; nsvContainer refers to this same object, so the two fields always hold one
     * view.
     */
    private final NestedScrollView rootView;

    /**
     * Like every public field below, this is set only by the constructor from a bind lookup that
     * was checked for null, so it never holds null on a built binding.
     */
    public final ConstraintLayout clEmptyDistance;

    public final ConstraintLayout clLocation;

    public final ConstraintLayout clRoute;

    public final ConstraintLayout clTruckLength;

    /**
     * One of four FlowLayout fields; routeInfoStart, routeInfoEnd and lengthInfo share the type,
     * so mixing them up in the constructor call would still compile.
     */
    public final FlowLayout emptyDistanceInfo;

    public final ImageView ivLocation;

    public final ImageView ivRouteEnd;

    public final ImageView ivRouteStart;

    public final FlowLayout lengthInfo;

    public final LinearLayout llEnd;

    public final LinearLayout llStart;

    /**
     * Not looked up by ID: bind assigns it the cast root, so it is the same object as rootView and
     * getRootView().
     */
    public final NestedScrollView nsvContainer;

    public final FlowLayout routeInfoEnd;

    public final FlowLayout routeInfoStart;

    /**
     * First of nine TextView fields, all required by bind in alphabetical order of their IDs.
     */
    public final TextView tvConfirmBtn;

    public final TextView tvEmptyDistanceTitle;

    public final TextView tvLengthMore;

    public final TextView tvLocateInfo;

    public final TextView tvRouteTitle;

    public final TextView tvRouteTitleSupply;

    public final TextView tvSkip;

    public final TextView tvTitle;

    public final TextView tvTruckLengthTitle;

    /**
     * Takes 24 parameters, each the view for its matching field. Several share a type (four
     * ConstraintLayouts, four FlowLayouts, nine TextViews), so argument order alone keeps each
     * view in its own field.
     */
    private ActivityNewUserGuideBinding(NestedScrollView rootView, ConstraintLayout clEmptyDistance, ConstraintLayout clLocation, ConstraintLayout clRoute, ConstraintLayout clTruckLength, FlowLayout emptyDistanceInfo, ImageView ivLocation, ImageView ivRouteEnd, ImageView ivRouteStart, FlowLayout lengthInfo, LinearLayout llEnd, LinearLayout llStart, NestedScrollView nsvContainer, FlowLayout routeInfoEnd, FlowLayout routeInfoStart, TextView tvConfirmBtn, TextView tvEmptyDistanceTitle, TextView tvLengthMore, TextView tvLocateInfo, TextView tvRouteTitle, TextView tvRouteTitleSupply, TextView tvSkip, TextView tvTitle, TextView tvTruckLengthTitle) {
        this.rootView = rootView;
        this.clEmptyDistance = clEmptyDistance;
        this.clLocation = clLocation;
        this.clRoute = clRoute;
        this.clTruckLength = clTruckLength;
        this.emptyDistanceInfo = emptyDistanceInfo;
        this.ivLocation = ivLocation;
        this.ivRouteEnd = ivRouteEnd;
        this.ivRouteStart = ivRouteStart;
        this.lengthInfo = lengthInfo;
        this.llEnd = llEnd;
        this.llStart = llStart;
        this.nsvContainer = nsvContainer;
        this.routeInfoEnd = routeInfoEnd;
        this.routeInfoStart = routeInfoStart;
        this.tvConfirmBtn = tvConfirmBtn;
        this.tvEmptyDistanceTitle = tvEmptyDistanceTitle;
        this.tvLengthMore = tvLengthMore;
        this.tvLocateInfo = tvLocateInfo;
        this.tvRouteTitle = tvRouteTitle;
        this.tvRouteTitleSupply = tvRouteTitleSupply;
        this.tvSkip = tvSkip;
        this.tvTitle = tvTitle;
        this.tvTruckLengthTitle = tvTruckLengthTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Same object as getRootView, returned as View for the ViewBinding contract.
        AppMethodBeat.i(218832);
        NestedScrollView rootView = getRootView();
        AppMethodBeat.o(218832);
        return rootView;
    }

    @NonNull
    public NestedScrollView getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ActivityNewUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218829);
        // With no parent, the root stays detached and receives no parent-derived layout params.
        ActivityNewUserGuideBinding inflate = inflate(inflater, (ViewGroup)null, false);
        AppMethodBeat.o(218829);
        return inflate;
    }

    @NonNull
    public static ActivityNewUserGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218830);
        // The inflater is told never to attach; attaching is done by addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_new_user_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityNewUserGuideBinding bind = bind(root);
        AppMethodBeat.o(218830);
        return bind;
    }

    @NonNull
    public static ActivityNewUserGuideBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218831);
        // The lookup chain runs in field order, alphabetical by ID name, except that nsvContainer
        // is taken from the root mid-chain. id is reassigned before each lookup so the throw below
        // reports the first absent view. For example, if the four ConstraintLayouts are found but
        // empty_distance_info is not, the message names empty_distance_info and none of the 17
        // later lookups run.
        int id = R.id.cl_empty_distance;
        ConstraintLayout clEmptyDistance = rootView.findViewById(id);
        if (clEmptyDistance != null) {
            id = R.id.cl_location;
            ConstraintLayout clLocation = rootView.findViewById(id);
            if (clLocation != null) {
                id = R.id.cl_route;
                ConstraintLayout clRoute = rootView.findViewById(id);
                if (clRoute != null) {
                    id = R.id.cl_truck_length;
                    ConstraintLayout clTruckLength = rootView.findViewById(id);
                    if (clTruckLength != null) {
                        id = R.id.empty_distance_info;
                        // The generic findViewById result is cast to FlowLayout by assignment; a
                        // view with this ID but another type gives a ClassCastException rather
                        // than the missing-view message.
                        FlowLayout emptyDistanceInfo = rootView.findViewById(id);
                        if (emptyDistanceInfo != null) {
                            id = R.id.iv_location;
                            ImageView ivLocation = rootView.findViewById(id);
                            if (ivLocation != null) {
                                id = R.id.iv_route_end;
                                ImageView ivRouteEnd = rootView.findViewById(id);
                                if (ivRouteEnd != null) {
                                    id = R.id.iv_route_start;
                                    ImageView ivRouteStart = rootView.findViewById(id);
                                    if (ivRouteStart != null) {
                                        id = R.id.length_info;
                                        FlowLayout lengthInfo = rootView.findViewById(id);
                                        if (lengthInfo != null) {
                                            id = R.id.ll_end;
                                            LinearLayout llEnd = rootView.findViewById(id);
                                            if (llEnd != null) {
                                                id = R.id.ll_start;
                                                LinearLayout llStart = rootView.findViewById(id);
                                                if (llStart != null) {
                                                    // This step has no lookup and no null check: the
                                                    // root itself is the container, and id keeps
                                                    // R.id.ll_start here. The cast fails with
                                                    // ClassCastException if the layout root is not a
                                                    // NestedScrollView, before route_info_end is
                                                    // searched.
                                                    NestedScrollView nsvContainer = (NestedScrollView)rootView;
                                                    id = R.id.route_info_end;
                                                    FlowLayout routeInfoEnd = rootView.findViewById(id);
                                                    if (routeInfoEnd != null) {
                                                        id = R.id.route_info_start;
                                                        FlowLayout routeInfoStart = rootView.findViewById(id);
                                                        if (routeInfoStart != null) {
                                                            // Nine TextView lookups follow; because they share a
                                                            // type, a wrong ID in any one of them still compiles
                                                            // and binds the wrong text view.
                                                            id = R.id.tv_confirm_btn;
                                                            TextView tvConfirmBtn = rootView.findViewById(id);
                                                            if (tvConfirmBtn != null) {
                                                                id = R.id.tv_empty_distance_title;
                                                                TextView tvEmptyDistanceTitle = rootView.findViewById(id);
                                                                if (tvEmptyDistanceTitle != null) {
                                                                    id = R.id.tv_length_more;
                                                                    TextView tvLengthMore = rootView.findViewById(id);
                                                                    if (tvLengthMore != null) {
                                                                        id = R.id.tv_locate_info;
                                                                        TextView tvLocateInfo = rootView.findViewById(id);
                                                                        if (tvLocateInfo != null) {
                                                                            id = R.id.tv_route_title;
                                                                            TextView tvRouteTitle = rootView.findViewById(id);
                                                                            if (tvRouteTitle != null) {
                                                                                id = R.id.tv_route_title_supply;
                                                                                TextView tvRouteTitleSupply = rootView.findViewById(id);
                                                                                if (tvRouteTitleSupply != null) {
                                                                                    id = R.id.tv_skip;
                                                                                    TextView tvSkip = rootView.findViewById(id);
                                                                                    if (tvSkip != null) {
                                                                                        id = R.id.tv_title;
                                                                                        TextView tvTitle = rootView.findViewById(id);
                                                                                        if (tvTitle != null) {
                                                                                            // Last lookup; only when it is non-null does bind
                                                                                            // reach the constructor.
                                                                                            id = R.id.tv_truck_length_title;
                                                                                            TextView tvTruckLengthTitle = rootView.findViewById(id);
                                                                                            if (tvTruckLengthTitle != null) {
                                                                                                // The root is cast again here and also passed as
                                                                                                // nsvContainer, so the binding receives the same
                                                                                                // object twice.
                                                                                                ActivityNewUserGuideBinding activityNewUserGuideBinding = new ActivityNewUserGuideBinding((NestedScrollView)rootView, clEmptyDistance, clLocation, clRoute, clTruckLength, emptyDistanceInfo, ivLocation, ivRouteEnd, ivRouteStart, lengthInfo, llEnd, llStart, nsvContainer, routeInfoEnd, routeInfoStart, tvConfirmBtn, tvEmptyDistanceTitle, tvLengthMore, tvLocateInfo, tvRouteTitle, tvRouteTitleSupply, tvSkip, tvTitle, tvTruckLengthTitle);
                                                                                                AppMethodBeat.o(218831);
                                                                                                return activityNewUserGuideBinding;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from a failed check at any of the 22 nesting levels. getResourceName expands the
        // integer in id into its full resource name, and o runs before the throw to match the i at
        // the top.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(218831);
        throw nullPointerException;
    }
}
