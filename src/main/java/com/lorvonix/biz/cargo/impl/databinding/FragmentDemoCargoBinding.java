/*
 * Wraps the inflated fragment_demo_cargo layout, a ScrollView root holding six CargoCommonTitleBar
 * views and 37 buttons, and exposes each child as a final field. Both inflate overloads lead into
 * bind. bind looks up every child by id and stops at the first one it cannot find. Only when all
 * are found does it build the instance through the private constructor. A missing child makes bind
 * throw NullPointerException naming that id, so a binding object never holds a null view. Every
 * method brackets its body with AppMethodBeat.i and AppMethodBeat.o carrying the same number,
 * including on the path that throws.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;

/**
 * Instances come only from bind, since the constructor is private. The fields are final, so a
 * binding keeps the views found at bind time for its whole life.
 */
public final class FragmentDemoCargoBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and handed out through getRoot. It is the same
   * object bind was given, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * bar1 through bar6 hold the views found under the ids of the same names, in that order.
   */
  @NonNull
  public final CargoCommonTitleBar bar1;

  @NonNull
  public final CargoCommonTitleBar bar2;

  @NonNull
  public final CargoCommonTitleBar bar3;

  @NonNull
  public final CargoCommonTitleBar bar4;

  @NonNull
  public final CargoCommonTitleBar bar5;

  @NonNull
  public final CargoCommonTitleBar bar6;

  /**
   * Each btnN field holds the view with id btn_N. Fields and lookups follow the string order of
   * the names, so btn10 comes between btn1 and btn2.
   */
  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn10;

  @NonNull
  public final Button btn11;

  @NonNull
  public final Button btn12;

  @NonNull
  public final Button btn13;

  @NonNull
  public final Button btn14;

  @NonNull
  public final Button btn16;

  @NonNull
  public final Button btn17;

  @NonNull
  public final Button btn18;

  @NonNull
  public final Button btn19;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn20;

  @NonNull
  public final Button btn21;

  @NonNull
  public final Button btn22;

  @NonNull
  public final Button btn23;

  @NonNull
  public final Button btn24;

  @NonNull
  public final Button btn25;

  @NonNull
  public final Button btn26;

  @NonNull
  public final Button btn27;

  @NonNull
  public final Button btn28;

  @NonNull
  public final Button btn29;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn30;

  @NonNull
  public final Button btn31;

  @NonNull
  public final Button btn32;

  @NonNull
  public final Button btn33;

  @NonNull
  public final Button btn34;

  @NonNull
  public final Button btn35;

  @NonNull
  public final Button btn37;

  @NonNull
  public final Button btn38;

  @NonNull
  public final Button btn39;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btn6;

  @NonNull
  public final Button btn7;

  @NonNull
  public final Button btn8;

  @NonNull
  public final Button btn9;

  /**
   * Private so that only bind, after confirming every view is present, can create an instance.
   * Parameters arrive in the same order bind looks them up.
   */
  private FragmentDemoCargoBinding(@NonNull ScrollView rootView, @NonNull CargoCommonTitleBar bar1,
      @NonNull CargoCommonTitleBar bar2, @NonNull CargoCommonTitleBar bar3,
      @NonNull CargoCommonTitleBar bar4, @NonNull CargoCommonTitleBar bar5,
      @NonNull CargoCommonTitleBar bar6, @NonNull Button btn1, @NonNull Button btn10,
      @NonNull Button btn11, @NonNull Button btn12, @NonNull Button btn13, @NonNull Button btn14,
      @NonNull Button btn16, @NonNull Button btn17, @NonNull Button btn18, @NonNull Button btn19,
      @NonNull Button btn2, @NonNull Button btn20, @NonNull Button btn21, @NonNull Button btn22,
      @NonNull Button btn23, @NonNull Button btn24, @NonNull Button btn25, @NonNull Button btn26,
      @NonNull Button btn27, @NonNull Button btn28, @NonNull Button btn29, @NonNull Button btn3,
      @NonNull Button btn30, @NonNull Button btn31, @NonNull Button btn32, @NonNull Button btn33,
      @NonNull Button btn34, @NonNull Button btn35, @NonNull Button btn37, @NonNull Button btn38,
      @NonNull Button btn39, @NonNull Button btn4, @NonNull Button btn5, @NonNull Button btn6,
      @NonNull Button btn7, @NonNull Button btn8, @NonNull Button btn9) {
    // Plain assignments with no checks here, since bind has already rejected any null view before
    // calling.
    this.rootView = rootView;
    this.bar1 = bar1;
    this.bar2 = bar2;
    this.bar3 = bar3;
    this.bar4 = bar4;
    this.bar5 = bar5;
    this.bar6 = bar6;
    this.btn1 = btn1;
    this.btn10 = btn10;
    this.btn11 = btn11;
    this.btn12 = btn12;
    this.btn13 = btn13;
    this.btn14 = btn14;
    this.btn16 = btn16;
    this.btn17 = btn17;
    this.btn18 = btn18;
    this.btn19 = btn19;
    this.btn2 = btn2;
    this.btn20 = btn20;
    this.btn21 = btn21;
    this.btn22 = btn22;
    this.btn23 = btn23;
    this.btn24 = btn24;
    this.btn25 = btn25;
    this.btn26 = btn26;
    this.btn27 = btn27;
    this.btn28 = btn28;
    this.btn29 = btn29;
    this.btn3 = btn3;
    this.btn30 = btn30;
    this.btn31 = btn31;
    this.btn32 = btn32;
    this.btn33 = btn33;
    this.btn34 = btn34;
    this.btn35 = btn35;
    this.btn37 = btn37;
    this.btn38 = btn38;
    this.btn39 = btn39;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
  }

  /**
   * Returns the stored ScrollView, which is the root the inflate methods produced or the view
   * passed straight to bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    // The result is held in a local so that AppMethodBeat.o, which marks the exit, runs before the
    // return.
    AppMethodBeat.i(227316);
    ScrollView scrollView = this.rootView;
    AppMethodBeat.o(227316);
    return scrollView;
  }

  /**
   * Inflates with no parent and without attaching. The layout's root therefore gets no layout
   * params from a container, and the caller must add it somewhere itself.
   */
  @NonNull
  public static FragmentDemoCargoBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227313);
    FragmentDemoCargoBinding fragmentDemoCargoBinding = inflate(inflater, null, false);
    AppMethodBeat.o(227313);
    return fragmentDemoCargoBinding;
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView on it directly.
   */
  @NonNull
  public static FragmentDemoCargoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227314);
    // Passing false keeps the returned view as the layout's own root rather than the parent, while
    // a non-null parent still supplies layout params. bind needs that root, so attaching is done
    // as a separate step below.
    View root = inflater.inflate(R.layout.fragment_demo_cargo, parent, false);
    if (attachToParent) {
      // The root goes in with the layout params inflation gave it from parent.
      parent.addView(root);
    }
    // bind runs after the add. If a view is missing, the root is already attached to parent when
    // the exception leaves this method.
    FragmentDemoCargoBinding fragmentDemoCargoBinding = bind(root);
    AppMethodBeat.o(227314);
    return fragmentDemoCargoBinding;
  }

  /**
   * Accepts any view whose subtree holds all 43 ids; findViewById also checks the view itself. The
   * root must be a ScrollView, or the cast at construction throws ClassCastException, which
   * happens only after every lookup has passed.
   */
  @NonNull
  public static FragmentDemoCargoBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227315);
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block lets a failed lookup jump past construction to the shared error path
    // below. At that point id still holds the id just tried.
    missingId: {
      // Lookups run in the constructor's parameter order, and the first failure wins. If both
      // btn_2 and btn_10 were absent, btn_10 is checked first, so the message names btn_10.
      id = R.id.bar1;
      CargoCommonTitleBar bar1 = rootView.findViewById(id);
      if (bar1 == null) {
        break missingId;
      }

      id = R.id.bar2;
      CargoCommonTitleBar bar2 = rootView.findViewById(id);
      if (bar2 == null) {
        break missingId;
      }

      id = R.id.bar3;
      CargoCommonTitleBar bar3 = rootView.findViewById(id);
      if (bar3 == null) {
        break missingId;
      }

      id = R.id.bar4;
      CargoCommonTitleBar bar4 = rootView.findViewById(id);
      if (bar4 == null) {
        break missingId;
      }

      id = R.id.bar5;
      CargoCommonTitleBar bar5 = rootView.findViewById(id);
      if (bar5 == null) {
        break missingId;
      }

      id = R.id.bar6;
      CargoCommonTitleBar bar6 = rootView.findViewById(id);
      if (bar6 == null) {
        break missingId;
      }

      // The local's type decides the cast on assignment. A view under this id that is not a Button
      // fails with ClassCastException rather than taking the missing-view path.
      id = R.id.btn_1;
      Button btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_10;
      Button btn10 = rootView.findViewById(id);
      if (btn10 == null) {
        break missingId;
      }

      id = R.id.btn_11;
      Button btn11 = rootView.findViewById(id);
      if (btn11 == null) {
        break missingId;
      }

      id = R.id.btn_12;
      Button btn12 = rootView.findViewById(id);
      if (btn12 == null) {
        break missingId;
      }

      id = R.id.btn_13;
      Button btn13 = rootView.findViewById(id);
      if (btn13 == null) {
        break missingId;
      }

      id = R.id.btn_14;
      Button btn14 = rootView.findViewById(id);
      if (btn14 == null) {
        break missingId;
      }

      id = R.id.btn_16;
      Button btn16 = rootView.findViewById(id);
      if (btn16 == null) {
        break missingId;
      }

      id = R.id.btn_17;
      Button btn17 = rootView.findViewById(id);
      if (btn17 == null) {
        break missingId;
      }

      id = R.id.btn_18;
      Button btn18 = rootView.findViewById(id);
      if (btn18 == null) {
        break missingId;
      }

      id = R.id.btn_19;
      Button btn19 = rootView.findViewById(id);
      if (btn19 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      Button btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_20;
      Button btn20 = rootView.findViewById(id);
      if (btn20 == null) {
        break missingId;
      }

      id = R.id.btn_21;
      Button btn21 = rootView.findViewById(id);
      if (btn21 == null) {
        break missingId;
      }

      id = R.id.btn_22;
      Button btn22 = rootView.findViewById(id);
      if (btn22 == null) {
        break missingId;
      }

      id = R.id.btn_23;
      Button btn23 = rootView.findViewById(id);
      if (btn23 == null) {
        break missingId;
      }

      id = R.id.btn_24;
      Button btn24 = rootView.findViewById(id);
      if (btn24 == null) {
        break missingId;
      }

      id = R.id.btn_25;
      Button btn25 = rootView.findViewById(id);
      if (btn25 == null) {
        break missingId;
      }

      id = R.id.btn_26;
      Button btn26 = rootView.findViewById(id);
      if (btn26 == null) {
        break missingId;
      }

      id = R.id.btn_27;
      Button btn27 = rootView.findViewById(id);
      if (btn27 == null) {
        break missingId;
      }

      id = R.id.btn_28;
      Button btn28 = rootView.findViewById(id);
      if (btn28 == null) {
        break missingId;
      }

      id = R.id.btn_29;
      Button btn29 = rootView.findViewById(id);
      if (btn29 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      Button btn3 = rootView.findViewById(id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_30;
      Button btn30 = rootView.findViewById(id);
      if (btn30 == null) {
        break missingId;
      }

      id = R.id.btn_31;
      Button btn31 = rootView.findViewById(id);
      if (btn31 == null) {
        break missingId;
      }

      id = R.id.btn_32;
      Button btn32 = rootView.findViewById(id);
      if (btn32 == null) {
        break missingId;
      }

      id = R.id.btn_33;
      Button btn33 = rootView.findViewById(id);
      if (btn33 == null) {
        break missingId;
      }

      id = R.id.btn_34;
      Button btn34 = rootView.findViewById(id);
      if (btn34 == null) {
        break missingId;
      }

      id = R.id.btn_35;
      Button btn35 = rootView.findViewById(id);
      if (btn35 == null) {
        break missingId;
      }

      id = R.id.btn_37;
      Button btn37 = rootView.findViewById(id);
      if (btn37 == null) {
        break missingId;
      }

      id = R.id.btn_38;
      Button btn38 = rootView.findViewById(id);
      if (btn38 == null) {
        break missingId;
      }

      id = R.id.btn_39;
      Button btn39 = rootView.findViewById(id);
      if (btn39 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      Button btn4 = rootView.findViewById(id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn_5;
      Button btn5 = rootView.findViewById(id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn_6;
      Button btn6 = rootView.findViewById(id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn_7;
      Button btn7 = rootView.findViewById(id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn_8;
      Button btn8 = rootView.findViewById(id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn_9;
      Button btn9 = rootView.findViewById(id);
      if (btn9 == null) {
        break missingId;
      }

      // Reached only when all 43 lookups returned non-null, and this is where the root is cast to
      // ScrollView.
      FragmentDemoCargoBinding fragmentDemoCargoBinding = new FragmentDemoCargoBinding((ScrollView) rootView, bar1, bar2, bar3, bar4, bar5, bar6, btn1, btn10, btn11, btn12, btn13, btn14, btn16, btn17, btn18, btn19, btn2, btn20, btn21, btn22, btn23, btn24, btn25, btn26, btn27, btn28, btn29, btn3, btn30, btn31, btn32, btn33, btn34, btn35, btn37, btn38, btn39, btn4, btn5, btn6, btn7, btn8, btn9);
      AppMethodBeat.o(227315);
      return fragmentDemoCargoBinding;
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so a missing btn_10 gives a message ending in id/btn_10.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit is marked before the throw, so the AppMethodBeat entry and exit stay paired on
    // failure too.
    AppMethodBeat.o(227315);
    throw nullPointerException;
  }
}
