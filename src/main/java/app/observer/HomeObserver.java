/*
 * One observer class serves several LiveData streams of the home activity, and the type passed to
 * the constructor chooses which branch of onChanged handles each value. Type 0 rebuilds the city
 * list, page dots and city header; type 1 swaps the weather background and animated effect; type 2
 * shows an advertisement dialog; type 3 logs the user out with a message; type 4 checks a location
 * string off the main thread; type 5 turns a searched location into a saved city; any other type
 * reloads the main data. Every branch reads or writes fields of the same activity, so its binding
 * and view models are touched directly from here.
 */
package app.observer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import com.solnolia.weather.R;
import com.solnolia.weather.bean.AdvBean;
import com.solnolia.weather.bean.CityBean;
import com.solnolia.weather.bean.Location;
import com.solnolia.weather.databinding.ActivityMainBinding;
import com.solnolia.weather.ui.activity.AddCityActivity;
import com.solnolia.weather.ui.activity.HomeActivity;
import com.solnolia.weather.ui.activity.vm.MainViewModel;
import com.solnolia.weather.ui.activity.vm.SearchViewModel;
import com.solnolia.weather.ui.base.BaseVmActivity;
import com.solnolia.weather.view.dialog.AlertDialog;
import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.internal.Intrinsics;
import state.AppSession;
import effects.FrameDrawable;
import effects.LightningDrawable;
import effects.MoonDrawable;
import effects.ParticleDrawable;
import effects.SunDrawable;
import time.TimeUtil;
import state.AppState;
import util.AppLogger;
import util.DensityUtil;
import util.Prefs;
import common.ErrorHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Observer is used raw, so each branch casts obj to the type its stream carries; pairing a type
 * with the wrong stream fails with ClassCastException.
 */
public final class HomeObserver implements Observer {
    /**
     * Fixed for the observer's life: 0 to 5 have their own branches and any other value falls to
     * the reload branch.
     */
    public final int type;
    /**
     * The activity whose fields and views every branch updates.
     */
    public final HomeActivity activity;

    public HomeObserver(HomeActivity homeActivity, int i) {
        this.type = i;
        this.activity = homeActivity;
    }

