/*
 * Binds the layout_accurate_priority_status layout, a FrameLayout root with 25 required child
 * views, to typed public fields. inflate(LayoutInflater) delegates to the three-argument inflate,
 * which builds the view tree and passes it to bind. bind finds each child by ID and casts it to
 * its field's type, then either builds the binding through the private constructor or throws,
 * naming the first view it could not find. Every public method wraps its body in AppMethodBeat.i
 * and AppMethodBeat.o calls with a matching number, and the closing call runs on both the return
 * path and the throw path.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

/**
 * Every field is final and is set only by the private constructor, and only bind calls that
 * constructor. A binding therefore never holds a partial set of views: it either has all 25 or is
 * never created.
 */
public final class LayoutAccuratePriorityStatusBinding implements ViewBinding {
    /**
     * This is the view that was passed to bind, cast to FrameLayout, and getRoot returns it.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout containerActionButton;
    @NonNull
    public final FrameLayout finishContainer;
    /**
     * Typed as TextView, not Button, so callers can use only TextView and View methods on it.
     */
    @NonNull
    public final TextView newActionButton;
    @NonNull
    public final LinearLayout newEntryContainer;
    @NonNull
    public final ImageView newIconLog;
    @NonNull
    public final ImageView newIconQuestion;
    @NonNull
    public final ImageView newIconText;
    @NonNull
    public final TextView newTextDiscount;
    @NonNull
    public final TextView newTextRights;
    @NonNull
    public final TextView newTextTips;
    /**
     * bind requires both the new-prefixed views and the old-prefixed views (oldIconLog,
     * oldIconText, oldUiContainer). Removing either group from the layout makes bind throw.
     */
    @NonNull
    public final RelativeLayout newUiContainer;
    /**
     * The five noneMember fields are all TextViews and are filled from consecutive lookups in
     * bind. Their constructor arguments are therefore five TextView parameters in a row, and their
     * order must match.
     */
    @NonNull
    public final TextView noneMemberToFinishContent;
    @NonNull
    public final TextView noneMemberToFinishTitle;
    @NonNull
    public final TextView noneMemberToOpenContent;
    @NonNull
    public final TextView noneMemberToOpenTips;
    @NonNull
    public final TextView noneMemberToOpenTitle;
    @NonNull
    public final ImageView oldIconLog;
    @NonNull
    public final ImageView oldIconText;
    @NonNull
    public final LinearLayout oldUiContainer;
    @NonNull
    public final FrameLayout openContainer;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvEnd;
    @NonNull
    public final TextView tvShowSupportLines;
    @NonNull
    public final TextView tvStart;
    /**
     * Despite the tv prefix, this field holds a LinearLayout. Code that casts it to TextView would
     * throw ClassCastException.
     */
    @NonNull
    public final LinearLayout tvStartTips;

