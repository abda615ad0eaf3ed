/*
 * Wraps a LinearLayout-rooted layout and exposes its two text views, dismiss and go, as final
 * fields. Callers either use one of the two inflate overloads or hand an already inflated root to
 * bind. Both routes end in bind, which resolves dismiss first, then go, and throws a
 * NullPointerException naming the first ID it could not find.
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

public final class ItemConfigFontScaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dismiss;

  @NonNull
  public final TextView go;

  private ItemConfigFontScaleBinding(@NonNull LinearLayout rootView, @NonNull TextView dismiss,
      @NonNull TextView go) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.go = go;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object that was given to bind, so this is the view to place in a
    // container.
    AppMethodBeat.i(227601);
    LinearLayout root = rootView;
    AppMethodBeat.o(227601);
    return root;
  }

  @NonNull
  public static ItemConfigFontScaleBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227598);
    ItemConfigFontScaleBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227598);
    return binding;
  }

  @NonNull
  public static ItemConfigFontScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227599);
    View root = inflater.inflate(R.layout.item_config_font_scale, parent, false);
    // A true attachToParent with a null parent fails in addView, so the flag only works together
    // with a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    ItemConfigFontScaleBinding binding = bind(root);
    AppMethodBeat.o(227599);
    return binding;
  }

  @NonNull
  public static ItemConfigFontScaleBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227600);
    int id;
    missingId: {
      id = R.id.dismiss;
      TextView dismiss = rootView.findViewById(id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.go;
      TextView go = rootView.findViewById(id);
      if (go == null) {
        break missingId;
      }

      ItemConfigFontScaleBinding binding =
          new ItemConfigFontScaleBinding((LinearLayout) rootView, dismiss, go);
      AppMethodBeat.o(227600);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227600);
    throw e;
  }
}
