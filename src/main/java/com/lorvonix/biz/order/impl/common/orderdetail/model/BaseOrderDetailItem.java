package com.lorvonix.biz.order.impl.common.orderdetail.model;


/**
 * One component of the order detail page. OrderDetailInfoDeserializer picks the subclass from
 * styleInfoData.componentType.
 */
public abstract class BaseOrderDetailItem extends BaseOrderDetailItem {
}
