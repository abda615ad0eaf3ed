package com.lorvonix.biz.cargo.impl.consignor.cargo.lowfeedback;

/**
 * Posted when the shipper has answered a low-feedback suggestion.
 */
public class LFTaskDoneEvent {
}
