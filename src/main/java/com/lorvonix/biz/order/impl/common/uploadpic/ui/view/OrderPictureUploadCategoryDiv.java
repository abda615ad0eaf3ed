/*
 * Editable picture section: a title from the layout's android:text attribute above a five-column
 * grid driven by OrderPictureUploadAdapter. loadData hands the business type and the two flags to
 * the adapter, then the pictures, each wrapped in an OrderLocalPictureItem. Afterwards, callers
 * read back the files to upload, the deleted entries and the current list, all taken straight from
 * the adapter. Click, add and delete events from the adapter are passed on to the hosting context
 * when it implements IOrderPictureView.
 */
package com.lorvonix.biz.order.impl.common.uploadpic.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderLocalPictureItem;
import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderPictureItem;
import com.lorvonix.biz.order.impl.common.uploadpic.ui.IOrderPictureView;
import com.lorvonix.biz.order.impl.common.uploadpic.ui.adapter.OrderPictureUploadAdapter;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 图片上传item模块
 */
public class OrderPictureUploadCategoryDiv extends LinearLayout implements OrderPictureUploadAdapter.OnPictureClickListener {

    private OrderPictureUploadAdapter mAdapter;                 //图片展示adapter
    private RecyclerView mRecyclerView;                         //图片展示列表
    private TextView tvCategoryTitle;

    private Context mContext;
    /**
     * Business type from the last loadData call; it is 0 until then and is sent with each
     * forwarded click.
     */
    private int mBizType;

    public OrderPictureUploadCategoryDiv(Context context) {
        this(context, null);
    }

    public OrderPictureUploadCategoryDiv(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderPictureUploadCategoryDiv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(204022);
        initView(context, attrs);
        AppMethodBeat.o(204022);
    }

    private void initView(Context context, AttributeSet attrs) {
        AppMethodBeat.i(204023);
        // Shares its layout with the read-only section but binds only the title and the grid; the
        // location, time and message views are left untouched here.
        inflate(context, R.layout.div_order_picture_category, this);

        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OrderPictureUploadCategoryDiv);
        String tip = typedArray.getString(R.styleable.OrderPictureUploadCategoryDiv_android_text);
        typedArray.recycle();

        tvCategoryTitle = (TextView) findViewById(R.id.tv_category_title);
        tvCategoryTitle.setText(tip);

        //对要上传的图片处理
        mAdapter = new OrderPictureUploadAdapter((Activity) mContext, 10);
        mAdapter.setOnPictureClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_category_content);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
        //禁用嵌套滑动
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                AppMethodBeat.i(204021);
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                outRect.left = 0;
                // Same spacing as the read-only grid: no top gap for positions 0 to 4, 8dp above
                // later rows, and 2dp on the right of each item.
                outRect.top = itemPosition < 5 ? 0 : DisplayUtils.dip2px(mContext, 8.0F);
                outRect.right = DisplayUtils.dip2px(mContext, 2.0F);
                outRect.bottom = 0;
                AppMethodBeat.o(204021);
            }
        });

        AppMethodBeat.o(204023);
    }

    /**
     * 初始化数据
     *
     * @param dataList 图片列表
     */
    public void loadData(int bizType, List<OrderPictureItem> dataList, int flag, int subFlag) {
        AppMethodBeat.i(204024);
        this.mBizType = bizType;
        // Type and flags go to the adapter before the list does, so they are already set when the
        // adapter receives the pictures.
        mAdapter.setBizType(bizType);
        mAdapter.setFlag(flag, subFlag);
        List<OrderLocalPictureItem> localPictureItemList = new ArrayList<>();
        // A null or empty list still reaches the adapter as an empty list.
        if (!CollectionUtil.isEmpty(dataList)) {
            for (OrderPictureItem data : dataList) {
                OrderLocalPictureItem localPictureItem = new OrderLocalPictureItem();
                localPictureItem.loadPictureItem = data;
                localPictureItemList.add(localPictureItem);
            }
        }
        mAdapter.loadData(localPictureItemList);
        AppMethodBeat.o(204024);
    }

    /**
     * 获取删除的图片
     */
    public List<Long> getDeleteFiles() {
        AppMethodBeat.i(204025);
        // Deleted entries are reported as Long values exactly as the adapter keeps them; this view
        // holds no list of its own.
        List<Long> deleteFiles = mAdapter.getDeleteFiles();
        AppMethodBeat.o(204025);
        return deleteFiles;
    }

    /**
     * 获取添加的图片
     */
    public List<File> getUploadData() {
        AppMethodBeat.i(204026);
        // New files come only from the adapter; this view does no file work itself.
        List<File> files = mAdapter.getUploadData();
        AppMethodBeat.o(204026);
        return files;
    }
    /**
     * 获取列表显示数据
     */
    public List<OrderLocalPictureItem> getDisplayData() {
        AppMethodBeat.i(204027);
        List<OrderLocalPictureItem> data = mAdapter.getDisplayData();
        AppMethodBeat.o(204027);
        return data;
    }

    @Override
    public void onPictureClick(int position) {
        AppMethodBeat.i(204028);
        // Each of the three callbacks reaches the host only when the context implements
        // IOrderPictureView; a click also carries the business type and position, while add and
        // delete carry no arguments.
        if (mContext instanceof IOrderPictureView) {
            ((IOrderPictureView) mContext).onPictureClick(mBizType, position);
        }
        AppMethodBeat.o(204028);
    }

    @Override
    public void onPictureDelete() {
        AppMethodBeat.i(204029);
        if (mContext instanceof IOrderPictureView) {
            ((IOrderPictureView) mContext).onPictureDelete();
        }
        AppMethodBeat.o(204029);
    }

    @Override
    public void onPictureAdd() {
        AppMethodBeat.i(204030);
        if (mContext instanceof IOrderPictureView) {
            ((IOrderPictureView) mContext).onPictureAdd();
        }
        AppMethodBeat.o(204030);
    }
}
