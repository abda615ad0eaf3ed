// Stand-in for the maker's network library type com.mb.lib.network.response.IGsonBean: marks a bean
// that Gson writes or reads.
package com.mb.lib.network.response;

public interface IGsonBean extends com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean {
}
