/*
 * Inflates or binds the dialog_carrige_notification layout and holds its RelativeLayout root and
 * thirteen child views as final fields. The children are buttons, text, dividers, a scroll
 * container and a TagSelectLayout. The one-argument inflate delegates to the three-argument form,
 * which inflates, optionally attaches and then calls bind. bind resolves every id in a fixed order
 * and builds the instance only when all are present. Otherwise it throws with the resource name of
 * the first missing view. getRoot, both inflate overloads and bind each open AppMethodBeat.i on
 * entry and call AppMethodBeat.o with the same number before leaving.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.driver.enternotice.checker.priceaccuracy.net.TagSelectLayout;

@SuppressWarnings("all")
final public class DialogCarrigeNotificationBinding implements ViewBinding {

    /**
     * Holds the same view that was passed to bind, cast to RelativeLayout. getRoot returns it with
     * that narrower type instead of plain View.
     */
    private final RelativeLayout rootView;

    public final View bottomDivider;

    public final TextView cancel;

    public final LinearLayout llBtn;

    public final ScrollView scrollview;

    public final TextView submit;

    /**
     * TagSelectLayout comes from another package, but bind finds it by id exactly like the
     * framework widgets.
     */
    public final TagSelectLayout tagselectLayout;

    public final TextView tvCityInfo;

    public final TextView tvDesc;

    public final TextView tvGoodsInfo;

    public final TextView tvSelectTip;

    public final TextView tvSelectWarning;

    public final TextView tvTitle;

    public final View vDivider;

    /**
     * Private, so instances only come from bind, and every argument has already been checked for
     * null.
     */
    private DialogCarrigeNotificationBinding(
            final RelativeLayout rootView,
            final View bottomDivider,
            final TextView cancel,
            final LinearLayout llBtn,
            final ScrollView scrollview,
            final TextView submit,
            final TagSelectLayout tagselectLayout,
            final TextView tvCityInfo,
            final TextView tvDesc,
            final TextView tvGoodsInfo,
            final TextView tvSelectTip,
            final TextView tvSelectWarning,
            final TextView tvTitle,
            final View vDivider
    ) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.cancel = cancel;
        this.llBtn = llBtn;
        this.scrollview = scrollview;
        this.submit = submit;
        this.tagselectLayout = tagselectLayout;
        this.tvCityInfo = tvCityInfo;
        this.tvDesc = tvDesc;
        this.tvGoodsInfo = tvGoodsInfo;
        this.tvSelectTip = tvSelectTip;
        this.tvSelectWarning = tvSelectWarning;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
    }

    @Override
    public RelativeLayout getRoot() {
       AppMethodBeat.i(227034);
        RelativeLayout root = this.rootView;
       AppMethodBeat.o(227034);
        return root;
    }

    public static DialogCarrigeNotificationBinding inflate(final LayoutInflater inflater) {
       AppMethodBeat.i(227031);
        DialogCarrigeNotificationBinding binding = inflate(inflater, null, false);
       AppMethodBeat.o(227031);
        return binding;
    }

    /**
     * Passing parent with attachToRoot false lets the inflater build layout params for that parent
     * without attaching. The explicit addView then attaches the view only when asked, and a null
     * parent with attachToParent true fails there.
     */
    public static DialogCarrigeNotificationBinding inflate(final LayoutInflater inflat, final ViewGroup parent, final boolean attachToParent) {
       AppMethodBeat.i(227032);
        final View root = inflat.inflate(R.layout.dialog_carrige_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogCarrigeNotificationBinding binding = bind(root);
       AppMethodBeat.o(227032);
        return binding;
    }

    /**
     * Thirteen ids are checked in field order, from bottom_divider through v_divider. Each found
     * view must also match its variable's type, because the generic findViewById result is cast on
     * assignment and a mismatch throws ClassCastException.
     */
    public static DialogCarrigeNotificationBinding bind(final View rootView) {
       AppMethodBeat.i(227033);
        int id;
        missingId:
        {
            id = R.id.bottom_divider;
            final View bottomDivider = rootView.findViewById(id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.cancel;
            final TextView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.ll_btn;
            final LinearLayout llBtn = rootView.findViewById(id);
            if (llBtn == null) {
                break missingId;
            }

            id = R.id.scrollview;
            final ScrollView scrollview = rootView.findViewById(id);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.submit;
            final TextView submit = rootView.findViewById(id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.tagselectLayout;
            final TagSelectLayout tagselectLayout = rootView.findViewById(id);
            if (tagselectLayout == null) {
                break missingId;
            }

            id = R.id.tv_city_info;
            final TextView tvCityInfo = rootView.findViewById(id);
            if (tvCityInfo == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            final TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_goods_info;
            final TextView tvGoodsInfo = rootView.findViewById(id);
            if (tvGoodsInfo == null) {
                break missingId;
            }

            id = R.id.tv_select_tip;
            final TextView tvSelectTip = rootView.findViewById(id);
            if (tvSelectTip == null) {
                break missingId;
            }

            id = R.id.tv_select_warning;
            final TextView tvSelectWarning = rootView.findViewById(id);
            if (tvSelectWarning == null) {
                break missingId;
            }

            id = R.id.tv_title;
            final TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_divider;
            final View vDivider = rootView.findViewById(id);
            if (vDivider == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all thirteen lookups succeed. A tree with
            // the right ids but a different root type therefore fails with ClassCastException
            // rather than the missing-view error.
            DialogCarrigeNotificationBinding binding = new DialogCarrigeNotificationBinding(
                    (RelativeLayout) rootView, bottomDivider,
                    cancel, llBtn,
                    scrollview, submit,
                    tagselectLayout, tvCityInfo,
                    tvDesc, tvGoodsInfo,
                    tvSelectTip, tvSelectWarning,
                    tvTitle, vDivider);
           AppMethodBeat.o(227033);
            return binding;
        }
        // getResourceName turns the int id left by the failed lookup into its full resource name.
        // For example, a missing cancel view gives a message ending in id/cancel.
        final String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
       // o runs before the throw so the bracket opened at entry is also closed on the failure
       // path.
       AppMethodBeat.o(227033);
        throw e;
    }

}
