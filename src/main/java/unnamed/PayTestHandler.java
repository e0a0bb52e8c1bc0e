/*
 * Shows the results that the payment test worker threads post, running on the handler's own
 * thread. The message's what field picks the kind of result. Values 0 and 2 carry a "result"
 * string in the data bundle, which is shown in the result text and also toasted at the top with
 * offsets 0 and 40. Any other what value is ignored.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import cn.obtebex.zsms.activity.PayTestActivity;

public class PayTestHandler extends Handler {
	final PayTestActivity activity;
	public PayTestHandler(PayTestActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				final Bundle payData = msg.getData();
				PayTestActivity.getResultText(activity).setText("支付结果：" + payData.getString("result"));
				PayTestActivity.showToastMessage(activity, "支付结果 = " + payData.getString("result"), Toast.LENGTH_SHORT, Gravity.TOP, 0, 40);
				break;
			case 1:
				// For what=1 the outcome is in arg1. A value of 0 selects the failure text, and
				// any other value selects the success text.
				PayTestActivity.getResultText(activity).setText("退款结果：" + (msg.arg1 == 0 ? "退款失败" : "退款成功"));
				break;
			case 2:
				final Bundle queryData = msg.getData();
				PayTestActivity.getResultText(activity).setText("查询结果：" + queryData.getString("result"));
				PayTestActivity.showToastMessage(activity, "查询结果 = " + queryData.getString("result"), Toast.LENGTH_SHORT, Gravity.TOP, 0, 40);
				break;
		}
	}
}
