/*
 * Wraps the empty-list layout, whose root must be a LinearLayout, and holds its one required
 * TextView, emptyHint. Both inflate overloads end in bind, which looks the view up and throws if
 * it is absent, so a constructed instance never holds a null field.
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

import com.lorvonix.biz.cargo.impl.R;

public final class LayoutFreeCommissionEmptyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyHint;

  private LayoutFreeCommissionEmptyListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyHint) {
    this.rootView = rootView;
    this.emptyHint = emptyHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFreeCommissionEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams from a container, and the
    // caller must attach the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFreeCommissionEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its LayoutParams apply to the root. Attaching happens
    // separately below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_free_commission_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFreeCommissionEmptyListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_hint;
      TextView emptyHint = rootView.findViewById(id);
      if (emptyHint == null) {
        break missingId;
      }

      return new LayoutFreeCommissionEmptyListBinding((LinearLayout) rootView, emptyHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
