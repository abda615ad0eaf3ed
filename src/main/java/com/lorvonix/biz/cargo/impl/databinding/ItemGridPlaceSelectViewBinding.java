/*
 * Wraps the item_grid_place_select_view layout, whose whole content is a single TextView used as
 * the root. There are no children to look up, so bind only checks the given view and casts it.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class ItemGridPlaceSelectViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemGridPlaceSelectViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridPlaceSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater apply its layout params while attach stays false; addView
   * then attaches when asked, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemGridPlaceSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grid_place_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridPlaceSelectViewBinding bind(@NonNull View rootView) {
    // This check gives a NullPointerException named rootView; any root that is not a TextView
    // fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemGridPlaceSelectViewBinding((TextView) rootView);
  }
}
