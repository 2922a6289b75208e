/*
 * Base on-screen element with a position and size, default rectangle hit testing, and empty hooks
 * for update, draw and pointer events. Every drawing override checks one static modulator, and
 * when it is set the call goes to the modulator instead of Entity's normal drawing.
 */
package app.mimevan.real_flashlight.ui.core;

import app.mimevan.real_flashlight.GameRenderer;
import app.mimevan.real_flashlight.bitmapmgr.BitmapMgrCore;
import app.mimevan.real_flashlight.object.Entity;
import app.mimevan.real_flashlight.ui.core.modulator.Modulator;
import app.melon.gl2drenderer.GL2DRenderer;

import lib.mimevan.util.Point2;

public class UIView extends Entity {
    /**
     * Static, so setting it redirects drawing for every view at once until it is cleared to null.
     */
    public static Modulator ms_mod;

    /**
     * Marks the top-left corner used by HitTest, which spans m_size from it.
     */
    public Point2 m_pos = new Point2(0, 0);
    public Point2 m_size = new Point2(0, 0);

    @Override
    public void drawRect(GameRenderer gl, Entity.Rect rect, int c) {
        if (ms_mod != null) {
            ms_mod.drawRect(gl, rect, c);
            return;
        }

        // The default path unpacks the rectangle into its four edges for Entity's coordinate
        // overload.
        super.drawRect(gl, rect.left, rect.top, rect.right, rect.bottom, c);
    }

    @Override
    public void drawBitmapColor(GameRenderer gl, GL2DRenderer.GLTexture tex, float centerX, float centerY, float scaleX, float scaleY, float radian, int c) {
        if (ms_mod != null) {
            ms_mod.drawBitmapColor(gl, tex, centerX, centerY, scaleX, scaleY, radian, c);
            return;
        }

        super.drawBitmapColor(gl, tex, centerX, centerY, scaleX, scaleY, radian, c);
    }

    @Override
    public void drawBitmapColor(GameRenderer gl, BitmapMgrCore.ClipTexture tex, float centerX, float centerY, float scaleX, float scaleY, float radian, int c) {
        if (ms_mod != null) {
            ms_mod.drawBitmapColor(gl, tex, centerX, centerY, scaleX, scaleY, radian, c);
            return;
        }

        super.drawBitmapColor(gl, tex, centerX, centerY, scaleX, scaleY, radian, c);
    }

    @Override
    public void drawBitmapColor_texture_coord(GameRenderer gl, GL2DRenderer.GLTexture tex, float centerX, float centerY,
                                              float w, float h, float radian, float tex_coord_x, float tex_coord_y,
                                              int p, float tex_x, float tex_y, float tex_width, float tex_height) {
        if (ms_mod != null) {
            ms_mod.drawBitmapColor_texture_coord(gl, tex, centerX, centerY, w, h, radian, tex_coord_x, tex_coord_y, p, tex_x, tex_y, tex_width, tex_height);
            return;
        }

        super.drawBitmapColor_texture_coord(gl, tex, centerX, centerY, w, h, radian, tex_coord_x, tex_coord_y, p, tex_x, tex_y, tex_width, tex_height);
    }

    public UIView() {
        super();
    }

    public void set_pos(float x, float y) {
        m_pos.Set(x, y);
    }

    public void set_size(float inWidth, float inHeight) {
        m_size.Set(inWidth, inHeight);
    }

    /**
     * The default returns false. The shown subclasses also return false.
     */
    public boolean update(float secondElapsed) {
        return false;
    }

    /**
     * The left, right and top edges count as inside, but the bottom edge does not. With a position
     * of (10,20) and a size of (100,50), x=110 hits while y=70 misses.
     */
    public UIView HitTest(float x, float y) {
        if (x < m_pos.x)
            return null;
        if (x > m_pos.x + m_size.x)
            return null;
        if (y < m_pos.y)
            return null;
        if (y >= m_pos.y + m_size.y)
            return null;

        return this;
    }

    public void draw(GameRenderer gl) {

    }

    public void on_point_down(float x, float y) {

    }

    public void on_point_move(float x, float y) {

    }

    public void on_point_up(float x, float y) {

    }

    public void refresh() {

    }
}
