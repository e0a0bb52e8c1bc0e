/*
 * Polls for the device's city while the city screen is locating. Each tick copies the activity's
 * location city into its current city. Once that is non-null, a placeholder row and the city go to
 * the top of the display list, the list redraws, and the timer, progress dialog and locating all
 * stop. If time runs out first, onFinish closes the dialog, shows an error toast and stops
 * locating.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.BaseAdapter;
import android.widget.Toast;

import cn.obtebex.zsms.R;
import cn.obtebex.zsms.activity.ListCitiesActivity;
import cn.obtebex.zsms.model.City;

public class LocateCountDownTimer extends CountDownTimer {

  final ListCitiesActivity activity;

  public LocateCountDownTimer(ListCitiesActivity activity,
      long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    ListCitiesActivity.setCurrentCity(activity, ListCitiesActivity.getCurrentLocationCity(activity));
    if (ListCitiesActivity.getCurrentCity(activity) != null) {
      // The placeholder takes index 0 and the city index 1; the adapter disables the placeholder
      // row.
      ListCitiesActivity.getDisplayCities(activity).add(0,
          new City(ListCitiesActivity.getLocatingText(activity), ListCitiesActivity.getLocatingText(activity)));
      ListCitiesActivity.getDisplayCities(activity).add(1, ListCitiesActivity.getCurrentCity(activity));
      ((BaseAdapter) ListCitiesActivity.getCityList(activity).getAdapter()).notifyDataSetChanged();
      ListCitiesActivity.getLocateTimer(activity).cancel();
      activity.cancelProgressDialog();
      ListCitiesActivity.getApp(activity).stopLocating();
    }
  }

  @Override
  public void onFinish() {
    activity.cancelProgressDialog();
    Toast.makeText(activity, R.string.error_localization, Toast.LENGTH_SHORT)
        .show();
    ListCitiesActivity.getApp(activity).stopLocating();
  }

}
