// Stand-in for the maker's base library interface com.lorvonix.lib.commonbusiness.ymmbase.data.Supplier.
package com.lorvonix.lib.commonbusiness.ymmbase.data;

public interface Supplier<T> {
    T get();
}
