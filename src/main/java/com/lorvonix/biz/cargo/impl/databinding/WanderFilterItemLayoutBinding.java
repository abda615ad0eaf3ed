/*
 * Holds the two TextViews of the wander_filter_item_layout layout together with its RelativeLayout
 * root. inflate builds the view tree and passes the root to bind. bind looks up item_content and
 * then item_line, and either constructs the holder or throws a NullPointerException naming the
 * first missing id.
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

public final class WanderFilterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final TextView itemLine;

  private WanderFilterItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemContent, @NonNull TextView itemLine) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.itemLine = itemLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(228977);
    RelativeLayout ret = rootView;
    AppMethodBeat.o(228977);
    return ret;
  }

  @NonNull
  public static WanderFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228974);
    WanderFilterItemLayoutBinding ret = inflate(inflater, null, false);
    AppMethodBeat.o(228974);
		return ret;
  }

  /**
   * The parent, if given, only supplies layout params at inflation. The root is added to it only
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static WanderFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228975);
    View root = inflater.inflate(R.layout.wander_filter_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    WanderFilterItemLayoutBinding ret = bind(root);
    AppMethodBeat.o(228975);
		return ret;
  }

  @NonNull
  public static WanderFilterItemLayoutBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228976);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_content;
      TextView itemContent = rootView.findViewById(id);
      if (itemContent == null) {
        break missingId;
      }

      // This lookup runs only once item_content has been found, so if both views are missing the
      // error names item_content.
      id = R.id.item_line;
      TextView itemLine = rootView.findViewById(id);
      if (itemLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; it is reached only
      // after both lookups succeed.
      WanderFilterItemLayoutBinding ret = new WanderFilterItemLayoutBinding((RelativeLayout) rootView,
          itemContent, itemLine);
      AppMethodBeat.o(228976);
      return ret;
    }
    // getResourceName turns the failing int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228976);
    throw npe;
  }
}
