/*
 * Inflates dialog_short_distance_carno, or takes a view already inflated from it, and finds six
 * child views by ID, holding them as non-null final fields beside the LinearLayout root. Both
 * inflate overloads end in bind, so a layout lacking any of these IDs fails when the binding is
 * made rather than at first use. Each method brackets its body with AppMethodBeat entry and exit
 * markers that share one tag, keeping the result in a local so the exit marker runs before the
 * return or throw.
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

public final class DialogShortDistanceCarnoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvProvince;

  /**
   * Only stores references; bind is the sole caller, and it calls this only after checking every
   * view for null.
   */
  private DialogShortDistanceCarnoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull TextView confirm, @NonNull LinearLayout container,
      @NonNull TextView content, @NonNull TextView title, @NonNull TextView tvProvince) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.container = container;
    this.content = content;
    this.title = title;
    this.tvProvince = tvProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(227214);
    LinearLayout root = rootView;
    AppMethodBeat.o(227214);
    return root;
  }

  /**
   * Passes no parent, so the root gets no layout params from one and is attached nowhere.
   */
  @NonNull
  public static DialogShortDistanceCarnoBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227211);
    DialogShortDistanceCarnoBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227211);
    return binding;
  }

  @NonNull
  public static DialogShortDistanceCarnoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227212);
    // attachToRoot is always false here: the parent only supplies layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.dialog_short_distance_carno, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    DialogShortDistanceCarnoBinding binding = bind(root);
    AppMethodBeat.o(227212);
    return binding;
  }

  @NonNull
  public static DialogShortDistanceCarnoBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227213);
    // The first view that is not found breaks out and is reported by its ID.
    int id;
    // A miss leaves the block by break, so construction is reached only when all six lookups
    // succeed, and id still holds the failed one.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvProvince;
      TextView tvProvince = rootView.findViewById(id);
      if (tvProvince == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      DialogShortDistanceCarnoBinding binding = new DialogShortDistanceCarnoBinding((LinearLayout) rootView,
          cancel, confirm, container, content, title, tvProvince);
      AppMethodBeat.o(227213);
      return binding;
    }
    // If confirm is absent, cancel is found, id becomes R.id.confirm, and the message ends in a
    // name of the form package:id/confirm.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227213);
    throw e;
  }
}
