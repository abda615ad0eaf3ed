package com.lorvonix.lib.rnservice.model;

/** Stand-in for the RN service's check of a union dialog's data: whether the dialog shows. */
public interface IDataValidator {
    boolean check(String data);
}
