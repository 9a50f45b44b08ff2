// Stand-in for the MPAndroidChart library: keeps the data and settings it is given, draws nothing.
package com.github.mikephil.charting.data;

public class Entry {
    private final float mX, mY;

    public Entry(float x, float y) { mX = x; mY = y; }

    public float getX() { return mX; }
    public float getY() { return mY; }
}