    /**
     * The type fixed in the constructor picks the branch, never the value, and each branch returns
     * as soon as its work is done.
     */
    @Override
    public final void onChanged(Object obj) {
        // Only the weather branch assigns and reads this.
        int backgroundRes;
        // Starts VISIBLE, and the city-list branch switches it to INVISIBLE only when the current
        // city is not local.
        int visibility = View.VISIBLE;
        // Used only as the dot counter in the city-list branch.
        int index = 0;
        switch (this.type) {
            case 0: {
                HomeActivity homeActivity = this.activity;
                List cityList = (List) obj;
                int startPage = HomeActivity.START_PAGE;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // An empty list means no city is saved, so the user is sent to add one and nothing
                // else runs; this also keeps get(currentPage) below from reading an empty list.
                if (cityList.isEmpty()) {
                    homeActivity.startActivity(new Intent(homeActivity, (Class<?>) AddCityActivity.class));
                    return;
                }
                // Copies into the activity's own list, so the activity keeps the same list object.
                homeActivity.cityList.clear();
                homeActivity.cityList.addAll(cityList);
                // Clamps the page when cities were removed: at page 4 of 5 cities, a new list of 3
                // sets currentPage to 2.
                if (homeActivity.currentPage > homeActivity.cityList.size() - 1) {
                    homeActivity.currentPage = homeActivity.cityList.size() - 1;
                }
                LinearLayout linearLayout = ((ActivityMainBinding) homeActivity.binding).locationLayout;
                // INVISIBLE rather than GONE keeps the marker's space, so the city name does not
                // shift between local and other cities.
                if (!homeActivity.cityList.get(homeActivity.currentPage).isLocal()) {
                    visibility = View.INVISIBLE;
                }
                linearLayout.setVisibility(visibility);
                ((ActivityMainBinding) homeActivity.binding).cityNameText.setText(homeActivity.cityList.get(homeActivity.currentPage).getCityName());
                ((ActivityMainBinding) homeActivity.binding).indicatorLayout.removeAllViews();
                // Dots are 4 dp square, converted to pixels for the layout params.
                int dotSize = DensityUtil.dp2px(4.0f);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
                // This margin is raw pixels and is not converted from dp.
                layoutParams.rightMargin = 12;
                // One dot per city; index only counts iterations and is never used as a position.
                int size = homeActivity.cityList.size();
                while (index < size) {
                    index++;
                    View view = new View(homeActivity);
                    view.setBackgroundResource(R.drawable.selector_dot);
                    // Every dot starts disabled; after the loop only the current page's dot is
                    // enabled, and the row is hidden when there is a single city.
                    view.setEnabled(false);
                    ((ActivityMainBinding) homeActivity.binding).indicatorLayout.addView(view, layoutParams);
                }
                ((ActivityMainBinding) homeActivity.binding).indicatorLayout.getChildAt(homeActivity.currentPage).setEnabled(true);
                ((ActivityMainBinding) homeActivity.binding).indicatorLayout.setVisibility(homeActivity.cityList.size() > 1 ? View.VISIBLE : View.GONE);
                // Runs after the views are rebuilt, in the activity's lifecycle scope, so the task
                // is cancelled when that lifecycle ends.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(homeActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowCityListTask(homeActivity, null));
                return;
            }
            case 1: {
                HomeActivity homeActivity = this.activity;
                String weatherCode = (String) obj;
                // A repeated weather code returns early, so the background and effect are not
                // rebuilt.
                if (!Intrinsics.areEqual(homeActivity.lastWeatherCode, weatherCode)) {
                    // The code is stored before parsing, so a non-numeric code throws
                    // NumberFormatException with lastWeatherCode already updated.
                    homeActivity.lastWeatherCode = weatherCode;
                    int codeValue = Integer.parseInt((String) weatherCode);
                    String tag;
                    // Day or night only picks the _d or _n suffix and its fallback; both branches
                    // follow the same steps.
                    if (TimeUtil.isDayTime()) {
                        int iconCode = AppSession.toIconCode(codeValue);
                        // Icon codes above 10 are cut to their tens digit by integer division: 42
                        // gives bg_4_d, while 6 gives bg_6_d.
                        tag = "bg_" + (iconCode > 10 ? iconCode / 10 : iconCode) + "_d";
                        // Set before the lookup, so an exception leaves this fallback in place.
                        backgroundRes = R.drawable.bg_13_d;
                        Intrinsics.checkNotNullParameter(tag, "weather");
                        try {
                            // getIdentifier returns 0 when no drawable has that name, which the
                            // next check turns into the fallback.
                            backgroundRes = homeActivity.getResources().getIdentifier(tag, "drawable", homeActivity.getPackageName());
                            if (backgroundRes == 0) {
                                backgroundRes = R.drawable.bg_13_d;
                            }
                        } catch (Exception e) {
                            // Only logs; backgroundRes still holds the fallback assigned above.
                            AppLogger.logError(Intrinsics.stringPlus("获取资源失败：", tag));
                        }
                    } else {
                        int iconCode = AppSession.toIconCode(codeValue);
                        tag = "bg_" + (iconCode > 10 ? iconCode / 10 : iconCode) + "_n";
                        // Night fallback, kept if the lookup throws or finds nothing.
                        backgroundRes = R.drawable.bg_13_n;
                        Intrinsics.checkNotNullParameter(tag, "weather");
                        try {
                            backgroundRes = homeActivity.getResources().getIdentifier(tag, "drawable", homeActivity.getPackageName());
                            if (backgroundRes == 0) {
                                backgroundRes = R.drawable.bg_13_n;
                            }
                        } catch (Exception e) {
                            AppLogger.logError(Intrinsics.stringPlus("获取资源失败：", tag));
                        }
                    }
                    // The image shown now becomes the first layer, so the change fades from the
                    // old background rather than jumping.
                    Drawable drawable = ((ActivityMainBinding) homeActivity.binding).backgroundImage.getDrawable();
                    Drawable targetDrawable = homeActivity.getResources().getDrawable(backgroundRes);
                    Intrinsics.checkNotNullExpressionValue(drawable, "originDrawable");
                    Intrinsics.checkNotNullExpressionValue(targetDrawable, "targetDrawable");
                    // Layer order matters: startTransition fades from the first layer to the
                    // second.
                    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{drawable, targetDrawable});
                    ((ActivityMainBinding) homeActivity.binding).backgroundImage.setImageDrawable(transitionDrawable);
                    // With cross-fade on, the old layer fades out while the new one fades in,
                    // instead of the new one being drawn over a fully opaque old one.
                    transitionDrawable.setCrossFadeEnabled(true);
                    // The fade takes 1000 ms.
                    transitionDrawable.startTransition(1000);
                    Context context = homeActivity.context;
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    // Parsed again from the same string, so it equals codeValue.
                    int effectCode = Integer.parseInt((String) weatherCode);
                    // This window is checked apart from
                    // TimeUtil.isDayTime, which picked the background above.
                    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    // daytime runs from 7:00 to 17:59
                    boolean isDay = 7 <= hour && hour < 18;
                    // Only icon codes 1 to 6, 40, 42 and 61 get an effect; any other code sets
                    // null and clears the effect image.
                    switch (AppSession.toIconCode(effectCode)) {
                        case 1:
                            // Picks the sun by day and the moon by night.
                            if (isDay) {
                                Drawable sunIcon = context.getResources().getDrawable(R.drawable.sun_icon);
                                Intrinsics.checkNotNullExpressionValue(sunIcon, "context.resources.getDrawable(R.drawable.sun_icon)");
                                drawable = new SunDrawable(sunIcon);
                            } else {
                                Drawable moonIcon = context.getResources().getDrawable(R.drawable.bg_fine_night_moon);
                                Intrinsics.checkNotNullExpressionValue(moonIcon, "context.resources.getDra\u2026wable.bg_fine_night_moon)");
                                drawable = new MoonDrawable(moonIcon);
                            }
                            break;
                        case 2:
                            if (isDay) {
                                // Day clouds cycle four frames, while night clouds use three,
                                // starting with the first day frame.
                                drawable = new FrameDrawable(new Drawable[]{context.getResources().getDrawable(R.drawable.cloudy_day_1), context.getResources().getDrawable(R.drawable.cloudy_day_2), context.getResources().getDrawable(R.drawable.cloudy_day_3), context.getResources().getDrawable(R.drawable.cloudy_day_4)});
                            } else {
                                drawable = new FrameDrawable(new Drawable[]{context.getResources().getDrawable(R.drawable.cloudy_day_1), context.getResources().getDrawable(R.drawable.cloudy_night1), context.getResources().getDrawable(R.drawable.cloudy_night2)});
                            }
                            break;
                        case 3:
                            drawable = new FrameDrawable(new Drawable[]{context.getResources().getDrawable(R.drawable.fog_cloud_1), context.getResources().getDrawable(R.drawable.fog_cloud_2)});
                            break;
                        case 4:
                            // Codes 4 and 40 pass the same four raindrop images and differ only in
                            // the first argument, 1 against 0.
                            drawable = new ParticleDrawable(1, new Drawable[]{context.getResources().getDrawable(R.drawable.raindrop_s), context.getResources().getDrawable(R.drawable.raindrop_m), context.getResources().getDrawable(R.drawable.raindrop_l), context.getResources().getDrawable(R.drawable.raindrop_xl)}, 0);
                            break;
                        case 5:
                            drawable = new LightningDrawable(context.getResources().getDrawable(R.drawable.lightning_1), context.getResources().getDrawable(R.drawable.lightning_2));
                            break;
                        case 6:
                            drawable = new ParticleDrawable(0, new Drawable[]{context.getResources().getDrawable(R.drawable.snowflake_tiny), context.getResources().getDrawable(R.drawable.snowflake_s), context.getResources().getDrawable(R.drawable.snowflake_m), context.getResources().getDrawable(R.drawable.snowflake_l), context.getResources().getDrawable(R.drawable.snowflake_xl), context.getResources().getDrawable(R.drawable.snowflake_xxl)}, 2);
                            break;
                        case 42:
                            // Shifts the raindrop set one size up, with raindrop_2xl in place of
                            // raindrop_s.
                            drawable = new ParticleDrawable(2, new Drawable[]{context.getResources().getDrawable(R.drawable.raindrop_m), context.getResources().getDrawable(R.drawable.raindrop_l), context.getResources().getDrawable(R.drawable.raindrop_xl), context.getResources().getDrawable(R.drawable.raindrop_2xl)}, 0);
                            break;
                        case 40:
                            drawable = new ParticleDrawable(0, new Drawable[]{context.getResources().getDrawable(R.drawable.raindrop_s), context.getResources().getDrawable(R.drawable.raindrop_m), context.getResources().getDrawable(R.drawable.raindrop_l), context.getResources().getDrawable(R.drawable.raindrop_xl)}, 0);
                            break;
                        case 61:
                            // Uses two snow-flower images instead of the six snowflake sizes of
                            // code 6.
                            drawable = new ParticleDrawable(0, new Drawable[]{context.getResources().getDrawable(R.drawable.snow_flower_22), context.getResources().getDrawable(R.drawable.snow_flower_24)}, 1);
                            break;
                        default:
                            // A null drawable leaves the effect view empty.
                            drawable = null;
                            break;
                    }
                    ((ActivityMainBinding) homeActivity.binding).effectImage.setImageDrawable(drawable);
                    return;
                }
                // Reached only when the code equals the last one, leaving background and effect as
                // they are.
                return;
            }
            case 2: {
                HomeActivity homeActivity = this.activity;
                AdvBean it = (AdvBean) obj;
                int startPage = HomeActivity.START_PAGE;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                String imgUrl = it.getImgUrl();
                it.getLogoUrl();
                String advLink = it.getAdvLink();
                String urlSchema = it.getUrlSchema();
                it.getLabelsList();
                String title = it.getTitle();
                it.getContent();
                Context context = homeActivity.context;
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The builder is initialised before its params are set.
                builder.init();
                builder.params.cancelable = false;
                builder.setLayout(R.layout.dialog_main);
                // 270 dp wide, converted to pixels, with the height wrapping the content.
                builder.setWidthAndHeight(DensityUtil.dp2px(270.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
                // The close button gets a HomeClickListener built with type 3.
                builder.setButton(R.id.iv_close, new HomeClickListener(homeActivity, 3));
                // The dialog is built only once and reused; later ads build a fresh builder that
                // is discarded, and only the image and its click handler change.
                if (homeActivity.alertDialog == null) {
                    homeActivity.alertDialog = builder.create();
                }
                AlertDialog alertDialog = homeActivity.alertDialog;
                // Null when no dialog exists, which skips both the image load and the click
                // handler.
                ShapeableImageView imageView = alertDialog == null ? null : (ShapeableImageView) alertDialog.holder.viewFinder.findView(R.id.iv_main);
                if (imageView != null) {
                    // Glide loads the ad image into the view.
                    com.bumptech.glide.Glide.with(homeActivity.context).load(imgUrl).into(imageView);
                }
                if (imageView != null) {
                    // A tap on the image hands the scheme, link and title to AdClickListener.
                    imageView.setOnClickListener(new AdClickListener(urlSchema, homeActivity, advLink, title));
                }
                Dialog dialog = homeActivity.alertDialog;
                if (dialog != null) {
                    dialog.show();
                }
                // Today's date in the device's default time zone, formatted yyyy-MM-dd.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // Saves the day the ad was shown under adv_tip.
                Prefs.put(homeActivity.context, "adv_tip", format.format(new Date()));
                return;
            }
            case 3: {
                HomeActivity homeActivity = this.activity;
                String message = (String) obj;
                int startPage = HomeActivity.START_PAGE;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // Acts only while a token is held, so a second message after logout does nothing.
                if (!TextUtils.isEmpty(AppSession.token)) {
                    // The session fields are cleared in memory before stored data is wiped.
                    AppSession.token = "";
                    AppSession.userId = "";
                    AppSession.userName = "";
                    // The application context keeps the toast alive
                    // while HomeActivity is relaunched.
                    Toast.makeText(homeActivity.context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    // Wipes stored user data and marks the user as logged out.
                    ErrorHandler.clearUserData(homeActivity.context);
                    ErrorHandler.setLoggedIn(homeActivity.context, false);
                    // HomeActivity is started again with the extra finish set to 2.
                    Intent intent = new Intent(homeActivity, (Class<?>) HomeActivity.class);
                    intent.putExtra("finish", 2);
                    homeActivity.startActivity(intent);
                    return;
                }
                return;
            }
            case 4: {
                HomeActivity homeActivity = this.activity;
                String locationText = (String) obj;
                int startPage = HomeActivity.START_PAGE;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // A null or empty string is ignored.
                if (!(locationText == null || locationText.length() == 0)) {
                    Intrinsics.checkNotNullExpressionValue(locationText, "it");
                    // JudgeLocationTask runs on Dispatchers.IO inside the activity's lifecycle
                    // scope.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(homeActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new JudgeLocationTask(locationText, homeActivity, null));
                    return;
                }
                return;
            }
            case 5: {
                HomeActivity homeActivity = this.activity;
                Location item = (Location) obj;
                int startPage = HomeActivity.START_PAGE;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(item, "item");
                String adm2 = item.getAdm2();
                String adm1 = item.getAdm1();
                String country = item.getCountry();
                // The name prefix falls back from adm2 to adm1 and then to country.
                if (TextUtils.isEmpty(adm2)) {
                    adm2 = adm1;
                }
                if (TextUtils.isEmpty(adm2)) {
                    adm2 = country;
                }
                CityBean cityBean = new CityBean();
                // With adm2 "A" and name "B" the city is "A - B"; with adm2 and adm1 both empty
                // and country "C", it becomes "C - B".
                cityBean.setCityName(adm2 + " - " + item.getName());
                cityBean.setCityId(item.getId());
                // The country is stored even when it also served as the name prefix.
                cityBean.setCnty(country);
                // The admin area always takes adm1, never the adm2 used in the name.
                cityBean.setAdminArea(adm1);
                SearchViewModel searchViewModel = homeActivity.searchViewModel;
                // Without a search view model the built city is dropped.
                if (searchViewModel == null) {
                    return;
                }
                // The city is handed to the search view model with both flags set to true.
                searchViewModel.addCity(cityBean, true, true);
                return;
            }
            default: {
                BaseVmActivity baseVmActivity = this.activity;
                Boolean bool = (Boolean) obj;
                int startPage = HomeActivity.START_PAGE;
                Intrinsics.checkNotNullParameter(baseVmActivity, "this$0");
                ((MainViewModel) baseVmActivity.viewModel).loadData();
                // Cleared after the reload is requested.
                AppState.citiesChanged = false;
                return;
            }
        }
    }
}
