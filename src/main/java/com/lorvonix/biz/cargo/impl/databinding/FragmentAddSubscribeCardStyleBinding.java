/*
 * Binds the fragment_add_subscribe_card_style layout to a LinearLayout root and thirteen typed
 * child views, among them the start and end place editors, a truck length and type picker, a
 * vehicle type view and several confirm-button containers. Callers get an instance from either
 * inflate overload, which inflates the layout and hands its root to bind, or by calling bind on a
 * root they already have. bind must find every listed id under that root before it builds the
 * object. The first id it cannot find ends the lookup with a NullPointerException naming that id,
 * so a returned instance has no null fields.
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
import com.mb.cargomatch.biz.search.subscribe.impl.widget.AddRecommendScreenView;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.AddSubscribeEditView;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.ListenedScrollView;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.VehicleTypeView;
import com.lorvonix.biz.cargomatch.common.list.list.filter.NewTruckLengthAndTypePicker;

public final class FragmentAddSubscribeCardStyleBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the child fields are all descendants of this view, found under
   * it by bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddRecommendScreenView addRecommendScreenView;

  @NonNull
  public final RelativeLayout confirmBtnBottom;

  @NonNull
  public final TextView confirmBtnBottomTxt;

  @NonNull
  public final AddSubscribeEditView endPlaceAddSubscribeView;

  @NonNull
  public final FrameLayout flConfirmBtn;

  @NonNull
  public final LinearLayout llConfirmBtn;

  @NonNull
  public final LinearLayout llRecommendFilter;

  @NonNull
  public final LinearLayout llVehicleType;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final ListenedScrollView scrollView;

  /**
   * end_place_addSubscribeView, start_place_addSubscribeView, placeholder_view and scrollView are
   * also looked up, with the same view types, by FragmentAddSubscribeBinding, so both layouts have
   * to keep these ids and types for either binding to succeed.
   */
  @NonNull
  public final AddSubscribeEditView startPlaceAddSubscribeView;

  @NonNull
  public final NewTruckLengthAndTypePicker truckLengthAndTypePicker;

  @NonNull
  public final VehicleTypeView viewVehicleType;

  /**
   * Called only from bind, after each of the thirteen views has passed its null check.
   */
  private FragmentAddSubscribeCardStyleBinding(@NonNull LinearLayout rootView,
      @NonNull AddRecommendScreenView addRecommendScreenView,
      @NonNull RelativeLayout confirmBtnBottom, @NonNull TextView confirmBtnBottomTxt,
      @NonNull AddSubscribeEditView endPlaceAddSubscribeView, @NonNull FrameLayout flConfirmBtn,
      @NonNull LinearLayout llConfirmBtn, @NonNull LinearLayout llRecommendFilter,
      @NonNull LinearLayout llVehicleType, @NonNull View placeholderView,
      @NonNull ListenedScrollView scrollView, @NonNull AddSubscribeEditView startPlaceAddSubscribeView,
      @NonNull NewTruckLengthAndTypePicker truckLengthAndTypePicker,
      @NonNull VehicleTypeView viewVehicleType) {
    this.rootView = rootView;
    this.addRecommendScreenView = addRecommendScreenView;
    this.confirmBtnBottom = confirmBtnBottom;
    this.confirmBtnBottomTxt = confirmBtnBottomTxt;
    this.endPlaceAddSubscribeView = endPlaceAddSubscribeView;
    this.flConfirmBtn = flConfirmBtn;
    this.llConfirmBtn = llConfirmBtn;
    this.llRecommendFilter = llRecommendFilter;
    this.llVehicleType = llVehicleType;
    this.placeholderView = placeholderView;
    this.scrollView = scrollView;
    this.startPlaceAddSubscribeView = startPlaceAddSubscribeView;
    this.truckLengthAndTypePicker = truckLengthAndTypePicker;
    this.viewVehicleType = viewVehicleType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(227288);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(227288);
    return root;
  }

  @NonNull
  public static FragmentAddSubscribeCardStyleBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227285);
    // Delegates with no parent and no attaching, so the caller receives a detached root with no
    // parent layout params.
    FragmentAddSubscribeCardStyleBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227285);
    return binding;
  }

  @NonNull
  public static FragmentAddSubscribeCardStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227286);
    // Inflating with attachToRoot false makes the call return the card-style layout's root itself,
    // which bind needs. Passing parent still lets the inflater give that root layout params for
    // it.
    View root = inflater.inflate(R.layout.fragment_add_subscribe_card_style, parent, false);
    // When this flag is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentAddSubscribeCardStyleBinding binding = bind(root);
    AppMethodBeat.o(227286);
    return binding;
  }

  @NonNull
  public static FragmentAddSubscribeCardStyleBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227287);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Every lookup writes its id into id before searching. For example, if all views up to
      // ll_vehicle_type are found but placeholder_view is missing, the loop breaks with id holding
      // placeholder_view, and the later ids are never checked.
      id = R.id.addRecommendScreenView;
      AddRecommendScreenView addRecommendScreenView = rootView.findViewById(id);
      if (addRecommendScreenView == null) {
        break missingId;
      }

      id = R.id.confirm_btn_bottom;
      RelativeLayout confirmBtnBottom = rootView.findViewById(id);
      if (confirmBtnBottom == null) {
        break missingId;
      }

      id = R.id.confirm_btn_bottom_txt;
      TextView confirmBtnBottomTxt = rootView.findViewById(id);
      if (confirmBtnBottomTxt == null) {
        break missingId;
      }

      id = R.id.end_place_addSubscribeView;
      AddSubscribeEditView endPlaceAddSubscribeView = rootView.findViewById(id);
      if (endPlaceAddSubscribeView == null) {
        break missingId;
      }

      id = R.id.fl_confirm_btn;
      FrameLayout flConfirmBtn = rootView.findViewById(id);
      if (flConfirmBtn == null) {
        break missingId;
      }

      id = R.id.ll_confirm_btn;
      LinearLayout llConfirmBtn = rootView.findViewById(id);
      if (llConfirmBtn == null) {
        break missingId;
      }

      id = R.id.ll_recommend_filter;
      LinearLayout llRecommendFilter = rootView.findViewById(id);
      if (llRecommendFilter == null) {
        break missingId;
      }

      id = R.id.ll_vehicle_type;
      LinearLayout llVehicleType = rootView.findViewById(id);
      if (llVehicleType == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      View placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ListenedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.start_place_addSubscribeView;
      AddSubscribeEditView startPlaceAddSubscribeView = rootView.findViewById(id);
      if (startPlaceAddSubscribeView == null) {
        break missingId;
      }

      // findViewById returns the first match in the root's subtree, so an id repeated inside the
      // layout binds to the first view with that id in traversal order.
      id = R.id.truckLengthAndTypePicker;
      NewTruckLengthAndTypePicker truckLengthAndTypePicker = rootView.findViewById(id);
      if (truckLengthAndTypePicker == null) {
        break missingId;
      }

      id = R.id.view_vehicle_type;
      VehicleTypeView viewVehicleType = rootView.findViewById(id);
      if (viewVehicleType == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the card-style layout's root to be a LinearLayout; any
      // other root type fails here with ClassCastException.
      FragmentAddSubscribeCardStyleBinding binding = new FragmentAddSubscribeCardStyleBinding(
          (LinearLayout) rootView, addRecommendScreenView, confirmBtnBottom, confirmBtnBottomTxt,
          endPlaceAddSubscribeView, flConfirmBtn, llConfirmBtn, llRecommendFilter, llVehicleType,
          placeholderView, scrollView, startPlaceAddSubscribeView, truckLengthAndTypePicker,
          viewVehicleType);
      AppMethodBeat.o(227287);
      return binding;
    }
    // Only reached through a break, so id holds the first missing view's id. It is turned into its
    // resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // This closes the trace that the i call at the top opened, because the throw skips the close
    // that sits before the successful return.
    AppMethodBeat.o(227287);
    throw nullPointerException;
  }
}
