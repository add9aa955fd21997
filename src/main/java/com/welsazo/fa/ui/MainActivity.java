/*
 * Home screen built on a FragmentTabHost with three tabs whose labels, icons and fragment classes
 * come from parallel arrays sharing one index. onCreate builds each tab indicator with getView,
 * which also stores that tab's icon, label and badge views. Only then does it call resetUI, which
 * tints the current tab with the selected color and the rest with the normal color. The tab-change
 * listener repeats that tinting on every switch. Last, the stored open count is raised and, from
 * the fifth open on, an upgrade dialog is shown.
 */
package com.welsazo.fa.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.welsazo.fa.R;
import com.welsazo.fa.ui.tab.CalendarTabFragment;
import com.welsazo.fa.ui.tab.HomeTabFragment;
import com.welsazo.fa.ui.tab.TimeaxisTabFragment;
import com.welsazo.fa.util.SharedPreferencesUtil;
import com.welsazo.framework.BaseActivity;
import com.baidu.mobstat.StatService;

public class MainActivity extends BaseActivity {

	private FragmentTabHost fragmentTabHost;

	private String[] texts = { "主页", "时间轴", "日历表" };

	/**
	 * This array's length sizes the three view arrays below, and the loops index them by
	 * texts.length, so all these arrays must stay the same length.
	 */
	private int[] imageButtonNormal = { R.drawable.ic_tab_home,
			R.drawable.ic_tab_timeline, R.drawable.ic_tab_calendar };

	private Class[] fragmentArray = { HomeTabFragment.class,
			TimeaxisTabFragment.class, CalendarTabFragment.class, };

	private ImageView[] imageViews = new ImageView[imageButtonNormal.length];

	private TextView[] textViews = new TextView[imageButtonNormal.length];

	private TextView[] badgeViews = new TextView[imageButtonNormal.length];

	/**
	 * Both stay 0 until onCreate resolves the two color resources, so resetUI must not run before
	 * that.
	 */
	private int textColorSelected = 0;
	private int textColorNormal = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatService.setAppKey("YOUR_STAT_APP_KEY");

		textColorSelected = ContextCompat.getColor(getApplicationContext(),
				R.color.tab_selected_color);
		textColorNormal = ContextCompat.getColor(getApplicationContext(),
				R.color.tab_normal_color);

		fragmentTabHost = findViewById(android.R.id.tabhost);
		// setup must come before addTab; each tab's fragment is placed into the maincontent
		// container.
		fragmentTabHost.setup(this, this.getSupportFragmentManager(),
				R.id.maincontent);

		for (int i = 0; i < texts.length; i++) {
			TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(texts[i])
					.setIndicator(getView(i));
			fragmentTabHost.addTab(tabSpec, fragmentArray[i], null);

		}

		fragmentTabHost.getTabWidget().setDividerDrawable(null);

		fragmentTabHost
				.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
					@Override
					public void onTabChanged(String tabId) {
						resetUI(fragmentTabHost.getCurrentTab(), true);
					}
				});

		resetUI(0, true);

		// The count is raised before doCheckUpdate reads it, so the current open is already
		// counted.
		SharedPreferencesUtil.updateOpenTimes(this);
		doCheckUpdate();
	}

	/**
	 * An index outside 0 to 2 leaves every tab in the normal color.
	 */
	private void resetUI(int currentTab, boolean anim) {
		for (int i = 0; i < texts.length; i++) {
			if (i == currentTab) {
				imageViews[i].setColorFilter(textColorSelected);
				textViews[i].setTextColor(textColorSelected);
			} else {
				imageViews[i].setColorFilter(textColorNormal);
				textViews[i].setTextColor(textColorNormal);
			}
		}
	}

	private View getView(int i) {
		View view = View.inflate(this, R.layout.common_tabcontent, null);
		TextView badge = view.findViewById(R.id.badge);
		ImageView button = view.findViewById(R.id.image);
		TextView label = view.findViewById(R.id.text);
		button.setImageResource(imageButtonNormal[i]);
		label.setText(texts[i]);
		imageViews[i] = button;
		textViews[i] = label;
		badgeViews[i] = badge;
		return view;
	}

	private void doCheckUpdate() {
		// Shown on every launch once the count reaches 5. The negative button opens the download
		// address in a viewer activity, and the positive one only cancels.
		if (SharedPreferencesUtil.getOpenTimes(this) >= 5) {
			AlertDialog alertDialog = new AlertDialog.Builder(this)
					.setTitle("发现新版本").setMessage("建议花一分钟时间升级到最新版本")
					.setNegativeButton("马上升级", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(Intent.ACTION_VIEW,
									Uri.parse("https://www.apps.example/apps/fa200.apk"));
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					}).setPositiveButton("下次再说", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).create();
			alertDialog.show();
		}
	}

}
