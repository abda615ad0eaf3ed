// Stand-in for the maker's bean com.lorvonix.lib.commonbusiness.merge.request.IdRequest: a request body of
// one id.
package com.lorvonix.lib.commonbusiness.merge.request;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class IdRequest implements IGsonBean {
    public long id;

    public IdRequest(long id) {
        this.id = id;
    }
}
