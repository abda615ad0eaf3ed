package com.mb.cargomatch.cold.cold.model;

// A fold footer was tapped: the block groupTag on page pageTag is now folded or not.
public class ColdFoldEvent {
    public long groupTag;
    public String pageTag;
    public boolean isFold;
}
