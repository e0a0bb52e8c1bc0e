/*
 * Handles the dictionary download for a chosen city. Gson parses the body into a Dictionary, and
 * the library routes it to onSuccess or onFailure; both first close the progress dialog. A reply
 * is accepted only if its Resp says "true" and bizlocs, tastes and sorttypes are all non-null.
 * Then the raw JSON and the city are saved, locating stops, and the screen either finishes or
 * opens HomeActivity. Any other outcome logs download_dictionary_fail and shows a toast.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.obtebex.zsms.LightweightStore;
import cn.obtebex.zsms.R;
import cn.obtebex.zsms.activity.HomeActivity;
import cn.obtebex.zsms.activity.ListCitiesActivity;
import cn.obtebex.zsms.model.City;
import cn.obtebex.zsms.model.Dictionary;
import cn.obtebex.zsms.model.Resp;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

public class DictionaryResponseHandler extends BaseJsonHttpResponseHandler {

  final ListCitiesActivity activity;
  final City city;

  public DictionaryResponseHandler(ListCitiesActivity activity, City city) {
    this.activity = activity;
    this.city = city;

  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable throwable,
      String json, Object obj) {
    handleDictionaryFailure(statusCode, headers, throwable, json,
        (Dictionary) obj);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String json,
      Object obj) {
    handleDictionarySuccess(statusCode, headers, json, (Dictionary) obj);
  }

  @Override
  protected Object parseResponse(String json, boolean failure) {
    return parseDictionary(json, failure);
  }

  public void handleDictionarySuccess(int statusCode, Header[] headers, String json,
      Dictionary dictionary) {
    activity.cancelProgressDialog();
    // This null-safe fetch sends a reply that failed to parse into the failure branch below
    // instead of throwing.
    Resp resp = dictionary == null ? null : dictionary.getResp();
    if (resp == null || !"true".equals(resp.getResult())
        || dictionary.getBizlocs() == null || dictionary.getTastes() == null
        || dictionary.getSorttypes() == null) {
      ListCitiesActivity.getLogger().error("where={},what={},detail={}",
          ListCitiesActivity.class, "download_dictionary_fail", json);
      Toast.makeText(activity, R.string.download_dictionary_fail, Toast.LENGTH_SHORT).show();
    } else {
      // Stores the raw body under the key dic, not the parsed object.
      LightweightStore.saveString("dic", json);
      String cityName = city.getName();
      // A city without a name is shown with a fixed placeholder name.
      if (cityName == null) {
        cityName = "火星";
      }
      LightweightStore.saveJsonObject("city", city);
      // A city is picked: locating ends here, as when onTick finds one, on both branches below.
      ListCitiesActivity.getLocateTimer(activity).cancel();
      ListCitiesActivity.getApp(activity).stopLocating();
      ListCitiesActivity.setCityText(activity, cityName);
      // When isCityKnown is true, the activity closes and returns to the screen beneath it.
      // Otherwise HomeActivity is started on top of it.
      if (ListCitiesActivity.isCityKnown(activity)) {
        activity.finish();
      } else {
        activity.startActivity(new Intent(activity.getApplicationContext(),
            HomeActivity.class));
      }
    }
  }

  public void handleDictionaryFailure(int statusCode, Header[] headers,
      Throwable throwable, String json, Dictionary dictionary) {
    activity.cancelProgressDialog();
    ListCitiesActivity.getLogger().error("where={},what={},code={},detail={}",
        ListCitiesActivity.class, "download_dictionary_fail", statusCode,
        json);
    Toast.makeText(activity, R.string.download_dictionary_fail, Toast.LENGTH_SHORT).show();
  }

  protected Dictionary parseDictionary(String json, boolean failure) {
    Dictionary dic = null;
    // Failed requests skip parsing, and a parse exception yields null. The success handler treats
    // both as a bad reply.
    if (!failure) {
      try {
        dic = new Gson().fromJson(json, Dictionary.class);
      } catch (Exception e) {
        ListCitiesActivity.getLogger().error("where={},what={},detail={}",
            ListCitiesActivity.class, "exception", e);
        e.printStackTrace();
      }
    }
    return dic;
  }

}
