package com.teltero.crackscrrn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void launch() {
        // Each media data source gets a 300 ms duration and no preparation delay, so the
        // activity's player can be prepared and started under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private void touch() {
        // A single ACTION_DOWN event at (1, 1) with down and event times of 0 and no meta state.
        activity.im.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void launchShowsLayoutOpensStorePageAndPicksOneOfSixImages() {
        assertNotNull(activity.findViewById(R.id.imageView1));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.brokenscreen&hl=tr", store.getDataString());
        assertTrue(activity.imageIndex >= 0 && activity.imageIndex < 6);

        // A recreated activity must not open the store page again.
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Starting an activity that no installed activity resolves now throws, so the fresh launch
        // below passes only if it copes with the market intent failing.
        shadowOf(activity.getApplication()).checkActivities(true);
        Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void firstTouchShowsChosenImageAndPlaysSoundOnce() {
        assertNull(activity.im.getDrawable());
        touch();
        Drawable shown = activity.im.getDrawable();
        // The shown drawable's source resource must be the entry at imageIndex.
        assertEquals(activity.mImageIds[activity.imageIndex], shadowOf(shown).getCreatedFromResId());
        assertTrue(activity.mMediaPlayer.isPlaying());

        // The second touch must neither replace the drawable nor restart the paused sound.
        activity.mMediaPlayer.pause();
        touch();
        assertSame(shown, activity.im.getDrawable());
        assertFalse(activity.mMediaPlayer.isPlaying());
    }

    @Test
    public void backLeavesOnSecondPress() {
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialIsShownOnceReceived() {
        // Runs the onReceiveAd callback that the stub's loadAd posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Received ad", ShadowLog.getLogsForTag("OK").get(0).msg);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    /**
     * Native graphics give the bitmaps real pixels, so the pixel comparison below means something.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = DeviceWallpaperManager.class)
    public void menuSetsChosenImageAsWallpaperAndToasts() {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals(activity.getString(R.string.action_settings), menu.findItem(R.id.action_settings).getTitle());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity))
                .getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The wallpaper is sized to the shadow's desired 40 by 60, not to the source image.
        assertEquals(DeviceWallpaperManager.WIDTH, wallpaper.getWidth());
        assertEquals(DeviceWallpaperManager.HEIGHT, wallpaper.getHeight());
        Bitmap chosen = ((BitmapDrawable) activity.getResources()
                .getDrawable(activity.mImageIds[activity.imageIndex])).getBitmap();
        // Checks that the wallpaper's centre pixel, at (20, 30), equals the chosen image's pixel
        // at (0, 0).
        assertEquals(chosen.getPixel(0, 0),
                wallpaper.getPixel(DeviceWallpaperManager.WIDTH / 2, DeviceWallpaperManager.HEIGHT / 2));
        assertEquals(activity.getString(R.string.action_settings), ShadowToast.getTextOfLatestToast());
    }

    /** Plays the device's launcher, which gives the wallpaper's desired size. */
    @Implements(WallpaperManager.class)
    public static class DeviceWallpaperManager extends ShadowWallpaperManager {
        /**
         * Small sizes keep the native bitmap cheap, and both are even, so the centre falls on a
         * whole pixel.
         */
        static final int WIDTH = 40;
        static final int HEIGHT = 60;

        @Implementation
        protected int getDesiredMinimumWidth() {
            return WIDTH;
        }

        @Implementation
        protected int getDesiredMinimumHeight() {
            return HEIGHT;
        }
    }
}
