/*
 * Runs the app's single screen in two phases. The logo phase only times frames; from its second
 * frame it asks GameApp to load bitmaps, and once the renderer reports a created surface it
 * readies the UI manager and switches to the main phase for good. The main phase consumes the
 * one-shot requests from init_switch_var and init_screen_flash_toggle_var before updating the UI
 * manager. Drawing clears to black, draws the UI, then paints the letterbox bars.
 */
package app.mimevan.real_flashlight.frame;

import app.mimevan.real_flashlight.GameRenderer;
import app.mimevan.real_flashlight.RealFlashActi;
import app.mimevan.real_flashlight.object.Entity;

import lib.mimevan.uimgr.UIMgrGame;

public class MainMode extends  Mode {
	
	long m_logo_mode_last_tick;
	boolean m_initial_bitmap_load = false;
	boolean m_main_update = false;
	float m_logo_mode_second = 0.f;
	int m_logo_mode_count = 0;
	UIMgrGame m_ui_mgr;
	boolean m_refresh_display_once = false;
	boolean m_init_switch_var_once = false;
	float m_white_screen_alpha = 0.f;
	boolean m_init_screen_flash_toggle_var_once = false;
	
	MainMode() {
		m_ui_mgr = new UIMgrGame();
	}
	
	void confirm_bg_bitmap() {
		// Until the GL surface exists this returns without setting m_initial_bitmap_load, so
		// update retries on the next frame.
		if ( !Entity.ms_bitmap_mgr.GetRenderer().m_surface_created ) {
			return;
		}	
		if ( !m_initial_bitmap_load ) {
			m_initial_bitmap_load = true;
			Entity.ms_bitmap_mgr.LoadImageFileSize();
			m_ui_mgr.Ready();
		}
	}
	
	/**
	 * Only raises a request flag; the UI reset runs on the next main-phase update, and several
	 * requests before then collapse into one.
	 */
	void init_switch_var() {
		m_init_switch_var_once = true;
	}
	
	void init_switch_var_once() {
		if ( !m_init_switch_var_once ) {
			return;
		}
		m_init_switch_var_once = false;
		m_ui_mgr.init_switch_var();
	}
	
	@Override
	public void update(float ellapsed_second) {
		if ( m_main_update ) {
			update_main(ellapsed_second);
			m_ui_mgr.update(ellapsed_second);
		 } else {
			// The first frame uses its own timestamp as the baseline, so it adds 0 seconds.
			if ( m_logo_mode_count == 0 ) {
				m_logo_mode_last_tick = System.currentTimeMillis();
			}
			
			long cur_tick = System.currentTimeMillis();
			long elapsed_tick = cur_tick - m_logo_mode_last_tick;
			m_logo_mode_last_tick = cur_tick;
			m_logo_mode_second += elapsed_tick / 1000.f;
			
			m_logo_mode_count++;
			
			if ( m_logo_mode_count >= 2 ) {
				Entity.ms_gameApp.InitGame();
				confirm_bg_bitmap();
				if ( m_initial_bitmap_load ) {
					m_main_update = true;
				}
			}
		}
	}
	
	@Override
	public void draw(GameRenderer gl) {
		drawRect(gl, 0.f, 0.f, GameApp.ms_orgWidth, GameApp.ms_orgHeight, m_black_color);
		m_ui_mgr.draw(gl);
		// With torch support the bars stay black; otherwise they turn white while the LED flag is
		// on, so the whole screen lights up.
		if ( RealFlashActi.ms_support_torch_mode ) {
			FillEmptySpace(gl, m_black_color);
		} else {
			if ( Entity.ms_gameApp.m_led_on ) {
				FillEmptySpace(gl, m_white_color);
			} else {
				FillEmptySpace(gl, m_black_color);
			}
		}
	}

	int get_current_strobe() {
		return m_ui_mgr.get_current_strobe();
	}

	void update_main(float ellapsed_second) {
		init_switch_var_once();
		init_screen_flash_toggle_var_once();
	}

	void init_screen_flash_toggle_var() {
		m_init_screen_flash_toggle_var_once = true;
	}
	
	void init_screen_flash_toggle_var_once() {
		if ( !m_init_screen_flash_toggle_var_once ) {
			return;
		}
		m_init_screen_flash_toggle_var_once = false;
		m_ui_mgr.init_screen_flash_toggle_var();
	}
	
	@Override
	public void updateTouchPos(float x, float y, int pointer_id, int action, boolean valid) {
		m_ui_mgr.updateTouchPos(x, y, action, pointer_id, valid);
	}
	
	public void refresh_display() {
		m_refresh_display_once = true;
	}
	
	public void reset_ad() {
		m_ui_mgr.reset_ad();
	}

}
