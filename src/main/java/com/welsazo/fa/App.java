/*
 * Application subclass holding one compile-time flag that turns ad support off.
 */
package com.welsazo.fa;

import android.app.Application;

public class App extends Application {

	public static final boolean supportAD = false;

}
