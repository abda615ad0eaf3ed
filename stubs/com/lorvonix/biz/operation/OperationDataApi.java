/*
 * Stand-in for the host app's operation module: the operation data of a scene and its Quincy dialog.
 */
package com.lorvonix.biz.operation;

public interface OperationDataApi {
}
