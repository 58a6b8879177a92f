package com.mitetec.activty;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.x_2;
import androidx.lifecycle.g0_2;
import androidx.navigation.fragment.NavHostFragment;

import banner.AdLoader;

import com.google.android.material.navigation.NavigationView;
import com.mitetec.altitude.R;

import d4.e_2;

import f.a_2;
import f.c1_2;
import f.c_2;
import f.f_2;
import f.m0_2;
import f.x0_2;

import i7.i_2;
import i7.j_2;

import interstitial.InterstitialAds;

import j1.t_2;
import j1.u_2;
import j1.v_2;
import j1.z_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;

import m1.b_2;
import m1.d_2;

import menu.MenuListener;

/**
 * Single activity that hosts the navigation graph and drawer. It restores the last opened menu
 * item and shows ads only when a network is reported.
 */
public class MainActivity extends AppCompatActivity {

  public b_2 appBarConfiguration;
  /**
   * Set in onCreate and read when the interstitial is created, so it points at the latest created
   * instance.
   */
  public static MainActivity instance;
  public z_2 navController;
  public DrawerLayout drawerLayout;
  public static LinearLayout adLayout;
  public static CoordinatorLayout coordinatorLayout;

  @Override
  public final void onBackPressed() {
    View startDrawer = drawerLayout.f(GravityCompat.START);
    if (startDrawer != null ? DrawerLayout.o(startDrawer) : false) {
      drawerLayout.d();
    } else {
      System.exit(0);
      super.onBackPressed();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
      }
    } catch (Exception ignored) {
    }

    // Must be assigned before the ad block below, which passes MainActivity.instance to
    // InterstitialAds.
    instance = MainActivity.this;
    coordinatorLayout = findViewById(R.id.cl_root);

    Toolbar toolbar = findViewById(R.id.toolbar);

    // install the toolbar as the support action bar
    m0_2 delegate = (m0_2) s();
    if (delegate.r instanceof Activity) {
      delegate.E();
      a_2 previousActionBar = delegate.w;
      // A window-decor action bar cannot be swapped for the toolbar; the theme has to leave
      // windowActionBar off or this throws on every launch.
      if (previousActionBar instanceof c1_2) {
        throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
      }
      delegate.x = null;
      if (previousActionBar != null) {
        previousActionBar.w();
      }
      delegate.w = null;
      if (toolbar != null) {
        Object host;
        // The activity title is used when the host is an Activity; otherwise the delegate's stored
        // y is used.
        x0_2 toolbarActionBar = new x0_2(toolbar, (host = delegate.r) instanceof Activity ? ((Activity) host).getTitle() : delegate.y, delegate.u);
        delegate.w = toolbarActionBar;
        delegate.u.j_3 = toolbarActionBar.k;
        toolbar.setBackInvokedCallbackEnabled(true);
      } else {
        delegate.u.j_3 = null;
      }
      delegate.c();
    }

    NavigationView navigationView = findViewById(R.id.nav_view);
    drawerLayout = findViewById(R.id.drawer_layout);

    // The five destinations passed with the drawer into appBarConfiguration, which u() consults.
    // nav_share is absent because it only starts a share chooser.
    HashSet<Integer> menuAcilanlar = new HashSet<>();
    int[] menuAcilan = {R.id.nav_altitude, R.id.nav_rakim, R.id.nav_yedek, R.id.nav_help, R.id.nav_cikis};
    for (int i = 0; i < menuAcilan.length; i++) {
      menuAcilanlar.add(menuAcilan[i]);
    }

    this.appBarConfiguration = new b_2(menuAcilanlar, drawerLayout);

