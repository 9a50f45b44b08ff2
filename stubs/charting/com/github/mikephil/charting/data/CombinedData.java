// Stand-in for the MPAndroidChart library: keeps the data and settings it is given, draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

// getDataSets() lists the sets of all parts: candles, then lines, then scatter.
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private CandleData mCandleData;
    private LineData mLineData;
    private ScatterData mScatterData;

    public CombinedData() { super(); }

    public void setData(CandleData data) { mCandleData = data; collect(); }
    public void setData(LineData data) { mLineData = data; collect(); }
    public void setData(ScatterData data) { mScatterData = data; collect(); }
    public CandleData getCandleData() { return mCandleData; }
    public LineData getLineData() { return mLineData; }
    public ScatterData getScatterData() { return mScatterData; }

    private void collect() {
        mDataSets.clear();
        for (ChartData<?> d : new ChartData<?>[] {mCandleData, mLineData, mScatterData})
            if (d != null) mDataSets.addAll(d.getDataSets());
    }
}
