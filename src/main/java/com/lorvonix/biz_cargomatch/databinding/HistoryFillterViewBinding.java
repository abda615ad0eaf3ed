/*
 * Binds the history filter layout, a RelativeLayout root with a LinearLayout and three TextViews.
 * bind looks up back_filter_layout, no_xiajia, raise and service in that order. It stops at the
 * first one that is absent and turns that ID into a resource name for the NullPointerException
 * message. Both inflate methods inflate the layout detached, add it to a parent if asked, then
 * hand off to bind.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class HistoryFillterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backFilterLayout;

  @NonNull
  public final TextView noXiajia;

  @NonNull
  public final TextView raise;

  @NonNull
  public final TextView service;

  /**
   * The constructor only stores references. Instances come from bind, which passes a value for
   * every argument only after each lookup has returned a view.
   */
  private HistoryFillterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backFilterLayout, @NonNull TextView noXiajia, @NonNull TextView raise,
      @NonNull TextView service) {
    this.rootView = rootView;
    this.backFilterLayout = backFilterLayout;
    this.noXiajia = noXiajia;
    this.raise = raise;
    this.service = service;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(218920);
    RelativeLayout result = rootView;
    AppMethodBeat.o(218920);
    return result;
  }

  @NonNull
  public static HistoryFillterViewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(218917);
    // A null parent with attach set to false leaves the inflated root detached.
    HistoryFillterViewBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(218917);
    return binding;
  }

  @NonNull
  public static HistoryFillterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(218918);
    // attachToParent true adds the root to parent after inflation, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.history_fillter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    HistoryFillterViewBinding binding = bind(root);
    AppMethodBeat.o(218918);
    return binding;
  }

  @NonNull
  public static HistoryFillterViewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(218919);
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // The checks run in field order, so when several views are missing, the earliest one in this
      // sequence is the one reported.
      id = R.id.back_filter_layout;
      LinearLayout backFilterLayout = rootView.findViewById(id);
      if (backFilterLayout == null) {
        break missingId;
      }

      id = R.id.no_xiajia;
      TextView noXiajia = rootView.findViewById(id);
      if (noXiajia == null) {
        break missingId;
      }

      id = R.id.raise;
      TextView raise = rootView.findViewById(id);
      if (raise == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = rootView.findViewById(id);
      if (service == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeed. The cast requires the layout root to
      // be a RelativeLayout.
      HistoryFillterViewBinding binding = new HistoryFillterViewBinding((RelativeLayout) rootView,
          backFilterLayout, noXiajia, raise, service);
      AppMethodBeat.o(218919);
      return binding;
    }
    // The resource name of the failing ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(218919);
    throw e;
  }
}
