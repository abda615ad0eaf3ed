/*
 * Wraps the view tree of the grid_multiple_place_integrate_picker layout in an object whose final
 * fields point straight at its eighteen required children, so callers skip repeated lookups.
 * Either inflate overload builds the tree, optionally adds it to a parent, and then hands it to
 * bind, which is the only caller of the private constructor. bind resolves each child by id in a
 * fixed order. It either returns a binding with every field set or throws, naming the first id it
 * could not find. The root must be a ListenedDrawRelativeLayout, and getRoot returns it with that
 * narrowed type.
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

import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.GridPlaceIntegratePicker;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;

/**
 * Every view reference is fixed at construction; if the layout is inflated again, a new binding
 * must be made, since this one keeps pointing at the old views.
 */
public final class GridMultiplePlaceIntegratePickerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * ListenedDrawRelativeLayout so callers need no cast.
   */
  @NonNull
  private final ListenedDrawRelativeLayout rootView;

  @NonNull
  public final TextView aroundPlaceClearBtn;

  @NonNull
  public final FlowLayout aroundPlaceContainer;

  @NonNull
  public final RelativeLayout aroundTopLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView clearBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final GridPlaceIntegratePicker gridPlacePicker;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout selectPlaceHistoryContainer;

  @NonNull
  public final LinearLayout selectPlaceHistorySecContainer;

  @NonNull
  public final LinearLayout selectPlaceHistoryWrapper;

  @NonNull
  public final TextView selectedPlaceClearBtn;

  @NonNull
  public final FlowLayout selectedPlaceContainer;

  @NonNull
  public final RelativeLayout selectedTopLayout;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvHistoryNotice;

  @NonNull
  public final TextView tvSelectTitle;

  /**
   * Declared as plain View, so bind accepts any view type at view_divder and only View methods are
   * available here without a cast.
   */
  @NonNull
  public final View viewDivder;

  /**
   * Assigns each argument unchanged and checks none of them; the non-null guarantee comes from
   * bind, which reaches this call only after all eighteen lookups succeeded.
   */
  private GridMultiplePlaceIntegratePickerBinding(@NonNull ListenedDrawRelativeLayout rootView,
      @NonNull TextView aroundPlaceClearBtn, @NonNull FlowLayout aroundPlaceContainer,
      @NonNull RelativeLayout aroundTopLayout, @NonNull LinearLayout bottomLayout,
      @NonNull TextView clearBtn, @NonNull TextView confirmBtn,
      @NonNull GridPlaceIntegratePicker gridPlacePicker, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout selectPlaceHistoryContainer,
      @NonNull LinearLayout selectPlaceHistorySecContainer,
      @NonNull LinearLayout selectPlaceHistoryWrapper, @NonNull TextView selectedPlaceClearBtn,
      @NonNull FlowLayout selectedPlaceContainer, @NonNull RelativeLayout selectedTopLayout,
      @NonNull TextView tvExpand, @NonNull TextView tvHistoryNotice,
      @NonNull TextView tvSelectTitle, @NonNull View viewDivder) {
    this.rootView = rootView;
    this.aroundPlaceClearBtn = aroundPlaceClearBtn;
    this.aroundPlaceContainer = aroundPlaceContainer;
    this.aroundTopLayout = aroundTopLayout;
    this.bottomLayout = bottomLayout;
    this.clearBtn = clearBtn;
    this.confirmBtn = confirmBtn;
    this.gridPlacePicker = gridPlacePicker;
    this.scrollView = scrollView;
    this.selectPlaceHistoryContainer = selectPlaceHistoryContainer;
    this.selectPlaceHistorySecContainer = selectPlaceHistorySecContainer;
    this.selectPlaceHistoryWrapper = selectPlaceHistoryWrapper;
    this.selectedPlaceClearBtn = selectedPlaceClearBtn;
    this.selectedPlaceContainer = selectedPlaceContainer;
    this.selectedTopLayout = selectedTopLayout;
    this.tvExpand = tvExpand;
    this.tvHistoryNotice = tvHistoryNotice;
    this.tvSelectTitle = tvSelectTitle;
    this.viewDivder = viewDivder;
  }

  @Override
  @NonNull
  public ListenedDrawRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridMultiplePlaceIntegratePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to derive layout parameters from, so the root's
    // layout_ attributes from XML are dropped and the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridMultiplePlaceIntegratePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the new root rather
    // than the parent, while a non-null parent still supplies layout parameters; the attach
    // happens separately below.
    View root = inflater.inflate(R.layout.grid_multiple_place_integrate_picker, parent, false);
    // A true flag needs a non-null parent, otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a missing child fails here
    // after the root may already sit in the parent.
    return bind(root);
  }

  /**
   * Example: if the tree has every child except tv_expand, the first fourteen lookups pass, id
   * then holds the tv_expand id, control leaves the block, and the exception message carries that
   * id's resource name; tv_history_notice and later ids are never looked up.
   */
  @NonNull
  public static GridMultiplePlaceIntegratePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // tried, so one shared throw below can report whichever view was missing first.
    missingId: {
      id = R.id.around_place_clear_btn;
      // findViewById searches rootView and its descendants; the assignment casts the result, so a
      // view of another type at this id throws ClassCastException rather than taking the
      // missing-view path.
      TextView aroundPlaceClearBtn = rootView.findViewById(id);
      if (aroundPlaceClearBtn == null) {
        break missingId;
      }

      id = R.id.around_place_container;
      FlowLayout aroundPlaceContainer = rootView.findViewById(id);
      if (aroundPlaceContainer == null) {
        break missingId;
      }

      id = R.id.around_top_layout;
      RelativeLayout aroundTopLayout = rootView.findViewById(id);
      if (aroundTopLayout == null) {
        break missingId;
      }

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
      GridPlaceIntegratePicker gridPlacePicker = rootView.findViewById(id);
      if (gridPlacePicker == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_place_history_container;
      LinearLayout selectPlaceHistoryContainer = rootView.findViewById(id);
      if (selectPlaceHistoryContainer == null) {
        break missingId;
      }

      id = R.id.select_place_history_sec_container;
      LinearLayout selectPlaceHistorySecContainer = rootView.findViewById(id);
      if (selectPlaceHistorySecContainer == null) {
        break missingId;
      }

      id = R.id.select_place_history_wrapper;
      LinearLayout selectPlaceHistoryWrapper = rootView.findViewById(id);
      if (selectPlaceHistoryWrapper == null) {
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

      id = R.id.tv_expand;
      TextView tvExpand = rootView.findViewById(id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_history_notice;
      TextView tvHistoryNotice = rootView.findViewById(id);
      if (tvHistoryNotice == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      TextView tvSelectTitle = rootView.findViewById(id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      id = R.id.view_divder;
      View viewDivder = rootView.findViewById(id);
      if (viewDivder == null) {
        break missingId;
      }

      // Reached only when all eighteen children were found; the cast requires the root itself to
      // be a ListenedDrawRelativeLayout, or it throws ClassCastException.
      return new GridMultiplePlaceIntegratePickerBinding((ListenedDrawRelativeLayout) rootView,
          aroundPlaceClearBtn, aroundPlaceContainer, aroundTopLayout, bottomLayout, clearBtn,
          confirmBtn, gridPlacePicker, scrollView, selectPlaceHistoryContainer,
          selectPlaceHistorySecContainer, selectPlaceHistoryWrapper, selectedPlaceClearBtn,
          selectedPlaceContainer, selectedTopLayout, tvExpand, tvHistoryNotice, tvSelectTitle,
          viewDivder);
    }
    // getResourceName turns the numeric id into its package:type/entry name, making the message
    // readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException propagates to whichever inflate or bind call started the
    // lookup; nothing here catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
