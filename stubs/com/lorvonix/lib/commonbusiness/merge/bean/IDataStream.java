// Stand-in for the maker's data library interface com.lorvonix.lib.commonbusiness.merge.bean.IDataStream:
// receives the result of one request.
package com.lorvonix.lib.commonbusiness.merge.bean;

import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;

public interface IDataStream<T> {
    void onPostData(T data);

    void onPostError(ErrorInfo error);

    void onPostComplete();
}
