/*
 * Binds R.layout.item_picker_text_new_view, a layout made of one TextView and nothing else.
 * inflate creates the view, optionally adds it to the parent and passes it to bind. bind throws a
 * NullPointerException with the message rootView for a null argument and otherwise casts and wraps
 * the view. Each method brackets its work with AppMethodBeat.i and AppMethodBeat.o calls sharing
 * one number.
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

public final class ItemPickerTextNewViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemPickerTextNewViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    // Returns the same TextView that was given to bind, so changes made through it show in the
    // inflated layout.
    AppMethodBeat.i(227825);
    TextView root = rootView;
    AppMethodBeat.o(227825);
    return root;
  }

  @NonNull
  public static ItemPickerTextNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227822);
    ItemPickerTextNewViewBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227822);
    return binding;
  }

  @NonNull
  public static ItemPickerTextNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227823);
    // attachToRoot is always false. The flag below alone controls attaching, and a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_picker_text_new_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemPickerTextNewViewBinding binding = bind(root);
    AppMethodBeat.o(227823);
    return binding;
  }

  @NonNull
  public static ItemPickerTextNewViewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227824);
    // With nothing else to look up, a null root is the only rejected input; the trace exit is
    // recorded before the exception leaves.
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(227824);
      throw exception;
    }

    // The cast throws ClassCastException if the view is not a TextView.
    ItemPickerTextNewViewBinding binding = new ItemPickerTextNewViewBinding((TextView) rootView);
    AppMethodBeat.o(227824);
    return binding;
  }
}
