/*
 * Binds the leave-message layout. `inflate` builds the view tree from its layout resource and
 * hands the root to `bind`. `bind` finds the confirm button, message input, history flow layout,
 * word-count text and title bar by id, and stores them in final fields. Callers either inflate a
 * new tree or pass an existing one to `bind`; both paths end in `bind`, so every returned binding
 * holds five non-null views. Each public method opens with `AppMethodBeat.i` and closes with
 * `AppMethodBeat.o` using the same number.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;

public final class CargoActivitySetLeaveMessageLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button confirmBtn;
    @NonNull
    public final EditText leaveMessageEt;
    @NonNull
    public final FlowLayout leaveMessageHistory;
    @NonNull
    public final TextView leaveMessageWordCount;
    @NonNull
    public final CargoCommonTitleBar titleBar;

    /**
     * Private, so instances come only from `bind`, which passes in views it has already checked
     * for null.
     */
    private CargoActivitySetLeaveMessageLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button confirmBtn,
            @NonNull EditText leaveMessageEt, @NonNull FlowLayout leaveMessageHistory,
            @NonNull TextView leaveMessageWordCount, @NonNull CargoCommonTitleBar titleBar) {
        this.rootView = rootView;
        this.confirmBtn = confirmBtn;
        this.leaveMessageEt = leaveMessageEt;
        this.leaveMessageHistory = leaveMessageHistory;
        this.leaveMessageWordCount = leaveMessageWordCount;
        this.titleBar = titleBar;
    }

    /**
     * Returns the same object as `getRoot_2`, typed as `View` for the `ViewBinding` interface; use
     * `getRoot_2` when `LinearLayout` methods are needed.
     */
    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(226801);
        LinearLayout root = getRoot_2();
        AppMethodBeat.o(226801);
        return root;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static CargoActivitySetLeaveMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226798);
        CargoActivitySetLeaveMessageLayoutBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226798);
        return binding;
    }

    @NonNull
    public static CargoActivitySetLeaveMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226799);
        // The parent is passed so the inflater can build layout params for the root, but attaching
        // is left to the explicit `addView` below. When `attachToParent` is true the parent must
        // be non-null, or `addView` throws `NullPointerException`.
        View root = inflater.inflate(R.layout.cargo_activity_set_leave_message_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // `bind` runs after attaching, so a failed lookup throws with the root already added to
        // the parent.
        CargoActivitySetLeaveMessageLayoutBinding binding = bind(root);
        AppMethodBeat.o(226799);
        return binding;
    }

    @NonNull
    public static CargoActivitySetLeaveMessageLayoutBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226800);
        // Stops at the first missing view and reports its id.
        int id;
        // `id` is set before each lookup, so after a break it holds the id that was not found. For
        // example, if `confirm_btn` exists but `leave_message_et` does not, the error names
        // `leave_message_et` and the remaining three ids are never looked up.
        missingId: {
            id = R.id.confirm_btn;
            Button confirmBtn = (Button) rootView.findViewById(id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.leave_message_et;
            EditText leaveMessageEt = (EditText) rootView.findViewById(id);
            if (leaveMessageEt == null) {
                break missingId;
            }

            id = R.id.leave_message_history;
            FlowLayout leaveMessageHistory = (FlowLayout) rootView.findViewById(id);
            if (leaveMessageHistory == null) {
                break missingId;
            }

            id = R.id.leave_message_word_count;
            TextView leaveMessageWordCount = (TextView) rootView.findViewById(id);
            if (leaveMessageWordCount == null) {
                break missingId;
            }

            id = R.id.title_bar;
            CargoCommonTitleBar titleBar = (CargoCommonTitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // The root is cast only after all five views are found, so a root that is not a
            // `LinearLayout` fails with `ClassCastException`, not the missing-view error.
            CargoActivitySetLeaveMessageLayoutBinding binding = new CargoActivitySetLeaveMessageLayoutBinding(
                    (LinearLayout) rootView, confirmBtn, leaveMessageEt, leaveMessageHistory, leaveMessageWordCount,
                    titleBar);
            AppMethodBeat.o(226800);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit mark is recorded before throwing, so the mark opened at the start of `bind` is
        // still closed on failure.
        AppMethodBeat.o(226800);
        throw exception;
    }
}
