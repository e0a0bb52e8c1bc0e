/*
 * Shows the stored city list at once and starts locating with a ten-second countdown. Static
 * accessors expose the list, the current city, the texts and the timer to the timer, adapter and
 * listener objects built with this screen, which share that state with it. findLocatedCity matches
 * the application's latest fix against the stored names each time it is asked. A picked city goes
 * to downloadDictionary, whose response handler is given that city. cityKnown records whether the
 * screen opened with a city already chosen.
 */
package cn.obtebex.zsms.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.obtebex.zsms.BackendHttpClient;
import cn.obtebex.zsms.LightweightStore;
import cn.obtebex.zsms.R;
import cn.obtebex.zsms.ZsmsApplication;
import cn.obtebex.zsms.model.City;
import cn.obtebex.zsms.model.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.CityItemClickListener;
import unnamed.CityListAdapter;
import unnamed.CityListTypeToken;
import unnamed.DictionaryResponseHandler;
import unnamed.FinishClickListener;
import unnamed.LocateCountDownTimer;

/**
 * City picker: the stored city list, with the located city put on top once a fix names one.
 * Picking a city downloads its dictionary before the city is stored.
 */
public class ListCitiesActivity extends BaseActivity {

    private static final Logger logger = LoggerFactory.getLogger("zsms");

    private ListView cityList;
    private TextView cityText;

    /**
     * The stored cities as shown; the locate timer inserts its two rows at the top.
     */
    private List<City> displayCities;

    /**
     * Null until set through setCurrentCity; onCreate does not fill it from the store.
     */
    private City currentCity;

    private LocateCountDownTimer locateTimer;

    /**
     * Whether a city was already stored when this screen opened, i.e. it was opened from home.
     */
    private boolean cityKnown;

    private String locatingText;
    private String unknownText;

    public static Logger getLogger() {
        return logger;
    }

    public static List<City> getDisplayCities(ListCitiesActivity activity) {
        return activity.displayCities;
    }

    public static void selectCity(ListCitiesActivity activity, City city) {
        activity.downloadDictionary(city);
    }

    public static String getLocatingText(ListCitiesActivity activity) {
        return activity.locatingText;
    }

    public static String getUnknownText(ListCitiesActivity activity) {
        return activity.unknownText;
    }

    public static void setCityText(ListCitiesActivity activity, String name) {
        activity.cityText.setText(name);
    }

    public static boolean isCityKnown(ListCitiesActivity activity) {
        return activity.cityKnown;
    }

    public static City getCurrentCity(ListCitiesActivity activity) {
        return activity.currentCity;
    }

    public static void setCurrentCity(ListCitiesActivity activity, City city) {
        activity.currentCity = city;
    }

    public static City getCurrentLocationCity(ListCitiesActivity activity) {
        // Computed on each call from the latest fix, not cached.
        return activity.findLocatedCity();
    }

    public static ListView getCityList(ListCitiesActivity activity) {
        return activity.cityList;
    }

    public static LocateCountDownTimer getLocateTimer(ListCitiesActivity activity) {
        return activity.locateTimer;
    }

    public static ZsmsApplication getApp(ListCitiesActivity activity) {
        // The application object, cast because locating and the latest fix live on it.
        return (ZsmsApplication) activity.getApplication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_cities);

        locatingText = getString(R.string.list_cities_locating);
        unknownText = getString(R.string.list_cities_unknown);

        findViewById(R.id.back).setOnClickListener(new FinishClickListener(this));

        cityText = (TextView) findViewById(R.id.current_city_text);
        City city = LightweightStore.loadJsonObject("city", City.class);
        // Read before the list, so the city text shows the stored choice while locating runs.
        cityKnown = city != null;
        if (cityKnown) {
            cityText.setText(city.getName());
        }

        displayCities = LightweightStore.loadJsonObject("cities",
                new CityListTypeToken(this).getType());
        if (displayCities == null) {
            displayCities = new ArrayList<City>();
        }

        cityList = (ListView) findViewById(R.id.city_list);
        cityList.setAdapter(new CityListAdapter(this));
        cityList.setOnItemClickListener(new CityItemClickListener(this));

        // Started last, once the list, the texts and the city text are all in place.
        startLocating();
    }

    @Override
    protected void onDestroy() {
        // Locating and its timer end with the screen, so no late failure toast shows over the next.
        locateTimer.cancel();
        // Stopping here also covers a back press before the timer ends.
        getApp(this).stopLocating();
        super.onDestroy();
    }

    /**
     * Polls the application's fix once a second for ten seconds; the timer stops locating.
     */
    private void startLocating() {
        showProgressDialog(R.string.list_cities_locating_progress);
        getApp(this).startLocating();
        locateTimer = new LocateCountDownTimer(this, 10000L, 1000L);
        locateTimer.start();
    }

    /**
     * The stored city whose name the located city's name holds; a city named with the unknown
     * text when none does; null while there is no fix.
     */
    private City findLocatedCity() {
        Location location = getApp(this).getLocation();
        if (location == null) {
            return null;
        }
        // The SDK's city name for the fix, which may be null.
        String locatedName = location.getLocation().getCity();
        if (locatedName != null) {
            for (City city : displayCities) {
                // This is containment, not equality: a located name such as Hangzhou City matches
                // the stored Hangzhou, and the first match in list order wins.
                if (city.getName() != null && locatedName.contains(city.getName())) {
                    return city;
                }
            }
        }
        // Both a fix naming no stored city and a fix with no city name end here.
        return new City(unknownText, unknownText);
    }

    private void downloadDictionary(City city) {
        // Shown before the request, which returns at once; the answer goes to a handler that
        // carries the picked city.
        showProgressDialog(R.string.list_cities_downloading);
        BackendHttpClient.get(buildDictionaryParams(city), new DictionaryResponseHandler(this, city));
    }

    private Map<String, String> buildDictionaryParams(City city) {
        Map<String, String> params = new HashMap<String, String>();
        String ms = LightweightStore.loadString("ms");
        // ms is sent only when stored, as on the home screen's ad request.
        if (null != ms) {
            params.put("ms", ms);
        }
        params.put("method", "dictionary_query");
        params.put("cityid", city.getId());
        return params;
    }
}
