/*
 * Binds the layout new_view_truck_length_and_type_picker to fifty typed, final view fields, so
 * callers reach its containers, grids, text fields and buttons without further lookups. The static
 * inflate adds the layout's views into a caller's parent and hands that parent to bind. bind
 * resolves each id in a fixed order and calls the private constructor only after all fifty lookups
 * succeed, so no binding is ever built with a missing view. If an id is not found, bind throws a
 * NullPointerException naming that id instead. Both static methods wrap their work in paired
 * AppMethodBeat.i and AppMethodBeat.o calls that share a number, and the closing call runs before
 * every return and every throw.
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
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.widget.ExpandTruckLengthView;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ExpandGridView;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.NoScrollGridView;

/**
 * Implements ViewBinding, whose only required member is getRoot. Every field is final and set once
 * in the constructor, so a binding's view references never change after bind returns it.
 */
public final class NewViewTruckLengthAndTypePickerBinding implements ViewBinding {
  /**
   * Points at the view that bind searched, not at a view found by id. When the binding comes from
   * inflate, this is the caller's parent container rather than a node of the inflated layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Like every public field below, this is filled from bind's lookup of the id with the matching
   * snake_case name. It cannot be null, because bind throws before construction if any lookup
   * fails.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout cargoPropertyContainer;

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
   * Declared as TextView, so the view under clear_btn may be any TextView subclass. A Button also
   * qualifies, since Button extends TextView.
   */
  @NonNull
  public final TextView clearBtn;

  /**
   * Unlike clearBtn and editBtn, this field demands a Button. A plain TextView under confirm_btn
   * would fail the cast in bind.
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

  @NonNull
  public final NoScrollGridView lengthGridview;

  /**
   * Typed as plain View, so any view class under line_horizontal satisfies the lookup.
   */
  @NonNull
  public final View lineHorizontal;

  /**
   * Uses a widget class from this module. The view in the layout under ll_cargo_volume_arrow must
   * be that class or a subclass of it.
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
   * Its id is R.id.scrollView, which is camelCase in the layout rather than snake_case like the
   * other ids here.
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
  public final TextView tvCargoTypeMutil;

  @NonNull
  public final TextView tvCargoVolumeLabel;

  @NonNull
  public final TextView tvCleanLength;

  @NonNull
  public final TextView tvCleanType;

  @NonNull
  public final TextView tvLengthMutil;

  @NonNull
  public final TextView tvLoadingTimeMutil;

  @NonNull
  public final TextView tvTypeMutil;

  @NonNull
  public final TextView tvWeightMutil;

  /**
   * Last field in declaration order. It matches the last lookup in bind and the last constructor
   * argument.
   */
  @NonNull
  public final NoScrollGridView typeGridview;

