/*
 * Binds the intelligence_little_card_float layout: a close button and a horizontal and a vertical
 * container, each holding a like and an unlike text view. Both inflate overloads build the tree
 * and give its root to bind, which looks up the seven child ids in order and throws a
 * NullPointerException naming the first one not found. The root RelativeLayout is kept twice, in
 * the private field root and the public field rootView, and both hold the same object. getRoot,
 * the inflate overloads and bind carry AppMethodBeat entry and exit calls that share one number
 * per method.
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

public final class IntelligenceLittleCardFloatBinding implements ViewBinding {
  /**
   * Private handle on the root, returned by getRootLayout and, through it, by getRoot.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final LinearLayout horizontalContainer;

  @NonNull
  public final TextView horizontalLike;

  @NonNull
  public final TextView horizontalUnlike;

  /**
   * Not a child view: bind fills it with the same cast root it passes for root, without a lookup,
   * so it always equals root.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout verticalContainer;

  @NonNull
  public final TextView verticalLike;

  @NonNull
  public final TextView verticalUnlike;

  /**
   * Private so only bind constructs instances; the arguments are stored as given, with no checks.
   */
  private IntelligenceLittleCardFloatBinding(@NonNull RelativeLayout root,
      @NonNull ImageView buttonClose, @NonNull LinearLayout horizontalContainer,
      @NonNull TextView horizontalLike, @NonNull TextView horizontalUnlike,
      @NonNull RelativeLayout rootView, @NonNull LinearLayout verticalContainer,
      @NonNull TextView verticalLike, @NonNull TextView verticalUnlike) {
    this.root = root;
    this.buttonClose = buttonClose;
    this.horizontalContainer = horizontalContainer;
    this.horizontalLike = horizontalLike;
    this.horizontalUnlike = horizontalUnlike;
    this.rootView = rootView;
    this.verticalContainer = verticalContainer;
    this.verticalLike = verticalLike;
    this.verticalUnlike = verticalUnlike;
  }

  /**
   * Returns the same RelativeLayout as getRootLayout, widened to View to satisfy ViewBinding.
   */
  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(227414);
    RelativeLayout root = getRootLayout();
    AppMethodBeat.o(227414);
    return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return this.root;
  }

  /**
   * Delegates with a null parent and false, so the returned root is detached and the caller must
   * place it.
   */
  @NonNull
  public static IntelligenceLittleCardFloatBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227411);
    IntelligenceLittleCardFloatBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227411);
    return binding;
  }

  /**
   * attachToRoot is always false during inflation; when attachToParent is true the root is added
   * with addView afterwards, which needs a non-null parent. The root stays attached even if bind
   * then throws.
   */
  @NonNull
  public static IntelligenceLittleCardFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227412);
    View root = inflater.inflate(R.layout.intelligence_little_card_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    IntelligenceLittleCardFloatBinding binding = IntelligenceLittleCardFloatBinding.bind(root);
    AppMethodBeat.o(227412);
    return binding;
  }

  @NonNull
  public static IntelligenceLittleCardFloatBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227413);
    // Lives outside the labeled block so the failure path can report the id of the last lookup
    // tried.
    int id;
    // Each step sets id before findViewById and breaks out on null. For example, a missing
    // horizontal_like stops the chain at the third step, with id equal to R.id.horizontal_like.
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.horizontal_container;
      LinearLayout horizontalContainer = rootView.findViewById(id);
      if (horizontalContainer == null) {
        break missingId;
      }

      id = R.id.horizontal_like;
      TextView horizontalLike = rootView.findViewById(id);
      if (horizontalLike == null) {
        break missingId;
      }

      id = R.id.horizontal_unlike;
      TextView horizontalUnlike = rootView.findViewById(id);
      if (horizontalUnlike == null) {
        break missingId;
      }

      // The cast sits between lookups: it runs only after the close button and all three
      // horizontal views are found, and a root that is not a RelativeLayout throws
      // ClassCastException here before any vertical view is searched. It does not change id.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.vertical_container;
      LinearLayout verticalContainer = rootView.findViewById(id);
      if (verticalContainer == null) {
        break missingId;
      }

      id = R.id.vertical_like;
      TextView verticalLike = rootView.findViewById(id);
      if (verticalLike == null) {
        break missingId;
      }

      id = R.id.vertical_unlike;
      TextView verticalUnlike = rootView.findViewById(id);
      if (verticalUnlike == null) {
        break missingId;
      }

      // rootLayout is passed twice, filling both root and rootView with the same instance.
      IntelligenceLittleCardFloatBinding binding = new IntelligenceLittleCardFloatBinding(rootLayout,
          buttonClose, horizontalContainer, horizontalLike, horizontalUnlike, rootLayout,
          verticalContainer, verticalLike, verticalUnlike);
      AppMethodBeat.o(227413);
      return binding;
    }
    // Failure path only: the id left by the failed step becomes its resource name in the message,
    // and the exit trace call precedes the throw.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227413);
    throw e;
  }
}
