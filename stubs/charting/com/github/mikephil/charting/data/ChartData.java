// Stand-in for the MPAndroidChart library: keeps the data and settings it is given, draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected final List<T> mDataSets = new ArrayList<>();

    @SafeVarargs
    protected ChartData(T... dataSets) { for (T set : dataSets) mDataSets.add(set); }

    public List<T> getDataSets() { return mDataSets; }
    public void addDataSet(T dataSet) { mDataSets.add(dataSet); }
}
