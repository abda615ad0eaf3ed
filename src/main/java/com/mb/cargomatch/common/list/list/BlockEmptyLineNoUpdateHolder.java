/*
 * Empty-state list row: when its data has no schema link, a tap anywhere on the row calls start on
 * the list presenter, and data with a link gets only what the base holder sets up. The presenter
 * comes through setPresenter after construction, and until then a tap does nothing.
 */
package com.mb.cargomatch.common.list.list;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.lorvonix.biz.cargomatch.common.list.list.BlockEmptyHolder;
import com.lorvonix.biz.cargomatch.common.list.list.model.ItemBlockEmpty;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;

/**
 * 新版普通空状态（没有按钮引导更新）：没有下发跳转链接时，点击空状态行重新加载列表
 */
public class BlockEmptyLineNoUpdateHolder extends BlockEmptyHolder {
    private BaseListContract.Presenter mPresenter;

    public BlockEmptyLineNoUpdateHolder(ViewGroup parent) {
        super(parent);
    }

    public void setPresenter(BaseListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setData(ItemBlockEmpty data) {
        super.setData(data);
        if (TextUtils.isEmpty(data.getSchemaUrl())) {
            itemView.setOnClickListener(v -> {
                if (mPresenter != null) {
                    mPresenter.start();
                }
            });
        }
    }
}
