/*
 * Declares callbacks for a widget's quote timer, countdown timer and item click.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

public interface WidgetEventListener {
    void quoteTimerComplete();

    void countDownTimerComplete();

    void onItemViewClick();
}
