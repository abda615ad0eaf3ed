/*
 * Binds the views of the activity_intelligence_recommend_intent_upload layout to typed, final
 * fields. The inflate overloads create the view tree and pass its root to bind. bind checks 34 IDs
 * one at a time, in the same order as the field declarations, and once all are found builds an
 * instance whose constructor stores each reference once. The root is cast to RelativeLayout and
 * used twice: as the stored root and as mainContainer, which has no ID lookup of its own. Any
 * missing ID ends the chain with a NullPointerException naming it, and each AppMethodBeat.i call
 * is paired with an AppMethodBeat.o call carrying the same number before every return or throw.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceFloatView;

public final class ActivityIntelligenceRecommendIntentUploadBinding implements ViewBinding {
    /**
     * Found under the back_container ID and typed as FrameLayout. It is the first lookup, so a
     * layout missing every ID reports this one.
     */
    @NonNull
    public final FrameLayout backContainer;

    /**
     * Found under the background_container ID, typed as LinearLayout.
     */
    @NonNull
    public final LinearLayout backgroundContainer;

    /**
     * CheckBox found under the check_man ID. Its checked state belongs to the widget itself, not
     * to this binding.
     */
    @NonNull
    public final CheckBox checkMan;

    /**
     * RelativeLayout found under the check_man_container ID.
     */
    @NonNull
    public final RelativeLayout checkManContainer;

    /**
     * Found under the check_man_view ID but typed only as View, so anything beyond View methods
     * needs a cast by the caller.
     */
    @NonNull
    public final View checkManView;

    /**
     * CheckBox found under the check_woman ID. The binding does not link it to checkMan; any rule
     * between the two has to be enforced by the caller.
     */
    @NonNull
    public final CheckBox checkWoman;

    /**
     * RelativeLayout found under the check_woman_container ID.
     */
    @NonNull
    public final RelativeLayout checkWomanContainer;

    /**
     * Found under the check_woman_view ID and typed as plain View, like checkManView.
     */
    @NonNull
    public final View checkWomanView;

    /**
     * Found under the commit_button ID. It is declared as TextView, so only TextView members are
     * reachable without a cast.
     */
    @NonNull
    public final TextView commitButton;

    /**
     * LinearLayout found under the container_address_information ID.
     */
    @NonNull
    public final LinearLayout containerAddressInformation;

    /**
     * LinearLayout found under the container_broadcast_information ID.
     */
    @NonNull
    public final LinearLayout containerBroadcastInformation;

    /**
     * RelativeLayout found under the container_float ID.
     */
    @NonNull
    public final RelativeLayout containerFloat;

    /**
     * RelativeLayout found under the container_selection_broadcast_type ID.
     */
    @NonNull
    public final RelativeLayout containerSelectionBroadcastType;

    /**
     * RelativeLayout found under the empty_container ID.
     */
    @NonNull
    public final RelativeLayout emptyContainer;

    /**
     * TextView found under the end_address ID.
     */
    @NonNull
    public final TextView endAddress;

    /**
     * ImageView found under the end_arrow ID.
     */
    @NonNull
    public final ImageView endArrow;

    /**
     * TextView found under the float_timer ID.
     */
    @NonNull
    public final TextView floatTimer;

    /**
     * Found under the float_view ID with the custom IntelligenceFloatView type. If the layout
     * declares a different class for this ID, the assignment in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final IntelligenceFloatView floatView;

    /**
     * ImageView found under the icon_back ID.
     */
    @NonNull
    public final ImageView iconBack;

    /**
     * ImageView found under the icon_broadcast_info ID.
     */
    @NonNull
    public final ImageView iconBroadcastInfo;

    /**
     * LinearLayout found under the icon_caontainer ID. The field name keeps the ID's spelling, so
     * renaming one requires renaming the other.
     */
    @NonNull
    public final LinearLayout iconCaontainer;

    /**
     * ImageView found under the icon_float ID.
     */
    @NonNull
    public final ImageView iconFloat;

    /**
     * ImageView found under the icon_load ID.
     */
    @NonNull
    public final ImageView iconLoad;

    /**
     * ImageView found under the icon_unload ID.
     */
    @NonNull
    public final ImageView iconUnload;

    /**
     * ImageView found under the icon_voice_type ID.
     */
    @NonNull
    public final ImageView iconVoiceType;

    /**
     * RelativeLayout found under the information_container ID. It is the last lookup before the
     * root is cast.
     */
    @NonNull
    public final RelativeLayout informationContainer;

    /**
     * Has no ID lookup. bind fills it with the root view cast to RelativeLayout, so it is the same
     * object that getRoot returns.
     */
    @NonNull
    public final RelativeLayout mainContainer;

    /**
     * The root passed to bind, cast to RelativeLayout. It is the same reference as mainContainer.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * TextView found under the start_address ID.
     */
    @NonNull
    public final TextView startAddress;

    /**
     * ImageView found under the start_arrow ID.
     */
    @NonNull
    public final ImageView startArrow;

    /**
     * TextView found under the title_broadcast_info ID.
     */
    @NonNull
    public final TextView titleBroadcastInfo;

    /**
     * TextView found under the title_check_man ID.
     */
    @NonNull
    public final TextView titleCheckMan;

    /**
     * TextView found under the title_check_woman ID.
     */
    @NonNull
    public final TextView titleCheckWoman;

    /**
     * TextView found under the type_broadcast_info ID.
     */
    @NonNull
    public final TextView typeBroadcastInfo;

    /**
     * TextView found under the upload_tips ID.
     */
    @NonNull
    public final TextView uploadTips;

    /**
     * RelativeLayout found under the voice_container ID. It is the final lookup, so reaching it
     * means all other views were found.
     */
    @NonNull
    public final RelativeLayout voiceContainer;

    /**
     * Private, so only bind creates instances. It takes the root first and then every view in
     * field order, and bind passes the same RelativeLayout for rootView and mainContainer.
     */
    private ActivityIntelligenceRecommendIntentUploadBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout backContainer, @NonNull LinearLayout backgroundContainer,
            @NonNull CheckBox checkMan, @NonNull RelativeLayout checkManContainer, @NonNull View checkManView,
            @NonNull CheckBox checkWoman, @NonNull RelativeLayout checkWomanContainer, @NonNull View checkWomanView,
            @NonNull TextView commitButton, @NonNull LinearLayout containerAddressInformation,
            @NonNull LinearLayout containerBroadcastInformation, @NonNull RelativeLayout containerFloat,
            @NonNull RelativeLayout containerSelectionBroadcastType, @NonNull RelativeLayout emptyContainer,
            @NonNull TextView endAddress, @NonNull ImageView endArrow, @NonNull TextView floatTimer,
            @NonNull IntelligenceFloatView floatView, @NonNull ImageView iconBack, @NonNull ImageView iconBroadcastInfo,
            @NonNull LinearLayout iconCaontainer, @NonNull ImageView iconFloat, @NonNull ImageView iconLoad,
            @NonNull ImageView iconUnload, @NonNull ImageView iconVoiceType,
            @NonNull RelativeLayout informationContainer, @NonNull RelativeLayout mainContainer,
            @NonNull TextView startAddress, @NonNull ImageView startArrow, @NonNull TextView titleBroadcastInfo,
            @NonNull TextView titleCheckMan, @NonNull TextView titleCheckWoman, @NonNull TextView typeBroadcastInfo,
            @NonNull TextView uploadTips, @NonNull RelativeLayout voiceContainer) {
        this.rootView = rootView;
        this.backContainer = backContainer;
        this.backgroundContainer = backgroundContainer;
        this.checkMan = checkMan;
        this.checkManContainer = checkManContainer;
        this.checkManView = checkManView;
        this.checkWoman = checkWoman;
        this.checkWomanContainer = checkWomanContainer;
        this.checkWomanView = checkWomanView;
        this.commitButton = commitButton;
        this.containerAddressInformation = containerAddressInformation;
        this.containerBroadcastInformation = containerBroadcastInformation;
        this.containerFloat = containerFloat;
        this.containerSelectionBroadcastType = containerSelectionBroadcastType;
        this.emptyContainer = emptyContainer;
        this.endAddress = endAddress;
        this.endArrow = endArrow;
        this.floatTimer = floatTimer;
        this.floatView = floatView;
        this.iconBack = iconBack;
        this.iconBroadcastInfo = iconBroadcastInfo;
        this.iconCaontainer = iconCaontainer;
        this.iconFloat = iconFloat;
        this.iconLoad = iconLoad;
        this.iconUnload = iconUnload;
        this.iconVoiceType = iconVoiceType;
        this.informationContainer = informationContainer;
        this.mainContainer = mainContainer;
        this.startAddress = startAddress;
        this.startArrow = startArrow;
        this.titleBroadcastInfo = titleBroadcastInfo;
        this.titleCheckMan = titleCheckMan;
        this.titleCheckWoman = titleCheckWoman;
        this.typeBroadcastInfo = typeBroadcastInfo;
        this.uploadTips = uploadTips;
        this.voiceContainer = voiceContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The paired calls wrap only the delegation to getRootLayout, which returns the same
        // stored field.
        AppMethodBeat.i(218808);
        RelativeLayout rootLayout = getRootLayout();
        AppMethodBeat.o(218808);
        return rootLayout;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ActivityIntelligenceRecommendIntentUploadBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218805);
        // Uses no parent and no attaching, so the root has no layout params from a parent until
        // the caller adds it somewhere.
        ActivityIntelligenceRecommendIntentUploadBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(218805);
        return inflate;
    }

    @NonNull
    public static ActivityIntelligenceRecommendIntentUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218806);
        // The third argument is fixed to false, so inflate returns the layout's root and not
        // parent, even when attaching is requested.
        View root = inflater.inflate(R.layout.activity_intelligence_recommend_intent_upload, parent, false);
        // Attaching happens after inflation, so the root is already in parent when bind runs.
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityIntelligenceRecommendIntentUploadBinding bind = bind(root);
        AppMethodBeat.o(218806);
        return bind;
    }

    @NonNull
    public static ActivityIntelligenceRecommendIntentUploadBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218807);
        // id is updated before each lookup, so at any failure it holds the ID that returned null.
        // For example, if only container_float is missing, the first eleven lookups succeed and
        // the error names container_float.
        int id = R.id.back_container;
        FrameLayout backContainer = rootView.findViewById(id);
        if (backContainer != null) {
            id = R.id.background_container;
            LinearLayout backgroundContainer = rootView.findViewById(id);
            if (backgroundContainer != null) {
                id = R.id.check_man;
                CheckBox checkMan = rootView.findViewById(id);
                if (checkMan != null) {
                    id = R.id.check_man_container;
                    RelativeLayout checkManContainer = rootView.findViewById(id);
                    if (checkManContainer != null) {
                        id = R.id.check_man_view;
                        View checkManView = rootView.findViewById(id);
                        if (checkManView != null) {
                            id = R.id.check_woman;
                            CheckBox checkWoman = rootView.findViewById(id);
                            if (checkWoman != null) {
                                id = R.id.check_woman_container;
                                RelativeLayout checkWomanContainer = rootView.findViewById(id);
                                if (checkWomanContainer != null) {
                                    id = R.id.check_woman_view;
                                    View checkWomanView = rootView.findViewById(id);
                                    if (checkWomanView != null) {
                                        id = R.id.commit_button;
                                        TextView commitButton = rootView.findViewById(id);
                                        if (commitButton != null) {
                                            id = R.id.container_address_information;
                                            LinearLayout containerAddressInformation = rootView.findViewById(id);
                                            if (containerAddressInformation != null) {
                                                id = R.id.container_broadcast_information;
                                                LinearLayout containerBroadcastInformation = rootView.findViewById(id);
                                                if (containerBroadcastInformation != null) {
                                                    id = R.id.container_float;
                                                    RelativeLayout containerFloat = rootView.findViewById(id);
                                                    if (containerFloat != null) {
                                                        id = R.id.container_selection_broadcast_type;
                                                        RelativeLayout containerSelectionBroadcastType = rootView.findViewById(id);
                                                        if (containerSelectionBroadcastType != null) {
                                                            id = R.id.empty_container;
                                                            RelativeLayout emptyContainer = rootView.findViewById(id);
                                                            if (emptyContainer != null) {
                                                                id = R.id.end_address;
                                                                TextView endAddress = rootView.findViewById(id);
                                                                if (endAddress != null) {
                                                                    id = R.id.end_arrow;
                                                                    ImageView endArrow = rootView.findViewById(id);
                                                                    if (endArrow != null) {
                                                                        id = R.id.float_timer;
                                                                        TextView floatTimer = rootView.findViewById(id);
                                                                        if (floatTimer != null) {
                                                                            id = R.id.float_view;
                                                                            IntelligenceFloatView floatView = rootView.findViewById(id);
                                                                            if (floatView != null) {
                                                                                id = R.id.icon_back;
                                                                                ImageView iconBack = rootView.findViewById(id);
                                                                                if (iconBack != null) {
                                                                                    id = R.id.icon_broadcast_info;
                                                                                    ImageView iconBroadcastInfo = rootView.findViewById(id);
                                                                                    if (iconBroadcastInfo != null) {
                                                                                        id = R.id.icon_caontainer;
                                                                                        LinearLayout iconCaontainer = rootView.findViewById(id);
                                                                                        if (iconCaontainer != null) {
                                                                                            id = R.id.icon_float;
                                                                                            ImageView iconFloat = rootView.findViewById(id);
                                                                                            if (iconFloat != null) {
                                                                                                id = R.id.icon_load;
                                                                                                ImageView iconLoad = rootView.findViewById(id);
                                                                                                if (iconLoad != null) {
                                                                                                    id = R.id.icon_unload;
                                                                                                    ImageView iconUnload = rootView.findViewById(id);
                                                                                                    if (iconUnload != null) {
                                                                                                        id = R.id.icon_voice_type;
                                                                                                        ImageView iconVoiceType = rootView.findViewById(id);
                                                                                                        if (iconVoiceType != null) {
                                                                                                            id = R.id.information_container;
                                                                                                            RelativeLayout informationContainer = rootView.findViewById(id);
                                                                                                            if (informationContainer != null) {
                                                                                                                // The cast happens between the information_container
                                                                                                                // and start_address lookups. A root that is not a
                                                                                                                // RelativeLayout therefore throws ClassCastException
                                                                                                                // here, even if a later ID such as voice_container
                                                                                                                // is missing.
                                                                                                                RelativeLayout relativeLayout = (RelativeLayout) rootView;
                                                                                                                id = R.id.start_address;
                                                                                                                TextView startAddress = rootView.findViewById(id);
                                                                                                                if (startAddress != null) {
                                                                                                                    id = R.id.start_arrow;
                                                                                                                    ImageView startArrow = rootView.findViewById(id);
                                                                                                                    if (startArrow != null) {
                                                                                                                        id = R.id.title_broadcast_info;
                                                                                                                        TextView titleBroadcastInfo = rootView.findViewById(id);
                                                                                                                        if (titleBroadcastInfo != null) {
                                                                                                                            id = R.id.title_check_man;
                                                                                                                            TextView titleCheckMan = rootView.findViewById(id);
                                                                                                                            if (titleCheckMan != null) {
                                                                                                                                id = R.id.title_check_woman;
                                                                                                                                TextView titleCheckWoman = rootView.findViewById(id);
                                                                                                                                if (titleCheckWoman != null) {
                                                                                                                                    id = R.id.type_broadcast_info;
                                                                                                                                    TextView typeBroadcastInfo = rootView.findViewById(id);
                                                                                                                                    if (typeBroadcastInfo != null) {
                                                                                                                                        id = R.id.upload_tips;
                                                                                                                                        TextView uploadTips = rootView.findViewById(id);
                                                                                                                                        if (uploadTips != null) {
                                                                                                                                            id = R.id.voice_container;
                                                                                                                                            RelativeLayout voiceContainer = rootView.findViewById(id);
                                                                                                                                            if (voiceContainer != null) {
                                                                                                                                                // relativeLayout appears twice in the argument list,
                                                                                                                                                // once as the root and again in mainContainer's
                                                                                                                                                // position after informationContainer. Reordering
                                                                                                                                                // arguments must keep the two positions aligned with
                                                                                                                                                // the constructor.
                                                                                                                                                ActivityIntelligenceRecommendIntentUploadBinding activityIntelligenceRecommendIntentUploadBinding = new ActivityIntelligenceRecommendIntentUploadBinding(relativeLayout, backContainer, backgroundContainer, checkMan, checkManContainer, checkManView, checkWoman, checkWomanContainer, checkWomanView, commitButton, containerAddressInformation, containerBroadcastInformation, containerFloat, containerSelectionBroadcastType, emptyContainer, endAddress, endArrow, floatTimer, floatView, iconBack, iconBroadcastInfo, iconCaontainer, iconFloat, iconLoad, iconUnload, iconVoiceType, informationContainer, relativeLayout, startAddress, startArrow, titleBroadcastInfo, titleCheckMan, titleCheckWoman, typeBroadcastInfo, uploadTips, voiceContainer);
                                                                                                                                                AppMethodBeat.o(218807);
                                                                                                                                                return activityIntelligenceRecommendIntentUploadBinding;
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the int in id into a
        // readable name such as <package>:id/upload_tips for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(218807);
        throw nullPointerException;
    }
}
