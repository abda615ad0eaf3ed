/*
 * Holds typed references to the views of the dialog_mht_virtual_number_call_new layout, so callers
 * can reach them without repeated lookups. Instances come only from bind, either called on an
 * existing view tree or reached through the inflate overloads, which inflate the layout and then
 * bind it. bind resolves each required child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding never holds a
 * null view.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class DialogMhtVirtualNumberCallNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeadInfo;

  @NonNull
  public final ImageView ivModifyArrow;

  @NonNull
  public final LinearLayout llAddPhoneNum;

  @NonNull
  public final ListView lvPhoneList;

  @NonNull
  public final ItemMhtPhoneListBinding rlDial;

  @NonNull
  public final TextView tvAddPhoneNotice;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvPhoneNumFirst;

  @NonNull
  public final TextView tvPhoneNumSec;

  /**
   * The constructor is private, so bind is the only way to build an instance; that is what backs
   * the non-null annotations on every field.
   */
  private DialogMhtVirtualNumberCallNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageView ivClose,
      @NonNull ImageView ivHeadInfo, @NonNull ImageView ivModifyArrow,
      @NonNull LinearLayout llAddPhoneNum, @NonNull ListView lvPhoneList,
      @NonNull ItemMhtPhoneListBinding rlDial, @NonNull TextView tvAddPhoneNotice,
      @NonNull TextView tvNotice, @NonNull TextView tvPhoneNumFirst,
      @NonNull TextView tvPhoneNumSec) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.ivClose = ivClose;
    this.ivHeadInfo = ivHeadInfo;
    this.ivModifyArrow = ivModifyArrow;
    this.llAddPhoneNum = llAddPhoneNum;
    this.lvPhoneList = lvPhoneList;
    this.rlDial = rlDial;
    this.tvAddPhoneNotice = tvAddPhoneNotice;
    this.tvNotice = tvNotice;
    this.tvPhoneNumFirst = tvPhoneNumFirst;
    this.tvPhoneNumSec = tvPhoneNumSec;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMhtVirtualNumberCallNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMhtVirtualNumberCallNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching, so the returned view is
    // the layout root rather than the parent, while parent still supplies layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_mht_virtual_number_call_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMhtVirtualNumberCallNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // The lookups run in this fixed order and stop at the first missing view, so only one absent
    // id is reported even when several are missing.
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even if every child exists.
      RelativeLayout bottomLayout = (RelativeLayout) rootView;
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_head_info;
      ImageView ivHeadInfo = rootView.findViewById(id);
      if (ivHeadInfo == null) {
        break missingId;
      }

      id = R.id.iv_modify_arrow;
      ImageView ivModifyArrow = rootView.findViewById(id);
      if (ivModifyArrow == null) {
        break missingId;
      }

      id = R.id.ll_add_phone_num;
      LinearLayout llAddPhoneNum = rootView.findViewById(id);
      if (llAddPhoneNum == null) {
        break missingId;
      }

      id = R.id.lv_phone_list;
      ListView lvPhoneList = rootView.findViewById(id);
      if (lvPhoneList == null) {
        break missingId;
      }

      id = R.id.rl_dial;
      // This view is kept as a plain View because only the nested binding needs its concrete type.
      View rlDial = rootView.findViewById(id);
      if (rlDial == null) {
        break missingId;
      }
      ItemMhtPhoneListBinding binding_rlDial = ItemMhtPhoneListBinding.bind(rlDial);

      id = R.id.tv_add_phone_notice;
      TextView tvAddPhoneNotice = rootView.findViewById(id);
      if (tvAddPhoneNotice == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_phone_num_first;
      TextView tvPhoneNumFirst = rootView.findViewById(id);
      if (tvPhoneNumFirst == null) {
        break missingId;
      }

      id = R.id.tv_phone_num_sec;
      TextView tvPhoneNumSec = rootView.findViewById(id);
      if (tvPhoneNumSec == null) {
        break missingId;
      }

      return new DialogMhtVirtualNumberCallNewBinding((RelativeLayout) rootView, bottomLayout,
          ivClose, ivHeadInfo, ivModifyArrow, llAddPhoneNum, lvPhoneList, binding_rlDial,
          tvAddPhoneNotice, tvNotice, tvPhoneNumFirst, tvPhoneNumSec);
    }
    // This point is reached only through a break, with id still set to the failing lookup. For
    // example, if tv_notice is absent, the seven earlier lookups succeed and the message names
    // tv_notice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
