/*
 * Holds references to the views of the adv_layout_custom layout: a RelativeLayout root holding two
 * text views and a button text, a CustomProgress, three images and an inner RelativeLayout.
 * Callers create it through inflate, or through bind on an existing tree, as
 * ActivityYmmDriverXFindGoodsNewBinding does for the view under id ad_layout_new. bind checks each
 * required child in a fixed order, throws naming the first one missing, and otherwise builds an
 * instance whose fields are all non-null.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.findgoods.widget.CustomProgress;

public final class AdvLayoutCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final CustomProgress customProgress;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewBg;

  @NonNull
  public final ImageView imageviewTag;

  /**
   * Found by id as a child of the root, unlike layoutRela, which is the root itself.
   */
  @NonNull
  public final RelativeLayout layout1;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final RelativeLayout layoutRela;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final TextView progressTv;

  private AdvLayoutCustomBinding(@NonNull RelativeLayout rootView, @NonNull TextView btn,
      @NonNull CustomProgress customProgress, @NonNull ImageView imageview,
      @NonNull ImageView imageviewBg, @NonNull ImageView imageviewTag,
      @NonNull RelativeLayout layout1, @NonNull RelativeLayout layoutRela,
      @NonNull TextView msgTv, @NonNull TextView progressTv) {
    this.rootView = rootView;
    this.btn = btn;
    this.customProgress = customProgress;
    this.imageview = imageview;
    this.imageviewBg = imageviewBg;
    this.imageviewTag = imageviewTag;
    this.layout1 = layout1;
    this.layoutRela = layoutRela;
    this.msgTv = msgTv;
    this.progressTv = progressTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(218872);
    RelativeLayout root = rootView;
    AppMethodBeat.o(218872);
    return root;
  }

  @NonNull
  public static AdvLayoutCustomBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(218869);
    AdvLayoutCustomBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(218869);
    return binding;
  }

  @NonNull
  public static AdvLayoutCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(218870);
    // false is always passed so that the layout's own root is returned; when a parent is given, it
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.adv_layout_custom, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    AdvLayoutCustomBinding binding = bind(root);
    AppMethodBeat.o(218870);
    return binding;
  }

  @NonNull
  public static AdvLayoutCustomBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(218871);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if both btn and msg_tv are missing, the
      // exception names btn.
      id = R.id.btn;
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.custom_progress;
      CustomProgress customProgress = rootView.findViewById(id);
      if (customProgress == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_bg;
      ImageView imageviewBg = rootView.findViewById(id);
      if (imageviewBg == null) {
        break missingId;
      }

      id = R.id.imageview_tag;
      ImageView imageviewTag = rootView.findViewById(id);
      if (imageviewTag == null) {
        break missingId;
      }

      id = R.id.layout_1;
      RelativeLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      // The root itself serves as layoutRela, so no lookup or null check is done for it. The cast
      // requires the root passed to bind to be a RelativeLayout.
      RelativeLayout layoutRela = (RelativeLayout) rootView;

      id = R.id.msg_tv;
      TextView msgTv = rootView.findViewById(id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = rootView.findViewById(id);
      if (progressTv == null) {
        break missingId;
      }

      // rootView and layoutRela are passed the same object, so getRoot() and layoutRela always
      // return the same view.
      AdvLayoutCustomBinding binding = new AdvLayoutCustomBinding((RelativeLayout) rootView, btn, customProgress, imageview, imageviewBg, imageviewTag, layout1, layoutRela, msgTv, progressTv);
      AppMethodBeat.o(218871);
      return binding;
    }
    // The numeric id is converted into its resource name so the message shows which view is
    // missing rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception =  new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit trace call runs before the throw, so the failure path also records a matched exit.
    AppMethodBeat.o(218871);
    throw exception;
  }
}
