/*
 * Application subclass that calls AdsInitializer.init with itself once its base context is
 * attached, which Android does before onCreate.
 */
package com.mitetec.activty;

import android.app.Application;
import android.content.Context;

import startup.AdsInitializer;

public class AdsApplication extends Application {

  @Override
  public final void attachBaseContext(Context base) {
    super.attachBaseContext(base);

    AdsInitializer.init(this);

  }

  @Override
  public final void onCreate() {
    super.onCreate();
  }
}
