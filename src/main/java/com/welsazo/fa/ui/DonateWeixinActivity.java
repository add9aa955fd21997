package com.welsazo.fa.ui;

import android.os.Bundle;

import com.welsazo.framework.BaseActivity;

/**
 * Donation screen that only sets a back arrow and its title.
 */
public class DonateWeixinActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		doSetNavigationIconBack();
		doSetTitle("打赏");
	}

}
