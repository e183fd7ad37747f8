/*
 * Holds the vertical offset of the pulled content and the header height, and derives from them
 * whether the refresh threshold is passed. setCurrentPos keeps the previous offset in lastPosY, so
 * callers can compare the last two positions.
 */
package com.teltator.pulltorefresh.indicator;

/**
 * Position of the pulled content: the current offset, the header height and the offset from which a release
 * starts the refresh (the header height times ratioOfHeaderToRefresh).
 */
public class PtrIndicator {

    private int currentPosY;
    private int lastPosY;
    private int headerHeight;
    private float ratioOfHeaderToRefresh = 1.2f;
    /**
     * Only stored and returned here; it is not applied to any offset in this class.
     */
    private float resistance = 1.7f;

    public float getResistance() {
        return resistance;
    }

    public void setResistance(float resistance) {
        this.resistance = resistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        this.ratioOfHeaderToRefresh = ratio;
    }

    public int getCurrentPosY() {
        return currentPosY;
    }

    public int getLastPosY() {
        return lastPosY;
    }

    public void setCurrentPos(int posY) {
        // The old value moves to lastPosY first: setCurrentPos(10) then setCurrentPos(25) leaves
        // last 10 and current 25.
        lastPosY = currentPosY;
        currentPosY = posY;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    public int getOffsetToRefresh() {
        // The product is truncated: header 100 at ratio 1.2 gives 120, and header 83 gives 99.6,
        // so 99.
        return (int) (headerHeight * ratioOfHeaderToRefresh);
    }

    public boolean isOverOffsetToRefresh() {
        return currentPosY >= getOffsetToRefresh();
    }

    public boolean isInStartPosition() {
        return currentPosY == 0;
    }

    /**
     * A negative offset counts neither as in the start position nor as having left it.
     */
    public boolean hasLeftStartPosition() {
        return currentPosY > 0;
    }
}
