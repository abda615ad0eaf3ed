package com.lorvonix.biz.order.impl.common.bean;

import com.lorvonix.biz.order.impl.common.orderlist.ExpandDlgData;

/**
 * The dialog shown before an arrival is confirmed on a half-frozen order.
 */
public class HalfFrozenDialogData extends ExpandDlgData {
}
