package com.lorvonix.biz.biz_coldtruck.push

/**
 * One cold-truck push, long-connection or dialog registration. The plug-in's start registers each
 * one whose support() takes this client.
 */
interface ICCRegistry {
    fun register()

    fun unRegister()

    fun support(): Boolean
}
