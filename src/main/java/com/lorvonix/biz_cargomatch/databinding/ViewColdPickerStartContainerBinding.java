/*
 * Gives typed access to the eight named children of the view_cold_picker_start_container layout,
 * whose root is a ListenedDrawLinearLayout: a distance picker, a cold start-city picker, two tab
 * labels, a tab indicator, their containers and a divider. inflate loads the layout detached,
 * optionally adds it to a parent, then calls bind. bind resolves each child by ID in a fixed order
 * and builds the binding only when all are found. The first absent ID aborts binding with a
 * NullPointerException carrying its resource name.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview.DistancePickView;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.ui.filter.multifilter.pickerview.ColdStartCityPickView;

public final class ViewColdPickerStartContainerBinding implements ViewBinding {
  @NonNull
  private final ListenedDrawLinearLayout rootView;

  @NonNull
  public final DistancePickView dpvDistance;

  @NonNull
  public final LinearLayout llIndicatorContainer;

  @NonNull
  public final LinearLayout llTitleContainer;

  @NonNull
  public final ColdStartCityPickView scpvCity;

  @NonNull
  public final TextView tabCity;

  @NonNull
  public final TextView tabDistance;

  @NonNull
  public final FrameLayout tabIndicator;

  @NonNull
  public final View viewDivider;

  private ViewColdPickerStartContainerBinding(@NonNull ListenedDrawLinearLayout rootView,
      @NonNull DistancePickView dpvDistance, @NonNull LinearLayout llIndicatorContainer,
      @NonNull LinearLayout llTitleContainer, @NonNull ColdStartCityPickView scpvCity,
      @NonNull TextView tabCity, @NonNull TextView tabDistance, @NonNull FrameLayout tabIndicator,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.dpvDistance = dpvDistance;
    this.llIndicatorContainer = llIndicatorContainer;
    this.llTitleContainer = llTitleContainer;
    this.scpvCity = scpvCity;
    this.tabCity = tabCity;
    this.tabDistance = tabDistance;
    this.tabIndicator = tabIndicator;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ListenedDrawLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewColdPickerStartContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewColdPickerStartContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, whatever
    // the parent.
    View root = inflater.inflate(R.layout.view_cold_picker_start_container, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewColdPickerStartContainerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so each child may sit at any depth
      // of the layout.
      id = R.id.dpv_distance;
      DistancePickView dpvDistance = rootView.findViewById(id);
      if (dpvDistance == null) {
        break missingId;
      }

      id = R.id.ll_indicator_container;
      LinearLayout llIndicatorContainer = rootView.findViewById(id);
      if (llIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.ll_title_container;
      LinearLayout llTitleContainer = rootView.findViewById(id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.scpv_city;
      ColdStartCityPickView scpvCity = rootView.findViewById(id);
      if (scpvCity == null) {
        break missingId;
      }

      id = R.id.tab_city;
      TextView tabCity = rootView.findViewById(id);
      if (tabCity == null) {
        break missingId;
      }

      id = R.id.tab_distance;
      TextView tabDistance = rootView.findViewById(id);
      if (tabDistance == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      FrameLayout tabIndicator = rootView.findViewById(id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root that is not a
      // ListenedDrawLinearLayout throws ClassCastException here.
      return new ViewColdPickerStartContainerBinding((ListenedDrawLinearLayout) rootView,
          dpvDistance, llIndicatorContainer, llTitleContainer, scpvCity, tabCity, tabDistance,
          tabIndicator, viewDivider);
    }
    // id still holds the ID whose lookup failed: if tab_city is missing, the four lookups before
    // it passed, id was last set to R.id.tab_city at that step, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
