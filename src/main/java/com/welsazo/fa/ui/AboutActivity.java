/*
 * About screen with a back arrow and title; its two click handlers each open one of the two
 * donation screens.
 */
package com.welsazo.fa.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welsazo.framework.BaseActivity;

public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		doSetNavigationIconBack();
		doSetTitle("关于");
	}

	/**
	 * Public and taking a View, the form a layout onClick handler needs.
	 */
	public void donatealipayOnclick(View view) {
		Intent intent = new Intent(this, DonateAlipayActivity.class);
		startActivity(intent);
	}

	public void donateweixinOnclick(View view) {
		Intent intent = new Intent(this, DonateWeixinActivity.class);
		startActivity(intent);
	}

}
