/*
 * Screen of external finance product entries; each public click handler passes one fixed web
 * address to openUrl from BaseActivity.
 */
package com.welsazo.fa.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import com.welsazo.framework.BaseActivity;

public class RecommandActivity extends BaseActivity {

	private ViewStub adStub = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		doSetNavigationIconBack();
		doSetTitle("安全理财");
	}

	/**
	 * Each of the four handlers has the View-taking form of a layout onClick target and ignores
	 * its argument.
	 */
	public void yirendaiOnclick(View view) {
		openUrl("http://t.cn/RM9yqVt");
	}

	public void cfbOnclick(View view) {
		openUrl("https://ncfb.pingan.com.cn/ncfb/mobile/dm/weixin/invite-qmyx.html?share_phone=10000000000&share_nick=User&share_img=http%3A%2F%2Fwx.qlogo.cn%2Fmmopen%2FAVATAR_PLACEHOLDER%2F0&umNo=UMNO_PLACEHOLDER&WT.mc_id=cfb-cfb-yqhy-101");
	}

	public void lujinsuoOnclick(View view) {
		openUrl("http://affiliate.lufax.com/action/36XBU");
	}

	public void caifupaiOnclick(View view) {
		openUrl("http://dwz.cn/4Jgx0B");
	}

}
