/*
 * Inflates dialog_short_distance_declare, or takes a view already inflated from it, and binds six
 * TextView children to non-null final fields under a LinearLayout root. Both inflate overloads
 * route through bind, which does every lookup, so a missing ID surfaces as a NullPointerException
 * when the binding is created. Each method wraps its body in AppMethodBeat entry and exit markers
 * sharing one tag.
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

public final class DialogShortDistanceDeclareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView title;

  /**
   * Plain assignment; callers get instances only from bind, which has already rejected null views.
   */
  private DialogShortDistanceDeclareBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull TextView confirm, @NonNull TextView content,
      @NonNull TextView date, @NonNull TextView name, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.content = content;
    this.date = date;
    this.name = name;
    this.title = title;
  }

  /**
   * Returns the same root for the binding's whole lifetime; the local lets the exit marker run
   * before the return.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(227218);
    LinearLayout root = rootView;
    AppMethodBeat.o(227218);
    return root;
  }

  @NonNull
  public static DialogShortDistanceDeclareBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227215);
    DialogShortDistanceDeclareBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227215);
    return binding;
  }

  @NonNull
  public static DialogShortDistanceDeclareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227216);
    // The layout is inflated without attaching, even when a parent is given, so the parent only
    // lends its layout params.
    View root = inflater.inflate(R.layout.dialog_short_distance_declare, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is then called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    DialogShortDistanceDeclareBinding binding = bind(root);
    AppMethodBeat.o(227216);
    return binding;
  }

  @NonNull
  public static DialogShortDistanceDeclareBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227217);
    // The first view that is not found breaks out and is reported by its ID.
    int id;
    // Lookups run in field order and stop at the first null, so at most one missing ID is reported
    // per call even if several are absent.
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

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      DialogShortDistanceDeclareBinding binding = new DialogShortDistanceDeclareBinding((LinearLayout) rootView,
          cancel, confirm, content, date, name, title);
      AppMethodBeat.o(227217);
      return binding;
    }
    // If date is missing, cancel, confirm and content are found first, so the message names the
    // date ID as package:id/date.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227217);
    throw e;
  }
}
