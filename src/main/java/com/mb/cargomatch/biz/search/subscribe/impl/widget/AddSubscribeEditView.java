/*
 * Renders an editable place-subscription card: a title with a tinted bar drawable, a hint, a flow
 * of selected place chips capped at three with a trailing add button, and an optional flow of
 * nearby place chips. Selections arrive from setSelectedPlaces, setSelectedPlaceList or taps on
 * nearby chips. The latter two go through checkselectedPlace, which uses the PlaceManager lineage
 * lists to reject duplicates, drop related selections and free a slot when the cap is reached.
 * mSelectedPlaceList is the single source of truth, and refreshSelectedContainer rebuilds every
 * chip from it. The listener hears of add-button taps and of each change of the first chip, so set
 * it before supplying places.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddSubscribeEditView extends LinearLayout {

    private static final int MAX_SELECT_COUNT = 3;// 最大可选数量
    private static final String ALERT_CONTAIN_SELF = "【%s】已被选择";
    private static final String ALERT_REPLACE = "【%s】已经替换了";
    /**
     * When true, every replace or duplicate alert is shown as a toast; when false the same
     * removals still happen, just silently.
     */
    private boolean isShowToast;
    /**
     * Optional; each callback is guarded by a null check, so events fired while it is unset are
     * dropped, not queued.
     */
    private OnEditActionListener mOnEditActionListener;

    public interface OnEditActionListener {
        /**
         * Receives the shared add button view itself when it is tapped.
         */
        void onAdd(View view);

        /**
         * Called with the new first selected place whenever a chip is inserted at position zero,
         * which happens on every rebuild. Called with null when removing the first chip empties
         * the list.
         */
        void onFirstItemChanged(Place place);
    }


    /**
     * Created lazily on first need and then reused; removeAllViews detaches it during rebuilds and
     * adjustAddBtn re-attaches it.
     */
    private TextView mAddBtn;

    private FlowLayout mSelectedContainer;
    /**
     * Ordered selection whose order the chips in mSelectedContainer follow; getSelectedPlaceList
     * hands out this same instance.
     */
    private List<Place> mSelectedPlaceList = new ArrayList<>();

    private View mNearbyPlaceWrapper;
    private FlowLayout mNearbyPlaceContainer;
    private List<Place> mNearbyPlaceList = new ArrayList<>();

    private TextView titleTv;
    private TextView mTvHint;
    private LinearLayout mLlContainer;

    private int barColor;
    private String title;
    private String hint;
    /**
     * Only whether the value is above zero matters: any positive value gives an 8dp corner, and
     * zero or less gives a square one.
     */
    private int mTopRadius;
    private int mBottomRadius;


    private LayoutInflater mLayoutInflater;

    private PlaceManager mPlaceManager;

    public AddSubscribeEditView(Context context) {
        this(context, null);
    }

    public AddSubscribeEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the styled attributes before init because init applies barColor, title, hint and the
     * radii to the freshly inflated views; a missing bar_color yields 0, a fully transparent tint.
     */
    public AddSubscribeEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AddSubscribeEditView);
        barColor = typedArray.getColor(R.styleable.AddSubscribeEditView_bar_color, 0);
        title = typedArray.getString(R.styleable.AddSubscribeEditView_title_text);
        hint = typedArray.getString(R.styleable.AddSubscribeEditView_hint_text);
        mTopRadius = typedArray.getInt(R.styleable.AddSubscribeEditView_top_radius, 0);
        mBottomRadius = typedArray.getInt(R.styleable.AddSubscribeEditView_bottom_radius, 0);
        typedArray.recycle();
        init();
    }

    /**
     * Requires the title TextView's left compound drawable to be a GradientDrawable, otherwise the
     * cast throws; only its fill colour changes.
     */
    public void setBarColor(int barColor) {
        this.barColor = barColor;

        ((GradientDrawable) titleTv.getCompoundDrawables()[0]).setColor(this.barColor);
    }

    public void setHint(String hint) {
        this.hint = hint;
        mTvHint.setText(hint);
    }

    /**
     * Paints a white background on the inner container. The corner array holds x and y radii for
     * top-left, top-right, bottom-right and bottom-left, so top radius 1 and bottom radius 0 give
     * 8dp top corners and square bottom ones. Does nothing until init has found the container.
     */
    public void setCardStyle() {
        if (mLlContainer != null) {
            int topDp = mTopRadius > 0 ? ConvertUtil.dp2px(8.0F) : 0;
            int bottomDp = mBottomRadius > 0 ? ConvertUtil.dp2px(8.0F) : 0;
            int color = Color.parseColor("#ffffff");

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(color);
            float[] corners = new float[]{topDp, topDp, topDp, topDp, bottomDp, bottomDp, bottomDp, bottomDp};
            gradientDrawable.setCornerRadii(corners);
            mLlContainer.setBackground(gradientDrawable);
        }
    }

    public void setTopRadius(int topRadius) {
        mTopRadius = topRadius;
        setCardStyle();
    }

    public void setBottomRadius(int bottomRadius) {
        mBottomRadius = bottomRadius;
        setCardStyle();
    }

    public void setTitle(String title) {
        this.title = title;

        titleTv.setText(title);
    }

    public void setOnEditActionListener(OnEditActionListener onEditActionListener) {
        mOnEditActionListener = onEditActionListener;
    }

    /**
     * Returns the live internal list rather than a copy; editing it does not rebuild the chips.
     */
    public List<Place> getSelectedPlaceList() {
        return mSelectedPlaceList;
    }

    /**
     * Adds each resolvable code directly, without the duplicate, lineage or three-place checks
     * that addSelectedPlace applies. For "12,x,34" entries that parse to the -1 fallback are
     * skipped and codes PlaceManager cannot resolve are dropped. A null or empty string just
     * clears the selection.
     */
    public void setSelectedPlaces(String citys) {
        mSelectedPlaceList.clear();
        if (!TextUtils.isEmpty(citys)) {
            List<Place> selectedPlaceList = new ArrayList<>();
            String[] cityNodes = citys.split(",");
            for (int i = 0; i < cityNodes.length; i++) {
                int cityCode = Numbers.parseIntegerSafely(cityNodes[i], -1);
                if (cityCode != -1) {
                    Place place = mPlaceManager.getPlace(cityCode);
                    if (place != null) {
                        selectedPlaceList.add(place);
                    }
                }
            }
            mSelectedPlaceList.addAll(selectedPlaceList);
        }
        refreshSelectedContainer();
    }

    /**
     * Replays the list through the private addSelectedPlace with refresh off, so each entry is
     * checked against those kept so far and the cap applies. Later entries can evict earlier
     * related ones, and removals inside the checks may still rebuild and toast before the final
     * rebuild.
     */
    public void setSelectedPlaceList(List<Place> selectedPlaceList) {
        mSelectedPlaceList.clear();
        if (CollectionUtil.isNotEmpty(selectedPlaceList)) {
            for (Place place : selectedPlaceList) {
                addSelectedPlace(place, false);
            }
        }
        refreshSelectedContainer();
    }

    public void addSelectedPlace(Place place) {
        addSelectedPlace(place, true);
    }

    /**
     * Appends the place only when checkselectedPlace accepts it, after that check has already
     * removed conflicting entries and freed a slot. The checks examine the last entry of the
     * lineage list, but the passed place is what gets stored.
     */
    private void addSelectedPlace(Place place, boolean needRefresh) {
        List<Place> linealPlaceList = mPlaceManager.getLinealPlaceList(place);
        boolean result = checkselectedPlace(linealPlaceList);
        if (result) {
            mSelectedPlaceList.add(place);
            if (needRefresh) {
                refreshSelectedContainer();
            }
        }
    }

    /**
     * Copies the entries so later changes to the caller's list do not leak in; null or empty hides
     * the nearby section.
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

    /**
     * Sets isShowToast, which gates every alert toast in this view.
     */
    public void setToastGray(boolean gray) {
        isShowToast = gray;
    }

    /**
     * Inflates the layout into this view, finds the children, then applies the attribute values;
     * the final refresh shows the add button because the selection starts empty.
     */
    private void init() {
        mPlaceManager = PlaceManager.getInstance(getContext());

        mLayoutInflater = LayoutInflater.from(getContext()).cloneInContext(getContext());

        View rootView = mLayoutInflater.inflate(R.layout.view_subscribe_edittable_view, this, true);
        titleTv = rootView.findViewById(R.id.title_tv);
        mTvHint = rootView.findViewById(R.id.tv_hint);
        mLlContainer = rootView.findViewById(R.id.ll_container);
        mNearbyPlaceWrapper = rootView.findViewById(R.id.nearby_container_wrapper);
        mSelectedContainer = rootView.findViewById(R.id.selected_place_container);
        mNearbyPlaceContainer = rootView.findViewById(R.id.nearby_container);
        // Skipped when both radii are zero so the container keeps the background from the layout.
        if (mTopRadius > 0 || mBottomRadius > 0) {
            setCardStyle();
        }
        ((GradientDrawable) titleTv.getCompoundDrawables()[0]).setColor(barColor);
        titleTv.setText(title);
        mTvHint.setText(hint);
        refreshSelectedContainer();
    }

    /**
     * removeAllViews also detaches the add button, so the first chip is appended and its
     * adjustAddBtn call re-attaches the button after it; later chips are then inserted before the
     * button.
     */
    private void refreshSelectedContainer() {
        mSelectedContainer.removeAllViews();
        for (int i = 0; i < mSelectedPlaceList.size(); i++) {
            addSelectedPlaceItemView(mSelectedPlaceList.get(i));
        }
        adjustAddBtn();
    }

    /**
     * Has no cap, unlike the selected container; the wrapper is hidden when the list is empty.
     */
    private void refreshNearbyContainer() {
        mNearbyPlaceContainer.removeAllViews();
        for (int i = 0; i < mNearbyPlaceList.size(); i++) {
            addNearbyPlaceItemView(mNearbyPlaceList.get(i));
        }
        if (CollectionUtil.isEmpty(mNearbyPlaceList)) {
            mNearbyPlaceWrapper.setVisibility(GONE);
        } else {
            mNearbyPlaceWrapper.setVisibility(VISIBLE);
        }
        // Posted to run after the current view changes so the parent re-measures for the shown or
        // hidden nearby section.
        post(new Runnable() {
            @Override
            public void run() {
                AddSubscribeEditView.this.getParent().requestLayout();
                ((ViewGroup) AddSubscribeEditView.this.getParent()).invalidate();
            }
        });
    }

    private void removeAddButton() {
        if (mAddBtn != null && mAddBtn.getParent() != null) {
            mSelectedContainer.removeView(mAddBtn);
        }
    }

    /**
     * At three or more selections the add button leaves the flow; below three it is appended
     * unless already attached.
     */
    private void adjustAddBtn() {
        if (mSelectedPlaceList.size() >= MAX_SELECT_COUNT) {
            removeAddButton();
        } else {
            addAddButton();
        }
    }

    private void addAddButton() {
        if (mAddBtn == null) {
            // Inflated without a parent, so its layout params are supplied when it is added below.
            mAddBtn = (TextView) mLayoutInflater.inflate(R.layout.view_subscribe_add_btn, null);
            mAddBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnEditActionListener != null) {
                        mOnEditActionListener.onAdd(mAddBtn);
                    }
                }
            });
        }

        // The parent check avoids adding the button twice, which would throw because a view can
        // have only one parent.
        if (mAddBtn.getParent() == null) {
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtil.dip2px(getContext(), 10.0F);
            params.rightMargin = DensityUtil.dip2px(getContext(), 6.0F);
            mSelectedContainer.addView(mAddBtn, params);
        }
    }


    /**
     * Builds one chip styled by AppClientUtil.isYMMApp and inserts it just before the add button
     * when that button is attached, otherwise at the end, so the button stays last.
     */
    private void addSelectedPlaceItemView(final Place place) {
        if (place == null) {
            return;
        }
        View placeContainer = LayoutInflater.from(getContext()).inflate(R.layout.layout_place_selected_item, null);
        TextView placeNameTextView = placeContainer.findViewById(R.id.place_name_tv);

        if (AppClientUtil.isYMMApp(getContext())) {
            placeContainer.setBackgroundResource(R.drawable.shape_place_view_selected_bg);
            placeNameTextView.setTextColor(getContext().getResources().getColor(R.color.cargo_filter_title_text_color));
        } else {
            placeContainer.setBackgroundResource(R.drawable.shape_place_view_selected_new_bg_hcb);
            placeNameTextView.setTextColor(getContext().getResources().getColor(R.color.cargo_filter_title_text_color_hcb));
        }

        placeNameTextView.setText(place.getShortName());

        int index;
        if (mAddBtn != null && mAddBtn.getParent() != null) {
            index = mSelectedContainer.indexOfChild(mAddBtn);
        } else {
            index = mSelectedContainer.getChildCount();
        }
        placeContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by Place.equals from the list and by view identity from the container;
                // if the removed chip was first, the listener gets the new first place, or null
                // when none remain.
                mSelectedPlaceList.remove(place);
                int index = mSelectedContainer.indexOfChild(view);
                mSelectedContainer.removeView(view);
                if (index == 0) {
                    if (mOnEditActionListener != null) {
                        if (CollectionUtil.isEmpty(mSelectedPlaceList)) {
                            mOnEditActionListener.onFirstItemChanged(null);
                        } else {
                            mOnEditActionListener.onFirstItemChanged(mSelectedPlaceList.get(0));
                        }
                    }
                }
                adjustAddBtn();
            }
        });
        // A chip landing at position zero is the new first selection; during a rebuild this fires
        // once, with the list's first place.
        if (index == 0) {
            if (mOnEditActionListener != null) {
                mOnEditActionListener.onFirstItemChanged(place);
            }
        }
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dip2px(getContext(), 10.0F);
        params.rightMargin = DensityUtil.dip2px(getContext(), 6.0F);
        mSelectedContainer.addView(placeContainer, index, params);

        // Uses the list size, not the chip count, so when three selections are rebuilt the button
        // stays detached throughout.
        adjustAddBtn();
    }

    private void addNearbyPlaceItemView(final Place place) {
        if (place == null) {
            return;
        }
        TextView nearbyPlaceView = (TextView) mLayoutInflater.inflate(R.layout.item_add_subscribe_nearby_place_view, null);
        nearbyPlaceView.setText(place.getShortName());
        nearbyPlaceView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Goes through the full checks, so tapping an already selected or related place
                // triggers the duplicate or replace handling.
                addSelectedPlace(place);
            }
        });
        mNearbyPlaceContainer.addView(nearbyPlaceView);
    }

    /**
     * Returns false when the lineage list is empty or its last entry is already selected;
     * otherwise it removes related selections, frees a slot if three remain, and returns true so
     * the caller appends. With unrelated A, B, C selected, adding D drops C and yields A, B, D; if
     * A matches D's lineage, A is removed instead, giving B, C, D.
     */
    private boolean checkselectedPlace(List<Place> place) {
        if (CollectionUtil.isEmpty(place)) {
            return false;
        }
        // 判断是否已选择
        Place last = place.get(place.size() - 1);
        if (hasSelected(last)) {
            return false;
        }
        // 已选的父节点删除
        deleteParentIfExist(last);
        // 已选的子节点删除
        deleteChildrenIfExist(last);
        // 超出3个，删除最后一个
        deleteLastIfExceedMaxCount();
        return true;
    }

    /**
     * 替换城市或地区时，判断是否包含省份
     */
    private void checkContainProvince(Place place) {
        String alertText = String.format(ALERT_REPLACE, place.getShortName());
        Iterator<Place> iterator = mSelectedPlaceList.iterator();
        boolean contained = false;
        while (iterator.hasNext()) {
            Place cp = iterator.next();
            if (cp.getDepth() == 1) {
                iterator.remove();
                contained = true;
                alertText += ("【" + cp.getShortName() + "】");
                break;
            }
        }
        if (contained) {
            refreshSelectedContainer();
            if (isShowToast) {
                showToast(getContext(), alertText);
            }
        }
    }

    /**
     * 添加省份时，清空已选地点
     */
    private void checkAddProvince(Place place) {
        if (place.getDepth() == 1 && CollectionUtil.isNotEmpty(mSelectedPlaceList)) {
            String alertText = String.format(ALERT_REPLACE, place.getShortName());
            for (int i = 0; i < mSelectedPlaceList.size(); i++) {
                if (i != 0) {
                    alertText += " ";
                }
                alertText += ("【" + mSelectedPlaceList.get(i).getShortName() + "】");
            }
            mSelectedPlaceList.clear();
            refreshSelectedContainer();
            if (isShowToast) {
                showToast(getContext(), alertText);
            }
        }
    }

    /**
     * 超出3个，删除最后一个
     */
    private void deleteLastIfExceedMaxCount() {
        // Runs after the lineage removals, so a slot is freed only when exactly three entries
        // survive them, and the entry at the end is the one dropped.
        if (mSelectedPlaceList.size() == MAX_SELECT_COUNT) {
            mSelectedPlaceList.remove(mSelectedPlaceList.size() - 1);
        }
    }

    /**
     * 已选父节点判断，如果存在则删除
     */
    private void deleteParentIfExist(Place place) {
        if (place == null) {
            return;
        }
        // Collects each selected entry whose code equals that of any place in the new place's
        // lineage list; matching by code rather than equals also catches distinct Place objects
        // with the same code.
        List<Place> delete = new ArrayList<>();
        List<Place> linealPlaceList = mPlaceManager.getLinealPlaceList(place);
        for (int i = 0; i < linealPlaceList.size(); i++) {
            for (int j = 0; j < mSelectedPlaceList.size(); j++) {
                if (linealPlaceList.get(i).getCode() == mSelectedPlaceList.get(j).getCode()) {
                    delete.add(mSelectedPlaceList.get(j));
                }
            }
        }
        if (CollectionUtil.isNotEmpty(delete)) {
            mSelectedPlaceList.removeAll(delete);
            refreshSelectedContainer();
            // The alert names the new place and then each removed place's short name in brackets,
            // separated by spaces.
            String alertText = String.format(ALERT_REPLACE, place.getShortName());
            for (int i = 0; i < delete.size(); i++) {
                if (i != 0) {
                    alertText += " ";
                }
                alertText += ("【" + delete.get(i).getShortName() + "】");
            }
            if (isShowToast) {
                showToast(getContext(), alertText);
            }
        }
    }

    /**
     * 已选子节点判断，如果存在则删除
     */
    private void deleteChildrenIfExist(Place place) {
        if (place == null) {
            return;
        }
        List<Place> delete = new ArrayList<>();// 将要删除的值
        // A selected entry is removed when its own lineage list contains the new place's code; the
        // break records it once even if that code repeats.
        Iterator<Place> temp = mSelectedPlaceList.iterator();
        while (temp.hasNext()) {
            Place selectedPlace = temp.next();
            List<Place> selectedLinealPlaceList = mPlaceManager.getLinealPlaceList(selectedPlace);
            for (int i = 0; i < selectedLinealPlaceList.size(); i++) {
                if (selectedLinealPlaceList.get(i).getCode() == place.getCode()) {
                    delete.add(selectedPlace);
                    break;
                }
            }
        }
        if (CollectionUtil.isNotEmpty(delete)) {
            mSelectedPlaceList.removeAll(delete);
            refreshSelectedContainer();
            String alertText = String.format(ALERT_REPLACE, place.getShortName());
            for (int i = 0; i < delete.size(); i++) {
                if (i != 0) {
                    alertText += " ";
                }
                alertText += ("【" + delete.get(i).getShortName() + "】");
            }
            if (isShowToast) {
                showToast(getContext(), alertText);
            }
        }
    }

    /**
     * 是否重复选择
     */
    private boolean hasSelected(Place place) {
        if (place == null) {
            return false;
        }
        // Duplicate detection relies on Place.equals through List.contains, and this alert uses
        // the full name where the others use the short name.
        if (mSelectedPlaceList.contains(place)) {
            if (isShowToast) {
                showToast(getContext(), String.format(ALERT_CONTAIN_SELF, place.getName()));
            }
            return true;
        }
        return false;
    }

    private void showToast(Context context, String content) {
        UiTools.showToast(context, content);
    }

}
