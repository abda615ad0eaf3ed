/*
 * Wraps the cargo_list_footer_hint_content layout, a LinearLayout root holding one required
 * TextView, hintContent. The one-argument inflate delegates with no parent and no attaching. The
 * three-argument form inflates, attaches only on request and passes the new root to bind, which
 * finds the TextView or throws a NullPointerException naming the missing ID.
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

public final class CargoListFooterHintContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintContent;

  private CargoListFooterHintContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hintContent) {
    this.rootView = rootView;
    this.hintContent = hintContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CargoListFooterHintContentBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226896);
    CargoListFooterHintContentBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(226896);
    return binding;
  }

  @NonNull
  public static CargoListFooterHintContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226897);
    // attachToRoot is always false here, so the returned view is the layout root itself. When a
    // parent is given it still supplies layout params, and any attaching is done separately by
    // addView.
    View root = inflater.inflate(R.layout.cargo_list_footer_hint_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    CargoListFooterHintContentBinding binding = bind(root);
    AppMethodBeat.o(226897);
    return binding;
  }

  @NonNull
  public static CargoListFooterHintContentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226898);
    int id;
    missingId: {
      id = R.id.hint_content;
      TextView hintContent = rootView.findViewById(id);
      if (hintContent == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other view type makes it throw
      // ClassCastException.
      CargoListFooterHintContentBinding binding = new CargoListFooterHintContentBinding((LinearLayout) rootView, hintContent);
      AppMethodBeat.o(226898);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226898);
    throw e;
  }
}
