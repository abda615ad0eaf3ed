/*
 * Holds one content component from getContentView inside a container row, with a divider line and
 * a spacer sized from the bean. Construction calls initView, which adds that component once; each
 * bindView then runs preBound on the first bind only, sets the divider, stores the data and passes
 * it to the component. Folding hides the row by zeroing its RecyclerView layout size. Page and tab
 * names, reporter, bitmap cache and extra info sit in protected fields that this class never
 * reads.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.holder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBComponent;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.Collapsible;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public class MBComponentHolder<V extends MBComponent, T extends IMBComponentBean> extends AbstractViewHolder<T> implements Collapsible {

    /**
     * Held weakly so the holder does not keep the reporter alive; it is null until setItemReporter
     * runs, and its get may return null.
     */
    protected WeakReference<ItemReporter> mReporter;

    protected ConcurrentHashMap<String, Bitmap> mBitmaps;

    protected String pageName;
    protected String tabName;

    protected ExtraInfoBean extraInfo;

    /**
     * Set during initView from the super constructor; it has no initializer, so the value
     * survives, whereas adding one here would reset it after initView ran.
     */
    private V mContentView;
    /**
     * Starts true and is turned off by the base preBound, which is what limits preBound to the
     * first bind.
     */
    private boolean preBound = true;
    private View dividerLine;
    private Space space;
    private boolean collapsible;

    public MBComponentHolder(View view) {
        super(view);
    }

    @Override
    public void initView() {
        LinearLayout container = getView(R.id.container);
        space = getView(R.id.space);
        dividerLine = getView(R.id.component_line_divider);
        mContentView = getContentView();
        if (mContentView != null) {
            container.addView(mContentView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }


    /**
     * Order matters: preBound and setDivider run before mData is replaced, so they see the new
     * bean only through the argument.
     */
    public void bindView(T data, int position) {
        if (preBound) {
            preBound(data);
        }
        setDivider(data);

        super.bindView(data, position);
        if (mContentView != null) {
            mContentView.bindData(data);
        }
    }

    private void setDivider(T data) {
        // Beans of other types leave the divider and spacer as a recycled row last set them.
        if (data instanceof MBComponentBean) {
            MBComponentBean bean = (MBComponentBean) data;
            if (bean.dividerLine) {
                dividerLine.setVisibility(View.VISIBLE);
                space.setVisibility(View.GONE);
                return;
            } else {
                dividerLine.setVisibility(View.GONE);
                // Example: divider 8 with dividerGone false shows the spacer at dp2px(8) tall;
                // divider 0 or dividerGone true hides it.
                if (bean.divider > 0 && !bean.dividerGone){
                    space.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) space.getLayoutParams();
                    params.height = ConvertUtil.dp2px(bean.divider);
                    space.setLayoutParams(params);
                }else {
                    space.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 首次绑定数据之前调用，子类可重写
     */
    public void preBound(T data) {
        // An override that skips this call keeps the flag true and then runs on every bind.
        preBound = false;
    }


    public V getContentView() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean collapsible() {
        return collapsible;
    }

    @Override
    public void setFolded(boolean folded) {
        // Fold requests are ignored while the collapsible flag is false.
        if(collapsible) {
            folded(folded, itemView);
        }
    }

    public static final void folded(boolean folded, View view) {
        // Assumes the view has RecyclerView layout params, as an attached item view does.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (!folded) {
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            // Folding sets GONE plus a zero width and height; unfolding restores wrap-content
            // height and match-parent width rather than any earlier size.
            view.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        view.setLayoutParams(layoutParams);
    }

    public void bindPageNameAndTabName(String pageName, String tabName){
        this.pageName = pageName;
        this.tabName = tabName;
    }

    public void setItemReporter(ItemReporter reporter) {
        mReporter = new WeakReference<>(reporter);
    }

    public void setCacheBitmap(ConcurrentHashMap<String, Bitmap> bitmaps) {
        mBitmaps = bitmaps;
    }

    public void setExtraInfoBean(ExtraInfoBean extraInfo) {
        this.extraInfo = extraInfo;
    }
}
