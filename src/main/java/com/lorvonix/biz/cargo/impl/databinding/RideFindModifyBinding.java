/*
 * Binds the inflated ride_find_modify layout to typed fields, so callers reach its views without
 * repeated lookups. Instances come only from the static methods. inflate builds the view tree from
 * the layout resource, optionally attaches it to a parent, and hands the root to bind. bind looks
 * up each required child by id, casts the root to RelativeLayout and passes every view to the
 * private constructor. A missing child stops binding with a NullPointerException that names the
 * first absent id. Each public method brackets its body with paired AppMethodBeat entry and exit
 * calls that carry the same number.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.ride.widget.ChoosePlaceView;

public final class RideFindModifyBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind passes the same object in as modifyLayout,
   * so the two fields always refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is filled from the child whose id is its name in snake_case, for example
   * chooseEndCity from R.id.choose_end_city. bind refuses to build a binding if any of them is
   * null.
   */
  @NonNull
  public final ChoosePlaceView chooseEndCity;

  @NonNull
  public final ChoosePlaceView chooseStartCity;

  @NonNull
  public final RelativeLayout editLayout;

  /**
   * Typed as plain View, so any view class under the id end_point satisfies bind; ridePoint works
   * the same way.
   */
  @NonNull
  public final View endPoint;

  @NonNull
  public final EditText etVolume;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final ImageView guide;

  @NonNull
  public final RelativeLayout guideLayout;

  @NonNull
  public final TextView guideTxt;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it and getRoot() return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout modifyLayout;

  @NonNull
  public final TextView pushTipContent;

  @NonNull
  public final ImageView pushTipImg;

  @NonNull
  public final TextView pushTipTxt;

  @NonNull
  public final ImageView rideCarBannerImg;

  @NonNull
  public final ImageView rideDownBiao;

  @NonNull
  public final ImageView rideDownJiantou;

  @NonNull
  public final Button rideFind;

  @NonNull
  public final ImageView rideLine;

  @NonNull
  public final ImageView rideLineTwo;

  @NonNull
  public final View ridePoint;

  @NonNull
  public final ImageView rideSwitchCity;

  @NonNull
  public final TextView rideTipsDown;

  @NonNull
  public final RelativeLayout rideTipsDownLayout;

  @NonNull
  public final TextView rideTipsUp;

  @NonNull
  public final RelativeLayout rideTipsUpLayout;

  @NonNull
  public final LinearLayout rideTitleLayout;

  @NonNull
  public final ImageView rideUpBiao;

  @NonNull
  public final ImageView rideUpJiantou;

  @NonNull
  public final SwitchCompat switchPush;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final TextView tvWeight;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * It only stores references and does no lookup or checking of its own.
   */
  private RideFindModifyBinding(@NonNull RelativeLayout rootView,
      @NonNull ChoosePlaceView chooseEndCity, @NonNull ChoosePlaceView chooseStartCity,
      @NonNull RelativeLayout editLayout, @NonNull View endPoint, @NonNull EditText etVolume,
      @NonNull EditText etWeight, @NonNull ImageView guide, @NonNull RelativeLayout guideLayout,
      @NonNull TextView guideTxt, @NonNull RelativeLayout modifyLayout,
      @NonNull TextView pushTipContent, @NonNull ImageView pushTipImg,
      @NonNull TextView pushTipTxt, @NonNull ImageView rideCarBannerImg,
      @NonNull ImageView rideDownBiao, @NonNull ImageView rideDownJiantou, @NonNull Button rideFind,
      @NonNull ImageView rideLine, @NonNull ImageView rideLineTwo, @NonNull View ridePoint,
      @NonNull ImageView rideSwitchCity, @NonNull TextView rideTipsDown,
      @NonNull RelativeLayout rideTipsDownLayout, @NonNull TextView rideTipsUp,
      @NonNull RelativeLayout rideTipsUpLayout, @NonNull LinearLayout rideTitleLayout,
      @NonNull ImageView rideUpBiao, @NonNull ImageView rideUpJiantou,
      @NonNull SwitchCompat switchPush, @NonNull TextView tvVolume, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.chooseEndCity = chooseEndCity;
    this.chooseStartCity = chooseStartCity;
    this.editLayout = editLayout;
    this.endPoint = endPoint;
    this.etVolume = etVolume;
    this.etWeight = etWeight;
    this.guide = guide;
    this.guideLayout = guideLayout;
    this.guideTxt = guideTxt;
    this.modifyLayout = modifyLayout;
    this.pushTipContent = pushTipContent;
    this.pushTipImg = pushTipImg;
    this.pushTipTxt = pushTipTxt;
    this.rideCarBannerImg = rideCarBannerImg;
    this.rideDownBiao = rideDownBiao;
    this.rideDownJiantou = rideDownJiantou;
    this.rideFind = rideFind;
    this.rideLine = rideLine;
    this.rideLineTwo = rideLineTwo;
    this.ridePoint = ridePoint;
    this.rideSwitchCity = rideSwitchCity;
    this.rideTipsDown = rideTipsDown;
    this.rideTipsDownLayout = rideTipsDownLayout;
    this.rideTipsUp = rideTipsUp;
    this.rideTipsUpLayout = rideTipsUpLayout;
    this.rideTitleLayout = rideTitleLayout;
    this.rideUpBiao = rideUpBiao;
    this.rideUpJiantou = rideUpJiantou;
    this.switchPush = switchPush;
    this.tvVolume = tvVolume;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // AppMethodBeat.i and AppMethodBeat.o from Tencent Matrix mark method entry and exit for
    // tracing. The exit mark is placed before the return so that every entry has a match.
    AppMethodBeat.i(228725);
    
    RelativeLayout relativeLayout = rootView;
    AppMethodBeat.o(228725);
    return relativeLayout;
  }

  /**
   * Inflates with no parent, the same as inflate(inflater, null, false). The root therefore gets
   * no layout params from a container, and nothing is attached.
   */
  @NonNull
  public static RideFindModifyBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228722);
    RideFindModifyBinding rideFindModifyBinding = inflate(inflater, null, false);
    AppMethodBeat.o(228722);
    return rideFindModifyBinding;
  }

  /**
   * Inflates R.layout.ride_find_modify and binds it. parent must be non-null whenever
   * attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static RideFindModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228723);
    
    // Always inflates with attachToRoot false and attaches by hand below. Passing parent still
    // lets the inflater build layout params that suit that parent, and the returned view is the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.ride_find_modify, parent, false);
    // Attaching happens before bind, so if bind then throws, the root stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    RideFindModifyBinding rideFindModifyBinding = bind(root);
    AppMethodBeat.o(228723);
    return rideFindModifyBinding;
  }

  /**
   * Checks that every required child exists under rootView and wraps them. findViewById searches
   * rootView and its descendants. rootView must be a RelativeLayout, or the casts below throw
   * ClassCastException.
   */
  @NonNull
  public static RideFindModifyBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228724);
    
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before it searches, so when a lookup returns null the break leaves id
    // holding exactly that view's id. Only the first missing view is reported, even if several are
    // absent. For example, if choose_end_city and choose_start_city are found but edit_layout is
    // not, the block exits with id equal to R.id.edit_layout.
    missingId: {
      id = R.id.choose_end_city;
      ChoosePlaceView chooseEndCity = rootView.findViewById(id);
      if (chooseEndCity == null) {
        break missingId;
      }

      id = R.id.choose_start_city;
      ChoosePlaceView chooseStartCity = rootView.findViewById(id);
      if (chooseStartCity == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      RelativeLayout editLayout = rootView.findViewById(id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.end_point;
      View endPoint = rootView.findViewById(id);
      if (endPoint == null) {
        break missingId;
      }

      id = R.id.et_volume;
      EditText etVolume = rootView.findViewById(id);
      if (etVolume == null) {
        break missingId;
      }

      id = R.id.et_weight;
      EditText etWeight = rootView.findViewById(id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.guide;
      ImageView guide = rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.guide_layout;
      RelativeLayout guideLayout = rootView.findViewById(id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.guide_txt;
      TextView guideTxt = rootView.findViewById(id);
      if (guideTxt == null) {
        break missingId;
      }

      // The root doubles as modifyLayout with no id lookup. This cast runs after the first nine
      // checks, so a root of another type that has those nine children fails here with
      // ClassCastException.
      RelativeLayout modifyLayout = (RelativeLayout) rootView;

      id = R.id.push_tip_content;
      TextView pushTipContent = rootView.findViewById(id);
      if (pushTipContent == null) {
        break missingId;
      }

      id = R.id.push_tip_img;
      ImageView pushTipImg = rootView.findViewById(id);
      if (pushTipImg == null) {
        break missingId;
      }

      id = R.id.push_tip_txt;
      TextView pushTipTxt = rootView.findViewById(id);
      if (pushTipTxt == null) {
        break missingId;
      }

      id = R.id.ride_car_banner_img;
      ImageView rideCarBannerImg = rootView.findViewById(id);
      if (rideCarBannerImg == null) {
        break missingId;
      }

      id = R.id.ride_down_biao;
      ImageView rideDownBiao = rootView.findViewById(id);
      if (rideDownBiao == null) {
        break missingId;
      }

      id = R.id.ride_down_jiantou;
      ImageView rideDownJiantou = rootView.findViewById(id);
      if (rideDownJiantou == null) {
        break missingId;
      }

      id = R.id.ride_find;
      Button rideFind = rootView.findViewById(id);
      if (rideFind == null) {
        break missingId;
      }

      id = R.id.ride_line;
      ImageView rideLine = rootView.findViewById(id);
      if (rideLine == null) {
        break missingId;
      }

      id = R.id.ride_line_two;
      ImageView rideLineTwo = rootView.findViewById(id);
      if (rideLineTwo == null) {
        break missingId;
      }

      id = R.id.ride_point;
      View ridePoint = rootView.findViewById(id);
      if (ridePoint == null) {
        break missingId;
      }

      id = R.id.ride_switch_city;
      ImageView rideSwitchCity = rootView.findViewById(id);
      if (rideSwitchCity == null) {
        break missingId;
      }

      id = R.id.ride_tips_down;
      TextView rideTipsDown = rootView.findViewById(id);
      if (rideTipsDown == null) {
        break missingId;
      }

      id = R.id.ride_tips_down_layout;
      RelativeLayout rideTipsDownLayout = rootView.findViewById(id);
      if (rideTipsDownLayout == null) {
        break missingId;
      }

      id = R.id.ride_tips_up;
      TextView rideTipsUp = rootView.findViewById(id);
      if (rideTipsUp == null) {
        break missingId;
      }

      id = R.id.ride_tips_up_layout;
      RelativeLayout rideTipsUpLayout = rootView.findViewById(id);
      if (rideTipsUpLayout == null) {
        break missingId;
      }

      id = R.id.ride_title_layout;
      LinearLayout rideTitleLayout = rootView.findViewById(id);
      if (rideTitleLayout == null) {
        break missingId;
      }

      id = R.id.ride_up_biao;
      ImageView rideUpBiao = rootView.findViewById(id);
      if (rideUpBiao == null) {
        break missingId;
      }

      id = R.id.ride_up_jiantou;
      ImageView rideUpJiantou = rootView.findViewById(id);
      if (rideUpJiantou == null) {
        break missingId;
      }

      id = R.id.switch_push;
      SwitchCompat switchPush = rootView.findViewById(id);
      if (switchPush == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only when all 30 lookups succeed. rootView is cast again for the private root
      // field.
      RideFindModifyBinding rideFindModifyBinding = new RideFindModifyBinding((RelativeLayout) rootView,
          chooseEndCity, chooseStartCity, editLayout, endPoint, etVolume, etWeight, guide,
          guideLayout, guideTxt, modifyLayout, pushTipContent, pushTipImg, pushTipTxt,
          rideCarBannerImg, rideDownBiao, rideDownJiantou, rideFind, rideLine, rideLineTwo,
          ridePoint, rideSwitchCity, rideTipsDown, rideTipsDownLayout, rideTipsUp, rideTipsUpLayout,
          rideTitleLayout, rideUpBiao, rideUpJiantou, switchPush, tvVolume, tvWeight);
      AppMethodBeat.o(228724);
      return rideFindModifyBinding;
    }
    // Reached only through a break. getResourceName turns the int id into its full name in
    // package:type/entry form, which for the example above ends in id/edit_layout, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit mark is recorded before the throw, which keeps the trace pair balanced on the
    // failure path as well.
    AppMethodBeat.o(228724);
    throw e;
  }
}
