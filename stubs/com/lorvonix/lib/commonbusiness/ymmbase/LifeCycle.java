// Stand-in for the maker's base library interface com.lorvonix.lib.commonbusiness.ymmbase.LifeCycle: an
// object that its screen turns on and off with itself.
package com.lorvonix.lib.commonbusiness.ymmbase;

public interface LifeCycle {
    void activate();

    void inactivate();
}
