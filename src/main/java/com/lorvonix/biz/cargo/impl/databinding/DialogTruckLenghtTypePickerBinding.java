/*
 * Inflates dialog_truck_lenght_type_picker, or takes a view already inflated from it, and binds a
 * NewTruckLengthAndTypePicker and three TextViews to non-null final fields under a RelativeLayout
 * root. Both inflate overloads pass through bind, which checks every ID when the binding is
 * created and throws a NullPointerException naming the first one absent. Each method is bracketed
 * by AppMethodBeat entry and exit markers sharing one tag.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.list.list.filter.NewTruckLengthAndTypePicker;

public final class DialogTruckLenghtTypePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the picker class from the cargomatch filter package, so the view under this ID must
   * be that class or a subclass.
   */
  @NonNull
  public final NewTruckLengthAndTypePicker truckLengthAndTypePicker;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores references only; instances come solely from bind, after every view is found.
   */
  private DialogTruckLenghtTypePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull NewTruckLengthAndTypePicker truckLengthAndTypePicker, @NonNull TextView tvCancle,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.truckLengthAndTypePicker = truckLengthAndTypePicker;
    this.tvCancle = tvCancle;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(227234);
    RelativeLayout root = rootView;
    AppMethodBeat.o(227234);
    return root;
  }

  /**
   * Equivalent to inflating with a null parent and no attaching.
   */
  @NonNull
  public static DialogTruckLenghtTypePickerBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227231);
    DialogTruckLenghtTypePickerBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227231);
    return binding;
  }

  @NonNull
  public static DialogTruckLenghtTypePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227232);
    // Inflated with attachToRoot false, so any parent only provides layout params.
    View root = inflater.inflate(R.layout.dialog_truck_lenght_type_picker, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    DialogTruckLenghtTypePickerBinding binding = bind(root);
    AppMethodBeat.o(227232);
    return binding;
  }

  @NonNull
  public static DialogTruckLenghtTypePickerBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227233);
    // The first view that is not found breaks out and is reported by its ID.
    int id;
    // On a miss control breaks out with id still naming the failed lookup, and construction below
    // is skipped.
    missingId: {
      id = R.id.truckLengthAndTypePicker;
      // The generic findViewById casts on assignment, so a view of another class under this ID
      // throws ClassCastException rather than returning null.
      NewTruckLengthAndTypePicker truckLengthAndTypePicker = rootView.findViewById(id);
      if (truckLengthAndTypePicker == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      DialogTruckLenghtTypePickerBinding binding = new DialogTruckLenghtTypePickerBinding((RelativeLayout) rootView,
          truckLengthAndTypePicker, tvCancle, tvConfirm, tvTitle);
      AppMethodBeat.o(227233);
      return binding;
    }
    // If tv_cancle is missing, the picker is found first, and the message ends with
    // package:id/tv_cancle.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227233);
    throw e;
  }
}
