/*
 * Checks the layout and timing rules in GameApp. set_screen_res picks a resolution mode from the
 * screen's proportions and sets a design width of 720 or 1080. The design height is scaled from
 * the screen height by that width. SetResolution fits content to the screen, centring it with
 * equal bars. GetElapsedSecond reports the time since its last call, capped at 45 ms.
 */
package app.mimevan.real_flashlight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.mimevan.real_flashlight.frame.GameApp;
import app.mimevan.real_flashlight.frame.GameApp.RESOLUTION_MODE;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the jobs rest on: layout fitting and frame time. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends FlashTestBase {

	@Test
	public void resolutionModeFollowsAspectRatioAndContentIsFittedWithBars() {
		launch();
		GameApp game = gameApp();
		int[][] screens = {{1000, 1980}, {1080, 2000}, {1080, 1944}, {720, 1280}};
		RESOLUTION_MODE[] modes = {RESOLUTION_MODE.MODE_1080B, RESOLUTION_MODE.MODE_1080A, RESOLUTION_MODE.MODE_720A, RESOLUTION_MODE.MODE_720A};
		// Height is the screen height times design width over screen width: 1980 × 1080 / 1000 =
		// 2138.4, and 1944 × 720 / 1080 = 1296.
		float[] designHeights = {2138.4f, 2000, 1296, 1280};
		for (int i = 0; i < screens.length; i++) {
			game.set_screen_res(screens[i][0], screens[i][1]);
			assertEquals(modes[i], game.m_resolution_mode);
			assertEquals(modes[i] == RESOLUTION_MODE.MODE_720A ? 720 : 1080, GameApp.ms_orgWidth, 0);
			assertEquals(designHeights[i], GameApp.ms_orgHeight, 0.01f);
		}

		game.set_screen_res(1080, 2160);
		// The content is scaled by 1920 / 2160 ≈ 0.889, so 1080 wide becomes 960, leaving (1080 −
		// 960) / 2 = 60 on each side.
		game.SetResolution(1080, 1920);
		assertEquals(60, game.m_offsetX, 0.01f);
		assertEquals(0, game.m_offsetY, 0);
		assertEquals(1920 / 2160f, game.m_widthRatio, 0.0001f);
		// Here the bars go top and bottom: (2400 − 2160) / 2 = 120, with no horizontal scaling.
		game.SetResolution(1080, 2400);
		assertEquals(0, game.m_offsetX, 0);
		assertEquals(120, game.m_offsetY, 0.01f);
		assertEquals(1, game.m_heightRatio, 0.0001f);
	}

	@Test
	public void frameTimeIsClampedTo45Milliseconds() {
		launch();
		GameApp game = gameApp();
		// This first call only sets the starting time; its result is discarded.
		game.GetElapsedSecond();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		assertEquals(0.010f, game.GetElapsedSecond(), 0.0001f);
		// A 200 ms gap is reported as 0.045 s, not 0.2 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(0.045f, game.GetElapsedSecond(), 0.0001f);
	}
}
