package com.lorvonix.biz.cargomatch.model.list

/**
 * A blocking dialog of the cargo card check: title, content and up to two buttons.
 */
class DialogModel {
    var title: String? = null

    var content: String? = null

    var buttonList: List<Button>? = null

    /**
     * A button's text, and the schema that it opens when it is not empty.
     */
    class Button {
        var text: String? = null

        var schema: String? = null
    }
}
