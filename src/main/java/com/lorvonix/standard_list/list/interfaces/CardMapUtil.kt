package com.lorvonix.standard_list.list.interfaces

/**
 * The card types that other modules add to the standard list, by the type name the list answer
 * gives them (map), in the order they were added (listMapKey). A card's view type is its position
 * in listMapKey plus offset.
 */
object CardMapUtil {
    /**
     * Above the list's own view types and its template view types.
     */
    val offset = 100000
    val map: MutableMap<String, ICardConnect> = LinkedHashMap()
    val listMapKey: MutableList<String> = ArrayList()
}
