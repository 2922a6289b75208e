package app.mimevan.real_flashlight;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import app.mimevan.real_flashlight.frame.GameApp;
import app.mimevan.real_flashlight.ui.UIStrobeSwitch;

import java.time.Duration;

import lib.mimevan.uimgr.UIMgrCore;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/**
 * Starts RealFlashActi as Android does, on a device whose back camera has a flash, and plays the
 * GL thread's part: surface created, surface changed to the display size, then frames with the
 * clock advancing. Touches go to RealFlashActi.onTouchEvent in screen pixels.
 */
public abstract class FlashTestBase {
	protected ActivityController<RealFlashActi> controller;
	protected RealFlashActi activity;
	protected Context app;
	protected CameraManager cameraManager;

	@Before
	public void resetStaticsAndAddCamera() {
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

	protected boolean torchOn() {
		return shadowOf(cameraManager).getTorchMode("0");
	}

	/** Sends a touch at design coordinates (x, y), mapped to screen pixels as the game maps them back. */
	protected void touch(int action, float x, float y) {
		GameApp game = gameApp();
		MotionEvent event = MotionEvent.obtain(0, 0, action,
				x * game.m_widthRatio + game.m_offsetX, y * game.m_heightRatio + game.m_offsetY, 0);
		activity.onTouchEvent(event);
		event.recycle();
	}

	/** Presses at (x, y), moves to (toX, toY) in steps with a frame after each, and releases. */
	protected void drag(float x, float y, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		for (int step = 1; step <= 10; step++) {
			touch(MotionEvent.ACTION_MOVE, x + (toX - x) * step / 10, y + (toY - y) * step / 10);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, toX, toY);
		frames(30);
	}
}
