/*
 * Response listing permissions, each with a name and a start and end time. The checks test whether
 * the name is the auction limit and whether the end time has passed.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;

import java.util.List;

/**
 * 竞价业务资质验证
 */
public class BizAuthResp extends BaseResponse {
    public static final String AUCTION_LIMIT = "LimitGrabOrder";//竞价数量限制

    public List<Permissions> permissionList;

    public class Permissions implements IGsonBean {
        public String name;
        public long startTime;
        public long endTime;

        public boolean isAuctionAuth() {
            // True only when name is exactly "LimitGrabOrder".
            return AUCTION_LIMIT.equals(name);
        }

        public boolean isBlockFinished() {
            // True once endTime is below AdjustTime.get(); when the two are equal, for example
            // both 1000, the difference is 0 and the block counts as not finished.
            return (endTime - AdjustTime.get()) < 0;
        }
    }
}
