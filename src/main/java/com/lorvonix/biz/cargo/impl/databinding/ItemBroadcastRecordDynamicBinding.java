/*
 * Holds typed references to the views of the item_broadcast_record_dynamic layout, whose root is a
 * RelativeLayout. inflate(LayoutInflater) delegates to the three-argument inflate, which inflates
 * the layout, optionally attaches it to a parent and hands the root to bind. bind looks up
 * fourteen children by id and throws a NullPointerException naming the first one it cannot find.
 * If all are present, it builds the holder through the private constructor. All fields are final
 * and set once, so a binding keeps pointing at the one tree it was built from.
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

public final class ItemBroadcastRecordDynamicBinding implements ViewBinding {
    @NonNull
    public final LinearLayout background;
    @NonNull
    public final ImageView imgStatus;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final LinearLayout llStatus;
    @NonNull
    public final RelativeLayout rlBackground;
    @NonNull
    public final RelativeLayout rlBackgroundColor;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final RelativeLayout rlForeground;
    @NonNull
    public final RelativeLayout rlForegroundLine;
    /**
     * rlItem is never looked up by id; bind assigns it the root view itself, so it is the same
     * object that getRoot() returns.
     */
    @NonNull
    public final RelativeLayout rlItem;
    /**
     * Kept private and exposed only through getRoot(), which is the method the ViewBinding
     * interface requires.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvExpired;
    @NonNull
    public final TextView tvStatusDesc;
    @NonNull
    public final TextView tvStatusTips;
    @NonNull
    public final View viewLineBottom;
    @NonNull
    public final View viewLineTop;

    /**
     * Private so that instances come only from bind, which has already checked each looked-up view
     * for null; the constructor stores its arguments without checking them again.
     */
    private ItemBroadcastRecordDynamicBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout background,
                                              @NonNull ImageView imgStatus, @NonNull LinearLayout llContainer,
                                              @NonNull LinearLayout llStatus, @NonNull RelativeLayout rlBackground,
                                              @NonNull RelativeLayout rlBackgroundColor,
                                              @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlForeground,
                                              @NonNull RelativeLayout rlForegroundLine, @NonNull RelativeLayout rlItem,
                                              @NonNull TextView tvExpired, @NonNull TextView tvStatusDesc,
                                              @NonNull TextView tvStatusTips, @NonNull View viewLineBottom,
                                              @NonNull View viewLineTop) {
        this.rootView = rootView;
        this.background = background;
        this.imgStatus = imgStatus;
        this.llContainer = llContainer;
        this.llStatus = llStatus;
        this.rlBackground = rlBackground;
        this.rlBackgroundColor = rlBackgroundColor;
        this.rlContainer = rlContainer;
        this.rlForeground = rlForeground;
        this.rlForegroundLine = rlForegroundLine;
        this.rlItem = rlItem;
        this.tvExpired = tvExpired;
        this.tvStatusDesc = tvStatusDesc;
        this.tvStatusTips = tvStatusTips;
        this.viewLineBottom = viewLineBottom;
        this.viewLineTop = viewLineTop;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // The field is read into a local so that the trace exit can be recorded after the read and
        // before the value is returned.
        AppMethodBeat.i(227446);
        RelativeLayout rootView = this.rootView;
        AppMethodBeat.o(227446);
        return rootView;
    }

    @NonNull
    public static ItemBroadcastRecordDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227443);
        // A null parent and attachToParent false leave the inflated tree detached, with no
        // parent-derived layout params.
        ItemBroadcastRecordDynamicBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227443);
        return inflate;
    }

    @NonNull
    public static ItemBroadcastRecordDynamicBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227444);
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root that fit parent. Adding the view is then done manually, so a caller that asks to
        // attach must supply a non-null parent.
        View root = inflater.inflate(R.layout.item_broadcast_record_dynamic, parent, false);
        // The root is attached before bind runs, so if bind throws for a missing id, the root has
        // already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        ItemBroadcastRecordDynamicBinding bind = bind(root);
        AppMethodBeat.o(227444);
        return bind;
    }

    @NonNull
    public static ItemBroadcastRecordDynamicBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227445);
        String missingId;
        // Each block below follows one pattern. It sets id, searches the root's tree for it, and
        // on null turns the id into its resource name, records the trace exit and throws. Reusing
        // the single id variable keeps the failure message tied to the lookup that just failed.
        int id = R.id.background;
        // findViewById casts its result to the declared type, so a view of another class at this
        // id fails with a ClassCastException rather than with the missing-view message.
        LinearLayout background = rootView.findViewById(id);
        if (background == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227445);
            throw missingIdException;
        }

        id = R.id.img_status;
        ImageView imgStatus = rootView.findViewById(id);
        if (imgStatus == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227445);
            throw missingIdException;
        }

        id = R.id.ll_container;
        LinearLayout llContainer = rootView.findViewById(id);
        if (llContainer == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227445);
            throw missingIdException;
        }

        id = R.id.ll_status;
        LinearLayout llStatus = rootView.findViewById(id);
        if (llStatus == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227445);
            throw missingIdException;
        }

        id = R.id.rl_background;
        RelativeLayout rlBackground = rootView.findViewById(id);
        if (rlBackground == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227445);
            throw missingIdException;
        }

        id = R.id.rl_background_color;
        RelativeLayout rlBackgroundColor = rootView.findViewById(id);
        if (rlBackgroundColor == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227445);
            throw missingIdException;
        }

        id = R.id.rl_container;
        RelativeLayout rlContainer = rootView.findViewById(id);
        if (rlContainer == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227445);
            throw missingIdException;
        }

        id = R.id.rl_foreground;
        RelativeLayout rlForeground = rootView.findViewById(id);
        if (rlForeground == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227445);
            throw missingIdException;
        }

        id = R.id.rl_foreground_line;
        RelativeLayout rlForegroundLine = rootView.findViewById(id);
        if (rlForegroundLine == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227445);
            throw missingIdException;
        }

        // The root is used as rlItem directly, so no lookup or null check is needed. The cast
        // fails if the root is not a RelativeLayout, even when every id before it was found.
        RelativeLayout rlItem = (RelativeLayout) rootView;

        // Lookups resume after rlItem, so a missing tv_expired is reported only if all the earlier
        // ids were found.
        id = R.id.tv_expired;
        TextView tvExpired = rootView.findViewById(id);
        if (tvExpired == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227445);
            throw missingIdException;
        }

        id = R.id.tv_status_desc;
        TextView tvStatusDesc = rootView.findViewById(id);
        if (tvStatusDesc == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227445);
            throw missingIdException;
        }

        id = R.id.tv_status_tips;
        TextView tvStatusTips = rootView.findViewById(id);
        if (tvStatusTips == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227445);
            throw missingIdException;
        }

        // The two line views are plain View fields, so any view class at these ids passes the
        // assignment without a cast failure.
        id = R.id.view_line_bottom;
        View viewLineBottom = rootView.findViewById(id);
        if (viewLineBottom == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227445);
            throw missingIdException;
        }

        id = R.id.view_line_top;
        View viewLineTop = rootView.findViewById(id);
        if (viewLineTop == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227445);
            throw missingIdException;
        }

        // Arguments must follow the constructor's parameter order exactly. The root is passed both
        // as rootView and as rlItem, so those two fields always refer to the same RelativeLayout.
        ItemBroadcastRecordDynamicBinding inflate = new ItemBroadcastRecordDynamicBinding((RelativeLayout) rootView, background, imgStatus, llContainer, llStatus, rlBackground, rlBackgroundColor, rlContainer, rlForeground, rlForegroundLine, rlItem, tvExpired, tvStatusDesc, tvStatusTips, viewLineBottom, viewLineTop);
        AppMethodBeat.o(227445);
        return inflate;
    }
}
