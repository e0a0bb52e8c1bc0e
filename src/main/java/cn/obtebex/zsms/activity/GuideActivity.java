/*
 * Builds the guide pages and their dots in code from one text table, so there are always as many
 * dots as pages. The pager, dots, start button and a settled flag are handed to listener objects
 * through public static accessors. The adapter and page listener get this activity and reach its
 * views through those accessors, and the start button's listener leaves through jumpToCityList.
 * Leaving stores the launched marker before the city list opens and this screen finishes.
 */
package cn.obtebex.zsms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.obtebex.zsms.LightweightStore;
import cn.obtebex.zsms.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuideFinishListener;
import unnamed.GuidePageChangeListener;
import unnamed.GuidePagerAdapter;

/**
 * First-launch guide: three pages in a pager with one dot per page. The start button replaces the
 * dots on the last page; leaving the guide marks the app as launched and opens the city list.
 */
public class GuideActivity extends BaseActivity {

    private static final int[] PAGE_TEXTS = { R.string.guide_page_1, R.string.guide_page_2,
            R.string.guide_page_3 };

    private ViewPager viewPager;
    /**
     * Filled once in onCreate, before the adapter is created, so the list is complete when the
     * pager first asks for pages.
     */
    private List<View> guideViews = new ArrayList<View>();
    /**
     * Same length and order as guideViews: dot i belongs to page i.
     */
    private ImageView[] indicators;
    private ViewGroup indicatorGroup;
    private View startButton;

    /**
     * Set by the page change listener: false while a drag has not settled on a page.
     */
    private boolean settled;

    public static ViewPager getViewPager(GuideActivity activity) {
        return activity.viewPager;
    }

    public static List<View> getGuideViews(GuideActivity activity) {
        return activity.guideViews;
    }

    public static ImageView[] getIndicators(GuideActivity activity) {
        return activity.indicators;
    }

    public static ViewGroup getIndicatorGroup(GuideActivity activity) {
        return activity.indicatorGroup;
    }

    public static View getStartButton(GuideActivity activity) {
        return activity.startButton;
    }

    public static boolean isSettled(GuideActivity activity) {
        return activity.settled;
    }

    public static void setSettled(GuideActivity activity, boolean settled) {
        activity.settled = settled;
    }

    /**
     * The only way out of the guide from outside the class; openCityList stays private.
     */
    public static void jumpToCityList(GuideActivity activity) {
        activity.openCityList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        indicatorGroup = (ViewGroup) findViewById(R.id.guide_indicators);
        indicators = new ImageView[PAGE_TEXTS.length];
        for (int i = 0; i < PAGE_TEXTS.length; i++) {
            TextView page = new TextView(this);
            page.setGravity(Gravity.CENTER);
            page.setTextSize(22);
            page.setText(PAGE_TEXTS[i]);
            guideViews.add(page);

            indicators[i] = new ImageView(this);
            // Only the first dot starts selected, matching the pager's first page.
            indicators[i].setBackgroundResource(i == 0 ? R.drawable.guide_dot_selected
                    : R.drawable.guide_dot_normal);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: 8 on each side puts 16 between neighbouring dots.
            params.setMargins(8, 0, 8, 0);
            indicatorGroup.addView(indicators[i], params);
        }

        startButton = findViewById(R.id.guide_start);
        startButton.setOnClickListener(new GuideFinishListener(this));

        viewPager = (ViewPager) findViewById(R.id.guide_pager);
        // Set only after guideViews and the dots are complete.
        viewPager.setAdapter(new GuidePagerAdapter(this));
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    private void openCityList() {
        // StartActivity shows the guide only while nothing is stored under "notnew".
        LightweightStore.saveString("notnew", "1");
        startActivity(new Intent(this, ListCitiesActivity.class));
        // Finishing keeps back on the city list from returning to the guide.
        finish();
    }
}
