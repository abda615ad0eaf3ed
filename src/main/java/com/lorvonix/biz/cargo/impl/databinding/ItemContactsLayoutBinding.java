/*
 * Gives typed access to twenty views inside a RelativeLayout-rooted layout: image views, linear
 * layouts, a relative layout and text views. inflate creates the tree and passes its root to bind.
 * bind resolves every view by ID in a fixed order, and only when all twenty are found does it call
 * the private constructor, which stores each reference in a public final field. Many IDs come in
 * pairs ending in _1 and _2. The first missing ID ends in a NullPointerException that names it.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemContactsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every field below, this is set once in the constructor and is non-null after a successful
   * bind.
   */
  @NonNull
  public final ImageView ivOneContactsCall;

  @NonNull
  public final ImageView ivOneContactsChat;

  @NonNull
  public final ImageView ivOneContactsHead;

  @NonNull
  public final ImageView ivTwoContactsHead1;

  @NonNull
  public final ImageView ivTwoContactsHead2;

  /**
   * bind finds this view by searching the whole tree under the root, so it is found wherever it
   * sits, at any depth.
   */
  @NonNull
  public final LinearLayout llTwoContacts;

  @NonNull
  public final LinearLayout llTwoContactsConfig1;

  @NonNull
  public final LinearLayout llTwoContactsConfig2;

  /**
   * Found by ID, unlike rootView, which is the object passed to bind and the one getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlOneContacts;

  @NonNull
  public final TextView tvChatCount;

  @NonNull
  public final TextView tvChatCountConsignor;

  @NonNull
  public final TextView tvChatCountDriver;

  @NonNull
  public final TextView tvOneContactsName;

  @NonNull
  public final TextView tvOneContactsTag;

  @NonNull
  public final TextView tvTwoContactsName1;

  @NonNull
  public final TextView tvTwoContactsName2;

  @NonNull
  public final TextView tvTwoContactsProtocolStatus1;

  @NonNull
  public final TextView tvTwoContactsProtocolStatus2;

  @NonNull
  public final TextView tvTwoContactsTag1;

  @NonNull
  public final TextView tvTwoContactsTag2;

  /**
   * Private, so an instance exists only through bind, which passes every reference non-null. The
   * argument order must match the call in bind: many parameters share a type, so a swap would
   * still compile but bind the wrong views.
   */
  private ItemContactsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivOneContactsCall, @NonNull ImageView ivOneContactsChat,
      @NonNull ImageView ivOneContactsHead, @NonNull ImageView ivTwoContactsHead1,
      @NonNull ImageView ivTwoContactsHead2, @NonNull LinearLayout llTwoContacts,
      @NonNull LinearLayout llTwoContactsConfig1, @NonNull LinearLayout llTwoContactsConfig2,
      @NonNull RelativeLayout rlOneContacts, @NonNull TextView tvChatCount,
      @NonNull TextView tvChatCountConsignor, @NonNull TextView tvChatCountDriver,
      @NonNull TextView tvOneContactsName, @NonNull TextView tvOneContactsTag,
      @NonNull TextView tvTwoContactsName1, @NonNull TextView tvTwoContactsName2,
      @NonNull TextView tvTwoContactsProtocolStatus1,
      @NonNull TextView tvTwoContactsProtocolStatus2, @NonNull TextView tvTwoContactsTag1,
      @NonNull TextView tvTwoContactsTag2) {
    this.rootView = rootView;
    this.ivOneContactsCall = ivOneContactsCall;
    this.ivOneContactsChat = ivOneContactsChat;
    this.ivOneContactsHead = ivOneContactsHead;
    this.ivTwoContactsHead1 = ivTwoContactsHead1;
    this.ivTwoContactsHead2 = ivTwoContactsHead2;
    this.llTwoContacts = llTwoContacts;
    this.llTwoContactsConfig1 = llTwoContactsConfig1;
    this.llTwoContactsConfig2 = llTwoContactsConfig2;
    this.rlOneContacts = rlOneContacts;
    this.tvChatCount = tvChatCount;
    this.tvChatCountConsignor = tvChatCountConsignor;
    this.tvChatCountDriver = tvChatCountDriver;
    this.tvOneContactsName = tvOneContactsName;
    this.tvOneContactsTag = tvOneContactsTag;
    this.tvTwoContactsName1 = tvTwoContactsName1;
    this.tvTwoContactsName2 = tvTwoContactsName2;
    this.tvTwoContactsProtocolStatus1 = tvTwoContactsProtocolStatus1;
    this.tvTwoContactsProtocolStatus2 = tvTwoContactsProtocolStatus2;
    this.tvTwoContactsTag1 = tvTwoContactsTag1;
    this.tvTwoContactsTag2 = tvTwoContactsTag2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(227609);
    RelativeLayout root = rootView;
    AppMethodBeat.o(227609);
    return root;
  }

  @NonNull
  public static ItemContactsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227606);
    // Delegates with no parent, so the root is returned unattached and without parent layout
    // params.
    ItemContactsLayoutBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227606);
    return binding;
  }

  @NonNull
  public static ItemContactsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227607);
    // attachToRoot stays false so the call returns the layout's root, which bind requires. The
    // optional attach is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_contacts_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemContactsLayoutBinding binding = bind(root);
    AppMethodBeat.o(227607);
    return binding;
  }

  @NonNull
  public static ItemContactsLayoutBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227608);
    // id always holds the ID of the lookup in progress, and that is what the message below reports
    // after a break.
    int id;
    // The twenty lookups run in field order and the first null wins. If both tv_chat_count and
    // tv_two_contacts_tag_2 are absent, only tv_chat_count is reported.
    missingId: {
      id = R.id.iv_one_contacts_call;
      ImageView ivOneContactsCall = rootView.findViewById(id);
      if (ivOneContactsCall == null) {
        break missingId;
      }

      id = R.id.iv_one_contacts_chat;
      ImageView ivOneContactsChat = rootView.findViewById(id);
      if (ivOneContactsChat == null) {
        break missingId;
      }

      id = R.id.iv_one_contacts_head;
      ImageView ivOneContactsHead = rootView.findViewById(id);
      if (ivOneContactsHead == null) {
        break missingId;
      }

      // Each _1/_2 pair is checked one after the other, so a missing _2 is reported only after its
      // _1 partner has been found.
      id = R.id.iv_two_contacts_head_1;
      ImageView ivTwoContactsHead1 = rootView.findViewById(id);
      if (ivTwoContactsHead1 == null) {
        break missingId;
      }

      id = R.id.iv_two_contacts_head_2;
      ImageView ivTwoContactsHead2 = rootView.findViewById(id);
      if (ivTwoContactsHead2 == null) {
        break missingId;
      }

      id = R.id.ll_two_contacts;
      LinearLayout llTwoContacts = rootView.findViewById(id);
      if (llTwoContacts == null) {
        break missingId;
      }

      id = R.id.ll_two_contacts_config_1;
      LinearLayout llTwoContactsConfig1 = rootView.findViewById(id);
      if (llTwoContactsConfig1 == null) {
        break missingId;
      }

      id = R.id.ll_two_contacts_config_2;
      LinearLayout llTwoContactsConfig2 = rootView.findViewById(id);
      if (llTwoContactsConfig2 == null) {
        break missingId;
      }

      id = R.id.rl_one_contacts;
      RelativeLayout rlOneContacts = rootView.findViewById(id);
      if (rlOneContacts == null) {
        break missingId;
      }

      // The three chat-count text views are checked next, in a row, before the name, tag and
      // protocol-status views.
      id = R.id.tv_chat_count;
      TextView tvChatCount = rootView.findViewById(id);
      if (tvChatCount == null) {
        break missingId;
      }

      id = R.id.tv_chat_count_consignor;
      TextView tvChatCountConsignor = rootView.findViewById(id);
      if (tvChatCountConsignor == null) {
        break missingId;
      }

      id = R.id.tv_chat_count_driver;
      TextView tvChatCountDriver = rootView.findViewById(id);
      if (tvChatCountDriver == null) {
        break missingId;
      }

      id = R.id.tv_one_contacts_name;
      TextView tvOneContactsName = rootView.findViewById(id);
      if (tvOneContactsName == null) {
        break missingId;
      }

      id = R.id.tv_one_contacts_tag;
      TextView tvOneContactsTag = rootView.findViewById(id);
      if (tvOneContactsTag == null) {
        break missingId;
      }

      id = R.id.tv_two_contacts_name_1;
      TextView tvTwoContactsName1 = rootView.findViewById(id);
      if (tvTwoContactsName1 == null) {
        break missingId;
      }

      id = R.id.tv_two_contacts_name_2;
      TextView tvTwoContactsName2 = rootView.findViewById(id);
      if (tvTwoContactsName2 == null) {
        break missingId;
      }

      id = R.id.tv_two_contacts_protocol_status_1;
      TextView tvTwoContactsProtocolStatus1 = rootView.findViewById(id);
      if (tvTwoContactsProtocolStatus1 == null) {
        break missingId;
      }

      id = R.id.tv_two_contacts_protocol_status_2;
      TextView tvTwoContactsProtocolStatus2 = rootView.findViewById(id);
      if (tvTwoContactsProtocolStatus2 == null) {
        break missingId;
      }

      id = R.id.tv_two_contacts_tag_1;
      TextView tvTwoContactsTag1 = rootView.findViewById(id);
      if (tvTwoContactsTag1 == null) {
        break missingId;
      }

      id = R.id.tv_two_contacts_tag_2;
      TextView tvTwoContactsTag2 = rootView.findViewById(id);
      if (tvTwoContactsTag2 == null) {
        break missingId;
      }

      // The argument order here must line up with the constructor parameters. The cast to
      // RelativeLayout throws ClassCastException if the root is another type, and it only runs
      // after all twenty lookups have passed.
      ItemContactsLayoutBinding binding = new ItemContactsLayoutBinding((RelativeLayout) rootView,
          ivOneContactsCall,
          ivOneContactsChat, ivOneContactsHead, ivTwoContactsHead1, ivTwoContactsHead2, llTwoContacts,
          llTwoContactsConfig1, llTwoContactsConfig2, rlOneContacts, tvChatCount,
          tvChatCountConsignor, tvChatCountDriver, tvOneContactsName, tvOneContactsTag,
          tvTwoContactsName1, tvTwoContactsName2, tvTwoContactsProtocolStatus1,
          tvTwoContactsProtocolStatus2, tvTwoContactsTag1, tvTwoContactsTag2);
      AppMethodBeat.o(227608);
      return binding;
    }
    // getResourceName converts the failed ID into a package:type/name string for the message. o is
    // called before the throw to keep the trace pair balanced.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227608);
    throw e;
  }
}
