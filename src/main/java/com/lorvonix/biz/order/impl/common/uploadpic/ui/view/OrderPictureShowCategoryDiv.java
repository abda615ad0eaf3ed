/*
 * Read-only picture section: a title from the layout's android:text attribute, an optional
 * location row and time row, and a five-column grid of pictures fed by OrderPictureShowAdapter.
 * Callers pass a business type, a picture list, a location item and time text to loadData, which
 * toggles the info rows, wraps each picture for the adapter and then schedules an update of the
 * empty-list message. Picture taps from the adapter are passed on, with the business type, to the
 * hosting context when it implements IOrderPictureView; add and delete callbacks are ignored.
 */
package com.lorvonix.biz.order.impl.common.uploadpic.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderLocalPictureItem;
import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderPictureItem;
import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderPictureLocationItem;
import com.lorvonix.biz.order.impl.common.uploadpic.ui.IOrderPictureView;
import com.lorvonix.biz.order.impl.common.uploadpic.ui.adapter.OrderPictureShowAdapter;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 图片查看item模块
 */
public class OrderPictureShowCategoryDiv extends LinearLayout implements OrderPictureShowAdapter.OnPictureClickListener {

    private OrderPictureShowAdapter mAdapter;                   //图片展示adapter
    private TextView mCategoryMsg;                              //图片提示消息
    private RecyclerView mRecyclerView;                         //图片展示列表
    private TextView tvCategoryTitle;
    private LinearLayout llLocationInfo;                        //位置拍照信息
    private LinearLayout llTimeInfo;                            //时间信息
    private ImageView ivLocation;                               //地址图标
    private TextView tvLocation;                                //地址信息
    private TextView tvTime;                                    //时间信息

    private Context mContext;
    /**
     * Business type from the last loadData call; it stays 0 until then and is sent with every
     * forwarded click.
     */
    private int mBizType;

    public OrderPictureShowCategoryDiv(Context context) {
        this(context, null);
    }

    public OrderPictureShowCategoryDiv(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderPictureShowCategoryDiv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(204013);
        initView(context, attrs);
        AppMethodBeat.o(204013);
    }

    private void initView(Context context, AttributeSet attrs) {
        AppMethodBeat.i(204014);
        inflate(context, R.layout.div_order_picture_category, this);
        mContext = context;
        // The styled attributes are read once for the title and recycled straight away; if the
        // attribute is not set, the title text is null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OrderPictureShowCategoryDiv);
        String tip = typedArray.getString(R.styleable.OrderPictureShowCategoryDiv_android_text);
        typedArray.recycle();

        tvCategoryTitle = (TextView) findViewById(R.id.tv_category_title);
        tvCategoryTitle.setText(tip);
        mCategoryMsg = (TextView) findViewById(R.id.tv_category_msg);
        llLocationInfo = (LinearLayout) findViewById(R.id.ll_location_info);
        ivLocation = (ImageView) findViewById(R.id.iv_location);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        llTimeInfo = (LinearLayout) findViewById(R.id.ll_time_info);
        tvTime = (TextView) findViewById(R.id.tv_time);

        //对要展示的图片处理
        mAdapter = new OrderPictureShowAdapter((Activity) mContext);
        mAdapter.setOnPictureClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_category_content);
        // Five columns per row; the item decoration below relies on the same count to find the
        // first row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
        //禁用嵌套滑动
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                AppMethodBeat.i(204011);
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                outRect.left = 0;
                // Positions 0 to 4 fill the first row and get no top gap, and later rows get 8dp,
                // so position 7 sits 8dp below position 2. Every item keeps a 2dp gap on its
                // right.
                outRect.top = itemPosition < 5 ? 0 : DisplayUtils.dip2px(mContext, 8.0F);
                outRect.right = DisplayUtils.dip2px(mContext, 2.0F);
                outRect.bottom = 0;
                AppMethodBeat.o(204011);
            }
        });
        AppMethodBeat.o(204014);
    }

    /**
     * 显示位置拍照信息
     */
    private void showLocationInfo(OrderPictureLocationItem data) {
        AppMethodBeat.i(204015);
        // The location row is hidden when there is no item or its text is empty, so an item with
        // only a status shows nothing.
        if (data == null || TextUtils.isEmpty(data.text)) {
            llLocationInfo.setVisibility(GONE);
        } else {
            llLocationInfo.setVisibility(VISIBLE);
            // The icon is enabled only for locationStatus 1; every other value shows it disabled.
            ivLocation.setEnabled(data.locationStatus == 1);
            tvLocation.setText(RichTextUtil.rich(data.text));
        }
        AppMethodBeat.o(204015);
    }

    /**
     * 显示时间信息
     */
    private void showTimeInfo(String timeText) {
        AppMethodBeat.i(204016);
        // Null and empty time text both hide the time row.
        if (TextUtils.isEmpty(timeText)) {
            llTimeInfo.setVisibility(GONE);
        } else {
            llTimeInfo.setVisibility(VISIBLE);
            tvTime.setText(RichTextUtil.rich(timeText));
        }
        AppMethodBeat.o(204016);
    }

    /**
     * 初始化数据
     *
     * @param dataList 图片列表
     */
    public void loadData(int bizType, List<OrderPictureItem> dataList, OrderPictureLocationItem locationItem, String timeText) {
        AppMethodBeat.i(204017);
        this.mBizType = bizType;

        showLocationInfo(locationItem);
        showTimeInfo(timeText);

        // Each incoming picture gets a new OrderLocalPictureItem wrapper; a null or empty list
        // leaves this list empty, and the adapter still receives it.
        List<OrderLocalPictureItem> localPictureItemList = new ArrayList<>();
        if (!CollectionUtil.isEmpty(dataList)) {
            for (OrderPictureItem data : dataList) {
                OrderLocalPictureItem localPictureItem = new OrderLocalPictureItem();
                localPictureItem.loadPictureItem = data;
                localPictureItemList.add(localPictureItem);
            }
        }
        mAdapter.loadData(localPictureItemList);
        // Runs after the adapter has been given the new list, so the delayed check reads that
        // list.
        changeFriendlyTips();

        AppMethodBeat.o(204017);
    }

    /**
     * 获取列表显示数据
     */
    public List<OrderLocalPictureItem> getDisplayData() {
        AppMethodBeat.i(204018);
        List<OrderLocalPictureItem> data = mAdapter.getDisplayData();
        AppMethodBeat.o(204018);
        return data;
    }

    /**
     * 友情提示修改
     */
    public void changeFriendlyTips() {
        AppMethodBeat.i(204019);
        // The check runs 100 ms later on the view's message queue and reads the adapter's list at
        // that moment: the message shows when the list is empty and is hidden otherwise.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(204012);
                List<OrderLocalPictureItem> data = mAdapter.getDisplayData();
                mCategoryMsg.setVisibility(data.size() > 0 ? GONE : VISIBLE);
                AppMethodBeat.o(204012);
            }
        }, 100);
        AppMethodBeat.o(204019);
    }

    /**
     * Add and delete events from the adapter are ignored here; only clicks are passed on.
     */
    @Override
    public void onPictureAdd() {

    }

    @Override
    public void onPictureDelete() {

    }

    @Override
    public void onPictureClick(int position) {
        AppMethodBeat.i(204020);
        // Clicks reach the host only when the context implements IOrderPictureView; otherwise the
        // tap is dropped without notice.
        if (mContext instanceof IOrderPictureView) {
            ((IOrderPictureView) mContext).onPictureClick(mBizType, position);
        }
        AppMethodBeat.o(204020);
    }
}
