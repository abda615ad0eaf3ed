package com.lorvonix.biz.cargo.impl.mht.event;

/**
 * Asks the detail page to refresh its bottom bar, showing refreshTips as a bubble.
 */
public class RefreshBottomEvent {
    public boolean isRefresh;
    public String refreshTips;
}
