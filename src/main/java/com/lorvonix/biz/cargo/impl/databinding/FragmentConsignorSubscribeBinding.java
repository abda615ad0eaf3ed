package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

/**
 * A view binding class for the Layout file <code>fragment_consignor_subscribe.xml</code>.
 * This generated class allows referencing the id of the views in code. For this to work, each of the
 * Views in your layout file must have an id attribute in the form
 * <code>android:id="@+id/my_view"</code>.
 */
public final class FragmentConsignorSubscribeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdvLayoutMemberGuideBinding rlScrollMessage;

  @NonNull
  public final FrameLayout subscribeContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CargoToOpenMemberBySubscriberBinding viewNoVip;

  private FragmentConsignorSubscribeBinding(@NonNull RelativeLayout rootView,
      @NonNull AdvLayoutMemberGuideBinding rlScrollMessage,
      @NonNull FrameLayout subscribeContent, @NonNull TextView tvTitle,
      @NonNull CargoToOpenMemberBySubscriberBinding viewNoVip) {
    this.rootView = rootView;
    this.rlScrollMessage = rlScrollMessage;
    this.subscribeContent = subscribeContent;
    this.tvTitle = tvTitle;
    this.viewNoVip = viewNoVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsignorSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsignorSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below so bind gets the inflated
    // root. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_consignor_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsignorSubscribeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first absent view. id then holds that view's id
    // for the exception below.
    missingId: {
      id = R.id.rl_scroll_message;
      View rlScrollMessage = rootView.findViewById(id);
      if (rlScrollMessage == null) {
        break missingId;
      }
      // The included layout is checked by its own binding, which reports its own missing children.
      AdvLayoutMemberGuideBinding binding_rlScrollMessage = AdvLayoutMemberGuideBinding.bind(rlScrollMessage);

      id = R.id.subscribe_content;
      FrameLayout subscribeContent = rootView.findViewById(id);
      if (subscribeContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_no_vip;
      View viewNoVip = rootView.findViewById(id);
      if (viewNoVip == null) {
        break missingId;
      }
      CargoToOpenMemberBySubscriberBinding binding_viewNoVip = CargoToOpenMemberBySubscriberBinding.bind(viewNoVip);

      // Unchecked cast: the layout root must be a RelativeLayout or this throws
      // ClassCastException.
      return new FragmentConsignorSubscribeBinding((RelativeLayout) rootView,
          binding_rlScrollMessage, subscribeContent, tvTitle, binding_viewNoVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
