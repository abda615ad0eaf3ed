package com.lorvonix.standard_list.list.model.livedataModel;

/**
 * Whether a list answer is about to be applied (PRE) or has been (DONE).
 */
public enum State {
    PRE,
    DONE
}
