/*
 * Stand-in for the host app's verification module: the choice made in a verification dialog.
 */
package com.lorvonix.biz.verify.listener;

public interface VerifyDialogListener {
}
