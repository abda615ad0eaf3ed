/*
 * Shows a four-column grid of comment pictures with a tip text, backed by a CommentPicAdapter that
 * loadData creates. The adapter reports picture changes and add-picture taps back to this view. On
 * a picture change the view hides the tip once there is at least one file to upload, then passes
 * the event to an outside listener. Callers must call loadData before getUploadData or
 * getDisplayData, because the adapter only exists from then on.
 */
package com.lorvonix.biz.order.impl.common.comment.pic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.comment.pic.CommentPicAdapter.OnPictureClickListener;
import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderLocalPictureItem;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentPicDiv extends LinearLayout implements CommentPicAdapter.OnPictureClickListener {
    private RecyclerView mRecyclerView;
    /**
     * Grid column count; the item decoration also uses it to decide which items form the first
     * row.
     */
    private static final int COLUMN_NUM = 4;
    private TextView tvMsg;
    private CommentPicAdapter mAdapter;
    private Context mContext;
    private OnPictureClickListener mOnPictureClickListener;
    /**
     * Default picture limit, used when loadData is given 0.
     */
    private static final int MAX_UPLOAD_COUNT = 3;

    public CommentPicDiv(Context context) {
        this(context, null);
    }

    public CommentPicDiv(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentPicDiv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
      inflate(context, R.layout.div_comment_picture, this);
      mContext = context;
      mRecyclerView = (RecyclerView)findViewById(R.id.rv_content);
      GridLayoutManager layoutManager = new GridLayoutManager(mContext, COLUMN_NUM, GridLayoutManager.VERTICAL, false);
      mRecyclerView.setLayoutManager(layoutManager);
      mRecyclerView.setNestedScrollingEnabled(false);
      mRecyclerView.setItemAnimator(new DefaultItemAnimator());
      // Adds spacing between cells: every cell gets a 4dp right gap, and cells after the first row
      // also get a 4dp top gap. With four columns, position 2 gets top 0 while position 5 gets top
      // 4dp.
      mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
          int position = parent.getChildAdapterPosition(view);
          outRect.left = 0;
          outRect.top = position < COLUMN_NUM ? 0 : DisplayUtils.dip2px(mContext, 4);
          outRect.right = DisplayUtils.dip2px(mContext, 4);
          outRect.bottom = 0;
          super.getItemOffsets(outRect, view, parent, state);
        }
      });
      tvMsg = (TextView)findViewById(R.id.tv_msg);
    }

  /**
   * 初始化数据
   *
   * @param text             提示文案
   * @param pictureMaxNumber 最多可选图片数，为 0 时取默认值
   */
  public void loadData(String text, int pictureMaxNumber) {
      List<OrderLocalPictureItem> data = new ArrayList<>();
      // mContext must be an Activity or this cast throws. A limit of 0 becomes 3; any other value,
      // for example 6, is used as is.
      mAdapter = new CommentPicAdapter(((Activity) mContext), pictureMaxNumber == 0 ? MAX_UPLOAD_COUNT : pictureMaxNumber);
      mAdapter.setOnPictureClickListener(this);
      mRecyclerView.setAdapter(mAdapter);
      // Starts the new adapter with an empty list, so calling loadData again drops the pictures
      // held by the previous adapter.
      mAdapter.loadData(data);
      tvMsg.setText((RichTextUtil.rich(text)));
      updateTipsLocation();
    }

    public void updateTipsLocation() {
      // Waits 100 ms so the grid has laid out its first cell, then sets the tip's left margin to
      // that cell's width so the tip starts after it. If no cell is laid out by then, nothing
      // changes. The tip's layout params must be FrameLayout params or the cast fails.
      mRecyclerView.postDelayed(new Runnable() {
        @Override
        public void run() {
          View view = mRecyclerView.getLayoutManager().findViewByPosition(0);
          if (view != null) {
            int top = view.getWidth();
            FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) tvMsg.getLayoutParams();
            layoutParams.leftMargin = top;
            tvMsg.setLayoutParams(layoutParams);
          }
        }
      }, 100);
    }


    public void setOnPictureClickListener(OnPictureClickListener listener) {
        mOnPictureClickListener = listener;
    }

    /**
     * 获取图片数据
     *
     * @return 待上传的图片文件
     */
    public List<File> getUploadData() {
        // Throws if loadData has not run yet, since mAdapter is still null.
        return mAdapter.getUploadData();
    }

    /**
     * 获取 UI 页面图片实体类
     *
     * @return 页面展示的图片数据
     */
    public List<OrderLocalPictureItem> getDisplayData() {
        return mAdapter.getDisplayData();
    }

    @Override
    public void onPictureModify() {
        // The tip is updated first so its visibility already matches the new pictures when the
        // outside listener reacts.
        updateTips();
        if (mOnPictureClickListener != null) {
            mOnPictureClickListener.onPictureModify();
        }
    }

    @Override
    public void onClickAddPicture() {
        if (mOnPictureClickListener != null) {
            mOnPictureClickListener.onClickAddPicture();
        }
    }

    private void updateTips() {
        // The tip shows only while the adapter has no files to upload.
        if (CollectionUtil.isEmpty(mAdapter.getUploadData())) {
            tvMsg.setVisibility(VISIBLE);
        } else {
            tvMsg.setVisibility(GONE);
        }
    }
}
