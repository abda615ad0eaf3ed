package com.mb.cargomatch.common.deviceml.biz.resort.biz.feature

// The on-device ranking features of the home list, sent with a list request.
class DeviceMLRequestField(var homeResortFeature: String?)
