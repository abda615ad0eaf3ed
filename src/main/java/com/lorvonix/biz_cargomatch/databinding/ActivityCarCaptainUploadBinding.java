/*
 * Binds the views of the activity_car_captain_upload layout to typed final fields, so callers can
 * reach the title bar, the weight and volume inputs, the selector views and the text views without
 * repeated lookups. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up each
 * required id in a fixed order and builds the instance only when every lookup succeeds. The first
 * id that is not found aborts with a NullPointerException naming that id. Every public method
 * wraps its work in matching AppMethodBeat.i and AppMethodBeat.o calls with a shared number, for
 * method tracing.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.CargoTypeSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.EmptyDistanceSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.LoadTimeSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.UseCarTypeSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.CommonSelectView;
import com.lorvonix.biz_cargomatch.R;

/**
 * Instances come only from bind, since the constructor is private, so every field of a live
 * instance was found under the layout root.
 */
public final class ActivityCarCaptainUploadBinding implements ViewBinding {
    /**
     * Holds the inflated layout root, which bind casts to LinearLayout; it is exposed only through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CargoCommonTitleBar cctTitlebar;

    @NonNull
    public final EditText etVolume;

    @NonNull
    public final EditText etWeight;

    @NonNull
    public final LinearLayout llCloseTimeContainer;

    @NonNull
    public final CargoTypeSelectView svCargoType;

    @NonNull
    public final EmptyDistanceSelectView svEmptyDistance;

    /**
     * Typed as the base CommonSelectView rather than a specialised subclass, unlike the other
     * selector fields, so callers get only the base class API for the load limit selector.
     */
    @NonNull
    public final CommonSelectView svLoadLimit;

    @NonNull
    public final LoadTimeSelectView svLoadTime;

    @NonNull
    public final UseCarTypeSelectView svUseCarType;

    @NonNull
    public final TextView tvCloseTime;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvHeaderDescrip;

    @NonNull
    public final TextView tvHintLabel;

    @NonNull
    public final TextView tvName;

    /**
     * Kept as a plain View despite the tv prefix, because bind looks it up without a cast; callers
     * must cast it themselves before using any TextView method.
     */
    @NonNull
    public final View tvRedRound;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only stores the references it is given. The non-null rule on each argument is enforced by
     * bind's checks, not here.
     */
    private ActivityCarCaptainUploadBinding(@NonNull LinearLayout rootView,
                                            @NonNull CargoCommonTitleBar cctTitlebar,
                                            @NonNull EditText etVolume,
                                            @NonNull EditText etWeight,
                                            @NonNull LinearLayout llCloseTimeContainer,
                                            @NonNull CargoTypeSelectView svCargoType,
                                            @NonNull EmptyDistanceSelectView svEmptyDistance,
                                            @NonNull CommonSelectView svLoadLimit,
                                            @NonNull LoadTimeSelectView svLoadTime,
                                            @NonNull UseCarTypeSelectView svUseCarType,
                                            @NonNull TextView tvCloseTime,
                                            @NonNull TextView tvDesc,
                                            @NonNull TextView tvHeaderDescrip,
                                            @NonNull TextView tvHintLabel,
                                            @NonNull TextView tvName,
                                            @NonNull View tvRedRound,
                                            @NonNull TextView tvSubTitle,
                                            @NonNull TextView tvSubmit,
                                            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cctTitlebar = cctTitlebar;
        this.etVolume = etVolume;
        this.etWeight = etWeight;
        this.llCloseTimeContainer = llCloseTimeContainer;
        this.svCargoType = svCargoType;
        this.svEmptyDistance = svEmptyDistance;
        this.svLoadLimit = svLoadLimit;
        this.svLoadTime = svLoadTime;
        this.svUseCarType = svUseCarType;
        this.tvCloseTime = tvCloseTime;
        this.tvDesc = tvDesc;
        this.tvHeaderDescrip = tvHeaderDescrip;
        this.tvHintLabel = tvHintLabel;
        this.tvName = tvName;
        this.tvRedRound = tvRedRound;
        this.tvSubTitle = tvSubTitle;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same root that bind received. For an instance made by the inflate overloads,
     * this is the view to pass to setContentView or to add to a parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(218760);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(218760);
        return linearLayout;
    }

