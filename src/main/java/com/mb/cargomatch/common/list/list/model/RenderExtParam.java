package com.mb.cargomatch.common.list.list.model;

// Render options of a similar-cargo row; recommendSimilarPendant shows the "similar" pendant.
public class RenderExtParam {

    private boolean recommendSimilarPendant;

    public boolean getRecommendSimilarPendant() {
        return recommendSimilarPendant;
    }
}
