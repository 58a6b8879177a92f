/*
 * Brings up the local ad and elevation servers and a temporary documents folder, and publishes
 * their addresses in system properties before MainActivity is built. After a barometer is
 * registered and the first screen printed, three optional properties drive the run in turn: drawer
 * items, pressure readings and map taps. Each step is followed by settle, and all but the taps by
 * print; settle moves time and the drawer on, and print walks the visible views.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import adserver.AdServer;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;
import com.mitetec.activty.MainActivity;
import com.mitetec.altitude.R;

import documents.FolderDocumentsProvider;

import com.sun.net.httpserver.HttpServer;

import elevation.ElevationServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import mapservice.MapService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The README's start: the stand-ins of stubs/ run on this machine and the settings point at them,
 * Robolectric creates AdsApplication from the manifest and MainActivity through its activity
 * controller, and the screen is printed. -Dstart.items=nav_help,nav_yedek chooses drawer items
 * in turn and prints the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

  @Test
  public void start() throws Exception {
    // The server binds a free loopback port, so its address exists only after start and reaches
    // the app through ads.server.
    AdServer ads = AdServer.start();
    ads.load(AdServer.ADS_FILE);
    System.setProperty("ads.server", ads.url());
    HttpServer elevation = ElevationServer.start();
    System.setProperty("elevation.url", ElevationServer.url(elevation));
    File documents = Files.createTempDirectory("documents").toFile();
    new File(documents, "Backups").mkdirs();
    System.setProperty("documents.root", documents.getPath());
    Robolectric.setupContentProvider(FolderDocumentsProvider.class, FolderDocumentsProvider.AUTHORITY);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

    // the device's barometer: -Dstart.pressure=900,1013.25 sends those readings (hPa) in turn
    SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    Sensor barometer = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
    // Added before the activity is built, so a listener the activity registers for it is among
    // those that sendSensorEventToListeners reaches later.
    shadowOf(sensors).addSensor(barometer);

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    settle(activity);
    print(activity);
    // Splitting an absent property gives one empty string, which isEmpty skips; each name is
    // looked up as an id of the app's package, and an unknown name gives 0, which navigateTo gets
    // as is.
    for (String item : System.getProperty("start.items", "").split(",")) {
      if (!item.isEmpty()) {
        System.out.println("== drawer item " + item);
        activity.navigateTo(activity.getResources().getIdentifier(item, "id", activity.getPackageName()));
        settle(activity);
        print(activity);
      }
    }
    for (String pressure : System.getProperty("start.pressure", "").split(",")) {
      if (!pressure.isEmpty()) {
        System.out.println("== pressure " + pressure + " hPa");
        // Each value becomes a one-element reading, e.g. 1013.25 gives {1013.25f}; a value that is
        // not a number makes parseFloat throw and ends the test.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(barometer).setValues(new float[] {Float.parseFloat(pressure)}).build());
        settle(activity);
        print(activity);
      }
    }
    // -Dstart.taps=41.03,29.07;39.92,32.85;stop;38.42,27.13 taps the map ("stop" ends the
    // elevation service) and prints its markers
    for (String tap : System.getProperty("start.taps", "").split(";")) {
      if (tap.equals("stop")) {
        elevation.stop(0);
      } else if (!tap.isEmpty()) {
        String[] point = tap.split(",");
        // A tap without a comma makes point[1] throw; taps settle but print nothing, as the
        // markers are listed once at the end.
        MapService.current.tap(new LatLng(Double.parseDouble(point[0]), Double.parseDouble(point[1])));
        settle(activity);
      }
    }
    for (MapService.Marker marker : MapService.current.markers) {
      System.out.println("marker " + marker.id + ": " + marker.title.replace('\n', ' ') + " / " + marker.snippet);
    }
  }

  /**
   * Forty rounds of 100 ms advance 4 s of looper time, and the 50 ms sleeps give about 2 s of real
   * time in which work on other threads, such as requests to the local servers, can finish and
   * post back.
   */
  private static void settle(MainActivity activity) throws InterruptedException {
    for (int i = 0; i < 40; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      activity.drawerLayout.computeScroll(); // Robolectric draws no frames: move the drawer on
      Thread.sleep(50);
    }
  }

  private static void print(MainActivity activity) {
    System.out.println("title: " + activity.getSupportActionBar().getTitle());
    if (activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
      Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
      StringBuilder items = new StringBuilder("drawer open:");
      for (int i = 0; i < menu.size(); i++) {
        items.append(" [").append(menu.getItem(i).getTitle()).append(']');
      }
      System.out.println(items);
    }
    printTexts(activity.findViewById(R.id.cl_root));
  }

  /**
   * Depth-first over visible views only, so a hidden parent hides its subtree; WebView comes first
   * because it is itself a ViewGroup, so its children are never walked, and empty TextViews print
   * nothing.
   */
  private static void printTexts(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof WebView) {
      System.out.println("web page: " + ((WebView) view).getUrl());
    } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("text: " + ((TextView) view).getText());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
