/*
 * Drives MainActivity under Robolectric to check the drawer on first launch, the screen restored
 * on relaunch, drawer navigation with action-bar titles, the share action and back handling. Each
 * test builds a fresh activity through start() after the offline setup has run. State carried
 * between launches in one test lives in the app's shared preferences, so the second start() in the
 * first test sees what the first activity stored.
 */
package com.mitetec.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.core.view.GravityCompat;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.navigation.NavigationView;
import com.mitetec.altitude.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Start, drawer and its items. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /**
   * Application context shared by setup and assertions; system services and preferences fetched
   * through it are the ones the activity uses.
   */
  private final Context context = RuntimeEnvironment.getApplication();

  @Before
  public void offline() {
    // no network: the ad areas stay hidden and no ad server is asked
    shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
  }

  /**
   * Runs the full create, start and resume lifecycle and returns the resumed activity, so drawer
   * and navigation state are ready to assert on.
   */
  private MainActivity start() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  @Test
  public void firstLaunchOpensDrawerAndLaterLaunchReopensLastScreen() {
    MainActivity first = start();
    assertTrue(first.drawerLayout.isDrawerOpen(GravityCompat.START));
    first.navigateTo(R.id.nav_help);

    // A second launch in the same test reads the preferences the first one wrote, so the drawer
    // stays shut and the help screen comes back with its title.
    MainActivity later = start();
    assertFalse(later.drawerLayout.isDrawerOpen(GravityCompat.START));
    assertEquals(R.id.nav_help, later.navController.getCurrentDestination().getId());
    assertEquals(context.getString(R.string.menu_yardim), later.getSupportActionBar().getTitle());
  }

  @Test
  public void drawerItemsOpenTheirScreensWithTitles() {
    MainActivity activity = start();
    NavigationView navigationView = activity.findViewById(R.id.nav_view);
    // items and titles are parallel arrays: index i pairs a drawer item with the string its screen
    // must show in the action bar.
    int[] items = {R.id.nav_rakim, R.id.nav_yedek, R.id.nav_help, R.id.nav_altitude};
    int[] titles = {R.string.rakim, R.string.menu_yedek, R.string.menu_yardim, R.string.app_name};
    for (int i = 0; i < items.length; i++) {
      navigationView.getMenu().performIdentifierAction(items[i], 0);
      assertEquals(items[i], activity.navController.getCurrentDestination().getId());
      assertEquals(context.getString(titles[i]), activity.getSupportActionBar().getTitle());
      // The last opened item id is kept under "acilis" in the "com.mitetec.util" preferences;
      // getInt returns the default 0 if nothing was stored.
      assertEquals(items[i], context.getSharedPreferences("com.mitetec.util", 0).getInt("acilis", 0));
    }
  }

  @Test
  public void shareCopiesTextAndStartsChooser() {
    MainActivity activity = start();
    activity.navigateTo(R.id.nav_share);
    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    // Only the prefix is checked, so the copied text may carry more after the fixed sentence.
    assertTrue(clipboard.getText().toString().startsWith(context.getString(R.string.paylas_uygulama_yazi)));
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    // The text inside the chooser's wrapped send intent must equal what went to the clipboard.
    assertEquals(clipboard.getText().toString(), send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void backClosesOpenDrawer() {
    MainActivity activity = start();
    // Settles the opening work first, so the drawer counts as open before back is pressed.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
    activity.onBackPressed();
    // Lets the close animation's scheduled work run for a second of fake time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    activity.drawerLayout.computeScroll(); // Robolectric draws no frames: settle the slide
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
  }
}
