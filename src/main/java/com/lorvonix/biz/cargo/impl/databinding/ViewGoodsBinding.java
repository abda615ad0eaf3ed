/*
 * Binds the view_goods layout, whose root is a LinearLayout, to typed fields for a divider and
 * four text views. The inflate overloads build the view tree and pass it to bind, which looks up
 * each child id in turn and throws as soon as one is absent. Callers then reach views through the
 * final fields, or through getRoot and getRoot_2, which return the same root.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ViewGoodsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final View partDivider;

    @NonNull
    public final TextView tvCategoryName;

    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvRequire;

    @NonNull
    @Override
    public View getRoot() {
        AppMethodBeat.i(228821);
        LinearLayout linearLayout = getRoot_2();
        AppMethodBeat.o(228821);
        return linearLayout;
    }

    private ViewGoodsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentContainer,
            @NonNull View partDivider, @NonNull TextView tvCategoryName, @NonNull TextView tvGoodsName,
            @NonNull TextView tvLabel, @NonNull TextView tvRequire) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.partDivider = partDivider;
        this.tvCategoryName = tvCategoryName;
        this.tvGoodsName = tvGoodsName;
        this.tvLabel = tvLabel;
        this.tvRequire = tvRequire;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static ViewGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228818);
        // The parent is null and attach is false, so the root gets no layout params from a parent
        // and stays detached.
        ViewGoodsBinding bind = inflate(inflater, null, false);
        AppMethodBeat.o(228818);
        return bind;
    }

    @NonNull
    public static ViewGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228819);
        // The parent is given to the inflater only to build layout params, and attaching is done
        // by hand under the flag. A true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.view_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewGoodsBinding bind = bind(root);
        AppMethodBeat.o(228819);
        return bind;
    }

    @NonNull
    public static ViewGoodsBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228820);
        // The cast comes before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException rather than the missing-view error.
        LinearLayout linearLayout = (LinearLayout) rootView;
        // i is reset before each lookup, so a failed check leaves it at that id. For example, if
        // tv_goodsName is absent, i is R.id.tv_goodsName and tv_label is never searched.
        int i = R.id.part_divider;
        View findViewById = rootView.findViewById(i);
        if (findViewById != null) {
            i = R.id.tv_categoryName;
            TextView textView = (TextView) rootView.findViewById(i);
            if (textView != null) {
                i = R.id.tv_goodsName;
                TextView textView2 = (TextView) rootView.findViewById(i);
                if (textView2 != null) {
                    i = R.id.tv_label;
                    TextView textView3 = (TextView) rootView.findViewById(i);
                    if (textView3 != null) {
                        i = R.id.tv_require;
                        TextView textView4 = (TextView) rootView.findViewById(i);
                        if (textView4 != null) {
                            ViewGoodsBinding viewGoodsBinding = new ViewGoodsBinding(linearLayout, linearLayout,
                                    findViewById, textView, textView2, textView3, textView4);
                            AppMethodBeat.o(228820);
                            return viewGoodsBinding;
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/entry" form, so the message ends with a name
        // like "package:id/tv_goodsName".
        String resourceName = rootView.getResources().getResourceName(i);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(228820);
        throw exception;
    }
}
