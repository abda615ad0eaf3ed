/*
 * Binds the views of the activity_dialog_select_place layout to typed final fields, so a caller
 * gets every required child without its own lookups. Both inflate overloads end in bind. The short
 * one inflates with no parent; the long one inflates against a parent and may add the result to
 * it. bind resolves each required id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find. Each method brackets its work with
 * AppMethodBeat.i and o calls that share one number on every exit.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlacePicker;

public final class ActivityDialogSelectPlaceBinding implements ViewBinding {
  /**
   * Same object as container, since bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final PlacePicker placePicker;

  @NonNull
  public final TextView searchCityBtn;

  @NonNull
  public final LinearLayout searchCityLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every view has been found non-null.
   */
  private ActivityDialogSelectPlaceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flTitle, @NonNull PlacePicker placePicker,
      @NonNull TextView searchCityBtn, @NonNull LinearLayout searchCityLayout,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.flContainer = flContainer;
    this.flTitle = flTitle;
    this.placePicker = placePicker;
    this.searchCityBtn = searchCityBtn;
    this.searchCityLayout = searchCityLayout;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(226563);
    RelativeLayout temp = rootView;
    AppMethodBeat.o(226563);
    return temp;
  }

  @NonNull
  public static ActivityDialogSelectPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226560);
    ActivityDialogSelectPlaceBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(226560);
    return result;
  }

  @NonNull
  public static ActivityDialogSelectPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226561);
    // The parent only supplies layout params here. Attaching is left to addView below, so the
    // returned View is always the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_dialog_select_place, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    ActivityDialogSelectPlaceBinding result = bind(root);
    AppMethodBeat.o(226561);
    return result;
  }

  @NonNull
  public static ActivityDialogSelectPlaceBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226562);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // A root that is not a RelativeLayout fails this cast with a ClassCastException before any
      // id is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.place_picker;
      PlacePicker placePicker = rootView.findViewById(id);
      if (placePicker == null) {
        break missingId;
      }

      id = R.id.search_city_btn;
      TextView searchCityBtn = rootView.findViewById(id);
      if (searchCityBtn == null) {
        break missingId;
      }

      id = R.id.search_city_layout;
      LinearLayout searchCityLayout = rootView.findViewById(id);
      if (searchCityLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      ActivityDialogSelectPlaceBinding result = new ActivityDialogSelectPlaceBinding((RelativeLayout) rootView,
          container, flContainer, flTitle, placePicker, searchCityBtn, searchCityLayout, tvCancel,
          tvConfirm, tvTitle);
      AppMethodBeat.o(226562);
      return result;
    }
    // Example: if place_picker is absent, id still holds R.id.place_picker, getResourceName turns
    // it into its package:type/entry name, and the ids after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226562);
    throw e;
  }
}
