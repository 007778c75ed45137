package com.dalrafen.zombieapocalypse;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
