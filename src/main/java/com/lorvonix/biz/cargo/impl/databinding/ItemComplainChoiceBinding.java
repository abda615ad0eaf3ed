/*
 * Holds typed references to a checkbox, a text view and a plain view inside a layout whose root is
 * a FrameLayout, so callers reach them without their own lookups. Either inflate overload inflates
 * the layout and passes the root to bind. bind finds each child by ID, fails on the first absent
 * one, and builds the holder through the private constructor. Every method pairs AppMethodBeat.i
 * and o with the same number, so the tracer sees a balanced entry and exit.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemComplainChoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbChoice;

  @NonNull
  public final TextView tvChoice;

  @NonNull
  public final View vBottomLine;

  private ItemComplainChoiceBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbChoice,
      @NonNull TextView tvChoice, @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.cbChoice = cbChoice;
    this.tvChoice = tvChoice;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(227593);
    FrameLayout root = rootView;
    AppMethodBeat.o(227593);
    return root;
  }

  @NonNull
  public static ItemComplainChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227590);
    // With a null parent, the root gets no layout params from a parent and is returned unattached.
    ItemComplainChoiceBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227590);
    return binding;
  }

  @NonNull
  public static ItemComplainChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227591);
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. When attachToParent is true the root is added by hand on the next line, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_complain_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemComplainChoiceBinding binding = bind(root);
    AppMethodBeat.o(227591);
    return binding;
  }

  @NonNull
  public static ItemComplainChoiceBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227592);
    int id;
    // id keeps the last ID tried, so after a break it names the view that was not found; for
    // example, if tv_choice is absent, the message carries its resource name.
    missingId: {
      id = R.id.cb_choice;
      CheckBox cbChoice = rootView.findViewById(id);
      if (cbChoice == null) {
        break missingId;
      }

      id = R.id.tv_choice;
      TextView tvChoice = rootView.findViewById(id);
      if (tvChoice == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = rootView.findViewById(id);
      if (vBottomLine == null) {
        break missingId;
      }

      ItemComplainChoiceBinding binding =
          new ItemComplainChoiceBinding((FrameLayout) rootView, cbChoice, tvChoice, vBottomLine);
      AppMethodBeat.o(227592);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227592);
    throw e;
  }
}
