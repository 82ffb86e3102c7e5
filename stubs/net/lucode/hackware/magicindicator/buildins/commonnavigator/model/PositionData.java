package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Stand-in for MagicIndicator's PositionData: the left and right of one title's content (text),
 * in the coordinates of the titles' container.
 */
public class PositionData {
    public int mContentLeft;
    public int mContentRight;
}
