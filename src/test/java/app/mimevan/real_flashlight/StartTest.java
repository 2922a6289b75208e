package app.mimevan.real_flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: a launch with default preferences turns the torch on. Run alone, it is the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends FlashTestBase {
	@Test
	public void launchTurnsTorchOn() {
		launch();
		System.out.println("resolution mode: " + gameApp().m_resolution_mode
				+ ", torch: " + (torchOn() ? "on" : "off")
				+ ", strobe level: " + gameApp().get_current_strobe());
		assertTrue(torchOn());
		assertEquals(1, gameApp().get_current_strobe());
	}
}
