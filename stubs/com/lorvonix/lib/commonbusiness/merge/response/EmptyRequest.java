// Stand-in for the maker's bean com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest: the body of a
// request that sends no fields ("{}").
package com.lorvonix.lib.commonbusiness.merge.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class EmptyRequest implements IGsonBean {
}
