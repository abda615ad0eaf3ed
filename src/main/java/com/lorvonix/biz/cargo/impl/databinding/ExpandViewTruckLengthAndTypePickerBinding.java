/*
 * Looks up each view of the expand_view_truck_length_and_type_picker layout by resource ID and
 * keeps it in a public final field, so callers reach its grids, edit fields, labels, arrows and
 * buttons without calling findViewById themselves. New instances come only from bind. bind
 * searches a fixed sequence of IDs under a given root and throws a NullPointerException naming the
 * first ID it cannot find; the private constructor only stores what bind found. inflate first
 * inflates the layout into a parent and then binds that parent, so the parent becomes the
 * binding's root. Both static entry points are wrapped in AppMethodBeat.i and AppMethodBeat.o
 * calls that share one number per method, with o called before each return or throw inside that
 * method.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.widget.ExpandTruckLengthView;
import com.lorvonix.biz.cargomatch.common.list.list.filter.CapacityAssistantView;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ExpandGridView;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.NoScrollGridView;

/**
 * Implements the ViewBinding contract, whose only required method is getRoot. All view fields are
 * final and set once in the private constructor, so a binding never changes which views it points
 * at after bind returns.
 */
public final class ExpandViewTruckLengthAndTypePickerBinding implements ViewBinding {
    /**
     * Root handed to bind and returned by getRoot. When the binding comes from inflate this is the
     * parent ViewGroup passed in, not a view declared in the layout, because the layout is
     * attached into that parent and the parent is what gets bound.
     */
    @NonNull
    private final View rootView;

    /**
     * Bound to R.id.bottom_layout, the first ID bind looks up. A root that holds none of this
     * layout's views is therefore reported with bottom_layout in the exception message, even
     * though every other ID is missing too.
     */
    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Bound to R.id.cargo_property_container. bind reaches this lookup only after bottom_layout
     * was found, so a missing container here is reported only when bottom_layout is present.
     */
    @NonNull
    public final LinearLayout cargoPropertyContainer;

    /**
     * TextView from R.id.cargo_property_label. The field type is enforced when findViewById's
     * generic result is assigned in bind, so a view of another class under this ID makes bind
     * throw ClassCastException rather than the missing-view NullPointerException.
     */
    @NonNull
    public final TextView cargoPropertyLabel;

    /**
     * ExpandGridView from R.id.cargo_property_style_choice. The layout must declare this class or
     * a subclass under the ID for the assignment in bind to succeed.
     */
    @NonNull
    public final ExpandGridView cargoPropertyStyleChoice;

    /**
     * TextView from R.id.cargo_property_txt, looked up separately from cargo_property_label. Both
     * IDs are required, so removing either from the layout makes bind throw.
     */
    @NonNull
    public final TextView cargoPropertyTxt;

    /**
     * ExpandTruckLengthView from R.id.cargo_property_use_arrow. It is the first of several fields
     * of this type, and each one is bound to its own ID, so the views are never shared between
     * fields.
     */
    @NonNull
    public final ExpandTruckLengthView cargoPropertyUseArrow;

    /**
     * RelativeLayout from R.id.cargo_tag_container, while most other container fields are
     * LinearLayouts. Changing the element type in the layout without changing this field makes
     * bind throw ClassCastException.
     */
    @NonNull
    public final RelativeLayout cargoTagContainer;

    /**
     * NoScrollGridView from R.id.cargo_tag_gridview. A layout element of another class under this
     * ID fails the assignment in bind.
     */
    @NonNull
    public final NoScrollGridView cargoTagGridview;

    /**
     * TextView from R.id.cargo_tag_title_tv. It is the last cargo_tag lookup, so bind reaches it
     * only after both cargo_tag_container and cargo_tag_gridview were found.
     */
    @NonNull
    public final TextView cargoTagTitleTv;

    /**
     * LinearLayout from R.id.cargo_type_container. Any view carrying the ID anywhere under the
     * root satisfies the lookup; it need not be a direct child.
     */
    @NonNull
    public final LinearLayout cargoTypeContainer;

    /**
     * NoScrollGridView from R.id.cargo_type_gridview. Like every other lookup, a failure here
     * stops bind before any later ID is checked.
     */
    @NonNull
    public final NoScrollGridView cargoTypeGridview;

    /**
     * TextView from R.id.cargo_type_title_tv. It is separate from tvCargoTypeLabel and
     * tvCargoTypeMore, which are bound to their own IDs.
     */
    @NonNull
    public final TextView cargoTypeTitleTv;

    /**
     * LinearLayout from R.id.cargo_volume_container, the first of the cargo_volume group in bind's
     * lookup sequence.
     */
    @NonNull
    public final LinearLayout cargoVolumeContainer;

    /**
     * NoScrollGridView from R.id.cargo_volume_gridview. It is typed the same as the other gridview
     * fields, but each is found under a distinct ID.
     */
    @NonNull
    public final NoScrollGridView cargoVolumeGridview;

    /**
     * EditText from R.id.cargo_volume_high_et. bind looks up the high field before the low one, so
     * if both are absent the message names cargo_volume_high_et.
     */
    @NonNull
    public final EditText cargoVolumeHighEt;

    /**
     * EditText from R.id.cargo_volume_low_et. It is reached only when cargo_volume_high_et was
     * found, so a missing low field is reported only when the high field is present.
     */
    @NonNull
    public final EditText cargoVolumeLowEt;

    /**
     * TextView from R.id.cargo_volume_title_tv. It is separate from tvCargoVolumeLabel, which bind
     * looks up much later in the sequence.
     */
    @NonNull
    public final TextView cargoVolumeTitleTv;

