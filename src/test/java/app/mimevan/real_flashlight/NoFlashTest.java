/*
 * Runs on a device whose camera-flash feature is switched off before every test, and checks the
 * attention dialog shown at launch. The dialog's negative button clears the torch-mode flag and
 * lights the white screen. With the white screen lit, the window brightness is 1 and a wake lock
 * is held. A drag anywhere turns the white screen off again, restoring the system brightness and
 * releasing the lock. The positive button and cancelling both finish the activity.
 */
package app.mimevan.real_flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.provider.Settings;

import app.mimevan.real_flashlight.ui.UIWhiteScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;

/** A device without the camera-flash feature: the attention dialog, then the white screen as the light. */
@RunWith(RobolectricTestRunner.class)
public class NoFlashTest extends FlashTestBase {

	/**
	 * Runs before each test, so every launch below sees a device without a flash.
	 */
	@Before
	public void removeFlashFeature() {
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
	}

	/**
	 * Fails the test unless the newest dialog is showing with the attention title and message,
	 * then returns it so a caller can press a button or cancel it.
	 */
	AlertDialog attentionDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(app.getString(R.string.attention_dialog_title), shadowOf(dialog).getTitle().toString());
		assertEquals(app.getString(R.string.attention_dialog_message), shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void okTurnsTheScreenIntoTheLight() {
		// With keep_screen_on off, the test expects the wake lock to follow the white screen: held
		// while it is lit and released once it goes off.
		setPreference("keep_screen_on", false);
		// System brightness uses a 0–255 scale, so 100 comes back as 100 / 255 ≈ 0.392 in the
		// window attributes once the light is off.
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
		launch();
		// This negative button is the one the test name calls OK; the positive button quits, as
		// the second test shows.
		attentionDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(RealFlashActi.ms_support_torch_mode);
		// Lets twenty frames run so the white screen's alpha has reached full before it is
		// checked.
		frames(20);
		UIWhiteScreen white = ui("m_white_screen");
		assertEquals(1f, (float) field(white, "m_white_screen_alpha"), 0);
		assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0);
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());

		// The power switch now answers a touch anywhere on the screen.
		drag(50, 400, 50, 800);
		frames(20);
		assertEquals(0f, (float) field(white, "m_white_screen_alpha"), 0);
		assertEquals(100 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.0001f);
		assertFalse(lock.isHeld());
	}

	@Test
	public void quitOrCancelFinishesTheActivity() {
		launch();
		attentionDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
		// A second launch in the same test checks cancel as a separate path from the positive
		// button.
		launch();
		attentionDialog().cancel();
		idle();
		assertTrue(activity.isFinishing());
	}
}
