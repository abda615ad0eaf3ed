package com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.events;

/**
 * Asks the publishing list of the blackboard to reload, e.g. when a bidding countdown ends.
 */
public class PublishingRefreshEvent {
}
