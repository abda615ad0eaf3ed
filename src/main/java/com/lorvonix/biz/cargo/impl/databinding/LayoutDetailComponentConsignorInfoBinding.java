/*
 * Gathers the views of the consignor info layout into one object, so callers reach each child
 * through a typed field instead of repeating id lookups. Callers get an instance from inflate,
 * which builds the tree from R.layout.layout_detail_component_consignor_info and passes its root
 * to bind, or they call bind on a root they already hold. bind looks up twenty-six child ids in a
 * fixed order and builds the object only when every one is found; otherwise it throws a
 * NullPointerException naming the first id that was absent. The inflate and bind bodies are each
 * wrapped in AppMethodBeat.i and AppMethodBeat.o calls that share one number per method, so the
 * Matrix trace records entry and exit.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.ui.FlowLayout;
import com.lorvonix.biz.cargo.impl.widget.CreditView;

/**
 * Every field is final and set once in the constructor, so after bind succeeds each field keeps
 * pointing at the same view for the life of the object. The views themselves stay mutable and are
 * the same objects found in the tree under getRoot.
 */
public final class LayoutDetailComponentConsignorInfoBinding implements ViewBinding {
    /**
     * bind casts the view it receives to LinearLayout, so the layout's top element must be a
     * LinearLayout; any other root type makes bind throw ClassCastException, and only after every
     * child lookup has passed.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Found by R.id.cv_value. Like every public view field here it is non-null whenever an
     * instance exists, because bind never constructs the object while any lookup returns null.
     */
    @NonNull
    public final CreditView cvValue;
    /**
     * This is the FlowLayout imported from the consignor cargo UI package, a different class from
     * the library FlowLayout used for layoutDesc.
     */
    @NonNull
    public final FlowLayout flCreditTag;
    @NonNull
    public final LinearLayout iconContainer;
    @NonNull
    public final LinearLayout iconList;
    @NonNull
    public final ImageView imgAttention;
    @NonNull
    public final ImageView imgEvaluationArrow;
    @NonNull
    public final ImageView imgEvaluationIcon;
    @NonNull
    public final ImageView imgHeader;
    @NonNull
    public final ImageView imgMoreArrow;
    @NonNull
    public final ImageView imgShipperFirst;
    @NonNull
    public final LinearLayout infoContainer;
    /**
     * Written with its full package name because the simple name FlowLayout already refers to the
     * imported type used by flCreditTag; the two fields expect different classes from their
     * lookups.
     */
    @NonNull
    public final com.lorvonix.lib.ui.flowlayout.FlowLayout layoutDesc;
    @NonNull
    public final LinearLayout layoutEvaluation;
    @NonNull
    public final LinearLayout llAttention;
    @NonNull
    public final LinearLayout llMoreClickArea;
    @NonNull
    public final LinearLayout showNew;
    @NonNull
    public final LinearLayout showOrigin;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView tvAttention;
    @NonNull
    public final TextView tvCompany;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvEvaluationConclusion;
    @NonNull
    public final TextView tvEvaluationDetail;
    @NonNull
    public final TextView tvEvaluationDetailEnd;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvName;

    /**
     * Private, so instances come only from bind, which checks every argument for null first. The
     * parameter order must match the argument list at the single construction site in bind.
     */
    private LayoutDetailComponentConsignorInfoBinding(@NonNull LinearLayout rootView, @NonNull CreditView cvValue,
            @NonNull FlowLayout flCreditTag, @NonNull LinearLayout iconContainer, @NonNull LinearLayout iconList,
            @NonNull ImageView imgAttention, @NonNull ImageView imgEvaluationArrow,
            @NonNull ImageView imgEvaluationIcon, @NonNull ImageView imgHeader, @NonNull ImageView imgMoreArrow,
            @NonNull ImageView imgShipperFirst, @NonNull LinearLayout infoContainer,
            @NonNull com.lorvonix.lib.ui.flowlayout.FlowLayout layoutDesc, @NonNull LinearLayout layoutEvaluation,
            @NonNull LinearLayout llAttention, @NonNull LinearLayout llMoreClickArea, @NonNull LinearLayout showNew,
            @NonNull LinearLayout showOrigin, @NonNull TextView subTitle, @NonNull TextView tvAttention,
            @NonNull TextView tvCompany, @NonNull TextView tvDesc, @NonNull TextView tvEvaluationConclusion,
            @NonNull TextView tvEvaluationDetail, @NonNull TextView tvEvaluationDetailEnd, @NonNull TextView tvMore,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.cvValue = cvValue;
        this.flCreditTag = flCreditTag;
        this.iconContainer = iconContainer;
        this.iconList = iconList;
        this.imgAttention = imgAttention;
        this.imgEvaluationArrow = imgEvaluationArrow;
        this.imgEvaluationIcon = imgEvaluationIcon;
        this.imgHeader = imgHeader;
        this.imgMoreArrow = imgMoreArrow;
        this.imgShipperFirst = imgShipperFirst;
        this.infoContainer = infoContainer;
        this.layoutDesc = layoutDesc;
        this.layoutEvaluation = layoutEvaluation;
        this.llAttention = llAttention;
        this.llMoreClickArea = llMoreClickArea;
        this.showNew = showNew;
        this.showOrigin = showOrigin;
        this.subTitle = subTitle;
        this.tvAttention = tvAttention;
        this.tvCompany = tvCompany;
        this.tvDesc = tvDesc;
        this.tvEvaluationConclusion = tvEvaluationConclusion;
        this.tvEvaluationDetail = tvEvaluationDetail;
        this.tvEvaluationDetailEnd = tvEvaluationDetailEnd;
        this.tvMore = tvMore;
        this.tvName = tvName;
    }

