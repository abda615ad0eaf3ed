/*
 * Binds the activity_special_line_dialog_select_place layout: a RelativeLayout root, also exposed
 * as container, with two FrameLayouts, a SpecialLinePlacePicker, a LinearLayout and four TextViews
 * found by id. inflate produces the tree and hands it to bind, which looks the eight children up
 * in a fixed order. bind then stores them with the root in a holder whose fields are final. The
 * first missing child ends binding with a NullPointerException naming its id, and each method
 * pairs AppMethodBeat.i and o under one tag.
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
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.SpecialLinePlacePicker;

public final class ActivitySpecialLineDialogSelectPlaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root into it instead of looking it up.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final SpecialLinePlacePicker placePicker;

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

  private ActivitySpecialLineDialogSelectPlaceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flTitle, @NonNull SpecialLinePlacePicker placePicker,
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
    AppMethodBeat.i(226639);
    RelativeLayout root = this.rootView;
    AppMethodBeat.o(226639);
    return root;
  }

  @NonNull
  public static ActivitySpecialLineDialogSelectPlaceBinding inflate(
      @NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226636);
    ActivitySpecialLineDialogSelectPlaceBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(226636);
    return binding;
  }

  @NonNull
  public static ActivitySpecialLineDialogSelectPlaceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226637);
    // parent is used only for layout params, since attach is false here. The addView below does
    // the attaching when asked and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_special_line_dialog_select_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivitySpecialLineDialogSelectPlaceBinding binding = bind(root);
    AppMethodBeat.o(226637);
    return binding;
  }

  @NonNull
  public static ActivitySpecialLineDialogSelectPlaceBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226638);
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The root is cast before any lookup sets id, so a wrong root type throws ClassCastException
      // here and never reaches the missing-view path.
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
      // A view with the place_picker id that is not a SpecialLinePlacePicker fails in this generic
      // lookup with ClassCastException, not with the missing-view message.
      SpecialLinePlacePicker placePicker = rootView.findViewById(id);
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

      // For example, if tvCancel is found but tvConfirm is not, id is left at R.id.tvConfirm, so
      // tvTitle is never checked and the message names tvConfirm.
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

      // The root goes in twice, as rootView and as container, and the rest follow constructor
      // order. The four TextViews share a type, so swapping them compiles but binds the wrong
      // view.
      ActivitySpecialLineDialogSelectPlaceBinding binding = new ActivitySpecialLineDialogSelectPlaceBinding(
          (RelativeLayout) rootView, container, flContainer, flTitle, placePicker, searchCityBtn,
          searchCityLayout, tvCancel, tvConfirm, tvTitle);
      AppMethodBeat.o(226638);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226638);
    throw exception;
  }
}
