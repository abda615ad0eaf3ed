package com.lorvonix.standard_list.list

/**
 * Settings shared by every standard cargo list of the app: the hint of the call-without-answer
 * dialog and the tricycle users' interrupt.
 */
object MBCMCProjectConfig {
    private var enterDetailText: String? = null
    private var tricycleInterrupt = false
    private var tricycleInterruptText: String? = null

    fun setEnterDetailThroughCargoListText(text: String) {
        enterDetailText = text
    }

    fun getEnterDetailThroughCargoListText(): String? = enterDetailText

    fun setTricycleInterrupt(interrupt: Boolean) {
        tricycleInterrupt = interrupt
    }

    fun isTricycleInterrupt(): Boolean = tricycleInterrupt

    fun setTricycleInterruptContent(content: String) {
        tricycleInterruptText = content
    }

    fun getTricycleInterruptContent(): String? = tricycleInterruptText
}