    /**
     * TextView from R.id.cargo_volume_tv_more. It is the last cargo_volume lookup, and after it
     * bind moves on to the cargo_weight views.
     */
    @NonNull
    public final TextView cargoVolumeTvMore;

    /**
     * LinearLayout from R.id.cargo_weight_container. The cargo_weight group follows the same
     * lookup order as cargo_volume: container, gridview, high, low, title, more.
     */
    @NonNull
    public final LinearLayout cargoWeightContainer;

    /**
     * NoScrollGridView from R.id.cargo_weight_gridview. The lookup fails with ClassCastException
     * if the layout declares a different grid class under this ID.
     */
    @NonNull
    public final NoScrollGridView cargoWeightGridview;

    /**
     * EditText from R.id.cargo_weight_high_et. It is looked up before cargo_weight_low_et, which
     * decides which ID is named when both are missing.
     */
    @NonNull
    public final EditText cargoWeightHighEt;

    /**
     * EditText from R.id.cargo_weight_low_et. It is paired with cargoWeightHighEt, and both are
     * required for bind to return.
     */
    @NonNull
    public final EditText cargoWeightLowEt;

    /**
     * TextView from R.id.cargo_weight_title_tv. It is bound independently of tvCargoWeightLabel.
     */
    @NonNull
    public final TextView cargoWeightTitleTv;

    /**
     * TextView from R.id.cargo_weight_tv_more. It is the last cargo_weight lookup before the
     * checkbox and button IDs.
     */
    @NonNull
    public final TextView cargoWeightTvMore;

    /**
     * CheckBox from R.id.cb_cargo_type. It is the only field of this type, so the layout element
     * under this ID must be a CheckBox or a subclass.
     */
    @NonNull
    public final CheckBox cbCargoType;

    /**
     * Typed TextView, not Button, unlike confirmBtn. Declaring a Button under R.id.clear_btn still
     * assigns, since Button extends TextView, but the reverse does not hold for confirmBtn.
     */
    @NonNull
    public final TextView clearBtn;

    /**
     * Button from R.id.confirm_btn. A plain TextView under this ID makes the assignment in bind
     * throw ClassCastException.
     */
    @NonNull
    public final Button confirmBtn;

    /**
     * TextView from R.id.edit_btn, typed like clearBtn, so any TextView subclass in the layout
     * satisfies it.
     */
    @NonNull
    public final TextView editBtn;

    /**
     * ExpandGridView from R.id.grid_often_select_choice. It is grouped in the sequence with
     * grid_truck_using_style_choice, which is checked immediately after.
     */
    @NonNull
    public final ExpandGridView gridOftenSelectChoice;

    /**
     * ExpandGridView from R.id.grid_truck_using_style_choice, the third ExpandGridView field after
     * cargoPropertyStyleChoice and gridOftenSelectChoice.
     */
    @NonNull
    public final ExpandGridView gridTruckUsingStyleChoice;

    /**
     * LinearLayout from R.id.lcl_cargo_container. It is checked after both ExpandGridView lookups,
     * so it is reached only when they succeed.
     */
    @NonNull
    public final LinearLayout lclCargoContainer;

    /**
     * TextView from R.id.lcl_tip_txt. It is separate from tvLclLabel, which bind finds near the
     * end of the sequence.
     */
    @NonNull
    public final TextView lclTipTxt;

    /**
     * NoScrollGridView from R.id.length_gridview. Its ID has no truck_ prefix, unlike the
     * neighbouring truck_length views; the reference in bind must match the layout exactly.
     */
    @NonNull
    public final NoScrollGridView lengthGridview;

    /**
     * ExpandTruckLengthView from R.id.ll_cargo_type_arrow. The field type, not the name, decides
     * what the layout must declare; llCargoVolumeEt and llCargoWeightEt share the prefix but are
     * LinearLayouts.
     */
    @NonNull
    public final ExpandTruckLengthView llCargoTypeArrow;

    /**
     * ExpandTruckLengthView from R.id.ll_cargo_volume_arrow. It is looked up before
     * ll_cargo_volume_et, so it is reported first when both are missing.
     */
    @NonNull
    public final ExpandTruckLengthView llCargoVolumeArrow;

    /**
     * LinearLayout from R.id.ll_cargo_volume_et. It is a container type, while the EditText views
     * cargo_volume_high_et and cargo_volume_low_et are bound to their own fields.
     */
    @NonNull
    public final LinearLayout llCargoVolumeEt;

    /**
     * ExpandTruckLengthView from R.id.ll_cargo_weight_arrow. It is paired in the sequence with
     * ll_cargo_weight_et, which follows it.
     */
    @NonNull
    public final ExpandTruckLengthView llCargoWeightArrow;

    /**
     * LinearLayout from R.id.ll_cargo_weight_et. Like llCargoVolumeEt, the element under this ID
     * must be a LinearLayout or a subclass.
     */
    @NonNull
    public final LinearLayout llCargoWeightEt;

    /**
     * ExpandTruckLengthView from R.id.ll_lcl_use_arrow. Its lookup follows the cargo_weight views,
     * not lcl_cargo_container, so the two lcl views are far apart in failure reporting.
     */
    @NonNull
    public final ExpandTruckLengthView llLclUseArrow;

    /**
     * LinearLayout from R.id.ll_often_select. It is separate from tvOftenSelect and
     * tvOftenSelectLabel, which are checked near the end of bind.
     */
    @NonNull
    public final LinearLayout llOftenSelect;

