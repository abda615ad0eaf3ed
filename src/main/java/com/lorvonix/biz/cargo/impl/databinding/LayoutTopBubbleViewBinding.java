/*
 * Gives typed access to a layout rooted in a RelativeLayout that contains one TextView,
 * tv_content. The two inflate overloads share one path: inflate detached, optionally add to a
 * parent, then call bind. bind finds the text view by id, throws a NullPointerException naming the
 * id if it is absent, and casts the root to RelativeLayout.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutTopBubbleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvContent;

  private LayoutTopBubbleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Wraps getRootView in trace markers; both return the same view.
    AppMethodBeat.i(228613);
    RelativeLayout relativeLayout = getRootView();
    AppMethodBeat.o(228613);
    return relativeLayout;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutTopBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228610);
    // The one-argument form is the detached case: a null parent and no attach.
    LayoutTopBubbleViewBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(228610);
    return inflate;
  }

  @NonNull
  public static LayoutTopBubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228611);
    // The parent, when given, only supplies layout params here; attaching is done separately below
    // so that root is the inflated view and not the parent.
    View root = inflater.inflate(R.layout.layout_top_bubble_view, parent, false);
    // Passing true with a null parent would reach addView on null, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutTopBubbleViewBinding bind = bind(root);
    AppMethodBeat.o(228611);
    return bind;
  }

  @NonNull
  public static LayoutTopBubbleViewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228612);
    int id = R.id.tv_content;
    TextView tvContent = rootView.findViewById(id);
    if (tvContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      NullPointerException nullPointerException = new NullPointerException(
          "Missing required view with ID: ".concat(missingId));
      // Ending the trace before throwing keeps the i/o markers paired on failure.
      AppMethodBeat.o(228612);
      throw nullPointerException;
    }
    // A root that is not a RelativeLayout makes this cast throw ClassCastException.
    LayoutTopBubbleViewBinding layoutTopBubbleViewBinding = new LayoutTopBubbleViewBinding((RelativeLayout) rootView, tvContent);
    AppMethodBeat.o(228612);
    return layoutTopBubbleViewBinding;
  }
}
