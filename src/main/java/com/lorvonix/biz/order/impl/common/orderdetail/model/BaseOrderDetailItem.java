package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.mb.lib.network.response.IGsonBean;

/**
 * One component of the order detail page. OrderDetailInfoDeserializer picks the subclass from
 * styleInfoData.componentType.
 */
public abstract class BaseOrderDetailItem implements IGsonBean {
}
