/*
 * Base activity that picks its layout from its own class name, makes an optional toolbar the
 * action bar with a separate title view, and reports resume and pause to StatService. Subclasses
 * use its helpers for titles, toolbar visibility and back icon, toasts, two-button confirm dialogs
 * and opening a URL. The title and toolbar helpers do nothing unless onCreate found those views.
 */
package com.welsazo.framework;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welsazo.fa.R;
import com.welsazo.fa.util.ToastUtil;
import com.baidu.mobstat.StatService;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity {

    /**
     * Set only in onCreate; it is null when the layout has no navigation_bar view, which turns
     * every toolbar helper into a no-op.
     */
    private Toolbar mNavigationBar = null;
    private TextView mTitleTev = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        /**
         * 设置layout文件
         */
        String className = this.getClass().getSimpleName();
        // 去除ACtivity后缀
        String name = className.substring(0, className.length() - "Activity".length())
                .toLowerCase(Locale.ENGLISH);
        // For example, MainActivity gives main and so activity_main; the English locale keeps
        // lowercasing independent of the device language.
        String layoutName = "activity_" + name;
        int layoutResID = getResources().getIdentifier(layoutName, "layout", getPackageName());
        // getIdentifier returns 0 for an unknown name, and then no content view is set here.
        if (layoutResID > 0) {
            this.setContentView(layoutResID);
        }

        mNavigationBar = findViewById(R.id.navigation_bar);
        if (mNavigationBar != null) {

            setSupportActionBar(mNavigationBar);

            mTitleTev = findViewById(R.id.navigation_bar_title);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(getApplicationContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(getApplicationContext());
    }

    public Toolbar getNavigationBar() {
        return mNavigationBar;
    }

    public void doSetTitle(int stringId) {
        doSetTitle(getString(stringId));
    }

    public void doSetTitle(String title) {
        if (!TextUtils.isEmpty(title) && getSupportActionBar() != null && mTitleTev != null) {
            // The action bar's own title is blanked so only the custom title view shows the text;
            // empty titles are ignored.
            getSupportActionBar().setTitle("");
            mTitleTev.setText(title);
        }
    }

    public void doHideNavigationBar() {
        if (getNavigationBar() != null) {
            getNavigationBar().setVisibility(View.GONE);
        }
    }

    public void doShowNavigationBar() {
        if (getNavigationBar() != null) {
            // Showing the bar also clears any back icon, so doSetNavigationIconBack must be called
            // again afterwards if a back arrow is wanted.
            getNavigationBar().setNavigationIcon(null);
            getNavigationBar().setVisibility(View.VISIBLE);
        }
    }

    public void doSetNavigationIconBack() {
        if (getNavigationBar() != null) {
            getNavigationBar().setNavigationIcon(R.drawable.head_back_btn);
            getNavigationBar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    finish();
                }
            });
        }
    }

    public void doToast(String message) {
        ToastUtil.toast(this, message);
    }

    public void doToast(String message, int time) {
        ToastUtil.toast(this, message, time);
    }

    /**
     * 提示
     * 
     * @param btn1Text
     *            空 表示取消
     * @param btn2Text
     *            空 表示确定
     */
    public void doConfirm(String title, String message, String btn1Text, String btn2Text,
            DialogInterface.OnClickListener btn1Listener,
            DialogInterface.OnClickListener btn2Listener) {
        String mTitle = title;
        String mBtn1Text = btn1Text;
        String mBtn2Text = btn2Text;
        // Empty or null title and button labels fall back to built-in Chinese defaults; btn1 is
        // the negative button and btn2 the positive one.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = "提示";
        }

        if (TextUtils.isEmpty(mBtn1Text)) {
            mBtn1Text = "取消";
        }
        if (TextUtils.isEmpty(mBtn2Text)) {
            mBtn2Text = "确定";
        }
        new AlertDialog.Builder(this).setTitle(mTitle).setMessage(message)
                .setNegativeButton(mBtn1Text, btn1Listener).setPositiveButton(mBtn2Text, btn2Listener)
                .create().show();

    }

    /**
     * 使用浏览器打开链接
     */
    public void openUrl(String url) {
        // 意图：想干什么事
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // startActivity throws ActivityNotFoundException if no installed app can view the URI.
        startActivity(intent);
    }

}
