/*
 * Binds the ten required children of the activity_good_cargo_recommend layout under a
 * RelativeLayout root, among them a CargoCommonTitleBar, two FrameLayouts, two TextViews and an
 * AtmosphereLayout. A caller inflates through either inflate overload or wraps an existing view
 * with bind. Both routes end in bind, which looks up each id in declaration order. If any lookup
 * returns null, the binding is never built and a NullPointerException names the first missing id.
 * AppMethodBeat.i and o bracket each method with one shared number on both the return and the
 * throw paths.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.widget.AtmosphereLayout;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;

public final class ActivityGoodCargoRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CargoCommonTitleBar commonTitleBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout guideLayout;

  @NonNull
  public final RelativeLayout rlPreferenceInfo;

  /**
   * title here is a FrameLayout, separate from the CargoCommonTitleBar in commonTitleBar; bind
   * fetches each by its own id.
   */
  @NonNull
  public final FrameLayout title;

  @NonNull
  public final TextView tvEditPreference;

  @NonNull
  public final TextView tvFilterPreference;

  @NonNull
  public final AtmosphereLayout viewAtmosphere;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View viewSplitter;

  /**
   * Private; bind is the only caller and passes ten views it has already checked against null.
   */
  private ActivityGoodCargoRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView close, @NonNull CargoCommonTitleBar commonTitleBar,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout guideLayout,
      @NonNull RelativeLayout rlPreferenceInfo, @NonNull FrameLayout title,
      @NonNull TextView tvEditPreference, @NonNull TextView tvFilterPreference,
      @NonNull AtmosphereLayout viewAtmosphere, @NonNull View viewSplitter) {
    this.rootView = rootView;
    this.close = close;
    this.commonTitleBar = commonTitleBar;
    this.fragmentContainer = fragmentContainer;
    this.guideLayout = guideLayout;
    this.rlPreferenceInfo = rlPreferenceInfo;
    this.title = title;
    this.tvEditPreference = tvEditPreference;
    this.tvFilterPreference = tvFilterPreference;
    this.viewAtmosphere = viewAtmosphere;
    this.viewSplitter = viewSplitter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(226583);
    RelativeLayout temp = rootView;
    AppMethodBeat.o(226583);
    return temp;
  }

  @NonNull
  public static ActivityGoodCargoRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226580);
    // No parent and no attaching, so the returned root is detached and its layout_ attributes
    // yield no LayoutParams yet.
    ActivityGoodCargoRecommendBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(226580);
    return result;
  }

  @NonNull
  public static ActivityGoodCargoRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226581);
    // attachToRoot is false even when attaching, so inflate returns the layout root. addView below
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_good_cargo_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityGoodCargoRecommendBinding result = bind(root);
    AppMethodBeat.o(226581);
    return result;
  }

  @NonNull
  public static ActivityGoodCargoRecommendBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226582);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      CargoCommonTitleBar commonTitleBar = rootView.findViewById(id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.guide_layout;
      RelativeLayout guideLayout = rootView.findViewById(id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.rl_preference_info;
      RelativeLayout rlPreferenceInfo = rootView.findViewById(id);
      if (rlPreferenceInfo == null) {
        break missingId;
      }

      id = R.id.title;
      FrameLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_edit_preference;
      TextView tvEditPreference = rootView.findViewById(id);
      if (tvEditPreference == null) {
        break missingId;
      }

      id = R.id.tv_filter_preference;
      TextView tvFilterPreference = rootView.findViewById(id);
      if (tvFilterPreference == null) {
        break missingId;
      }

      id = R.id.view_atmosphere;
      AtmosphereLayout viewAtmosphere = rootView.findViewById(id);
      if (viewAtmosphere == null) {
        break missingId;
      }

      id = R.id.view_splitter;
      // Last lookup; reaching the constructor call means all ten ids resolved.
      View viewSplitter = rootView.findViewById(id);
      if (viewSplitter == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups, so a missing id is
      // reported ahead of a wrong root class.
      ActivityGoodCargoRecommendBinding result = new ActivityGoodCargoRecommendBinding((RelativeLayout) rootView,
          close, commonTitleBar, fragmentContainer, guideLayout, rlPreferenceInfo, title,
          tvEditPreference, tvFilterPreference, viewAtmosphere, viewSplitter);
      AppMethodBeat.o(226582);
      return result;
    }
    // Example: with close and common_title_bar found but fragment_container absent, id holds
    // R.id.fragment_container and the remaining seven ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226582);
    throw e;
  }
}
