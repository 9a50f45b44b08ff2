// Stand-in for the MPAndroidChart library: keeps the data and settings it is given, draws nothing.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    private final List<T> mValues;
    private final String mLabel;
    private int mColor = Color.rgb(140, 234, 255), mHighLightColor = Color.rgb(255, 187, 115);
    private boolean mDrawValues = true, mDrawIcons = true;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;

    /**
     * A null list is kept here, so getEntryCount throws; MPAndroidChart instead replaces null with
     * an empty list and computes the minimum and maximum values.
     */
    public DataSet(List<T> values, String label) { mValues = values; mLabel = label; }

    public List<T> getValues() { return mValues; }
    @Override public String getLabel() { return mLabel; }
    @Override public int getEntryCount() { return mValues.size(); }
    @Override public T getEntryForIndex(int index) { return mValues.get(index); }

    public int getColor() { return mColor; }
    public void setColor(int color) { mColor = color; }
    public int getHighLightColor() { return mHighLightColor; }
    public void setHighLightColor(int color) { mHighLightColor = color; }
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    public boolean isDrawValuesEnabled() { return mDrawValues; }
    public void setDrawIcons(boolean enabled) { mDrawIcons = enabled; }
    public boolean isDrawIconsEnabled() { return mDrawIcons; }
    public YAxis.AxisDependency getAxisDependency() { return mAxisDependency; }
    public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }
}
