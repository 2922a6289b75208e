package app.mimevan.real_flashlight.object;

import app.mimevan.real_flashlight.GameRenderer;
import app.mimevan.real_flashlight.bitmapmgr.BitmapMgr;
import app.mimevan.real_flashlight.bitmapmgr.BitmapMgrCore;
import app.mimevan.real_flashlight.frame.GameApp;
import app.melon.gl2drenderer.GL2DRenderer;

/**
 * Base of everything drawn. The draw calls take design coordinates (ms_orgWidth x ms_orgHeight)
 * and hand them on to the renderer in surface pixels, scaled and offset as GameApp.SetResolution
 * fitted the design to the surface.
 */
public class Entity {
	public static GameApp ms_gameApp;
	public static BitmapMgr ms_bitmap_mgr;

	public static class Rect {
		public float left, top, right, bottom;
	}

	public static int get_argb(int a, int r, int g, int b) {
		return (a << 24) | (r << 16) | (g << 8) | b;
	}

	static float surface_x(float x) {
		return x * ms_gameApp.m_widthRatio + ms_gameApp.m_offsetX;
	}

	static float surface_y(float y) {
		return y * ms_gameApp.m_heightRatio + ms_gameApp.m_offsetY;
	}

	public void drawRect(GameRenderer gl, float left, float top, float right, float bottom, int c) {
		gl.drawRect(surface_x(left), surface_y(top), surface_x(right), surface_y(bottom), c);
	}

	public void drawRect(GameRenderer gl, Rect rect, int c) {
		drawRect(gl, rect.left, rect.top, rect.right, rect.bottom, c);
	}

	public void drawBitmap(GameRenderer gl, GL2DRenderer.GLTexture tex, float centerX, float centerY, float scaleX, float scaleY, float radian) {
		drawBitmapColor(gl, tex, centerX, centerY, scaleX, scaleY, radian, 0xffffffff);
	}

	public void drawBitmap(GameRenderer gl, BitmapMgrCore.ClipTexture tex, float centerX, float centerY, float scaleX, float scaleY, float radian) {
		drawBitmapColor(gl, tex, centerX, centerY, scaleX, scaleY, radian, 0xffffffff);
	}

	public void drawBitmapColor(GameRenderer gl, GL2DRenderer.GLTexture tex, float centerX, float centerY, float scaleX, float scaleY, float radian, int c) {
		drawBitmapColor_texture_coord(gl, tex, centerX, centerY, tex.getWidth() * scaleX, tex.getHeight() * scaleY, radian,
				0, 0, c, 0, 0, tex.getWidth(), tex.getHeight());
	}

	public void drawBitmapColor(GameRenderer gl, BitmapMgrCore.ClipTexture tex, float centerX, float centerY, float scaleX, float scaleY, float radian, int c) {
		drawBitmapColor(gl, tex.getTexture(), centerX, centerY, scaleX, scaleY, radian, c);
	}

	/**
	 * Stretches the whole texture over w x h, with alpha from 0 (clear) to 1 (opaque).
	 */
	public void drawBitmapAlpha(GameRenderer gl, GL2DRenderer.GLTexture tex, float centerX, float centerY, float w, float h, float radian, float alpha) {
		drawBitmapColor_texture_coord(gl, tex, centerX, centerY, w, h, radian,
				0, 0, get_argb((int) (alpha * 255), 255, 255, 255), 0, 0, tex.getWidth(), tex.getHeight());
	}

	/**
	 * Draws the source rectangle (tex_x, tex_y, tex_width, tex_height), moved by (tex_coord_x,
	 * tex_coord_y) in the texture, over w x h centred at (centerX, centerY), tinted with colour p.
	 */
	public void drawBitmapColor_texture_coord(GameRenderer gl, GL2DRenderer.GLTexture tex, float centerX, float centerY,
			float w, float h, float radian, float tex_coord_x, float tex_coord_y,
			int p, float tex_x, float tex_y, float tex_width, float tex_height) {
		gl.drawTexture(tex, tex_x + tex_coord_x, tex_y + tex_coord_y, tex_width, tex_height,
				surface_x(centerX), surface_y(centerY), w * ms_gameApp.m_widthRatio, h * ms_gameApp.m_heightRatio, radian, p);
	}
}
