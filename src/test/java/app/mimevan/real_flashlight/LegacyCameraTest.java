/*
 * Runs RealFlashActi with SDK_INT forced to 22 and checks the legacy camera: torch flash mode and
 * a running preview at start, the smallest preview size chosen on a surface change, release on
 * destroy, the torch lit again after pause and resume, and the attention dialog for a camera that
 * offers no torch mode.
 */
package app.mimevan.real_flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Build;

import app.mimevan.real_flashlight.acti.CameraView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/** Below API 23 the torch goes through android.hardware.Camera. */
@RunWith(RobolectricTestRunner.class)
public class LegacyCameraTest extends FlashTestBase {

	/** A camera whose only flash mode is "off". */
	@Implements(Camera.class)
	public static class FlashOffOnlyCamera extends ShadowCamera {
		/**
		 * Keeps the shadow's parameters but lists off as the only supported flash mode, so the
		 * torch check finds no torch.
		 */
		@Implementation
		@Override
		protected Camera.Parameters getParameters() {
			Camera.Parameters parameters = super.getParameters();
			parameters.set("flash-mode-values", Camera.Parameters.FLASH_MODE_OFF);
			return parameters;
		}
	}

	/**
	 * The SDK level before the change; it is put back after each test because SDK_INT is a static
	 * field shared by every test in the run.
	 */
	int m_sdk;

	@Before
	public void useApi22() {
		m_sdk = Build.VERSION.SDK_INT;
		// Set in @Before, so it is in place before launch builds the activity.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
	}

	@After
	public void restoreApi() {
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", m_sdk);
	}

	@Test
	public void torchUsesTheLegacyCameraAndPreviewTakesTheSmallestSize() {
		launch();
		Camera camera = activity.m_camera;
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isPreviewing());

		Camera.Parameters parameters = camera.getParameters();
		// Three sizes in no order; 320 x 240, the smallest, is expected whatever the 480 x 800
		// surface passed next.
		shadowOf(parameters).initSupportedPreviewSizes();
		shadowOf(parameters).addSupportedPreviewSize(640, 480);
		shadowOf(parameters).addSupportedPreviewSize(320, 240);
		shadowOf(parameters).addSupportedPreviewSize(1280, 720);
		CameraView view = activity.findViewById(R.id.camera_view);
		view.surfaceChanged(view.getHolder(), 0, 480, 800);
		assertEquals(320, camera.getParameters().getPreviewSize().width);
		assertEquals(240, camera.getParameters().getPreviewSize().height);

		// Pause and then destroy must leave the camera released.
		controller.pause();
		controller.destroy();
		assertTrue(shadowOf(camera).isReleased());
	}

	@Test
	public void torchKeptOnThroughPauseIsLitAgainAfterResume() {
		launch();
		controller.pause();
		controller.resume();
		// Right after resume the preview is not running; the three frames that follow must bring
		// back torch mode and the preview.
		assertFalse(shadowOf(activity.m_camera).isPreviewing());
		frames(3);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, activity.m_camera.getParameters().getFlashMode());
		assertTrue(shadowOf(activity.m_camera).isPreviewing());
	}

	@Test
	@Config(shadows = FlashOffOnlyCamera.class)
	public void cameraWithOnlyFlashOffShowsTheAttentionDialog() {
		launch();
		// The dialog is checked by its title, read from the attention_dialog_title string
		// resource.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(app.getString(R.string.attention_dialog_title),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
