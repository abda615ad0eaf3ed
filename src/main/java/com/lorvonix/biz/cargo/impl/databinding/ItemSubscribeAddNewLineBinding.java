/*
 * Binds the item_subscribe_add_new_line layout, whose root is an RNRelativeLayout, to thirteen
 * required child views. These range from plain Buttons, TextViews and LinearLayouts to custom
 * widgets such as the two AddSubscribeEditView place fields and the NewTruckLengthAndTypePicker.
 * Callers get a binding from inflate, which inflates detached, optionally attaches the root, and
 * passes it to bind. bind looks up every child by id in a fixed order and constructs the binding
 * only if none is missing. getRootView exposes the root with its RNRelativeLayout type, while
 * getRoot returns the same object as a View for the ViewBinding contract.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.biz.search.subscribe.impl.widget.AddRecommendScreenView;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.AddSubscribeEditView;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.VehicleTypeView;
import com.lorvonix.biz.cargomatch.biz.subscribe.widgets.RNRelativeLayout;
import com.lorvonix.biz.cargomatch.common.list.list.filter.NewTruckLengthAndTypePicker;
import com.lorvonix.biz.cargomatch.ui.widgets.list.SubscribeLineRecommendFloatView;

public final class ItemSubscribeAddNewLineBinding implements ViewBinding {
    /**
     * Kept private; callers reach it through getRoot or getRootView.
     */
    @NonNull
    private final RNRelativeLayout rootView;

    @NonNull
    public final AddRecommendScreenView addRecommendScreenView;

    @NonNull
    public final Button confirmBtnNewLine;

    /**
     * Same type as startPlaceAddSubscribeView; the two are told apart only by their ids,
     * end_place_addSubscribeView and start_place_addSubscribeView.
     */
    @NonNull
    public final AddSubscribeEditView endPlaceAddSubscribeView;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout llRecommendContent;

    @NonNull
    public final LinearLayout llViewVehicleType;

    /**
     * Typed as plain View, so whatever view the layout places under placeholder_view is accepted
     * without a type check.
     */
    @NonNull
    public final View placeholderView;

    @NonNull
    public final SubscribeLineRecommendFloatView slrfRecommend;

    @NonNull
    public final AddSubscribeEditView startPlaceAddSubscribeView;

    @NonNull
    public final NewTruckLengthAndTypePicker truckLengthAndTypePicker;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final VehicleTypeView viewVehicleType;

    /**
     * Private so that a binding is only built by bind, after every argument has been found
     * non-null. The parameter order must match the argument order in bind, since several
     * parameters share a type (three LinearLayouts, two AddSubscribeEditViews, two TextViews) and
     * a swap would still compile.
     */
    private ItemSubscribeAddNewLineBinding(@NonNull RNRelativeLayout rootView,
                                           @NonNull AddRecommendScreenView addRecommendScreenView,
                                           @NonNull Button confirmBtnNewLine, @NonNull AddSubscribeEditView endPlaceAddSubscribeView,
                                           @NonNull LinearLayout llContainer, @NonNull LinearLayout llRecommendContent,
                                           @NonNull LinearLayout llViewVehicleType, @NonNull View placeholderView,
                                           @NonNull SubscribeLineRecommendFloatView slrfRecommend,
                                           @NonNull AddSubscribeEditView startPlaceAddSubscribeView,
                                           @NonNull NewTruckLengthAndTypePicker truckLengthAndTypePicker,
                                           @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
                                           @NonNull VehicleTypeView viewVehicleType) {
        this.rootView = rootView;
        this.addRecommendScreenView = addRecommendScreenView;
        this.confirmBtnNewLine = confirmBtnNewLine;
        this.endPlaceAddSubscribeView = endPlaceAddSubscribeView;
        this.llContainer = llContainer;
        this.llRecommendContent = llRecommendContent;
        this.llViewVehicleType = llViewVehicleType;
        this.placeholderView = placeholderView;
        this.slrfRecommend = slrfRecommend;
        this.startPlaceAddSubscribeView = startPlaceAddSubscribeView;
        this.truckLengthAndTypePicker = truckLengthAndTypePicker;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.viewVehicleType = viewVehicleType;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227901);
        RNRelativeLayout root = getRootView();
        AppMethodBeat.o(227901);
        return root;
    }

    /**
     * Returns the root with its own type, so callers can use RNRelativeLayout methods without a
     * cast.
     */
    @NonNull
    public RNRelativeLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ItemSubscribeAddNewLineBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227898);
        ItemSubscribeAddNewLineBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227898);
        return inflate;
    }

    @NonNull
    public static ItemSubscribeAddNewLineBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227899);
        // Inflates with attachToRoot false because passing true would make inflate return the
        // parent instead of the layout root, which bind needs. The root is then attached manually,
        // and calling with attachToParent true and a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_subscribe_add_new_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemSubscribeAddNewLineBinding bind = bind(root);
        AppMethodBeat.o(227899);
        return bind;
    }

    @NonNull
    public static ItemSubscribeAddNewLineBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227900);
        // Lookups run in this fixed order: addRecommendScreenView, confirm_btn_new_line,
        // end_place_addSubscribeView, ll_container, ll_recommend_content, ll_view_vehicle_type,
        // placeholder_view, slrf_recommend, start_place_addSubscribeView,
        // truckLengthAndTypePicker, tv_sub_title, tv_title, view_vehicle_type. Only the first
        // missing one is reported; if both confirm_btn_new_line and tv_title are absent, the
        // search stops at the second check and the message names confirm_btn_new_line.
        int id = R.id.addRecommendScreenView;
        // findViewById searches the root and its descendants, and the result is cast to the
        // declared type at assignment. A view of the wrong class under this id therefore throws
        // ClassCastException instead of reaching the null check.
        AddRecommendScreenView addRecommendScreenView = rootView.findViewById(id);
        if (addRecommendScreenView != null) {
            id = R.id.confirm_btn_new_line;
            Button confirmBtnNewLine = rootView.findViewById(id);
            if (confirmBtnNewLine != null) {
                id = R.id.end_place_addSubscribeView;
                AddSubscribeEditView endPlaceAddSubscribeView = rootView.findViewById(id);
                if (endPlaceAddSubscribeView != null) {
                    id = R.id.ll_container;
                    LinearLayout llContainer = rootView.findViewById(id);
                    if (llContainer != null) {
                        id = R.id.ll_recommend_content;
                        LinearLayout llRecommendContent = rootView.findViewById(id);
                        if (llRecommendContent != null) {
                            id = R.id.ll_view_vehicle_type;
                            LinearLayout llViewVehicleType = rootView.findViewById(id);
                            if (llViewVehicleType != null) {
                                id = R.id.placeholder_view;
                                View placeholderView = rootView.findViewById(id);
                                if (placeholderView != null) {
                                    id = R.id.slrf_recommend;
                                    SubscribeLineRecommendFloatView slrfRecommend = rootView.findViewById(id);
                                    if (slrfRecommend != null) {
                                        id = R.id.start_place_addSubscribeView;
                                        AddSubscribeEditView startPlaceAddSubscribeView = rootView.findViewById(id);
                                        if (startPlaceAddSubscribeView != null) {
                                            id = R.id.truckLengthAndTypePicker;
                                            NewTruckLengthAndTypePicker truckLengthAndTypePicker = rootView.findViewById(id);
                                            if (truckLengthAndTypePicker != null) {
                                                id = R.id.tv_sub_title;
                                                TextView tvSubTitle = rootView.findViewById(id);
                                                if (tvSubTitle != null) {
                                                    id = R.id.tv_title;
                                                    TextView tvTitle = rootView.findViewById(id);
                                                    if (tvTitle != null) {
                                                        id = R.id.view_vehicle_type;
                                                        VehicleTypeView viewVehicleType = rootView.findViewById(id);
                                                        if (viewVehicleType != null) {
                                                            // Only reached when all thirteen checks passed; the
                                                            // cast needs the layout root to be an
                                                            // RNRelativeLayout, and any other root throws
                                                            // ClassCastException.
                                                            ItemSubscribeAddNewLineBinding itemSubscribeAddNewLineBinding = new ItemSubscribeAddNewLineBinding((RNRelativeLayout) rootView, addRecommendScreenView, confirmBtnNewLine, endPlaceAddSubscribeView, llContainer, llRecommendContent, llViewVehicleType, placeholderView, slrfRecommend, startPlaceAddSubscribeView, truckLengthAndTypePicker, tvSubTitle, tvTitle, viewVehicleType);
                                                            // Records the trace exit before returning so the i
                                                            // and o calls stay paired on the success path.
                                                            AppMethodBeat.o(227900);
                                                            return itemSubscribeAddNewLineBinding;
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
        // Common exit for all thirteen failed checks: id still holds the id whose lookup returned
        // null, and getResourceName converts it to a readable name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        // The o call must precede the throw, since the exception leaves the method and no later
        // code would close the trace.
        AppMethodBeat.o(227900);
        throw nullPointerException;
    }
}
