/*
 * Binds a layout that carries a single FloatAdvertView. inflate adds the layout's views straight
 * into a required parent and binds that parent, so the parent becomes the root; bind can also be
 * used on an existing view. A missing advert view causes a NullPointerException naming the
 * resource.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.advert.view.vfloat.FloatAdvertView;

public final class LayoutSubscribeVerticalDragBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FloatAdvertView advert;

  private LayoutSubscribeVerticalDragBinding(@NonNull View rootView,
      @NonNull FloatAdvertView advert) {
    this.rootView = rootView;
    this.advert = advert;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscribeVerticalDragBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(228608);
    // Annotations do not stop a null at runtime; this check throws with the message "parent"
    // before inflating.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      AppMethodBeat.o(228608);
      throw nullPointerException;
    }
    // Attaches into parent and returns parent, which is why the result is ignored and parent is
    // bound next.
    inflater.inflate(R.layout.layout_subscribe_vertical_drag, parent);
    // The advert view now sits inside parent, so bind searches there and keeps parent as the root.
    LayoutSubscribeVerticalDragBinding bind = bind(parent);
    AppMethodBeat.o(228608);
    return bind;
  }

  @NonNull
  public static LayoutSubscribeVerticalDragBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228609);
    int id = R.id.advert;
    FloatAdvertView advert = rootView.findViewById(id);
    if (advert == null) {
      String missingId = rootView.getResources().getResourceName(id);
      NullPointerException nullPointerException = new NullPointerException(
          "Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(228609);
      throw nullPointerException;
    }
    // The root is kept as a plain View, so unlike the RelativeLayout-rooted bindings no cast is
    // needed here.
    LayoutSubscribeVerticalDragBinding layoutSubscribeVerticalDragBinding = new LayoutSubscribeVerticalDragBinding(rootView, advert);
    AppMethodBeat.o(228609);
    return layoutSubscribeVerticalDragBinding;
  }
}
