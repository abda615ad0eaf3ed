/*
 * Wraps the views of the truck length and type picker layout in typed, final fields so callers can
 * reach each one without looking it up themselves. There are two ways in. A caller can have
 * inflate add the layout under a parent and then bind that parent, or call bind directly on a view
 * that already holds the layout. bind looks up every exposed view by ID in a fixed order and then
 * either builds the binding with all of them or throws naming the first ID it could not find, so a
 * returned binding never holds a null view. Entry and exit of inflate and bind are marked for
 * method tracing.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.widget.ExpandTruckLengthView;
import com.lorvonix.biz.cargomatch.common.list.list.filter.CapacityAssistantView;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ExpandGridView;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.NoScrollGridView;

/**
 * The public fields are final and set once in the constructor, so a binding keeps pointing at the
 * views found when it was built. If the view tree is later replaced, a fresh binding has to come
 * from bind.
 */
public final class ViewTruckLengthAndTypePickerBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. When the binding comes from inflate, this is the parent
   * passed in, not a view created from the layout, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  /**
   * Looked up by R.id.bottom_layout. Every other field follows the same pattern of a camel-case
   * name for a snake-case ID, except scrollView.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout cargoPropertyContainer;

  @NonNull
  public final TextView cargoPropertyLabel;

  @NonNull
  public final ExpandGridView cargoPropertyStyleChoice;

  @NonNull
  public final TextView cargoPropertyTxt;

  @NonNull
  public final LinearLayout cargoTagContainer;

  @NonNull
  public final NoScrollGridView cargoTagGridview;

  @NonNull
  public final TextView cargoTagTitleTv;

  @NonNull
  public final LinearLayout cargoTypeContainer;

  @NonNull
  public final NoScrollGridView cargoTypeGridview;

  @NonNull
  public final TextView cargoTypeTitleTv;

  @NonNull
  public final LinearLayout cargoVolumeContainer;

  @NonNull
  public final NoScrollGridView cargoVolumeGridview;

  /**
   * The binding only hands out this EditText and cargoVolumeLowEt. It reads and validates none of
   * their text, so parsing and checking entered values belong to callers.
   */
  @NonNull
  public final EditText cargoVolumeHighEt;

  @NonNull
  public final EditText cargoVolumeLowEt;

  @NonNull
  public final TextView cargoVolumeTitleTv;

  @NonNull
  public final TextView cargoVolumeTvMore;

  @NonNull
  public final LinearLayout cargoWeightContainer;

  @NonNull
  public final NoScrollGridView cargoWeightGridview;

  @NonNull
  public final EditText cargoWeightHighEt;

  @NonNull
  public final EditText cargoWeightLowEt;

  @NonNull
  public final TextView cargoWeightTitleTv;

  /**
   * Typed as TextView, not Button. bind assigns whatever view has R.id.clear_btn to this type, so
   * the layout view must be a TextView or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final TextView clearBtn;

  /**
   * Unlike clearBtn, this field is a Button, so the view with R.id.confirm_btn must be a Button or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView editBtn;

  @NonNull
  public final ExpandGridView gridTruckUsingStyleChoice;

  @NonNull
  public final LinearLayout lclCargoContainer;

  @NonNull
  public final TextView lclTipTxt;

  /**
   * One of several NoScrollGridView fields. The binding sets no adapter or listener on any of
   * them, so configuring them is left to callers.
   */
  @NonNull
  public final NoScrollGridView lengthGridview;

  /**
   * Typed as the custom ExpandTruckLengthView. If a layout change swaps this view's class, bind
   * fails at this lookup with ClassCastException rather than with the missing-view
   * NullPointerException.
   */
  @NonNull
  public final ExpandTruckLengthView llCargoVolumeArrow;

  @NonNull
  public final LinearLayout llCargoVolumeEt;

  @NonNull
  public final LinearLayout loadingTimeContainer;

  @NonNull
  public final NoScrollGridView loadingTimeGridview;

  @NonNull
  public final TextView loadingTimeTitleTv;

  /**
   * Looked up by R.id.scrollView, the one ID here that is written in camel case. Renaming it in
   * the layout means changing the lookup in bind as well.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout truckLengthContainer;

  @NonNull
  public final EditText truckLengthEt;

  @NonNull
  public final LinearLayout truckLengthEtWrapper;

  @NonNull
  public final TextView truckLengthTitleTv;

  @NonNull
  public final LinearLayout truckTypeContainer;

  @NonNull
  public final TextView truckTypeTitleTv;

  @NonNull
  public final TextView tvCargoVolumeLabel;

  @NonNull
  public final NoScrollGridView typeGridview;

  /**
   * Last in the lookup order, so when several views are absent the error names this ID only if
   * every earlier one was found.
   */
  @NonNull
  public final CapacityAssistantView viewCapacityAssistant;

  /**
   * Private, so the only way to get an instance is through bind, which passes in views it has
   * already checked for null.
   */
  private ViewTruckLengthAndTypePickerBinding(@NonNull View rootView,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout cargoPropertyContainer,
      @NonNull TextView cargoPropertyLabel, @NonNull ExpandGridView cargoPropertyStyleChoice,
      @NonNull TextView cargoPropertyTxt, @NonNull LinearLayout cargoTagContainer,
      @NonNull NoScrollGridView cargoTagGridview, @NonNull TextView cargoTagTitleTv,
      @NonNull LinearLayout cargoTypeContainer, @NonNull NoScrollGridView cargoTypeGridview,
      @NonNull TextView cargoTypeTitleTv, @NonNull LinearLayout cargoVolumeContainer,
      @NonNull NoScrollGridView cargoVolumeGridview, @NonNull EditText cargoVolumeHighEt,
      @NonNull EditText cargoVolumeLowEt, @NonNull TextView cargoVolumeTitleTv,
      @NonNull TextView cargoVolumeTvMore, @NonNull LinearLayout cargoWeightContainer,
      @NonNull NoScrollGridView cargoWeightGridview, @NonNull EditText cargoWeightHighEt,
      @NonNull EditText cargoWeightLowEt, @NonNull TextView cargoWeightTitleTv,
      @NonNull TextView clearBtn, @NonNull Button confirmBtn, @NonNull TextView editBtn,
      @NonNull ExpandGridView gridTruckUsingStyleChoice, @NonNull LinearLayout lclCargoContainer,
      @NonNull TextView lclTipTxt, @NonNull NoScrollGridView lengthGridview,
      @NonNull ExpandTruckLengthView llCargoVolumeArrow, @NonNull LinearLayout llCargoVolumeEt,
      @NonNull LinearLayout loadingTimeContainer, @NonNull NoScrollGridView loadingTimeGridview,
      @NonNull TextView loadingTimeTitleTv, @NonNull ScrollView scrollView,
      @NonNull LinearLayout truckLengthContainer, @NonNull EditText truckLengthEt,
      @NonNull LinearLayout truckLengthEtWrapper, @NonNull TextView truckLengthTitleTv,
      @NonNull LinearLayout truckTypeContainer, @NonNull TextView truckTypeTitleTv,
      @NonNull TextView tvCargoVolumeLabel, @NonNull NoScrollGridView typeGridview,
      @NonNull CapacityAssistantView viewCapacityAssistant) {
    // Stores each argument unchanged. The constructor checks nothing itself and relies on bind to
    // supply non-null views.
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cargoPropertyContainer = cargoPropertyContainer;
    this.cargoPropertyLabel = cargoPropertyLabel;
    this.cargoPropertyStyleChoice = cargoPropertyStyleChoice;
    this.cargoPropertyTxt = cargoPropertyTxt;
    this.cargoTagContainer = cargoTagContainer;
    this.cargoTagGridview = cargoTagGridview;
    this.cargoTagTitleTv = cargoTagTitleTv;
    this.cargoTypeContainer = cargoTypeContainer;
    this.cargoTypeGridview = cargoTypeGridview;
    this.cargoTypeTitleTv = cargoTypeTitleTv;
    this.cargoVolumeContainer = cargoVolumeContainer;
    this.cargoVolumeGridview = cargoVolumeGridview;
    this.cargoVolumeHighEt = cargoVolumeHighEt;
    this.cargoVolumeLowEt = cargoVolumeLowEt;
    this.cargoVolumeTitleTv = cargoVolumeTitleTv;
    this.cargoVolumeTvMore = cargoVolumeTvMore;
    this.cargoWeightContainer = cargoWeightContainer;
    this.cargoWeightGridview = cargoWeightGridview;
    this.cargoWeightHighEt = cargoWeightHighEt;
    this.cargoWeightLowEt = cargoWeightLowEt;
    this.cargoWeightTitleTv = cargoWeightTitleTv;
    this.clearBtn = clearBtn;
    this.confirmBtn = confirmBtn;
    this.editBtn = editBtn;
    this.gridTruckUsingStyleChoice = gridTruckUsingStyleChoice;
    this.lclCargoContainer = lclCargoContainer;
    this.lclTipTxt = lclTipTxt;
    this.lengthGridview = lengthGridview;
    this.llCargoVolumeArrow = llCargoVolumeArrow;
    this.llCargoVolumeEt = llCargoVolumeEt;
    this.loadingTimeContainer = loadingTimeContainer;
    this.loadingTimeGridview = loadingTimeGridview;
    this.loadingTimeTitleTv = loadingTimeTitleTv;
    this.scrollView = scrollView;
    this.truckLengthContainer = truckLengthContainer;
    this.truckLengthEt = truckLengthEt;
    this.truckLengthEtWrapper = truckLengthEtWrapper;
    this.truckLengthTitleTv = truckLengthTitleTv;
    this.truckTypeContainer = truckTypeContainer;
    this.truckTypeTitleTv = truckTypeTitleTv;
    this.tvCargoVolumeLabel = tvCargoVolumeLabel;
    this.typeGridview = typeGridview;
    this.viewCapacityAssistant = viewCapacityAssistant;
  }

  /**
   * Required by ViewBinding. It returns the stored root without any lookup, so calling it
   * repeatedly is cheap.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTruckLengthAndTypePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Enter marker for method tracing. Each exit path below, including the throw, calls the
    // matching exit marker first so that enter and exit stay paired.
    AppMethodBeat.i(228958);
    // A null parent fails here with a NullPointerException whose message is parent, before any
    // inflation happens.
    if (parent == null) {
      NullPointerException npe = new NullPointerException("parent");
      AppMethodBeat.o(228958);
      throw npe;
    }
    // Because parent is non-null, the two-argument inflate attaches the new views to parent, so no
    // separate addView is needed.
    inflater.inflate(R.layout.view_truck_length_and_type_picker, parent);
    // Binding parent rather than the inflate result means the lookups search everything under
    // parent, including views that were there before this call. If one of those already carries
    // one of these IDs, findViewById may return it instead.
    ViewTruckLengthAndTypePickerBinding binding = ViewTruckLengthAndTypePickerBinding.bind(parent);
    AppMethodBeat.o(228958);
    return binding;
  }

  /**
   * Resolves each required view under rootView with findViewById, which also checks rootView
   * itself. It builds the binding only if every view is present and of its declared type.
   */
  @NonNull
  public static ViewTruckLengthAndTypePickerBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228959);
    // Set before every lookup so that, when the labeled block is left early, it still holds the ID
    // of the view that was not found.
    int id;
    // Breaking out of this labeled block skips the constructor call and the return, and jumps
    // straight to the error path after the block.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. For example, if both
      // cargo_tag_gridview and truck_length_et are missing, the break happens at
      // cargo_tag_gridview and only that ID appears in the message.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cargo_property_container;
      LinearLayout cargoPropertyContainer = rootView.findViewById(id);
      if (cargoPropertyContainer == null) {
        break missingId;
      }

      id = R.id.cargo_property_label;
      TextView cargoPropertyLabel = rootView.findViewById(id);
      if (cargoPropertyLabel == null) {
        break missingId;
      }

      id = R.id.cargo_property_style_choice;
      ExpandGridView cargoPropertyStyleChoice = rootView.findViewById(id);
      if (cargoPropertyStyleChoice == null) {
        break missingId;
      }

      id = R.id.cargo_property_txt;
      TextView cargoPropertyTxt = rootView.findViewById(id);
      if (cargoPropertyTxt == null) {
        break missingId;
      }

      id = R.id.cargo_tag_container;
      LinearLayout cargoTagContainer = rootView.findViewById(id);
      if (cargoTagContainer == null) {
        break missingId;
      }

      id = R.id.cargo_tag_gridview;
      NoScrollGridView cargoTagGridview = rootView.findViewById(id);
      if (cargoTagGridview == null) {
        break missingId;
      }

      id = R.id.cargo_tag_title_tv;
      TextView cargoTagTitleTv = rootView.findViewById(id);
      if (cargoTagTitleTv == null) {
        break missingId;
      }

      id = R.id.cargo_type_container;
      LinearLayout cargoTypeContainer = rootView.findViewById(id);
      if (cargoTypeContainer == null) {
        break missingId;
      }

      id = R.id.cargo_type_gridview;
      NoScrollGridView cargoTypeGridview = rootView.findViewById(id);
      if (cargoTypeGridview == null) {
        break missingId;
      }

      id = R.id.cargo_type_title_tv;
      TextView cargoTypeTitleTv = rootView.findViewById(id);
      if (cargoTypeTitleTv == null) {
        break missingId;
      }

      id = R.id.cargo_volume_container;
      LinearLayout cargoVolumeContainer = rootView.findViewById(id);
      if (cargoVolumeContainer == null) {
        break missingId;
      }

      id = R.id.cargo_volume_gridview;
      NoScrollGridView cargoVolumeGridview = rootView.findViewById(id);
      if (cargoVolumeGridview == null) {
        break missingId;
      }

      id = R.id.cargo_volume_high_et;
      EditText cargoVolumeHighEt = rootView.findViewById(id);
      if (cargoVolumeHighEt == null) {
        break missingId;
      }

      id = R.id.cargo_volume_low_et;
      EditText cargoVolumeLowEt = rootView.findViewById(id);
      if (cargoVolumeLowEt == null) {
        break missingId;
      }

      id = R.id.cargo_volume_title_tv;
      TextView cargoVolumeTitleTv = rootView.findViewById(id);
      if (cargoVolumeTitleTv == null) {
        break missingId;
      }

      id = R.id.cargo_volume_tv_more;
      TextView cargoVolumeTvMore = rootView.findViewById(id);
      if (cargoVolumeTvMore == null) {
        break missingId;
      }

      id = R.id.cargo_weight_container;
      LinearLayout cargoWeightContainer = rootView.findViewById(id);
      if (cargoWeightContainer == null) {
        break missingId;
      }

      id = R.id.cargo_weight_gridview;
      NoScrollGridView cargoWeightGridview = rootView.findViewById(id);
      if (cargoWeightGridview == null) {
        break missingId;
      }

      id = R.id.cargo_weight_high_et;
      EditText cargoWeightHighEt = rootView.findViewById(id);
      if (cargoWeightHighEt == null) {
        break missingId;
      }

      id = R.id.cargo_weight_low_et;
      EditText cargoWeightLowEt = rootView.findViewById(id);
      if (cargoWeightLowEt == null) {
        break missingId;
      }

      id = R.id.cargo_weight_title_tv;
      TextView cargoWeightTitleTv = rootView.findViewById(id);
      if (cargoWeightTitleTv == null) {
        break missingId;
      }

      // A view with this ID that is not a TextView never reaches the null check: the assignment
      // throws ClassCastException instead of taking the missing-view path.
      id = R.id.clear_btn;
      TextView clearBtn = rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      TextView editBtn = rootView.findViewById(id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.grid_truck_using_style_choice;
      ExpandGridView gridTruckUsingStyleChoice = rootView.findViewById(id);
      if (gridTruckUsingStyleChoice == null) {
        break missingId;
      }

      id = R.id.lcl_cargo_container;
      LinearLayout lclCargoContainer = rootView.findViewById(id);
      if (lclCargoContainer == null) {
        break missingId;
      }

      id = R.id.lcl_tip_txt;
      TextView lclTipTxt = rootView.findViewById(id);
      if (lclTipTxt == null) {
        break missingId;
      }

      id = R.id.length_gridview;
      NoScrollGridView lengthGridview = rootView.findViewById(id);
      if (lengthGridview == null) {
        break missingId;
      }

      id = R.id.ll_cargo_volume_arrow;
      ExpandTruckLengthView llCargoVolumeArrow = rootView.findViewById(id);
      if (llCargoVolumeArrow == null) {
        break missingId;
      }

      id = R.id.ll_cargo_volume_et;
      LinearLayout llCargoVolumeEt = rootView.findViewById(id);
      if (llCargoVolumeEt == null) {
        break missingId;
      }

      id = R.id.loading_time_container;
      LinearLayout loadingTimeContainer = rootView.findViewById(id);
      if (loadingTimeContainer == null) {
        break missingId;
      }

      id = R.id.loading_time_gridview;
      NoScrollGridView loadingTimeGridview = rootView.findViewById(id);
      if (loadingTimeGridview == null) {
        break missingId;
      }

      id = R.id.loading_time_title_tv;
      TextView loadingTimeTitleTv = rootView.findViewById(id);
      if (loadingTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.truck_length_container;
      LinearLayout truckLengthContainer = rootView.findViewById(id);
      if (truckLengthContainer == null) {
        break missingId;
      }

      id = R.id.truck_length_et;
      EditText truckLengthEt = rootView.findViewById(id);
      if (truckLengthEt == null) {
        break missingId;
      }

      id = R.id.truck_length_et_wrapper;
      LinearLayout truckLengthEtWrapper = rootView.findViewById(id);
      if (truckLengthEtWrapper == null) {
        break missingId;
      }

      id = R.id.truck_length_title_tv;
      TextView truckLengthTitleTv = rootView.findViewById(id);
      if (truckLengthTitleTv == null) {
        break missingId;
      }

      id = R.id.truck_type_container;
      LinearLayout truckTypeContainer = rootView.findViewById(id);
      if (truckTypeContainer == null) {
        break missingId;
      }

      id = R.id.truck_type_title_tv;
      TextView truckTypeTitleTv = rootView.findViewById(id);
      if (truckTypeTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_cargo_volume_label;
      TextView tvCargoVolumeLabel = rootView.findViewById(id);
      if (tvCargoVolumeLabel == null) {
        break missingId;
      }

      id = R.id.type_gridview;
      NoScrollGridView typeGridview = rootView.findViewById(id);
      if (typeGridview == null) {
        break missingId;
      }

      id = R.id.view_capacity_assistant;
      CapacityAssistantView viewCapacityAssistant = rootView.findViewById(id);
      if (viewCapacityAssistant == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what lets all the fields
      // carry @NonNull.
      ViewTruckLengthAndTypePickerBinding binding = new ViewTruckLengthAndTypePickerBinding(
          rootView, bottomLayout, cargoPropertyContainer, cargoPropertyLabel,
          cargoPropertyStyleChoice, cargoPropertyTxt, cargoTagContainer, cargoTagGridview,
          cargoTagTitleTv, cargoTypeContainer, cargoTypeGridview, cargoTypeTitleTv,
          cargoVolumeContainer, cargoVolumeGridview, cargoVolumeHighEt, cargoVolumeLowEt,
          cargoVolumeTitleTv, cargoVolumeTvMore, cargoWeightContainer, cargoWeightGridview,
          cargoWeightHighEt, cargoWeightLowEt, cargoWeightTitleTv, clearBtn, confirmBtn, editBtn,
          gridTruckUsingStyleChoice, lclCargoContainer, lclTipTxt, lengthGridview,
          llCargoVolumeArrow, llCargoVolumeEt, loadingTimeContainer, loadingTimeGridview,
          loadingTimeTitleTv, scrollView, truckLengthContainer, truckLengthEt,
          truckLengthEtWrapper, truckLengthTitleTv, truckTypeContainer, truckTypeTitleTv,
          tvCargoVolumeLabel, typeGridview, viewCapacityAssistant);
      AppMethodBeat.o(228959);
      return binding;
    }
    // Turns the saved ID into its full resource name, of the form package:id/entry, so the message
    // names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit marker runs before the throw so that tracing also sees bind leave on the failure
    // path.
    AppMethodBeat.o(228959);
    throw npe;
  }
}
