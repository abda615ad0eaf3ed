package com.mb.cargomatch.common.ui.anim

// New cargoes to show as a drainage animation on the cargo lists.
class IntelligenceDrainageForCargoEvent(@JvmField var mData: IntelligenceDrainageData?)
