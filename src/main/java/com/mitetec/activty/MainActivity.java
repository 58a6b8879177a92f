/*
 * Runs the drawer-based main screen. onCreate wires the toolbar, drawer toggle and NavController,
 * opens the drawer on the first launch, then passes the destination last saved by navigateTo back
 * to navigateTo. navigateTo and saveSelectedItem share the "com.mitetec.util" preferences file:
 * "menu" records that the drawer has been auto-opened, and "acilis" holds the last destination id.
 * When a network is reported, onCreate loads a banner into adLayout and shows an interstitial on
 * every second counted launch; offline, the ad and button areas are hidden. The static fields
 * point at the most recently created activity and its views.
 */
package com.mitetec.activty;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import banner.AdLoader;

import com.google.android.material.navigation.NavigationView;
import com.mitetec.altitude.R;

import java.util.HashSet;

import interstitial.InterstitialAds;

import menu.MenuListener;

public class MainActivity extends AppCompatActivity {

  public AppBarConfiguration appBarConfiguration;
  public static MainActivity instance;
  public NavController navController;
  public DrawerLayout drawerLayout;
  public static LinearLayout adLayout;
  public static CoordinatorLayout coordinatorLayout;

  @Override
  public final void onBackPressed() {
    // With the drawer open, back only closes it; otherwise System.exit(0) ends the whole process
    // instead of just finishing the activity.
    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
      drawerLayout.closeDrawers();
    } else {
      System.exit(0);
      super.onBackPressed();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    // On API 21 and later the status bar is tinted colorPrimaryDark; any exception is swallowed so
    // that theming cannot abort onCreate.
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
      }
    } catch (Exception ignored) {
    }

    // Set before the ad block below, which passes MainActivity.instance to InterstitialAds.
    instance = MainActivity.this;
    coordinatorLayout = findViewById(R.id.cl_root);

    Toolbar toolbar = findViewById(R.id.toolbar);

    // install the toolbar as the support action bar
    setSupportActionBar(toolbar);

    NavigationView navigationView = findViewById(R.id.nav_view);
    drawerLayout = findViewById(R.id.drawer_layout);

    // The five destinations passed with the drawer into appBarConfiguration, which
    // onSupportNavigateUp() consults.
    // nav_share is absent because it only starts a share chooser.
    HashSet<Integer> menuAcilanlar = new HashSet<>();
    int[] menuAcilan = {R.id.nav_altitude, R.id.nav_rakim, R.id.nav_yedek, R.id.nav_help, R.id.nav_cikis};
    for (int i = 0; i < menuAcilan.length; i++) {
      menuAcilanlar.add(menuAcilan[i]);
    }

    this.appBarConfiguration = new AppBarConfiguration.Builder(menuAcilanlar).setOpenableLayout(drawerLayout).build();

    // attach the drawer toggle and sync it with the drawer state
    ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close);
    drawerLayout.addDrawerListener(drawerToggle);
    drawerToggle.syncState();

    // The cast requires nav_host_fragment in activity_main to be a NavHostFragment; navigateTo
    // relies on navController being set here.
    navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();

    NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

    NavigationUI.setupWithNavController(navigationView, navController);

    // ilk aciliş mi değil mi
    boolean mDefaultValue = false;
    // "menu" reads false only until the drawer has been auto-opened once, because it is written
    // true right after that, so later launches skip the auto-open.
    boolean acilis = getSharedPreferences("com.mitetec.util", MODE_PRIVATE).getBoolean("menu", mDefaultValue);

    // ilk acilis ise ..
    if (drawerLayout != null && !acilis) {
      drawerLayout.openDrawer(GravityCompat.START);

      SharedPreferences.Editor editor = getSharedPreferences("com.mitetec.util", MODE_PRIVATE).edit();
      editor.putBoolean("menu", true);
      // commit writes synchronously, so the flag is stored before onCreate continues.
      editor.commit();

    }

    // daha önce açık olan menu açılıyor.
    navigateTo(getSharedPreferences("com.mitetec.util", MODE_PRIVATE)
            .getInt("acilis", 0));

    // Replaces the item listener that setupWithNavController installed, so drawer clicks go to
    // MenuListener built with 2 and this activity.
    navigationView.setNavigationItemSelectedListener(new MenuListener(2, this));

    adLayout = this.findViewById(R.id.reklam);
    LinearLayout buttonLayout = this.findViewById(R.id.buttonLayout_tmp);

    // internet var mı yok mu ?
    ConnectivityManager cm = (ConnectivityManager) MainActivity.this
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    // A missing ConnectivityManager or no active network counts as offline.
    boolean isConnectedOrConnecting = false;
    if (cm != null && cm.getActiveNetworkInfo() != null) {
      isConnectedOrConnecting = cm.getActiveNetworkInfo().isConnectedOrConnecting();
    } else {
      isConnectedOrConnecting = false;
    }

