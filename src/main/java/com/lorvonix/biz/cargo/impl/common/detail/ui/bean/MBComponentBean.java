/*
 * Generic base for the detail-page component beans. It holds layout flags shared by every
 * component: divider spacing, whether the gap or a line is shown, and collapse state. It also
 * holds a business module name and a typed payload in moduleData. Subclasses fix the payload type
 * T and usually override getViewType. The isXxx helpers and getUniqueId all read bizModuleName.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import android.text.TextUtils;

public class MBComponentBean<T> implements IMBComponentBean {
    public String componentType;
    /**
     * Default spacing of 8, applied to every component that does not set its own value.
     */
    public int divider = 8;
    public boolean dividerGone;
    public boolean dividerLine;
    public boolean collapsible;
    public boolean collapsed;
    public String bizModuleName;

    public int getViewType() {
        // Fallback view type for subclasses that do not override it. Subclasses return 101 and up,
        // so 100 marks the plain base kind.
        return 100;
    }

    public T moduleData;

    public boolean isAdvancePayAdvert() {
        // TextUtils.equals handles null, so a null bizModuleName makes this and the sibling checks
        // return false instead of throwing.
        return TextUtils.equals("advance_pay_advert", bizModuleName);
    }

    public boolean isAuction_advert() {
        return TextUtils.equals("auction_top_brand_introduce", bizModuleName);
    }

    public boolean isInsuranceAdvert() {
        return TextUtils.equals("present_insurance_advert", bizModuleName);
    }

    public boolean isPayInfo() {
        return TextUtils.equals("buyoutprice_pay_info", bizModuleName);
    }

    @Override
    public String toString() {
        return "MBComponentBean{" +
                "componentType='" + componentType + '\'' +
                ", divider=" + divider +
                ", collapsible=" + collapsible +
                ", collapsed=" + collapsed +
                ", moduleData=" + moduleData +
                '}';
    }

    public String getUniqueId() {
        // The id is the module name itself, so it is null when bizModuleName is unset, and two
        // components with the same module name share an id.
        return bizModuleName;
    }

    @Override
    public boolean isGrayForDialWindow() {
        return false;
    }
}
