/*
 * Stand-in for the host app's cargo API: the virtual-number call service that the plug-in registers.
 */
package com.lorvonix.biz.cargo.api.mht;

public interface IVirtualNumberService {
}
