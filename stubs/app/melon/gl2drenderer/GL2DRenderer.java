// Stand-in for the GL 2D renderer library: not the real library. It keeps each texture's size and
// pixels and draws nothing; the drawing calls take screen coordinates.
package app.melon.gl2drenderer;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GL2DRenderer implements GLSurfaceView.Renderer {

	public static class GLTexture {
		int m_width;
		int m_height;
		Bitmap m_bitmap;

		public GLTexture(int width, int height) {
			m_width = width;
			m_height = height;
		}

		public int getWidth() {
			return m_width;
		}

		public int getHeight() {
			return m_height;
		}

		public void setBitmap(Bitmap bitmap) {
			m_bitmap = bitmap;
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	@Override
	public void onDrawFrame(GL10 gl) {
	}

	public void drawRect(float left, float top, float right, float bottom, int color) {
	}

	/** Draws the source rectangle of tex centred at (centerX, centerY), width x height, rotated by radian. */
	public void drawTexture(GLTexture tex, float srcX, float srcY, float srcWidth, float srcHeight,
			float centerX, float centerY, float width, float height, float radian, int color) {
	}
}
