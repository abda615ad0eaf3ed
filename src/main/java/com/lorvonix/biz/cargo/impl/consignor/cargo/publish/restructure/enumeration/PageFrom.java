package com.lorvonix.biz.cargo.impl.consignor.cargo.publish.restructure.enumeration;

/**
 * Where the cargo publish page is opened from; code is the "from" value the page receives
 * (RenderHelper.getPageFrom maps the raw from values 1, 2, 6, 7 and 8 onto these).
 */
public enum PageFrom {
    NORMAL(0),
    RESEND(1),
    RESEND_COMMON(2),
    CAR_PARKING(3),
    BLACKBOARD_EDIT(6),
    CARGO_DETAIL_EDIT(7),
    IDENTITY_SELECTION_PAGE(8);

    public final int code;

    PageFrom(int code) {
        this.code = code;
    }
}
