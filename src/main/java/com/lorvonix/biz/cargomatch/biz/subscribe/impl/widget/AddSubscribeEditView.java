/*
 * Lets the user pick up to three places, shown as removable chips in a flow layout followed by an
 * add button, plus a row of nearby places that can be tapped to add them. Adding goes through
 * addSelectedPlace, which looks up the place's lineal list from PlaceManager, rejects repeats,
 * drops selected places that share codes with that list or whose own lists contain its last entry,
 * trims the third item when the list is full, then appends the place and redraws the chips.
 * mSelectedPlaceList is the state every method reads and edits, and refreshSelectedContainer
 * redraws the chip row from it. Add taps and changes to the first chip are reported through
 * OnEditActionListener, and the styling attributes must be read before init() inflates the layout.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget;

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

import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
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
    /**
     * Cap on selected places: at this count the add button is taken out of the row, and a further
     * valid add first drops the last entry.
     */
    private static final int MAX_SELECT_COUNT = 3;
    /**
     * Toast text used when the place is already in the list; %s takes the full name from
     * getName().
     */
    private static final String ALERT_CONTAIN_SELF = "【%s】已被选择";
    /**
     * Prefix for replacement toasts; %s takes the new place's short name, and each removed place's
     * short name is appended in brackets, joined by spaces.
     */
    private static final String ALERT_REPLACE = "【%s】已经替换了";

    private OnEditActionListener mOnEditActionListener;

    /**
     * Live selection in display order; index 0 is the place reported to onFirstItemChanged, and
     * getSelectedPlaceList hands out this same list.
     */
    private List<Place> mSelectedPlaceList = new ArrayList<>();
    private List<Place> mNearbyPlaceList = new ArrayList<>();
    private TextView mTvHint;
    private PlaceManager mPlaceManager;
    private LayoutInflater mLayoutInflater;
    private LinearLayout mLlContainer;
    private View mNearbyPlaceWrapper;
    private FlowLayout mNearbyPlaceContainer;

    private FlowLayout mSelectedContainer;
    private TextView mAddBtn;

    // 样式参数
    private int barColor;
    private String title;
    private String hint;
    private TextView titleTv;
    /**
     * Both radii act only as switches: any value above zero gives those corners a fixed 8dp, see
     * setCardStyle.
     */
    private int mTopRadius;
    private int mBottomRadius;
    /**
     * Off by default; replacement and duplicate toasts appear only after setToastGray(true).
     */
    private boolean isShowToast;

    public AddSubscribeEditView(Context context) {
        this(context, null);
    }

    public AddSubscribeEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddSubscribeEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read into fields before init(), because init() applies bar color, title,
        // hint and radii from them; a missing color or radius defaults to 0.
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
     * 设置规则提示
     */
    public void setHint(String hint) {
        this.hint = hint;
        mTvHint.setText(hint);
    }

    /**
     * 设置顶部圆角半径
     */
    public void setTopRadius(int topRadius) {
        this.mTopRadius = topRadius;
        // Rebuilds the background even when both radii are now 0, which leaves a white rectangle
        // with square corners in place of the layout's own background.
        this.setCardStyle();
    }

    /**
     * 设置底部圆角半径
     */
    public void setBottomRadius(int bottomRadius) {
        this.mBottomRadius = bottomRadius;
        this.setCardStyle();
    }

    public void setOnEditActionListener(OnEditActionListener onEditActionListener) {
        this.mOnEditActionListener = onEditActionListener;
    }

    /**
     * Returns the field itself, so changes made by the caller bypass the add rules and do not
     * redraw the chips.
     */
    public List<Place> getSelectedPlaceList() {
        return mSelectedPlaceList;
    }

    /**
     * 设置要显示的已选地点列表
     *
     * @param placeCodes 形如 12,56,67,66
     */
    public void setSelectedPlaces(String placeCodes) {
        // Codes are resolved straight into the list without the duplicate, parent/child and count
        // rules of addSelectedPlace, so more than three places can be loaded this way.
        mSelectedPlaceList.clear();
        if (!TextUtils.isEmpty(placeCodes)) {
            List<Place> placeList = new ArrayList<>();
            String[] placeCodeArray = placeCodes.split(",");
            for (int i = 0; i < placeCodeArray.length; i++) {
                String placeCode = placeCodeArray[i];
                int code = Numbers.parseIntegerSafely(placeCode, -1);
                // Entries that parse to the -1 fallback are skipped, as is any code getPlace
                // cannot resolve; for "12,x,56" only the codes 12 and 56 are looked up.
                if (code != -1) {
                    Place place = mPlaceManager.getPlace(code);
                    if (place != null) {
                        placeList.add(place);
                    }
                }
            }
            mSelectedPlaceList.addAll(placeList);
        }

        refreshSelectedContainer();
    }

    /**
     * 设置已选地点列表
     */
    public void setSelectedPlaceList(List<Place> selectedPlaceList) {
        // Each place goes through the same rules as a tap, but the chip row is redrawn once at the
        // end; the delete helpers may still redraw it mid-loop when they remove something.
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
     * The checks run against the last entry of the place's lineal list, and then the place itself
     * is appended; when the flag is false, the caller must redraw the chips.
     */
    private void addSelectedPlace(Place place, boolean isRefreshSelectedContainer) {
        List<Place> linealPlaceList = mPlaceManager.getLinealPlaceList(place);
        boolean isValid = checkselectedPlace(linealPlaceList);
        if (isValid) {
            mSelectedPlaceList.add(place);
            if (isRefreshSelectedContainer) {
                refreshSelectedContainer();
            }
        }
    }

    public void setNearbyPlaceList(List<Place> nearbyPlaceList) {
        if (CollectionUtil.isEmpty(nearbyPlaceList)) {
            mNearbyPlaceList.clear();
        } else {
            mNearbyPlaceList.clear();
            mNearbyPlaceList.addAll(nearbyPlaceList);
        }

        refreshNearbyContainer();
    }

    public void setBarColor(int color) {
        this.barColor = color;
        // Index 0 of getCompoundDrawables is the left drawable; the cast needs the title view's
        // left drawable to be a GradientDrawable and throws otherwise, as in init().
        GradientDrawable drawable = (GradientDrawable) titleTv.getCompoundDrawables()[0];
        drawable.setColor(color);
    }

    public void setCardStyle() {
        if (mLlContainer != null) {
            // The radius fields only decide whether a corner is rounded; the rounded size is
            // always 8dp converted to pixels.
            int topRadius = (mTopRadius > 0) ? ConvertUtil.dp2px(8) : 0;
            int bottomRadius = (mBottomRadius > 0) ? ConvertUtil.dp2px(8) : 0;
            int backColor = Color.parseColor("#ffffff");
            GradientDrawable drawable = new GradientDrawable();
            // 设置矩形
            drawable.setShape(GradientDrawable.RECTANGLE);
            // 设置颜色
            drawable.setColor(backColor);
            // GradientDrawable reads eight values as x/y pairs for top-left, top-right,
            // bottom-right and bottom-left, so the first four shape the top corners and the last
            // four the bottom ones.
            float radii[] = new float[8];
            radii[0] = topRadius;
            radii[1] = topRadius;
            radii[2] = topRadius;
            radii[3] = topRadius;
            radii[4] = bottomRadius;
            radii[5] = bottomRadius;
            radii[6] = bottomRadius;
            radii[7] = bottomRadius;
            drawable.setCornerRadii(radii);
            mLlContainer.setBackground(drawable);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        titleTv.setText(title);
    }

    public void setToastGray(boolean isAlert) {
        this.isShowToast = isAlert;
    }

    private void init() {
        mPlaceManager = PlaceManager.getInstance(getContext());
        mLayoutInflater = LayoutInflater.from(getContext()).cloneInContext(getContext());
        mLayoutInflater.inflate(R.layout.view_subscribe_edittable_view, this, true);
        titleTv = findViewById(R.id.title_tv);
        mTvHint = findViewById(R.id.tv_hint);
        mLlContainer = findViewById(R.id.ll_container);
        mNearbyPlaceWrapper = findViewById(R.id.nearby_container_wrapper);
        mSelectedContainer = findViewById(R.id.selected_place_container);
        mNearbyPlaceContainer = findViewById(R.id.nearby_container);

        // Without a positive radius, the container keeps the background given by the layout.
        if (mTopRadius > 0 || mBottomRadius > 0) {
            setCardStyle();
        }
        GradientDrawable drawable = (GradientDrawable) titleTv.getCompoundDrawables()[0];
        drawable.setColor(barColor);
        titleTv.setText(title);
        mTvHint.setText(hint);
        // The list is still empty here, so this only attaches the add button and fires no
        // callback.
        refreshSelectedContainer();
    }

    /**
     * Clears the row, including the add button, and re-adds the chips in list order. Trace for [A,
     * B]: with the button detached, A goes to index 0 and fires onFirstItemChanged(A);
     * adjustAddBtn then attaches the button, so B is inserted before it, giving [A, B, +]. A third
     * chip makes adjustAddBtn take the button out again.
     */
    private void refreshSelectedContainer() {
        mSelectedContainer.removeAllViews();

        for (int i = 0; i < mSelectedPlaceList.size(); i++) {
            Place place = mSelectedPlaceList.get(i);
            addSelectedPlaceItemView(place);
        }

        adjustAddBtn();
    }

    private void refreshNearbyContainer() {
        mNearbyPlaceContainer.removeAllViews();

        for (int i = 0; i < mNearbyPlaceList.size(); i++) {
            Place place = mNearbyPlaceList.get(i);
            addNearbyPlaceItemView(place);
        }
        // The whole nearby section is hidden when there is nothing to offer.
        if (CollectionUtil.isEmpty(mNearbyPlaceList)) {
            mNearbyPlaceWrapper.setVisibility(GONE);
        } else {
            mNearbyPlaceWrapper.setVisibility(VISIBLE);
        }

        // Posted so the parent re-measures and redraws on a later pass of the UI thread, after the
        // nearby chips have changed.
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

    private void adjustAddBtn() {
        // Using >= rather than == also hides the button when setSelectedPlaces has loaded more
        // than three codes.
        if (mSelectedPlaceList.size() >= MAX_SELECT_COUNT) {
            removeAddButton();
        } else {
            addAddButton();
        }
    }

    private void addAddButton() {
        // Inflated once with no parent, so its layout params are built below each time it is
        // attached; a click passes the button itself to onAdd.
        if (mAddBtn == null) {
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

        // This guard keeps the button from being added twice, which would throw, since a view can
        // have only one parent.
        if (mAddBtn.getParent() == null) {
            FlowLayout.LayoutParams layoutParams =
                    new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DensityUtil.dip2px(getContext(), 10);
            layoutParams.rightMargin = DensityUtil.dip2px(getContext(), 6);

            mSelectedContainer.addView(mAddBtn, layoutParams);
        }
    }

    private void addSelectedPlaceItemView(final Place place) {
        if (place == null) {
            return;
        }

        View selectedPlaceView =
                LayoutInflater.from(getContext()).inflate(R.layout.layout_place_selected_item, null);
        TextView placeNameTv = selectedPlaceView.findViewById(R.id.place_name_tv);
        // 选中的地点样式
        if (AppClientUtil.isYMMApp(getContext())) {
            selectedPlaceView.setBackgroundResource(R.drawable.shape_place_view_selected_bg);
            placeNameTv.setTextColor(getContext().getResources().getColor(R.color.cargo_filter_title_text_color));
        } else {
            selectedPlaceView.setBackgroundResource(R.drawable.shape_place_view_selected_new_bg_hcb);
            placeNameTv.setTextColor(getContext().getResources().getColor(R.color.cargo_filter_title_text_color_hcb));
        }

        placeNameTv.setText(place.getShortName());

        // 获得添加按钮的位置，新地点插入在添加按钮的前面；没有添加按钮时追加到末尾
        int index = 0;
        if (mAddBtn != null && mAddBtn.getParent() != null) {
            index = mSelectedContainer.indexOfChild(mAddBtn);
        } else {
            index = mSelectedContainer.getChildCount();
        }

        selectedPlaceView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {//删除地点
                // Removes the place by equality, then uses the view's position before its removal
                // to tell whether the first chip went away.
                mSelectedPlaceList.remove(place);
                int index = mSelectedContainer.indexOfChild(v);
                mSelectedContainer.removeView(v);

                // 删除的是第一项地点时，回调新的第一项
                if (index == 0 && mOnEditActionListener != null) {
                    if (CollectionUtil.isEmpty(mSelectedPlaceList)) {
                        mOnEditActionListener.onFirstItemChanged(null);
                    } else {
                        mOnEditActionListener.onFirstItemChanged(mSelectedPlaceList.get(0));
                    }
                }

                adjustAddBtn();
            }
        });

        // Index 0 means this chip becomes the first one, either because the row was empty or
        // because the button was its only child.
        if (index == 0 && mOnEditActionListener != null) {
            mOnEditActionListener.onFirstItemChanged(place);
        }

        FlowLayout.LayoutParams layoutParams =
                new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtil.dip2px(getContext(), 10);
        layoutParams.rightMargin = DensityUtil.dip2px(getContext(), 6);
        mSelectedContainer.addView(selectedPlaceView, index, layoutParams);
        // Attaches the button after this chip, or takes it out once the third chip is in.
        adjustAddBtn();
    }

    private void addNearbyPlaceItemView(final Place place) {
        if (place == null) {
            return;
        }

        // Uses the cloned inflater with no parent, so the addView below falls back to the
        // container's default params, without the margins given to chips.
        TextView textView = (TextView) mLayoutInflater.inflate(R.layout.item_add_subscribe_nearby_place_view, null);
        textView.setText(place.getShortName());
        textView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping a nearby place runs the full add rules and then redraws the chips.
                addSelectedPlace(place);
            }
        });

        mNearbyPlaceContainer.addView(textView);
    }

    /**
     * Returns false, adding nothing, when the lineal list is empty or its last entry is already
     * selected. Otherwise conflicts are cleared before the trim, so the trim fires only if the
     * list is still full: with [X, Y, Z] where Y's lineal list contains the new code, Y is
     * removed, the size drops to 2, nothing is trimmed and the new place ends up third.
     */
    private boolean checkselectedPlace(List<Place> linealPlaceList) {
        if (CollectionUtil.isEmpty(linealPlaceList)) {
            return false;
        }

        Place lastPlace = linealPlaceList.get(linealPlaceList.size() - 1);
        if (hasSelected(lastPlace)) {// 是否已经选择了
            return false;
        }

        deleteParentIfExist(lastPlace);
        deleteChildrenIfExist(lastPlace);
        deleteLastIfExceedMaxCount();

        return true;
    }

    /**
     * 删除已选地点中的第一个省
     */
    private void checkContainProvince(Place place) {
        Iterator<Place> iterator = mSelectedPlaceList.iterator();
        String message = String.format(ALERT_REPLACE, place.getShortName());
        while (iterator.hasNext()) {
            Place item = iterator.next();
            if (item.getDepth() == 1) {// 找到一个省，然后删除
                iterator.remove();
                message += "【" + item.getShortName() + "】";
                refreshSelectedContainer();

                if (isShowToast) {
                    showToast(getContext(), message);
                }

                return;
            }
        }
    }

    /**
     * 选择的是省时，清空已选中的地点
     */
    private void checkAddProvince(Place place) {
        if (place.getDepth() == 1 && CollectionUtil.isNotEmpty(mSelectedPlaceList)) {
            String message = String.format(ALERT_REPLACE, place.getShortName());
            for (int i = 0; i < mSelectedPlaceList.size(); i++) {
                if (i != 0) {
                    message += " ";
                }
                message += "【" + mSelectedPlaceList.get(i).getShortName() + "】";
            }
            mSelectedPlaceList.clear();
            refreshSelectedContainer();

            if (isShowToast) {
                showToast(getContext(), message);
            }
        }
    }

    /**
     * 达到最大数，删除最后一个
     */
    private void deleteLastIfExceedMaxCount() {
        // Runs only when the list is exactly full; dropping the last entry makes room so the new
        // place lands in the third slot, for example [A, B, C] plus D gives [A, B, D]. The chip
        // row is not redrawn here.
        if (mSelectedPlaceList.size() == MAX_SELECT_COUNT) {
            mSelectedPlaceList.remove(mSelectedPlaceList.size() - 1);
        }
    }

    /**
     * place为即将要添加的地点，已选地点中属于它的子地点需要删除
     */
    private void deleteChildrenIfExist(Place place) {
        if (place == null) {
            return;
        }

        // 删除子地点
        List<Place> needDeleteList = new ArrayList<>();
        // A selected place is marked when any entry of its own lineal list carries this place's
        // code; marks are collected first, because removing while the for-each runs would throw
        // ConcurrentModificationException.
        for (Place otherPlace : mSelectedPlaceList) {
            List<Place> linealPlaceList = mPlaceManager.getLinealPlaceList(otherPlace);
            for (int i = 0; i < linealPlaceList.size(); i++) {
                Place place2 = linealPlaceList.get(i);
                if (place2.getCode() == place.getCode()) {
                    needDeleteList.add(otherPlace);
                    break;
                }
            }
        }

        if (CollectionUtil.isNotEmpty(needDeleteList)) {
            mSelectedPlaceList.removeAll(needDeleteList);
            refreshSelectedContainer();

            // Chips are redrawn before the toast text is built: the replacement prefix for the new
            // place, then each removed short name in brackets, so removing P and Q appends 【P】
            // 【Q】.
            String message = String.format(ALERT_REPLACE, place.getShortName());
            for (int i = 0; i < needDeleteList.size(); i++) {
                if (i != 0) {
                    message += " ";
                }
                message += "【" + needDeleteList.get(i).getShortName() + "】";
            }

            if (isShowToast) {
                showToast(getContext(), message);
            }
        }
    }

    /**
     * 选择一个地点，它本身或它的父节点已经在页面中的话，需要删除。
     */
    private void deleteParentIfExist(Place place) {
        if (place == null) {
            return;
        }

        // 获得本身及所有父节点
        List<Place> needDeleteList = new ArrayList<>();
        // Compares by code against every entry of the place's own lineal list, so any selected
        // place matching one of them is removed.
        List<Place> selfAndParents = mPlaceManager.getLinealPlaceList(place);

        for (int i = 0; i < selfAndParents.size(); i++) {
            for (int j = 0; j < mSelectedPlaceList.size(); j++) {
                if (selfAndParents.get(i).getCode() == mSelectedPlaceList.get(j).getCode()) {
                    needDeleteList.add(mSelectedPlaceList.get(j));
                }
            }
        }

        if (CollectionUtil.isNotEmpty(needDeleteList)) {
            mSelectedPlaceList.removeAll(needDeleteList);
            refreshSelectedContainer();

            String message = String.format(ALERT_REPLACE, place.getShortName());
            for (int i = 0; i < needDeleteList.size(); i++) {
                if (i != 0) {
                    message += " ";
                }
                message += "【" + needDeleteList.get(i).getShortName() + "】";
            }

            if (isShowToast) {
                showToast(getContext(), message);
            }
        }
    }

    /**
     * Uses List.contains, so the match rests on Place.equals, whereas the delete helpers compare
     * codes.
     */
    private boolean hasSelected(Place place) {
        if (place == null) {
            return false;
        }

        // 已经选择了
        if (mSelectedPlaceList.contains(place)) {
            if (isShowToast) {
                // The duplicate toast uses getName(), while the replacement toasts use
                // getShortName().
                String message = String.format(ALERT_CONTAIN_SELF, place.getName());
                showToast(getContext(), message);
            }

            return true;
        }

        return false;
    }

    private void showToast(Context context, String message) {
        UiTools.showToast(context, message);
    }

    /**
     * onAdd fires on taps of the add button; onFirstItemChanged fires whenever a chip is inserted
     * at index 0, which is on every redraw of a non-empty list, and with the new first place, or
     * null, when the first chip is tapped away.
     */
    public interface OnEditActionListener {
        void onAdd(View addBtnView);

        void onFirstItemChanged(Place place);
    }
}
