/*
 * Handles the HTTP reply for the home screen's ad list. parseResponse turns the body into a
 * ListAdsResult with Gson, and the library passes that object to onSuccess or onFailure, which
 * forward it to the handle methods. A reply counts as good only when its ads can be read from a
 * result whose Resp says "true"; those ads go to HomeActivity.applyAds. Every other outcome is
 * only logged under list_ads_fail, and the screen keeps what it shows.
 */
package unnamed;

import cn.obtebex.zsms.activity.HomeActivity;
import cn.obtebex.zsms.model.Ad;
import cn.obtebex.zsms.model.ListAdsResult;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

public class AdsResponseHandler extends BaseJsonHttpResponseHandler {

  final HomeActivity activity;

  public AdsResponseHandler(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable throwable,
      String json, Object obj) {
    handleAdsFailure(statusCode, headers, throwable, json,
        (ListAdsResult) obj);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String json, Object obj) {
    handleAdsSuccess(statusCode, headers, json,
        (ListAdsResult) obj);
  }

  @Override
  protected Object parseResponse(String json, boolean failure) {
    return parseAds(json, failure);
  }

  public void handleAdsSuccess(int statusCode, Header[] headers, String json,
      ListAdsResult result) {
    // Success needs all three: a parsed result, a non-null Resp, and a result field equal to the
    // exact string "true". A value of "TRUE" or a missing field counts as failure.
    boolean success = true;
    if (result == null
        || (result != null && result.getResp() == null)
        || (result != null && result.getResp() != null && !"true".equals(result
        .getResp().getResult()))) {
      success = false;
    }
    if (success) {
      List<Ad> ads = result.getAds();
      // A null ad list leaves whatever the home screen already shows; an empty one clears it.
      if (ads != null) {
        HomeActivity.applyAds(activity, ads);
      }
    } else {
      HomeActivity.getLogger().error("where={},what={},detail={}", HomeActivity.class,
          "list_ads_fail", json);
    }
  }

  public void handleAdsFailure(int statusCode, Header[] headers, Throwable throwable,
      String json, ListAdsResult result) {
    // A failed request only logs the status code and raw body; the user sees no message.
    HomeActivity.getLogger().error("where={},what={},code={},detail={}", HomeActivity.class,
        "list_ads_fail", statusCode, json);
  }

  protected ListAdsResult parseAds(String json, boolean failure) {
    ListAdsResult listAdsResult = null;
    // Failed requests are not parsed, so onFailure gets a null result. A Gson exception is logged
    // and also yields null, which handleAdsSuccess then logs as a failed reply.
    if (!failure) {
      try {
        listAdsResult = new Gson().fromJson(json, ListAdsResult.class);
      } catch (Exception e) {
        HomeActivity.getLogger().error("where={},what={},detail={}", HomeActivity.class,
            "exception", e);
        e.printStackTrace();
      }
    }
    return listAdsResult;
  }
}
