/*
 * Registers a user with a phone number and a six-character verification code. requestAuthCode
 * sends an authcode_get request for the phone and refuses further code requests until the flag is
 * cleared through setCodeRequesting. register checks both fields and sends a user_register
 * request. Both requests carry the entered phone under the "ms" key.
 */
package cn.obtebex.zsms.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.obtebex.zsms.BackendHttpClient;
import cn.obtebex.zsms.R;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.RegisterCloseListener;
import unnamed.RegisterSubmitListener;
import unnamed.RegisterSendCodeListener;
import unnamed.RegisterResponseHandler;
import unnamed.SendCodeResponseHandler;

public class RegisterActivity extends BaseActivity {
	
	private static final Logger logger = LoggerFactory.getLogger("zsms");
	
	public static Logger getLogger() {
		return logger;
	}
	
	private EditText phoneEdit;
	private EditText codeEdit;
	private Button sendCodeButton;
	
	// 获取验证码
	private boolean isCodeRequesting = false;
	
	public static Button getSendCodeButton(RegisterActivity activity) { return activity.sendCodeButton; }
	public static EditText getCodeEdit(RegisterActivity activity) { return activity.codeEdit; }
	public static void setCodeRequesting(RegisterActivity activity, boolean requesting) { activity.isCodeRequesting = requesting; }
	public static void triggerRequestCode(RegisterActivity activity) { activity.requestAuthCode(); }
	public static void triggerRegister(RegisterActivity activity) { activity.register(); }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_register_activity);
		
		(findViewById(R.id.close_btn)).setOnClickListener(new RegisterCloseListener(this));
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(R.string.user_register_activity_title);
		
		phoneEdit = (EditText) findViewById(R.id.telephone_edit);
		codeEdit = (EditText) findViewById(R.id.authcode_edit);
		
		// The progress field is inherited; it is set up here as an indeterminate spinner that a
		// touch outside the dialog does not cancel.
		progress = new ProgressDialog(this);
		progress.setCanceledOnTouchOutside(false);
		progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progress.setIndeterminate(true);
		
		Button registerButton = (Button) findViewById(R.id.save_btn);
		registerButton.setOnClickListener(new RegisterSubmitListener(this));
		
		sendCodeButton = (Button) findViewById(R.id.auth_btn);
		sendCodeButton.setOnClickListener(new RegisterSendCodeListener(this));
		
		// Runs after sendCodeButton is found, since it measures that button.
		adjustButtonWidth();
	}
	
	/**
	 * 调整获取验证码按钮文字变化时的实际宽度
	 */
	private void adjustButtonWidth() {
		// UNSPECIFIED specs let the button report the natural size of its initial text, and
		// setWidth pins that width so later text changes do not resize it.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		sendCodeButton.measure(widthSpec, heightSpec);
		sendCodeButton.setWidth(sendCodeButton.getMeasuredWidth());
	}
	
	/**
	 * 点击注册按钮时
	 */
	private void register() {
		String phone = phoneEdit.getText().toString();
		String code = codeEdit.getText().toString();
		
		// When both fields are invalid, only the phone message is shown; the code message appears
		// only when the phone passes.
		if (isValidPhone(phone) && isValidCode(code)) {
			showProgressDialog("请稍候...");
			BackendHttpClient.get(buildRegisterParams(phone, code), new RegisterResponseHandler(this, phone));
		} else {
			if (!isValidPhone(phone)) {
				Toast.makeText(this, "请输入有效的手机号", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "请输入有效的验证码", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * 手机号验证
	 * 
	 * @param phone 手机号字符串
	 * @return boolean true-有效，false-无效
	 */
	private boolean isValidPhone(String phone) {
		// Checks length only, not digits: "12345678901" passes, and so does any other text of 11
		// or more characters.
		return phone != null && phone.length() >= 11;
	}
	
	/**
	 * 验证码验证
	 * 
	 * @param code 验证码字符串
	 * @return boolean true-有效，false-无效
	 */
	private boolean isValidCode(String code) {
		// Exactly six characters are required; for example, "12345" and "1234567" both fail.
		return code != null && code.length() == 6;
	}
	
	/**
	 * 点击获取验证码按钮时
	 */
	private void requestAuthCode() {
		// Repeated taps are ignored while a code request is in flight.
		if (isCodeRequesting) {
			return;
		}
		
		String phone = phoneEdit.getText().toString();
		// The flag is set before the request is sent, so a second tap is ignored; it is cleared
		// only from outside, through setCodeRequesting.
		if (isValidPhone(phone)) {
			// 限制获取验证码按钮仅能在调用HTTP方法时使用
			isCodeRequesting = true;
			
			showProgressDialog("获取中...");
			BackendHttpClient.get(buildAuthCodeParams(phone), new SendCodeResponseHandler(this));
		} else {
			Toast.makeText(this, "请输入有效的手机号", Toast.LENGTH_SHORT).show();
		}
	}
	
	private Map<String, String> buildAuthCodeParams(String phone) {
		Map<String, String> params = new HashMap<String, String>();
		
		// Here "ms" carries the phone the user typed, whereas the shop screens send the value kept
		// in LightweightStore.
		params.put("ms", phone);
		params.put("method", "authcode_get");
		
		return params;
	}
	
	private Map<String, String> buildRegisterParams(String phone, String code) {
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("ms", phone);
		params.put("authcode", code);
		params.put("method", "user_register");
		
		return params;
	}
	
}