    /**
     * ExpandTruckLengthView from R.id.ll_truck_length_arrow, checked just before
     * ll_truck_type_arrow.
     */
    @NonNull
    public final ExpandTruckLengthView llTruckLengthArrow;

    /**
     * ExpandTruckLengthView from R.id.ll_truck_type_arrow. It is the last of the
     * ExpandTruckLengthView lookups in bind's sequence.
     */
    @NonNull
    public final ExpandTruckLengthView llTruckTypeArrow;

    /**
     * LinearLayout from R.id.loading_time_container, the first of three loading_time IDs bind
     * checks in a row.
     */
    @NonNull
    public final LinearLayout loadingTimeContainer;

    /**
     * NoScrollGridView from R.id.loading_time_gridview. It is found only after
     * loading_time_container is present.
     */
    @NonNull
    public final NoScrollGridView loadingTimeGridview;

    /**
     * TextView from R.id.loading_time_title_tv. It is separate from tvLoadingTimeLabel, which is
     * bound to its own ID.
     */
    @NonNull
    public final TextView loadingTimeTitleTv;

    /**
     * ScrollView from R.id.scrollView, the only camel-case ID in the lookup sequence. Renaming it
     * in the layout requires changing this exact reference in bind.
     */
    @NonNull
    public final ScrollView scrollView;

    /**
     * LinearLayout from R.id.truck_length_container. The truck_length lookups run in the order
     * container, edit field, wrapper, title, title more.
     */
    @NonNull
    public final LinearLayout truckLengthContainer;

    /**
     * EditText from R.id.truck_length_et. It is checked before its RelativeLayout wrapper, so a
     * missing edit field is reported even if the wrapper is missing too.
     */
    @NonNull
    public final EditText truckLengthEt;

    /**
     * RelativeLayout from R.id.truck_length_et_wrapper. It is one of two RelativeLayout fields,
     * with cargoTagContainer.
     */
    @NonNull
    public final RelativeLayout truckLengthEtWrapper;

    /**
     * TextView from R.id.truck_length_title_tv. It is separate from tvTruckLengthLabel and
     * tvTruckLenthNoti.
     */
    @NonNull
    public final TextView truckLengthTitleTv;

    /**
     * TextView from R.id.truck_length_title_tv_more. It is the last truck_length lookup before the
     * truck_type group.
     */
    @NonNull
    public final TextView truckLengthTitleTvMore;

    /**
     * LinearLayout from R.id.truck_type_container. Its lookup order mirrors the truck_length
     * group: container, title, title more.
     */
    @NonNull
    public final LinearLayout truckTypeContainer;

    /**
     * TextView from R.id.truck_type_title_tv. It is separate from tvTruckTypeLabel, which bind
     * checks much later.
     */
    @NonNull
    public final TextView truckTypeTitleTv;

    /**
     * TextView from R.id.truck_type_title_tv_more. After it, bind looks up only plain TextView
     * labels, then typeGridview and viewCapacityAssistant.
     */
    @NonNull
    public final TextView truckTypeTitleTvMore;

    /**
     * TextView from R.id.tv_cargo_type_label. It begins the run of tv_ lookups, each of which must
     * succeed in order.
     */
    @NonNull
    public final TextView tvCargoTypeLabel;

    /**
     * TextView from R.id.tv_cargo_type_more, checked right after tv_cargo_type_label.
     */
    @NonNull
    public final TextView tvCargoTypeMore;

    /**
     * TextView from R.id.tv_cargo_volume_label. It is bound independently of cargoVolumeTitleTv
     * even though both are TextViews.
     */
    @NonNull
    public final TextView tvCargoVolumeLabel;

    /**
     * TextView from R.id.tv_cargo_weight_label. A failure here is reported only when all cargo,
     * truck and loading_time IDs before it were found.
     */
    @NonNull
    public final TextView tvCargoWeightLabel;

    /**
     * TextView from R.id.tv_lcl_label, checked after tv_cargo_weight_label and before
     * tv_loading_time_label.
     */
    @NonNull
    public final TextView tvLclLabel;

    /**
     * TextView from R.id.tv_loading_time_label. It is separate from loadingTimeTitleTv, which bind
     * found earlier.
     */
    @NonNull
    public final TextView tvLoadingTimeLabel;

    /**
     * TextView from R.id.tv_often_select. It is checked before tv_often_select_label, which
     * decides the reported ID when both are missing.
     */
    @NonNull
    public final TextView tvOftenSelect;

    /**
     * TextView from R.id.tv_often_select_label. It is reached only when tv_often_select is
     * present.
     */
    @NonNull
    public final TextView tvOftenSelectLabel;

    /**
     * TextView from R.id.tv_truck_length_label. It is looked up just before tv_truck_lenth_noti.
     */
    @NonNull
    public final TextView tvTruckLengthLabel;

    /**
     * Field and ID both use the spelling lenth. The reference R.id.tv_truck_lenth_noti in bind
     * must match the layout exactly, or bind throws naming this ID.
     */
    @NonNull
    public final TextView tvTruckLenthNoti;

    /**
     * TextView from R.id.tv_truck_type_label. It is the last TextView lookup in the sequence.
     */
    @NonNull
    public final TextView tvTruckTypeLabel;

    /**
     * NoScrollGridView from R.id.type_gridview. It is checked after every label and before
     * viewCapacityAssistant.
     */
    @NonNull
    public final NoScrollGridView typeGridview;

