/*
 * Closes the ListOrdersActivity it was built with whenever the attached view is clicked, so the
 * activity below it on the back stack shows again.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.ListOrdersActivity;

/******************************
 * 返回按钮的处理函数
 ***************************************/
public class OrdersBackClickListener implements View.OnClickListener
{
    final ListOrdersActivity activity;

    public OrdersBackClickListener(ListOrdersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

}
