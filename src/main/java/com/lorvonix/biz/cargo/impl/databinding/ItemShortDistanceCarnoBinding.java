/*
 * Gives typed access to the single TextView in the item_short_distance_carno layout, under a
 * LinearLayout root. The inflate overloads create the view and pass it to bind, which does one
 * lookup and throws a NullPointerException naming the id if it is missing, so a returned holder
 * always has a non-null text.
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

/**
 * item_short_distance_carno.xml
 */
public final class ItemShortDistanceCarnoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private ItemShortDistanceCarnoBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortDistanceCarnoBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227870);
    ItemShortDistanceCarnoBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227870);
    return binding;
  }

  @NonNull
  public static ItemShortDistanceCarnoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227871);
    // Inflated unattached so the layout root, not the parent, is returned; attachToParent true
    // needs a non-null parent for the addView.
    View root = inflater.inflate(R.layout.item_short_distance_carno, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemShortDistanceCarnoBinding binding = bind(root);
    AppMethodBeat.o(227871);
    return binding;
  }

  @NonNull
  public static ItemShortDistanceCarnoBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227872);
    // With only one child to find, the check is inline rather than in a labelled block, and the
    // error message is built from R.id.text directly.
    TextView text = (TextView) rootView.findViewById(R.id.text);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(R.id.text);
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));AppMethodBeat.o(227872);
      throw e;
    }

    ItemShortDistanceCarnoBinding binding = new ItemShortDistanceCarnoBinding((LinearLayout) rootView, text);
    AppMethodBeat.o(227872);
    return binding;
  }
}
