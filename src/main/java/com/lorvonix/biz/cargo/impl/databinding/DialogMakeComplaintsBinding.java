/*
 * Builds a binding for the dialog_make_complaints layout that holds its LinearLayout root, a
 * nested LinearLayout and a TextView. inflate creates the tree, adds it to a parent if asked, and
 * hands it to bind. bind finds both child views by id in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Every method pairs AppMethodBeat.i and
 * o with one number, calling o before it returns or throws.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class DialogMakeComplaintsBinding implements ViewBinding {
  /**
   * Root view; bind casts whatever it is given to LinearLayout, so the layout's root must be that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView submit;

  private DialogMakeComplaintsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView submit) {
    this.rootView = rootView;
    this.container = container;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(227106);
    AppMethodBeat.o(227106);
    return rootView;
  }

  @NonNull
  public static DialogMakeComplaintsBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227103);
    DialogMakeComplaintsBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227103);
    return binding;
  }

  @NonNull
  public static DialogMakeComplaintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227104);
    // The parent is passed so the root gets layout params generated from it, but attachment waits
    // for the explicit addView.
    View root = inflater.inflate(R.layout.dialog_make_complaints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DialogMakeComplaintsBinding binding = bind(root);
    AppMethodBeat.o(227104);
    return binding;
  }

  @NonNull
  public static DialogMakeComplaintsBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227105);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      // The generic findViewById takes its type from this variable, so a view of another class at
      // this id throws ClassCastException instead of the missing-view error.
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // Only reached once both lookups succeeded.
      DialogMakeComplaintsBinding binding = new DialogMakeComplaintsBinding((LinearLayout) rootView,
          container, submit);
      AppMethodBeat.o(227105);
      return binding;
    }
    // id still holds the failed lookup: R.id.container if the first lookup returned null,
    // R.id.submit if only the second did.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227105);
    throw nullPointerException;
  }
}
