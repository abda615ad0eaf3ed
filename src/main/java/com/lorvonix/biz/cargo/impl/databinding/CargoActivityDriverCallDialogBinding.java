/*
 * Binds the driver-call dialog layout to typed references for twenty views, one of which,
 * rootView, is the layout root itself rather than a child. The inflate methods read the layout and
 * pass its root to bind. bind resolves nineteen children by ID and casts the root for the
 * remaining field. An instance is built only when every child is present; otherwise a
 * NullPointerException names the first missing ID. Each static method wraps its work in a matching
 * pair of AppMethodBeat calls, and the closing call runs before every return and throw.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.magicsurfaceview.MagicSurfaceView;
import com.lorvonix.biz.advertisement.view.AdvertisementFilterImageView;
import com.lorvonix.biz.cargo.impl.R;

public final class CargoActivityDriverCallDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public rootView field, because bind passes
   * the one cast root view for both.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView btnExit;

  @NonNull
  public final CardView contentView;

  /**
   * Typed as plain View, so bind accepts any view class that carries the divider ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AdvertisementFilterImageView ivAd;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final RelativeLayout layoutCall;

  @NonNull
  public final RelativeLayout layoutChat;

  @NonNull
  public final LinearLayout llCargoInfo;

  @NonNull
  public final LinearLayout llLoadAddress;

  @NonNull
  public final LinearLayout llUploadAddress;

  /**
   * Public alias of the layout root, not a child. bind fills it by casting the given view rather
   * than by a lookup, so it can never trigger the missing-view exception.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvCall;

  @NonNull
  public final MagicSurfaceView surfaceView;

  @NonNull
  public final TextView tvAuxiliary;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvCallHint;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvLoadAddress;

  @NonNull
  public final TextView tvUploadAddress;

  /**
   * Private, so instances exist only after bind has found all nineteen children and cast the root.
   */
  private CargoActivityDriverCallDialogBinding(@NonNull RelativeLayout root,
      @NonNull ImageView btnExit, @NonNull CardView contentView, @NonNull View divider,
      @NonNull AdvertisementFilterImageView ivAd, @NonNull ImageView ivCall,
      @NonNull ImageView ivChat, @NonNull RelativeLayout layoutCall,
      @NonNull RelativeLayout layoutChat, @NonNull LinearLayout llCargoInfo,
      @NonNull LinearLayout llLoadAddress, @NonNull LinearLayout llUploadAddress,
      @NonNull RelativeLayout rootView, @NonNull RecyclerView rvCall,
      @NonNull MagicSurfaceView surfaceView, @NonNull TextView tvAuxiliary,
      @NonNull TextView tvCall, @NonNull TextView tvCallHint, @NonNull TextView tvChat,
      @NonNull TextView tvLoadAddress, @NonNull TextView tvUploadAddress) {
    this.root = root;
    this.btnExit = btnExit;
    this.contentView = contentView;
    this.divider = divider;
    this.ivAd = ivAd;
    this.ivCall = ivCall;
    this.ivChat = ivChat;
    this.layoutCall = layoutCall;
    this.layoutChat = layoutChat;
    this.llCargoInfo = llCargoInfo;
    this.llLoadAddress = llLoadAddress;
    this.llUploadAddress = llUploadAddress;
    this.rootView = rootView;
    this.rvCall = rvCall;
    this.surfaceView = surfaceView;
    this.tvAuxiliary = tvAuxiliary;
    this.tvCall = tvCall;
    this.tvCallHint = tvCallHint;
    this.tvChat = tvChat;
    this.tvLoadAddress = tvLoadAddress;
    this.tvUploadAddress = tvUploadAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with a null parent, so nothing is attached and no parent layout params are applied.
   * The caller must add getRoot() to a window or view tree.
   */
  @NonNull
  public static CargoActivityDriverCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226754);
    CargoActivityDriverCallDialogBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(226754);
    return binding;
  }

  /**
   * The layout is inflated unattached, so the parent only supplies layout params. When
   * attachToParent is true the root is added by hand, and parent must then be non-null.
   */
  @NonNull
  public static CargoActivityDriverCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226755);
    View root = inflater.inflate(R.layout.cargo_activity_driver_call_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    CargoActivityDriverCallDialogBinding binding = bind(root);
    AppMethodBeat.o(226755);
    return binding;
  }

  /**
   * Looks up the children in a fixed order, casts the root part way through, and returns a binding
   * only if every lookup succeeds.
   */
  @NonNull
  public static CargoActivityDriverCallDialogBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226756);
    // Any missing view breaks out to the exception below.
    int id;
    // id always holds the ID of the most recent lookup. A break therefore carries the failing ID
    // to the shared exception after the block.
    missingId: {
      id = R.id.btn_exit;
      ImageView btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.content_view;
      CardView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.divider;
      // Looked up as View, so this check fails only when no view with the ID exists, whatever its
      // class.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      AdvertisementFilterImageView ivAd = rootView.findViewById(id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_call;
      ImageView ivCall = rootView.findViewById(id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView ivChat = rootView.findViewById(id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.layout_call;
      RelativeLayout layoutCall = rootView.findViewById(id);
      if (layoutCall == null) {
        break missingId;
      }

      id = R.id.layout_chat;
      RelativeLayout layoutChat = rootView.findViewById(id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.ll_cargo_info;
      LinearLayout llCargoInfo = rootView.findViewById(id);
      if (llCargoInfo == null) {
        break missingId;
      }

      id = R.id.ll_load_address;
      LinearLayout llLoadAddress = rootView.findViewById(id);
      if (llLoadAddress == null) {
        break missingId;
      }

      id = R.id.ll_upload_address;
      LinearLayout llUploadAddress = rootView.findViewById(id);
      if (llUploadAddress == null) {
        break missingId;
      }

      // Casts the root itself rather than looking anything up. If the root is not a
      // RelativeLayout, a ClassCastException is thrown here: after the first eleven lookups pass
      // and before rv_call is checked.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.rv_call;
      RecyclerView rvCall = rootView.findViewById(id);
      if (rvCall == null) {
        break missingId;
      }

      id = R.id.surface_view;
      MagicSurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_auxiliary;
      TextView tvAuxiliary = rootView.findViewById(id);
      if (tvAuxiliary == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_call_hint;
      TextView tvCallHint = rootView.findViewById(id);
      if (tvCallHint == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_load_address;
      TextView tvLoadAddress = rootView.findViewById(id);
      if (tvLoadAddress == null) {
        break missingId;
      }

      id = R.id.tv_upload_address;
      TextView tvUploadAddress = rootView.findViewById(id);
      if (tvUploadAddress == null) {
        break missingId;
      }

      // The root is cast again for the root field, and rootView1 fills the rootView field. Both
      // fields therefore refer to one object.
      CargoActivityDriverCallDialogBinding binding = new CargoActivityDriverCallDialogBinding((RelativeLayout) rootView, btnExit, contentView, divider, ivAd, ivCall, ivChat, layoutCall, layoutChat, llCargoInfo, llLoadAddress, llUploadAddress, rootView1, rvCall, surfaceView, tvAuxiliary, tvCall, tvCallHint, tvChat, tvLoadAddress, tvUploadAddress);
      AppMethodBeat.o(226756);
      return binding;
    }
    // Turns the failed ID into its resource name. For example, if surface_view is absent, every
    // lookup up to rv_call passes, id holds R.id.surface_view, and the message ends with its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226756);
    throw exception;
  }
}
