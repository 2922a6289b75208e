/*
 * Builds the settings activity with Robolectric and drives its preferences the way a tap on the
 * list would. click looks up a preference by key among the root adapter's items and passes its
 * position to the screen's onItemClick. The share entry starts a chooser that wraps an ACTION_SEND
 * carrying the subject string. The privacy entry starts a VIEW of a fixed URL. Toggling light_on
 * in settings means the next activity launch leaves the torch off, unlike the default launch in
 * StartTest.
 */
package app.mimevan.real_flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import app.mimevan.real_flashlight.acti.PreferenceActivi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends FlashTestBase {

	/** Clicks the preference with that key as the list does. */
	static void click(PreferenceActivi settings, String key) {
		// Items are matched by key in adapter order, and the first match wins; an absent key ends
		// in the AssertionError below.
		PreferenceScreen screen = settings.getPreferenceScreen();
		for (int i = 0; i < screen.getRootAdapter().getCount(); i++) {
			if (key.equals(((Preference) screen.getRootAdapter().getItem(i)).getKey())) {
				// The position is also passed as the id, and the clicked view is null.
				screen.onItemClick(settings.getListView(), null, i, i);
				return;
			}
		}
		throw new AssertionError("no preference " + key);
	}

	@Test
	public void shareAndPrivacyPolicyStartTheirIntents() {
		PreferenceActivi settings = Robolectric.buildActivity(PreferenceActivi.class).setup().get();
		click(settings, "key_view_action_send");
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Uses the class-typed getParcelableExtra overload to unwrap the intent the chooser
		// carries.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(app.getString(R.string.action_send_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));

		click(settings, "key_view_privacy_policy");
		Intent view = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://policy-host.example/hosting/app_pp.html", view.getDataString());
	}

	@Test
	public void lightOnTurnedOffThereKeepsTorchOffOnNextStart() {
		PreferenceActivi settings = Robolectric.buildActivity(PreferenceActivi.class).setup().get();
		// A single click flips light_on away from its default. The launch that follows reads it
		// and leaves the torch off.
		click(settings, "light_on");
		launch();
		assertFalse(torchOn());
	}
}
