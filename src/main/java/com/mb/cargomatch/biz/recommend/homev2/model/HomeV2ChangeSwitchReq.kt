package com.mb.cargomatch.biz.recommend.homev2.model

// The listening switch to save: 1 open, 0 closed.
class HomeV2ChangeSwitchReq {
    var listeningSwitch: Int = 0
}
