/*
 * Binds R.layout.item_pay_cancel_reasion_layout, a FrameLayout root holding one TextView under
 * tv_cancel_reasion_item. The inflate overloads inflate the layout, optionally attach it to a
 * parent and delegate to bind. bind looks up the text view and throws a NullPointerException
 * carrying the resource name if it is absent; otherwise it returns the binding. Every method pairs
 * AppMethodBeat.i and AppMethodBeat.o with the same number on each exit.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemPayCancelReasionLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Final and non-null once constructed, because bind confirms the lookup succeeded before calling
   * the constructor.
   */
  @NonNull
  public final TextView tvCancelReasionItem;

  private ItemPayCancelReasionLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvCancelReasionItem) {
    this.rootView = rootView;
    this.tvCancelReasionItem = tvCancelReasionItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(227809);
    FrameLayout root = rootView;
    AppMethodBeat.o(227809);
    return root;
  }

  @NonNull
  public static ItemPayCancelReasionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227806);
    // With a null parent and a false flag, the root is returned detached, so the caller must add
    // it to a hierarchy.
    ItemPayCancelReasionLayoutBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227806);
    return binding;
  }

  @NonNull
  public static ItemPayCancelReasionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227807);
    View root = inflater.inflate(R.layout.item_pay_cancel_reasion_layout, parent, false);
    // When true, parent must be non-null or addView throws. bind runs only after the root has been
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    ItemPayCancelReasionLayoutBinding binding = bind(root);
    AppMethodBeat.o(227807);
    return binding;
  }

  @NonNull
  public static ItemPayCancelReasionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    AppMethodBeat.i(227808);
    int id;
    // A break leaves id set to R.id.tv_cancel_reasion_item, the only ID this block can report.
    missingId: {
      id = R.id.tv_cancel_reasion_item;
      TextView tvCancelReasionItem = rootView.findViewById(id);
      if (tvCancelReasionItem == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      ItemPayCancelReasionLayoutBinding binding =
          new ItemPayCancelReasionLayoutBinding((FrameLayout) rootView, tvCancelReasionItem);
      AppMethodBeat.o(227808);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227808);
    throw exception;
  }
}
