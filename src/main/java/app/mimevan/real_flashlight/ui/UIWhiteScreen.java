/*
 * Draws a full-screen white texture as a screen-light fallback, but only when torch mode is
 * unsupported, with its alpha following the app's LED flag. Each update picks a fading path for
 * strobe mode 1 and an instant on/off path for other modes. On reaching full white it locks screen
 * power and maximizes brightness. On reaching zero it releases screen power, unless the
 * keep-screen-on setting says otherwise, and restores brightness. The two toggle flags make those
 * side effects fire once per transition, and each branch re-arms the flag for the opposite
 * transition.
 */
package app.mimevan.real_flashlight.ui;

import app.mimevan.real_flashlight.GameRenderer;
import app.mimevan.real_flashlight.RealFlashActi;
import app.mimevan.real_flashlight.frame.GameApp;
import app.mimevan.real_flashlight.ui.core.UIButton;
import app.mimevan.real_flashlight.ui.core.UIView;
import app.melon.gl2drenderer.GL2DRenderer;

public class UIWhiteScreen extends UIButton {

    /**
     * Re-arms both one-shot flags so that the next full-on and the next full-off each apply their
     * power and brightness changes again.
     */
    public void init_screen_flash_toggle_var() {
        m_screen_on_toggle = true;
        m_screen_off_toggle = true;
    }

    /**
     * Loaded once in the constructor from the bitmap manager and stretched over the whole screen
     * in draw.
     */
    GL2DRenderer.GLTexture m_white_screen_bitmap;

    public UIWhiteScreen() {
        super();

        m_white_screen_bitmap = ms_bitmap_mgr.get_bitmap("tex/white_screen.png");

    }

    /**
     * Kept within 0 to 1 by the update paths. It starts at 0, so the overlay is invisible until
     * the LED flag turns on.
     */
    float m_white_screen_alpha = 0;

    @Override
    public void draw(GameRenderer gl) {
        if (RealFlashActi.ms_support_torch_mode == false) {
            // The texture is centred on the original-size screen and sized to cover all of it.
            drawBitmapAlpha(gl, m_white_screen_bitmap,
                    GameApp.ms_orgWidth * 0.5f, GameApp.ms_orgHeight * 0.5f,
                    GameApp.ms_orgWidth, GameApp.ms_orgHeight,
                    0, m_white_screen_alpha);
        }

    }

    boolean m_screen_on_toggle = true;
    boolean m_screen_off_toggle = true;

    void update_strobe_steady(float secondElapsed) {
        if (RealFlashActi.ms_support_torch_mode == false) {
            if (ms_gameApp.m_led_on) {
                m_screen_off_toggle = true;
                // Fades in at 5.5 per second, so reaching 1 from 0 takes about 0.18 s. At 60 fps
                // each frame adds about 0.092.
                if ((m_white_screen_alpha += secondElapsed * 5.5f) >= 1.0f) {
                    m_white_screen_alpha = 1.0f;
                    if (m_screen_on_toggle) {
                        ms_gameApp.lock_screen_power();
                        ms_gameApp.max_brightness();
                        m_screen_on_toggle = false;
                    }
                }
            } else {
                m_screen_on_toggle = true;
                // Fades out at 4.5 per second, so full to zero takes about 0.22 s.
                if ((m_white_screen_alpha -= secondElapsed * 4.5f) <= 0.0f) {
                    m_white_screen_alpha = 0.0f;
                    if (m_screen_off_toggle) {
                        // Screen power stays locked while the keep-screen-on setting reports true.
                        if (ms_gameApp.OnShowKeepScreenOn() == false) {
                            ms_gameApp.release_screen_power();
                        }
                        ms_gameApp.restore_brightness();
                        m_screen_off_toggle = false;
                    }
                }
            }
        }
    }

    void update_strobe_else(float secondElapsed) {
        if (RealFlashActi.ms_support_torch_mode == false) {
            if (ms_gameApp.m_led_on) {
                m_screen_off_toggle = true;
                // The alpha jumps straight to its end value with no fade. This suits rapid strobe
                // flashing.
                m_white_screen_alpha = 1.0f;
                if (m_screen_on_toggle) {
                    ms_gameApp.lock_screen_power();
                    ms_gameApp.max_brightness();
                    m_screen_on_toggle = false;
                }
            } else {
                m_screen_on_toggle = true;
                m_white_screen_alpha = 0.0f;
                if (m_screen_off_toggle) {
                    if (ms_gameApp.OnShowKeepScreenOn() == false) {
                        ms_gameApp.release_screen_power();
                    }
                    ms_gameApp.restore_brightness();
                    m_screen_off_toggle = false;
                }
            }
        }
    }

    @Override
    public boolean update(float secondElapsed) {
        int current_strobe = ms_gameApp.get_current_strobe();
        // Mode 1 takes the fading path, and every other value takes the snapping path.
        if (current_strobe == 1) {
            update_strobe_steady(secondElapsed);
        }
        else {
            update_strobe_else(secondElapsed);
        }
        return false;
    }

    @Override
    public UIView HitTest(float x, float y) {
        // Always returning null means this overlay never counts as hit, so UIButton's handlers
        // never mark it pressed or clicked.
        return null;
    }
}
