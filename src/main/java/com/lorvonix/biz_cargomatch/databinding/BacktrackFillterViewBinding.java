/*
 * Holds references to the views of the backtrack_fillter_view layout: a RelativeLayout root, two
 * LinearLayouts, and four TextViews for start place, end place, time level and setting level.
 * Callers get an instance from either inflate method, which inflates the layout and passes its
 * root to bind, or by calling bind on a tree inflated elsewhere. bind checks the six required ids
 * in order and, if one is missing, throws a NullPointerException naming it, so a returned instance
 * never holds a null view.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

/**
 * Every field is final and assigned once by the private constructor, which only bind calls.
 */
public final class BacktrackFillterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backFilterLayout;

  @NonNull
  public final LinearLayout backtrackSelectLayout;

  @NonNull
  public final TextView endPlace;

  @NonNull
  public final TextView settingLevel;

  @NonNull
  public final TextView startPlace;

  @NonNull
  public final TextView timeLevel;

  private BacktrackFillterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backFilterLayout, @NonNull LinearLayout backtrackSelectLayout,
      @NonNull TextView endPlace, @NonNull TextView settingLevel, @NonNull TextView startPlace,
      @NonNull TextView timeLevel) {
    this.rootView = rootView;
    this.backFilterLayout = backFilterLayout;
    this.backtrackSelectLayout = backtrackSelectLayout;
    this.endPlace = endPlace;
    this.settingLevel = settingLevel;
    this.startPlace = startPlace;
    this.timeLevel = timeLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(218876);
    RelativeLayout root = rootView;
    AppMethodBeat.o(218876);
    return root;
  }

  @NonNull
  public static BacktrackFillterViewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(218873);
    BacktrackFillterViewBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(218873);
    return binding;
  }

  /**
   * Use this form to give the root layout params from parent. With attachToParent false, the
   * caller adds the root to the hierarchy itself.
   */
  @NonNull
  public static BacktrackFillterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(218874);
    // false keeps inflate returning the layout's own root instead of parent, so bind receives the
    // view it expects.
    View root = inflater.inflate(R.layout.backtrack_fillter_view, parent, false);
    // Attaching is done here instead; parent must then be non-null, because addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    BacktrackFillterViewBinding binding = bind(root);
    AppMethodBeat.o(218874);
    return binding;
  }

  @NonNull
  public static BacktrackFillterViewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(218875);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in the order written. If back_filter_layout and time_level were both
      // missing, only back_filter_layout would be reported.
      id = R.id.back_filter_layout;
      LinearLayout backFilterLayout = rootView.findViewById(id);
      if (backFilterLayout == null) {
        break missingId;
      }

      id = R.id.backtrack_select_layout;
      LinearLayout backtrackSelectLayout = rootView.findViewById(id);
      if (backtrackSelectLayout == null) {
        break missingId;
      }

      id = R.id.end_place;
      TextView endPlace = rootView.findViewById(id);
      if (endPlace == null) {
        break missingId;
      }

      id = R.id.setting_level;
      TextView settingLevel = rootView.findViewById(id);
      if (settingLevel == null) {
        break missingId;
      }

      id = R.id.start_place;
      TextView startPlace = rootView.findViewById(id);
      if (startPlace == null) {
        break missingId;
      }

      id = R.id.time_level;
      TextView timeLevel = rootView.findViewById(id);
      if (timeLevel == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; another root type fails with
      // ClassCastException even though every child was found.
      BacktrackFillterViewBinding binding = new BacktrackFillterViewBinding((RelativeLayout) rootView, backFilterLayout, backtrackSelectLayout, endPlace, settingLevel, startPlace, timeLevel);
      AppMethodBeat.o(218875);
      return binding;
    }
    // getResourceName maps the integer id back to its name, such as one ending in id/start_place,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception =  new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit trace call runs before the throw, keeping the AppMethodBeat entry and exit matched
    // on failure.
    AppMethodBeat.o(218875);
    throw exception;
  }
}
