/*
 * Worker thread that runs a query through the shared HttpInstance on its own thread. It then posts
 * the result map's toString to the activity's handler as a what=2 message, under the "result" key
 * that the handler reads.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import cn.obtebex.zsms.activity.HttpInstance;
import cn.obtebex.zsms.activity.PayTestActivity;

import java.util.Map;

public class QueryThread extends Thread {
	final PayTestActivity activity;
	public QueryThread(PayTestActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		String oid = "2015033100000018";
		Map<String, String> queryResult = HttpInstance.getInstance().query(oid);
		Message msg = new Message();
		msg.what = 2;
		Bundle data = new Bundle();
		data.putString("result", queryResult.toString());
		msg.setData(data);
		PayTestActivity.getHandler(activity).sendMessage(msg);
	}
}
