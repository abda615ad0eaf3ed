/*
 * Binds a labeled form row whose root is a LinearLayout. The row has six typed children: an
 * EditText, an arrow ImageView, label and suffix text views, an asterisk text view and a
 * TagLayout. inflate reads layout_publish_label_row and attaches it if asked, and bind looks each
 * child up by id in a fixed order. A binding is built only when all six are present. Otherwise the
 * first missing id is reported in a NullPointerException, so callers never receive an instance
 * with null fields.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.widget.TagLayout;

public final class LayoutPublishLabelRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText desc;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView label;

  @NonNull
  public final TagLayout layoutTags;

  @NonNull
  public final TextView suffix;

  @NonNull
  public final TextView tvAsterisk;

  private LayoutPublishLabelRowBinding(@NonNull LinearLayout rootView, @NonNull EditText desc,
      @NonNull ImageView imgArrow, @NonNull TextView label, @NonNull TagLayout layoutTags,
      @NonNull TextView suffix, @NonNull TextView tvAsterisk) {
    this.rootView = rootView;
    this.desc = desc;
    this.imgArrow = imgArrow;
    this.label = label;
    this.layoutTags = layoutTags;
    this.suffix = suffix;
    this.tvAsterisk = tvAsterisk;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The LinearLayout root is returned widened to View as the ViewBinding interface expects.
    AppMethodBeat.i(228529);
    LinearLayout root = getRootView();
    AppMethodBeat.o(228529);
    return root;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutPublishLabelRowBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228526);
    LayoutPublishLabelRowBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(228526);
    return inflate;
  }

  @NonNull
  public static LayoutPublishLabelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228527);
    // The parent gives the inflater layout params while attach stays false. The view is added only
    // by the explicit addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_publish_label_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutPublishLabelRowBinding inflate = bind(root);
    AppMethodBeat.o(228527);
    return inflate;
  }

  @NonNull
  public static LayoutPublishLabelRowBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228528);
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path, while success
    // returns from inside it, so the lines after the block run only when a view is missing.
    missingId: {
      id = R.id.desc;
      // findViewById searches the whole subtree, and its result is cast to EditText. A view with
      // id desc of another class throws a ClassCastException instead of the missing-view
      // exception.
      EditText desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // These ids are camelCase, unlike the underscore ids in the other layouts of this package,
      // and each must match its layout name exactly. If layoutTags and suffix were both absent,
      // the message would name layoutTags, since that check runs first.
      id = R.id.layoutTags;
      TagLayout layoutTags = rootView.findViewById(id);
      if (layoutTags == null) {
        break missingId;
      }

      id = R.id.suffix;
      TextView suffix = rootView.findViewById(id);
      if (suffix == null) {
        break missingId;
      }

      id = R.id.tvAsterisk;
      TextView tvAsterisk = rootView.findViewById(id);
      if (tvAsterisk == null) {
        break missingId;
      }

// The root must be a LinearLayout, or this cast throws a ClassCastException even after every child
// has been found.
LayoutPublishLabelRowBinding layoutPublishLabelRowBinding = new LayoutPublishLabelRowBinding((LinearLayout) rootView, desc, imgArrow,
          label, layoutTags, suffix, tvAsterisk);
      AppMethodBeat.o(228528);
      return layoutPublishLabelRowBinding;
    }
    // getResourceName maps the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228528);
    throw nullPointerException;
  }
}
