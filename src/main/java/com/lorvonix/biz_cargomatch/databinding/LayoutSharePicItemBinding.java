/*
 * Holds typed references to the sixteen views of one share picture item: a RelativeLayout root
 * plus three image views, a LinearLayout, a nested RelativeLayout and ten text views. The inflate
 * overloads build the tree from the item layout and hand its root to bind. bind looks each child
 * up by ID in the order the fields are declared and constructs the binding only after all fifteen
 * lookups succeed. Any missing child stops the chain and produces a NullPointerException naming
 * that child's resource, with the AppMethodBeat exit call made on both the return and the throw
 * path.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class LayoutSharePicItemBinding implements ViewBinding {
    public final ImageView imageGrabe;
    public final ImageView imgAvatar;
    public final ImageView imgMembericon;
    public final LinearLayout layoutLin;
    public final RelativeLayout layoutRela;
    /**
     * Private and reached through getRoot or getRoot_2; it is the view passed to bind, not one of
     * the looked-up children.
     */
    private final RelativeLayout rootView;
    public final TextView tvDistance;
    public final TextView tvFare;
    public final TextView tvFromCity;
    public final TextView tvLoadingInfo;
    public final TextView tvNickName;
    public final TextView tvPraisenumber;
    public final TextView tvTime;
    public final TextView tvToCity;
    public final TextView tvTradenumber;
    public final TextView tvTruckInfo;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(219050);
        RelativeLayout rootLayout = getRoot_2();
        AppMethodBeat.o(219050);
        return rootLayout;
    }

    /**
     * Private, so instances come only from bind, which passes a non-null view for every parameter.
     */
    private LayoutSharePicItemBinding(RelativeLayout rootView, ImageView imageGrabe, ImageView imgAvatar, ImageView imgMembericon, LinearLayout layoutLin, RelativeLayout layoutRela, TextView tvDistance, TextView tvFare, TextView tvFromCity, TextView tvLoadingInfo, TextView tvNickName, TextView tvPraisenumber, TextView tvTime, TextView tvToCity, TextView tvTradenumber, TextView tvTruckInfo) {
        this.rootView = rootView;
        this.imageGrabe = imageGrabe;
        this.imgAvatar = imgAvatar;
        this.imgMembericon = imgMembericon;
        this.layoutLin = layoutLin;
        this.layoutRela = layoutRela;
        this.tvDistance = tvDistance;
        this.tvFare = tvFare;
        this.tvFromCity = tvFromCity;
        this.tvLoadingInfo = tvLoadingInfo;
        this.tvNickName = tvNickName;
        this.tvPraisenumber = tvPraisenumber;
        this.tvTime = tvTime;
        this.tvToCity = tvToCity;
        this.tvTradenumber = tvTradenumber;
        this.tvTruckInfo = tvTruckInfo;
    }

    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    public static LayoutSharePicItemBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(219047);
        // Produces a detached item with no parent layout params; the caller must add the returned
        // root to a hierarchy itself.
        LayoutSharePicItemBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(219047);
        return inflate;
    }

    public static LayoutSharePicItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(219048);
        // attachToRoot is false so inflate returns the item's own root rather than the parent;
        // that root is what bind casts to RelativeLayout, and binding the parent instead would
        // fail that cast or bind the wrong tree.
        View inflate = layoutInflater.inflate(R.layout.layout_share_pic_item, viewGroup, false);
        // Requires a non-null viewGroup when true; addView places the item after the parent's
        // existing children.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutSharePicItemBinding bind = bind(inflate);
        AppMethodBeat.o(219048);
        return bind;
    }

    public static LayoutSharePicItemBinding bind(View view) {
        AppMethodBeat.i(219049);
        // Each step stores the next ID in viewId before searching, so after a failed lookup viewId
        // still identifies it. For example, if tv_fare is missing, the six lookups before it pass,
        // textView2 is null, the nested ifs fall through and the message names tv_fare.
        int viewId = R.id.image_grabe;
        // findViewById searches the given view and its descendants, so bind also works on a
        // RelativeLayout that was not created by inflate, as long as its subtree contains these
        // IDs.
        ImageView imageView = (ImageView) view.findViewById(viewId);
        if (imageView != null) {
            viewId = R.id.img_avatar;
            ImageView imageView2 = (ImageView) view.findViewById(viewId);
            if (imageView2 != null) {
                viewId = R.id.img_membericon;
                ImageView imageView3 = (ImageView) view.findViewById(viewId);
                if (imageView3 != null) {
                    viewId = R.id.layout_lin;
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(viewId);
                    if (linearLayout != null) {
                        viewId = R.id.layout_rela;
                        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(viewId);
                        if (relativeLayout != null) {
                            viewId = R.id.tv_distance;
                            TextView textView = (TextView) view.findViewById(viewId);
                            if (textView != null) {
                                viewId = R.id.tv_fare;
                                TextView textView2 = (TextView) view.findViewById(viewId);
                                if (textView2 != null) {
                                    viewId = R.id.tv_from_city;
                                    TextView textView3 = (TextView) view.findViewById(viewId);
                                    if (textView3 != null) {
                                        viewId = R.id.tv_loading_info;
                                        TextView textView4 = (TextView) view.findViewById(viewId);
                                        if (textView4 != null) {
                                            viewId = R.id.tv_nick_name;
                                            TextView textView5 = (TextView) view.findViewById(viewId);
                                            if (textView5 != null) {
                                                viewId = R.id.tv_praisenumber;
                                                TextView textView6 = (TextView) view.findViewById(viewId);
                                                if (textView6 != null) {
                                                    viewId = R.id.tv_time;
                                                    TextView textView7 = (TextView) view.findViewById(viewId);
                                                    if (textView7 != null) {
                                                        viewId = R.id.tv_to_city;
                                                        TextView textView8 = (TextView) view.findViewById(viewId);
                                                        if (textView8 != null) {
                                                            viewId = R.id.tv_tradenumber;
                                                            TextView textView9 = (TextView) view.findViewById(viewId);
                                                            if (textView9 != null) {
                                                                viewId = R.id.tv_truck_info;
                                                                TextView textView10 = (TextView) view.findViewById(viewId);
                                                                if (textView10 != null) {
                                                                    // Reached only when all fifteen children were found;
                                                                    // the cast requires the bound view to be a
                                                                    // RelativeLayout, and otherwise a ClassCastException
                                                                    // is thrown after the lookups.
                                                                    LayoutSharePicItemBinding layoutSharePicItemBinding = new LayoutSharePicItemBinding((RelativeLayout) view, imageView, imageView2, imageView3, linearLayout, relativeLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10);
                                                                    AppMethodBeat.o(219049);
                                                                    return layoutSharePicItemBinding;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored ID into its package:type/entry name for the message;
        // AppMethodBeat.o runs before the throw to close the pair opened on entry.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        AppMethodBeat.o(219049);
        throw nullPointerException;
    }
}
