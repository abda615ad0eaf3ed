package com.lorvonix.biz.cargo.impl.common.quincy;

import com.lorvonix.biz.cargo.api.ext.IQuincyExtension;

/**
 * The Quincy extension the plug-in hands the host for the shipper's send-out flow.
 */
public class QuincyBySendOutHelper implements IQuincyExtension {
}
