/*
 * Binds the fragment_add_subscribe layout to a LinearLayout root and seven typed child views, so
 * callers reach those views without doing their own lookups. Both inflate overloads inflate the
 * layout and pass its root to bind, and callers that already hold a root can call bind directly.
 * bind looks up every child by id and builds the object only when all of them are found; otherwise
 * it throws, so a returned instance never has a null field. Each method opens an AppMethodBeat
 * trace with a number and closes it with the same number on every exit path.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.AddSubscribeEditView;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.ListenedScrollView;

public final class FragmentAddSubscribeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as LinearLayout rather than
   * a plain View, as the ViewBinding contract allows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView editTruckLengthAndTypeBtn;

  @NonNull
  public final TextView editTruckUsingTypeBtn;

  @NonNull
  public final AddSubscribeEditView endPlaceAddSubscribeView;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final ListenedScrollView scrollView;

  @NonNull
  public final AddSubscribeEditView startPlaceAddSubscribeView;

  private FragmentAddSubscribeBinding(@NonNull LinearLayout rootView, @NonNull Button confirmBtn,
      @NonNull TextView editTruckLengthAndTypeBtn, @NonNull TextView editTruckUsingTypeBtn,
      @NonNull AddSubscribeEditView endPlaceAddSubscribeView, @NonNull View placeholderView,
      @NonNull ListenedScrollView scrollView, @NonNull AddSubscribeEditView startPlaceAddSubscribeView) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.editTruckLengthAndTypeBtn = editTruckLengthAndTypeBtn;
    this.editTruckUsingTypeBtn = editTruckUsingTypeBtn;
    this.endPlaceAddSubscribeView = endPlaceAddSubscribeView;
    this.placeholderView = placeholderView;
    this.scrollView = scrollView;
    this.startPlaceAddSubscribeView = startPlaceAddSubscribeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(227284);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(227284);
    return root;
  }

  @NonNull
  public static FragmentAddSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227281);
    // With a null parent and false, the root gets no layout params from a parent and stays
    // detached, so the caller must add getRoot() to a hierarchy itself.
    FragmentAddSubscribeBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227281);
    return binding;
  }

  @NonNull
  public static FragmentAddSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227282);
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent is still passed so the inflater can build layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_add_subscribe, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException, so parent
    // must be non-null whenever this flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentAddSubscribeBinding binding = bind(root);
    AppMethodBeat.o(227282);
    return binding;
  }

  @NonNull
  public static FragmentAddSubscribeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227283);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. For example, if confirm_btn is present but
      // edit_truck_using_type_btn and scrollView are both missing, the exception names only
      // edit_truck_using_type_btn.
      id = R.id.confirm_btn;
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.edit_truck_length_and_type_btn;
      TextView editTruckLengthAndTypeBtn = rootView.findViewById(id);
      if (editTruckLengthAndTypeBtn == null) {
        break missingId;
      }

      id = R.id.edit_truck_using_type_btn;
      TextView editTruckUsingTypeBtn = rootView.findViewById(id);
      if (editTruckUsingTypeBtn == null) {
        break missingId;
      }

      id = R.id.end_place_addSubscribeView;
      AddSubscribeEditView endPlaceAddSubscribeView = rootView.findViewById(id);
      if (endPlaceAddSubscribeView == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      View placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ListenedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.start_place_addSubscribeView;
      AddSubscribeEditView startPlaceAddSubscribeView = rootView.findViewById(id);
      if (startPlaceAddSubscribeView == null) {
        break missingId;
      }

      // The cast assumes rootView is the LinearLayout at the root of fragment_add_subscribe; a
      // root of any other type throws ClassCastException here instead of the NullPointerException
      // below.
      FragmentAddSubscribeBinding binding = new FragmentAddSubscribeBinding((LinearLayout) rootView,
          confirmBtn, editTruckLengthAndTypeBtn, editTruckUsingTypeBtn, endPlaceAddSubscribeView,
          placeholderView, scrollView, startPlaceAddSubscribeView);
      AppMethodBeat.o(227283);
      return binding;
    }
    // getResourceName turns the numeric id back into its full package:type/entry name for the
    // message. It throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The trace is closed here as well because the throw skips the close inside the labeled block.
    AppMethodBeat.o(227283);
    throw nullPointerException;
  }
}
