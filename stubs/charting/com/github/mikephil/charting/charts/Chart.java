// Stand-in for the MPAndroidChart library: keeps the data and settings it is given, draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {
    private T mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private boolean mTouchEnabled = true;
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor;

    public Chart(Context context) { super(context); }

    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }

    public T getData() { return mData; }
    /**
     * setData only stores the data here; MPAndroidChart also gives the data sets default value
     * formatters and calls notifyDataSetChanged.
     */
    public void setData(T data) { mData = data; }
    public void clear() { mData = null; invalidate(); }

    public Description getDescription() { return mDescription; }
    public Legend getLegend() { return mLegend; }
    public XAxis getXAxis() { return mXAxis; }

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

    public String getNoDataText() { return mNoDataText; }
    public void setNoDataText(String text) { mNoDataText = text; }
    public int getNoDataTextColor() { return mNoDataTextColor; }
    public void setNoDataTextColor(int color) { mNoDataTextColor = color; }
}
