package app.mimevan.real_flashlight.ui.core.modulator;

import app.mimevan.real_flashlight.GameRenderer;
import app.mimevan.real_flashlight.bitmapmgr.BitmapMgrCore;
import app.mimevan.real_flashlight.object.Entity;
import app.melon.gl2drenderer.GL2DRenderer;

/**
 * Takes over every draw call of every UIView while UIView.ms_mod points at one.
 */
public interface Modulator {
	void drawRect(GameRenderer gl, Entity.Rect rect, int c);

	void drawBitmapColor(GameRenderer gl, GL2DRenderer.GLTexture tex, float centerX, float centerY, float scaleX, float scaleY, float radian, int c);

	void drawBitmapColor(GameRenderer gl, BitmapMgrCore.ClipTexture tex, float centerX, float centerY, float scaleX, float scaleY, float radian, int c);

	/**
	 * Takes the same arguments as Entity.drawBitmapColor_texture_coord, so w and h are sizes in
	 * design units and not scales.
	 */
	void drawBitmapColor_texture_coord(GameRenderer gl, GL2DRenderer.GLTexture tex, float centerX, float centerY,
			float w, float h, float radian, float tex_coord_x, float tex_coord_y,
			int p, float tex_x, float tex_y, float tex_width, float tex_height);
}
