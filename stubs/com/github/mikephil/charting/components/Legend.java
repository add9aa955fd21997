/*
 * Stand-in for the chart library, which no package registry serves: only the members that
 * PieActivity calls, drawn with plain Canvas calls.
 */
package com.github.mikephil.charting.components;

/**
 * Where the chart puts the slices' labels and how far apart, in dp. The only position there is
 * puts them right of the chart.
 */
public class Legend {

    public enum LegendPosition {
        RIGHT_OF_CHART
    }

    private LegendPosition position = LegendPosition.RIGHT_OF_CHART;
    private float xEntrySpace = 6f;
    private float yEntrySpace = 0f;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }

}
