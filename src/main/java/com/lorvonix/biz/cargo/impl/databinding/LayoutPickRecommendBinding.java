/*
 * Binds the layout_pick_recommend layout, a lone TextView root, to a typed wrapper. Inflating
 * always runs through the three-argument inflate and then bind, which is also the entry point for
 * an already inflated view. Paired AppMethodBeat.i and o calls surround each method body and are
 * closed before both the normal return and the thrown exception.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutPickRecommendBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutPickRecommendBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    AppMethodBeat.i(228477);
    TextView root = rootView;
    AppMethodBeat.o(228477);
    return root;
  }

  @NonNull
  public static LayoutPickRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228474);
    LayoutPickRecommendBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228474);
    return binding;
  }

  @NonNull
  public static LayoutPickRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228475);
    View root = inflater.inflate(R.layout.layout_pick_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutPickRecommendBinding binding = bind(root);
    AppMethodBeat.o(228475);
    return binding;
  }

  @NonNull
  public static LayoutPickRecommendBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228476);
    // Checked explicitly so a null argument fails here with the message rootView instead of later,
    // when the wrapped view is used.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      AppMethodBeat.o(228476);
      throw e;
    }

    // No child lookup is needed; the root is the only view, and the cast fails with
    // ClassCastException if it is not a TextView.
    LayoutPickRecommendBinding binding = new LayoutPickRecommendBinding((TextView) rootView);
    AppMethodBeat.o(228476);
    return binding;
  }
}
