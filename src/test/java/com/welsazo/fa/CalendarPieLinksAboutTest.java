/*
 * Robolectric tests that drive the calendar tab, the pie chart screen, the links screen and the
 * about screen by clicking. Each test seeds records with Screens.save before it builds the main
 * screen, because the screen reads the database when it is built. Started screens are checked
 * through the queue of started intents, and each one is then built from its own intent so that its
 * extras reach it.
 */
package com.welsazo.fa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.welsazo.fa.ui.AboutActivity;
import com.welsazo.fa.ui.DonateAlipayActivity;
import com.welsazo.fa.ui.DonateWeixinActivity;
import com.welsazo.fa.ui.MainActivity;
import com.welsazo.fa.ui.ModifyActivity;
import com.welsazo.fa.ui.PieActivity;
import com.welsazo.fa.ui.RecommandActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarPieLinksAboutTest {

	/** The next started screen, which must be of the given class, started with its intent. */
	private static <T extends Activity> T started(Class<T> screen) {
		// Takes the next intent from Robolectric's queue of started activities, so every call
		// consumes one start, in the order the starts happened.
		Intent intent = Screens.nextStarted();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Builds the header expected for the month at the given offset from now, without zero padding;
	 * in December an offset of 1 rolls over to January of the next year.
	 */
	private static String month(int offset) {
		Calendar month = Calendar.getInstance();
		month.add(Calendar.MONTH, offset);
		return month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月";
	}

	@Test
	public void calendarTabPagesThroughMonthsWithTheirRecords() {
		// The first six characters of yyyyMMdd are yyyyMM.
		String thisMonth = Screens.date(0).substring(0, 6);
		Calendar next = Calendar.getInstance();
		next.add(Calendar.MONTH, 1);
		Screens.save(thisMonth + "01", "this", "1000", "50");
		// %1$tY%1$tm gives next month's year and zero-padded month, to which the day 01 is
		// appended.
		Screens.save(String.format("%1$tY%1$tm01", next), "next", "2000", "0");
		MainActivity main = Screens.main(2);
		ViewGroup list = (ViewGroup) main.findViewById(R.id.container);
		assertEquals(month(0), Screens.text(main, R.id.date_tev));
		// 1050 is the principal 1000 plus the profit 50; the record saved for next month does not
		// show on this month's page.
		assertEquals(Arrays.asList("1050元"), Screens.column(list, R.id.money_tev));

		main.findViewById(R.id.right_tev).performClick();
		assertEquals(month(1), Screens.text(main, R.id.date_tev));
		assertEquals(Arrays.asList("next"), Screens.column(list, R.id.product_name_tev));
		// Two clicks back from next month reach last month, which has no records, so the list is
		// empty.
		main.findViewById(R.id.left_tev).performClick();
		main.findViewById(R.id.left_tev).performClick();
		assertEquals(month(-1), Screens.text(main, R.id.date_tev));
		assertEquals(0, list.getChildCount());
		main.findViewById(R.id.right_tev).performClick();
		assertEquals(Arrays.asList("this"), Screens.column(list, R.id.product_name_tev));

		list.getChildAt(0).performClick();
		started(ModifyActivity.class);
	}

	@Test
	public void pieChartOpensOnlyWithUpcomingPrincipal() {
		// With no records saved, the pie icon starts nothing.
		Screens.main(0).findViewById(R.id.pie_imv).performClick();
		assertNull(Screens.nextStarted());

		Screens.save(Screens.date(5), "soon", "900", "100");
		MainActivity main = Screens.main(0);
		// Menu item 2 also opens the pie screen; that start is consumed first so the next
		// started() sees the one from the icon.
		assertTrue(Screens.menu(main, 2));
		started(PieActivity.class);
		main.findViewById(R.id.pie_imv).performClick();
		PieActivity pie = started(PieActivity.class);
		// The total 1000 is principal 900 plus profit 100.
		assertEquals("预期到账总额：1000元", Screens.text(pie, R.id.all_tev));
		assertEquals("原始本金：900元", Screens.text(pie, R.id.principal_tev));
		assertEquals("预期收益：100元", Screens.text(pie, R.id.profit_tev));
		PieData data = ((PieChart) pie.findViewById(R.id.pieChart)).getData();
		List<Entry> slices = data.getDataSet().getEntries();
		// The slice values are shares of the total in percent: 900 of 1000 gives 90, and 100 of
		// 1000 gives 10.
		assertEquals(90f, slices.get(0).getVal(), 0.001f);
		assertEquals(10f, slices.get(1).getVal(), 0.001f);
		// Labels are looked up through each entry's x index, so the order of the labels and of the
		// slices can be checked apart.
		assertEquals("本金", data.getXVals().get(slices.get(0).getXIndex()));
		assertEquals("收益", data.getXVals().get(slices.get(1).getXIndex()));
	}

	@Test
	public void linksScreenOpensEachLink() {
		MainActivity main = Screens.main(0);
		assertTrue(Screens.menu(main, 3));
		RecommandActivity links = started(RecommandActivity.class);
		String[][] buttons = { { "宜人贷", "http://t.cn/RM9yqVt" },
				{ "平安财富宝", "https://ncfb.pingan.com.cn/ncfb/mobile/dm/weixin/invite-qmyx.html" },
				{ "陆金所", "http://affiliate.lufax.com/action/36XBU" },
				{ "财富派", "http://dwz.cn/4Jgx0B" } };
		for (String[] button : buttons) {
			Screens.withText(links, button[0]).performClick();
			Intent link = Screens.nextStarted();
			assertEquals(Intent.ACTION_VIEW, link.getAction());
			// startsWith lets the started address carry more than the expected prefix; button[0]
			// names the failing button in the message.
			assertTrue(button[0], link.getDataString().startsWith(button[1]));
		}
	}

	@Test
	public void aboutOpensBothDonateScreens() {
		MainActivity main = Screens.main(0);
		// Menu item 4 opens the about screen, and each donate button starts its own screen with
		// the same title.
		assertTrue(Screens.menu(main, 4));
		AboutActivity about = started(AboutActivity.class);
		Screens.withText(about, "支付宝打赏").performClick();
		assertEquals("打赏", Screens.text(started(DonateAlipayActivity.class), R.id.navigation_bar_title));
		Screens.withText(about, "微信打赏").performClick();
		assertEquals("打赏", Screens.text(started(DonateWeixinActivity.class), R.id.navigation_bar_title));
	}

}
