/*
 * A popup bubble with an arrow that shows one advertisement's description above a tab in a bottom
 * tab bar. show() stores the anchor view and asks MBAdManager to load data. The onAdDataReady
 * callback sorts the list, lets showByPosition pick the first ad whose tab exists (and, for code
 * 131, that was not closed before), then sets the text, reports the view and places the popup with
 * showView. The tab positions must be set before data arrives, or ads for those tabs are skipped.
 * Closing a code 131 ad records its id and update time in SimpCache, and isHadShow reads that
 * record.
 */
package com.lorvonix.biz.advertisement.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lorvonix.biz.advertisement.AdParams;
import com.lorvonix.biz.advertisement.Advertisement;
import com.lorvonix.biz.advertisement.DefaultAdHandle;
import com.lorvonix.biz.advertisement.IAdView;
import com.lorvonix.biz.advertisement.MBAdManager;
import com.lorvonix.biz.advertisement.R;
import com.lorvonix.biz.advertisement.Utils;
import com.lorvonix.lib.lib_simpcache.CacheEntry;
import com.lorvonix.lib.lib_simpcache.SimpCache;
import com.lorvonix.lib.util.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AdvertisementTabPop extends PopupWindow implements IAdView {
    /**
     * SimpCache key for the JSON list of closed ads, which close writes and isHadShow reads.
     */
    private static final String TAG_AD = "TabAdHelper_TAG_AD_AND_TIME";
    /**
     * Popup height in dp, converted to pixels in initView and used in showView to lift the popup
     * above the anchor.
     */
    private static final int DEFAULT_HEIGHT=29;
    /**
     * Marks a tab that is absent from the bar; ads aimed at it are skipped.
     */
    private static final int NO_POSITION=-1;
    /**
     * Extra width in dp added to the measured text width for the first and last tabs.
     */
    private static final int TAB_MARGIN=14;
    /**
     * Identifies one closed ad by id plus update time, so the same ad shows again once its update
     * time changes. Lists of these are stored as JSON, and equals compares both fields so that
     * List.contains can match them.
     */
    private static class IdAndTime {

        public IdAndTime(long id, long time) {
            this.id = id;
            this.time = time;
        }

        private long id;
        private long time;

        public long getId() {
            return id;
        }

        public long getTime() {
            return time;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null) {
                return false;
            }
            if (!(o instanceof IdAndTime)) {
                return false;
            }
            IdAndTime idAndTime = (IdAndTime) o;
            return id == idAndTime.id && time == idAndTime.time;
        }
    }


    private Activity mActivity;
    private AdParams mAdParams ;
    private TextView mTvAd;
    private ImageView mIvArrow;
    private Advertisement mCurrentAdvertisement;
    private View mTargetView;
    /**
     * One-based index of the tab the bubble points at, set by showByPosition and read by showView.
     */
    private int position;
    private int serviceTabPosition = NO_POSITION;
    private int mineTabPosition = NO_POSITION;
    private int tabSize;
    /**
     * tabSize is the number of tabs sharing the screen width; showView divides by it, so it must
     * be above zero.
     */
    public AdvertisementTabPop(Activity activity,int tabSize) {
        this.tabSize=tabSize;
        mActivity = activity;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.advertisement_layout_tab_pop, null);
        setContentView(view);
        mTvAd = view.findViewById(R.id.tv_ad);
        mIvArrow = view.findViewById(R.id.iv_arrow);
        setHeight(Utils.dp2px(DEFAULT_HEIGHT));
    }

    @Override
    public void setAdParams(AdParams adParams) {
        mAdParams=adParams;
    }

    @Override
    public MBAdManager getAdManager() {
        if (null==mAdParams){
            throw new RuntimeException("AdParams is null , Please set it ");
        }
        return new MBAdManager(mAdParams);
    }

    @Override
    public void refresh() {
         getAdManager().loadAdData(this);
    }

    @Override
    public void onAdDataReady(int code, List<Advertisement> list) {
        if (!Utils.isActivate(mActivity)){
            return;
        }
        // Clears a listener left by an earlier code 131 ad, so a dismiss caused by this refresh
        // does not record that ad as closed.
        setOnDismissListener(null);
        if (code == -1){
            // 关闭view
            dismiss();
            return;
        }
        // 按 sort 降序排列
        Collections.sort(list, new Comparator<Advertisement>() {
            @Override
            public int compare(Advertisement o1, Advertisement o2) {
                return o2.sort - o1.sort;
            }
        });
        //先显示当前组件，如果不显示，递归执行
        Advertisement previous=mCurrentAdvertisement;
        mCurrentAdvertisement=null;
        showByPosition(list,0);
        // This field is reset per call, so null means no ad was chosen from this list.
        if (mCurrentAdvertisement== null){
            mCurrentAdvertisement=previous;
            dismiss();
            return;
        }
        mTvAd.setText(mCurrentAdvertisement.description);
        DefaultAdHandle.getInstance()
                .reportView(mCurrentAdvertisement);
        // An already visible popup keeps its place and only its text changes; showView runs only
        // when it is not showing.
        if (!isShowing()){
            showView(mTargetView);
        }
    }

    /**
     * Entry point: the view is the anchor whose screen y decides where the popup sits.
     */
    public void show(View view) {
        mTargetView=view;
        refresh();
    }

    /**
     * Ads whose tab does not exist, and for code 131 ads already closed, are skipped by recursing
     * to the next index. Other codes are taken as they are, and unknown codes keep the previous
     * position.
     */
    private void showByPosition(List<Advertisement> list, int i) {
        if (null==list||list.size()<=i){
            return;
        }
        Advertisement advertisement=list.get(i);
        switch (advertisement.getPositionCode()) {
            case 131:
                //如果服务的一级页不存在
                if (serviceTabPosition==NO_POSITION){
                    showByPosition(list,i+1);
                    return;
                }
                if (isHadShow(advertisement)){
                    showByPosition(list,i+1);
                    return;
                }
                position=serviceTabPosition;
                setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        close(list.get(i));
                    }
                });
                break;
            case 133:
            case 214:
                //如果我的的一级页不存在，递归执行
                if (mineTabPosition==NO_POSITION){
                    showByPosition(list,i+1);
                    return;
                }
                position=mineTabPosition;
                break;
            default:
                break;
        }
        mCurrentAdvertisement=advertisement;

    }

    public Advertisement getCurrentAdvertisement() {
        return mCurrentAdvertisement;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (null!=mCurrentAdvertisement){
            DefaultAdHandle.getInstance()
                    .reportClose(mCurrentAdvertisement);
        }
    }

    /**
     * The screen width is split into tabSize equal tabs and x starts at the left edge of the
     * target tab; for example width 1080, 4 tabs and position 3 give minwidth 270 and x 540. The
     * end tabs measure the text plus TAB_MARGIN and move the arrow instead of letting the popup
     * run off screen.
     */
    public void showView(View targetView) {
        if (!Utils.isActive(mActivity)){
            return;
        }
        int y=0;
        int x=0;
        int []location=new int[2];
        // 获取位置
        targetView.getLocationOnScreen(location);
        y=location[1];
        // 获取屏幕宽度
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int minwidth=width/tabSize;
        x=minwidth*(position-1);
        if (position==1||position==tabSize){
            if (position==1){
                RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                RelativeLayout.LayoutParams layoutParams1=new RelativeLayout.LayoutParams(mTvAd.getLayoutParams());
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Moves the arrow to the middle of the first tab, offset by the text view's own
                // left margin.
                layoutParams.leftMargin=minwidth/2-layoutParams1.leftMargin;
                mIvArrow.setLayoutParams(layoutParams);
                mTvAd.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
                setWidth(mTvAd.getMeasuredWidth()+Utils.dp2px(TAB_MARGIN));
            }else if (position==tabSize){
                mTvAd.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
                setWidth(mTvAd.getMeasuredWidth()+Utils.dp2px(TAB_MARGIN));
                // When the bubble is wider than the last tab, it stays at the tab's left edge and
                // the arrow is pinned right, half a tab in from the edge.
                if (getWidth()>minwidth){
                    RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.rightMargin=minwidth/2-10;
                    mIvArrow.setLayoutParams(layoutParams);
                }else{
                    x+=(minwidth-getWidth())/2;
                }
            }
        }else {
            // Middle tabs drop the text margins and stack the text above the arrow, so the bubble
            // width equals the text width.
            RelativeLayout.LayoutParams layoutParams1=new RelativeLayout.LayoutParams(mTvAd.getLayoutParams());
            layoutParams1.setMargins(0,0,0,0);
            layoutParams1.addRule(RelativeLayout.ABOVE,R.id.iv_arrow);
            mTvAd.setLayoutParams(layoutParams1);
            mTvAd.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
            setWidth(mTvAd.getMeasuredWidth());
            // 如果宽度相比于最小宽度，比最小宽度大，从中间向左偏移，反之，向右偏移
            if (getWidth()>minwidth){
                x-=(getWidth()-minwidth)/2;
            }else {
                x+=(minwidth-getWidth())/2;
            }
        }
        // Subtracting the popup height places it above the anchor's top edge, and the +10 makes it
        // overlap by 10 px.
        showAtLocation(targetView,Gravity.NO_GRAVITY,x,y-getHeight()+10);
    }


    /**
     * True only when the cached list holds an entry with this ad's id and update time; a missing,
     * empty or unparsable cache counts as not shown.
     */
    public boolean isHadShow(Advertisement advertisement) {
        CacheEntry cacheEntry = SimpCache.getInstance().getCache(TAG_AD);
        IdAndTime idAndTime = new IdAndTime(advertisement.getId(),advertisement.updateTime);

        if (cacheEntry!=null&&!TextUtils.isEmpty(cacheEntry.data)){
            try {
                List<IdAndTime> list = JsonUtils.fromJson(cacheEntry.data, new TypeToken<List<IdAndTime>>() {}.getType());
                if (Utils.isEmpty(list)){
                    return false;
                }
                return list.contains(idAndTime);
            }catch (Exception e){
                // 忽略
            }
        }
        return false;
    }

    /**
     * Takes a zero-based tab index and stores it one-based, to match the position arithmetic in
     * showView.
     */
    public void setServiceTabPosition(int serviceTabPosition) {
        this.serviceTabPosition = serviceTabPosition+1;
    }

    public void setMineTabPosition(int mineTabPosition) {
        this.mineTabPosition = mineTabPosition+1;
    }

    /**
     * Adds the ad to the closed list without checking for duplicates and keeps only the newest 10
     * entries. For example, 10 stored entries plus this one make 11, and subList(1, 11) drops the
     * oldest. A cache that cannot be parsed or is empty is removed and started over.
     */
    private void close(Advertisement advertisement) {
        List<IdAndTime> newList;
        CacheEntry cacheEntry = SimpCache.getInstance().getCache(TAG_AD);
        // 此处的取值不应该为空，但为避免空指针，进行判断
        if (cacheEntry!=null&&!TextUtils.isEmpty(cacheEntry.data)){
            newList = null;
            try {
                newList = JsonUtils.fromJson(cacheEntry.data, new TypeToken<List<IdAndTime>>() {}.getType());
            }catch (Exception e){
                // 解析失败按空列表处理
            }
            if (Utils.isEmpty(newList)){
                SimpCache.getInstance().removeCache(TAG_AD);
                newList=new ArrayList<>();
            }
        }else {
            newList=new ArrayList<>();
        }
        IdAndTime idAndTime = new IdAndTime(advertisement.getId(),advertisement.updateTime);
        newList.add(idAndTime);
        if (newList.size()>10){
            newList=new ArrayList<>(newList.subList(newList.size()-10,newList.size()));
        }
        SimpCache.getInstance().saveCache(TAG_AD, JsonUtils.toJson(newList));
    }

}
