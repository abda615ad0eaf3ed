/*
 * Shows up to four remembered places as one row of equal-width chips under a title, and reports
 * taps on them. init reads the saved list from storage under a key built from the class name and
 * the given key, and loadList caps it at four and writes it back under that same key. Neither call
 * draws anything: the row is rebuilt only by pick, which also highlights the place whose code
 * matches. Callers therefore load a list through init or loadList before calling pick.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.place.history;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.gson.reflect.TypeToken;
import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.List;

public class PlaceHistoryContainer extends LinearLayout {

    private LinearLayout mPlaceContainerLl;
    private TextView mTitleTv;
    private List<Place> mPlaceList;
    private OnItemClickListener mItemClickListener;

    /**
     * Suffix of the storage key; if loadList is called before init, the list is stored under this
     * default.
     */
    private String mStorageKey = "DEFAULT";

    public interface OnItemClickListener {
        void onItemClicked(Place place);
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener){
        mItemClickListener =onItemClickListener;
    }

    public PlaceHistoryContainer(Context context) {
        this(context,null);
    }

    public PlaceHistoryContainer(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PlaceHistoryContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        mTitleTv = new TextView(getContext());
        mTitleTv.setTextColor(0xff333333);
        mTitleTv.setTextSize(14);
        mTitleTv.setText("历史地区");
        mTitleTv.setPadding(0,0,0, DensityUtil.dip2px(getContext(),8));
        addView(mTitleTv);
        mPlaceContainerLl = new LinearLayout(getContext());
        // The weight sum is four and each chip has weight one, so every chip takes a quarter of
        // the width left after the spacers. Fewer than four chips therefore keep the same width
        // instead of stretching.
        mPlaceContainerLl.setWeightSum(4);
        mPlaceContainerLl.setOrientation(LinearLayout.HORIZONTAL);
        mPlaceContainerLl.setGravity(Gravity.CENTER_VERTICAL);
        mPlaceContainerLl.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(getContext(),40)));
        addView(mPlaceContainerLl);
    }

    public void init(String storageKey){
        mStorageKey = storageKey;
        // The anonymous TypeToken keeps the generic element type, so the stored data comes back as
        // a list of Place.
        List<Place> oldPlaceList = CMModuleHelper.getStorage().get(getClass().getName() + mStorageKey,new TypeToken<List<Place>>(){}.getType());
        loadList(oldPlaceList);
    }

    public void loadList(List<Place> placeList){
        if(CollectionUtil.isEmpty(placeList)){
            mPlaceList = new ArrayList<>();
        }else if (placeList.size() > 4){
            // With more than four places only the first four are kept, as a subList view over the
            // caller's list rather than a copy.
            mPlaceList = placeList.subList(0,4);
        }else {
            mPlaceList = placeList;
        }
        // Storing the trimmed list means the next init reads at most four places.
        CMModuleHelper.getStorage().put(getClass().getName() + mStorageKey,mPlaceList);
    }

    public List<Place> getCurrentList(){
        return mPlaceList;
    }

    public void pick(Place place){
        refresh(place);
    }

    /**
     * 加载列表地区
     */
    private void refresh(Place place){
        if(CollectionUtil.isEmpty(mPlaceList)){
            setVisibility(GONE);
            return;
        }
        // Old chips and spacers are removed first, so repeated picks do not stack up rows.
        mPlaceContainerLl.removeAllViews();
        setVisibility(VISIBLE);
        // 已添加的间隔数，不足三个时在末尾补齐
        int i = 0;
        for (int index = 0; index < mPlaceList.size(); index++) {
            // A chip is marked selected only when the picked place is non-null and its code equals
            // that entry's code.
            mPlaceContainerLl.addView(getItemView(mPlaceList.get(index),(place != null && place.getCode() == mPlaceList.get(index).getCode())? true: false));
            if(index != mPlaceList.size() -1) {
                mPlaceContainerLl.addView(getSpaceView());
                i++;
            }
        }
        // Pads the row to three spacers in all, so the fixed width taken by spacers never changes.
        // For two places the loop above adds one spacer and this loop adds two, giving chip,
        // space, chip, space, space.
        while (i < 3){
            mPlaceContainerLl.addView(getSpaceView());
            i++;
        }
    }

    private View getSpaceView(){
        View space = new View(getContext());
        space.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(),6),1));
        return space;
    }

    private  TextView getItemView(Place place, boolean isSelect){
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);

        // Selected chips use one of two colours, chosen by AppClientUtil.isYMMApp; unselected
        // chips use a single fixed colour.
        textView.setTextColor(isSelect?(AppClientUtil.isYMMApp(ContextUtil.get()) ? 0xfffa871e : 0xff4fa0fb) : 0xff666666 );
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(DensityUtil.dip2px(getContext(),5),DensityUtil.dip2px(getContext(),8),DensityUtil.dip2px(getContext(),5),DensityUtil.dip2px(getContext(),8));
        textView.setBackgroundResource(R.drawable.selector_place_view_bg);
        textView.setText(place.getShortName());
        textView.setSelected(isSelect);
        // The click only reports the place; the highlight changes only when the caller calls pick
        // again.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemClickListener !=null){
                    mItemClickListener.onItemClicked(place);
                }
            }
        });
        return textView;
    }


}
