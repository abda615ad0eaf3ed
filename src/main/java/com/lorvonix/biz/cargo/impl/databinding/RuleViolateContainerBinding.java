/*
 * Binds the rule_violate_container layout, in which a RelativeLayout root holds four children
 * looked up as img_close, tv_notice, tv_notice_title and tv_sure. inflate creates the tree,
 * attaches it if asked, then hands the root to bind. bind checks the four ids in that order and
 * either builds the binding or throws a NullPointerException naming the first missing id. Each
 * public method wraps its body in one AppMethodBeat entry and exit pair with a shared number.
 */
package com.lorvonix.biz.cargo.impl.databinding;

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
import com.lorvonix.biz.cargo.impl.R;

public final class RuleViolateContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvNoticeTitle;

  @NonNull
  public final TextView tvSure;

  /**
   * Private; only bind constructs instances, and it has already verified that each view is
   * non-null.
   */
  private RuleViolateContainerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClose,
      @NonNull TextView tvNotice, @NonNull TextView tvNoticeTitle, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvNotice = tvNotice;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(228737);
    
    RelativeLayout relativeLayout = rootView;
    AppMethodBeat.o(228737);
    return relativeLayout;
  }

  @NonNull
  public static RuleViolateContainerBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228734);
    RuleViolateContainerBinding ruleViolateContainerBinding = inflate(inflater, null, false);
    AppMethodBeat.o(228734);
    return ruleViolateContainerBinding;
  }

  @NonNull
  public static RuleViolateContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228735);
    
    // attachToRoot is fixed at false so the returned view is the layout root rather than parent.
    // Attaching is done by hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rule_violate_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows the attach, so a bind failure leaves the root already added to parent.
    RuleViolateContainerBinding ruleViolateContainerBinding = bind(root);
    AppMethodBeat.o(228735);
    return ruleViolateContainerBinding;
  }

  @NonNull
  public static RuleViolateContainerBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228736);
    
    // Leaves the block with the id of the first missing view.
    int id;
    // id is written before each lookup, so a break exits with the failing id. For example, if
    // img_close and tv_notice exist but tv_notice_title does not, id is R.id.tv_notice_title, and
    // tv_sure is never looked up.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = rootView.findViewById(id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      RuleViolateContainerBinding ruleViolateContainerBinding = new RuleViolateContainerBinding((RelativeLayout) rootView,
          imgClose, tvNotice, tvNoticeTitle, tvSure);
      AppMethodBeat.o(228736);
      return ruleViolateContainerBinding;
    }
    // getResourceName converts the id to its full package:type/entry name so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit mark comes before the throw, so the trace stays balanced on failure.
    AppMethodBeat.o(228736);
    throw e;
  }
}
