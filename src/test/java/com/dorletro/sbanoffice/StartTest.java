package com.dorletro.sbanoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dorletro.sbanoffice.fragment.NBanClientBaseFragment;
import com.dorletro.sbanoffice.fragment.NBanDryFragment;
import com.dorletro.sbanoffice.fragment.NBanHomePageFragment;
import com.dorletro.sbanoffice.fragment.NBanMineFragment;
import com.dorletro.sbanoffice.ui.GuideActivity;
import com.dorletro.sbanoffice.ui.HomeActivity;
import com.dorletro.sbanoffice.ui.LoginActivity;
import com.dorletro.sbanoffice.ui.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The program's start as a phone makes it: the launcher entry (WelcomeActivity, with its start ad
 * and countdown), then the guide and login, or home with its four tabs.
 */
public class StartTest extends AppTest {

    @Before
    public void grantPhoneState() {
        // As a device would, once the user allows it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Starts the manifest's launcher entry, waits for the ad's countdown and lets it run out. */
    private static WelcomeActivity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        WelcomeActivity welcome = open(WelcomeActivity.class, intent);
        waitFor(() -> "3".equals(((TextView) welcome.findViewById(R.id.textView)).getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return welcome;
    }

    @Test
    public void firstLaunchLeadsThroughTheGuideToLogin() throws Exception {
        GuideActivity guide = next(launch(), GuideActivity.class);
        assertEquals(View.GONE, guide.findViewById(R.id.bt_next).getVisibility()); // until the last page
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.bt_next).getVisibility());
        click(guide, R.id.bt_next);
        LoginActivity login = next(guide, LoginActivity.class);
        assertEquals("no_version_update", login.getIntent().getBundleExtra("bundle").getString("no_version_update"));
    }

    @Test
    public void savedTokenLeadsHomeWithItsFourTabs() throws Exception {
        logIn().finish();
        next(launch(), GuideActivity.class).finish(); // the guide shows once per version
        HomeActivity home = next(launch(), HomeActivity.class);
        assertEquals(NBanHomePageFragment.class, visibleTab(home).getClass());
        int[] buttons = {R.id.tab_client, R.id.tab_drysaltery, R.id.tab_mine, R.id.tab_home};
        Class<?>[] tabs = {NBanClientBaseFragment.class, NBanDryFragment.class, NBanMineFragment.class,
                NBanHomePageFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            click(home, buttons[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabs[i], visibleTab(home).getClass());
            print(home);
        }
    }

    /** The one tab fragment in R.id.details that shows; the others are hidden. */
    private static Fragment visibleTab(HomeActivity home) {
        Fragment shown = null;
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab.getId() == R.id.details && tab.isVisible()) {
                assertNull(shown);
                shown = tab;
            }
        }
        return shown;
    }
}
