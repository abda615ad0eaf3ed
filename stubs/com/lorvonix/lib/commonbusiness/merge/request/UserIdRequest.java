// Stand-in for the maker's bean com.lorvonix.lib.commonbusiness.merge.request.UserIdRequest: a request body
// of one user id.
package com.lorvonix.lib.commonbusiness.merge.request;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class UserIdRequest implements IGsonBean {
    public long userId;

    public UserIdRequest(long userId) {
        this.userId = userId;
    }
}
