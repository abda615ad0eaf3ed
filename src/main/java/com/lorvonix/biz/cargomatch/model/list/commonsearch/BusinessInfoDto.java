/*
 * Holds two strings, the access entry and the business source, as a plain mutable holder; each
 * getter returns the value last set, or null before any setter runs.
 */
package com.lorvonix.biz.cargomatch.model.list.commonsearch;

/**
 * 业务信息dto
 */
public class BusinessInfoDto {

    /**
     * 访问入口
     */
    private String accessBusinessParty;

    /**
     * 业务来源
     */
    private String source;

    public String getAccessBusinessParty() {
        return accessBusinessParty;
    }

    public void setAccessBusinessParty(String accessBusinessParty) {
        this.accessBusinessParty = accessBusinessParty;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
