/*
 * Binds the little-card-together layout, whose root is a ListenableFrameLayout containing a
 * RecyclerView and two TextViews. The root is stored twice, privately as rootView_ for getRoot and
 * publicly as rootView, and both point at the same object because the layout root is itself one of
 * the exposed views. bind resolves container, current_text and total_text by ID and throws an
 * exception naming the first one that is missing.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.intelligence.view.ListenableFrameLayout;

public final class IntelligenceLittleCardTogetherBinding implements ViewBinding {
  /**
   * This field backs getRoot. The trailing underscore keeps it separate from the public rootView
   * field, which holds the same view.
   */
  @NonNull
  private final ListenableFrameLayout rootView_;

  @NonNull
  public final RecyclerView container;

  @NonNull
  public final TextView currentText;

  /**
   * This is the same instance as rootView_. It is taken from the bound root rather than looked up
   * by ID, so it cannot be reported as missing.
   */
  @NonNull
  public final ListenableFrameLayout rootView;

  @NonNull
  public final TextView totalText;

  private IntelligenceLittleCardTogetherBinding(@NonNull ListenableFrameLayout rootView_,
      @NonNull RecyclerView container, @NonNull TextView currentText,
      @NonNull ListenableFrameLayout rootView, @NonNull TextView totalText) {
    this.rootView_ = rootView_;
    this.container = container;
    this.currentText = currentText;
    this.rootView = rootView;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public ListenableFrameLayout getRoot() {
    AppMethodBeat.i(218924);
    ListenableFrameLayout result = rootView_;
    AppMethodBeat.o(218924);
    return result;
  }

  @NonNull
  public static IntelligenceLittleCardTogetherBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(218921);
    IntelligenceLittleCardTogetherBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(218921);
    return binding;
  }

  @NonNull
  public static IntelligenceLittleCardTogetherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(218922);
    // The layout is inflated detached. Attaching is done separately through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.intelligence_little_card_together, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    IntelligenceLittleCardTogetherBinding binding = bind(root);
    AppMethodBeat.o(218922);
    return binding;
  }

  @NonNull
  public static IntelligenceLittleCardTogetherBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(218923);
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it names the child that failed.
      id = R.id.container;
      RecyclerView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.current_text;
      TextView currentText = rootView.findViewById(id);
      if (currentText == null) {
        break missingId;
      }

      // The cast sits between the lookups. If the root is not a ListenableFrameLayout, a
      // ClassCastException is thrown after container and current_text have been found, and before
      // total_text is checked.
      ListenableFrameLayout rootView_ = (ListenableFrameLayout) rootView;

      id = R.id.total_text;
      TextView totalText = rootView.findViewById(id);
      if (totalText == null) {
        break missingId;
      }

      // rootView_ is passed for both the private root parameter and the public rootView parameter.
      IntelligenceLittleCardTogetherBinding binding = new IntelligenceLittleCardTogetherBinding(
          rootView_, container, currentText, rootView_, totalText);
      AppMethodBeat.o(218923);
      return binding;
    }
    // This is reached only after a break. The resource name of id identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(218923);
    throw e;
  }
}
