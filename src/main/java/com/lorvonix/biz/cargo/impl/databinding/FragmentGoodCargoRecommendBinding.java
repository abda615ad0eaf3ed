/*
 * Binds the fragment_good_cargo_recommend layout, rooted at a LinearLayout, to an object whose
 * final fields reference eighteen of its child views. These are the title area, an
 * AddSubscribeEditExpressView, two EditText inputs, two inner LinearLayouts, a ScrollView, five
 * ExpressSceretItemView rows and several TextViews. inflate builds the tree from the resource and
 * passes it to bind, which looks up the children one by one in a deeply nested chain and
 * constructs the binding only when every lookup succeeds. A missing child ends in a
 * NullPointerException naming the first absent ID, and each public method is bracketed by
 * AppMethodBeat.i and AppMethodBeat.o with a tag of its own.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.widget.ExpressSceretItemView;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.AddSubscribeEditExpressView;

public final class FragmentGoodCargoRecommendBinding implements ViewBinding {
    /**
     * Root of the inflated tree, exposed only through getRoot. bind casts to LinearLayout, so any
     * other root type fails with ClassCastException.
     */
    private final LinearLayout rootView;
    /**
     * Every public field below is assigned once in the constructor and is non-null, since bind
     * constructs only after all eighteen lookups returned a view.
     */
    public final ImageView backBtn;
    public final FrameLayout commonTitleTitleLl;
    public final TextView commonTitleTvTitle;
    public final AddSubscribeEditExpressView endPlaceAddSubscribeView;
    public final EditText etVolume;
    public final EditText etWeight;
    public final LinearLayout llContent;
    public final LinearLayout llSubmit;
    public final ScrollView svExpress;
    /**
     * The five ExpressSceretItemView fields share a type, as do the members of the TextView,
     * EditText and LinearLayout groups, so only their names tell them apart.
     */
    public final ExpressSceretItemView tvCarLenthExpress;
    public final ExpressSceretItemView tvCarLoad;
    public final ExpressSceretItemView tvCargoTypeExpress;
    public final ExpressSceretItemView tvPackExpress;
    public final ExpressSceretItemView tvStartExpress;
    public final TextView tvSubmit;
    public final TextView tvTopPromptTip;
    public final TextView tvVolume;
    public final TextView tvWeight;

    /**
     * Arguments are positional and many share a type. Swapping, say, tvCarLoad and tvPackExpress,
     * or etVolume and etWeight, still compiles but binds each field to the other view, so this
     * order must match the call in bind.
     */
    private FragmentGoodCargoRecommendBinding(LinearLayout rootView, ImageView backBtn, FrameLayout commonTitleTitleLl,
                                              TextView commonTitleTvTitle,
                                              AddSubscribeEditExpressView endPlaceAddSubscribeView, EditText etVolume,
                                              EditText etWeight, LinearLayout llContent, LinearLayout llSubmit,
                                              ScrollView svExpress, ExpressSceretItemView tvCarLenthExpress,
                                              ExpressSceretItemView tvCarLoad,
                                              ExpressSceretItemView tvCargoTypeExpress,
                                              ExpressSceretItemView tvPackExpress,
                                              ExpressSceretItemView tvStartExpress, TextView tvSubmit,
                                              TextView tvTopPromptTip, TextView tvVolume, TextView tvWeight) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.commonTitleTitleLl = commonTitleTitleLl;
        this.commonTitleTvTitle = commonTitleTvTitle;
        this.endPlaceAddSubscribeView = endPlaceAddSubscribeView;
        this.etVolume = etVolume;
        this.etWeight = etWeight;
        this.llContent = llContent;
        this.llSubmit = llSubmit;
        this.svExpress = svExpress;
        this.tvCarLenthExpress = tvCarLenthExpress;
        this.tvCarLoad = tvCarLoad;
        this.tvCargoTypeExpress = tvCargoTypeExpress;
        this.tvPackExpress = tvPackExpress;
        this.tvStartExpress = tvStartExpress;
        this.tvSubmit = tvSubmit;
        this.tvTopPromptTip = tvTopPromptTip;
        this.tvVolume = tvVolume;
        this.tvWeight = tvWeight;
    }

    /**
     * Returns the stored LinearLayout with its concrete type, narrowing the View return type
     * declared by ViewBinding.
     */
    @Override
    public LinearLayout getRoot() {
        // This tag differs from the ones in inflate and bind, so each method's enter and exit
        // calls pair only with each other.
        AppMethodBeat.i(227340);
        LinearLayout root = rootView;
        AppMethodBeat.o(227340);
        return root;
    }

    public static FragmentGoodCargoRecommendBinding inflate(LayoutInflater inflater) {
        AppMethodBeat.i(227337);
        // Delegates with parent null and attachToParent false, so the root comes back detached and
        // without layout parameters from any parent.
        FragmentGoodCargoRecommendBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227337);
        return inflate;
    }

    public static FragmentGoodCargoRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                            boolean attachToParent) {
        AppMethodBeat.i(227338);
        // The inflater is told never to attach; when attachToParent is true, addView attaches the
        // root afterwards, so a null parent with attachToParent true throws NullPointerException
        // there.
        View root = inflater.inflate(R.layout.fragment_good_cargo_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind checks the freshly inflated tree, so a layout missing any of the eighteen children
        // fails here rather than later, when a field is read.
        FragmentGoodCargoRecommendBinding bind = bind(root);
        AppMethodBeat.o(227338);
        return bind;
    }

    public static FragmentGoodCargoRecommendBinding bind(View rootView) {
        AppMethodBeat.i(227339);
        FragmentGoodCargoRecommendBinding fragmentGoodCargoRecommendBinding;
        // id is overwritten before each lookup, so it always names the view being searched for;
        // findViewById searches the root and its descendants.
        int id = R.id.back_btn;
        ImageView backBtn = rootView.findViewById(id);
        if (backBtn != null) {
            // The title group comes first: back button, then its FrameLayout, then the title
            // TextView. A layout lacking these fails on back_btn before anything else is checked.
            id = R.id.common_title_title_ll;
            FrameLayout commonTitleTitleLl = rootView.findViewById(id);
            if (commonTitleTitleLl != null) {
                id = R.id.common_title_tv_title;
                TextView commonTitleTvTitle = rootView.findViewById(id);
                if (commonTitleTvTitle != null) {
                    id = R.id.end_place_addSubscribeView;
                    AddSubscribeEditExpressView endPlaceAddSubscribeView = rootView.findViewById(id);
                    if (endPlaceAddSubscribeView != null) {
                        id = R.id.et_volume;
                        EditText etVolume = rootView.findViewById(id);
                        if (etVolume != null) {
                            id = R.id.et_weight;
                            EditText etWeight = rootView.findViewById(id);
                            if (etWeight != null) {
                                id = R.id.ll_content;
                                LinearLayout llContent = rootView.findViewById(id);
                                if (llContent != null) {
                                    id = R.id.ll_submit;
                                    LinearLayout llSubmit = rootView.findViewById(id);
                                    if (llSubmit != null) {
                                        id = R.id.sv_express;
                                        ScrollView svExpress = rootView.findViewById(id);
                                        if (svExpress != null) {
                                            // From here the five ExpressSceretItemView lookups run
                                            // in field order, and each starts only if every
                                            // earlier lookup found its view.
                                            id = R.id.tv_car_lenth_express;
                                            ExpressSceretItemView tvCarLenthExpress = rootView.findViewById(id);
                                            if (tvCarLenthExpress != null) {
                                                id = R.id.tv_car_load;
                                                ExpressSceretItemView tvCarLoad = rootView.findViewById(id);
                                                if (tvCarLoad != null) {
                                                    id = R.id.tv_cargo_type_express;
                                                    ExpressSceretItemView tvCargoTypeExpress = rootView.findViewById(id);
                                                    if (tvCargoTypeExpress != null) {
                                                        id = R.id.tv_pack_express;
                                                        ExpressSceretItemView tvPackExpress = rootView.findViewById(id);
                                                        if (tvPackExpress != null) {
                                                            id = R.id.tv_start_express;
                                                            ExpressSceretItemView tvStartExpress = rootView.findViewById(id);
                                                            if (tvStartExpress != null) {
                                                                // After the express rows come the submit, prompt,
                                                                // volume and weight TextViews, the last four
                                                                // lookups; tv_weight is the final check before
                                                                // construction.
                                                                id = R.id.tv_submit;
                                                                TextView tvSubmit = rootView.findViewById(id);
                                                                if (tvSubmit != null) {
                                                                    id = R.id.tv_top_prompt_tip;
                                                                    TextView tvTopPromptTip = rootView.findViewById(id);
                                                                    if (tvTopPromptTip != null) {
                                                                        id = R.id.tv_volume;
                                                                        TextView tvVolume = rootView.findViewById(id);
                                                                        if (tvVolume != null) {
                                                                            id = R.id.tv_weight;
                                                                            TextView tvWeight = rootView.findViewById(id);
                                                                            if (tvWeight != null) {
                                                                                // All eighteen checks passed; the exit call comes
                                                                                // before the return so the trace pair closes on this
                                                                                // path too.
                                                                                fragmentGoodCargoRecommendBinding =
                                                                                new FragmentGoodCargoRecommendBinding(
                                                                                        (LinearLayout) rootView,
                                                                                        backBtn, commonTitleTitleLl,
                                                                                        commonTitleTvTitle,
                                                                                        endPlaceAddSubscribeView,
                                                                                        etVolume, etWeight, llContent,
                                                                                        llSubmit, svExpress,
                                                                                        tvCarLenthExpress, tvCarLoad,
                                                                                        tvCargoTypeExpress,
                                                                                        tvPackExpress, tvStartExpress,
                                                                                        tvSubmit, tvTopPromptTip,
                                                                                        tvVolume, tvWeight);
                                                                                AppMethodBeat.o(227339);
                                                                                return fragmentGoodCargoRecommendBinding;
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
        // Any failed check falls through the nesting to here with id still holding the failed
        // lookup. For example, if et_volume resolves but et_weight does not, id is R.id.et_weight
        // and the message ends with that resource's name. Later IDs such as tv_submit are never
        // checked, so only the first missing view in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nPE = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit call runs before throwing so the trace pair stays balanced on the failure path
        // as well.
        AppMethodBeat.o(227339);
        throw nPE;
    }
}
