/*
 * Checks that building the launcher activity creates the application and that MyApp.instance is
 * the same object the activity returns as its application.
 */
package com.di.ebattlemania;

import com.di.ebattlemania.ui.activities.FirstActivity;
import com.di.ebattlemania.utils.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void applicationStartsAndLauncherOpens() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertNotNull(MyApp.instance);
        assertSame(MyApp.instance, activity.getApplication());
    }
}
