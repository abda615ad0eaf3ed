/*
 * Implementations receive a card position and act on that card.
 */
package com.mb.cargomatch.common.interfaces;

/**
 * 列表卡片上的操作回传给列表页，例如关闭某个位置的卡片
 */
public interface HolderActionListener {
    void onClose(int pos);
}
