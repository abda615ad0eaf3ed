// Stand-in for the maker's base library class com.lorvonix.lib.util.SpecialCharFilter: the same input
// filter as the base library's SpecialCharFilter.
package com.lorvonix.lib.util;

public class SpecialCharFilter extends com.lorvonix.lib.commonbusiness.ymmbase.util.SpecialCharFilter {
}
