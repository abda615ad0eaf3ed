/*
 * Binds the activity_cold_cargo_list layout, whose root is a ConstraintLayout, to fields for two
 * advertisement banners, an advertisement marquee, an AppBarLayout, the title bar, a cold cargo
 * filter view, a fragment container and a LinearLayout under ll_go_cold_home. Callers obtain an
 * instance from either inflate overload, which inflates and then calls bind, or from bind on an
 * existing root. bind checks the eight children one after another and throws a
 * NullPointerException naming the first missing id. Every public method is wrapped in
 * AppMethodBeat.i and AppMethodBeat.o calls with a shared number.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.ui.filter.container.ColdCargoFilterView;
import com.lorvonix.lib.advert.view.banner.AdvertisementBanner;
import com.lorvonix.lib.advert.view.marquee.AdvertisementMarqueeTextView;

/**
 * Only bind constructs instances, so each field points to a view found under the same
 * ConstraintLayout root.
 */
public final class ActivityColdCargoListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The two banner fields have the same class and are told apart only by their ids,
     * advert_header_banner and advert_header_second_banner.
     */
    @NonNull
    public final AdvertisementBanner advertHeaderBanner;

    @NonNull
    public final AdvertisementBanner advertHeaderSecondBanner;

    @NonNull
    public final AdvertisementMarqueeTextView advertMarquee;

    /**
     * Held as a Material AppBarLayout. Its id is looked up as appBarLayout, in camel case, unlike
     * the snake case ids of the other views.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CargoCommonTitleBar cctTitlebar;

    @NonNull
    public final ColdCargoFilterView cfvFilter;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final LinearLayout llGoColdHome;

    private ActivityColdCargoListBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull AdvertisementBanner advertHeaderBanner,
                                         @NonNull AdvertisementBanner advertHeaderSecondBanner,
                                         @NonNull AdvertisementMarqueeTextView advertMarquee,
                                         @NonNull AppBarLayout appBarLayout,
                                         @NonNull CargoCommonTitleBar cctTitlebar,
                                         @NonNull ColdCargoFilterView cfvFilter,
                                         @NonNull FrameLayout fragmentContainer,
                                         @NonNull LinearLayout llGoColdHome) {
        this.rootView = rootView;
        this.advertHeaderBanner = advertHeaderBanner;
        this.advertHeaderSecondBanner = advertHeaderSecondBanner;
        this.advertMarquee = advertMarquee;
        this.appBarLayout = appBarLayout;
        this.cctTitlebar = cctTitlebar;
        this.cfvFilter = cfvFilter;
        this.fragmentContainer = fragmentContainer;
        this.llGoColdHome = llGoColdHome;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        AppMethodBeat.i(218772);
        ConstraintLayout constraintLayout = this.rootView;
        AppMethodBeat.o(218772);
        return constraintLayout;
    }

    @NonNull
    public static ActivityColdCargoListBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218769);
        ActivityColdCargoListBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(218769);
        return inflate;
    }

    /**
     * The root is inflated detached and added to parent afterwards only when attachToParent is
     * true. A null parent with true fails at addView, after inflation but before bind.
     */
    @NonNull
    public static ActivityColdCargoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218770);
        View root = inflater.inflate(R.layout.activity_cold_cargo_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityColdCargoListBinding bind = bind(root);
        AppMethodBeat.o(218770);
        return bind;
    }

    @NonNull
    public static ActivityColdCargoListBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218771);
        // Lookups start with the banners and the marquee, then appBarLayout, cct_titlebar,
        // cfv_filter, fragment_container and ll_go_cold_home. A layout missing several of these
        // reports only the earliest one in this order.
        int i = R.id.advert_header_banner;
        AdvertisementBanner advertisementBanner = (AdvertisementBanner) rootView.findViewById(i);
        if (advertisementBanner != null) {
            i = R.id.advert_header_second_banner;
            AdvertisementBanner advertisementBanner2 = (AdvertisementBanner) rootView.findViewById(i);
            if (advertisementBanner2 != null) {
                i = R.id.advert_marquee;
                AdvertisementMarqueeTextView advertisementMarqueeTextView = (AdvertisementMarqueeTextView) rootView.findViewById(i);
                if (advertisementMarqueeTextView != null) {
                    // i is reassigned before each lookup, so when a null check fails, i still
                    // names the view that was not found.
                    i = R.id.appBarLayout;
                    AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(i);
                    if (appBarLayout != null) {
                        i = R.id.cct_titlebar;
                        CargoCommonTitleBar cargoCommonTitleBar = (CargoCommonTitleBar) rootView.findViewById(i);
                        if (cargoCommonTitleBar != null) {
                            i = R.id.cfv_filter;
                            ColdCargoFilterView coldCargoFilterView = (ColdCargoFilterView) rootView.findViewById(i);
                            if (coldCargoFilterView != null) {
                                i = R.id.fragment_container;
                                FrameLayout frameLayout = (FrameLayout) rootView.findViewById(i);
                                if (frameLayout != null) {
                                    i = R.id.ll_go_cold_home;
                                    LinearLayout linearLayout = (LinearLayout) rootView.findViewById(i);
                                    if (linearLayout != null) {
                                        // Built only after all eight lookups pass. The root is
                                        // cast to ConstraintLayout here, so a root of any other
                                        // class throws ClassCastException.
                                        ActivityColdCargoListBinding activityColdCargoListBinding = new ActivityColdCargoListBinding((ConstraintLayout) rootView, advertisementBanner, advertisementBanner2, advertisementMarqueeTextView, appBarLayout, cargoCommonTitleBar, coldCargoFilterView, frameLayout, linearLayout);
                                        AppMethodBeat.o(218771);
                                        return activityColdCargoListBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the layout lacks cfv_filter, the five earlier checks pass, the sixth
        // fails, and the message names cfv_filter while fragment_container and ll_go_cold_home are
        // never searched.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        // Closes the trace entry opened at the top of bind before the exception leaves the method.
        AppMethodBeat.o(218771);
        throw nullPointerException;
    }
}
