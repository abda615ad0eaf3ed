package com.lorvonix.biz.cargomatch.ui.list.contract;

/**
 * The kind of change that IDataChangeListener reports with its payload.
 */
public enum ChangeType {
}
