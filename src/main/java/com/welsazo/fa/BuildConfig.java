package com.welsazo.fa;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
