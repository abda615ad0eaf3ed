/*
 * Declares a member-less class whose instances carry no data at all.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters

class AllNewFilterCancelEvent {

}
