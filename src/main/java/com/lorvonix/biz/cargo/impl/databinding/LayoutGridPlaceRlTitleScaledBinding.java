/*
 * Binds the views of the scaled title bar layout to typed fields: a RelativeLayout root with
 * province, city and area text views, indicators, arrow images and containers. The inflate
 * overloads inflate without attaching, add the root to the parent only on request, and pass the
 * root to bind. bind finds the views by id in a fixed order, treats the root as rlTitle, and
 * throws naming the first id that has no matching view. getRoot and getRoot_2 return the same
 * root, at the View and RelativeLayout types respectively.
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

public final class LayoutGridPlaceRlTitleScaledBinding implements ViewBinding {
  /**
   * Set once from the constructor; bind passes the same cast root here and to rlTitle.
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
   * Delegates to getRoot_2 so that the interface method and the typed accessor cannot disagree.
   */
  @Override
  public View getRoot() {
    AppMethodBeat.i(228401);
    RelativeLayout relativeLayout = getRoot_2();
    AppMethodBeat.o(228401);
    return relativeLayout;
  }

  private LayoutGridPlaceRlTitleScaledBinding(RelativeLayout rootView, TextView backBtn,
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
   * Uses a null parent and no attaching, so the returned root is detached and has no layout params
   * from a parent.
   */
  public static LayoutGridPlaceRlTitleScaledBinding inflate(LayoutInflater inflater) {
    AppMethodBeat.i(228398);
    LayoutGridPlaceRlTitleScaledBinding layoutGridPlaceRlTitleScaledBinding = inflate(inflater, null, false);
    AppMethodBeat.o(228398);
    return layoutGridPlaceRlTitleScaledBinding;
  }

  public static LayoutGridPlaceRlTitleScaledBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    AppMethodBeat.i(228399);
    // Passing false keeps the inflater from attaching; the parent only supplies layout params, and
    // the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_grid_place_rl_title_scaled, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with a NullPointerException, after inflation has
      // already happened.
      parent.addView(root);
    }
    LayoutGridPlaceRlTitleScaledBinding binding = bind(root);
    AppMethodBeat.o(228399);
    return binding;
  }

  public static LayoutGridPlaceRlTitleScaledBinding bind(View rootView) {
    AppMethodBeat.i(228400);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before every lookup, so a break leaves it pointing at the view that was
    // missing. A full pass returns from inside the block and never reaches the throw.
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

      // The root itself serves as rlTitle with no lookup; a root that is not a RelativeLayout
      // causes a ClassCastException here once the earlier lookups pass.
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

      // rootView and rlTitle receive the same object, since both come from casting the root.
      LayoutGridPlaceRlTitleScaledBinding binding1 = new LayoutGridPlaceRlTitleScaledBinding((RelativeLayout) rootView,
              backBtn, indicatorArea, indicatorCity, indicatorProvince, ivCityToArea,
              ivProvinceToCity, rlArea, rlCity, rlProvince, rlTitle, tvArea, tvCity, tvProvince);
      AppMethodBeat.o(228400);
      return binding1;
    }
    // For example, with tv_province missing, id holds R.id.tv_province, and its resource name is
    // appended to the message. The exit trace call runs before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228400);
    throw e;
  }
}
