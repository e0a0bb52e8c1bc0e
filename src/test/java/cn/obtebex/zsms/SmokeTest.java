package cn.obtebex.zsms;

import static org.junit.Assert.assertNotNull;

import cn.obtebex.zsms.activity.AboutActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void about() {
        assertNotNull(Robolectric.buildActivity(AboutActivity.class).setup().get());
    }
}
