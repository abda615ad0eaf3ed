/*
 * Binds the two text views of layout_bottom_bar_morning_market after inflating them directly into
 * a caller-supplied parent. inflate rejects a null parent, inflates into it and binds against the
 * parent, so getRoot returns that parent rather than a view from the layout. bind looks up tv_desc
 * and then tv_refresh, and throws a NullPointerException naming the first one not found.
 * AppMethodBeat.i and AppMethodBeat.o bracket both static methods on every exit.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class LayoutBottomBarMorningMarketBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRefresh;

  private LayoutBottomBarMorningMarketBinding(@NonNull View rootView, @NonNull TextView tvDesc,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomBarMorningMarketBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(218963);
    // Fails early with the message "parent" because the inflation below needs a parent to attach
    // to.
    if (parent == null) {
        NullPointerException e = new NullPointerException("parent");
        AppMethodBeat.o(218963);
        throw e;
    }
    // Attaching during inflation makes the layout's views children of parent, which is why bind
    // receives parent.
    inflater.inflate(R.layout.layout_bottom_bar_morning_market, parent);
    LayoutBottomBarMorningMarketBinding binding = bind(parent);
    AppMethodBeat.o(218963);
    return binding;
  }

  @NonNull
  public static LayoutBottomBarMorningMarketBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(218964);
    int id;
    missingId: {
      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = (TextView) rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      // rootView is stored uncast, so any view containing both ids can be bound.
      LayoutBottomBarMorningMarketBinding binding = new LayoutBottomBarMorningMarketBinding(rootView,
          tvDesc, tvRefresh);
      AppMethodBeat.o(218964);
      return binding;
    }
    // With tv_desc present and tv_refresh absent, id is R.id.tv_refresh and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(218964);
    throw e;
  }
}
