/*
 * A selector for places that shows each chosen place as a tappable chip in a FlowLayout, followed
 * by an add-button chip, with an optional row of nearby-place suggestions below. Places arrive
 * from comma-separated codes, from a list, or from taps on suggestions; the list and tap paths go
 * through checkselectedPlace, which rejects duplicates and drops selected ancestors and
 * descendants before the place is appended. mSelectedPlaceList is the single source of truth, and
 * refreshSelectedContainer rebuilds every chip from it. adjustAddBtn then shows or hides the add
 * chip against maxSizeLimit. Callers learn about add taps, deletions and changes of the first chip
 * through the two listener interfaces.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddSubscribeEditExpressView extends LinearLayout {
    /**
     * When mBusinessType equals this value, taps on the add chip and on a selected chip are sent
     * to the common logger.
     */
    public static final int GOOD_RECOMMENDED_TYPE = 1;
    /**
     * Default for maxSizeLimit, used until setMaxSizeLimit is called.
     */
    private static final int MAX_SELECT_COUNT = 5;
    /**
     * Format template whose %s receives the short name of the place just added; bracketed names of
     * the removed places are appended after it.
     */
    private static final String ALERT_REPLACE = "【%s】已经替换了";
    /**
     * Format template whose %s receives the short name of a place that is already in the
     * selection.
     */
    private static final String ALERT_CONTAIN_SELF = "【%s】已被选择";

    private TextView titleTv;
    private TextView mTvHint;
    private TextView mDestinationTip;

    private LinearLayout mAddBtn;
    private FlowLayout mSelectedContainer;
    private FlowLayout mNearbyPlaceContainer;
    private View mNearbyPlaceWrapper;
    private OnEditActionListener mOnEditActionListener;
    private OnDeleteActionListener mOnDeleteActionListener;
    private LayoutInflater mLayoutInflater;
    private PlaceManager mPlaceManager;
    /**
     * Chips are rebuilt from this list in order, so its first element is the one reported through
     * onFirstItemChanged.
     */
    private List<Place> mSelectedPlaceList = new ArrayList<>();
    private List<Place> mNearbyPlaceList = new ArrayList<>();
    /**
     * Compared against the selection size by adjustAddBtn (hide the add chip at or above it) and
     * by deleteLastIfExceedMaxCount (trim when exactly equal).
     */
    private int maxSizeLimit = MAX_SELECT_COUNT;
    private int barColor;
    private String title;
    private String hint;
    /**
     * Read from the destination_tip attribute; when true, init shows the tip text and pads the
     * chip area.
     */
    private boolean mTipShow;
    private int mBusinessType;
    /**
     * Gates every toast this view shows; set through setToastGray.
     */
    private boolean isShowToast;

    /**
     * Only stores the value; the add chip is not re-evaluated until the next add, delete or
     * refresh.
     */
    public void setMaxSizeLimit(int limit) {
        maxSizeLimit = limit;
    }

    public void setOnEditActionListener(OnEditActionListener listener) {
        mOnEditActionListener = listener;
    }

    public void setOnDeleteActionListener(OnDeleteActionListener listener) {
        mOnDeleteActionListener = listener;
    }

    /**
     * Returns the live backing list, so changes made by the caller are seen by this view without
     * any refresh.
     */
    public List<Place> getSelectedPlaceList() {
        return mSelectedPlaceList;
    }

    /**
     * Replaces the selection directly, without the duplicate, hierarchy or size checks that
     * addSelectedPlace applies. Tokens that fail to parse fall back to -1 and are skipped, and so
     * is a literal "-1". Codes the PlaceManager cannot resolve are also skipped. For example,
     * "3,x,4" keeps only the places for codes 3 and 4.
     */
    public void setSelectedPlaces(String subscribeAreas) {
        mSelectedPlaceList.clear();

        if (!TextUtils.isEmpty(subscribeAreas)) {
            List<Place> placeList = new ArrayList<>();
            String[] areas = subscribeAreas.split(",");
            for (int i = 0; i < areas.length; i++) {
                int areaCode = Numbers.parseIntegerSafely(areas[i], -1);
                if (areaCode == -1) {
                    continue;
                }
                Place place = mPlaceManager.getPlace(areaCode);
                if (place == null) {
                    continue;
                }
                placeList.add(place);
            }
            mSelectedPlaceList.addAll(placeList);
        }
        refreshSelectedContainer();
    }

    /**
     * Each given place goes through the add rules before the chips are rebuilt once.
     */
    public void setSelectedPlaceList(List<Place> placeList) {
        // The list is cleared first, so each incoming place is checked only against places
        // accepted earlier from this same list. Passing false skips the per-place rebuild; the
        // delete helpers still rebuild on their own whenever they remove something.
        mSelectedPlaceList.clear();
        if (CollectionUtil.isNotEmpty(placeList)) {
            for (Place place : placeList) {
                addSelectedPlace(place, false);
            }
        }

        refreshSelectedContainer();
    }

    public void addSelectedPlace(Place place) {
        addSelectedPlace(place, true);
    }

    private void addSelectedPlace(Place place, boolean immediate) {
        // The lineal list comes from PlaceManager; checkselectedPlace tests its last element and
        // may remove entries from the selection before this place is appended to the end.
        List<Place> linealPlace = mPlaceManager.getLinealPlaceList(place);
        if (checkselectedPlace(linealPlace)) {
            mSelectedPlaceList.add(place);
            if (immediate) {
                refreshSelectedContainer();
            }
        }
    }

    /**
     * Copies the given elements into the view's own list, so later changes to the caller's list
     * are not shown; an empty or null argument simply hides the suggestion row.
     */
    public void setNearbyPlaceList(List<Place> nearbyPlaceList) {
        if (CollectionUtil.isEmpty(nearbyPlaceList)) {
            mNearbyPlaceList.clear();
        } else {
            mNearbyPlaceList.clear();
            mNearbyPlaceList.addAll(nearbyPlaceList);
        }
        refreshNearbyContainer();
    }

    public void setBusinessType(int businessType) {
        this.mBusinessType = businessType;
    }

    public AddSubscribeEditExpressView(Context context) {
        this(context, null);
    }

    public AddSubscribeEditExpressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The styled attributes must be read before init, because init writes title and hint into the
     * views and checks mTipShow.
     */
    public AddSubscribeEditExpressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AddSubscribeEditView);
        barColor = typedArray.getColor(R.styleable.AddSubscribeEditView_bar_color, 0);
        title = typedArray.getString(R.styleable.AddSubscribeEditView_title_text);
        hint = typedArray.getString(R.styleable.AddSubscribeEditView_hint_text);
        mTipShow = typedArray.getBoolean(R.styleable.AddSubscribeEditView_destination_tip, false);
        typedArray.recycle();
        init();
    }

    /**
     * Requires the title's left compound drawable to be a GradientDrawable; the cast fails
     * otherwise. The cast also fails when init has cleared the drawables and none has been set
     * since.
     */
    public void setBarColor(int color) {
        barColor = color;
        // 更改title指示条的颜色
        GradientDrawable shape = (GradientDrawable) titleTv.getCompoundDrawables()[0];
        shape.setColor(barColor);
    }

    public void setTitle(String title) {
        this.title = title;
        titleTv.setText(title);
    }

    public void setHint(String hint) {
        this.hint = hint;
        mTvHint.setText(hint);
    }

    public void setToastGray(boolean toastGray) {
        this.isShowToast = toastGray;
    }

    private void init() {
        mPlaceManager = PlaceManager.getInstance(getContext());
        // The cloned inflater is kept for the add chip and the suggestion items; selected chips
        // are inflated with a fresh inflater instead.
        mLayoutInflater = LayoutInflater.from(getContext())
                .cloneInContext(getContext());
        mLayoutInflater.inflate(R.layout.view_subscribe_edittable_express_view, this, true);
        titleTv = findViewById(R.id.title_tv);
        mTvHint = findViewById(R.id.tv_hint);
        mDestinationTip = findViewById(R.id.tv_destination_tip);
        mNearbyPlaceWrapper = findViewById(R.id.nearby_container_wrapper);
        mSelectedContainer = findViewById(R.id.selected_place_container);
        mNearbyPlaceContainer = findViewById(R.id.nearby_container);

        titleTv.setCompoundDrawables(null, null, null, null);
        titleTv.setCompoundDrawablePadding(0);

        // The cast assumes the hint's parent in the inflated layout is a LinearLayout, so its
        // params are LinearLayout.LayoutParams.
        LayoutParams placeTipLayout = (LayoutParams) mTvHint.getLayoutParams();
        placeTipLayout.leftMargin = DensityUtil.dip2px(getContext(), 8);
        mTvHint.setLayoutParams(placeTipLayout);

        titleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_666666));
        titleTv.setText(title);
        mTvHint.setText(hint);
        if (mTipShow) {
            mDestinationTip.setVisibility(View.VISIBLE);
            mSelectedContainer.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 10));
        }
        // Runs with an empty selection, so the only child added here is the add chip (unless
        // maxSizeLimit is zero or less).
        refreshSelectedContainer();
    }

    public void setDestinationTip(String destinationTip) {
        if (!TextUtils.isEmpty(destinationTip)) {
            mDestinationTip.setText(destinationTip);
        }
    }

    private void refreshSelectedContainer() {
        // removeAllViews detaches the add chip as well. The first chip is therefore inserted at
        // child count 0 and fires onFirstItemChanged. That chip's adjustAddBtn reattaches the add
        // chip, so every later chip is inserted just before it. Each rebuild of a non-empty list
        // reports the first place again.
        mSelectedContainer.removeAllViews();
        for (int i = 0; i < mSelectedPlaceList.size(); i++) {
            addSelectedPlaceItemView(mSelectedPlaceList.get(i));
        }
        adjustAddBtn();
    }

    public void setDrawableLeft() {
        Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_user_intention_circle);
        // Unlike setBarColor, this installs a drawable using its intrinsic bounds, so it shows
        // even after init has cleared the compound drawables.
        titleTv.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        titleTv.setCompoundDrawablePadding(ConvertUtil.dp2px(3));
    }

    private void refreshNearbyContainer() {
        mNearbyPlaceContainer.removeAllViews();
        for (int i = 0; i < mNearbyPlaceList.size(); i++) {
            addNearbyPlaceItemView(mNearbyPlaceList.get(i));
        }

        if (CollectionUtil.isEmpty(mNearbyPlaceList)) {
            mNearbyPlaceWrapper.setVisibility(View.GONE);
        } else {
            mNearbyPlaceWrapper.setVisibility(View.VISIBLE);
        }
        // Posted so the parent re-measures after this view has updated; the run method assumes the
        // view still has a parent when it executes.
        post(new Runnable() {
            @Override
            public void run() {
                getParent().requestLayout();
                ((ViewGroup) getParent()).invalidate();
            }
        });
    }

    private void removeAddButton() {
        if (mAddBtn != null && mAddBtn.getParent() != null) {
            mSelectedContainer.removeView(mAddBtn);
        }
    }

    /**
     * Example with a limit of 5: at 5 or more selected places the add chip is detached, and at 4
     * or fewer it is present.
     */
    private void adjustAddBtn() {
        if (mSelectedPlaceList.size() >= maxSizeLimit) {
            removeAddButton();
        } else {
            addAddButton();
        }
    }

    private void addAddButton() {
        // Inflated once and reused; the click listener reads mOnEditActionListener at tap time, so
        // a listener set later still takes effect.
        if (mAddBtn == null) {
            mAddBtn = (LinearLayout) mLayoutInflater.inflate(R.layout.view_express_subscribe_add_btn, null);
            mAddBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isGoodRecommendType()) {
                        YmmLogger.commonLog()
                                .page("exact_main_cargolist")
                                .elementId("add_end_place")
                                .tap()
                                .enqueue();
                    }
                    if (mOnEditActionListener != null) {
                        mOnEditActionListener.onAdd(mAddBtn);
                    }
                }
            });
        }

        // Appending only when detached keeps a single add chip, always placed after the chips that
        // already exist.
        if (mAddBtn.getParent() == null) {
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtil.dip2px(getContext(), 10);
            params.rightMargin = DensityUtil.dip2px(getContext(), 6);
            mSelectedContainer.addView(mAddBtn, params);
        }
    }


    private boolean isGoodRecommendType() {
        return mBusinessType == GOOD_RECOMMENDED_TYPE;
    }

    private void addSelectedPlaceItemView(final Place place) {
        if (place == null) {
            return;
        }

        final View item = LayoutInflater.from(getContext()).inflate(R.layout.layout_place_selected_express_item, null);
        LinearLayout placeSelectedLayout = item.findViewById(R.id.place_selected_layout);
        final TextView tvName = item.findViewById(R.id.place_name_tv);
        // The chip background and text color depend on which client app is running, as reported by
        // AppClientUtil.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            placeSelectedLayout.setBackgroundResource(R.drawable.shape_place_view_selected_express_bg);
            tvName.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_title_text_color));
        } else {
            placeSelectedLayout.setBackgroundResource(R.drawable.shape_hcb_place_view_selected_express_bg);
            tvName.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_title_text_color_hcb));
        }
        tvName.setText(place.getShortName());

        int index = 0;
        // Inserting at the add chip's index keeps the add chip last. Without the add chip, the new
        // chip goes at the end.
        if (mAddBtn != null && mAddBtn.getParent() != null) {
            index = mSelectedContainer.indexOfChild(mAddBtn);
        } else {
            index = mSelectedContainer.getChildCount();
        }

        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGoodRecommendType()) {
                    YmmLogger.commonLog()
                            .page("exact_main_cargolist")
                            .elementId("close_end_place")
                            .tap()
                            .enqueue();
                }

                // Removal uses Place.equals. onDelete fires while the chip is still attached,
                // after the place has left the list.
                mSelectedPlaceList.remove(place);
                if (mOnDeleteActionListener != null) {
                    mOnDeleteActionListener.onDelete(place);
                }
                // The index is read before removeView, so deleting the first chip reports the new
                // head of the list, or null when the list is now empty.
                int index = mSelectedContainer.indexOfChild(item);
                mSelectedContainer.removeView(item);
                if (index == 0) {
                    if (mOnEditActionListener != null) {
                        if (CollectionUtil.isEmpty(mSelectedPlaceList)) {
                            mOnEditActionListener.onFirstItemChanged(null);
                        } else {
                            mOnEditActionListener.onFirstItemChanged(mSelectedPlaceList.get(0));
                        }
                    }
                }
                // Reattaches the add chip if deleting this chip brought the count back below
                // maxSizeLimit.
                adjustAddBtn();
            }
        });

        // Fires for the first chip only, so during a rebuild the listener hears just the head of
        // the list.
        if (index == 0) {
            if (mOnEditActionListener != null) {
                mOnEditActionListener.onFirstItemChanged(place);
            }
        }


        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dip2px(getContext(), 10);
        params.rightMargin = DensityUtil.dip2px(getContext(), 6);

        mSelectedContainer.addView(item, index, params);
        // Called for every chip, so the add chip is detached as soon as the count reaches the
        // limit mid-rebuild.
        adjustAddBtn();
    }


    /**
     * Tapping a suggestion goes through the same add rules and immediately rebuilds the chips.
     */
    private void addNearbyPlaceItemView(final Place place) {
        if (place == null) {
            return;
        }
        TextView textView = (TextView) mLayoutInflater.inflate(R.layout.item_add_subscribe_nearby_place_view, null);

        textView.setText(place.getShortName());
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addSelectedPlace(place);
            }
        });
        mNearbyPlaceContainer.addView(textView);
    }


    /**
     * The order matters. Duplicates are rejected first, and then selected ancestors and
     * descendants are removed. Only after that is the last entry trimmed if the list is still
     * full. For example, with a limit of 5 and five unrelated places selected, the fifth is
     * dropped and the caller appends the new one, leaving five. An empty lineage also returns
     * false, so nothing is added.
     */
    private boolean checkselectedPlace(List<Place> linealPlaceList) {
        if (CollectionUtil.isEmpty(linealPlaceList)) {
            return false;
        }
        Place place = linealPlaceList.get(linealPlaceList.size() - 1);
        if (hasSelected(place)) {
            return false;
        }
        deleteParentIfExist(place);

        deleteChildrenIfExist(place);

        deleteLastIfExceedMaxCount();
        return true;
    }

    private void checkContainProvince(Place place) {
        Iterator<Place> iterator = mSelectedPlaceList.iterator();
        String msgAdd = String.format(ALERT_REPLACE, place.getShortName());
        while (iterator.hasNext()) {
            Place info = iterator.next();
            if (info.getDepth() == 1) {
                iterator.remove();
                String msg = msgAdd + "【" + info.getShortName() + "】";
                refreshSelectedContainer();
                if (isShowToast) {
                    showToast(getContext(), msg);
                }
                return;
            }
        }
    }

    private void checkAddProvince(Place place) {
        if (place.getDepth() == 1 && CollectionUtil.isNotEmpty(mSelectedPlaceList)) {
            String msg = String.format(ALERT_REPLACE, place.getShortName());
            for (int i = 0; i < mSelectedPlaceList.size(); i++) {
                if (i != 0) {
                    msg += " ";
                }
                msg += "【" + mSelectedPlaceList.get(i).getShortName() + "】";
            }
            mSelectedPlaceList.clear();
            refreshSelectedContainer();
            if (isShowToast) {
                showToast(getContext(), msg);
            }
        }
    }

    /**
     * Trims only when the size equals the limit exactly; a larger list, such as one loaded through
     * setSelectedPlaces, is left unchanged.
     */
    private void deleteLastIfExceedMaxCount() {
        if (mSelectedPlaceList.size() == maxSizeLimit) {
            mSelectedPlaceList.remove(mSelectedPlaceList.size() - 1);
        }
    }


    /**
     * A selected place is removed when any place in its own lineage has the same code as the new
     * place. That happens when the new place is the selected place's ancestor, or shares its code.
     * The toast lists the removed short names, separated by spaces, after the replace template.
     */
    private void deleteChildrenIfExist(Place place) {
        if (place == null) {
            return;
        }
        List<Place> needRemove = new ArrayList<>();
        Iterator<Place> iterator = mSelectedPlaceList.iterator();
        while (iterator.hasNext()) {
            Place selectPlace = iterator.next();
            List<Place> linealPlaceList = mPlaceManager.getLinealPlaceList(selectPlace);
            for (int i = 0; i < linealPlaceList.size(); i++) {
                if (linealPlaceList.get(i).getCode() == place.getCode()) {
                    needRemove.add(selectPlace);
                    break;
                }
            }
        }
        if (CollectionUtil.isNotEmpty(needRemove)) {
            mSelectedPlaceList.removeAll(needRemove);
            refreshSelectedContainer();
            String msg = String.format(ALERT_REPLACE, place.getShortName());
            for (int i = 0; i < needRemove.size(); i++) {
                if (i != 0) {
                    msg += " ";
                }
                msg += "【" + needRemove.get(i).getShortName() + "】";
            }
            if (isShowToast) {
                showToast(getContext(), msg);
            }
        }
    }

    /**
     * Walks the new place's lineage and removes every selected place whose code appears on it,
     * which drops ancestors that are already selected. A code matched more than once is added to
     * needRemove repeatedly, so its name can appear more than once in the toast.
     */
    private void deleteParentIfExist(Place place) {
        if (place == null) {
            return;
        }
        List<Place> needRemove = new ArrayList<>();
        List<Place> linealPlaceList = mPlaceManager.getLinealPlaceList(place);
        for (int i = 0; i < linealPlaceList.size(); i++) {
            for (int j = 0; j < mSelectedPlaceList.size(); j++) {
                if (linealPlaceList.get(i).getCode() == mSelectedPlaceList.get(j).getCode()) {
                    needRemove.add(mSelectedPlaceList.get(j));
                }
            }
        }

        if (CollectionUtil.isNotEmpty(needRemove)) {
            mSelectedPlaceList.removeAll(needRemove);
            refreshSelectedContainer();
            String msg = String.format(ALERT_REPLACE, place.getShortName());
            for (int i = 0; i < needRemove.size(); i++) {
                if (i != 0) {
                    msg += " ";
                }
                msg += "【" + needRemove.get(i).getShortName() + "】";
            }
            if (isShowToast) {
                showToast(getContext(), msg);
            }
        }
    }


    /**
     * Uses List.contains and therefore Place.equals, unlike the two delete helpers, which compare
     * codes.
     */
    private boolean hasSelected(Place place) {
        if (place == null) {
            return false;
        }
        if (mSelectedPlaceList.contains(place)) {
            if (isShowToast) {
                showToast(getContext(), String.format(ALERT_CONTAIN_SELF, place.getShortName()));
            }
            return true;
        }
        return false;
    }

    private void showToast(Context context, String msg) {
        UiTools.showToast(context, msg);
    }

    /**
     * onAdd receives the add chip view itself. onFirstItemChanged receives the place now shown
     * first, or null when the last chip is deleted.
     */
    public interface OnEditActionListener {
        void onAdd(View addBtn);

        void onFirstItemChanged(Place place);
    }

    /**
     * Called only for deletions made by tapping a chip, not for places removed by the add rules or
     * by a set call.
     */
    public interface OnDeleteActionListener {
        void onDelete(Place place);
    }
}
