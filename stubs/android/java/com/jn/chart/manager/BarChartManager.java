// Stand-in for the com.jn.chart bar chart helper: puts the bars, their labels and the unit on a BarChart.
package com.jn.chart.manager;

import android.content.Context;

import com.jn.chart.charts.BarChart;
import com.jn.chart.data.BarEntry;

import java.util.ArrayList;

public class BarChartManager {

    private static String unit = "";

    public static void setUnit(String unit) {
        BarChartManager.unit = unit;
    }

    public static void initBarChart(Context context, BarChart barChart, ArrayList<String> xValues, ArrayList<BarEntry> yValues) {
        barChart.setData(xValues, yValues, unit);
    }
}
