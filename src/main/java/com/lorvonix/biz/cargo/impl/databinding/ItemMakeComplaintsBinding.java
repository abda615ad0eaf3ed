/*
 * Binds the item_make_complaints layout: a LinearLayout root and six children found by id, namely
 * two EditTexts, an ImageView, a nested LinearLayout, a plain View and a TextView. Both inflate
 * overloads end in bind, which looks the children up one by one and builds the binding only if all
 * six are present. Otherwise it throws an NPE naming the first missing id. Every public method
 * brackets its work with AppMethodBeat.i and AppMethodBeat.o using one number per method, and the
 * exit call precedes every return or throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemMakeComplaintsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final EditText edtText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layout;

  /**
   * Declared as a plain View, so any view type carrying the line id satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView text;

  private ItemMakeComplaintsBinding(@NonNull LinearLayout rootView, @NonNull EditText edtNumber,
      @NonNull EditText edtText, @NonNull ImageView image, @NonNull LinearLayout layout,
      @NonNull View line, @NonNull TextView text) {
    this.rootView = rootView;
    this.edtNumber = edtNumber;
    this.edtText = edtText;
    this.image = image;
    this.layout = layout;
    this.line = line;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(227745);
    LinearLayout root = getRootView();
    AppMethodBeat.o(227745);
    return root;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemMakeComplaintsBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227742);
    ItemMakeComplaintsBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227742);
    return binding;
  }

  @NonNull
  public static ItemMakeComplaintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227743);
    // Inflated without attaching so that the returned view is the item root. With attachToParent
    // true, the parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_make_complaints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemMakeComplaintsBinding binding = bind(root);
    AppMethodBeat.o(227743);
    return binding;
  }

  @NonNull
  public static ItemMakeComplaintsBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227744);
    // Breaking out of the block leaves the id of the first view that was not found.
    int id;
    missingId: {
      // Checked in field order: edtNumber, edtText, image, layout, line, text. For example, if
      // image and text are both absent, the message names image because the break happens at the
      // third lookup.
      id = R.id.edtNumber;
      EditText edtNumber = rootView.findViewById(id);
      if (edtNumber == null) {
        break missingId;
      }

      id = R.id.edtText;
      EditText edtText = rootView.findViewById(id);
      if (edtText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root cast fails with ClassCastException if
      // the root is not a LinearLayout.
      ItemMakeComplaintsBinding binding = new ItemMakeComplaintsBinding((LinearLayout) rootView, edtNumber, edtText, image, layout, line, text);
      AppMethodBeat.o(227744);
      return binding;
    }
    // getResourceName turns the int id left by the break into its package:type/entry name, which
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227744);
    throw e;
  }
}
