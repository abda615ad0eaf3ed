package com.lorvonix.biz.cargomatch.common.driver.broadcast;

/**
 * Plain holder of three public boolean flags, with no logic.
 */
public class EnablePushEvent {
    public boolean isAccurate;

    public boolean shortPush;

    public boolean status;
}
