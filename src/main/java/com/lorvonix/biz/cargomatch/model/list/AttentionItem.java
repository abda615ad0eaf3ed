/*
 * Holds one shipper entry's id, avatar, name, follow flags, links and reason text in public
 * fields, with no behavior.
 */
package com.lorvonix.biz.cargomatch.model.list;

public class AttentionItem {
    public String shipperUserId;
    public String avatarUrl;
    public String name;
    public boolean isMore;
    public boolean followed;
    public String moreLink;
    public String consignorInfoUrl;
    public String recommendationReason;
}