    // attach the drawer toggle and sync it with the drawer state
    f_2 drawerToggle = new f_2(this, drawerLayout, toolbar);
    // The listener list is created lazily, so it can be null before the first add.
    if (drawerLayout.B == null) {
      drawerLayout.B = new ArrayList<>();
    }
    drawerLayout.B.add(drawerToggle);
    DrawerLayout toggleDrawer = drawerToggle.b;
    View toggleStartDrawer = toggleDrawer.f(GravityCompat.START);
    if (toggleStartDrawer != null ? DrawerLayout.o(toggleStartDrawer) : false) {
      drawerToggle.a(1.0F);
    } else {
      drawerToggle.a(0.0F);
    }
    View currentStartDrawer = toggleDrawer.f(GravityCompat.START);
    int contentDescription = (currentStartDrawer != null ? DrawerLayout.o(currentStartDrawer) : false) ? drawerToggle.e : drawerToggle.d;
    boolean warningShown = drawerToggle.f;
    c_2 toggleDelegate = drawerToggle.a;
    // The warning is logged at most once per toggle because f is set to true right after.
    if (!warningShown && !toggleDelegate.l()) {
      Log.w("ActionBarDrawerToggle",
              "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
      drawerToggle.f = true;
    }
    toggleDelegate.g(drawerToggle.c, contentDescription);

    // Throws if the nav host fragment has no controller yet. The layout must contain
    // nav_host_fragment before this point.
    z_2 hostNavController = ((NavHostFragment) ((x_2) y.i).w.C(R.id.nav_host_fragment)).d0;
    if (hostNavController == null) {
      throw new IllegalStateException("NavController is not available before onCreate()".toString());
    }
    navController = hostNavController;

    b_2 configuration = appBarConfiguration;
    hostNavController.b(new m1.a_2(this, configuration));
    z_2 navController2 = navController;

    navigationView.setNavigationItemSelectedListener(new m1.c_2(navController2, 0, navigationView));

    WeakReference weakNavigationView = new WeakReference<>(navigationView);
    navController2.b(new d_2(weakNavigationView, navController2));

    // ilk aciliş mi değil mi
    boolean mDefaultValue = false;
    // The default false means the drawer branch runs on the very first launch only.
    boolean acilis = getSharedPreferences("com.mitetec.util", MODE_PRIVATE).getBoolean("menu", mDefaultValue);

    // ilk acilis ise ..
    if (drawerLayout != null && !acilis) {
      drawerLayout.r(3);

      SharedPreferences.Editor editor = getSharedPreferences("com.mitetec.util", MODE_PRIVATE).edit();
      editor.putBoolean("menu", true);
      // commit writes synchronously, so the flag is stored even if the process ends soon after, as
      // System.exit in navigateTo can cause.
      editor.commit();

    }

    // daha önce açık olan menu açılıyor.
    navigateTo(getSharedPreferences("com.mitetec.util", MODE_PRIVATE)
            .getInt("acilis", 0));

    // This replaces the listener set above. Menu taps are handled by MenuListener from here on.
    navigationView.setNavigationItemSelectedListener(new MenuListener(2, this));

    adLayout = this.findViewById(R.id.reklam);
    LinearLayout buttonLayout = this.findViewById(R.id.buttonLayout_tmp);

    // internet var mı yok mu ?
    ConnectivityManager cm = (ConnectivityManager) MainActivity.this
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    boolean isConnectedOrConnecting = false;
    // A missing ConnectivityManager or no active network both count as offline, and the ad areas
    // are hidden.
    if (cm != null && cm.getActiveNetworkInfo() != null) {
      isConnectedOrConnecting = cm.getActiveNetworkInfo().isConnectedOrConnecting();
    } else {
      isConnectedOrConnecting = false;
    }

// internet yoksa reklamı göstermiyoruz
    if (!isConnectedOrConnecting) {
      adLayout.setVisibility(View.GONE);
      buttonLayout.setVisibility(View.GONE);
    } else {

      try {
        // count number of uses
        SharedPreferences adSharedPref = getSharedPreferences("reklam_MainActivity", Context.MODE_PRIVATE);
        // If reading fails the count stays 1 (odd), so no interstitial is shown. A stored 0
        // becomes 1, then 2 on the next launch.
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
        AdLoader.load(adLayout);

        // Read back after commit. The default 1 is odd, so a missing value never triggers the
        // interstitial.
        count = adSharedPref.getLong("count", 1);
        // An interstitial appears on every second launch with a network. A stored count of 3
        // becomes 4, which is even, so it is shown.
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
      // paused is static and is also set by Restore, so destroying either activity sets it for
      // both.
      InterstitialAds.paused = true;
    } catch (Exception ignored) {
    }

    super.onDestroy();
  }

  // menu da seçili öğenin göranmesi
  public final void navigateTo(int id) {

    switch (id) {
      case R.id.nav_altitude:
        navController.l(R.id.nav_altitude, null);
        saveSelectedItem(id);
        t().J(getResources().getString(R.string.app_name));
        break;

      case R.id.nav_rakim:
        navController.l(R.id.nav_rakim, null);
        saveSelectedItem(id);
        t().J(getResources().getString(R.string.rakim));
        break;


      case R.id.nav_yedek:
        navController.l(id, null);
        saveSelectedItem(id);
        t().J(getResources().getString(R.string.menu_yedek));
        break;

      case R.id.nav_help:
        navController.l(id, null);
        saveSelectedItem(id);
        t().J(getResources().getString(R.string.menu_yardim));
        break;

      case R.id.nav_share:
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
        // The process ends here, so the drawerLayout call after the switch is not reached.
        System.exit(0);
        break;
    }


    drawerLayout.e(false);
  }

  /**
   * Writes the same "acilis" key that onCreate reads at startup.
   */
  public final void saveSelectedItem(int id) {
    SharedPreferences.Editor editor = getSharedPreferences("com.mitetec.util", MODE_PRIVATE).edit();
    editor.putInt("acilis", id);
    editor.commit();
  }

  // navigates up, or opens the drawer on a top-level destination
  @Override
  public final boolean u() {
    int unused = c0.f_2.b;
    View hostView;
    // From API 28 the lookup goes through c0.c_2. Below that it throws if the id is not in this
    // layout.
    if (Build.VERSION.SDK_INT >= 28) {
      hostView = (View) c0.c_2.a(this, R.id.nav_host_fragment);
    } else {
      hostView = findViewById(R.id.nav_host_fragment);
      if (hostView == null) {
        throw new IllegalArgumentException("ID does not reference a View inside this Activity");
      }
    }
    i7.f_2 viewSequence = i_2.D(hostView, g0_2.t);
    g0_2 controllerLookup = g0_2.u;
    boolean handled = true;
    j_2 controllerSequence = new j_2(viewSequence, controllerLookup, 1);
    i7.d_2 nonNullSequence = new i7.d_2(controllerSequence);
    i7.c_2 controllerIterator = new i7.c_2(nonNullSequence);
    z_2 controller = (z_2) (!controllerIterator.hasNext() ? null : controllerIterator.next());
    // Throws if nav_host_fragment has no controller attached to it.
    if (controller == null) {
      String errorMessage = "Activity " + this + " does not have a NavController set on 2131362205";
      throw new IllegalStateException(errorMessage);
    }
    b_2 configuration = appBarConfiguration;
    v0.d_2 openable = configuration.b;
    v_2 destination = controller.g();
    int result;
    // When openable exists and the current destination passes e_2.f against the top-level set,
    // openable.a() runs and true is returned. Every other case goes through the navigation logic
    // below.
    if (openable == null || destination == null || !e_2.f(destination, configuration.a)) {
      if (controller.h() == 1) {
        Activity activity = controller.b;
        Intent intent;
        Bundle extras;
        if (activity != null && (intent = activity.getIntent()) != null) {
          extras = intent.getExtras();
        } else {
          extras = null;
        }
        // Without deep-link ids in the activity intent, the code walks up from the current
        // destination. The first parent whose t differs from the child's id gets a new intent
        // carrying the original intent and any matched arguments, and this activity finishes.
        if ((extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null) == null) {
          v_2 currentDestination = controller.g();
          int destinationId = currentDestination.p;
          for (j1.x_2 parent = currentDestination.j; parent != null; parent = parent.j) {
            if (parent.t != destinationId) {
              Bundle args = new Bundle();
              if (activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
                args.putParcelable("android-support-nav:controller:deepLinkIntent", activity.getIntent());
                j1.x_2 graph = controller.c;
                Intent activityIntent = activity.getIntent();
                u_2 match = graph.g(new android.support.v4.media.session.i_2(activityIntent));
                if (match != null) {
                  args.putAll(match.i.c(match.j));
                }
              }
              androidx.fragment.app.f_2 builder = new androidx.fragment.app.f_2(controller);
              int parentId = parent.p;
              ((List) builder.l).clear();
              ((List) builder.l).add(new t_2(parentId, null));
              if (builder.k != null) {
                builder.e();
              }
              builder.m = args;
              ((Intent) builder.j).putExtra("android-support-nav:controller:deepLinkExtras", args);
              builder.c().c();
              if (activity != null) {
                activity.finish();
              }
              int navigated = 1;
              // navigated is always 1 here, so true is returned and super.u() is not called.
              return navigated == 0 && !super.u() ? false : handled;
            }
            destinationId = parent.p;
          }
        } else if (controller.f) {
          Intent activityIntent = activity.getIntent();
          Bundle activityExtras = activityIntent.getExtras();
          int[] deepLinkIds = activityExtras.getIntArray("android-support-nav:controller:deepLinkIds");
          int length = deepLinkIds.length;
          ArrayList list = new ArrayList<>(length);
          for (int deepLinkId : deepLinkIds) {
            list.add(Integer.valueOf(deepLinkId));
          }
          ArrayList deepLinkArgs = activityExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
          if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
          }
          // One id is removed as the leaf. If it names a graph, it is replaced by the id from
          // s5.f_2.E.
          int leafId = ((Number) list.remove(d6.c_2.H(list))).intValue();
          if (deepLinkArgs != null) {
            if (deepLinkArgs.isEmpty()) {
              throw new NoSuchElementException("List is empty.");
            }
            Bundle leafArgs = (Bundle) deepLinkArgs.remove(d6.c_2.H(deepLinkArgs));
          }
          if (!list.isEmpty()) {
            v_2 leafDestination = z_2.e(controller.i(), leafId);
            if (leafDestination instanceof j1.x_2) {
              int unusedGraph = j1.x_2.w;
              leafId = s5.f_2.E((j1.x_2) leafDestination).p;
            }
            v_2 currentDestination = controller.g();
            // The intent is rebuilt only when the leaf equals the current destination; otherwise
            // the code falls through to result 0.
            if ((currentDestination != null && leafId == currentDestination.p ? 1 : 0) != 0) {
              androidx.fragment.app.f_2 builder = new androidx.fragment.app.f_2(controller);
              Bundle args = b4.b_2.c(new s6.b_2("android-support-nav:controller:deepLinkIntent",
                      activityIntent));
              Bundle deepLinkExtras = activityExtras.getBundle("android-support-nav:controller:deepLinkExtras");
              if (deepLinkExtras != null) {
                args.putAll(deepLinkExtras);
              }
              builder.m = args;
              ((Intent) builder.j).putExtra("android-support-nav:controller:deepLinkExtras", args);
              int index = 0;
              for (Object element : list) {
                int nextIndex = index + 1;
                if (index < 0) {
                  throw new ArithmeticException("Index overflow has happened.");
                }
                int elementId = ((Number) element).intValue();
                // The args list is indexed alongside the ids, so it must hold at least as many
                // entries as the remaining ids.
                Bundle elementArgs = deepLinkArgs != null ? (Bundle) deepLinkArgs.get(index)
                        : null;
                ((List) builder.l).add(new t_2(elementId, elementArgs));
                if (builder.k != null) {
                  builder.e();
                }
                index = nextIndex;
              }
              builder.c().c();
              activity.finish();
              int navigated = 1;
              return navigated == 0 && !super.u() ? false : handled;
            }
          }
        }
      } else if (!controller.g.isEmpty()) {
        v_2 currentDestination = controller.g();
        // Both calls must return true to report handled. Otherwise result 0 passes the call on to
        // super.u().
        if (controller.n(currentDestination.p, true, false) && controller.c()) {
          int navigated = 1;
          return navigated == 0 && !super.u() ? false : handled;
        }
      }
      result = 0;
      // A result of 0 defers to super.u(). A nonzero result returns true.
      return result == 0 && !super.u() ? false : handled;
    }
    openable.a();
    result = 1;
    return result == 0 && !super.u() ? false : handled;
  }
}
