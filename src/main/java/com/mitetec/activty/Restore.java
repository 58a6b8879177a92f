/*
 * Shows a list of backups. onCreate turns the layout's toolbar into the action bar with an up
 * arrow and applies the same network check, banner and every-second-time interstitial as the main
 * screen, using its own counter file. It then sets up a one-column RecyclerView that starts hidden
 * behind a progress indicator. Loading the list is handed to a ScreenTask built with 0 and this
 * activity, started as the last step of onCreate. Back and the toolbar's home button both finish
 * the activity, and the static fields point at the most recently created instance and its views.
 */
package com.mitetec.activty;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.mitetec.altitude.R;

import banner.AdLoader;

import java.util.ArrayList;

import interstitial.InterstitialAds;

import model.BackupFileEntry;

import decoration.SpacingDecoration;

import ui.restore.ScreenTask;

public class Restore extends BaseActivity {
  public static Restore instance;
  public static LinearLayout adLayout;
  public static CoordinatorLayout coordinatorLayout;
  public ArrayList<BackupFileEntry> items = new ArrayList<>();
  public RecyclerView recyclerView;
  public ProgressBar progressBar;
  public RelativeLayout headerProgress;
  public static TextView emptyText;
  public Restore restoreActivity;

  @Override
  public final void onBackPressed() {
    // Finishes this activity instead of running the default back handling.
    finish();
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem menuItem) {
    // android.R.id.home is what the up arrow enabled in onCreate sends, so the arrow behaves like
    // back.
    if (menuItem.getItemId() == android.R.id.home) {
      finish();
      return true;
    } else {
      return super.onOptionsItemSelected(menuItem);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // animasyon hareket ediyor.
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    // ekran yukleniyor.
    setContentView(R.layout.restore_list);
    // Assigned before the ad block, which passes Restore.instance to InterstitialAds.
    instance = Restore.this;
    restoreActivity = this;

    // Action bar için title kullanımı
    // The theme has no action bar: restore_list's own toolbar becomes it.
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    ActionBar actionBar = getSupportActionBar();

    // getSupportActionBar() can return null when the theme provides no action bar. In that case
    // the title and colours are skipped.
    if (actionBar != null) {
      getSupportActionBar().show();

      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.colorPrimary)));
      Toolbar toolbar = findViewById(R.id.toolbar);
      toolbar.setTitle(getResources().getString(R.string.yedek1));
    }

    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
      }

    } catch (Exception ignored) {
    }

    coordinatorLayout = findViewById(R.id.cl_root);
    adLayout = this.findViewById(R.id.reklam);
    LinearLayout buttonLayout = this.findViewById(R.id.buttonLayout_tmp);

    // internet var mı yok mu ?
    ConnectivityManager cm = (ConnectivityManager) Restore.this
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    // Offline when there is no ConnectivityManager or no active network.
    boolean isConnectedOrConnecting = false;
    if (cm != null && cm.getActiveNetworkInfo() != null) {
      isConnectedOrConnecting = cm.getActiveNetworkInfo().isConnectedOrConnecting();
    } else {
      isConnectedOrConnecting = false;
    }
    // internet yoksa reklamı göstermiyoruz
    if (!isConnectedOrConnecting) {
      // Offline, the banner container and buttonLayout_tmp collapse and the counter is left
      // unchanged.
      adLayout.setVisibility(View.GONE);
      buttonLayout.setVisibility(View.GONE);
    } else {
      // her 2. seferde bir geçişli reklam

      try {
        // count number of uses
        SharedPreferences adSharedPref = getSharedPreferences("Restore_ads", Context.MODE_PRIVATE);
        // The counter lives in "Restore_ads", separate from the main screen's file, so the two
        // screens alternate independently; if the read throws, 1 is written.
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
        new AdLoader(Restore.this);
        // The AdLoader constructor result is not kept; the static load call fills adLayout.
        AdLoader.load(adLayout);

        count = adSharedPref.getLong("count", 1);

        // Even counts show an interstitial, e.g. stored 5 becomes 6 and one appears, so every
        // second online opening of this screen shows one.
        if (count % 2 == 0) {
          // Create an ad.
          InterstitialAds geciciReklam = new InterstitialAds(Restore.instance);
          geciciReklam.show();
        }
      } catch (Exception ignored) {
      }

    }

    // ekran yükleme alanları
    progressBar = (ProgressBar) findViewById(R.id.progress);
    emptyText = (TextView) findViewById(R.id.txt_empty);
    headerProgress = findViewById(R.id.header_prog);

    // diğer alanlar
    recyclerView = findViewById(R.id.recycler_view);
    // A cache size of 0 keeps no off-screen rows in the view cache, and fixed size declares that
    // adapter changes do not resize the RecyclerView.
    recyclerView.setItemViewCacheSize(0);
    recyclerView.setHasFixedSize(true);

    // griş olarak kullanilan izgara
    GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
    // A span count of 1 makes the grid a single column.
    recyclerView.setLayoutManager(mLayoutManager);
    recyclerView.addItemDecoration(new SpacingDecoration(restoreActivity,
            1));
    recyclerView.setItemAnimator(new DefaultItemAnimator());

    // yapım aşamasındaki ekran gösterilir ( izgara gösterilmiyor )
    progressBar.setVisibility(View.VISIBLE);
    // Nothing in onCreate reverses these three states, so the list stays hidden until other code
    // switches them.
    headerProgress.setVisibility(View.VISIBLE);
    recyclerView.setVisibility(View.GONE);

    // yedekler için listeleme yapılıyor.
    ScreenTask screenTask = new ScreenTask(0, this);
    // Started last, after every view field of this activity has been assigned.
    screenTask.execute();

  }

  @Override
  public final void onDestroy() {
    try {
      // Sets the static InterstitialAds.paused flag when this screen is destroyed; exceptions are
      // ignored.
      InterstitialAds.paused = true;
    } catch (Exception ignored) {
    }

    super.onDestroy();
  }
}
