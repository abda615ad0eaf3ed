/*
 * Stand-in for the host app's host API: a cargo's consignor as the host reads it.
 */
package com.lorvonix.biz.host.api.cargo;

public interface IConsignorModel {
    long getConsignorTelephone();

    int getConsignorTag();

    int getMessageCount();

    String getTradeInfoTag();

    boolean isShipperMember();

    String getPraiseRate();

    void setPraiseRate(String praiseRate);

    String getAvatarUrl();

    String getConsignorName();

    String getCompanyName();

    String getParkName();

    String getContactName();

    String getTelephone();

    long getConsignorId();
}
