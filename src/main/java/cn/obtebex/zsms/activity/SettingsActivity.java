/*
 * Shows the user's id, nickname and head image above a settings list, and refreshes them on every
 * resume. The user is read from JSON cached under "user" in LightweightStore. Only when that is
 * missing or fails to parse does the screen open a progress dialog and send a user_query request,
 * whose handler receives this activity. The static getLogger and showUser give classes outside the
 * activity access to its logger and to the private bindUser.
 */
package cn.obtebex.zsms.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.obtebex.zsms.BackendHttpClient;
import cn.obtebex.zsms.LightweightStore;
import cn.obtebex.zsms.R;
import cn.obtebex.zsms.ZsmsApplication;
import cn.obtebex.zsms.adapter.SettingsAdapter;
import cn.obtebex.zsms.model.Location;
import cn.obtebex.zsms.model.User;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.SettingsCloseListener;
import unnamed.SettingsItemClickListener;
import unnamed.SettingsEditProfileListener;
import unnamed.UserInfoResponseHandler;

public class SettingsActivity extends BaseActivity {

    private Logger logger = LoggerFactory.getLogger("zsms");

    public static Logger getLogger(SettingsActivity activity) {
        return activity.logger;
    }

    /**
     * Exposes the private bindUser to other classes; like any view update it has to run on the UI
     * thread.
     */
    public static void showUser(SettingsActivity activity, User user) {
        activity.bindUser(user);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_settings);

        findViewById(R.id.img_settings_close).setOnClickListener(new SettingsCloseListener(this));
        ListView list = (ListView) findViewById(R.id.settings_list);
        list.setAdapter(new SettingsAdapter(this));
        list.setOnItemClickListener(new SettingsItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the header each time the activity returns
        // to the foreground, not only on first creation.
        loadUser();
    }

    /**
     * Gender "1" selects the male icon and default image, and "2" the female ones. Any other value
     * leaves the nickname without an icon but still falls back to the male default image.
     */
    private void bindUser(User user) {
        TextView txt_userid = (TextView) findViewById(R.id.txt_userid);
        TextView txt_nickname = (TextView) findViewById(R.id.txt_nickname);

        txt_userid.setText(user.getUserid());
        txt_nickname.setText(user.getNickname());

        ImageView img_head = (ImageView) findViewById(R.id.img_head);
        String gender = user.getGender();
        String img = user.getUserimg();

        int defaultImg = R.drawable.img_default_male;
        if ("1".equals(gender)) {
            txt_nickname.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_male, 0, 0, 0);
            defaultImg = R.drawable.img_default_male;
        } else if ("2".equals(gender)) {
            txt_nickname.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_female, 0, 0, 0);
            defaultImg = R.drawable.img_default_female;
        }

        // This listener is attached only here, so the edit-profile row does nothing until a user
        // has been bound.
        findViewById(R.id.settings_goto_editprofile).setOnClickListener(new SettingsEditProfileListener(this));

        // A null, empty or whitespace-only URL skips the network load. Otherwise the gender
        // default is shown as a placeholder while Picasso loads the URL.
        if (img != null && img.trim().length() > 0) {
            Picasso.with(this).load(img).placeholder(defaultImg).into(img_head);
        } else {
            Picasso.with(this).load(defaultImg).into(img_head);
        }
    }

    private void loadUser() {
        // load user data
        String json = LightweightStore.loadString("user");
        // Stays null if nothing is cached or if Gson throws on malformed JSON, and both cases fall
        // through to the network request.
        User user = null;
        if (json != null) {
            try {
                Gson gson = new Gson();
                user = gson.fromJson(json, User.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (user != null) {
            bindUser(user);
        } else {
            this.showProgressDialog("获取中...");
            BackendHttpClient.get(buildUserParams(), new UserInfoResponseHandler(this));
        }
    }

    /**
     * Builds the user_query parameters: the stored "ms" value when present, the method name, and x
     * = longitude, y = latitude when the application holds a location.
     */
    private Map<String, String> buildUserParams() {
        Map<String, String> params = new HashMap<>();

        String ms = LightweightStore.loadString("ms");
        if (ms != null) {
            params.put("ms", ms);
        }

        params.put("method", "user_query");

        ZsmsApplication application = (ZsmsApplication) getApplication();
        Location location = application.getLocation();
        if (location != null) {
            params.put("x", "" + location.getLocation().getLongitude());
            params.put("y", "" + location.getLocation().getLatitude());
        }

        return params;
    }
}
