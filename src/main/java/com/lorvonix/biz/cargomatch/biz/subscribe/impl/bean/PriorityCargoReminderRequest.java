/*
 * A request body whose only field, scene, defaults to "priorDeal".
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

public class PriorityCargoReminderRequest {
    public String scene = "priorDeal";
}
