/*
 * Carries two caller-context strings for a cargo search request: the entry point that called the
 * search and the search scenario. Each is a free string with a plain getter and setter, nothing
 * checks it against the listed codes, and an unset field stays null.
 */
package com.mb.cargomatch.common.model.list.commonsearch;

public class BusinessInfoDto {
    // 调用方身份信息;"entry_source_external":外部渠道活动入口，"entry_source_homepage":首页，"entry_source_cargo_search":货源搜索，
    // "entry_source_cargo_near":再来一单，"entry_source_cargo_near_shipper":货源附近-货主，"entry_source_cargo_self_driving":货本次自驾的货-货主
    private String accessBusinessParty;
    //搜索货源源场景；filter-筛选，history-历史搜索，keyWord-关键词搜索,near-附近货源，cargoway-顺路货源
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
