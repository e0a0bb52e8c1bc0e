/*
 * Forwards any click on the attached view to ListFoodsActivity.callShop for the activity it was
 * built with.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.ListFoodsActivity;

public class FoodsClickListener implements View.OnClickListener
{
    final ListFoodsActivity activity;

    public FoodsClickListener(ListFoodsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        ListFoodsActivity.callShop(activity);
    }
}
