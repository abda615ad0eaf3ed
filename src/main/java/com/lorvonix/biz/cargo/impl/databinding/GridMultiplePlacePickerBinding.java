/*
 * Gathers the views of the grid_multiple_place_picker layout into one object of final, typed
 * references, so callers reach the place grid, scroll view, flow containers, buttons and titles
 * without their own lookups. Both inflate overloads build the tree and pass its root to bind,
 * which searches for fifteen required ids in a fixed order and only then calls the private
 * constructor. When a lookup fails, bind throws a NullPointerException naming the first missing
 * id, so no binding is ever returned with a null view. getRoot, the inflate overloads and bind
 * wrap their work in AppMethodBeat entry and exit calls that share one number per method.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.NewStyleGridPlacePicker;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;

public final class GridMultiplePlacePickerBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the incoming view to ListenedDrawRelativeLayout to fill it,
   * and getRootLayout exposes it with that type.
   */
  @NonNull
  private final ListenedDrawRelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView clearBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final NewStyleGridPlacePicker gridPlacePicker;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FlowLayout selectPlaceHistoryContainer;

  @NonNull
  public final LinearLayout selectPlaceHistoryWrapper;

  @NonNull
  public final FlowLayout selectPlaceNearbyContainer;

  @NonNull
  public final LinearLayout selectPlaceNearbyWrapper;

  @NonNull
  public final TextView selectedPlaceClearBtn;

  @NonNull
  public final FlowLayout selectedPlaceContainer;

  @NonNull
  public final RelativeLayout selectedTopLayout;

  @NonNull
  public final TextView tvHistoryNotice;

  @NonNull
  public final TextView tvNearby;

  @NonNull
  public final TextView tvSelectTitle;

  /**
   * Private, so bind is the only way to build an instance; it stores the references it receives
   * and checks none of them.
   */
  private GridMultiplePlacePickerBinding(@NonNull ListenedDrawRelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView clearBtn,
      @NonNull TextView confirmBtn, @NonNull NewStyleGridPlacePicker gridPlacePicker,
      @NonNull NestedScrollView scrollView,
      @NonNull FlowLayout selectPlaceHistoryContainer,
      @NonNull LinearLayout selectPlaceHistoryWrapper,
      @NonNull FlowLayout selectPlaceNearbyContainer,
      @NonNull LinearLayout selectPlaceNearbyWrapper, @NonNull TextView selectedPlaceClearBtn,
      @NonNull FlowLayout selectedPlaceContainer, @NonNull RelativeLayout selectedTopLayout,
      @NonNull TextView tvHistoryNotice, @NonNull TextView tvNearby,
      @NonNull TextView tvSelectTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.clearBtn = clearBtn;
    this.confirmBtn = confirmBtn;
    this.gridPlacePicker = gridPlacePicker;
    this.scrollView = scrollView;
    this.selectPlaceHistoryContainer = selectPlaceHistoryContainer;
    this.selectPlaceHistoryWrapper = selectPlaceHistoryWrapper;
    this.selectPlaceNearbyContainer = selectPlaceNearbyContainer;
    this.selectPlaceNearbyWrapper = selectPlaceNearbyWrapper;
    this.selectedPlaceClearBtn = selectedPlaceClearBtn;
    this.selectedPlaceContainer = selectedPlaceContainer;
    this.selectedTopLayout = selectedTopLayout;
    this.tvHistoryNotice = tvHistoryNotice;
    this.tvNearby = tvNearby;
    this.tvSelectTitle = tvSelectTitle;
  }

  /**
   * Meets the ViewBinding contract by returning the very object getRootLayout returns, widened to
   * View.
   */
  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(227404);
    ListenedDrawRelativeLayout root = getRootLayout();
    AppMethodBeat.o(227404);
    return root;
  }

  @NonNull
  public ListenedDrawRelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and false, so the root is
   * created without a container and is not added anywhere.
   */
  @NonNull
  public static GridMultiplePlacePickerBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227401);
    GridMultiplePlacePickerBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227401);
    return binding;
  }

  /**
   * Inflates with attachToRoot fixed at false and, when attachToParent is true, adds the root to
   * parent itself; parent must then be non-null because addView is called on it directly. Giving
   * parent to the inflater even when not attaching lets it build layout parameters that suit
   * parent's type.
   */
  @NonNull
  public static GridMultiplePlacePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227402);
    View root = inflater.inflate(R.layout.grid_multiple_place_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if it throws for a missing id the root stays attached to
    // parent.
    GridMultiplePlacePickerBinding binding = GridMultiplePlacePickerBinding.bind(root);
    AppMethodBeat.o(227402);
    return binding;
  }

  @NonNull
  public static GridMultiplePlacePickerBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227403);
    // Declared outside the labeled block so the failure path after it can read which id was tried
    // last.
    int id;
    // Every step writes its resource id into id before searching rootView and its descendants, and
    // a null result breaks out with id still naming that view. For example, if bottom_layout and
    // clear_btn are found but confirm_btn is not, the third step breaks with id equal to
    // R.id.confirm_btn and the remaining twelve ids are never searched.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      TextView clearBtn = rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.gridPlacePicker;
      NewStyleGridPlacePicker gridPlacePicker = rootView.findViewById(id);
      if (gridPlacePicker == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_place_history_container;
      FlowLayout selectPlaceHistoryContainer = rootView.findViewById(id);
      if (selectPlaceHistoryContainer == null) {
        break missingId;
      }

      id = R.id.select_place_history_wrapper;
      LinearLayout selectPlaceHistoryWrapper = rootView.findViewById(id);
      if (selectPlaceHistoryWrapper == null) {
        break missingId;
      }

      id = R.id.select_place_nearby_container;
      FlowLayout selectPlaceNearbyContainer = rootView.findViewById(id);
      if (selectPlaceNearbyContainer == null) {
        break missingId;
      }

      id = R.id.select_place_nearby_wrapper;
      LinearLayout selectPlaceNearbyWrapper = rootView.findViewById(id);
      if (selectPlaceNearbyWrapper == null) {
        break missingId;
      }

      id = R.id.selected_place_clear_btn;
      TextView selectedPlaceClearBtn = rootView.findViewById(id);
      if (selectedPlaceClearBtn == null) {
        break missingId;
      }

      id = R.id.selected_place_container;
      FlowLayout selectedPlaceContainer = rootView.findViewById(id);
      if (selectedPlaceContainer == null) {
        break missingId;
      }

      id = R.id.selected_top_layout;
      RelativeLayout selectedTopLayout = rootView.findViewById(id);
      if (selectedTopLayout == null) {
        break missingId;
      }

      id = R.id.tv_history_notice;
      TextView tvHistoryNotice = rootView.findViewById(id);
      if (tvHistoryNotice == null) {
        break missingId;
      }

      id = R.id.tv_nearby;
      TextView tvNearby = rootView.findViewById(id);
      if (tvNearby == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      TextView tvSelectTitle = rootView.findViewById(id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast throws ClassCastException here if
      // rootView is not a ListenedDrawRelativeLayout.
      GridMultiplePlacePickerBinding binding = new GridMultiplePlacePickerBinding((ListenedDrawRelativeLayout) rootView,
          bottomLayout, clearBtn, confirmBtn, gridPlacePicker, scrollView,
          selectPlaceHistoryContainer, selectPlaceHistoryWrapper, selectPlaceNearbyContainer,
          selectPlaceNearbyWrapper, selectedPlaceClearBtn, selectedPlaceContainer,
          selectedTopLayout, tvHistoryNotice, tvNearby, tvSelectTitle);
      AppMethodBeat.o(227403);
      return binding;
    }
    // getResourceName turns the numeric id into its full resource name for the message, and the
    // exit trace call comes before the throw so entry and exit stay paired on this path too.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227403);
    throw e;
  }
}
