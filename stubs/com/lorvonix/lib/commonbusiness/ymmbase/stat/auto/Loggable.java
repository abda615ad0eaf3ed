// Stand-in for the maker's tracking library interface
// com.lorvonix.lib.commonbusiness.ymmbase.stat.auto.Loggable: an object that logs itself as a summary.
package com.lorvonix.lib.commonbusiness.ymmbase.stat.auto;

public interface Loggable {
    /** What the log records of this object. */
    default Object getComposed() {
        return this;
    }
}
