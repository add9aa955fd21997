/*
 * Chart screen showing how an expected payout splits into principal and profit. Both amounts
 * arrive as string extras and are parsed to longs. The same pair feeds the two pie slices in
 * setPieChartData and the three summary text views.
 */
package com.welsazo.fa.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.welsazo.fa.R;
import com.welsazo.framework.BaseActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.PercentFormatter;

import java.util.ArrayList;

public class PieActivity extends BaseActivity {

	private PieChart mPieChart;
	private long mPrincipal = 0;
	private long mProfit = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		doSetTitle("图表");
		doSetNavigationIconBack();
		// A missing extra or non-numeric text throws NumberFormatException. Both values then stay
		// 0, or, if only the profit fails, the principal is kept and the profit stays 0.
		try {
			mPrincipal = Long.parseLong(getIntent().getStringExtra("principal"));
			mProfit = Long.parseLong(getIntent().getStringExtra("profit"));
		} catch (NumberFormatException e) {

		}
		mPieChart = findViewById(R.id.pieChart);
		mPieChart.setHoleColor(Color.rgb(235, 235, 235));
		mPieChart.setDrawCenterText(true);
		mPieChart.setDrawHoleEnabled(true);
		mPieChart.setCenterText("本金和收益");
		mPieChart.setDescription("");
		setPieChartData();
		mPieChart.animateXY(800, 800);
		Legend l = mPieChart.getLegend();
		l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
		l.setXEntrySpace(7f);
		l.setYEntrySpace(5f);
		((TextView) findViewById(R.id.all_tev)).setText("预期到账总额："
				+ (mPrincipal + mProfit) + "元");
		((TextView) findViewById(R.id.principal_tev)).setText("原始本金："
				+ mPrincipal + "元");
		((TextView) findViewById(R.id.profit_tev)).setText("预期收益："
				+ mProfit + "元");
	}

	private void setPieChartData() {
		ArrayList<String> xVals = new ArrayList<String>();
		xVals.add("本金");
		xVals.add("收益");
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		// Slices are percentages of the total: principal 800 and profit 200 give 80000 / 1000 =
		// 80, then 100 − 80 = 20. The float cast keeps the fraction. If both are 0 the division is
		// 0/0 and yields NaN.
		float principal = (float) (mPrincipal * 100) / (mPrincipal + mProfit);
		float profit = 100 - principal;
		yVals1.add(new Entry(principal, 0));
		yVals1.add(new Entry(profit, 1));
		PieDataSet dataSet = new PieDataSet(yVals1, "");
		dataSet.setSliceSpace(4f);
		// Four palettes plus holo blue are joined into one list, but with only two entries the set
		// uses just two colors.
		ArrayList<Integer> colors = new ArrayList<Integer>();
		for (int c : ColorTemplate.JOYFUL_COLORS)
			colors.add(c);
		for (int c : ColorTemplate.COLORFUL_COLORS)
			colors.add(c);
		for (int c : ColorTemplate.LIBERTY_COLORS)
			colors.add(c);
		for (int c : ColorTemplate.PASTEL_COLORS)
			colors.add(c);
		colors.add(ColorTemplate.getHoloBlue());
		dataSet.setColors(colors);
		PieData data = new PieData(xVals, dataSet);
		data.setValueFormatter(new PercentFormatter());
		data.setValueTextSize(11f);
		data.setValueTextColor(Color.BLACK);
		mPieChart.setData(data);
		mPieChart.highlightValues(null);
		mPieChart.invalidate();
	}

}
