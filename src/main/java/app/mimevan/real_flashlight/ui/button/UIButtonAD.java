/*
 * Shows a button that opens an interstitial ad, sized and skinned according to the app's
 * resolution mode. It is drawn only while an interstitial has loaded and no click has been taken
 * since the last reset_ad(). A click shows the ad, plays the click sound and sets the flag that
 * hides the button and blocks further clicks.
 */
package app.mimevan.real_flashlight.ui.button;

import app.mimevan.real_flashlight.GameRenderer;
import app.mimevan.real_flashlight.bitmapmgr.BitmapMgrCore;
import app.mimevan.real_flashlight.frame.GameApp;
import app.mimevan.real_flashlight.ui.core.UIButton;

public class UIButtonAD extends UIButton {
    public UIButtonAD() {
        super();

        // Both switches cover only the 1080 and 720A modes. In any other mode the size, position
        // and bitmap keep their defaults, which leaves the bitmap null.
        set_pos();
	    read_bitmap();
    }

    private void read_bitmap() {
        switch (ms_gameApp.m_resolution_mode) {

            case MODE_1080A:
            case MODE_1080B:
                m_ad_button_bitmap = ms_bitmap_mgr.get_clip_bitmap("ad_button_1080a");
                break;

            case MODE_720A:
                m_ad_button_bitmap = ms_bitmap_mgr.get_clip_bitmap("ad_button_720a");
                break;
        }
    }

    void set_pos()
    {
        switch (ms_gameApp.m_resolution_mode) {
            case MODE_1080A:
            case MODE_1080B:
                m_size.Set(200, 150);
                // The box's centre sits 108 px from the right edge. The y value is 1503 - 75 +
                // 37.5 = 1465.5, so the hit box sits a quarter-height lower than a box centred at
                // 1503.
                m_pos.Set(GameApp.ms_orgWidth - 108 - m_size.x * 0.5f,
                        1503 - m_size.y * 0.5f + m_size.y * 0.25f);
                break;

            case MODE_720A:
                m_size.Set(133.33319f, 99.99989f);
                m_pos.Set(GameApp.ms_orgWidth - 71.99992f - m_size.x * 0.5f,
                        868.6658f - m_size.y * 0.5f + m_size.y * 0.25f);
                break;
        }
    }

    BitmapMgrCore.ClipTexture m_ad_button_bitmap;

    /**
     * Applied to both axes when drawing, so the clip is drawn at 64% of its stored size.
     */
    final float _SCALE = 0.64f;

    @Override
    public void draw(GameRenderer gl) {
        if (m_ad_clicked_already)
            return;

        if (ms_gameApp.get_inter_ad_load_success()) {
            if (!m_pressed) {
                // The draw centre is the box centre minus a quarter height, which undoes the
                // offset from set_pos, so the image centres at y 1503 in the 1080 modes. It is
                // tinted grey when idle and pinkish when pressed.
                drawBitmapColor(gl, m_ad_button_bitmap,
                        m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f - m_size.y * 0.25f,
                        _SCALE, _SCALE, 0, 0xff555555);
            }
            else {
                drawBitmapColor(gl, m_ad_button_bitmap,
                        m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f - m_size.y * 0.25f,
                        _SCALE, _SCALE, 0, 0xffff9696);
            }
        }
    }

    /**
     * Public, so other code can read it. reset_ad() is the only shown way to clear it.
     */
    public boolean m_ad_clicked_already = false;

    public void reset_ad() {
        m_ad_clicked_already = false;
    }

    @Override
    public void OnClicked() {
        // The hidden button ignores clicks until reset_ad(), even if another ad has loaded.
        if (!m_ad_clicked_already && ms_gameApp.get_inter_ad_load_success()) {
            ms_gameApp.ShowInterAd();
            ms_gameApp.PlayAndroidClickSound();
            m_ad_clicked_already = true;
        }
    }
}
