/*
 * Static tutorial screen that inflates its layout, sets the title from resources and attaches a
 * close listener that receives this activity.
 */
package cn.obtebex.zsms.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.obtebex.zsms.R;

import unnamed.TutorialCloseListener;

public class TutorialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_tutorial);

        findViewById(R.id.img_close).setOnClickListener(new TutorialCloseListener(this));
        TextView txt_title = (TextView) findViewById(R.id.txt_title);
        txt_title.setText(R.string.tutorial_title);
    }

}
