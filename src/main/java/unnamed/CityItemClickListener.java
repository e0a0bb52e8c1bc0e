/*
 * Maps a tapped row of the city list to the City at the same index in the activity's display list
 * and passes it to ListCitiesActivity.selectCity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.obtebex.zsms.activity.ListCitiesActivity;
import cn.obtebex.zsms.model.City;

public class CityItemClickListener implements AdapterView.OnItemClickListener {

  final ListCitiesActivity activity;

  public CityItemClickListener(ListCitiesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    City city = ListCitiesActivity.getDisplayCities(activity).get(position);
    ListCitiesActivity.selectCity(activity, city);
  }

}