    /**
     * Shortcut for inflate(inflater, null, false): the root is inflated without a parent and left
     * detached for the caller to place.
     */
    @NonNull
    public static ActivityCarCaptainUploadBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218757);
        ActivityCarCaptainUploadBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(218757);
        return inflate;
    }

    @NonNull
    public static ActivityCarCaptainUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218758);
        // Inflates with attachToRoot false even when attaching, so the returned root is the
        // layout's own top view rather than the parent; the parent is still passed so that its
        // layout params apply to the root.
        View root = inflater.inflate(R.layout.activity_car_captain_upload, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException. The view is added before bind runs, so a missing id still leaves
        // the root attached to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityCarCaptainUploadBinding bind = bind(root);
        AppMethodBeat.o(218758);
        return bind;
    }

    /**
     * Each lookup is nested inside the previous null check, so the instance is built only after
     * all eighteen child lookups succeed in order. For example, if et_weight is absent, the code
     * stops there and never searches for ll_close_time_container or the later ids.
     */
    @NonNull
    public static ActivityCarCaptainUploadBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218759);
        // i always holds the id currently being searched for, so that after any failed check it
        // names the exact view that was missing.
        int i = R.id.cct_titlebar;
        CargoCommonTitleBar cargoCommonTitleBar = (CargoCommonTitleBar) rootView.findViewById(i);
        if (cargoCommonTitleBar != null) {
            i = R.id.et_volume;
            EditText editText = (EditText) rootView.findViewById(i);
            if (editText != null) {
                i = R.id.et_weight;
                EditText editText2 = (EditText) rootView.findViewById(i);
                if (editText2 != null) {
                    i = R.id.ll_close_time_container;
                    LinearLayout linearLayout = (LinearLayout) rootView.findViewById(i);
                    if (linearLayout != null) {
                        i = R.id.sv_cargo_type;
                        CargoTypeSelectView cargoTypeSelectView = (CargoTypeSelectView) rootView.findViewById(i);
                        if (cargoTypeSelectView != null) {
                            i = R.id.sv_empty_distance;
                            EmptyDistanceSelectView emptyDistanceSelectView = (EmptyDistanceSelectView) rootView.findViewById(i);
                            if (emptyDistanceSelectView != null) {
                                i = R.id.sv_load_limit;
                                CommonSelectView commonSelectView = (CommonSelectView) rootView.findViewById(i);
                                if (commonSelectView != null) {
                                    i = R.id.sv_load_time;
                                    LoadTimeSelectView loadTimeSelectView = (LoadTimeSelectView) rootView.findViewById(i);
                                    if (loadTimeSelectView != null) {
                                        i = R.id.sv_use_car_type;
                                        UseCarTypeSelectView useCarTypeSelectView = (UseCarTypeSelectView) rootView.findViewById(i);
                                        if (useCarTypeSelectView != null) {
                                            i = R.id.tv_close_time;
                                            TextView textView = (TextView) rootView.findViewById(i);
                                            if (textView != null) {
                                                i = R.id.tv_desc;
                                                TextView textView2 = (TextView) rootView.findViewById(i);
                                                if (textView2 != null) {
                                                    i = R.id.tv_header_descrip;
                                                    TextView textView3 = (TextView) rootView.findViewById(i);
                                                    if (textView3 != null) {
                                                        i = R.id.tv_hint_label;
                                                        TextView textView4 = (TextView) rootView.findViewById(i);
                                                        if (textView4 != null) {
                                                            i = R.id.tv_name;
                                                            TextView textView5 = (TextView) rootView.findViewById(i);
                                                            if (textView5 != null) {
                                                                i = R.id.tv_red_round;
                                                                // Looked up without a cast, so any view class under
                                                                // tv_red_round is accepted, matching the plain View
                                                                // field.
                                                                View findViewById = rootView.findViewById(i);
                                                                if (findViewById != null) {
                                                                    i = R.id.tv_sub_title;
                                                                    TextView textView6 = (TextView) rootView.findViewById(i);
                                                                    if (textView6 != null) {
                                                                        i = R.id.tv_submit;
                                                                        TextView textView7 = (TextView) rootView.findViewById(i);
                                                                        if (textView7 != null) {
                                                                            i = R.id.tv_title;
                                                                            TextView textView8 = (TextView) rootView.findViewById(i);
                                                                            if (textView8 != null) {
                                                                                // rootView is cast to LinearLayout here. A root of
                                                                                // any other class throws ClassCastException, even
                                                                                // when all child ids were found.
                                                                                ActivityCarCaptainUploadBinding activityCarCaptainUploadBinding = new ActivityCarCaptainUploadBinding((LinearLayout) rootView, cargoCommonTitleBar, editText, editText2, linearLayout, cargoTypeSelectView, emptyDistanceSelectView, commonSelectView, loadTimeSelectView, useCarTypeSelectView, textView, textView2, textView3, textView4, textView5, findViewById, textView6, textView7, textView8);
                                                                                AppMethodBeat.o(218759);
                                                                                return activityCarCaptainUploadBinding;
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
        // Reached only through a failed null check. getResourceName turns the int id in i into its
        // resource name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        // The trace out call runs before the throw, so the method's trace entry is closed on the
        // failure path too.
        AppMethodBeat.o(218759);
        throw nullPointerException;
    }
}
