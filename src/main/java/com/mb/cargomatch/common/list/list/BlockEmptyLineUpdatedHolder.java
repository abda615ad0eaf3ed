/*
 * Empty-state row with only the base holder's behaviour, kept as a type separate from the
 * no-update variant.
 */
package com.mb.cargomatch.common.list.list;

import android.view.ViewGroup;

import com.lorvonix.biz.cargomatch.common.list.list.BlockEmptyHolder;

/**
 * 新版普通空状态（有按钮引导更新）：与空状态行相同，点击按下发的链接跳转
 */
public class BlockEmptyLineUpdatedHolder extends BlockEmptyHolder {

    public BlockEmptyLineUpdatedHolder(ViewGroup parent) {
        super(parent);
    }
}
