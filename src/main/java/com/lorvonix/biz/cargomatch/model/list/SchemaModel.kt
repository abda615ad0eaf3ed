/*
 * Holds a single nullable schema string, which stays null until something assigns it.
 */
package com.lorvonix.biz.cargomatch.model.list

class SchemaModel {
    /**
     * 走schema的关键字Schema
     */
    var schema: String? = null
}
