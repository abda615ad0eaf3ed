/*
 * Gives typed access to the views of the activity_dialog_select_place_v2 layout, matching
 * ActivityDialogSelectPlaceBinding field for field except that placePicker is a PlaceV2Picker.
 * Callers get an instance from either inflate overload, both of which hand the inflated root to
 * bind, or from bind on an existing view. bind checks the eight required ids in order and throws a
 * NullPointerException for the first one absent. AppMethodBeat.i and o pairs with a shared number
 * wrap each method, including the throwing path.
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
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlaceV2Picker;

public final class ActivityDialogSelectPlaceV2Binding implements ViewBinding {
  /**
   * Value returned by getRoot; bind stores the same root here and in container.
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
  public final PlaceV2Picker placePicker;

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

  private ActivityDialogSelectPlaceV2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flTitle, @NonNull PlaceV2Picker placePicker,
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
    // As in every method here, o uses the same number as i, keeping the entry and exit marks
    // paired.
    AppMethodBeat.i(226567);
    RelativeLayout temp = rootView;
    AppMethodBeat.o(226567);
    return temp;
  }

  @NonNull
  public static ActivityDialogSelectPlaceV2Binding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226564);
    // With a null parent the root's own layout_ attributes get no LayoutParams from a parent, and
    // the view stays detached.
    ActivityDialogSelectPlaceV2Binding result = inflate(inflater, null, false);
    AppMethodBeat.o(226564);
    return result;
  }

  @NonNull
  public static ActivityDialogSelectPlaceV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226565);
    // Passing the parent with attachToRoot false lets it generate LayoutParams while inflate still
    // returns the layout root, which bind needs.
    View root = inflater.inflate(R.layout.activity_dialog_select_place_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityDialogSelectPlaceV2Binding result = bind(root);
    AppMethodBeat.o(226565);
    return result;
  }

  @NonNull
  public static ActivityDialogSelectPlaceV2Binding bind(@NonNull View rootView) {
    AppMethodBeat.i(226566);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root doubles as the container view, and a root of another class throws
      // ClassCastException here.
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
      // The result is cast to PlaceV2Picker on assignment, so a view with this id but another
      // class throws ClassCastException instead of reaching the null check.
      PlaceV2Picker placePicker = rootView.findViewById(id);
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

      ActivityDialogSelectPlaceV2Binding result = new ActivityDialogSelectPlaceV2Binding((RelativeLayout) rootView,
          container, flContainer, flTitle, placePicker, searchCityBtn, searchCityLayout, tvCancel,
          tvConfirm, tvTitle);
      AppMethodBeat.o(226566);
      return result;
    }
    // Only the first absent id is reported. With tvCancel missing, id is R.id.tvCancel and the
    // message ends in its full resource name, while tvConfirm and tvTitle go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226566);
    throw e;
  }
}