    /**
     * CapacityAssistantView from R.id.view_capacity_assistant, the final ID bind checks. If this
     * is the only missing view, the exception message names view_capacity_assistant.
     */
    @NonNull
    public final CapacityAssistantView viewCapacityAssistant;

    /**
     * Private, so only bind creates instances. Its parameter order must match the argument order
     * of the single call in bind, because many neighbouring parameters share a type such as
     * TextView or NoScrollGridView, and a swapped pair would still compile.
     */
    private ExpandViewTruckLengthAndTypePickerBinding(@NonNull View rootView,
            @NonNull LinearLayout bottomLayout, @NonNull LinearLayout cargoPropertyContainer,
            @NonNull TextView cargoPropertyLabel, @NonNull ExpandGridView cargoPropertyStyleChoice,
            @NonNull TextView cargoPropertyTxt, @NonNull ExpandTruckLengthView cargoPropertyUseArrow,
            @NonNull RelativeLayout cargoTagContainer, @NonNull NoScrollGridView cargoTagGridview,
            @NonNull TextView cargoTagTitleTv, @NonNull LinearLayout cargoTypeContainer,
            @NonNull NoScrollGridView cargoTypeGridview, @NonNull TextView cargoTypeTitleTv,
            @NonNull LinearLayout cargoVolumeContainer,
            @NonNull NoScrollGridView cargoVolumeGridview, @NonNull EditText cargoVolumeHighEt,
            @NonNull EditText cargoVolumeLowEt, @NonNull TextView cargoVolumeTitleTv,
            @NonNull TextView cargoVolumeTvMore, @NonNull LinearLayout cargoWeightContainer,
            @NonNull NoScrollGridView cargoWeightGridview, @NonNull EditText cargoWeightHighEt,
            @NonNull EditText cargoWeightLowEt, @NonNull TextView cargoWeightTitleTv,
            @NonNull TextView cargoWeightTvMore, @NonNull CheckBox cbCargoType,
            @NonNull TextView clearBtn, @NonNull Button confirmBtn, @NonNull TextView editBtn,
            @NonNull ExpandGridView gridOftenSelectChoice,
            @NonNull ExpandGridView gridTruckUsingStyleChoice,
            @NonNull LinearLayout lclCargoContainer, @NonNull TextView lclTipTxt,
            @NonNull NoScrollGridView lengthGridview, @NonNull ExpandTruckLengthView llCargoTypeArrow,
            @NonNull ExpandTruckLengthView llCargoVolumeArrow,
            @NonNull LinearLayout llCargoVolumeEt,
            @NonNull ExpandTruckLengthView llCargoWeightArrow,
            @NonNull LinearLayout llCargoWeightEt, @NonNull ExpandTruckLengthView llLclUseArrow,
            @NonNull LinearLayout llOftenSelect, @NonNull ExpandTruckLengthView llTruckLengthArrow,
            @NonNull ExpandTruckLengthView llTruckTypeArrow,
            @NonNull LinearLayout loadingTimeContainer,
            @NonNull NoScrollGridView loadingTimeGridview, @NonNull TextView loadingTimeTitleTv,
            @NonNull ScrollView scrollView, @NonNull LinearLayout truckLengthContainer,
            @NonNull EditText truckLengthEt, @NonNull RelativeLayout truckLengthEtWrapper,
            @NonNull TextView truckLengthTitleTv, @NonNull TextView truckLengthTitleTvMore,
            @NonNull LinearLayout truckTypeContainer, @NonNull TextView truckTypeTitleTv,
            @NonNull TextView truckTypeTitleTvMore, @NonNull TextView tvCargoTypeLabel,
            @NonNull TextView tvCargoTypeMore, @NonNull TextView tvCargoVolumeLabel,
            @NonNull TextView tvCargoWeightLabel, @NonNull TextView tvLclLabel,
            @NonNull TextView tvLoadingTimeLabel, @NonNull TextView tvOftenSelect,
            @NonNull TextView tvOftenSelectLabel, @NonNull TextView tvTruckLengthLabel,
            @NonNull TextView tvTruckLenthNoti, @NonNull TextView tvTruckTypeLabel,
            @NonNull NoScrollGridView typeGridview,
            @NonNull CapacityAssistantView viewCapacityAssistant) {
        // The assignments below do no checks of their own. Every argument is non-null because bind
        // tests each view before it reaches the constructor call.
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.cargoPropertyContainer = cargoPropertyContainer;
        this.cargoPropertyLabel = cargoPropertyLabel;
        this.cargoPropertyStyleChoice = cargoPropertyStyleChoice;
        this.cargoPropertyTxt = cargoPropertyTxt;
        this.cargoPropertyUseArrow = cargoPropertyUseArrow;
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
        this.cargoWeightTvMore = cargoWeightTvMore;
        this.cbCargoType = cbCargoType;
        this.clearBtn = clearBtn;
        this.confirmBtn = confirmBtn;
        this.editBtn = editBtn;
        this.gridOftenSelectChoice = gridOftenSelectChoice;
        this.gridTruckUsingStyleChoice = gridTruckUsingStyleChoice;
        this.lclCargoContainer = lclCargoContainer;
        this.lclTipTxt = lclTipTxt;
        this.lengthGridview = lengthGridview;
        this.llCargoTypeArrow = llCargoTypeArrow;
        this.llCargoVolumeArrow = llCargoVolumeArrow;
        this.llCargoVolumeEt = llCargoVolumeEt;
        this.llCargoWeightArrow = llCargoWeightArrow;
        this.llCargoWeightEt = llCargoWeightEt;
        this.llLclUseArrow = llLclUseArrow;
        this.llOftenSelect = llOftenSelect;
        this.llTruckLengthArrow = llTruckLengthArrow;
        this.llTruckTypeArrow = llTruckTypeArrow;
        this.loadingTimeContainer = loadingTimeContainer;
        this.loadingTimeGridview = loadingTimeGridview;
        this.loadingTimeTitleTv = loadingTimeTitleTv;
        this.scrollView = scrollView;
        this.truckLengthContainer = truckLengthContainer;
        this.truckLengthEt = truckLengthEt;
        this.truckLengthEtWrapper = truckLengthEtWrapper;
        this.truckLengthTitleTv = truckLengthTitleTv;
        this.truckLengthTitleTvMore = truckLengthTitleTvMore;
        this.truckTypeContainer = truckTypeContainer;
        this.truckTypeTitleTv = truckTypeTitleTv;
        this.truckTypeTitleTvMore = truckTypeTitleTvMore;
        this.tvCargoTypeLabel = tvCargoTypeLabel;
        this.tvCargoTypeMore = tvCargoTypeMore;
        this.tvCargoVolumeLabel = tvCargoVolumeLabel;
        this.tvCargoWeightLabel = tvCargoWeightLabel;
        this.tvLclLabel = tvLclLabel;
        this.tvLoadingTimeLabel = tvLoadingTimeLabel;
        this.tvOftenSelect = tvOftenSelect;
        this.tvOftenSelectLabel = tvOftenSelectLabel;
        this.tvTruckLengthLabel = tvTruckLengthLabel;
        this.tvTruckLenthNoti = tvTruckLenthNoti;
        this.tvTruckTypeLabel = tvTruckTypeLabel;
        this.typeGridview = typeGridview;
        // This is the last assignment. Once the constructor returns, no field of the binding is
        // reassigned, since all of them are final.
        this.viewCapacityAssistant = viewCapacityAssistant;
    }

