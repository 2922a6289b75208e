package app.mimevan.real_flashlight;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.ViewRootImpl;

import app.mimevan.real_flashlight.frame.GameApp;
import app.mimevan.real_flashlight.ui.UIStrobeSwitch;

import java.lang.reflect.Field;
import java.time.Duration;

import lib.mimevan.uimgr.UIMgrCore;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowViewRootImpl;

/**
 * Starts RealFlashActi as Android does, on a device whose back camera has a flash, and plays the
 * GL thread's part: surface created, surface changed to the display size, then frames with the
 * clock advancing. Touches go to RealFlashActi.onTouchEvent in screen pixels.
 */
@Config(shadows = FlashTestBase.ClickSounds.class)
public abstract class FlashTestBase {
	/** Counts the click sound effects that views play. */
	@Implements(value = ViewRootImpl.class, isInAndroidSdk = false)
	public static class ClickSounds extends ShadowViewRootImpl {
		static int ms_clicks;

		@Implementation
		@Override
		public void playSoundEffect(int effectId) {
			if (effectId == SoundEffectConstants.CLICK) {
				ms_clicks++;
			}
		}
	}

	protected ActivityController<RealFlashActi> controller;
	protected RealFlashActi activity;
	protected Context app;
	protected CameraManager cameraManager;

	@Before
	public void resetStaticsAndAddCamera() {
		ClickSounds.ms_clicks = 0;
		RealFlashActi.ms_support_torch_mode = true;
		RealFlashActi.ms_init_switch_var = false;
		UIStrobeSwitch.ms_torch_toggle = false;
		UIMgrCore.ms_mode_change = UIMgrCore.MODE_CHANGE.DEFAULT_MODE;
		app = RuntimeEnvironment.getApplication();
		cameraManager = app.getSystemService(CameraManager.class);
		CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
		shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
		shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
		shadowOf(cameraManager).addCamera("0", characteristics);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
	}

	protected void launch() {
		controller = Robolectric.buildActivity(RealFlashActi.class).setup();
		activity = controller.get();
		idle();
		GameRenderer renderer = renderer();
		renderer.onSurfaceCreated(null, null);
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		renderer.onSurfaceChanged(null, metrics.widthPixels, metrics.heightPixels);
		frames(3);
	}

	protected GameRenderer renderer() {
		return activity.GetGameView().GetRenderer();
	}

	protected GameApp gameApp() {
		return renderer().GetGameApp();
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs n frames of 20 ms each. */
	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			renderer().onDrawFrame(null);
			idle();
		}
	}

	/** The torch mode the camera manager holds; off before any setTorchMode. */
	protected boolean torchOn() {
		try {
			return shadowOf(cameraManager).getTorchMode("0");
		} catch (NullPointerException e) {
			return false;
		}
	}

	protected void setPreference(String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, value).commit();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	/** Drags the strobe strip from its resting stop to the stop of level, and lets it snap. */
	protected void dragStrobeTo(int level) {
		UIStrobeSwitch strobe = ui("m_strobe_switch");
		float[] stops = field(strobe, "m_min_max");
		float x = 300, y = strobe.m_pos.y + 20;
		drag(x, y, x + stops[2 * level] - strobe.m_pos.x, y);
	}

	/** Lengths in frames of the torch's on and off runs over n frames, the first run left out. */
	protected java.util.List<Integer> torchRuns(int n, boolean on) {
		java.util.List<Integer> runs = new java.util.ArrayList<>();
		boolean state = torchOn();
		boolean first = true;
		int length = 0;
		for (int i = 0; i < n; i++) {
			frames(1);
			if (torchOn() == state) {
				length++;
				continue;
			}
			if (!first && state == on) {
				runs.add(length);
			}
			first = false;
			state = torchOn();
			length = 1;
		}
		return runs;
	}

	/** A field of the UI manager (m_power_switch, m_strobe_switch, ...). */
	protected <T> T ui(String name) {
		return field(field(gameApp().m_mainMode, "m_ui_mgr"), name);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object object, String name) {
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(object);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	/** Sends a touch with pointers 0, 1, ... at design coordinates (x, y, ...), mapped to screen pixels. */
	protected void touch(int action, float... xy) {
		GameApp game = gameApp();
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i] * game.m_widthRatio + game.m_offsetX;
			coords[i].y = xy[2 * i + 1] * game.m_heightRatio + game.m_offsetY;
		}
		MotionEvent event = MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		activity.onTouchEvent(event);
		event.recycle();
	}

	/** Presses at (x, y), moves to (toX, toY) in 20 steps with a frame after each, and releases. */
	protected void drag(float x, float y, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		for (int step = 1; step <= 20; step++) {
			touch(MotionEvent.ACTION_MOVE, x + (toX - x) * step / 20, y + (toY - y) * step / 20);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, toX, toY);
		frames(30);
	}
}
