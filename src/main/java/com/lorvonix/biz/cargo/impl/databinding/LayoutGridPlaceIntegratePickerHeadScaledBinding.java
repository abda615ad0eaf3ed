/*
 * Binds the scaled picker head layout. It has the same shape as
 * LayoutGridPlaceIntegratePickerHeadBinding, a RelativeLayout root with the same ten required ids,
 * and differs only in the layout resource it inflates. The inflate overloads create the root and
 * hand it to bind, and bind can also wrap a root the caller already has. A successful bind yields
 * an instance whose fields are all non-null, while a failed one throws before any instance exists.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class LayoutGridPlaceIntegratePickerHeadScaledBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final ImageView ivArea;

  @NonNull
  public final ImageView ivCity;

  @NonNull
  public final RelativeLayout rlArea;

  @NonNull
  public final RelativeLayout rlCity;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvProvince;

  /**
   * Declared as View, so whatever widget carries this id is accepted.
   */
  @NonNull
  public final View viewArea;

  @NonNull
  public final View viewCity;

  private LayoutGridPlaceIntegratePickerHeadScaledBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView backBtn, @NonNull ImageView ivArea, @NonNull ImageView ivCity,
      @NonNull RelativeLayout rlArea, @NonNull RelativeLayout rlCity, @NonNull TextView tvArea,
      @NonNull TextView tvCity, @NonNull TextView tvProvince, @NonNull View viewArea,
      @NonNull View viewCity) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.ivArea = ivArea;
    this.ivCity = ivCity;
    this.rlArea = rlArea;
    this.rlCity = rlCity;
    this.tvArea = tvArea;
    this.tvCity = tvCity;
    this.tvProvince = tvProvince;
    this.viewArea = viewArea;
    this.viewCity = viewCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGridPlaceIntegratePickerHeadScaledBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root. Because there is no parent, no LayoutParams are built
    // for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGridPlaceIntegratePickerHeadScaledBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and attachToRoot false, inflate returns this layout's root while still
    // using parent to build LayoutParams. Attaching waits for the addView step, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_grid_place_integrate_picker_head_scaled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGridPlaceIntegratePickerHeadScaledBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block works as an early exit: a break skips the constructor and falls through to
    // the error path, with id naming the missing view.
    missingId: {
      id = R.id.back_btn;
      TextView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.iv_area;
      ImageView ivArea = rootView.findViewById(id);
      if (ivArea == null) {
        break missingId;
      }

      id = R.id.iv_city;
      ImageView ivCity = rootView.findViewById(id);
      if (ivCity == null) {
        break missingId;
      }

      id = R.id.rl_area;
      RelativeLayout rlArea = rootView.findViewById(id);
      if (rlArea == null) {
        break missingId;
      }

      id = R.id.rl_city;
      RelativeLayout rlCity = rootView.findViewById(id);
      if (rlCity == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_province;
      TextView tvProvince = rootView.findViewById(id);
      if (tvProvince == null) {
        break missingId;
      }

      id = R.id.view_area;
      View viewArea = rootView.findViewById(id);
      if (viewArea == null) {
        break missingId;
      }

      id = R.id.view_city;
      View viewCity = rootView.findViewById(id);
      if (viewCity == null) {
        break missingId;
      }

      // If the root has all ten ids but is not a RelativeLayout, this cast throws
      // ClassCastException instead of the missing-view error.
      return new LayoutGridPlaceIntegratePickerHeadScaledBinding((RelativeLayout) rootView, backBtn,
          ivArea, ivCity, rlArea, rlCity, tvArea, tvCity, tvProvince, viewArea, viewCity);
    }
    // Builds the message from the resource name of the id left by the failed lookup. An id that
    // these resources do not contain makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
