/*
 * Stand-in for the chart library, which no package registry serves: only the members that
 * PieActivity calls, drawn with plain Canvas calls.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<Entry> entries;
    private final String label;
    private float sliceSpace = 0f;
    private List<Integer> colors = new ArrayList<Integer>();

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    /** Degrees left empty between two slices. */
    public void setSliceSpace(float degrees) {
        sliceSpace = degrees;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** Slices take the colours in turn, starting again after the last. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

}
