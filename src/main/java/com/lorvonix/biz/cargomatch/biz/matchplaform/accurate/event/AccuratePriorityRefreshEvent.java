package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.event;

/**
 * 关闭列表刷新提示的通知
 */
public class AccuratePriorityRefreshEvent {


}
