// Stand-in for the MPAndroidChart library: keeps the data and settings it is given, draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

public class ScatterData extends ChartData<IScatterDataSet> {
    public ScatterData(IScatterDataSet... dataSets) { super(dataSets); }
}
