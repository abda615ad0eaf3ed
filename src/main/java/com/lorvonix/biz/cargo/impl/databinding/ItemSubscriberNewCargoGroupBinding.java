/*
 * Holds direct references to the views of the item_subscriber_new_cargo_group layout, so callers
 * need not look them up again. Both inflate overloads end in bind. bind looks up every required id
 * under the given root in a fixed order, then either passes them all to the private constructor or
 * throws a NullPointerException naming the first id it cannot find. Once built, the instance
 * exposes only final fields, so each reference stays fixed for its lifetime, and getRoot returns
 * the root FrameLayout. Each method is bracketed by Matrix AppMethodBeat i/o calls that share one
 * number per method.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.ui.widgets.list.HintBubbleView;

public final class ItemSubscriberNewCargoGroupBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is the very view passed to bind, cast to
   * FrameLayout only at construction time, so a layout whose root is another type fails with
   * ClassCastException after all lookups have passed.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public fields are the child views found by id in bind. Each is non-null once the binding
   * exists, because bind refuses to construct it while any view is missing.
   */
  @NonNull
  public final LinearLayout boardcastOff;

  @NonNull
  public final LinearLayout boardcastOn;

  @NonNull
  public final ImageView containerBaseLine;

  @NonNull
  public final TextView containerEditButton;

  @NonNull
  public final ImageView containerPopWindow;

  @NonNull
  public final RelativeLayout containerSubscribeLines;

  @NonNull
  public final TextView containerSubscribeLinesTitle;

  /**
   * A FrameLayout child found by id, distinct from the FrameLayout root held in rootView.
   */
  @NonNull
  public final FrameLayout containerTitle;

  /**
   * Nested RecyclerView inside this item. The binding only holds it and gives it no adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView groupSubscribeLines;

  /**
   * Typed as HintBubbleView. bind assigns the generic findViewById result to this type, so an id
   * bound to a different view class fails with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final HintBubbleView hbvHint;

  @NonNull
  public final LinearLayout llBroadcastContent;

  @NonNull
  public final RelativeLayout llUserConfig;

  @NonNull
  public final RelativeLayout llUserSolidConfig;

  @NonNull
  public final LinearLayout openBroadcastTextHintContainer;

  @NonNull
  public final RelativeLayout rlBroadcastConfig;

  @NonNull
  public final RelativeLayout rlSolidDelete;

  @NonNull
  public final TextView subscribeBoardcastOffTxt;

  @NonNull
  public final TextView subscribeBoardcastOnTxt;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textLogo;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final TextView tvBroadcastRate;

  @NonNull
  public final TextView tvBroadcastTime;

  @NonNull
  public final TextView tvNotifyConfig;

  @NonNull
  public final TextView tvNotifySolidConfig;

  /**
   * Declared as an ImageView despite the tv prefix, so it carries images, not text.
   */
  @NonNull
  public final ImageView tvOpenBroadcast;

  /**
   * Only bind calls this, after every lookup has returned non-null. It stores the references as
   * given, without checking them again.
   */
  private ItemSubscriberNewCargoGroupBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout boardcastOff, @NonNull LinearLayout boardcastOn,
      @NonNull ImageView containerBaseLine, @NonNull TextView containerEditButton,
      @NonNull ImageView containerPopWindow, @NonNull RelativeLayout containerSubscribeLines,
      @NonNull TextView containerSubscribeLinesTitle, @NonNull FrameLayout containerTitle,
      @NonNull RecyclerView groupSubscribeLines, @NonNull HintBubbleView hbvHint,
      @NonNull LinearLayout llBroadcastContent, @NonNull RelativeLayout llUserConfig,
      @NonNull RelativeLayout llUserSolidConfig,
      @NonNull LinearLayout openBroadcastTextHintContainer,
      @NonNull RelativeLayout rlBroadcastConfig, @NonNull RelativeLayout rlSolidDelete,
      @NonNull TextView subscribeBoardcastOffTxt, @NonNull TextView subscribeBoardcastOnTxt,
      @NonNull TextView textContent, @NonNull TextView textLogo, @NonNull TextView textTips,
      @NonNull TextView tvBroadcastRate, @NonNull TextView tvBroadcastTime,
      @NonNull TextView tvNotifyConfig, @NonNull TextView tvNotifySolidConfig,
      @NonNull ImageView tvOpenBroadcast) {
    this.rootView = rootView;
    this.boardcastOff = boardcastOff;
    this.boardcastOn = boardcastOn;
    this.containerBaseLine = containerBaseLine;
    this.containerEditButton = containerEditButton;
    this.containerPopWindow = containerPopWindow;
    this.containerSubscribeLines = containerSubscribeLines;
    this.containerSubscribeLinesTitle = containerSubscribeLinesTitle;
    this.containerTitle = containerTitle;
    this.groupSubscribeLines = groupSubscribeLines;
    this.hbvHint = hbvHint;
    this.llBroadcastContent = llBroadcastContent;
    this.llUserConfig = llUserConfig;
    this.llUserSolidConfig = llUserSolidConfig;
    this.openBroadcastTextHintContainer = openBroadcastTextHintContainer;
    this.rlBroadcastConfig = rlBroadcastConfig;
    this.rlSolidDelete = rlSolidDelete;
    this.subscribeBoardcastOffTxt = subscribeBoardcastOffTxt;
    this.subscribeBoardcastOnTxt = subscribeBoardcastOnTxt;
    this.textContent = textContent;
    this.textLogo = textLogo;
    this.textTips = textTips;
    this.tvBroadcastRate = tvBroadcastRate;
    this.tvBroadcastTime = tvBroadcastTime;
    this.tvNotifyConfig = tvNotifyConfig;
    this.tvNotifySolidConfig = tvNotifySolidConfig;
    this.tvOpenBroadcast = tvOpenBroadcast;
  }

  /**
   * Returns the same root object on every call. The AppMethodBeat i/o pair brackets the read for
   * the Matrix method tracer.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(227937);
    FrameLayout var = rootView;AppMethodBeat.o(227937);

    return var;
  }

  @NonNull
  public static ItemSubscriberNewCargoGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227934);
    // Delegates with a null parent and attachToParent false, so LayoutInflater has no parent from
    // which to build the root's layout params.
    ItemSubscriberNewCargoGroupBinding var = inflate(inflater, null, false);AppMethodBeat.o(227934);
    return var;
  }

  @NonNull
  public static ItemSubscriberNewCargoGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227935);
    // Always inflates without attaching and, if asked, adds the view afterwards by hand. The
    // parent is still passed so LayoutInflater can create layout params that match it.
    View root = inflater.inflate(R.layout.item_subscriber_new_cargo_group, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before bind runs
      // and before the AppMethodBeat exit call.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view still throws even though the root is already
    // inside parent.
    ItemSubscriberNewCargoGroupBinding var = bind(root);AppMethodBeat.o(227935);
    return var;
  }

  /**
   * Looks up each required id with findViewById, which searches the root and all its descendants,
   * so a view anywhere in the tree counts as present.
   */
  @NonNull
  public static ItemSubscriberNewCargoGroupBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227936);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the error only. For example, if hbv_hint and text_tips were both absent,
      // the block would stop at hbv_hint and the exception would name only that id; text_tips
      // would surface on a later run once hbv_hint exists.
      id = R.id.boardcast_off;
      LinearLayout boardcastOff = rootView.findViewById(id);
      if (boardcastOff == null) {
        break missingId;
      }

      id = R.id.boardcast_on;
      LinearLayout boardcastOn = rootView.findViewById(id);
      if (boardcastOn == null) {
        break missingId;
      }

      id = R.id.container_base_line;
      ImageView containerBaseLine = rootView.findViewById(id);
      if (containerBaseLine == null) {
        break missingId;
      }

      id = R.id.container_edit_button;
      TextView containerEditButton = rootView.findViewById(id);
      if (containerEditButton == null) {
        break missingId;
      }

      id = R.id.container_pop_window;
      ImageView containerPopWindow = rootView.findViewById(id);
      if (containerPopWindow == null) {
        break missingId;
      }

      id = R.id.container_subscribe_lines;
      RelativeLayout containerSubscribeLines = rootView.findViewById(id);
      if (containerSubscribeLines == null) {
        break missingId;
      }

      id = R.id.container_subscribe_lines_title;
      TextView containerSubscribeLinesTitle = rootView.findViewById(id);
      if (containerSubscribeLinesTitle == null) {
        break missingId;
      }

      id = R.id.container_title;
      FrameLayout containerTitle = rootView.findViewById(id);
      if (containerTitle == null) {
        break missingId;
      }

      id = R.id.group_subscribe_lines;
      RecyclerView groupSubscribeLines = rootView.findViewById(id);
      if (groupSubscribeLines == null) {
        break missingId;
      }

      id = R.id.hbv_hint;
      HintBubbleView hbvHint = rootView.findViewById(id);
      if (hbvHint == null) {
        break missingId;
      }

      id = R.id.ll_broadcast_content;
      LinearLayout llBroadcastContent = rootView.findViewById(id);
      if (llBroadcastContent == null) {
        break missingId;
      }

      id = R.id.ll_user_config;
      RelativeLayout llUserConfig = rootView.findViewById(id);
      if (llUserConfig == null) {
        break missingId;
      }

      id = R.id.ll_user_solid_config;
      RelativeLayout llUserSolidConfig = rootView.findViewById(id);
      if (llUserSolidConfig == null) {
        break missingId;
      }

      id = R.id.open_broadcast_text_hint_container;
      LinearLayout openBroadcastTextHintContainer = rootView.findViewById(id);
      if (openBroadcastTextHintContainer == null) {
        break missingId;
      }

      id = R.id.rl_broadcast_config;
      RelativeLayout rlBroadcastConfig = rootView.findViewById(id);
      if (rlBroadcastConfig == null) {
        break missingId;
      }

      id = R.id.rl_solid_delete;
      RelativeLayout rlSolidDelete = rootView.findViewById(id);
      if (rlSolidDelete == null) {
        break missingId;
      }

      id = R.id.subscribe_boardcast_off_txt;
      TextView subscribeBoardcastOffTxt = rootView.findViewById(id);
      if (subscribeBoardcastOffTxt == null) {
        break missingId;
      }

      id = R.id.subscribe_boardcast_on_txt;
      TextView subscribeBoardcastOnTxt = rootView.findViewById(id);
      if (subscribeBoardcastOnTxt == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = rootView.findViewById(id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_logo;
      TextView textLogo = rootView.findViewById(id);
      if (textLogo == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = rootView.findViewById(id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.tv_broadcast_rate;
      TextView tvBroadcastRate = rootView.findViewById(id);
      if (tvBroadcastRate == null) {
        break missingId;
      }

      id = R.id.tv_broadcast_time;
      TextView tvBroadcastTime = rootView.findViewById(id);
      if (tvBroadcastTime == null) {
        break missingId;
      }

      id = R.id.tv_notify_config;
      TextView tvNotifyConfig = rootView.findViewById(id);
      if (tvNotifyConfig == null) {
        break missingId;
      }

      id = R.id.tv_notify_solid_config;
      TextView tvNotifySolidConfig = rootView.findViewById(id);
      if (tvNotifySolidConfig == null) {
        break missingId;
      }

      id = R.id.tv_open_broadcast;
      ImageView tvOpenBroadcast = rootView.findViewById(id);
      if (tvOpenBroadcast == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The FrameLayout cast happens only here, so
      // a root of another type passes all lookups and then throws ClassCastException.
      ItemSubscriberNewCargoGroupBinding var = new ItemSubscriberNewCargoGroupBinding((FrameLayout) rootView,
          boardcastOff, boardcastOn, containerBaseLine, containerEditButton, containerPopWindow,
          containerSubscribeLines, containerSubscribeLinesTitle, containerTitle,
          groupSubscribeLines, hbvHint, llBroadcastContent, llUserConfig, llUserSolidConfig,
          openBroadcastTextHintContainer, rlBroadcastConfig, rlSolidDelete, subscribeBoardcastOffTxt,
          subscribeBoardcastOnTxt, textContent, textLogo, textTips, tvBroadcastRate, tvBroadcastTime,
          tvNotifyConfig, tvNotifySolidConfig, tvOpenBroadcast);AppMethodBeat.o(227936);
      return var;
    }
    // id still holds the failing lookup's id, which getResourceName turns into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // AppMethodBeat.o is called before the throw so the tracer records the method exit on the
    // failure path too.
    NullPointerException nep = new NullPointerException("Missing required view with ID: ".concat(missingId));AppMethodBeat.o(227936);throw nep;
  }
}
