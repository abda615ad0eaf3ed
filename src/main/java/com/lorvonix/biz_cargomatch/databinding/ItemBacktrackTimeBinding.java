/*
 * Binds the backtrack time item layout, whose LinearLayout root also serves as the public
 * timeLeftLayout field alongside a backtrack_item_txt TextView. Because there is only one child to
 * look up, bind checks it directly instead of using a labelled block, and throws a
 * NullPointerException naming the ID when it is absent.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class ItemBacktrackTimeBinding implements ViewBinding {
  /**
   * This is the same object as timeLeftLayout; both come from the single cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backtrackItemTxt;

  @NonNull
  public final LinearLayout timeLeftLayout;

  private ItemBacktrackTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backtrackItemTxt, @NonNull LinearLayout timeLeftLayout) {
    this.rootView = rootView;
    this.backtrackItemTxt = backtrackItemTxt;
    this.timeLeftLayout = timeLeftLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(218928);
    LinearLayout result = rootView;
    AppMethodBeat.o(218928);
    return result;
  }

  @NonNull
  public static ItemBacktrackTimeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(218925);
    // This uses no parent and does not attach, so the caller must add the returned root to a
    // hierarchy.
    ItemBacktrackTimeBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(218925);
    return binding;
  }

  @NonNull
  public static ItemBacktrackTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(218926);
    // With attach set to false the inflater returns the layout's LinearLayout root, which bind
    // then casts. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_backtrack_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemBacktrackTimeBinding binding = bind(root);
    AppMethodBeat.o(218926);
    return binding;
  }

  @NonNull
  public static ItemBacktrackTimeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(218927);
    // The text view is the only lookup. If it is missing, the method throws before the root is
    // cast.
    int id = R.id.backtrack_item_txt;
    TextView backtrackItemTxt = rootView.findViewById(id);
    if (backtrackItemTxt == null) {
      String missingId = rootView.getResources().getResourceName(id);
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(218927);
      throw e;
    }

    // The root view itself is the time-left layout.
    LinearLayout timeLeftLayout = (LinearLayout) rootView;

    // The root is passed for both the private rootView and timeLeftLayout, so getRoot() and
    // timeLeftLayout return the same view.
    ItemBacktrackTimeBinding binding = new ItemBacktrackTimeBinding(timeLeftLayout, backtrackItemTxt, timeLeftLayout);
    AppMethodBeat.o(218927);
    return binding;
  }
}
