package com.mb.cargomatch.biz.recommend.common.model.incoming

// Extra fields of a recommend request; isRouterJump is set when the page was opened by a link.
open class Extra {
    var isRouterJump: Boolean? = null
}
