/*
 * A list source that requests refresh or more data and reports whether more can load.
 */
package com.lorvonix.biz_cargomatch.common.listdemo.operate;

public interface IListOperator {

    void requestData(boolean refresh);

    boolean canLoadMore();

}