    /**
     * Parameters follow the same order as the lookups in bind. Many neighbors share a type:
     * thirteen TextView, five ImageView, four LinearLayout, two FrameLayout and one
     * RelativeLayout. Swapping two arguments of the same type still compiles but stores a view in
     * the wrong field.
     */
    private LayoutAccuratePriorityStatusBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout containerActionButton, @NonNull FrameLayout finishContainer, @NonNull TextView newActionButton, @NonNull LinearLayout newEntryContainer, @NonNull ImageView newIconLog, @NonNull ImageView newIconQuestion, @NonNull ImageView newIconText, @NonNull TextView newTextDiscount, @NonNull TextView newTextRights, @NonNull TextView newTextTips, @NonNull RelativeLayout newUiContainer, @NonNull TextView noneMemberToFinishContent, @NonNull TextView noneMemberToFinishTitle, @NonNull TextView noneMemberToOpenContent, @NonNull TextView noneMemberToOpenTips, @NonNull TextView noneMemberToOpenTitle, @NonNull ImageView oldIconLog, @NonNull ImageView oldIconText, @NonNull LinearLayout oldUiContainer, @NonNull FrameLayout openContainer, @NonNull TextView tvDesc, @NonNull TextView tvEnd, @NonNull TextView tvShowSupportLines, @NonNull TextView tvStart, @NonNull LinearLayout tvStartTips) {
        this.rootView = rootView;
        this.containerActionButton = containerActionButton;
        this.finishContainer = finishContainer;
        this.newActionButton = newActionButton;
        this.newEntryContainer = newEntryContainer;
        this.newIconLog = newIconLog;
        this.newIconQuestion = newIconQuestion;
        this.newIconText = newIconText;
        this.newTextDiscount = newTextDiscount;
        this.newTextRights = newTextRights;
        this.newTextTips = newTextTips;
        this.newUiContainer = newUiContainer;
        this.noneMemberToFinishContent = noneMemberToFinishContent;
        this.noneMemberToFinishTitle = noneMemberToFinishTitle;
        this.noneMemberToOpenContent = noneMemberToOpenContent;
        this.noneMemberToOpenTips = noneMemberToOpenTips;
        this.noneMemberToOpenTitle = noneMemberToOpenTitle;
        this.oldIconLog = oldIconLog;
        this.oldIconText = oldIconText;
        this.oldUiContainer = oldUiContainer;
        this.openContainer = openContainer;
        this.tvDesc = tvDesc;
        this.tvEnd = tvEnd;
        this.tvShowSupportLines = tvShowSupportLines;
        this.tvStart = tvStart;
        this.tvStartTips = tvStartTips;
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout, so callers can use FrameLayout methods
     * without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutAccuratePriorityStatusBinding inflate(LayoutInflater inflater) {
        AppMethodBeat.i(227994);
        // Passes a null parent and false, so the tree is built detached and the root's XML layout
        // parameters are not resolved against any container.
        LayoutAccuratePriorityStatusBinding layoutAccuratePriorityStatusBindingInflate = inflate(inflater, null, false);
        AppMethodBeat.o(227994);
        return layoutAccuratePriorityStatusBindingInflate;
    }

    public static LayoutAccuratePriorityStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227995);
        // The inflater is never asked to attach; the parent is passed only so the root's layout
        // parameters fit it. If attachToParent is true and parent is null, addView throws.
        View view = inflater.inflate(R.layout.layout_accurate_priority_status, parent, false);
        if (attachToParent) {
            // The view is added before bind runs. bind searches only from the inflated root, so
            // views elsewhere in the parent's hierarchy are never matched.
            parent.addView(view);
        }
        LayoutAccuratePriorityStatusBinding layoutAccuratePriorityStatusBindingBind = bind(view);
        AppMethodBeat.o(227995);
        return layoutAccuratePriorityStatusBindingBind;
    }

    /**
     * The lookups run in a fixed order, and each nested level runs only if the previous one found
     * its view. The first missing view ends the chain, and no later ID is checked.
     */
    public static LayoutAccuratePriorityStatusBinding bind(View rootView) {
        AppMethodBeat.i(227996);
        // id always holds the ID of the most recent lookup, so the exception names the failing
        // view. For example, if container_action_button, finish_container and new_action_button
        // are found but new_entry_container is not, id is left at R.id.new_entry_container and the
        // message names it.
        int id = R.id.container_action_button;
        // findViewById searches rootView and its descendants. If a view is found but is not a
        // LinearLayout, the cast throws ClassCastException before the null check is reached.
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
        if (linearLayout != null) {
            id = R.id.finish_container;
            FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
            if (frameLayout != null) {
                id = R.id.new_action_button;
                TextView textView = (TextView) rootView.findViewById(id);
                if (textView != null) {
                    id = R.id.new_entry_container;
                    LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(id);
                    if (linearLayout2 != null) {
                        id = R.id.new_icon_log;
                        ImageView imageView = (ImageView) rootView.findViewById(id);
                        if (imageView != null) {
                            id = R.id.new_icon_question;
                            ImageView imageView2 = (ImageView) rootView.findViewById(id);
                            if (imageView2 != null) {
                                id = R.id.new_icon_text;
                                ImageView imageView3 = (ImageView) rootView.findViewById(id);
                                if (imageView3 != null) {
                                    id = R.id.new_text_discount;
                                    TextView textView2 = (TextView) rootView.findViewById(id);
                                    if (textView2 != null) {
                                        id = R.id.new_text_rights;
                                        TextView textView3 = (TextView) rootView.findViewById(id);
                                        if (textView3 != null) {
                                            id = R.id.new_text_tips;
                                            TextView textView4 = (TextView) rootView.findViewById(id);
                                            if (textView4 != null) {
                                                id = R.id.new_ui_container;
                                                // This is the only RelativeLayout lookup. The same
                                                // rule holds as everywhere in the chain: a wrong
                                                // type throws ClassCastException, and a missing view
                                                // falls through to the exception at the end.
                                                RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(id);
                                                if (relativeLayout != null) {
                                                    id = R.id.none_member_to_finish_content;
                                                    TextView textView5 = (TextView) rootView.findViewById(id);
                                                    if (textView5 != null) {
                                                        id = R.id.none_member_to_finish_title;
                                                        TextView textView6 = (TextView) rootView.findViewById(id);
                                                        if (textView6 != null) {
                                                            id = R.id.none_member_to_open_content;
                                                            TextView textView7 = (TextView) rootView.findViewById(id);
                                                            if (textView7 != null) {
                                                                id = R.id.none_member_to_open_tips;
                                                                TextView textView8 = (TextView) rootView.findViewById(id);
                                                                if (textView8 != null) {
                                                                    id = R.id.none_member_to_open_title;
                                                                    TextView textView9 = (TextView) rootView.findViewById(id);
                                                                    if (textView9 != null) {
                                                                        id = R.id.old_icon_log;
                                                                        // The old-prefixed lookups start here and are
                                                                        // required exactly like the new-prefixed ones.
                                                                        ImageView imageView4 = (ImageView) rootView.findViewById(id);
                                                                        if (imageView4 != null) {
                                                                            id = R.id.old_icon_text;
                                                                            ImageView imageView5 = (ImageView) rootView.findViewById(id);
                                                                            if (imageView5 != null) {
                                                                                id = R.id.old_ui_container;
                                                                                LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(id);
                                                                                if (linearLayout3 != null) {
                                                                                    id = R.id.open_container;
                                                                                    FrameLayout frameLayout2 = (FrameLayout) rootView.findViewById(id);
                                                                                    if (frameLayout2 != null) {
                                                                                        id = R.id.tv_desc;
                                                                                        TextView textView10 = (TextView) rootView.findViewById(id);
                                                                                        if (textView10 != null) {
                                                                                            id = R.id.tv_end;
                                                                                            TextView textView11 = (TextView) rootView.findViewById(id);
                                                                                            if (textView11 != null) {
                                                                                                id = R.id.tv_show_support_lines;
                                                                                                TextView textView12 = (TextView) rootView.findViewById(id);
                                                                                                if (textView12 != null) {
                                                                                                    id = R.id.tv_start;
                                                                                                    TextView textView13 = (TextView) rootView.findViewById(id);
                                                                                                    if (textView13 != null) {
                                                                                                        id = R.id.tv_start_tips;
                                                                                                        // This is the last of the 25 lookups. tv_start_tips
                                                                                                        // is cast to LinearLayout to match its field, not to
                                                                                                        // TextView.
                                                                                                        LinearLayout linearLayout4 = (LinearLayout) rootView.findViewById(id);
                                                                                                        if (linearLayout4 != null) {
                                                                                                            // Reached only when all 25 lookups returned
                                                                                                            // non-null. The root is cast to FrameLayout here, so
                                                                                                            // a tree with another root type throws
                                                                                                            // ClassCastException even after every child was
                                                                                                            // found.
                                                                                                            LayoutAccuratePriorityStatusBinding layoutAccuratePriorityStatusBinding = new LayoutAccuratePriorityStatusBinding((FrameLayout) rootView, linearLayout, frameLayout, textView, linearLayout2, imageView, imageView2, imageView3, textView2, textView3, textView4, relativeLayout, textView5, textView6, textView7, textView8, textView9, imageView4, imageView5, linearLayout3, frameLayout2, textView10, textView11, textView12, textView13, linearLayout4);
                                                                                                            // The exit trace call comes before the return, so
                                                                                                            // the entry call at the top of the method is always
                                                                                                            // matched.
                                                                                                            AppMethodBeat.o(227996);
                                                                                                            return layoutAccuratePriorityStatusBinding;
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
        // Reached only after a lookup returned null. getResourceName turns the numeric ID left in
        // id into its full resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(227996);
        // Throws an unchecked NullPointerException, so callers of inflate or bind get no
        // compile-time reminder that a layout missing a view makes these methods fail.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
