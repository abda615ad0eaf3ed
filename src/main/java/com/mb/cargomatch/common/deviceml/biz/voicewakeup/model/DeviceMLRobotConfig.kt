/*
 * Holds the voice assistant's texts, time limits and wakeup flags, with defaults set when an
 * instance is constructed. Nested classes pair a spoken text with a voice link for the listening,
 * wakeup and listen-timeout prompts. The companion getter asks CMConfigUtil for a
 * DeviceMLRobotConfig each time it is read, and its nullable type makes every caller handle a
 * missing config.
 */
package com.mb.cargomatch.common.deviceml.biz.voicewakeup.model

import com.mb.cargomatch.base.config.CMConfigUtil

class DeviceMLRobotConfig {

    var guideHeader = "Hi, 我是小满智能助手"
    var voiceEndWaitingSeconds = 5
    var textInputMaxWords = 120
    var guidePrompt = "您可以对我这样问："
    /**
     * listenWaitSeconds is stored as a String, while the other second counts are Int.
     */
    var listenWaitSeconds = "30"
    var voiceInputMaxSeconds = 30
    var defaultListenTextAndVoices: DefaultListenTextAndVoices? = null
    var wakeUpTextAndVoice: WakeUpTextAndVoice? = null
    var listenTimeoutTextAndVoice: ListenTimeoutTextAndVoice? = null
    var questions = arrayOf<String>()
    var inputMaxWaitingSeconds = 30
    var voiceWakeUpEnable = true
    var voiceWakeUpSettingState = false

    class RobotExplainSettings {
        var commonQuestionsTitle = "常见问题"
        var voiceSettingTitle = "语音设置"
        var skillCenterTitle = "技能中心"
        /**
         * These three fields are typed Nothing?, so null is the only value they can hold.
         */
        var voiceSettingContent: Nothing? = null
        var skillCenterContent: Nothing? = null
        var commonQuestionsContent: Nothing? = null
    }

    class DefaultListenTextAndVoices {
        var text = "小满正在倾听"
        var voiceLink = "https://media.example/audio/default-listen.mp3"
    }

    class WakeUpTextAndVoice {
        var text = "嗨，我来了！"
        var voiceLink = "https://media.example/audio/wake-up.mp3"
    }

    class ListenTimeoutTextAndVoice {
        var text = "请重新描述"
        var voiceLink = "https://media.example/audio/listen-timeout.mp3"
    }

    companion object {
        /**
         * 读配置
         */
        val config: DeviceMLRobotConfig?
            get() = CMConfigUtil.getConfig("S_searchRobotConfig", DeviceMLRobotConfig::class.java)
    }
}
