/*
 * Inflates dialog_short_distance_grab, or takes a view already inflated from it, and binds five
 * children, two TextViews, two LinearLayouts and a title TextView, to non-null final fields under
 * a LinearLayout root. Both inflate overloads funnel into bind, so every required ID is checked
 * once, when the binding is created. Each method is wrapped in AppMethodBeat entry and exit
 * markers that share one tag.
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

public final class DialogShortDistanceGrabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final LinearLayout protocolContainer;

  @NonNull
  public final TextView title;

  /**
   * Assigns without checks; the only caller is bind, which has confirmed each view exists.
   */
  private DialogShortDistanceGrabBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive,
      @NonNull LinearLayout detailContainer, @NonNull LinearLayout protocolContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.detailContainer = detailContainer;
    this.protocolContainer = protocolContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(227226);
    LinearLayout root = rootView;
    AppMethodBeat.o(227226);
    return root;
  }

  /**
   * Delegates with a null parent, so the root is detached and has no parent layout params.
   */
  @NonNull
  public static DialogShortDistanceGrabBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227223);
    DialogShortDistanceGrabBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227223);
    return binding;
  }

  @NonNull
  public static DialogShortDistanceGrabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227224);
    // Inflates without attaching even if a parent is passed; the parent is used only for layout
    // params.
    View root = inflater.inflate(R.layout.dialog_short_distance_grab, parent, false);
    // Requires parent to be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    DialogShortDistanceGrabBinding binding = bind(root);
    AppMethodBeat.o(227224);
    return binding;
  }

  @NonNull
  public static DialogShortDistanceGrabBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227225);
    // The first view that is not found breaks out and is reported by its ID.
    int id;
    // Each failed lookup breaks here with id already set, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.btnNegative;
      TextView btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      TextView btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      LinearLayout detailContainer = rootView.findViewById(id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.protocolContainer;
      LinearLayout protocolContainer = rootView.findViewById(id);
      if (protocolContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      DialogShortDistanceGrabBinding binding = new DialogShortDistanceGrabBinding((LinearLayout) rootView,
          btnNegative, btnPositive, detailContainer, protocolContainer, title);
      AppMethodBeat.o(227225);
      return binding;
    }
    // If protocolContainer is missing, btnNegative, btnPositive and detailContainer resolve first,
    // and the message ends with package:id/protocolContainer.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227225);
    throw e;
  }
}
