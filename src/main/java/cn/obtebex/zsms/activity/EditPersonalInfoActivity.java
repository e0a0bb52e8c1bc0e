/*
 * Profile screen for the locally stored user: loads the User saved under the key user, shows its
 * id, nickname and gender, and lets the user change gender, save or log out. Gender taps change
 * only the in-memory User and the icons. Saving copies the nickname in, shows a progress dialog
 * and sends a user_set GET through BackendHttpClient, with EditPersonalInfoSubmitHandler taking
 * the reply. Listeners built in onCreate receive the activity, and the public static methods
 * forward to its private members.
 */
package cn.obtebex.zsms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obtebex.zsms.BackendHttpClient;
import cn.obtebex.zsms.LightweightStore;
import cn.obtebex.zsms.R;
import cn.obtebex.zsms.ZsmsApplication;
import cn.obtebex.zsms.model.Location;
import cn.obtebex.zsms.model.User;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.EditPersonalInfoCancelListener;
import unnamed.EditPersonalInfoConfirmListener;
import unnamed.EditPersonalInfoSaveListener;
import unnamed.EditPersonalInfoSelectFirstAltListener;
import unnamed.EditPersonalInfoSelectFirstListener;
import unnamed.EditPersonalInfoSelectSecondAltListener;
import unnamed.EditPersonalInfoSelectSecondListener;
import unnamed.EditPersonalInfoSubmitHandler;

public class EditPersonalInfoActivity extends BaseActivity {

	private static final Logger log = LoggerFactory
			.getLogger("zsms");

	private EditText nicknameEdit;
	private ImageView maleImage;
	private ImageView femaleImage;

	public static Logger getLog() {
		return log;
	}

	public static void submitProfile(EditPersonalInfoActivity activity) {
		activity.submitProfile();
	}

	public static void updateGender(EditPersonalInfoActivity activity, String gender) {
		activity.setGender(gender);
	}

	public static void logout(EditPersonalInfoActivity activity) {
		activity.logout();
	}

	public static User getUser(EditPersonalInfoActivity activity) {
		return activity.user;
	}

	/**
	 * Loaded in onCreate; setGender and submitProfile change this in-memory object, and nothing in
	 * this class writes it back.
	 */
	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_personal_info);
		findViewById(R.id.title_cancel_layout).setOnClickListener(new EditPersonalInfoCancelListener(this));
		((TextView) findViewById(R.id.title_text))
				.setText(R.string.edit_personal_info);
		View saveButton = findViewById(R.id.title_save_layout);
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setOnClickListener(new EditPersonalInfoSaveListener(this));
		TextView userIdText = (TextView) findViewById(R.id.account);
		nicknameEdit = (EditText) findViewById(R.id.nickname);
		TextView male = (TextView) findViewById(R.id.male);
		TextView female = (TextView) findViewById(R.id.female);
		maleImage = (ImageView) findViewById(R.id.male_selected_icon);
		femaleImage = (ImageView) findViewById(R.id.female_selected_icon);
		findViewById(R.id.logout).setOnClickListener(
				new EditPersonalInfoConfirmListener(this));
		male.setOnClickListener(new EditPersonalInfoSelectFirstListener(this));
		maleImage.setOnClickListener(new EditPersonalInfoSelectFirstAltListener(this));
		female.setOnClickListener(new EditPersonalInfoSelectSecondListener(this));
		femaleImage.setOnClickListener(new EditPersonalInfoSelectSecondAltListener(this));
		user = LightweightStore.loadJsonObject(
				"user",
				User.class);
		// With no stored user nothing is filled in, an error is logged and the activity finishes,
		// while the listeners set above stay attached.
		if (user != null) {
			userIdText.setText(user.getUserid());
			nicknameEdit.setText(user.getNickname());
			updateGenderImages();
		} else {
			log.error("where={},what={}",
					EditPersonalInfoActivity.class,
					"load_local_user_info_fail");
			finish();
		}
	}

	private void setGender(String gender) {
		user.setGender(gender);
		updateGenderImages();
	}

	/**
	 * Deletes the stored ms and user values, then opens HomeActivity; this activity itself is not
	 * finished here.
	 */
	private void logout() {
		LightweightStore.remove("ms",
				"user");
		startActivity(new Intent(this, HomeActivity.class));
	}

	/**
	 * Gender is a code: "1" marks the male icon, "2" the female icon, and anything else, including
	 * null, leaves both unselected. Both icons use the male_selected and male_unselected
	 * drawables.
	 */
	private void updateGenderImages() {
		String gender = user.getGender();
		if ("1".equals(gender)) {
			maleImage.setImageResource(R.drawable.male_selected);
			femaleImage.setImageResource(R.drawable.male_unselected);
		} else if ("2".equals(gender)) {
			maleImage.setImageResource(R.drawable.male_unselected);
			femaleImage.setImageResource(R.drawable.male_selected);
		} else {
			maleImage.setImageResource(R.drawable.male_unselected);
			femaleImage.setImageResource(R.drawable.male_unselected);
		}
	}

	private void submitProfile() {
		// The nickname is copied into the user before the request, so the object changes even if
		// the request fails.
		String nickname = nicknameEdit.getText().toString();
		user.setNickname(nickname);
		showProgressDialog(R.string.modifying);
		BackendHttpClient.get(
				buildProfileParams(nickname, user.getGender()),
				new EditPersonalInfoSubmitHandler(this));
	}

	/**
	 * ms is included only when stored. x and y carry longitude and latitude only when the
	 * application has a location.
	 */
	private Map<String, String> buildProfileParams(String nickname, String gender) {
		Map<String, String> params = new HashMap<String, String>();
		String ms = LightweightStore.loadString("ms");
		if (ms != null) {
			params.put("ms", ms);
		}
		params.put("method", "user_set");
		params.put("nickname", nickname);
		params.put("gender", gender);
		Location aLocation = ((ZsmsApplication) getApplication()).getLocation();
		if (aLocation != null) {
			params.put("x", aLocation.getLocation().getLongitude() + "");
			params.put("y", aLocation.getLocation().getLatitude() + "");
		}
		return params;
	}
}
