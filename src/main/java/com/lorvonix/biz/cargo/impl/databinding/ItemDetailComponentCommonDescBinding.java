/*
 * Binds the item_detail_component_common_desc layout, which has a LinearLayout root and eight
 * children. The children are four text views (title, content, desc, tvExt), an icon ImageView, two
 * LinearLayouts (itemBelow and llBelow) and a RelativeLayout container. inflate builds the tree
 * unattached, optionally adds it to the parent, and ends in bind. bind can also be called on a
 * tree that already exists. All eight lookups must succeed before the constructor runs, so a
 * binding object never holds a null view.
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

public final class ItemDetailComponentCommonDescBinding implements ViewBinding {
    /**
     * Private root, reached only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView imgContentIcon;

    @NonNull
    public final LinearLayout itemBelow;

    @NonNull
    public final LinearLayout llBelow;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvExt;

    private ItemDetailComponentCommonDescBinding(@NonNull LinearLayout rootView,
        @NonNull TextView content, @NonNull TextView desc, @NonNull ImageView imgContentIcon,
        @NonNull LinearLayout itemBelow, @NonNull LinearLayout llBelow,
        @NonNull RelativeLayout rlContainer, @NonNull TextView title, @NonNull TextView tvExt) {
        this.rootView = rootView;
        this.content = content;
        this.desc = desc;
        this.imgContentIcon = imgContentIcon;
        this.itemBelow = itemBelow;
        this.llBelow = llBelow;
        this.rlContainer = rlContainer;
        this.title = title;
        this.tvExt = tvExt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(227637);
        LinearLayout root = rootView;
        AppMethodBeat.o(227637);
        return root;
    }

    @NonNull
    public static ItemDetailComponentCommonDescBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227634);
        // A null parent with false returns a detached tree with no parent-derived layout params;
        // the caller is responsible for adding it.
        ItemDetailComponentCommonDescBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227634);
        return binding;
    }

    @NonNull
    public static ItemDetailComponentCommonDescBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227635);
        // The parent only shapes layout params here, and the real attach is the addView call
        // below.
        View root = inflater.inflate(R.layout.item_detail_component_common_desc, parent, false);
        if (attachToParent) {
            // Precondition: attachToParent true with a null parent throws NullPointerException at
            // this call.
            parent.addView(root);
        }
        ItemDetailComponentCommonDescBinding binding = bind(root);
        AppMethodBeat.o(227635);
        return binding;
    }

    @NonNull
    public static ItemDetailComponentCommonDescBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227636);
        // Stops at the first required child view that is missing and reports its id.
        int id;
        // Each lookup first writes its id, so the break carries the failing id out of the block.
        // For example, with content, desc and img_content_icon found but item_below absent, id
        // equals item_below when the block exits. The lookups for ll_below, rl_container, title
        // and tvExt are then never made.
        missingId: {
            id = R.id.content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = rootView.findViewById(id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.img_content_icon;
            ImageView imgContentIcon = rootView.findViewById(id);
            if (imgContentIcon == null) {
                break missingId;
            }

            id = R.id.item_below;
            LinearLayout itemBelow = rootView.findViewById(id);
            if (itemBelow == null) {
                break missingId;
            }

            id = R.id.ll_below;
            LinearLayout llBelow = rootView.findViewById(id);
            if (llBelow == null) {
                break missingId;
            }

            id = R.id.rl_container;
            // The declared type of each local sets the cast of the generic findViewById result, so
            // rl_container must be a RelativeLayout or this line throws ClassCastException.
            RelativeLayout rlContainer = rootView.findViewById(id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvExt;
            TextView tvExt = rootView.findViewById(id);
            if (tvExt == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, which fails with ClassCastException for any other
            // root type.
            ItemDetailComponentCommonDescBinding binding = new ItemDetailComponentCommonDescBinding((LinearLayout) rootView,
                content, desc, imgContentIcon, itemBelow, llBelow, rlContainer, title, tvExt);
            AppMethodBeat.o(227636);
            return binding;
        }
        // The message uses the full resource name of the failing id, and AppMethodBeat.o is called
        // before throwing to keep the pair balanced.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227636);
        throw exception;
    }
}
