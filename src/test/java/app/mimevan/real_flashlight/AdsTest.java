/*
 * Checks the ad paths of RealFlashActi: the banner placed in the ad layer, the ad button that
 * shows the interstitial, and Admob2 revealing its layer with a fade. DrawnClips stands in as
 * UIView.ms_mod to record which clips the views draw. The @After clears it again, so the next test
 * draws through Entity.
 */
package app.mimevan.real_flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.mimevan.real_flashlight.ad.Admob2;
import app.mimevan.real_flashlight.ad.AdmobInter;
import app.mimevan.real_flashlight.bitmapmgr.BitmapMgrCore;
import app.mimevan.real_flashlight.object.Entity;
import app.mimevan.real_flashlight.ui.button.UIButtonAD;
import app.mimevan.real_flashlight.ui.core.UIView;
import app.mimevan.real_flashlight.ui.core.modulator.Modulator;
import app.melon.gl2drenderer.GL2DRenderer;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends FlashTestBase {

	/** Records the clips that the views draw. */
	static class DrawnClips implements Modulator {
		/**
		 * A set, so a clip drawn on every frame counts once; the test clears it before a frame to
		 * see only that frame's draws.
		 */
		Set<BitmapMgrCore.ClipTexture> m_clips = new HashSet<>();

		public void drawRect(GameRenderer gl, Entity.Rect rect, int c) {
		}

		public void drawBitmapColor(GameRenderer gl, GL2DRenderer.GLTexture tex, float centerX, float centerY, float scaleX, float scaleY, float radian, int c) {
		}

		public void drawBitmapColor(GameRenderer gl, BitmapMgrCore.ClipTexture tex, float centerX, float centerY, float scaleX, float scaleY, float radian, int c) {
			// Only this overload records, since the ad button image is read as a ClipTexture.
			m_clips.add(tex);
		}

		public void drawBitmapColor_texture_coord(GameRenderer gl, GL2DRenderer.GLTexture tex, float centerX, float centerY,
				float w, float h, float radian, float tex_coord_x, float tex_coord_y,
				int p, float tex_x, float tex_y, float tex_width, float tex_height) {
		}
	}

	@After
	public void removeModulator() {
		// ms_mod is static and outlives the test; left set, every view of the next test would draw
		// into this recorder.
		UIView.ms_mod = null;
	}

	@Test
	public void bannerIsAddedAndItsLoadReachesGameApp() {
		launch();
		ViewGroup layer = activity.findViewById(R.id.ad_layer);
		assertTrue(layer.getChildAt(0) instanceof AdView);
		assertTrue((boolean) field(gameApp(), "m_ad_load_success"));
		assertEquals(View.VISIBLE, layer.getVisibility());
	}

	@Test
	public void adButtonShowsTheInterstitialOnceUntilReset() {
		DrawnClips drawn = new DrawnClips();
		// Set before launch, so the frames that launch runs already draw through the recorder.
		UIView.ms_mod = drawn;
		launch();
		UIButtonAD button = ui("m_ad_button");
		BitmapMgrCore.ClipTexture image = field(button, "m_ad_button_bitmap");
		assertTrue(drawn.m_clips.contains(image));

		// Taps the centre of the button, m_pos plus half of m_size, in design coordinates.
		tap(button.m_pos.x + button.m_size.x / 2, button.m_pos.y + button.m_size.y / 2);
		InterstitialAd interstitial = field(field(activity, "m_admob_interstitial"), "m_interstitialAd");
		// After the tap the interstitial reads as not loaded, and one click sound has been
		// counted.
		assertFalse(interstitial.isLoaded());
		assertEquals(1, ClickSounds.ms_clicks);
		drawn.m_clips.clear();
		frames(1);
		// Once used, the button image drops out of the frame's draws.
		assertFalse(drawn.m_clips.contains(image));
		((AdmobInter) field(activity, "m_admob_interstitial")).loadInterstitial();
		idle();
		// With a new interstitial loaded, a second tap neither shows it, since it stays loaded,
		// nor plays a click.
		tap(button.m_pos.x + button.m_size.x / 2, button.m_pos.y + button.m_size.y / 2);
		assertTrue(interstitial.isLoaded());
		assertEquals(1, ClickSounds.ms_clicks);

		controller.pause().stop().destroy();
		// Destroying the activity and launching it again brings the button image back on the next
		// frame.
		launch();
		drawn.m_clips.clear();
		frames(1);
		assertTrue(drawn.m_clips.contains(image));
	}

	@Test
	public void admob2ShowsItsLayerWithTheAnimationOnLoad() {
		launch();
		ViewGroup layer = activity.findViewById(R.id.ad_layer);
		layer.setVisibility(View.GONE);
		// Built on the ad layer after it was hidden; ActivateAdView alone leaves the layer gone
		// until the main looper is idled.
		new Admob2(activity, R.id.ad_layer, R.string.ad_unit_id, R.anim.in_animation).ActivateAdView();
		assertEquals(View.GONE, layer.getVisibility());
		idle();
		assertEquals(View.VISIBLE, layer.getVisibility());
		// The new banner is the layer's last child, and its first animation must be an alpha fade
		// of 500 ms.
		View banner = layer.getChildAt(layer.getChildCount() - 1);
		Animation animation = shadowOf(banner).getAnimations().get(0);
		assertTrue(animation instanceof AlphaAnimation);
		assertEquals(500, animation.getDuration());
	}
}
