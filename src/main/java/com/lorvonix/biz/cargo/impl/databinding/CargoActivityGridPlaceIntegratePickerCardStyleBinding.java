/*
 * Binds the cargo_activity_grid_place_integrate_picker_card_style layout, whose root is a
 * RelativeLayout, into one object exposing eight children: a top bar with cancel, confirm and two
 * title texts, a paging list, a text view and an inner LinearLayout. The inflate overloads
 * delegate to bind, the only caller of the private constructor. bind checks the eight ids one by
 * one in a fixed order and throws at the first missing view, so no instance is ever built with a
 * null field.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.ui.widgets.CustomViewPage;

public final class CargoActivityGridPlaceIntegratePickerCardStyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the view found under R.id.no_intersed_distance; the name is kept exactly as the layout
   * id spells it.
   */
  @NonNull
  public final TextView noIntersedDistance;

  @NonNull
  public final CustomViewPage placePickList;

  /**
   * Unlike the grid picker bindings where rootLayout is the root, this one is a child located by
   * id beneath the RelativeLayout root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitlePre;

  private CargoActivityGridPlaceIntegratePickerCardStyleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView noIntersedDistance, @NonNull CustomViewPage placePickList,
      @NonNull LinearLayout rootLayout, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle,
      @NonNull TextView tvTitlePre) {
    this.rootView = rootView;
    this.noIntersedDistance = noIntersedDistance;
    this.placePickList = placePickList;
    this.rootLayout = rootLayout;
    this.topLayout = topLayout;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.tvTitlePre = tvTitlePre;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(226777);
    
    RelativeLayout relativeLayout = rootView;
    AppMethodBeat.o(226777);
    return relativeLayout;
    
  }

  @NonNull
  public static CargoActivityGridPlaceIntegratePickerCardStyleBinding inflate(
      @NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226774);
    
    // Yields a root with no parent, leaving attachment to the caller.
    CargoActivityGridPlaceIntegratePickerCardStyleBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(226774);
    return inflate;
    
  }

  @NonNull
  public static CargoActivityGridPlaceIntegratePickerCardStyleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226775);
    
    // Passing false here keeps inflation from attaching; the explicit addView below does it only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.cargo_activity_grid_place_integrate_picker_card_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    CargoActivityGridPlaceIntegratePickerCardStyleBinding inflate = bind(root);
    AppMethodBeat.o(226775);
    return inflate;
    
  }

  @NonNull
  public static CargoActivityGridPlaceIntegratePickerCardStyleBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226776);
    
    // Leaves the block with the id of the first missing view.
    int id;
    // Each of the eight lookups overwrites id first; for example, with the first seven views
    // present and tv_title_pre absent, id equals R.id.tv_title_pre at the break and that name
    // appears in the message.
    missingId: {
      id = R.id.no_intersed_distance;
      TextView noIntersedDistance = rootView.findViewById(id);
      if (noIntersedDistance == null) {
        break missingId;
      }

      id = R.id.place_pick_list;
      CustomViewPage placePickList = rootView.findViewById(id);
      if (placePickList == null) {
        break missingId;
      }

      // Found by id rather than cast from the root, so it can be missing like any other child and
      // its check is required.
      id = R.id.root_layout;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_pre;
      TextView tvTitlePre = rootView.findViewById(id);
      if (tvTitlePre == null) {
        break missingId;
      }

      AppMethodBeat.o(226776);
      // The root must be a RelativeLayout for this cast; the argument order must match the
      // constructor's parameter order, since several arguments share the type TextView.
      return new CargoActivityGridPlaceIntegratePickerCardStyleBinding((RelativeLayout) rootView,
          noIntersedDistance, placePickList, rootLayout, topLayout, tvCancel, tvConfirm, tvTitle,
          tvTitlePre);
    }
    // Reached only by a break; the Matrix exit mark is recorded before throwing so the trace stays
    // paired.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226776);
    throw npe;
    
  }
}
