package app.mimevan.real_flashlight;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The GL surface of the main layout, drawn by its GameRenderer.
 */
public class GameView extends GLSurfaceView {
	GameRenderer m_renderer;

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		m_renderer = new GameRenderer(context);
		setRenderer(m_renderer);
	}

	public GameRenderer GetRenderer() {
		return m_renderer;
	}
}
