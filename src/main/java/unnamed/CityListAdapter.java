/*
 * Shows the activity's display city list and reads it afresh on each call, so changes appear after
 * notifyDataSetChanged. Rows named with the locating or unknown text are placeholders. They get
 * their own unselectable layout and are disabled, so taps reach only real cities.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.obtebex.zsms.R;
import cn.obtebex.zsms.activity.ListCitiesActivity;
import cn.obtebex.zsms.model.City;

public class CityListAdapter extends BaseAdapter {

  final ListCitiesActivity activity;

  public CityListAdapter(ListCitiesActivity activity) {
    this.activity = activity;
  }

  @Override
  public int getCount() {
    return ListCitiesActivity.getDisplayCities(activity).size();
  }

  @Override
  public Object getItem(int position) {
    return ListCitiesActivity.getDisplayCities(activity).get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public boolean isEnabled(int position) {
    // The comparison calls equals on the activity's texts, so a city with a null name is not
    // treated as a placeholder here.
    String name = ((City) getItem(position)).getName();
    if (ListCitiesActivity.getLocatingText(activity).equals(name)
        || ListCitiesActivity.getUnknownText(activity).equals(name)) {
      return false;
    }
    return super.isEnabled(position);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    City city = (City) getItem(position);
    String name = city.getName();
    // A null name is shown as a fixed placeholder name.
    if (name == null) {
      name = "火星";
    }
    LayoutInflater inflater = LayoutInflater.from(activity
        .getApplicationContext());
    if (ListCitiesActivity.getLocatingText(activity).equals(name)
        || ListCitiesActivity.getUnknownText(activity).equals(name)) {
      convertView = inflater.inflate(R.layout.list_cities_item_unselectable,
          null);
    } else {
      convertView = inflater.inflate(R.layout.list_cities_item, null);
    }
    // Both layouts need a TextView with id city_item.
    TextView textView = (TextView) convertView.findViewById(R.id.city_item);
    textView.setText(name);
    return convertView;
  }

}
