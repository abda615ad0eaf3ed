// Stand-in for the maker's base library interface com.lorvonix.lib.commonbusiness.ymmbase.data.Func1.
package com.lorvonix.lib.commonbusiness.ymmbase.data;

public interface Func1<T, R> {
    R apply(T t);
}
