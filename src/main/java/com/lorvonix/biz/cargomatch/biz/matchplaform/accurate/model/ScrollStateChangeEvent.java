package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model;

//列表滚动状态改变时发送的事件
public class ScrollStateChangeEvent {
}
