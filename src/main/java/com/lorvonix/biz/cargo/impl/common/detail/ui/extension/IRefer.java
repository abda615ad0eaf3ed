package com.lorvonix.biz.cargo.impl.common.detail.ui.extension;

import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;

/**
 * Implemented by the cargo detail page: where the user came from, and the cargo's extra info, for
 * the components, dialogs and logs inside the page.
 */
public interface IRefer {
    String getReferPage();

    String getReferTab();

    String getReferFloor();

    String getReferPRec();

    int getReferChannel();

    /**
     * Id of this page instance, so events meant for it can be told apart.
     */
    String getUniqueId();

    ExtraInfoBean getExtraInfo();

    boolean isFromDetail();

    String getCaseId();

    String getMyRefer();

    boolean isEntrust();

    String getCargoExtraInfo();

    /**
     * The position of the cargo in the list that opened the page, or null.
     */
    String getRefIndex();
}
