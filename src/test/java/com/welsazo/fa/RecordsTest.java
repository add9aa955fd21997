/*
 * Robolectric tests of adding, listing, changing and deleting records, and of the sums on the home
 * tab. Records are written straight to the database with Screens.save, or entered through
 * AddActivity, and the database is then read back with Screens.notes. The main screen is built
 * after the records are saved, because it reads them when it is built, and dialogs are answered
 * through confirm.
 */
package com.welsazo.fa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.welsazo.fa.model.Note;
import com.welsazo.fa.ui.AddActivity;
import com.welsazo.fa.ui.MainActivity;
import com.welsazo.fa.ui.ModifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

	/**
	 * Fills the four fields of a new add screen and presses 保存. The screen is returned so the
	 * caller can check whether the save was accepted, which finishes the screen.
	 */
	private static AddActivity add(String date, String desc, String principal, String profit) {
		AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
		((EditText) add.findViewById(R.id.date_edt)).setText(date);
		((EditText) add.findViewById(R.id.desc_edt)).setText(desc);
		((EditText) add.findViewById(R.id.principal_edt)).setText(principal);
		((EditText) add.findViewById(R.id.profit_edt)).setText(profit);
		Screens.withText(add, "保存").performClick();
		return add;
	}

	private static ViewGroup list(MainActivity main) {
		return (ViewGroup) main.findViewById(R.id.container);
	}

	/**
	 * Presses the positive button of the latest dialog, then runs the tasks it posted so that the
	 * list has been redrawn.
	 */
	private static void confirm() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
	}

	@Test
	public void addedRecordsAreSavedAndShowOnTheTabs() {
		assertTrue(add("20170301", "Loan A", "1000", "50").isFinishing());
		assertEquals("保存完成", ShadowToast.getTextOfLatestToast());
		add("20170302", "Loan B", "2000", "80");
		assertEquals(2, Screens.notes().size());

		MainActivity main = Screens.main(1);
		// The timeline shows both records, in date order.
		assertEquals(Arrays.asList("Loan A", "Loan B"),
				Screens.column(list(main), R.id.product_name_tev));
	}

	@Test
	public void addRefusesAnEmptyFieldOrADateNotEightLong() {
		// An empty description is refused and the screen stays open.
		assertFalse(add("20170301", "", "1000", "50").isFinishing());
		assertEquals("填写内容有误", ShadowToast.getTextOfLatestToast());
		// A seven-character date is refused as well; neither attempt writes a row.
		add("2017031", "Loan A", "1000", "50");
		assertEquals("填写内容有误", ShadowToast.getTextOfLatestToast());
		assertTrue(Screens.notes().isEmpty());
	}

	@Test
	public void homeTabSumsUpcomingRecordsAndListsTheDoneOnes() {
		Screens.save(Screens.date(-1), "past", "100", "1");
		Screens.save(Screens.date(0), "today", "200", "2");
		Screens.save(Screens.date(3), "soon", "1000", "10");
		Screens.save(Screens.date(20), "later", "2000", "20");
		Screens.save(Screens.date(40), "far", "4000", "40");
		MainActivity main = Screens.main(0);
		// Only records dated after today count: 1000 + 2000 + 4000 gives 7000, and 10 + 20 + 40
		// gives 70. The record for today goes with the past one.
		assertEquals("7000", Screens.text(main, R.id.principal_tev));
		assertEquals("70", Screens.text(main, R.id.profit_tev));
		// Within the next week only "soon" falls (day 3): 1000 + 10. Within the month, "soon" and
		// "later" (day 20) give 1010 + 2020 = 3030; "far" (day 40) is left out.
		assertEquals("1010", Screens.text(main, R.id.nextweek_tev));
		assertEquals("3030", Screens.text(main, R.id.nextmonth_tev));
		String[] arrivals = Screens.text(main, R.id.nextarrive_tev).split("\n");
		assertEquals(2, arrivals.length);
		assertTrue(arrivals[0].endsWith("本金1000元 收益10元 soon"));
		assertTrue(arrivals[1].endsWith("later"));
		assertEquals(Arrays.asList("past", "today"),
				Screens.column(list(main), R.id.product_name_tev));

		// The eye icon switches the principal between masked and shown.
		main.findViewById(R.id.eye_imv).performClick();
		assertEquals("*****", Screens.text(main, R.id.principal_tev));
		main.findViewById(R.id.eye_imv).performClick();
		assertEquals("7000", Screens.text(main, R.id.principal_tev));

		// Clicking a row opens ModifyActivity with the row's Note in the "model" extra.
		list(main).getChildAt(0).performClick();
		Intent modify = Screens.nextStarted();
		assertEquals(ModifyActivity.class.getName(), modify.getComponent().getClassName());
		assertEquals("past", ((Note) modify.getSerializableExtra("model")).getDesc());

		// Deleting the second row ("today") leaves "past" in the list and 4 rows in the database.
		list(main).getChildAt(1).findViewById(R.id.del_imv).performClick();
		assertEquals(Arrays.asList("past"), Screens.column(list(main), R.id.product_name_tev));
		assertEquals(4, Screens.notes().size());

		main.findViewById(R.id.add_imv).performClick();
		assertEquals(AddActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
		// The add icon and menu item 1 both start AddActivity.
		assertTrue(Screens.menu(main, 1));
		assertEquals(AddActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
	}

	@Test
	public void homeTabSplitsAtTodayAndCutsTheWeekAndMonthAtTheirEdges() {
		// Saved latest first: the next arrivals are the nearest only once the list is sorted.
		Screens.save(Screens.date(30), "d30", "100000", "0");
		Screens.save(Screens.date(29), "d29", "10000", "0");
		Screens.save(Screens.date(7), "d7", "1000", "0");
		Screens.save(Screens.date(6), "d6", "100", "0");
		Screens.save(Screens.date(1), "d1", "10", "0");
		Screens.save(Screens.date(0), "d0", "1", "0");
		MainActivity main = Screens.main(0);
		// 111110 is the sum of every principal except d0's, so today counts as done.
		assertEquals("111110", Screens.text(main, R.id.principal_tev));
		// The week takes days 1 to 6: d1 + d6 = 110, and d7 is left out.
		assertEquals("110", Screens.text(main, R.id.nextweek_tev));
		// The month takes days 1 to 29: 10 + 100 + 1000 + 10000 = 11110, and d30 is left out.
		assertEquals("11110", Screens.text(main, R.id.nextmonth_tev));
		String[] arrivals = Screens.text(main, R.id.nextarrive_tev).split("\n");
		assertTrue(arrivals[0].endsWith("d1"));
		assertTrue(arrivals[1].endsWith("d6"));
		assertEquals(Arrays.asList("d0"), Screens.column(list(main), R.id.product_name_tev));
	}

	@Test
	public void homeTabClearsItsTotalsAndListWhenTheLastRecordGoes() {
		Screens.save(Screens.date(5), "soon", "900", "100");
		MainActivity main = Screens.main(1);
		// The only record is removed from the timeline tab by a long press and a confirmation.
		list(main).getChildAt(0).performLongClick();
		confirm();
		TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
		tabs.setCurrentTab(0);
		Screens.idle();
		assertEquals("0", Screens.text(main, R.id.principal_tev));
		// With no upcoming principal, neither the pie icon nor menu item 2 starts anything.
		main.findViewById(R.id.pie_imv).performClick();
		assertTrue(Screens.menu(main, 2));
		assertNull(Screens.nextStarted());

		Screens.save(Screens.date(-1), "past", "100", "1");
		// TabHost ignores setCurrentTab for the tab already shown, so the test passes through tab
		// 1 to make the home tab reload and show the new past record.
		tabs.setCurrentTab(1);
		tabs.setCurrentTab(0);
		Screens.idle();
		list(main).getChildAt(0).findViewById(R.id.del_imv).performClick();
		assertEquals(0, list(main).getChildCount());
	}

	@Test
	public void modifySavesTheSameRowAndDeletesItAfterConfirming() {
		Screens.save("20170301", "Loan A", "1000", "50");
		Note note = Screens.notes().get(0);
		// The Note read back from the database carries its row id, so saving it from the modify
		// screen updates that row instead of inserting a new one.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyActivity.class)
				.putExtra("model", note);
		ModifyActivity modify = Robolectric.buildActivity(ModifyActivity.class, intent).setup().get();
		assertEquals("20170301", Screens.text(modify, R.id.date_edt));
		assertEquals("1000", Screens.text(modify, R.id.principal_edt));
		((EditText) modify.findViewById(R.id.desc_edt)).setText("Loan B");
		Screens.withText(modify, "保存").performClick();
		List<Note> notes = Screens.notes();
		assertEquals(1, notes.size());
		// The same id and a single row show that the save replaced the row.
		assertEquals(note.getId(), notes.get(0).getId());
		assertEquals("Loan B", notes.get(0).getDesc());

		// A fresh screen built from the same intent still holds the row's id, which is what the
		// delete acts on.
		modify = Robolectric.buildActivity(ModifyActivity.class, intent).setup().get();
		Screens.withText(modify, "删除").performClick();
		confirm();
		assertTrue(Screens.notes().isEmpty());
		assertTrue(modify.isFinishing());
	}

	@Test
	public void timelineListsEveryRecordByDateAndDeletesOnLongPress() {
		MainActivity main = Screens.main(1);
		// With no records, the list holds one placeholder TextView instead of rows.
		assertEquals("暂无记录", ((TextView) list(main).getChildAt(0)).getText());

		Screens.save("20180101", "e", "1", "0");
		Screens.save("20171201", "c", "1", "0");
		Screens.save("20171130", "b", "1", "0");
		Screens.save("20171231", "d", "1", "0");
		Screens.save("20161231", "a", "1", "0");
		// The screen is built again, because the one built above read the database before these
		// saves.
		main = Screens.main(1);
		// The records are saved out of order and listed by date, across year ends.
		assertEquals(Arrays.asList("a", "b", "c", "d", "e"),
				Screens.column(list(main), R.id.product_name_tev));
		// Row 1 is "b", whose date is shown with slashes.
		assertEquals("2017/11/30", Screens.text(list(main).getChildAt(1), R.id.calendar_date_tev));

		// A long press and a confirmation delete "a" from both the list and the database.
		list(main).getChildAt(0).performLongClick();
		confirm();
		assertEquals(Arrays.asList("b", "c", "d", "e"),
				Screens.column(list(main), R.id.product_name_tev));
		assertEquals(4, Screens.notes().size());
	}

}
