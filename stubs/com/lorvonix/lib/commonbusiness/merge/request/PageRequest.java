// Stand-in for the maker's bean com.lorvonix.lib.commonbusiness.merge.request.PageRequest: the body of a
// paged request: items after/before a cursor, count at a time.
package com.lorvonix.lib.commonbusiness.merge.request;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class PageRequest implements IGsonBean {
    public long after;
    public long before;
    public int count;

    public PageRequest() {
    }

    public PageRequest(long after, long before, int count) {
        this.after = after;
        this.before = before;
        this.count = count;
    }
}
