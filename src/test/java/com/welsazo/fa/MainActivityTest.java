/*
 * Robolectric tests of the main screen's tabs, the update dialog that opens from the fifth start
 * on, and the back icon on a sub screen. The start count is seeded through default shared
 * preferences under "opentimes", which SharedPreferencesUtil.getOpenTimes then reads back. Screens
 * are built fresh for each start, and dialogs are read through ShadowDialog.
 */
package com.welsazo.fa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.welsazo.fa.ui.AboutActivity;
import com.welsazo.fa.ui.MainActivity;
import com.welsazo.fa.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The tab labels in tab order, so that index i matches tab i of the TabHost.
	 */
	private static final String[] TABS = { "主页", "时间轴", "日历表" };

	@Test
	public void startShowsTabsAndSwitchingRecoloursThem() {
		MainActivity main = Screens.main(0);
		assertEquals("主页", Screens.text(main, R.id.navigation_bar_title));
		TabHost tabHost = (TabHost) main.findViewById(android.R.id.tabhost);
		assertTabColours(tabHost, 0);

		tabHost.setCurrentTab(2);
		// Lets the tasks posted by the tab change run before the colours and the title are read.
		Screens.idle();
		assertTabColours(tabHost, 2);
		assertEquals("日历表", Screens.text(main, R.id.navigation_bar_title));
	}

	/**
	 * For each tab, finds the label by its text and the icon with id image under the same parent.
	 * The current tab must show the selected colour on both the label and the icon, and every
	 * other tab the normal colour. The icon check relies on PorterDuffColorFilter comparing equal
	 * when the colour and the mode match.
	 */
	private static void assertTabColours(TabHost tabHost, int current) {
		int selected = ContextCompat.getColor(tabHost.getContext(), R.color.tab_selected_color);
		int normal = ContextCompat.getColor(tabHost.getContext(), R.color.tab_normal_color);
		for (int i = 0; i < TABS.length; i++) {
			TextView label = (TextView) Screens.withText(tabHost, TABS[i]);
			ImageView icon = (ImageView) ((View) label.getParent()).findViewById(R.id.image);
			int colour = i == current ? selected : normal;
			assertEquals(TABS[i], colour, label.getCurrentTextColor());
			assertEquals(TABS[i], new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_ATOP),
					icon.getColorFilter());
		}
	}

	@Test
	public void fromTheFifthStartTheUpdateDialogShows() {
		// With 3 starts stored, this start makes 4 and shows no dialog; the next start makes 5 and
		// shows the dialog.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putLong("opentimes", 3).commit();
		Screens.main(0);
		assertEquals(4, SharedPreferencesUtil.getOpenTimes(RuntimeEnvironment.getApplication()));
		assertNull(ShadowDialog.getLatestDialog());

		Screens.main(0);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The negative button leads to the download: a view intent for the download address.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.idle();
		Intent upgrade = Screens.nextStarted();
		assertEquals(Intent.ACTION_VIEW, upgrade.getAction());
		assertEquals("https://www.apps.example/apps/fa200.apk", upgrade.getDataString());

		Screens.main(0);
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// On the sixth start the positive button reads "下次再说" and only closes the dialog.
		assertEquals("下次再说", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertFalse(dialog.isShowing());
		// Three starts from a stored 3 give 6.
		assertEquals(6, SharedPreferencesUtil.getOpenTimes(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void backIconClosesASubScreen() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("关于", Screens.text(about, R.id.navigation_bar_title));
		Toolbar bar = about.getNavigationBar();
		assertNotNull(bar.getNavigationIcon());
		// The toolbar's navigation icon sits in an ImageButton child, so clicking every
		// ImageButton child clicks it.
		for (int i = 0; i < bar.getChildCount(); i++) {
			if (bar.getChildAt(i) instanceof ImageButton) {
				bar.getChildAt(i).performClick();
			}
		}
		assertTrue(about.isFinishing());
	}

}
