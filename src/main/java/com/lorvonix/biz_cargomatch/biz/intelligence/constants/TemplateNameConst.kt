/*
 * Holds the template names for recommendation list items as compile-time constants: two bare names
 * (the title and the three-small-cards-in-one template) and five cargo_match paths for the A, B,
 * C, big collect and small collect cards.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.constants

object TemplateNameConst {
    /**
     * 卡片标题模板
     */
    const val RECOMMEND_TITLE_NAME = "recommendTitle"


    /**
     * A 卡模板
     */
    const val CARD_A_NAME = "cargo_match/item_cargo_recommend_left_price"

    /**
     * B 卡模板
     */
    const val CARD_B_NAME = "cargo_match/item_cargo_recommend_right_price"

    /**
     * 三张小卡合一卡模板
     */
    const val THREE_TOGETHER_NAME = "miniCardTogether"

    /**
     * C 卡模板
     */
    const val CARD_C_NAME = "cargo_match/item_cargo_recommend_little_card"

    /**
     * 收藏大卡模板
     */
    const val CARD_BIG_NAME = "cargo_match/item_cargo_collect_recommend"

    /**
     * 收藏小卡模板
     */
    const val CARD_COLLECT = "cargo_match/item_cargo_collect"
}
