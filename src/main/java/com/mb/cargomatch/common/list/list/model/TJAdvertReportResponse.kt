/*
 * Answer to an advert report. success stays false unless the answer sets it true.
 */
package com.mb.cargomatch.common.list.list.model

class TJAdvertReportResponse {
    var success: Boolean = false
}