  /**
   * Private, so the only way to obtain an instance is through bind, which passes it only views it
   * has already checked for null.
   */
  private NewViewTruckLengthAndTypePickerBinding(@NonNull View rootView,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout cargoPropertyContainer,
      @NonNull ExpandGridView cargoPropertyStyleChoice, @NonNull TextView cargoPropertyTxt,
      @NonNull LinearLayout cargoTagContainer, @NonNull NoScrollGridView cargoTagGridview,
      @NonNull TextView cargoTagTitleTv, @NonNull LinearLayout cargoTypeContainer,
      @NonNull NoScrollGridView cargoTypeGridview, @NonNull TextView cargoTypeTitleTv,
      @NonNull LinearLayout cargoVolumeContainer, @NonNull NoScrollGridView cargoVolumeGridview,
      @NonNull EditText cargoVolumeHighEt, @NonNull EditText cargoVolumeLowEt,
      @NonNull TextView cargoVolumeTitleTv, @NonNull TextView cargoVolumeTvMore,
      @NonNull LinearLayout cargoWeightContainer, @NonNull NoScrollGridView cargoWeightGridview,
      @NonNull EditText cargoWeightHighEt, @NonNull EditText cargoWeightLowEt,
      @NonNull TextView cargoWeightTitleTv, @NonNull TextView clearBtn, @NonNull Button confirmBtn,
      @NonNull TextView editBtn, @NonNull ExpandGridView gridTruckUsingStyleChoice,
      @NonNull LinearLayout lclCargoContainer, @NonNull TextView lclTipTxt,
      @NonNull NoScrollGridView lengthGridview, @NonNull View lineHorizontal,
      @NonNull ExpandTruckLengthView llCargoVolumeArrow, @NonNull LinearLayout llCargoVolumeEt,
      @NonNull LinearLayout loadingTimeContainer, @NonNull NoScrollGridView loadingTimeGridview,
      @NonNull TextView loadingTimeTitleTv, @NonNull ScrollView scrollView,
      @NonNull LinearLayout truckLengthContainer, @NonNull EditText truckLengthEt,
      @NonNull LinearLayout truckLengthEtWrapper, @NonNull TextView truckLengthTitleTv,
      @NonNull LinearLayout truckTypeContainer, @NonNull TextView truckTypeTitleTv,
      @NonNull TextView tvCargoTypeMutil, @NonNull TextView tvCargoVolumeLabel,
      @NonNull TextView tvCleanLength, @NonNull TextView tvCleanType,
      @NonNull TextView tvLengthMutil, @NonNull TextView tvLoadingTimeMutil,
      @NonNull TextView tvTypeMutil, @NonNull TextView tvWeightMutil,
      @NonNull NoScrollGridView typeGridview) {
    // Each parameter is stored in the field of the same name. Many parameters share a type, such
    // as the many TextView ones, so swapping two would still compile but would wire the wrong
    // views.
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cargoPropertyContainer = cargoPropertyContainer;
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
    this.lineHorizontal = lineHorizontal;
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
    this.tvCargoTypeMutil = tvCargoTypeMutil;
    this.tvCargoVolumeLabel = tvCargoVolumeLabel;
    this.tvCleanLength = tvCleanLength;
    this.tvCleanType = tvCleanType;
    this.tvLengthMutil = tvLengthMutil;
    this.tvLoadingTimeMutil = tvLoadingTimeMutil;
    this.tvTypeMutil = tvTypeMutil;
    this.tvWeightMutil = tvWeightMutil;
    this.typeGridview = typeGridview;
  }

  /**
   * Satisfies ViewBinding. It returns whatever view was passed to bind.
   */
  @Override
  @NonNull
  public View getRoot() {
    // For a binding made by inflate, this returns the parent argument itself.
    return rootView;
  }

