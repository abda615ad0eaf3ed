/*
 * Binds the simple_list_item1 layout, whose root TextView is also exposed as the public field tv.
 * inflate creates the view tree and passes it to bind, which rejects null, casts the root and
 * stores it in both fields; getRoot and getRoot_2 return that same view.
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

public final class SimpleListItem1Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, since the layout root itself is the text view.
   */
  @NonNull
  public final TextView tv;

  private SimpleListItem1Binding(@NonNull TextView rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(228757);
    TextView root = getRoot_2();
    AppMethodBeat.o(228757);
    return root;
  }

  @NonNull
  public TextView getRoot_2() {
    return rootView;
  }

  @NonNull
  public static SimpleListItem1Binding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228754);
    SimpleListItem1Binding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228754);
    return binding;
  }

  @NonNull
  public static SimpleListItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228755);
    // The inflater does not attach; addView does when asked, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.simple_list_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SimpleListItem1Binding binding = bind(root);
    AppMethodBeat.o(228755);
    return binding;
  }

  @NonNull
  public static SimpleListItem1Binding bind(@NonNull View rootView) {
    AppMethodBeat.i(228756);
    // A null view is rejected with a NullPointerException naming the parameter, after the exit
    // marker is recorded.
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(228756);
      throw exception;
    }

    // A root that is not a TextView makes this cast throw ClassCastException.
    TextView tv = (TextView) rootView;

    SimpleListItem1Binding binding = new SimpleListItem1Binding((TextView) rootView, tv);
    AppMethodBeat.o(228756);
    return binding;
  }
}
