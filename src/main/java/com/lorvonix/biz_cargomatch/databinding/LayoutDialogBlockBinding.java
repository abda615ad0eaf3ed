/*
 * Wraps layout_dialog_block, a LinearLayout root with action and cancel TextViews, a message
 * TextView and a plain View named lin, and exposes each as a field. The inflate overloads inflate
 * the layout, attach it only when asked and pass the root to bind. bind finds the four children in
 * order and throws a NullPointerException naming the first missing id. getRoot and getRootView
 * return the same LinearLayout under different declared types. Each method pairs AppMethodBeat.i
 * with AppMethodBeat.o under one number on every exit.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class LayoutDialogBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView cancel;

  /**
   * Typed as plain View, so any view class may carry this id in the layout.
   */
  @NonNull
  public final View lin;

  @NonNull
  public final TextView message;

  private LayoutDialogBlockBinding(@NonNull LinearLayout rootView, @NonNull TextView action,
      @NonNull TextView cancel, @NonNull View lin, @NonNull TextView message) {
    this.rootView = rootView;
    this.action = action;
    this.cancel = cancel;
    this.lin = lin;
    this.message = message;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(218980);
    LinearLayout root = getRootView();
    AppMethodBeat.o(218980);
    return root;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogBlockBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(218977);
    // A null parent and false give a standalone root with no parent layout params.
    LayoutDialogBlockBinding tmpBinding = inflate(inflater, null, false);
    AppMethodBeat.o(218977);
    return tmpBinding;
  }

  @NonNull
  public static LayoutDialogBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(218978);
    // The inflater does not attach here. The addView below does, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutDialogBlockBinding binding = bind(root);
    AppMethodBeat.o(218978);
    return binding;
  }

  @NonNull
  public static LayoutDialogBlockBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(218979);
    int id;
    missingId: {
      id = R.id.action;
      TextView action = (TextView) rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = (TextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.lin;
      // No cast is applied here, unlike the other lookups, so this step fails only when the id is
      // absent, never on a type mismatch.
      View lin = rootView.findViewById(id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's LinearLayout root; any other type throws
      // ClassCastException.
      LayoutDialogBlockBinding binding = new LayoutDialogBlockBinding((LinearLayout) rootView,
          action, cancel, lin, message);
      AppMethodBeat.o(218979);
      return binding;
    }
    // For example, if action, cancel and lin are found but message is not, id is R.id.message and
    // the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(218979);
    throw e;
  }
}
