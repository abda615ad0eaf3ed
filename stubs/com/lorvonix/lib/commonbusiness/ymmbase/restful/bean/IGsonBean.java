// Stand-in for the maker's network library type
// com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean: marks a bean that Gson writes or reads.
package com.lorvonix.lib.commonbusiness.ymmbase.restful.bean;

public interface IGsonBean {
}
