package com.teltator.banner.holder;

/**
 * Makes a new page holder for each banner page.
 */
public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