    /**
     * Returns the same root view that was passed to bind, typed as LinearLayout so callers can use
     * its layout methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent. The root's layout attributes then have no container
     * to be resolved against, and the view is returned detached for the caller to place.
     */
    @NonNull
    public static LayoutDetailComponentConsignorInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Trace entry marker. The exit call below uses the same number, and the two must stay
        // paired for the trace to line up.
        AppMethodBeat.i(228188);
        // Delegates with a null parent and attaching off, so on this path the three-argument
        // method never reaches parent.addView.
        LayoutDetailComponentConsignorInfoBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228188);
        return inflate;
    }

    /**
     * Inflates the layout and can attach it. If attachToParent is true and parent is null, the
     * call reaches parent.addView and throws NullPointerException, so a parent is required
     * whenever attaching.
     */
    @NonNull
    public static LayoutDetailComponentConsignorInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228189);
        // The inflater is always told not to attach, even when attachToParent is true. The parent
        // is passed only so the root gets layout params that suit it. Attaching separately below
        // keeps the returned View as the layout's own root; with attach set to true the inflater
        // would return the parent instead.
        View root = inflater.inflate(R.layout.layout_detail_component_consignor_info, parent, false);
        // Attaching happens before binding, so if bind then throws, the root has already been
        // added to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root, not the parent, so lookups stay within this layout's
        // own tree even if the parent holds other views with the same ids.
        LayoutDetailComponentConsignorInfoBinding inflate = bind(root);
        AppMethodBeat.o(228189);
        return inflate;
    }

    /**
     * Builds the binding from a root that already exists. findViewById searches the root and all
     * its descendants, so the root itself satisfies a lookup only if it carries that id.
     */
    @NonNull
    public static LayoutDetailComponentConsignorInfoBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228190);
        // id always holds the id most recently looked up. When a lookup fails, the code after the
        // nested checks can therefore name exactly which view was missing.
        int id = R.id.cv_value;

        // Each lookup runs only if every earlier one succeeded. The nesting stops at the first
        // null, so views later in the chain are never searched for once one is missing.
        CreditView cvValue = rootView.findViewById(id);
        if (cvValue != null) {
            id = R.id.fl_creditTag;

            FlowLayout flCreditTag = rootView.findViewById(id);
            if (flCreditTag != null) {
                id = R.id.icon_container;

                LinearLayout iconContainer = rootView.findViewById(id);
                if (iconContainer != null) {
                    id = R.id.iconList;

                    LinearLayout iconList = rootView.findViewById(id);
                    if (iconList != null) {
                        id = R.id.img_attention;

                        ImageView imgAttention = rootView.findViewById(id);
                        if (imgAttention != null) {
                            id = R.id.img_evaluation_arrow;

                            ImageView imgEvaluationArrow = rootView.findViewById(id);
                            if (imgEvaluationArrow != null) {
                                id = R.id.img_evaluation_icon;

                                ImageView imgEvaluationIcon = rootView.findViewById(id);
                                if (imgEvaluationIcon != null) {
                                    id = R.id.imgHeader;

                                    ImageView imgHeader = rootView.findViewById(id);
                                    if (imgHeader != null) {
                                        id = R.id.imgMoreArrow;

                                        ImageView imgMoreArrow = rootView.findViewById(id);
                                        if (imgMoreArrow != null) {
                                            id = R.id.img_shipper_first;

                                            ImageView imgShipperFirst = rootView.findViewById(id);
                                            if (imgShipperFirst != null) {
                                                id = R.id.info_container;

                                                LinearLayout infoContainer = rootView.findViewById(id);
                                                if (infoContainer != null) {
                                                    id = R.id.layout_desc;

                                                    com.lorvonix.lib.ui.flowlayout.FlowLayout layoutDesc = rootView.findViewById(id);
                                                    if (layoutDesc != null) {
                                                        id = R.id.layout_evaluation;

                                                        LinearLayout layoutEvaluation = rootView.findViewById(id);
                                                        if (layoutEvaluation != null) {
                                                            id = R.id.ll_attention;

                                                            LinearLayout llAttention = rootView.findViewById(id);
                                                            if (llAttention != null) {
                                                                id = R.id.llMoreClickArea;

                                                                LinearLayout llMoreClickArea = rootView.findViewById(id);
                                                                if (llMoreClickArea != null) {
                                                                    id = R.id.show_new;

                                                                    LinearLayout showNew = rootView.findViewById(id);
                                                                    if (showNew != null) {
                                                                        id = R.id.show_origin;

                                                                        LinearLayout showOrigin = rootView.findViewById(id);
                                                                        if (showOrigin != null) {
                                                                            id = R.id.subTitle;

                                                                            TextView subTitle = rootView.findViewById(id);
                                                                            if (subTitle != null) {
                                                                                id = R.id.tv_attention;

                                                                                TextView tvAttention = rootView.findViewById(id);
                                                                                if (tvAttention != null) {
                                                                                    id = R.id.tvCompany;

                                                                                    TextView tvCompany = rootView.findViewById(id);
                                                                                    if (tvCompany != null) {
                                                                                        id = R.id.tvDesc;

                                                                                        TextView tvDesc = rootView.findViewById(id);
                                                                                        if (tvDesc != null) {
                                                                                            id = R.id.tv_evaluation_conclusion;

                                                                                            TextView tvEvaluationConclusion = rootView.findViewById(id);
                                                                                            if (tvEvaluationConclusion != null) {
                                                                                                id = R.id.tv_evaluation_detail;

                                                                                                TextView tvEvaluationDetail = rootView.findViewById(id);
                                                                                                if (tvEvaluationDetail != null) {
                                                                                                    id = R.id.tv_evaluation_detail_end;

                                                                                                    TextView tvEvaluationDetailEnd = rootView.findViewById(id);
                                                                                                    if (tvEvaluationDetailEnd != null) {
                                                                                                        id = R.id.tvMore;

                                                                                                        TextView tvMore = rootView.findViewById(id);
                                                                                                        if (tvMore != null) {
                                                                                                            id = R.id.tvName;

                                                                                                            TextView tvName = rootView.findViewById(id);
                                                                                                            if (tvName != null) {
                                                                                                                // Reached only when all twenty-six lookups returned
                                                                                                                // views. The cast of rootView to LinearLayout
                                                                                                                // happens here, after the searches.
                                                                                                                LayoutDetailComponentConsignorInfoBinding layoutDetailComponentConsignorInfoBinding = new LayoutDetailComponentConsignorInfoBinding((LinearLayout) rootView, cvValue, flCreditTag, iconContainer, iconList, imgAttention, imgEvaluationArrow, imgEvaluationIcon, imgHeader, imgMoreArrow, imgShipperFirst, infoContainer, layoutDesc, layoutEvaluation, llAttention, llMoreClickArea, showNew, showOrigin, subTitle, tvAttention, tvCompany, tvDesc, tvEvaluationConclusion, tvEvaluationDetail, tvEvaluationDetailEnd, tvMore, tvName);
                                                                                                                AppMethodBeat.o(228190);
                                                                                                                return layoutDetailComponentConsignorInfoBinding;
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
        }

        // Control falls through to here from whichever check failed first. For example, if every
        // view up to tvDesc is found but R.id.tv_evaluation_conclusion is absent, id still equals
        // that id, and the message reads "Missing required view with ID: " followed by its full
        // resource name in the form package:id/tv_evaluation_conclusion.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // The exit marker is recorded before the throw, so the trace is closed on the failure path
        // as well as on success.
        AppMethodBeat.o(228190);
        throw nullPointerException;
    }
}