  /**
   * Inflates the layout directly into parent and then binds against parent, not against a returned
   * child. As a result, getRoot() on the result is the parent, and parent's other children are
   * searched too, so they should not reuse any of the ids bind looks for.
   */
  @NonNull
  public static NewViewTruckLengthAndTypePickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Opens the trace pair. Every path out of this method, including the throw below, reaches the
    // matching AppMethodBeat.o with the same number.
    AppMethodBeat.i(228684);
    // Despite the @NonNull annotation, a null parent is checked at run time. It produces a
    // NullPointerException whose message is just "parent", and the trace pair is closed first.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      AppMethodBeat.o(228684);
      throw nullPointerException;
    }
    // With a non-null root, LayoutInflater.inflate attaches the inflated views to parent and
    // returns parent. The return value is therefore not needed and is ignored.
    inflater.inflate(R.layout.new_view_truck_length_and_type_picker, parent);
    // Binding starts from parent, so each findViewById searches the freshly attached views along
    // with anything parent already held.
    NewViewTruckLengthAndTypePickerBinding bind = bind(parent);
    AppMethodBeat.o(228684);
    return bind;
  }

  /**
   * Resolves all fifty required views under rootView in declaration order. On success it returns a
   * fully filled binding; on the first missing id it throws instead. rootView may have come from
   * inflate or from any view that already holds this layout.
   */
  @NonNull
  public static NewViewTruckLengthAndTypePickerBinding bind(@NonNull View rootView) {
    // Opens this method's trace pair. Both the success return and the throw path close it with
    // AppMethodBeat.o using the same number.
    AppMethodBeat.i(228685);
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message below.
    int id;
    // A labelled block rather than nested ifs. Any break jumps straight to the error code after
    // the block, with id still holding the id that failed.
    missingId: {
      // Setting id before each lookup is what lets the error path report which view was missing.
      // For example, if bottom_layout is absent, the first break leaves id equal to
      // R.id.bottom_layout.
      id = R.id.bottom_layout;
      // findViewById checks rootView itself and then its descendants, and returns the first match.
      // Its generic return type is cast to the declared type, so a view of an incompatible class
      // under this id throws ClassCastException rather than reaching the null check.
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cargo_property_container;
      LinearLayout cargoPropertyContainer = rootView.findViewById(id);
      if (cargoPropertyContainer == null) {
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

      id = R.id.clear_btn;
      TextView clearBtn = rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      // Needs a Button here, a stricter type than the TextView lookups for clear_btn and edit_btn
      // on either side.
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

      id = R.id.line_horizontal;
      // The only lookup typed as plain View, so no cast can fail for this id.
      View lineHorizontal = rootView.findViewById(id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.ll_cargo_volume_arrow;
      // Requires the module's own widget class under ll_cargo_volume_arrow. Any other view class
      // there fails the cast before the null check runs.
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
      // Looked up by the camelCase id scrollView. Renaming that id in the layout means changing
      // this line and R.id together.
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

      id = R.id.tv_cargo_type_mutil;
      TextView tvCargoTypeMutil = rootView.findViewById(id);
      if (tvCargoTypeMutil == null) {
        break missingId;
      }

      id = R.id.tv_cargo_volume_label;
      TextView tvCargoVolumeLabel = rootView.findViewById(id);
      if (tvCargoVolumeLabel == null) {
        break missingId;
      }

      id = R.id.tv_clean_length;
      TextView tvCleanLength = rootView.findViewById(id);
      if (tvCleanLength == null) {
        break missingId;
      }

      id = R.id.tv_clean_type;
      TextView tvCleanType = rootView.findViewById(id);
      if (tvCleanType == null) {
        break missingId;
      }

      id = R.id.tv_length_mutil;
      TextView tvLengthMutil = rootView.findViewById(id);
      if (tvLengthMutil == null) {
        break missingId;
      }

      id = R.id.tv_loading_time_mutil;
      TextView tvLoadingTimeMutil = rootView.findViewById(id);
      if (tvLoadingTimeMutil == null) {
        break missingId;
      }

      id = R.id.tv_type_mutil;
      TextView tvTypeMutil = rootView.findViewById(id);
      if (tvTypeMutil == null) {
        break missingId;
      }

      id = R.id.tv_weight_mutil;
      TextView tvWeightMutil = rootView.findViewById(id);
      if (tvWeightMutil == null) {
        break missingId;
      }

      id = R.id.type_gridview;
      // Last check. Falling through it means all fifty locals are non-null, and control reaches
      // the constructor call below.
      NoScrollGridView typeGridview = rootView.findViewById(id);
      if (typeGridview == null) {
        break missingId;
      }

      // Arguments are listed in the same order as the constructor parameters. Because many share a
      // type, this order, not the compiler, is what keeps each field tied to its own id.
      NewViewTruckLengthAndTypePickerBinding binding = new NewViewTruckLengthAndTypePickerBinding(
          rootView, bottomLayout, cargoPropertyContainer, cargoPropertyStyleChoice,
          cargoPropertyTxt, cargoTagContainer, cargoTagGridview, cargoTagTitleTv, cargoTypeContainer,
          cargoTypeGridview, cargoTypeTitleTv, cargoVolumeContainer, cargoVolumeGridview,
          cargoVolumeHighEt, cargoVolumeLowEt, cargoVolumeTitleTv, cargoVolumeTvMore,
          cargoWeightContainer, cargoWeightGridview, cargoWeightHighEt, cargoWeightLowEt,
          cargoWeightTitleTv, clearBtn, confirmBtn, editBtn, gridTruckUsingStyleChoice,
          lclCargoContainer, lclTipTxt, lengthGridview, lineHorizontal, llCargoVolumeArrow,
          llCargoVolumeEt, loadingTimeContainer, loadingTimeGridview, loadingTimeTitleTv,
          scrollView, truckLengthContainer, truckLengthEt, truckLengthEtWrapper, truckLengthTitleTv,
          truckTypeContainer, truckTypeTitleTv, tvCargoTypeMutil, tvCargoVolumeLabel,
          tvCleanLength, tvCleanType, tvLengthMutil, tvLoadingTimeMutil, tvTypeMutil, tvWeightMutil,
          typeGridview);
      // Closes the trace pair on the success path, just before the fully filled binding is
      // returned.
      AppMethodBeat.o(228685);
      return binding;
    }
    // Reached only through a break, so id holds the first id that failed. getResourceName turns it
    // into the package:type/entry form, such as a name ending in id/cargo_tag_gridview if that
    // grid were the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message joins a fixed prefix with the resource name. Only the first missing
    // view is reported, even if later ids are absent too.
    NullPointerException nullPointerException = new NullPointerException(
        "Missing required view with ID: ".concat(missingId));
    // Closes the trace pair before throwing, matching the success path, so the i and o calls stay
    // balanced on failure as well.
    AppMethodBeat.o(228685);
    throw nullPointerException;
  }
}
