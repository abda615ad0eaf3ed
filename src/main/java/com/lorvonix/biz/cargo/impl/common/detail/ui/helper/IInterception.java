package com.lorvonix.biz.cargo.impl.common.detail.ui.helper;

import java.util.List;

/**
 * Gives the checks that must pass, in order, before the action runs.
 */
public interface IInterception {
    List<Intercept> getInterceptionStrategy();
}
