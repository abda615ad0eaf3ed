/*
 * View binding for the item_cargo layout that exposes only the root view. inflate creates the
 * layout and wraps it through bind, and bind wraps a view that already exists.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

/**
 * Binding for item_cargo (a cargo card shown as a font-size demo); only its root is used.
 */
public final class ItemCargoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemCargoBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCargoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so the layout params come from parent while
    // the add stays here. With attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.item_cargo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCargoBinding bind(@NonNull View rootView) {
    return new ItemCargoBinding(rootView);
  }
}
