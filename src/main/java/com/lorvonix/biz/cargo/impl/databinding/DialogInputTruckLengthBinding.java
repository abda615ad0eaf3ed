/*
 * Wraps the dialog_input_truck_length layout in a binding that holds its LinearLayout root, one
 * EditText and two TextViews. inflate builds the view tree and passes it to bind, which looks up
 * the three child views by id and either returns a filled binding or throws. Each public method is
 * wrapped in an AppMethodBeat.i and AppMethodBeat.o pair with the same number, and o runs before
 * every return and before the throw, so the Matrix trace pairs stay balanced.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class DialogInputTruckLengthBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTruckLength;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogInputTruckLengthBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etTruckLength, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etTruckLength = etTruckLength;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(227102);
    AppMethodBeat.o(227102);
    return rootView;
  }

  @NonNull
  public static DialogInputTruckLengthBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227099);
    DialogInputTruckLengthBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227099);
    return binding;
  }

  @NonNull
  public static DialogInputTruckLengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227100);
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // for the root; attaching happens in the addView below, and only when asked.
    View root = inflater.inflate(R.layout.dialog_input_truck_length, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DialogInputTruckLengthBinding binding = bind(root);
    AppMethodBeat.o(227100);
    return binding;
  }

  @NonNull
  public static DialogInputTruckLengthBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227101);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_truck_length;
      EditText etTruckLength = rootView.findViewById(id);
      if (etTruckLength == null) {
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

      // Reached only when all three lookups returned a view. The root itself is cast rather than
      // looked up, so it needs no id.
      DialogInputTruckLengthBinding binding = new DialogInputTruckLengthBinding((LinearLayout) rootView,
          etTruckLength, tvCancel, tvConfirm);
      AppMethodBeat.o(227101);
      return binding;
    }
    // getResourceName gives the package:id/name form of the id left by the break. For example, if
    // et_truck_length is found but tv_cancel is not, the message ends in id/tv_cancel and
    // tv_confirm is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227101);
    throw nullPointerException;
  }
}
