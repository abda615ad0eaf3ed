/*
 * Binds the item_detail_component_technical_service_fee layout to final fields, so callers can
 * reach its eleven child views without looking each one up again. Callers either use one of the
 * two inflate methods, which both end in bind, or pass an already inflated root straight to bind.
 * bind looks up every required child id in a fixed order. It builds the binding only when all of
 * them are found, and otherwise throws an exception naming the first id that was missing. Every
 * public method wraps its body in a matching pair of AppMethodBeat.i and AppMethodBeat.o calls for
 * the Matrix trace library.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

/**
 * 货物详情组件：技术服务费组件
 */
public final class ItemDetailComponentTechnicalServiceFeeBinding implements ViewBinding {
    /**
     * Root container of the layout. It is private, so callers reach it only through getRoot, whose
     * return type fixes it as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView discount;

    @NonNull
    public final TextView end;

    @NonNull
    public final TextView full;

    @NonNull
    public final LinearLayout layoutContentBelowContainer;

    @NonNull
    public final LinearLayout layoutContentRightContainer;

    @NonNull
    public final View line;

    @NonNull
    public final ImageView question;

    @NonNull
    public final FrameLayout questionFocus;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvServiceTips;

    /**
     * Private, so instances come only from bind, after every reference has been checked to be
     * non-null. The constructor only stores the references it is given.
     */
    private ItemDetailComponentTechnicalServiceFeeBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView content,
            @NonNull TextView discount,
            @NonNull TextView end,
            @NonNull TextView full,
            @NonNull LinearLayout layoutContentBelowContainer,
            @NonNull LinearLayout layoutContentRightContainer,
            @NonNull View line,
            @NonNull ImageView question,
            @NonNull FrameLayout questionFocus,
            @NonNull TextView title,
            @NonNull TextView tvServiceTips
    ) {
        this.rootView = rootView;
        this.content = content;
        this.discount = discount;
        this.end = end;
        this.full = full;
        this.layoutContentBelowContainer = layoutContentBelowContainer;
        this.layoutContentRightContainer = layoutContentRightContainer;
        this.line = line;
        this.question = question;
        this.questionFocus = questionFocus;
        this.title = title;
        this.tvServiceTips = tvServiceTips;
    }

    /**
     * Returns the same RelativeLayout that was passed to bind. The i and o calls share one id so
     * the trace library can pair the method's entry with its exit.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(227669);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(227669);
        return relativeLayout;
    }

    /**
     * Passes no parent, so the root's layout params from the XML are not applied and nothing is
     * attached. The caller must add getRoot to a container itself.
     */
    @NonNull
    public static ItemDetailComponentTechnicalServiceFeeBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227666);
        ItemDetailComponentTechnicalServiceFeeBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227666);
        return binding;
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
     * called on it directly. When parent is given but attachToParent is false, parent only shapes
     * the root's layout params.
     */
    @NonNull
    public static ItemDetailComponentTechnicalServiceFeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227667);
        // Passing false for attachToRoot makes the inflater return the layout's own root rather
        // than parent, and bind needs that root. Attaching is then done by hand below.
        View view = inflater.inflate(R.layout.item_detail_component_technical_service_fee, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after the view has been attached, so if a child id is missing, the exception
        // is thrown while the view is already inside parent.
        ItemDetailComponentTechnicalServiceFeeBinding binding = bind(view);
        AppMethodBeat.o(227667);
        return binding;
    }

    /**
     * Precondition: rootView must be a RelativeLayout, or the cast in the constructor call throws
     * ClassCastException. findViewById searches rootView itself and all of its descendants.
     */
    @NonNull
    public static ItemDetailComponentTechnicalServiceFeeBinding bind(@NonNull View rootView) {
        // Holds the id of the first lookup that returned null. Each else branch below sets it
        // before control falls through to the throw.
        int missingId;
        AppMethodBeat.i(227668);
        // The ids are checked in a fixed order and the search stops at the first miss, so the
        // error always names the earliest missing view. For example, if content and discount are
        // found but end is not, missingId becomes R.id.end and full and the later ids are never
        // looked up.
        TextView contentView = (TextView) rootView.findViewById(R.id.content);
        if (contentView != null) {
            TextView discountView = (TextView) rootView.findViewById(R.id.discount);
            if (discountView != null) {
                TextView endView = (TextView) rootView.findViewById(R.id.end);
                if (endView != null) {
                    TextView fullView = (TextView) rootView.findViewById(R.id.full);
                    if (fullView != null) {
                        LinearLayout belowContainer = (LinearLayout) rootView.findViewById(R.id.layout_content_below_container);
                        if (belowContainer != null) {
                            LinearLayout rightContainer = (LinearLayout) rootView.findViewById(R.id.layout_content_right_container);
                            if (rightContainer != null) {
                                // Taken as a plain View with no cast, so a view of any type with
                                // this id satisfies the lookup.
                                View lineView = rootView.findViewById(R.id.line);
                                if (lineView != null) {
                                    ImageView questionView = (ImageView) rootView.findViewById(R.id.question);
                                    if (questionView != null) {
                                        FrameLayout questionFocusLayout = (FrameLayout) rootView.findViewById(R.id.questionFocus);
                                        if (questionFocusLayout != null) {
                                            TextView titleView = (TextView) rootView.findViewById(R.id.title);
                                            if (titleView != null) {
                                                TextView serviceTipsView = (TextView) rootView.findViewById(R.id.tv_service_tips);
                                                if (serviceTipsView != null) {
                                                    // Reached only when all eleven lookups have
                                                    // succeeded. The trace exit is recorded before the
                                                    // binding is returned.
                                                    ItemDetailComponentTechnicalServiceFeeBinding binding = new ItemDetailComponentTechnicalServiceFeeBinding((RelativeLayout) rootView, contentView, discountView, endView, fullView, belowContainer, rightContainer, lineView, questionView, questionFocusLayout, titleView, serviceTipsView);
                                                    AppMethodBeat.o(227668);
                                                    return binding;
                                                }
                                                missingId = R.id.tv_service_tips;
                                            } else {
                                                missingId = R.id.title;
                                            }
                                        } else {
                                            missingId = R.id.questionFocus;
                                        }
                                    } else {
                                        missingId = R.id.question;
                                    }
                                } else {
                                    missingId = R.id.line;
                                }
                            } else {
                                missingId = R.id.layout_content_right_container;
                            }
                        } else {
                            missingId = R.id.layout_content_below_container;
                        }
                    } else {
                        missingId = R.id.full;
                    }
                } else {
                    missingId = R.id.end;
                }
            } else {
                missingId = R.id.discount;
            }
        } else {
            missingId = R.id.content;
        }
        // getResourceName turns the int id into its package:type/entry name so the message is
        // readable. AppMethodBeat.o is called before the throw so that the traced entry is still
        // closed on this failure path.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        AppMethodBeat.o(227668);
        throw nullPointerException;
    }
}
