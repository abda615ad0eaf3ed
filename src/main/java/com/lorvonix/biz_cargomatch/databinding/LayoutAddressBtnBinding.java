/*
 * Wraps the layout_address_btn view tree, a LinearLayout root holding a city name TextView and an
 * icon ImageView, so callers reach those children through fields instead of repeated lookups.
 * Either inflate overload inflates the layout and hands the root to bind, which looks up each
 * child and builds the object. bind can also be called directly on a view inflated elsewhere. Each
 * method brackets its body with AppMethodBeat.i and AppMethodBeat.o under one number per method,
 * so tracing sees every entry matched by an exit.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class LayoutAddressBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityname;

  @NonNull
  public final ImageView icon;

  private LayoutAddressBtnBinding(@NonNull LinearLayout rootView, @NonNull TextView cityname,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.cityname = cityname;
    this.icon = icon;
  }

  /**
   * Returns the same LinearLayout as getRootView, widened to View for the ViewBinding interface.
   */
  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(218956);
    LinearLayout root = getRootView();
    AppMethodBeat.o(218956);
    return root;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutAddressBtnBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(218953);
    // Passing a null parent and false builds the root without parent layout params and leaves it
    // detached.
    LayoutAddressBtnBinding tmpBinding = inflate(inflater, null, false);
    AppMethodBeat.o(218953);
    return tmpBinding;
  }

  @NonNull
  public static LayoutAddressBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(218954);
    // The parent is passed only so its layout params apply, and attaching is done by hand below.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_address_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutAddressBtnBinding binding = bind(root);
    AppMethodBeat.o(218954);
    return binding;
  }

  @NonNull
  public static LayoutAddressBtnBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(218955);
    int id;
    // Each lookup stores its id first, so breaking out leaves id naming the child that was not
    // found.
    missingId: {
      id = R.id.cityname;
      TextView cityname = (TextView) rootView.findViewById(id);
      if (cityname == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of another type fails here with
      // ClassCastException.
      LayoutAddressBtnBinding binding = new LayoutAddressBtnBinding((LinearLayout) rootView,
          cityname, icon);
      AppMethodBeat.o(218955);
      return binding;
    }
    // For example, if cityname is found but icon is not, id still holds R.id.icon and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit trace call runs before the throw, so the entry at the top is still matched.
    AppMethodBeat.o(218955);
    throw e;
  }
}
