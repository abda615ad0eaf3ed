/*
 * Stand-in for the host app's cargo API extension: the Quincy helper that the plug-in gives the
 * host.
 */
package com.lorvonix.biz.cargo.api.ext;

public interface IQuincyExtension {
}
