/*
 * Drives the main screen through FlashTestBase's touches and frames and checks the torch against
 * it: the power knob and its drags, a second pointer while the knob is held, strobe levels and
 * their blink timing, the power and strobe sounds in the SoundPool, the settings button, pause and
 * recreation, the wake lock and the volume keys. Positions of the knob and the strip are read from
 * the UI manager in design coordinates. Preferences are written before launch, so the activity
 * reads them at start.
 */
package app.mimevan.real_flashlight;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.AudioManager;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.mimevan.real_flashlight.acti.PreferenceActivi;
import app.mimevan.real_flashlight.frame.GameApp;
import app.mimevan.real_flashlight.ui.UIPowerSwitch;
import app.mimevan.real_flashlight.ui.UIStrobeSwitch;
import app.mimevan.real_flashlight.ui.button.UIButtonSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends FlashTestBase {

	@Test
	public void torchAtStartFollowsLightOnPreference() {
		launch();
		UIPowerSwitch knob = ui("m_power_switch");
		assertTrue(torchOn());
		// m_min_pos_y is the top stop, where the knob rests while the light is on; with the light
		// off it rests at m_max_pos_y.
		assertEquals(knob.m_min_pos_y, knob.m_pos.y, 0);
	}

	@Test
	public void torchStaysOffAtStartWithLightOnFalse() {
		setPreference("light_on", false);
		launch();
		UIPowerSwitch knob = ui("m_power_switch");
		assertFalse(torchOn());
		assertEquals(knob.m_max_pos_y, knob.m_pos.y, 0);
	}

	@Test
	public void powerSwitchDragTurnsTorchOffAndOn() {
		launch();
		UIPowerSwitch knob = ui("m_power_switch");
		float x = knob.m_pos.x + knob.m_size.x / 2, y = knob.m_pos.y + 10;
		float travel = knob.m_max_pos_y - knob.m_min_pos_y;
		// A drag of 60% of the travel still ends exactly at the bottom stop after the frames that
		// drag runs after release.
		drag(x, y, x, y + travel * 0.6f);
		assertEquals(knob.m_max_pos_y, knob.m_pos.y, 0);
		assertFalse(torchOn());
		// Starts from the knob's new position, since m_pos is read again after the first drag.
		drag(x, knob.m_pos.y + 10, x, knob.m_pos.y + 10 - travel * 0.6f);
		assertEquals(knob.m_min_pos_y, knob.m_pos.y, 0);
		assertTrue(torchOn());
	}

	@Test
	public void touchOutsideKnobDoesNothing() {
		launch();
		UIPowerSwitch knob = ui("m_power_switch");
		// The press lands 50 units left of the knob, so the knob keeps its top stop and the torch
		// stays on.
		drag(knob.m_pos.x - 50, knob.m_pos.y + 10, knob.m_pos.x - 50, knob.m_max_pos_y + 50);
		assertEquals(knob.m_min_pos_y, knob.m_pos.y, 0);
		assertTrue(torchOn());
	}

	@Test
	public void secondPointerCannotTakeOverWhileTheKnobIsHeld() {
		launch();
		UIPowerSwitch knob = ui("m_power_switch");
		UIStrobeSwitch strobe = ui("m_strobe_switch");
		float stripX = strobe.m_pos.x;
		float x = knob.m_pos.x + knob.m_size.x / 2, y = knob.m_pos.y + 10, down = y + (knob.m_max_pos_y - knob.m_min_pos_y);
		// Puts pointer index 1 in the action's index bits, as ACTION_POINTER_DOWN and
		// ACTION_POINTER_UP carry the index of the pointer that changed.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		// A second pointer goes down at (300, 100) while the first holds the knob; both then move,
		// the first down the full travel and the second 300 units right.
		touch(MotionEvent.ACTION_POINTER_DOWN | second, x, y, 300, 100);
		frames(1);
		for (int step = 1; step <= 10; step++) {
			touch(MotionEvent.ACTION_MOVE, x, y + (down - y) * step / 10, 300 + 30 * step, 100);
			frames(1);
		}
		touch(MotionEvent.ACTION_POINTER_UP | second, x, down, 600, 100);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, down);
		frames(30);
		// The strip must not have moved, while the knob follows only the first pointer to the
		// bottom and turns the torch off.
		assertEquals(stripX, strobe.m_pos.x, 0);
		assertEquals(knob.m_max_pos_y, knob.m_pos.y, 0);
		assertFalse(torchOn());
	}

	@Test
	public void strobeBlinksAtItsLevelGap() {
		launch();
		dragStrobeTo(9);
		UIStrobeSwitch strobe = ui("m_strobe_switch");
		float[] stops = field(strobe, "m_min_max");
		// Index 2 * level holds the strip position for that level, so level 9 rests at stops[18].
		assertEquals(stops[18], strobe.m_pos.x, 0);
		assertEquals(9, gameApp().get_current_strobe());
		// Level 9 blinks with a gap of 3 * 0.05 + 0.03 = 0.18 s: 9 or 10 frames of 20 ms.
		for (boolean on : new boolean[] {true, false}) {
			java.util.List<Integer> runs = torchRuns(100, on);
			// At least three whole runs of each state must fit in 100 frames.
			assertTrue(runs.toString(), runs.size() >= 3);
			for (int run : runs) {
				assertTrue(runs.toString(), run >= 9 && run <= 10);
			}
		}
	}

	@Test
	public void strobeLevelZeroPlaysSosThenLevelOneStaysOn() {
		launch();
		dragStrobeTo(0);
		assertEquals(0, gameApp().get_current_strobe());
		// Each cycle: more than 1 s dark, then three flashes of 0.2425 s, three of 1.0767 s and
		// three of 0.2425 s. The first cycle starts dark although the steady light was on.
		java.util.List<Integer> on = torchRuns(850, true);
		// 0.2425 s / 0.02 s = 12.1 and 1.0767 s / 0.02 s = 53.8, counted as 13 and 54 whole
		// frames, each with one frame of slack.
		int[] expected = {13, 13, 13, 54, 54, 54, 13, 13, 13};
		// Two full cycles of nine flashes must appear within 850 frames, 17 s.
		assertTrue(on.toString(), on.size() >= 2 * expected.length);
		for (int i = 0; i < 2 * expected.length; i++) {
			assertTrue(on.toString(), Math.abs(on.get(i) - expected[i % expected.length]) <= 1);
		}
		// Some dark run must pass 60 frames, 1.2 s, the gap of more than 1 s between cycles.
		assertTrue(java.util.Collections.max(torchRuns(500, false)) > 60);
		dragStrobeTo(1);
		assertEquals(1, gameApp().get_current_strobe());
		// Level 1 is a steady light: the torch must be on in each of 60 frames.
		for (int i = 0; i < 60; i++) {
			frames(1);
			assertTrue(torchOn());
		}
	}

	@Test
	public void settingsButtonOpensPreferencesWithClick() {
		launch();
		UIButtonSetting button = ui("m_setting_button");
		tap(button.m_pos.x + button.m_size.x / 2, button.m_pos.y + button.m_size.y / 2);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(PreferenceActivi.class.getName(), started.getComponent().getClassName());
		assertEquals(1, ClickSounds.ms_clicks);
	}

	@Test
	public void powerSwitchCrossingsPlayTheirSoundOnceLoaded() {
		launch();
		UIPowerSwitch knob = ui("m_power_switch");
		float x = knob.m_pos.x + knob.m_size.x / 2, travel = knob.m_max_pos_y - knob.m_min_pos_y;
		drag(x, knob.m_pos.y + 10, x, knob.m_pos.y + 10 + travel);
		ShadowSoundPool pool = shadowOf(gameApp().m_soundPool);
		// Before the sound is reported loaded, the power crossing has played nothing.
		assertFalse(pool.wasResourcePlayed(R.raw.button_power_on_off));
		pool.notifyResourceLoaded(R.raw.button_power_on_off, true);
		frames(1);
		// Once the load is reported, a single frame yields exactly one playback.
		assertEquals(1, pool.getResourcePlaybacks(R.raw.button_power_on_off).size());
		drag(x, knob.m_pos.y + 10, x, knob.m_pos.y + 10 - travel);
		// The drag back up adds the second playback.
		assertEquals(2, pool.getResourcePlaybacks(R.raw.button_power_on_off).size());
	}

	@Test
	public void strobeChangeAndEndStopPlayTheirSoundsOnceLoaded() {
		launch();
		dragStrobeTo(2);
		ShadowSoundPool pool = shadowOf(gameApp().m_soundPool);
		pool.notifyResourceLoaded(R.raw.button_strobe_on, true);
		frames(1);
		assertEquals(1, pool.getResourcePlaybacks(R.raw.button_strobe_on).size());
		dragStrobeTo(3);
		assertEquals(2, pool.getResourcePlaybacks(R.raw.button_strobe_on).size());

		UIStrobeSwitch strobe = ui("m_strobe_switch");
		// A drag to x 2300 pushes the strip into its end stop before the end-stop sound is loaded;
		// unlike the power sound, that hit is not played once the load is reported.
		drag(300, strobe.m_pos.y + 20, 2300, strobe.m_pos.y + 20);
		pool.notifyResourceLoaded(R.raw.button_strobe_min_max, true);
		assertFalse(pool.wasResourcePlayed(R.raw.button_strobe_min_max));
		dragStrobeTo(8);
		// A second hit after the load plays the end-stop sound once.
		drag(300, strobe.m_pos.y + 20, 2300, strobe.m_pos.y + 20);
		assertEquals(1, pool.getResourcePlaybacks(R.raw.button_strobe_min_max).size());
	}

	@Test
	public void noSoundIsLoadedWithSoundOff() {
		setPreference("sound_on", false);
		launch();
		UIPowerSwitch knob = ui("m_power_switch");
		float x = knob.m_pos.x + knob.m_size.x / 2;
		drag(x, knob.m_pos.y + 10, x, knob.m_max_pos_y + 10);
		dragStrobeTo(5);
		// With sound off no SoundPool exists, even after both switches have moved.
		assertNull(gameApp().m_soundPool);
	}

	@Test
	public void steadyTorchStaysOnThroughPauseWithKeepLightOn() {
		launch();
		controller.pause();
		// With keep_light_on left unset, pause keeps the steady torch on.
		assertTrue(torchOn());
	}

	@Test
	public void pauseTurnsTorchOffWithoutKeepLightOn() {
		setPreference("keep_light_on", false);
		launch();
		controller.pause();
		assertFalse(torchOn());
	}

	@Test
	public void pauseTurnsBlinkingTorchOff() {
		launch();
		dragStrobeTo(4);
		// Waits for an on phase of the blink, so only the pause can have turned the torch off.
		while (!torchOn()) {
			frames(1);
		}
		controller.pause();
		assertFalse(torchOn());
	}

	@Test
	public void recreatedActivityReusesGameAppAndResetsSwitches() {
		launch();
		GameApp first = gameApp();
		dragStrobeTo(6);
		UIPowerSwitch knob = ui("m_power_switch");
		float x = knob.m_pos.x + knob.m_size.x / 2;
		drag(x, knob.m_pos.y + 10, x, knob.m_max_pos_y + 10);
		controller.pause().stop().destroy();
		// Destroying the activity turns the torch off.
		assertFalse(torchOn());

		launch();
		// The new activity gets the same GameApp back from the application, yet the strip is back
		// at level 1, on stops[2], and the knob is at its top stop with the torch on.
		assertSame(first, gameApp());
		UIStrobeSwitch strobe = ui("m_strobe_switch");
		float[] stops = field(strobe, "m_min_max");
		assertEquals(1, gameApp().get_current_strobe());
		assertEquals(stops[2], strobe.m_pos.x, 0);
		assertEquals(knob.m_min_pos_y, knob.m_pos.y, 0);
		assertTrue(torchOn());
	}

	@Test
	public void keepScreenOnHoldsScreenBrightWakeLockWhileResumed() {
		launch();
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		// The lock is held while the activity is resumed and released on pause.
		assertTrue(lock.isHeld());
		controller.pause();
		assertFalse(lock.isHeld());
	}

	@Test
	public void noWakeLockWithKeepScreenOnFalse() {
		setPreference("keep_screen_on", false);
		launch();
		assertNull(ShadowPowerManager.getLatestWakeLock());
	}

	@Test
	public void volumeKeysStepMusicVolumeWithinRange() {
		launch();
		AudioManager audio = app.getSystemService(AudioManager.class);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Starts one below max, so one press reaches max and the next is held there; the same
		// holds going down from 1 to 0.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, max - 1, 0);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Keys other than volume are consumed on both down and up.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
	}
}
