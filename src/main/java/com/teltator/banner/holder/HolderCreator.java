package com.teltator.banner.holder;

/**
 * The page-holder factory under its short name.
 */
public interface HolderCreator<Holder> extends CBViewHolderCreator<Holder> {
}
