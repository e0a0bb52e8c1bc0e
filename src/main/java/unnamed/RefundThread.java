/*
 * Worker thread that asks HttpInstance for a refund, using a refund id made of "r_" followed by
 * the order id. It posts the int outcome to the activity's handler as arg1 of a what=1 message.
 */
package unnamed;

import android.os.Message;

import cn.obtebex.zsms.activity.HttpInstance;
import cn.obtebex.zsms.activity.PayTestActivity;

public class RefundThread extends Thread {
	final PayTestActivity activity;
	public RefundThread(PayTestActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		String total = "0.01";
		String oid = "2015033100000018";
		String rid = "r_" + oid;
		int result = HttpInstance.getInstance().refund(total, oid, rid);
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = result;
		PayTestActivity.getHandler(activity).sendMessage(msg);
	}
}
