package com.dorletro.sbanoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.dorletro.sbanoffice.fragment.NBanClientBaseFragment;
import com.dorletro.sbanoffice.fragment.NBanDryFragment;
import com.dorletro.sbanoffice.fragment.NBanHomePageFragment;
import com.dorletro.sbanoffice.fragment.NBanMineFragment;
import com.dorletro.sbanoffice.ui.GuideActivity;
import com.dorletro.sbanoffice.ui.HomeActivity;
import com.dorletro.sbanoffice.ui.LoginActivity;
import com.dorletro.sbanoffice.ui.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The program's start: the launcher, the guide, login, and home with its four tabs. */
public class StartTest extends AppTest {

    @Before
    public void grantPhoneState() {
        // As a device would, once the user allows it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private static SplashActivity launch() {
        SplashActivity splash = open(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DISPLAY_LENGTH));
        return splash;
    }

    @Test
    public void firstLaunchLeadsThroughTheGuideToLogin() throws Exception {
        GuideActivity guide = next(launch(), GuideActivity.class);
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
