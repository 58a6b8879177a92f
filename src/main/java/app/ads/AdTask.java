/*
 * Runs one ad-network or geocoding job, with kind choosing both the work and the type of data.
 * doInBackground calls performRequest and onPostExecute calls applyResult, and fields that
 * performRequest writes on data are what applyResult reads. Kinds 0 (AdView) and 3
 * (AdSettingsLoader) send SetAds reports. Kinds 1 (Banner) and 2 (AdPageLoader) send GetAds and
 * then load a URL into a WebView. Kind 4 or any other value (LocationResolver) reverse-geocodes a
 * position and saves country and city to preferences.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import api.AdApiClient;
import api.AdItem;

import com.meldador.ads.AdView;
import com.meldador.ads.Banner;

import java.util.ArrayList;
import java.util.Locale;

import location.LocationCallback;
import location.LocationResolver;

import util.AdUtils;
import util.BackgroundTask;

import web.AdWebViewClient;

public final class AdTask extends BackgroundTask {
    /**
     * Fixes the runtime type data must have: 0 AdView, 1 Banner, 2 AdPageLoader, 3
     * AdSettingsLoader, anything else LocationResolver. A mismatch throws ClassCastException at
     * the cast in whichever method first reads it.
     */
    public int kind;
    public final Object data;

    /**
     * Banners always get kind 1. The other typed constructors below map AdPageLoader to 2 and
     * LocationResolver to 4.
     */
    public AdTask(Banner banner) {
        this(1, banner);
    }

    public AdTask(int kind, Object data) {
        super();
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final void onPreExecute() {
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.kind) {
            case 0: {
                applyResult();
                return;
            }
            case 1: {
                applyResult();
                return;
            }
            case 2: {
                applyResult();
                return;
            }
            case 3: {
                applyResult();
                return;
            }
            default: {
                applyResult();
                return;
            }
        }
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void doInBackground(Object obj) {
        // Every branch does the same thing; kind is read again inside performRequest.
        switch (this.kind) {
            case 0: {
                performRequest();
                return;
            }
            case 1: {
                performRequest();
                return;
            }
            case 2: {
                performRequest();
                return;
            }
            case 3: {
                performRequest();
                return;
            }
            default: {
                performRequest();
                return;
            }
        }
    }

    public AdTask(AdPageLoader loader) {
        this(2, loader);
    }

    public AdTask(LocationResolver resolver) {
        this(4, resolver);
    }

    /**
     * Does the request step for the current kind. Failures are caught per branch: kind 1 logs
     * through Banner.logError, kind 2 calls onLoadFailed, kinds 0 and 3 drop them, and the
     * location branch blanks city and country.
     */
    public final void performRequest() {
        int kind = this.kind;
        Object data = this.data;
        switch (kind) {
            case 0: {
                // This cast sits outside the try, so a wrong data type is not caught here.
                AdView view = (AdView) data;
                Context context = view.context;
                try {
                    String deviceId = AdUtils.getDeviceId(context);
                    // The view's two ids from the gesture listener are the sixth and seventh
                    // arguments. The response goes to an AdTaskListener of kind 6 built on the
                    // view.
                    new AdApiClient(context).request(view.context, "SetAds", 2, String.valueOf(Banner.testDeviceFlag), "0",
                            String.valueOf(view.touchDownTime), String.valueOf(view.touchUpTime), deviceId, "1.0.0",
                            context.getSharedPreferences("com.mobilerek.ads.Settings", 0).getString("banner_app_id", ""),
                            context.getApplicationContext().getPackageName(), "", "", new AdTaskListener(6, view));
                } catch (Exception ignored) {
                }
                return;
            }
            case 1: {
                Banner banner = (Banner) data;
                Context context = banner.context;
                try {
                    String deviceId = AdUtils.getDeviceId(context);
                    AdApiClient client = new AdApiClient(context);
                    String appId = context.getSharedPreferences("com.mobilerek.ads.Settings", 0).getString("banner_app_id", "");
                    Configuration configuration = context.getResources().getConfiguration();
                    // On SDK 24 and later the first configured locale is used, otherwise the older
                    // single locale field. String.valueOf turns it into a form such as "en_US".
                    client.request(context, "GetAds", 0, String.valueOf(Banner.testDeviceFlag), String.valueOf(0),
                            String.valueOf(1), String.valueOf(1), appId,
                            String.valueOf(Build.VERSION.SDK_INT >= 24 ? configuration.getLocales().get(0)
                                    : configuration.locale), String.valueOf(AdUtils.getDeviceType(context)),
                            String.valueOf(Build.MODEL).trim(), String.valueOf(Build.VERSION.RELEASE), deviceId,
                            new BannerAdListener(banner));
                } catch (Exception e) {
                    // Errors go to the banner's listener through logError.
                    Banner.logError(e.getMessage());
                }
                return;
            }
            case 2: {
                AdPageLoader loader = (AdPageLoader) data;
                Context context = loader.context;
                try {
                    // If the request throws, ads stays this empty list. applyResult then reaches
                    // onLoadFailed through its own get(0) exception.
                    loader.ads = new ArrayList<>();
                    String deviceId = AdUtils.getDeviceId(context);
                    AdApiClient client = new AdApiClient(context);
                    String appId = AdUtils.getAppId(context);
                    Configuration configuration = context.getResources().getConfiguration();
                    loader.ads = client.request(context, "GetAds", 1, String.valueOf(AdPageLoader.testDeviceFlag),
                            String.valueOf(0), String.valueOf(1), String.valueOf(2), appId,
                            String.valueOf(Build.VERSION.SDK_INT >= 24 ? configuration.getLocales().get(0)
                                    : configuration.locale), String.valueOf(AdUtils.getDeviceType(context)),
                            String.valueOf(Build.MODEL).trim(), String.valueOf(Build.VERSION.RELEASE), deviceId,
                            new PageAdListener(loader));
                } catch (Exception e) {
                    loader.onLoadFailed();
                }
                return;
            }
            case 3: {
                AdSettingsLoader loader = (AdSettingsLoader) data;
                Context context = loader.context;
                try {
                    String deviceId = AdUtils.getDeviceId(context);
                    // This has the same argument order as kind 0, but with "2" as the fifth
                    // argument, the loader's detailId and adId, and loader.clickUrl as the twelfth
                    // argument.
                    new AdApiClient(context).request(loader.context, "SetAds", 2, String.valueOf(AdPageLoader.testDeviceFlag), "2",
                            String.valueOf(loader.detailId), String.valueOf(loader.adId), deviceId, "1.0.0",
                            AdUtils.getAppId(context), context.getApplicationContext().getPackageName(),
                            loader.clickUrl, "", new AdSettingsReportListener());
                } catch (Exception ignored) {
                }
                return;
            }
            default:
                try {
                    LocationResolver resolver = (LocationResolver) data;
                    // Only one address is requested. An empty result makes get(0) throw, which
                    // lands in the catch below and blanks both fields.
                    Address address = new Geocoder(resolver.context, Locale.getDefault())
                            .getFromLocation(resolver.latitude, resolver.longitude, 1).get(0);
                    // Example: admin area "Ontario" and sub-admin area "Ottawa" give
                    // "Ontario/Ottawa". With only a sub-admin area and a blank city, the city
                    // becomes that sub-area. A null city here makes trim throw and blanks both
                    // fields.
                    if (address.getAdminArea() != null) {
                        resolver.city = address.getAdminArea();
                    }
                    if (address.getSubAdminArea() != null) {
                        if (resolver.city.trim().length() == 0) {
                            resolver.city = address.getSubAdminArea();
                        } else {
                            resolver.city = address.getAdminArea() + "/" + address.getSubAdminArea();
                        }
                    }
                    // getCountryName can return null; applyResult skips storing a null country.
                    resolver.country = address.getCountryName();
                } catch (Exception e) {
                    LocationResolver resolver = (LocationResolver) data;
                    resolver.country = "";
                    resolver.city = "";
                }
                return;
        }
    }

    /**
     * Finishes the kind's work with what performRequest left on data. Kinds 0 and 3 do nothing
     * here. Kind 1 shows the stored banner URL, kind 2 shows the first returned ad, and the
     * location branch saves the result and notifies the callback.
     */
    public final void applyResult() {
        int kind = this.kind;
        Object data = this.data;
        switch (kind) {
            case 0:
                break;
            case 1: {
                Banner banner = (Banner) data;
                try {
                    Context context = banner.context;
                    String name = banner.context.getClass().getName();
                    // The banner page loads only when this activity's "ban" id is non-zero and its
                    // stored URL is non-blank. Otherwise it falls through to the listener
                    // null-probe after the try.
                    if (context.getSharedPreferences("com.mobilerek.ads.Settings", 0).getLong("ban".concat(name), 0L) != 0L) {
                        String className = banner.context.getClass().getName();
                        if (context.getSharedPreferences("com.mobilerek.ads.Settings", 0)
                                .getString("set_banner_url".concat(className), "").trim().length() > 0) {
                            // The WebView callbacks go to an AdTaskListener of kind 7 that holds
                            // this task.
                            AdWebViewClient webViewClient = new AdWebViewClient(new AdTaskListener(7, this));
                            banner.adView.setWebViewClient(webViewClient);
                            WebView adView = banner.adView;
                            // Class names contain no whitespace, so trimming yields the same key
                            // that the check above built with concat.
                            String trimmedName = banner.context.getClass().getName().trim();
                            adView.loadUrl(banner.context.getSharedPreferences("com.mobilerek.ads.Settings", 0)
                                    .getString("set_banner_url" + trimmedName, ""));
                            ViewGroup group = new LinearLayout(banner.context);
                            group.addView(banner.adView);
                            banner.addView(group);
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Any failure is logged through Banner.logError, and the listener probe below
                    // is skipped.
                    String message = e.getMessage();
                    Banner.logError(message);
                    break;
                }
                try {
                    Banner.listener.getClass();
                } catch (Exception ignored) {
                }
                break;
            }
            case 2: {
                AdPageLoader loader = (AdPageLoader) data;
                // The URL is reset first, so an empty result leaves it blank rather than holding
                // an earlier ad's URL.
                loader.url = "";
                try {
                    if (loader.ads.size() > 0) {
                        loader.url = ((AdItem) loader.ads.get(0)).url;
                    }
                    // With an empty list, get(0) throws IndexOutOfBoundsException and the catch
                    // calls onLoadFailed. Type 0 with a blank URL also fails. Type 0 with a URL
                    // loads it with an AdTaskListener of kind 8.
                    if (((AdItem) loader.ads.get(0)).type == 0) {
                        if (loader.url.trim().length() > 0) {
                            AdWebViewClient webViewClient = new AdWebViewClient(new AdTaskListener(8, this));
                            loader.webView.setWebViewClient(webViewClient);
                            loader.webView.loadUrl(loader.url);
                            return;
                        }
                        loader.onLoadFailed();
                        return;
                    }
                } catch (Exception e) {
                    loader.onLoadFailed();
                    return;
                }
                // Any non-zero ad type goes to the static loader instance instead of this task's
                // loader; a null instance is swallowed.
                try {
                    AdPageLoader.instance.onUnsupportedAd();
                } catch (Exception ignored) {
                }
                return;
            }
            case 3:
                return;
            default: {
                LocationResolver resolver = (LocationResolver) data;
                String country = resolver.country;
                Context context = resolver.context;
                // A failed lookup sets country to "", which is still written and overwrites the
                // stored country. City is written only when non-blank, so a failed lookup keeps
                // the previously stored city.
                if (country != null) {
                    SharedPreferences.Editor editor = context.getSharedPreferences("com.mobilerek.ads.Settings", 0).edit();
                    editor.putString("set_ulke", country);
                    editor.apply();
                }
                String city = resolver.city;
                if (city != null && city.trim().length() > 0) {
                    String cityValue = resolver.city;
                    SharedPreferences.Editor editor = context.getSharedPreferences("com.mobilerek.ads.Settings", 0).edit();
                    editor.putString("set_sehir", cityValue);
                    editor.apply();
                }
                try {
                    // The callback gets resolver.result, and any exception it throws is swallowed.
                    LocationCallback callback = resolver.callback;
                    if (callback != null) {
                        callback.onLocationStored(resolver.result);
                    }
                } catch (Exception ignored) {
                }
                return;
            }
        }
    }
}
