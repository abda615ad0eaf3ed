/*
 * Binds the activity_old_driver_cargo_list layout to typed fields so callers can reach its ten
 * child views without looking each one up again. Callers either inflate through one of the two
 * inflate methods, which both end in bind, or call bind on a view tree they already hold. bind
 * resolves every child by ID and builds an instance only when all of them are found. getRoot, both
 * inflate methods and bind wrap their work in paired AppMethodBeat.i and AppMethodBeat.o calls
 * that share one number, which the Matrix tracing library uses to mark method entry and exit.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.ui.widgets.SubscribeRouteTipLayout;
import com.lorvonix.biz_cargomatch.ui.widgets.horizontallist.HorizontalRouteListView;

public final class ActivityOldDriverCargoListBinding implements ViewBinding {
    /**
     * Root of the inflated layout, held as LinearLayout because bind casts the whole view it is
     * given to that type.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btnDoSubscribeLine;
    @NonNull
    public final Button btnOpen;
    @NonNull
    public final CargoCommonTitleBar cctTitlebar;
    @NonNull
    public final CommonFilterView cfvFilter;
    @NonNull
    public final SubscribeRouteTipLayout clSubscribeLine;
    @NonNull
    public final ImageView doSubscribeLineIcon;
    @NonNull
    public final TextView doSubscribeLineTip;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final HorizontalRouteListView hrlvRoute;
    @NonNull
    public final RelativeLayout rlOpenNotify;

    /**
     * Meets the ViewBinding contract by returning the same object as getRoot_2, only widened to
     * View.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(218836);
        LinearLayout root = getRoot_2();
        AppMethodBeat.o(218836);
        return root;
    }

    /**
     * Private, so bind is the only way to get an instance, and bind passes only references it has
     * already checked for null.
     */
    private ActivityOldDriverCargoListBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDoSubscribeLine, @NonNull Button btnOpen, @NonNull CargoCommonTitleBar cctTitlebar, @NonNull CommonFilterView cfvFilter, @NonNull SubscribeRouteTipLayout clSubscribeLine, @NonNull ImageView doSubscribeLineIcon, @NonNull TextView doSubscribeLineTip, @NonNull FrameLayout fragmentContainer, @NonNull HorizontalRouteListView hrlvRoute, @NonNull RelativeLayout rlOpenNotify) {
        this.rootView = rootView;
        this.btnDoSubscribeLine = btnDoSubscribeLine;
        this.btnOpen = btnOpen;
        this.cctTitlebar = cctTitlebar;
        this.cfvFilter = cfvFilter;
        this.clSubscribeLine = clSubscribeLine;
        this.doSubscribeLineIcon = doSubscribeLineIcon;
        this.doSubscribeLineTip = doSubscribeLineTip;
        this.fragmentContainer = fragmentContainer;
        this.hrlvRoute = hrlvRoute;
        this.rlOpenNotify = rlOpenNotify;
    }

    /**
     * Gives callers the root with its LinearLayout type and without the tracing calls that getRoot
     * adds.
     */
    @NonNull
    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static ActivityOldDriverCargoListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        AppMethodBeat.i(218833);
        // Uses no parent and no attach, so the root gets no layout params from a parent and the
        // caller must place it, for example with setContentView.
        ActivityOldDriverCargoListBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(218833);
        return inflate;
    }

    @NonNull
    public static ActivityOldDriverCargoListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(218834);
        // The inflater is always told not to attach. A given parent is still used to turn the
        // root's layout attributes into fitting LayoutParams, while a null parent leaves those
        // attributes unused.
        View inflate = layoutInflater.inflate(R.layout.activity_old_driver_cargo_list, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Binding happens after the optional attach, so if a view is missing the exception is
        // thrown with the root already added to the parent.
        ActivityOldDriverCargoListBinding bind = bind(inflate);
        AppMethodBeat.o(218834);
        return bind;
    }

    @NonNull
    public static ActivityOldDriverCargoListBinding bind(@NonNull View view) {
        AppMethodBeat.i(218835);
        // id is reassigned before each lookup so that, after the first null result, it still holds
        // the ID that failed. Lookups run in a fixed order and stop at the first missing view.
        int id = R.id.btn_do_subscribe_line;
        TextView btnDoSubscribeLine = (TextView) view.findViewById(id);
        if (btnDoSubscribeLine != null) {
            id = R.id.btn_open;
            Button btnOpen = (Button) view.findViewById(id);
            if (btnOpen != null) {
                id = R.id.cct_titlebar;
                CargoCommonTitleBar cctTitlebar = (CargoCommonTitleBar) view.findViewById(id);
                if (cctTitlebar != null) {
                    id = R.id.cfv_filter;
                    CommonFilterView cfvFilter = (CommonFilterView) view.findViewById(id);
                    if (cfvFilter != null) {
                        id = R.id.cl_subscribe_line;
                        SubscribeRouteTipLayout clSubscribeLine = (SubscribeRouteTipLayout) view.findViewById(id);
                        if (clSubscribeLine != null) {
                            id = R.id.do_subscribe_line_icon;
                            ImageView doSubscribeLineIcon = (ImageView) view.findViewById(id);
                            if (doSubscribeLineIcon != null) {
                                id = R.id.do_subscribe_line_tip;
                                TextView doSubscribeLineTip = (TextView) view.findViewById(id);
                                if (doSubscribeLineTip != null) {
                                    id = R.id.fragment_container;
                                    FrameLayout fragmentContainer = (FrameLayout) view.findViewById(id);
                                    if (fragmentContainer != null) {
                                        id = R.id.hrlv_route;
                                        HorizontalRouteListView hrlvRoute = (HorizontalRouteListView) view.findViewById(id);
                                        if (hrlvRoute != null) {
                                            id = R.id.rl_open_notify;
                                            RelativeLayout rlOpenNotify = (RelativeLayout) view.findViewById(id);
                                            if (rlOpenNotify != null) {
                                                // Reached only when all ten lookups succeed. The
                                                // root must itself be a LinearLayout, or the cast
                                                // throws ClassCastException.
                                                ActivityOldDriverCargoListBinding activityOldDriverCargoListBinding = new ActivityOldDriverCargoListBinding((LinearLayout) view, btnDoSubscribeLine, btnOpen, cctTitlebar, cfvFilter, clSubscribeLine, doSubscribeLineIcon, doSubscribeLineTip, fragmentContainer, hrlvRoute, rlOpenNotify);
                                                AppMethodBeat.o(218835);
                                                return activityOldDriverCargoListBinding;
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
        // Example: if btn_open is absent, id still holds R.id.btn_open, and the message is
        // "Missing required view with ID: " followed by that resource's full name.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // The exit mark is recorded before the throw, so tracing stays paired on the failure path
        // too.
        AppMethodBeat.o(218835);
        throw nullPointerException;
    }
}
