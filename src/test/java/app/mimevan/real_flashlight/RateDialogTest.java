/*
 * Checks the run count and the rate dialog, both kept in gamedata.bin through GameOption load and
 * save. The helpers seed that file, launch the activity and press back, then tell a freshly shown
 * rate dialog from none. After a button press, the helpers drive the activity to destroy so the
 * changed option is written before the next launch. Together these show the run count read on
 * resume and saved one higher on destroy, and the table of run counts at which the dialog is due.
 * They also cover the three answers: rate opens the store, later asks again, and no stops asking.
 */
package app.mimevan.real_flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.mimevan.real_flashlight.frame.GameOption;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest extends FlashTestBase {

	/**
	 * A missing file is not an error: the empty catch leaves a default GameOption, as on a first
	 * run.
	 */
	GameOption saved() throws IOException {
		GameOption option = new GameOption();
		try (DataInputStream input = new DataInputStream(app.openFileInput("gamedata.bin"))) {
			option.load(input);
		} catch (FileNotFoundException e) {
		}
		return option;
	}

	/** Sets the saved run count, keeping the saved rate flag. */
	void saveRunCount(int count) throws IOException {
		// Loads the current file first, so fields other than the run count, such as the rate flag,
		// are written back unchanged.
		GameOption option = saved();
		option.m_app_run_count = count;
		try (DataOutputStream output = new DataOutputStream(app.openFileOutput("gamedata.bin", Context.MODE_PRIVATE))) {
			option.save(output);
		}
	}

	/** Launches with that saved run count and presses back; returns the rate dialog if one shows. */
	AlertDialog launchAndPressBack(int count) throws IOException {
		saveRunCount(count);
		// The latest dialog stays the previous one when nothing new is shown, so it is captured
		// here and compared by identity afterwards. When no dialog has ever shown, both are null
		// and the == check short-circuits before isShowing.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		launch();
		activity.onBackPressed();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog == before || !dialog.isShowing()) {
			assertTrue(activity.isFinishing());
			return null;
		}
		assertFalse(activity.isFinishing());
		assertEquals(app.getString(R.string.rating_dialog_title), shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
		assertTrue(activity.isFinishing());
		// Destroying the activity writes the option, as the next test shows, so the following
		// launchAndPressBack reads the updated rate flag.
		controller.pause().stop().destroy();
	}

	@Test
	public void runCountIsReadOnResumeAndSavedOnDestroy() throws IOException {
		saveRunCount(7);
		launch();
		assertEquals(7, ((RealFlashApp) app).m_option.m_app_run_count);
		controller.pause().stop().destroy();
		// Destroy saves the count plus one: 7 read on resume becomes 8 on disk.
		assertEquals(8, saved().m_app_run_count);
	}

	@Test
	public void rateDialogIsDueOnRunCountsOneFourNineThenEveryFifthFromFourteen() {
		launch();
		RealFlashApp realFlashApp = (RealFlashApp) app;
		for (int count = 0; count <= 25; count++) {
			realFlashApp.m_option.m_app_run_count = count;
			// Due at 1, 4 and 9, then at 14, 19 and 24, every fifth from 14, within the 0–25 range
			// scanned.
			boolean due = count == 1 || count == 4 || count == 9 || count == 14 || count == 19 || count == 24;
			assertEquals("run count " + count, due, activity.show_rate_condition());
		}
		// Once the rate message has been shown, even a due count such as 4 is not due.
		realFlashApp.m_option.m_rate_message_shown = true;
		realFlashApp.m_option.m_app_run_count = 4;
		assertFalse(activity.show_rate_condition());
	}

	@Test
	public void rateOpensTheStoreAndTheDialogNeverReturns() throws IOException {
		click(launchAndPressBack(1), DialogInterface.BUTTON_POSITIVE);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("market://details?id="));
		assertTrue(saved().m_rate_message_shown);
		// Count 4 is due, yet no dialog appears because the rate flag was saved by the destroy in
		// click.
		assertEquals(null, launchAndPressBack(4));
	}

	@Test
	public void laterAsksAgainAndNoNeverAgain() throws IOException {
		// Neutral is later, and the dialog returns at 4; negative is no, and the due count 9 then
		// shows nothing.
		click(launchAndPressBack(1), DialogInterface.BUTTON_NEUTRAL);
		AlertDialog again = launchAndPressBack(4);
		click(again, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(null, launchAndPressBack(9));
	}
}
