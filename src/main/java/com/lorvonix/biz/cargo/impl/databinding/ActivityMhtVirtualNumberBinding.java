/*
 * Binds the activity_mht_virtual_number layout, whose RelativeLayout root contains an included
 * section bound through DialogMhtVirtualNumberCallNewBinding. bind finds the included view by the
 * bottomLayout id, hands it to that nested binding's own bind, and stores the result, so callers
 * reach the section's children through bottomLayout. rlVirtualBg is not looked up: it is the root
 * itself.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ActivityMhtVirtualNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding built from the view found under the bottomLayout id, not that view
   * itself.
   */
  @NonNull
  public final DialogMhtVirtualNumberCallNewBinding bottomLayout;

  /**
   * Same object as the root returned by getRoot, since bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout rlVirtualBg;

  private ActivityMhtVirtualNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull DialogMhtVirtualNumberCallNewBinding bottomLayout,
      @NonNull RelativeLayout rlVirtualBg) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.rlVirtualBg = rlVirtualBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(226599);
    RelativeLayout result = rootView;
    AppMethodBeat.o(226599);
    return result;
  }

  @NonNull
  public static ActivityMhtVirtualNumberBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226596);
    ActivityMhtVirtualNumberBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(226596);
    return result;
  }

  @NonNull
  public static ActivityMhtVirtualNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226597);
    View root = inflater.inflate(R.layout.activity_mht_virtual_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityMhtVirtualNumberBinding result = bind(root);
    AppMethodBeat.o(226597);
    return result;
  }

  @NonNull
  public static ActivityMhtVirtualNumberBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226598);
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      View bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }
      // Only the presence of bottomLayout itself is checked in this method; anything beyond that
      // is up to DialogMhtVirtualNumberCallNewBinding.bind.
      DialogMhtVirtualNumberCallNewBinding binding_bottomLayout = DialogMhtVirtualNumberCallNewBinding.bind(bottomLayout);


      // There is no lookup for rlVirtualBg, so it can never be the id reported as missing; only
      // bottomLayout can trigger the error path.
      RelativeLayout rlVirtualBg = (RelativeLayout) rootView;

      AppMethodBeat.o(226598);
      return new ActivityMhtVirtualNumberBinding((RelativeLayout) rootView, binding_bottomLayout,
          rlVirtualBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226598);
    throw e;
  }
}
