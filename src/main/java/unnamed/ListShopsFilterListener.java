/*
 * Handles clicks on the three filter headers of the shop list, so that at most one dropdown is
 * open after any click. Three independent if/else blocks run in turn on the same click. The block
 * whose id matches toggles its panel, its arrow icon and its open flag. The other two blocks force
 * their panel gone, point their arrow down and set their flag false. The views, adapters and flags
 * all live in the activity and are reached through ListShopsActivity's static accessors.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.obtebex.zsms.R;
import cn.obtebex.zsms.activity.ListShopsActivity;

public class ListShopsFilterListener implements View.OnClickListener {
	final ListShopsActivity activity;
	/**
	 * Set by ListShopsActivity on its sort-type, taste and location filter texts.
	 */
	public ListShopsFilterListener(ListShopsActivity act) {
		activity = act;
	}

	// The clicked filter text toggles its own dropdown; every other dropdown is closed.
	@Override
	public void onClick(View v) {
		// Read once and compared by all three blocks. A click from a view matching none of the ids
		// runs all three else branches, which closes every dropdown.
		final int id = v.getId();
		// Sort-type dropdown. The sorttypeOpen flag records whether it is open: false opens it,
		// true closes it.
		if (id == R.id.sorttype_text) {
			final Drawable drawable;
			if (!ListShopsActivity.isSorttypeOpen(activity)) {
				drawable = activity.getResources().getDrawable(R.drawable.arrow_up);
				ListShopsActivity.getSorttypeList(activity).setVisibility(View.VISIBLE);
				// The sort list's adapter is refreshed only when the list becomes visible, so it
				// redraws with current data; closing the list does not notify it.
				ListShopsActivity.getSorttypeAdapter(activity).notifyDataSetChanged();
				ListShopsActivity.setSorttypeOpen(activity, true);
			} else {
				drawable = activity.getResources().getDrawable(R.drawable.arrow_down);
				ListShopsActivity.getSorttypeList(activity).setVisibility(View.GONE);
				ListShopsActivity.setSorttypeOpen(activity, false);
			}
			// setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
			// its minimum size first; without bounds the arrow would not be drawn at its size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			ListShopsActivity.getSorttypeText(activity).setCompoundDrawables(null, null, drawable, null);
		} else {
			final Drawable drawable = activity.getResources().getDrawable(R.drawable.arrow_down);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			ListShopsActivity.getSorttypeText(activity).setCompoundDrawables(null, null, drawable, null);
			ListShopsActivity.getSorttypeList(activity).setVisibility(View.GONE);
			ListShopsActivity.setSorttypeOpen(activity, false);
		}
		// Taste dropdown, checked independently of the branch above. The tasteOpen flag
		// records whether it is open.
		if (id == R.id.taste_text) {
			final Drawable drawable;
			if (!ListShopsActivity.isTasteOpen(activity)) {
				drawable = activity.getResources().getDrawable(R.drawable.arrow_up);
				ListShopsActivity.getTasteList(activity).setVisibility(View.VISIBLE);
				ListShopsActivity.getTasteAdapter(activity).notifyDataSetChanged();
				ListShopsActivity.setTasteOpen(activity, true);
			} else {
				drawable = activity.getResources().getDrawable(R.drawable.arrow_down);
				ListShopsActivity.getTasteList(activity).setVisibility(View.GONE);
				ListShopsActivity.setTasteOpen(activity, false);
			}
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			ListShopsActivity.getTasteText(activity).setCompoundDrawables(null, null, drawable, null);
		} else {
			// Forced close of the taste dropdown, the same as for sort, leaving its arrow pointing
			// down.
			final Drawable drawable = activity.getResources().getDrawable(R.drawable.arrow_down);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			ListShopsActivity.getTasteText(activity).setCompoundDrawables(null, null, drawable, null);
			ListShopsActivity.getTasteList(activity).setVisibility(View.GONE);
			ListShopsActivity.setTasteOpen(activity, false);
		}
		// Location filter. The bizlocOpen flag records whether it is open. This one shows the
		// filter layout rather than a single list.
		if (id == R.id.bizloc_text) {
			final Drawable drawable;
			if (!ListShopsActivity.isBizlocOpen(activity)) {
				drawable = activity.getResources().getDrawable(R.drawable.arrow_up);
				// Opening shows the whole filter layout but refreshes only the location adapter.
				ListShopsActivity.getFilterLayout(activity).setVisibility(View.VISIBLE);
				ListShopsActivity.getBizlocAdapter(activity).notifyDataSetChanged();
				ListShopsActivity.setBizlocOpen(activity, true);
			} else {
				drawable = activity.getResources().getDrawable(R.drawable.arrow_down);
				ListShopsActivity.getFilterLayout(activity).setVisibility(View.GONE);
				ListShopsActivity.setBizlocOpen(activity, false);
			}
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			ListShopsActivity.getBizlocText(activity).setCompoundDrawables(null, null, drawable, null);
		} else {
			// A click on either of the other headers hides the filter layout, so the location
			// filter never stays open next to another dropdown.
			final Drawable drawable = activity.getResources().getDrawable(R.drawable.arrow_down);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			ListShopsActivity.getBizlocText(activity).setCompoundDrawables(null, null, drawable, null);
			ListShopsActivity.getFilterLayout(activity).setVisibility(View.GONE);
			ListShopsActivity.setBizlocOpen(activity, false);
		}
	}
}
