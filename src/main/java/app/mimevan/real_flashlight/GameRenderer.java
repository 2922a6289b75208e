package app.mimevan.real_flashlight;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.mimevan.real_flashlight.frame.GameApp;
import app.melon.gl2drenderer.GL2DRenderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Runs the GameApp on the GL thread: one update and one draw per frame unless paused. The
 * GameApp lives in RealFlashApp, so an activity created again reuses it.
 */
public class GameRenderer extends GL2DRenderer {
	GameApp m_gameApp;
	public boolean m_surface_created = false;
	boolean m_pause = false;

	public GameRenderer(Context context) {
		RealFlashApp app = (RealFlashApp) context.getApplicationContext();
		app.SetGameRenderer(this);
		m_gameApp = app.GetGameApp();
		if (m_gameApp == null) {
			m_gameApp = new GameApp(context, this);
			app.SetGameApp(m_gameApp);
		} else {
			m_gameApp.ReInitStatic(context, this);
		}
	}

	public GameApp GetGameApp() {
		return m_gameApp;
	}

	public void setPause(boolean pause) {
		m_pause = pause;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		m_surface_created = true;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		m_gameApp.SetResolution(width, height);
		m_gameApp.OnSurfaceChanged();
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		if (m_pause) {
			return;
		}
		m_gameApp.update();
		m_gameApp.draw(this);
	}

	/**
	 * Key-ups other than back are consumed, as RealFlashActi.onKeyDown consumes their downs.
	 */
	public boolean doKeyUp(int keyCode, KeyEvent event) {
		return true;
	}

	/**
	 * Hands each pointer on with the raw action: the one going down or up, or every pointer of a
	 * move.
	 */
	public void onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			update_touch_pos(event, event.getActionIndex(), false);
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++) {
				update_touch_pos(event, i, false);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			update_touch_pos(event, event.getActionIndex(), true);
			break;
		}
	}

	void update_touch_pos(MotionEvent event, int index, boolean up) {
		m_gameApp.updateTouchPos(event.getX(index), event.getY(index), event.getPointerId(index), event.getAction(), up);
	}
}
