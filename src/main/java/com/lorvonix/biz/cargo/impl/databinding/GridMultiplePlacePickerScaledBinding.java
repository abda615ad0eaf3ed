/*
 * Holds the same fifteen view references as GridMultiplePlacePickerBinding, with the same types,
 * but inflates and binds the grid_multiple_place_picker_scaled layout instead. inflate creates the
 * view tree, optionally adds it to a parent, and hands the root to bind. bind resolves each
 * required id in turn and calls the private constructor only when all of them are found. On the
 * first id that is not found, bind throws a NullPointerException whose message carries that id's
 * resource name. getRoot, both inflate overloads and bind are bracketed by AppMethodBeat entry and
 * exit calls that share one number per method.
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

public final class GridMultiplePlacePickerScaledBinding implements ViewBinding {
  /**
   * Private root, filled by casting the view given to bind; getRoot returns it as a View and
   * getRootLayout keeps the ListenedDrawRelativeLayout type.
   */
  @NonNull
  private final ListenedDrawRelativeLayout rootView;

  /**
   * Like every public view field here, set once from a successful lookup in bind, so it stays
   * non-null for the life of the binding.
   */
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
   * Reachable only from bind, after every lookup has returned a view; it copies the arguments into
   * the fields without validation.
   */
  private GridMultiplePlacePickerScaledBinding(@NonNull ListenedDrawRelativeLayout rootView,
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
   * Delegates to getRootLayout, so both methods return the same instance.
   */
  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(227408);
    ListenedDrawRelativeLayout root = getRootLayout();
    AppMethodBeat.o(227408);
    return root;
  }

  @NonNull
  public ListenedDrawRelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * Passes a null parent and false to the three-argument overload, which leaves the new root
   * detached and without parent-derived layout parameters.
   */
  @NonNull
  public static GridMultiplePlacePickerScaledBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227405);
    GridMultiplePlacePickerScaledBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227405);
    return binding;
  }

  /**
   * The inflater is always told not to attach, and attaching is done afterwards with addView only
   * when attachToParent is true; in that case a null parent makes addView fail with a
   * NullPointerException before bind is reached.
   */
  @NonNull
  public static GridMultiplePlacePickerScaledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227406);
    View root = inflater.inflate(R.layout.grid_multiple_place_picker_scaled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so a failure in bind leaves an already attached root inside
    // parent.
    GridMultiplePlacePickerScaledBinding binding = GridMultiplePlacePickerScaledBinding.bind(root);
    AppMethodBeat.o(227406);
    return binding;
  }

  @NonNull
  public static GridMultiplePlacePickerScaledBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227407);
    // Kept outside the labeled block so the code after the block can still see the last id that
    // was looked up.
    int id;
    // Each lookup stores its id before calling findViewById, and a null result breaks out of the
    // block with that id left in place. If only tv_nearby were absent, the first thirteen steps
    // would pass, the fourteenth would break with id set to R.id.tv_nearby, and tv_select_title
    // would not be searched.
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

      // All fifteen views exist at this point; the cast of rootView to ListenedDrawRelativeLayout
      // is the last step that can still throw, with a ClassCastException.
      GridMultiplePlacePickerScaledBinding binding = new GridMultiplePlacePickerScaledBinding((ListenedDrawRelativeLayout) rootView,
          bottomLayout, clearBtn, confirmBtn, gridPlacePicker, scrollView,
          selectPlaceHistoryContainer, selectPlaceHistoryWrapper, selectPlaceNearbyContainer,
          selectPlaceNearbyWrapper, selectedPlaceClearBtn, selectedPlaceContainer,
          selectedTopLayout, tvHistoryNotice, tvNearby, tvSelectTitle);
      AppMethodBeat.o(227407);
      return binding;
    }
    // Only the failure path reaches this; the numeric id becomes its resource name for the
    // exception text, and the exit trace call is made before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227407);
    throw e;
  }
}
