/*
 * Draws the settings button at the right edge, choosing its clip bitmap, size and position by
 * resolution mode. When clicked, it plays the click sound and asks the app to show preferences.
 * Resolution modes other than the 1080 and 720A modes leave the size, position and bitmap at their
 * defaults.
 */
package app.mimevan.real_flashlight.ui.button;

import app.mimevan.real_flashlight.GameRenderer;
import app.mimevan.real_flashlight.bitmapmgr.BitmapMgrCore;
import app.mimevan.real_flashlight.frame.GameApp;
import app.mimevan.real_flashlight.ui.core.UIButton;

public class UIButtonSetting extends UIButton {
    public UIButtonSetting() {
        super();

        switch (ms_gameApp.m_resolution_mode) {
            case MODE_1080A:
            case MODE_1080B:
                m_setting_clip_bitmap = ms_bitmap_mgr.get_clip_bitmap("setting_button_1080a");

                m_size.Set(150, 140);
                // The box is centred 108 px from the right edge. The y value is 1650 - 70 + 35 =
                // 1615, so the hit box sits a quarter-height below a box centred at 1650.
                m_pos.Set(GameApp.ms_orgWidth - 108 - m_size.x * 0.5f,
                        1650 - m_size.y * 0.5f + m_size.y * 0.25f);
                break;

            case MODE_720A:
                m_setting_clip_bitmap = ms_bitmap_mgr.get_clip_bitmap("setting_button_720a");

                m_size.Set(99.99989f, 93.33324f);
                m_pos.Set(GameApp.ms_orgWidth - 71.99992f - m_size.x * 0.5f,
                        966.66565f - m_size.y * 0.5f + m_size.y * 0.25f);
                break;
        }
    }

    @Override
    public void OnClicked() {
        ms_gameApp.PlayAndroidClickSound();
        ms_gameApp.OnShowPreference();
    }

    BitmapMgrCore.ClipTexture m_setting_clip_bitmap;

    /**
     * The clip is drawn at half its stored size on both axes.
     */
    private final float _SCALE = 0.5f;

    @Override
    public void draw(GameRenderer gl) {
        // Subtracting a quarter height puts the image centre back at y 1650 in the 1080 modes. It
        // is tinted grey when idle and pinkish while pressed.
        if (!m_pressed)
            drawBitmapColor(gl, m_setting_clip_bitmap,
                    m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f - m_size.y * 0.25f,
                    _SCALE, _SCALE, 0, 0xff5a5a5a);
        else
            drawBitmapColor(gl, m_setting_clip_bitmap,
                    m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f - m_size.y * 0.25f,
                    _SCALE, _SCALE, 0, 0xffff9696);
    }
}
