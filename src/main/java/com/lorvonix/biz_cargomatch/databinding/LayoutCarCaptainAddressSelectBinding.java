/*
 * Wraps layout_car_captain_address_select, a LinearLayout root with a loading-area container and
 * an unloading-area container, each paired with a city TextView, and exposes all four as fields.
 * The inflate overloads inflate the layout, optionally attach it to a parent and pass the root to
 * bind. bind looks up the four children in a fixed order and throws a NullPointerException naming
 * the first missing id. getRoot and getRootView return the same LinearLayout, one typed for the
 * ViewBinding interface. Each method brackets its work with AppMethodBeat.i and AppMethodBeat.o
 * under a single number, matched on every exit.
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

public final class LayoutCarCaptainAddressSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLoadingArea;

  @NonNull
  public final LinearLayout containerUnloadingArea;

  @NonNull
  public final TextView textLoadingCity;

  @NonNull
  public final TextView textUnloadingCity;

  /**
   * Private so instances come only from bind, which has already checked that no child is null.
   */
  private LayoutCarCaptainAddressSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLoadingArea, @NonNull LinearLayout containerUnloadingArea,
      @NonNull TextView textLoadingCity, @NonNull TextView textUnloadingCity) {
    this.rootView = rootView;
    this.containerLoadingArea = containerLoadingArea;
    this.containerUnloadingArea = containerUnloadingArea;
    this.textLoadingCity = textLoadingCity;
    this.textUnloadingCity = textUnloadingCity;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(218968);
    LinearLayout root = getRootView();
    AppMethodBeat.o(218968);
    return root;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutCarCaptainAddressSelectBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(218965);
    // Delegates with a null parent and no attaching, giving a standalone root.
    LayoutCarCaptainAddressSelectBinding tmpBinding = inflate(inflater, null, false);
    AppMethodBeat.o(218965);
    return tmpBinding;
  }

  @NonNull
  public static LayoutCarCaptainAddressSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(218966);
    // attachToParent is applied by the addView below rather than by the inflater, so parent must
    // be non-null whenever it is true. A null parent with false is allowed.
    View root = inflater.inflate(R.layout.layout_car_captain_address_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutCarCaptainAddressSelectBinding binding = bind(root);
    AppMethodBeat.o(218966);
    return binding;
  }

  @NonNull
  public static LayoutCarCaptainAddressSelectBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(218967);
    int id;
    // The labeled block lets any failed lookup skip past construction straight to the error path,
    // while id still holds the id that failed.
    missingId: {
      id = R.id.container_loading_area;
      LinearLayout containerLoadingArea = (LinearLayout) rootView.findViewById(id);
      if (containerLoadingArea == null) {
        break missingId;
      }

      id = R.id.container_unloading_area;
      LinearLayout containerUnloadingArea = (LinearLayout) rootView.findViewById(id);
      if (containerUnloadingArea == null) {
        break missingId;
      }

      id = R.id.text_loading_city;
      TextView textLoadingCity = (TextView) rootView.findViewById(id);
      if (textLoadingCity == null) {
        break missingId;
      }

      id = R.id.text_unloading_city;
      TextView textUnloadingCity = (TextView) rootView.findViewById(id);
      if (textUnloadingCity == null) {
        break missingId;
      }

      // rootView must itself be the layout's LinearLayout root; the cast throws ClassCastException
      // otherwise.
      LayoutCarCaptainAddressSelectBinding binding = new LayoutCarCaptainAddressSelectBinding(
          (LinearLayout) rootView, containerLoadingArea, containerUnloadingArea, textLoadingCity,
          textUnloadingCity);
      AppMethodBeat.o(218967);
      return binding;
    }
    // For example, if both containers and text_loading_city are found but text_unloading_city is
    // missing, the message ends with text_unloading_city's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(218967);
    throw e;
  }
}