    /**
     * ViewBinding's single contract method. Callers use it to add or show the bound hierarchy.
     */
    @Override
    @NonNull
    public View getRoot() {
        // Returns whatever bind was given. For a binding made by inflate, that is the caller's
        // parent, which also holds any views the parent had before.
        return rootView;
    }

    /**
     * Always attaches the inflated views to parent, because the two-argument inflate overload is
     * used. There is no way through this method to get the views without adding them to parent.
     */
    @NonNull
    public static ExpandViewTruckLengthAndTypePickerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Opens a trace section that is closed by the matching AppMethodBeat.o(227271) on both the
        // normal return and the null-parent throw.
        AppMethodBeat.i(227271);
        // The @NonNull annotation is not enforced at run time, so null is tested here. Without
        // this test, inflate would still succeed and bind(null) would fail inside findViewById
        // with its own trace section still open.
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            // Closes the trace section before throwing, so the i/o pair stays balanced on this
            // path.
            AppMethodBeat.o(227271);
            throw nullPointerException;
        }
        // The inflated views become children of parent. The returned view, which is parent itself,
        // is ignored, and the binding is then built from parent. If parent already holds views
        // with the same IDs, findViewById in bind can return those instead of the new ones.
        inflater.inflate(R.layout.expand_view_truck_length_and_type_picker, parent);
        // Binds parent, not the inflated layout root. The whole parent subtree is therefore
        // searched, and getRoot later returns parent. If bind throws here, the o call below is
        // skipped.
        ExpandViewTruckLengthAndTypePickerBinding bind = bind(parent);
        // Reached only when bind returned normally, closing this method's trace section before the
        // binding goes back to the caller.
        AppMethodBeat.o(227271);
        return bind;
    }

    /**
     * Runs one findViewById per field in a fixed order and nests each following lookup inside the
     * non-null test of the one before. The first null therefore falls straight through to the
     * error code at the end, with the ID of the failed lookup still held in id.
     */
    @NonNull
    public static ExpandViewTruckLengthAndTypePickerBinding bind(@NonNull View rootView) {
        // Opens the trace section that AppMethodBeat.o(227272) closes on both the successful
        // return and the missing-view throw.
        AppMethodBeat.i(227272);
        // Declared without a value. Java accepts this because the first lookup always assigns id
        // before any path can reach the error code. Each later lookup overwrites id, so after a
        // failure it holds the ID that returned null. For example, if bottom_layout and
        // cargo_property_container are found but cargo_property_label is not, id equals
        // R.id.cargo_property_label.
        int id;
        // The search covers rootView itself and all its descendants, so rootView may match if it
        // carries this ID. The generic result is cast to LinearLayout at this assignment.
        LinearLayout bottomLayout = rootView.findViewById(id = R.id.bottom_layout);
        if (bottomLayout != null) {
            LinearLayout cargoPropertyContainer = rootView.findViewById(id = R.id.cargo_property_container);
            if (cargoPropertyContainer != null) {
                TextView cargoPropertyLabel = rootView.findViewById(id = R.id.cargo_property_label);
                if (cargoPropertyLabel != null) {
                    // First ExpandGridView lookup. A layout view of a different class under this
                    // ID throws ClassCastException here, before the null test runs.
                    ExpandGridView cargoPropertyStyleChoice = rootView.findViewById(id = R.id.cargo_property_style_choice);
                    if (cargoPropertyStyleChoice != null) {
                        TextView cargoPropertyTxt = rootView.findViewById(id = R.id.cargo_property_txt);
                        if (cargoPropertyTxt != null) {
                            // First ExpandTruckLengthView lookup. Every later Arrow field goes
                            // through the same pattern of assign, test, nest.
                            ExpandTruckLengthView cargoPropertyUseArrow = rootView.findViewById(id = R.id.cargo_property_use_arrow);
                            if (cargoPropertyUseArrow != null) {
                                RelativeLayout cargoTagContainer = rootView.findViewById(id = R.id.cargo_tag_container);
                                if (cargoTagContainer != null) {
                                    NoScrollGridView cargoTagGridview = rootView.findViewById(id = R.id.cargo_tag_gridview);
                                    if (cargoTagGridview != null) {
                                        TextView cargoTagTitleTv = rootView.findViewById(id = R.id.cargo_tag_title_tv);
                                        if (cargoTagTitleTv != null) {
                                            LinearLayout cargoTypeContainer = rootView.findViewById(id = R.id.cargo_type_container);
                                            if (cargoTypeContainer != null) {
                                                NoScrollGridView cargoTypeGridview = rootView.findViewById(id = R.id.cargo_type_gridview);
                                                if (cargoTypeGridview != null) {
                                                    TextView cargoTypeTitleTv = rootView.findViewById(id = R.id.cargo_type_title_tv);
                                                    if (cargoTypeTitleTv != null) {
                                                        LinearLayout cargoVolumeContainer = rootView.findViewById(id = R.id.cargo_volume_container);
                                                        if (cargoVolumeContainer != null) {
                                                            NoScrollGridView cargoVolumeGridview = rootView.findViewById(id = R.id.cargo_volume_gridview);
                                                            if (cargoVolumeGridview != null) {
                                                                // The high edit field is looked up before the low
                                                                // one. When both are absent, id keeps
                                                                // cargo_volume_high_et, because the low lookup is
                                                                // never attempted.
                                                                EditText cargoVolumeHighEt = rootView.findViewById(id = R.id.cargo_volume_high_et);
                                                                if (cargoVolumeHighEt != null) {
                                                                    EditText cargoVolumeLowEt = rootView.findViewById(id = R.id.cargo_volume_low_et);
                                                                    if (cargoVolumeLowEt != null) {
                                                                        TextView cargoVolumeTitleTv = rootView.findViewById(id = R.id.cargo_volume_title_tv);
                                                                        if (cargoVolumeTitleTv != null) {
                                                                            TextView cargoVolumeTvMore = rootView.findViewById(id = R.id.cargo_volume_tv_more);
                                                                            if (cargoVolumeTvMore != null) {
                                                                                LinearLayout cargoWeightContainer = rootView.findViewById(id = R.id.cargo_weight_container);
                                                                                if (cargoWeightContainer != null) {
                                                                                    NoScrollGridView cargoWeightGridview = rootView.findViewById(id = R.id.cargo_weight_gridview);
                                                                                    if (cargoWeightGridview != null) {
                                                                                        EditText cargoWeightHighEt = rootView.findViewById(id = R.id.cargo_weight_high_et);
                                                                                        if (cargoWeightHighEt != null) {
                                                                                            EditText cargoWeightLowEt = rootView.findViewById(id = R.id.cargo_weight_low_et);
                                                                                            if (cargoWeightLowEt != null) {
                                                                                                TextView cargoWeightTitleTv = rootView.findViewById(id = R.id.cargo_weight_title_tv);
                                                                                                if (cargoWeightTitleTv != null) {
                                                                                                    TextView cargoWeightTvMore = rootView.findViewById(id = R.id.cargo_weight_tv_more);
                                                                                                    if (cargoWeightTvMore != null) {
                                                                                                        // The CheckBox cast happens at this assignment, so
                                                                                                        // the layout must declare a CheckBox or a subclass
                                                                                                        // under cb_cargo_type.
                                                                                                        CheckBox cbCargoType = rootView.findViewById(id = R.id.cb_cargo_type);
                                                                                                        if (cbCargoType != null) {
                                                                                                            TextView clearBtn = rootView.findViewById(id = R.id.clear_btn);
                                                                                                            if (clearBtn != null) {
                                                                                                                // A Button is required here, while clear_btn and
                                                                                                                // edit_btn only need TextViews, so confirm_btn is
                                                                                                                // the stricter of the three.
                                                                                                                Button confirmBtn = rootView.findViewById(id = R.id.confirm_btn);
                                                                                                                if (confirmBtn != null) {
                                                                                                                    TextView editBtn = rootView.findViewById(id = R.id.edit_btn);
                                                                                                                    if (editBtn != null) {
                                                                                                                        ExpandGridView gridOftenSelectChoice = rootView.findViewById(id = R.id.grid_often_select_choice);
                                                                                                                        if (gridOftenSelectChoice != null) {
                                                                                                                            ExpandGridView gridTruckUsingStyleChoice = rootView.findViewById(id = R.id.grid_truck_using_style_choice);
                                                                                                                            if (gridTruckUsingStyleChoice != null) {
                                                                                                                                LinearLayout lclCargoContainer = rootView.findViewById(id = R.id.lcl_cargo_container);
                                                                                                                                if (lclCargoContainer != null) {
                                                                                                                                    TextView lclTipTxt = rootView.findViewById(id = R.id.lcl_tip_txt);
                                                                                                                                    if (lclTipTxt != null) {
                                                                                                                                        NoScrollGridView lengthGridview = rootView.findViewById(id = R.id.length_gridview);
                                                                                                                                        if (lengthGridview != null) {
                                                                                                                                            ExpandTruckLengthView llCargoTypeArrow = rootView.findViewById(id = R.id.ll_cargo_type_arrow);
                                                                                                                                            if (llCargoTypeArrow != null) {
                                                                                                                                                ExpandTruckLengthView llCargoVolumeArrow = rootView.findViewById(id = R.id.ll_cargo_volume_arrow);
                                                                                                                                                if (llCargoVolumeArrow != null) {
                                                                                                                                                    LinearLayout llCargoVolumeEt = rootView.findViewById(id = R.id.ll_cargo_volume_et);
                                                                                                                                                    if (llCargoVolumeEt != null) {
                                                                                                                                                        ExpandTruckLengthView llCargoWeightArrow = rootView.findViewById(id = R.id.ll_cargo_weight_arrow);
                                                                                                                                                        if (llCargoWeightArrow != null) {
                                                                                                                                                            LinearLayout llCargoWeightEt = rootView.findViewById(id = R.id.ll_cargo_weight_et);
                                                                                                                                                            if (llCargoWeightEt != null) {
                                                                                                                                                                ExpandTruckLengthView llLclUseArrow = rootView.findViewById(id = R.id.ll_lcl_use_arrow);
                                                                                                                                                                if (llLclUseArrow != null) {
                                                                                                                                                                    LinearLayout llOftenSelect = rootView.findViewById(id = R.id.ll_often_select);
                                                                                                                                                                    if (llOftenSelect != null) {
                                                                                                                                                                        ExpandTruckLengthView llTruckLengthArrow = rootView.findViewById(id = R.id.ll_truck_length_arrow);
                                                                                                                                                                        if (llTruckLengthArrow != null) {
                                                                                                                                                                            ExpandTruckLengthView llTruckTypeArrow = rootView.findViewById(id = R.id.ll_truck_type_arrow);
                                                                                                                                                                            if (llTruckTypeArrow != null) {
                                                                                                                                                                                LinearLayout loadingTimeContainer = rootView.findViewById(id = R.id.loading_time_container);
                                                                                                                                                                                if (loadingTimeContainer != null) {
                                                                                                                                                                                    NoScrollGridView loadingTimeGridview = rootView.findViewById(id = R.id.loading_time_gridview);
                                                                                                                                                                                    if (loadingTimeGridview != null) {
                                                                                                                                                                                        TextView loadingTimeTitleTv = rootView.findViewById(id = R.id.loading_time_title_tv);
                                                                                                                                                                                        if (loadingTimeTitleTv != null) {
                                                                                                                                                                                            // The ID is written in camel case, unlike every
                                                                                                                                                                                            // other ID in this method, so it must be kept in
                                                                                                                                                                                            // step with the layout exactly as spelled.
                                                                                                                                                                                            ScrollView scrollView = rootView.findViewById(id = R.id.scrollView);
                                                                                                                                                                                            if (scrollView != null) {
                                                                                                                                                                                                LinearLayout truckLengthContainer = rootView.findViewById(id = R.id.truck_length_container);
                                                                                                                                                                                                if (truckLengthContainer != null) {
                                                                                                                                                                                                    EditText truckLengthEt = rootView.findViewById(id = R.id.truck_length_et);
                                                                                                                                                                                                    if (truckLengthEt != null) {
                                                                                                                                                                                                        RelativeLayout truckLengthEtWrapper = rootView.findViewById(id = R.id.truck_length_et_wrapper);
                                                                                                                                                                                                        if (truckLengthEtWrapper != null) {
                                                                                                                                                                                                            TextView truckLengthTitleTv = rootView.findViewById(id = R.id.truck_length_title_tv);
                                                                                                                                                                                                            if (truckLengthTitleTv != null) {
                                                                                                                                                                                                                TextView truckLengthTitleTvMore = rootView.findViewById(id = R.id.truck_length_title_tv_more);
                                                                                                                                                                                                                if (truckLengthTitleTvMore != null) {
                                                                                                                                                                                                                    LinearLayout truckTypeContainer = rootView.findViewById(id = R.id.truck_type_container);
                                                                                                                                                                                                                    if (truckTypeContainer != null) {
                                                                                                                                                                                                                        TextView truckTypeTitleTv = rootView.findViewById(id = R.id.truck_type_title_tv);
                                                                                                                                                                                                                        if (truckTypeTitleTv != null) {
                                                                                                                                                                                                                            TextView truckTypeTitleTvMore = rootView.findViewById(id = R.id.truck_type_title_tv_more);
                                                                                                                                                                                                                            if (truckTypeTitleTvMore != null) {
                                                                                                                                                                                                                                TextView tvCargoTypeLabel = rootView.findViewById(id = R.id.tv_cargo_type_label);
                                                                                                                                                                                                                                if (tvCargoTypeLabel != null) {
                                                                                                                                                                                                                                    TextView tvCargoTypeMore = rootView.findViewById(id = R.id.tv_cargo_type_more);
                                                                                                                                                                                                                                    if (tvCargoTypeMore != null) {
                                                                                                                                                                                                                                        TextView tvCargoVolumeLabel = rootView.findViewById(id = R.id.tv_cargo_volume_label);
                                                                                                                                                                                                                                        if (tvCargoVolumeLabel != null) {
                                                                                                                                                                                                                                            TextView tvCargoWeightLabel = rootView.findViewById(id = R.id.tv_cargo_weight_label);
                                                                                                                                                                                                                                            if (tvCargoWeightLabel != null) {
                                                                                                                                                                                                                                                TextView tvLclLabel = rootView.findViewById(id = R.id.tv_lcl_label);
                                                                                                                                                                                                                                                if (tvLclLabel != null) {
                                                                                                                                                                                                                                                    TextView tvLoadingTimeLabel = rootView.findViewById(id = R.id.tv_loading_time_label);
                                                                                                                                                                                                                                                    if (tvLoadingTimeLabel != null) {
                                                                                                                                                                                                                                                        TextView tvOftenSelect = rootView.findViewById(id = R.id.tv_often_select);
                                                                                                                                                                                                                                                        if (tvOftenSelect != null) {
                                                                                                                                                                                                                                                            TextView tvOftenSelectLabel = rootView.findViewById(id = R.id.tv_often_select_label);
                                                                                                                                                                                                                                                            if (tvOftenSelectLabel != null) {
                                                                                                                                                                                                                                                                TextView tvTruckLengthLabel = rootView.findViewById(id = R.id.tv_truck_length_label);
                                                                                                                                                                                                                                                                if (tvTruckLengthLabel != null) {
                                                                                                                                                                                                                                                                    // The spelling lenth must match the layout's ID, or
                                                                                                                                                                                                                                                                    // the lookup fails to compile or returns null and
                                                                                                                                                                                                                                                                    // bind reports this ID.
                                                                                                                                                                                                                                                                    TextView tvTruckLenthNoti = rootView.findViewById(id = R.id.tv_truck_lenth_noti);
                                                                                                                                                                                                                                                                    if (tvTruckLenthNoti != null) {
                                                                                                                                                                                                                                                                        TextView tvTruckTypeLabel = rootView.findViewById(id = R.id.tv_truck_type_label);
                                                                                                                                                                                                                                                                        if (tvTruckTypeLabel != null) {
                                                                                                                                                                                                                                                                            NoScrollGridView typeGridview = rootView.findViewById(id = R.id.type_gridview);
                                                                                                                                                                                                                                                                            if (typeGridview != null) {
                                                                                                                                                                                                                                                                                // Final lookup. Reaching it means every earlier view
                                                                                                                                                                                                                                                                                // was found and cast without error.
                                                                                                                                                                                                                                                                                CapacityAssistantView viewCapacityAssistant = rootView.findViewById(id = R.id.view_capacity_assistant);
                                                                                                                                                                                                                                                                                if (viewCapacityAssistant != null) {
                                                                                                                                                                                                                                                                                    // Passes the views in the exact order of the
                                                                                                                                                                                                                                                                                    // constructor's parameter list, starting with
                                                                                                                                                                                                                                                                                    // rootView. Reordering here or in the constructor
                                                                                                                                                                                                                                                                                    // must be done in both places.
                                                                                                                                                                                                                                                                                    ExpandViewTruckLengthAndTypePickerBinding binding = new ExpandViewTruckLengthAndTypePickerBinding(rootView, bottomLayout, cargoPropertyContainer, cargoPropertyLabel, cargoPropertyStyleChoice, cargoPropertyTxt, cargoPropertyUseArrow, cargoTagContainer, cargoTagGridview, cargoTagTitleTv, cargoTypeContainer, cargoTypeGridview, cargoTypeTitleTv, cargoVolumeContainer, cargoVolumeGridview, cargoVolumeHighEt, cargoVolumeLowEt, cargoVolumeTitleTv, cargoVolumeTvMore, cargoWeightContainer, cargoWeightGridview, cargoWeightHighEt, cargoWeightLowEt, cargoWeightTitleTv, cargoWeightTvMore, cbCargoType, clearBtn, confirmBtn, editBtn, gridOftenSelectChoice, gridTruckUsingStyleChoice, lclCargoContainer, lclTipTxt, lengthGridview, llCargoTypeArrow, llCargoVolumeArrow, llCargoVolumeEt, llCargoWeightArrow, llCargoWeightEt, llLclUseArrow, llOftenSelect, llTruckLengthArrow, llTruckTypeArrow, loadingTimeContainer, loadingTimeGridview, loadingTimeTitleTv, scrollView, truckLengthContainer, truckLengthEt, truckLengthEtWrapper, truckLengthTitleTv, truckLengthTitleTvMore, truckTypeContainer, truckTypeTitleTv, truckTypeTitleTvMore, tvCargoTypeLabel, tvCargoTypeMore, tvCargoVolumeLabel, tvCargoWeightLabel, tvLclLabel, tvLoadingTimeLabel, tvOftenSelect, tvOftenSelectLabel, tvTruckLengthLabel, tvTruckLenthNoti, tvTruckTypeLabel, typeGridview, viewCapacityAssistant);
                                                                                                                                                                                                                                                                                    // Closes the trace section on the success path
                                                                                                                                                                                                                                                                                    // before the binding is returned.
                                                                                                                                                                                                                                                                                    AppMethodBeat.o(227272);
                                                                                                                                                                                                                                                                                    // The only normal exit. Every other way out of the
                                                                                                                                                                                                                                                                                    // nested tests reaches the throw below.
                                                                                                                                                                                                                                                                                    return binding;
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null. getResourceName turns the numeric ID into
        // its full package:type/entry name. If cargo_tag_gridview were missing, for example,
        // missingId would end in id/cargo_tag_gridview.
        String missingId = rootView.getResources().getResourceName(id);
        // The message names a single view, the first one missing in lookup order, even when
        // several views are absent.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closes the trace section before the throw, so the i/o pair stays balanced on the failure
        // path too.
        AppMethodBeat.o(227272);
        // Throws NullPointerException, the same type inflate uses for a null parent. Callers
        // catching that one type therefore see both failures.
        throw nullPointerException;
    }
}
