/*
 * Empty event whose type alone signals the share-truck guide.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class ShareTruckGuideNotifyEvent implements IGsonBean {
}
