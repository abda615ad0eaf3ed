/*
 * Binds the views of the normal title bar layout to typed fields: a RelativeLayout root holding
 * views whose ids refer to province, city and area. Both inflate overloads inflate the layout
 * without attaching it, optionally add it to the parent, and then hand the root to bind. bind
 * resolves each view by id in a fixed order, uses the root itself as rlTitle, and throws naming
 * the first id it cannot find. getRoot returns the same object as getRoot_2, typed as View instead
 * of RelativeLayout.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutGridPlaceRlTitleNormalBinding implements ViewBinding {
  /**
   * Holds the RelativeLayout passed to the constructor; when bind builds the binding, rlTitle
   * refers to this same object.
   */
  private final RelativeLayout rootView;

  public final TextView backBtn;

  public final View indicatorArea;

  public final View indicatorCity;

  public final View indicatorProvince;

  public final ImageView ivCityToArea;

  public final ImageView ivProvinceToCity;

  public final RelativeLayout rlArea;

  public final RelativeLayout rlCity;

  public final RelativeLayout rlProvince;

  public final RelativeLayout rlTitle;

  public final TextView tvArea;

  public final TextView tvCity;

  public final TextView tvProvince;

  /**
   * Satisfies the ViewBinding interface by delegating to getRoot_2, so both methods return the
   * same view.
   */
  @Override
  public View getRoot() {
    AppMethodBeat.i(228397);
    RelativeLayout relativeLayout = getRoot_2();
    AppMethodBeat.o(228397);
    return relativeLayout;
  }

  private LayoutGridPlaceRlTitleNormalBinding(RelativeLayout rootView, TextView backBtn,
      View indicatorArea, View indicatorCity, View indicatorProvince, ImageView ivCityToArea,
      ImageView ivProvinceToCity, RelativeLayout rlArea, RelativeLayout rlCity,
      RelativeLayout rlProvince, RelativeLayout rlTitle, TextView tvArea, TextView tvCity,
      TextView tvProvince) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.indicatorArea = indicatorArea;
    this.indicatorCity = indicatorCity;
    this.indicatorProvince = indicatorProvince;
    this.ivCityToArea = ivCityToArea;
    this.ivProvinceToCity = ivProvinceToCity;
    this.rlArea = rlArea;
    this.rlCity = rlCity;
    this.rlProvince = rlProvince;
    this.rlTitle = rlTitle;
    this.tvArea = tvArea;
    this.tvCity = tvCity;
    this.tvProvince = tvProvince;
  }

  public RelativeLayout getRoot_2() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no parent-generated layout params and nothing is
   * attached.
   */
  public static LayoutGridPlaceRlTitleNormalBinding inflate(LayoutInflater inflater) {
    AppMethodBeat.i(228394);
    LayoutGridPlaceRlTitleNormalBinding layoutGridPlaceRlTitleNormalBinding = inflate(inflater, null, false);
    AppMethodBeat.o(228394);
    return layoutGridPlaceRlTitleNormalBinding;
  }

  public static LayoutGridPlaceRlTitleNormalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    AppMethodBeat.i(228395);
    // attachToRoot is false even when attachToParent is true. parent is passed only so that layout
    // params are generated for the root; attaching is done below with addView.
    View root = inflater.inflate(R.layout.layout_grid_place_rl_title_normal, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    LayoutGridPlaceRlTitleNormalBinding binding = bind(root);
    AppMethodBeat.o(228395);
    return binding;
  }

  public static LayoutGridPlaceRlTitleNormalBinding bind(View rootView) {
    AppMethodBeat.i(228396);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before looking it up, so on a break id identifies the missing view.
    // When all views are present, the block returns and the code after it does not run.
    missingId: {
      id = R.id.back_btn;
      TextView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.indicator_area;
      View indicatorArea = rootView.findViewById(id);
      if (indicatorArea == null) {
        break missingId;
      }

      id = R.id.indicator_city;
      View indicatorCity = rootView.findViewById(id);
      if (indicatorCity == null) {
        break missingId;
      }

      id = R.id.indicator_province;
      View indicatorProvince = rootView.findViewById(id);
      if (indicatorProvince == null) {
        break missingId;
      }

      id = R.id.iv_city_to_area;
      ImageView ivCityToArea = rootView.findViewById(id);
      if (ivCityToArea == null) {
        break missingId;
      }

      id = R.id.iv_province_to_city;
      ImageView ivProvinceToCity = rootView.findViewById(id);
      if (ivProvinceToCity == null) {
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

      id = R.id.rl_province;
      RelativeLayout rlProvince = rootView.findViewById(id);
      if (rlProvince == null) {
        break missingId;
      }

      // rlTitle is not looked up by id; it is the root itself. The cast throws ClassCastException
      // if bind is given a root that is not a RelativeLayout, but only after the nine lookups
      // above have all succeeded.
      RelativeLayout rlTitle = (RelativeLayout) rootView;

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

      // The root is passed both as rootView and, through rlTitle, as the title field, so both
      // fields hold the same view.
      LayoutGridPlaceRlTitleNormalBinding binding1 = new LayoutGridPlaceRlTitleNormalBinding((RelativeLayout) rootView, backBtn,
              indicatorArea, indicatorCity, indicatorProvince, ivCityToArea, ivProvinceToCity,
              rlArea, rlCity, rlProvince, rlTitle, tvArea, tvCity, tvProvince);
      AppMethodBeat.o(228396);
      return binding1;
    }
    // Example: if tv_city is absent, every earlier lookup succeeded and id still holds
    // R.id.tv_city, so the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228396);
    throw e;
  }
}
