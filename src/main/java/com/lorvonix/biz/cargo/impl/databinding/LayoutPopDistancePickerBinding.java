/*
 * Holds typed references to the views of the distance picker popup layout, whose root is a
 * ListenedDrawRelativeLayout. inflate builds the tree from layout_pop_distance_picker and attaches
 * it if asked, and then bind looks up six child views by id. An instance is built only when all
 * six are found. Otherwise bind throws a NullPointerException naming the missing id, so callers
 * get either a fully filled binding or an exception.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;

public final class LayoutPopDistancePickerBinding implements ViewBinding {
  @NonNull
  private final ListenedDrawRelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView clearBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final ListView lvDistanceOptions;

  @NonNull
  public final View topDivider;

  private LayoutPopDistancePickerBinding(@NonNull ListenedDrawRelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView clearBtn,
      @NonNull TextView confirmBtn, @NonNull FrameLayout flBack,
      @NonNull ListView lvDistanceOptions, @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.clearBtn = clearBtn;
    this.confirmBtn = confirmBtn;
    this.flBack = flBack;
    this.lvDistanceOptions = lvDistanceOptions;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object as getRootView, widened to View as ViewBinding requires.
    AppMethodBeat.i(228513);
    ListenedDrawRelativeLayout root = getRootView();
    AppMethodBeat.o(228513);
    return root;
  }

  @NonNull
  public ListenedDrawRelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutPopDistancePickerBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228510);
    LayoutPopDistancePickerBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(228510);
    return inflate;
  }

  @NonNull
  public static LayoutPopDistancePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228511);
    // Inflating with attach false and then calling addView lets the inflater take layout params
    // from the parent while attachToParent alone decides whether the view is attached. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_pop_distance_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutPopDistancePickerBinding inflate = bind(root);
    AppMethodBeat.o(228511);
    return inflate;
  }

  @NonNull
  public static LayoutPopDistancePickerBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228512);
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // Every null lookup breaks out of this labeled block, and success returns from inside it, so
    // the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.bottom_layout;
      // Lookups run in field order, and findViewById searches the root and all its descendants. If
      // clear_btn and fl_back are both absent, only clear_btn is reported, because the first break
      // ends the search.
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      TextView clearBtn = rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = rootView.findViewById(id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.lv_distance_options;
      ListView lvDistanceOptions = rootView.findViewById(id);
      if (lvDistanceOptions == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

// The root must be a ListenedDrawRelativeLayout. Any other root type throws a ClassCastException
// here, even when all six children were found.
LayoutPopDistancePickerBinding layoutPopDistancePickerBinding = new LayoutPopDistancePickerBinding((ListenedDrawRelativeLayout) rootView, bottomLayout, clearBtn,
          confirmBtn, flBack, lvDistanceOptions, topDivider);
      AppMethodBeat.o(228512);
      return layoutPopDistancePickerBinding;
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view that failed rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228512);
    throw nullPointerException;
  }
}