// internet yoksa reklamı göstermiyoruz
    if (!isConnectedOrConnecting) {
      // Offline, both the banner container and buttonLayout_tmp collapse and the launch counter is
      // not touched.
      adLayout.setVisibility(View.GONE);
      buttonLayout.setVisibility(View.GONE);
    } else {

      try {
        // count number of uses
        SharedPreferences adSharedPref = getSharedPreferences("reklam_MainActivity", Context.MODE_PRIVATE);
        // Starts at 1 so that 1 is written if reading throws; otherwise it is the stored value
        // plus one, and the default 0 on a first run gives 1.
        long count = 1;
        try {
          count = adSharedPref.getLong("count", 0);
          count += 1;

        } catch (Exception ignored) {
        }
        SharedPreferences.Editor editor = adSharedPref.edit();
        editor.putLong("count", count);
        editor.commit();

        // Display ads
        new AdLoader(MainActivity.this);
        // The AdLoader constructor is called with this activity and its result is not kept; load
        // is static and fills adLayout.
        AdLoader.load(adLayout);

        // Rereads the value just committed; an even count shows an interstitial, e.g. stored 3
        // becomes 4 and one is shown, so it appears on every second online launch.
        count = adSharedPref.getLong("count", 1);
        if (count % 2 == 0) {
          InterstitialAds geciciReklam = new InterstitialAds(MainActivity.instance);
          geciciReklam.show();
        }

      } catch (Exception ignored) {
      }

    }
  }


  @Override
  public final void onDestroy() {
    try {
      // Sets the static InterstitialAds.paused flag as the activity is destroyed; exceptions are
      // ignored.
      InterstitialAds.paused = true;
    } catch (Exception ignored) {
    }

    super.onDestroy();
  }

  // menu da seçili öğenin göranmesi
  public final void navigateTo(int id) {

    // Ids that match no case, including the default 0 that onCreate passes when nothing has been
    // saved, only lead to the drawer being closed.
    switch (id) {
      case R.id.nav_altitude:
        navController.navigate(R.id.nav_altitude);
        // Stores this id as "acilis", which onCreate reads to reopen the same destination on the
        // next launch.
        saveSelectedItem(id);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        break;

      case R.id.nav_rakim:
        navController.navigate(R.id.nav_rakim);
        saveSelectedItem(id);
        getSupportActionBar().setTitle(getResources().getString(R.string.rakim));
        break;


      case R.id.nav_yedek:
        navController.navigate(id);
        saveSelectedItem(id);
        getSupportActionBar().setTitle(getResources().getString(R.string.menu_yedek));
        break;

      case R.id.nav_help:
        navController.navigate(id);
        saveSelectedItem(id);
        getSupportActionBar().setTitle(getResources().getString(R.string.menu_yardim));
        break;

      case R.id.nav_share:
        // Share is never saved, so it cannot become the restored destination. The message is the
        // app text, a blank line and the store link; it is copied to the clipboard and also
        // offered through a chooser.
        String message = getResources().getString(R.string.paylas_uygulama_yazi);
        message += "\n\n";
        message += "https://play.google.com/store/apps/details?id=com.mitetec.altitude";
        // copy to the clipboard
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(message);

        // share
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.paylas_uygulama));
        i.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(i, getResources().getString(R.string.menu_paylas)));
        break;

      case R.id.nav_cikis:
        // Ends the process immediately, so for this case nothing after the switch runs.
        System.exit(0);
        break;
    }


    drawerLayout.closeDrawers();
  }

  /**
   * Uses commit, so the id is written synchronously before navigateTo sets the title.
   */
  public final void saveSelectedItem(int id) {
    SharedPreferences.Editor editor = getSharedPreferences("com.mitetec.util", MODE_PRIVATE).edit();
    editor.putInt("acilis", id);
    editor.commit();
  }

  // navigates up, or opens the drawer on a top-level destination
  @Override
  public final boolean onSupportNavigateUp() {
    // When NavigationUI cannot handle up, it returns false and the default AppCompat handling
    // decides.
    return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
  }
}
