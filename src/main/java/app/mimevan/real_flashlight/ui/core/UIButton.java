/*
 * Adds press-and-click handling to UIView, driven by pointer down, move and up together with
 * HitTest. Subclasses override OnClicked for the action and usually draw for their own look.
 */
package app.mimevan.real_flashlight.ui.core;

import app.mimevan.real_flashlight.GameRenderer;
import app.mimevan.real_flashlight.bitmapmgr.BitmapMgrCore;

public class UIButton extends UIView {
    public UIButton() {

    }

    protected boolean m_pressed;

    public boolean getButtonState() {
        return m_pressed;
    }

    public void OnClicked() {

    }

    @Override
    public void on_point_down(float x, float y) {
        // Down sets pressed without a hit test, so the caller is expected to route the down event
        // only to a view it has already hit.
        m_pressed = true;
    }

    protected BitmapMgrCore.ClipTexture m_normal_bitmap;
    protected BitmapMgrCore.ClipTexture m_click_bitmap;

    @Override
    public void on_point_move(float x, float y) {
        // Dragging off the box clears the pressed look, and dragging back on restores it.
        m_pressed = HitTest(x, y) != null;
    }

    @Override
    public void on_point_up(float x, float y) {
        // A click fires only when the pointer is released inside the box. Pressed is cleared
        // first, so OnClicked always sees it false.
        m_pressed = false;
        if (HitTest(x, y) != null) {
            OnClicked();
        }
    }

    @Override
    public boolean update(float secondElapsed) {
        return false;
    }

    @Override
    public void draw(GameRenderer gl) {
        if (m_pressed) {
            // Each branch reads the size of the other bitmap, so both bitmaps must be non-null for
            // this default draw.
            drawBitmapColor(gl, m_click_bitmap,
                    m_pos.x + m_normal_bitmap.getWidth() * 0.5f, m_pos.y + m_normal_bitmap.getHeight() * 0.5f,
                    1.0f, 1.0f, 0, 0xffffffff);
        }
        else {
            drawBitmapColor(gl, m_normal_bitmap,
                    m_pos.x + m_click_bitmap.getWidth() * 0.5f, m_pos.y + m_click_bitmap.getHeight() * 0.5f,
                    1.0f, 1.0f, 0, 0xffffffff);
        }
    }
}
