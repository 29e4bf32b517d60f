// Stand-in for the com.jn.chart bar chart library: one bar's value at its x position.
package com.jn.chart.data;

public class BarEntry {

    private final float value;
    private final int xIndex;

    public BarEntry(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return value;
    }

    public int getXIndex() {
        return xIndex;
    }
}
