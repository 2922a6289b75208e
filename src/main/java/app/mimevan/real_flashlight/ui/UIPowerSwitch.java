/*
 * A vertical slide switch whose button moves between two limits chosen per resolution mode. Touch
 * callbacks only record finger positions and flags. Each update call then moves the button, clamps
 * it at the limits, and rebases the drag there. It also stores whether the button is above the
 * midpoint in the option m_power_switch_up and plays a click when the button crosses the midpoint.
 * After release the button is pushed at a fixed speed to the nearer limit, so it settles at one
 * end.
 */
package app.mimevan.real_flashlight.ui;

import app.mimevan.real_flashlight.GameRenderer;
import app.mimevan.real_flashlight.RealFlashActi;
import app.mimevan.real_flashlight.bitmapmgr.BitmapMgrCore;
import app.mimevan.real_flashlight.frame.GameApp;
import app.mimevan.real_flashlight.ui.core.UIView;

import lib.mimevan.util.Point2;

public class UIPowerSwitch extends UIView {
	/**
	 * Set by a finger move and cleared on release; while it is set, the button follows the finger.
	 */
	boolean m_move_on;

	/**
	 * Sound state: 0 and 1 wait for the first crossing out of the top or bottom half. 4 means the
	 * last click left the button in the bottom half, 3 in the top half.
	 */
	int m_power_sound_command;
	
	/**
	 * Finger y that the drag offset is measured from; CheckMinMax moves it when a drag turns back
	 * from a limit.
	 */
	float m_start_y;
	float m_move_y;
	float m_end_y;
	float m_before_move_y;
	
	/**
	 * The click sound's load is requested at most once per instance, because init_power_var does
	 * not set this back.
	 */
	boolean m_set_load_power_sound_toggle = true;
	
	/**
	 * Button y that m_dir_y is added to; it moves to whichever limit the button last touched.
	 */
	float m_start_pos_y;
	float m_dir_y;
	boolean m_button_up;

	boolean m_reached_to_min;
	boolean m_reached_to_max;
	
	boolean m_when_start_on = true;
	boolean m_if_first_move_on = true;
	
	/**
	 * Limits for the button's top edge, where the up end is the smaller y. m_avg_pos_y is their
	 * midpoint, e.g. 552 and 685.5 give 618.75 on 720a.
	 */
	public final float m_min_pos_y;
	public final float m_max_pos_y;
	final float m_avg_pos_y;
	
	BitmapMgrCore.ClipTexture m_button_power_bitmap;
	BitmapMgrCore.ClipTexture m_led_on_bitmap;
	
	Point2 m_led_pos = new Point2();
	
	/**
	 * Added to m_dir_y per unit of delta after release: 6500 times 0.016 is 104 per frame, which
	 * covers the 720a travel of 133.5 in two frames.
	 */
	final float m_auto_speed = 6500.0f;

	/**
	 * Puts the switch at the end matching the saved option and clears drag state. It sets
	 * m_when_start_on so UpdateSound re-reads the starting half; m_power_sound_command and the
	 * load toggle stay as they are.
	 */
	public void init_power_var() {
		m_button_up = false;
		m_move_on = false;
		m_reached_to_min = false;
		m_reached_to_max = false;
		m_when_start_on = true;
		m_if_first_move_on = true;
		
		if (ms_gameApp.m_option.m_power_switch_up == true) {
			m_start_pos_y = m_min_pos_y;
			m_dir_y = 0.0f;
			// m_pos is the button's top-left corner, centred on half the original width; draw and
			// HitTest add m_size from there.
			m_pos.Set(GameApp.ms_orgWidth*0.5f - m_button_power_bitmap.getWidth()*0.5f, m_start_pos_y);
		} else {
			m_start_pos_y = m_max_pos_y;
			m_dir_y = 0.0f;
			m_pos.Set(GameApp.ms_orgWidth*0.5f - m_button_power_bitmap.getWidth()*0.5f, m_start_pos_y);
		}
	}
	
	public UIPowerSwitch() {
    	switch(ms_gameApp.m_resolution_mode) {
        case MODE_720A:
        	m_button_power_bitmap = ms_bitmap_mgr.get_clip_bitmap("power_switch_button_720a");
        	m_led_on_bitmap = ms_bitmap_mgr.get_clip_bitmap("led_on_720a");
        	
        	m_min_pos_y = 552;          	
        	m_max_pos_y = 552+133.5f;  
        	m_avg_pos_y = m_min_pos_y + (m_max_pos_y - m_min_pos_y) / 2.0f;
        	
        	if (ms_gameApp.m_option.m_power_switch_up == true) {
        		m_start_pos_y = m_min_pos_y;
        		m_dir_y = 0.0f;
        		m_pos.Set(GameApp.ms_orgWidth*0.5f - m_button_power_bitmap.getWidth()*0.5f, m_start_pos_y);
        	} else {
        		m_start_pos_y = m_max_pos_y;
        		m_dir_y = 0.0f;
        		m_pos.Set(GameApp.ms_orgWidth*0.5f - m_button_power_bitmap.getWidth()*0.5f, m_start_pos_y);
        	}
        	
        	m_led_pos.Set(GameApp.ms_orgWidth*0.5f, 495+2);        	
        	m_size.Set(m_button_power_bitmap.getWidth(), m_button_power_bitmap.getHeight()); 
    		break;
        case MODE_1080A:
        	m_button_power_bitmap = ms_bitmap_mgr.get_clip_bitmap("power_switch_button_1080a");
        	m_led_on_bitmap = ms_bitmap_mgr.get_clip_bitmap("led_on_1080a");
        	
        	m_min_pos_y = 927+2;          	
        	m_max_pos_y = 929+226;  
        	m_avg_pos_y = m_min_pos_y + (m_max_pos_y - m_min_pos_y) / 2.0f;
        	
        	if (ms_gameApp.m_option.m_power_switch_up == true) {
        		m_start_pos_y = m_min_pos_y;
        		m_dir_y = 0.0f;
        		m_pos.Set(GameApp.ms_orgWidth*0.5f - m_button_power_bitmap.getWidth()*0.5f, m_start_pos_y);
        	} else {
        		m_start_pos_y = m_max_pos_y;
        		m_dir_y = 0.0f;
        		m_pos.Set(GameApp.ms_orgWidth*0.5f - m_button_power_bitmap.getWidth()*0.5f, m_start_pos_y);
        	}
        	
        	m_led_pos.Set(GameApp.ms_orgWidth*0.5f, 797+2);        	
        	m_size.Set(m_button_power_bitmap.getWidth(), m_button_power_bitmap.getHeight()); 
    		break;        	
        case MODE_1080B:
        	m_button_power_bitmap = ms_bitmap_mgr.get_clip_bitmap("power_switch_button_1080a");
        	m_led_on_bitmap = ms_bitmap_mgr.get_clip_bitmap("led_on_1080a");
        	
        	m_min_pos_y = 927+0;          	
        	m_max_pos_y = 927+309;  
        	m_avg_pos_y = m_min_pos_y + (m_max_pos_y - m_min_pos_y) / 2.0f;
        	
        	if (ms_gameApp.m_option.m_power_switch_up == true) {
        		m_start_pos_y = m_min_pos_y;
        		m_dir_y = 0.0f;
        		m_pos.Set(GameApp.ms_orgWidth*0.5f - m_button_power_bitmap.getWidth()*0.5f, m_start_pos_y);
        	} else {
        		m_start_pos_y = m_max_pos_y;
        		m_dir_y = 0.0f;
        		m_pos.Set(GameApp.ms_orgWidth*0.5f - m_button_power_bitmap.getWidth()*0.5f, m_start_pos_y);
        	}
        	
        	m_led_pos.Set(GameApp.ms_orgWidth*0.5f, 802);        	
        	m_size.Set(m_button_power_bitmap.getWidth(), m_button_power_bitmap.getHeight()); 
    		break; 
    		
        // Final limits must be assigned on every path, so unknown modes get 0 for all three and
        // leave the bitmaps null.
        default:
        	m_min_pos_y = m_max_pos_y = m_avg_pos_y = 0; 
        	break;
    	}
	}

	@Override
	public boolean update(float delta) {
        // The button moves and is clamped first, so the option and the sound read this frame's
        // clamped position.
        UpdateButton(delta);                
		CheckMinMax();
		
        UpdateFlashSwitchOnOff();
        
        UpdateSound();
        
        return false;
	}

	@Override
	public void draw(GameRenderer renderer) {
		switch(ms_gameApp.m_resolution_mode) {
        case MODE_720A:
        	drawBitmap(renderer,
        			m_button_power_bitmap,
        			m_pos.x + m_size.x*0.5f -0.6666f + 1.5f,
        			m_pos.y + m_size.y*0.5f,
        			1.055f,
        			1.055f, 0);
        	
        	// The LED is drawn only while the app's m_led_on flag is set; this class never writes
        	// that flag.
        	if (ms_gameApp.m_led_on) {		        	
        		drawBitmap(renderer,
            			m_led_on_bitmap,
            			m_led_pos.x,
            			m_led_pos.y,
            			1.01f,
            			1.01f, 0);
        	} 
    		break;
        case MODE_1080A:        	
        	drawBitmap(renderer,
        			m_button_power_bitmap,
        			m_pos.x + m_size.x*0.5f + 1.5f,
        			m_pos.y + m_size.y*0.5f,
        			1.0857f,
        			1.154393f, 0);
        	
        	if (ms_gameApp.m_led_on) {		        	
        		drawBitmap(renderer,
            			m_led_on_bitmap,
            			m_led_pos.x,
            			m_led_pos.y,
            			1.0f,
            			1.0f, 0);
        	} 
    		break;
        case MODE_1080B:				        	
        	drawBitmap(renderer,
        			m_button_power_bitmap,
        			m_pos.x + m_size.x*0.5f + 1.5f,
        			m_pos.y + m_size.y*0.5f,
        			1.0857f,
        			1.154393f, 0);
        	
        	if (ms_gameApp.m_led_on) {		        	
        		drawBitmap(renderer,
            			m_led_on_bitmap,
            			m_led_pos.x,
            			m_led_pos.y,
            			1.0f,
            			1.0f, 0);
        	} 
    		break;    		
    	}
	}

	void UpdateButton(float delta) {
		if (m_move_on) {
			// While dragging, the offset is the finger's travel since m_start_y, replacing any
			// offset left from the auto-move.
			m_dir_y = m_move_y - m_start_y; 
		} 
		
		// After release the offset keeps growing toward the nearer limit. Released at 640 on 720a,
		// past the 618.75 midpoint, y rises by 104 per frame at delta 0.016 and is clamped at
		// 685.5.
		if (m_button_up) {
			if (m_avg_pos_y < m_pos.y) {
				m_dir_y += m_auto_speed * delta;
			} else {
				m_dir_y -= m_auto_speed * delta;
			}
		}
			
		m_pos.y = m_start_pos_y + m_dir_y;
	}

	void CheckMinMax() {
		if (m_pos.y <= m_min_pos_y) {
			m_pos.y = m_min_pos_y;
			m_start_pos_y = m_min_pos_y;
			m_reached_to_min = true;
		}
		
		if (m_pos.y >= m_max_pos_y) {
			m_pos.y = m_max_pos_y;
			m_start_pos_y = m_max_pos_y;
			m_reached_to_max = true;
		}
		
		// On the first move after touch-down, flags left by clamping the resting button are
		// cleared and the previous finger y is primed.
		if (m_move_on == true) {
			if (m_if_first_move_on == true) {
				m_before_move_y = m_move_y;
				
				m_reached_to_min = false;
				m_reached_to_max = false;
				m_if_first_move_on = false;
			}
			
			// The finger pushed past the upper limit. Once it stops or turns back, the drag origin
			// moves to the last finger y, so the button leaves the limit at once instead of after
			// the finger retraces the overshoot.
			if (m_reached_to_min == true) {
				if (m_move_y - m_before_move_y >= 0) {
					m_start_y = m_before_move_y;
					m_reached_to_min = false;
				}
			}
			
			if (m_reached_to_max == true) {
				if (m_move_y - m_before_move_y <= 0) {
					m_start_y = m_before_move_y;
					m_reached_to_max = false;
				}					
			}
			
			m_before_move_y = m_move_y;
		}
	}
	

	@Override
	public void on_point_up(float x, float y) {
		m_end_y = y;
		// Starts the auto-move in UpdateButton and stops following the finger.
		m_button_up = true;
		m_move_on = false;
	}
	
	@Override
	public void on_point_down(float x, float y) {
		m_start_y = y;		
		m_move_y = m_start_y;
		
		m_button_up = false;

		// Makes the next CheckMinMax during a drag count as the first move.
		m_if_first_move_on = true;
	}
	
	@Override
	public void on_point_move(float x, float y) {
		m_move_y = y;

		m_move_on = true;
	}
	
	void UpdateFlashSwitchOnOff() {
		// Only a position strictly above the midpoint counts as up, while UpdateSound counts the
		// midpoint itself as the top half.
		if (m_pos.y < m_avg_pos_y) {
			ms_gameApp.m_option.m_power_switch_up = true;
		} else {
			ms_gameApp.m_option.m_power_switch_up = false;
		}
	}

	@Override
	public UIView HitTest(float x, float y) {
		// With torch mode supported, only touches on the button count, with the left and right
		// edges inclusive and the bottom exclusive. Otherwise any point in 0..ms_orgWidth by
		// 0..ms_orgHeight grabs the switch.
		if (RealFlashActi.ms_support_torch_mode) {
			if (x < m_pos.x) return null;
			if (x > m_pos.x + m_size.x) return null;
			if (y < m_pos.y) return null;
			if (y >= m_pos.y + m_size.y) return null;
		} else {
			if (x < 0) return null;
			if (x > GameApp.ms_orgWidth) return null;
			if (y < 0) return null;
			if (y > GameApp.ms_orgHeight) return null;			
		}
		
		return this;
	}

	void UpdateSound() {
		// With sound off nothing here runs, not even the start check, so the starting half is read
		// on the first update with sound on.
		if (ms_gameApp.m_option.m_sound_on == false) {
			return;
		}

		if (m_when_start_on == true) {
			if (m_pos.y <= m_avg_pos_y) {
				m_power_sound_command = 0;
			} else {
				m_power_sound_command = 1;
			}
			
			m_when_start_on = false;
		}
		
		switch (m_power_sound_command) {
		case 0:
			if (m_pos.y > m_avg_pos_y) {
				// First crossing: the load is requested once, then the loaded flag is retried each
				// frame while the button stays past the midpoint. If the button returns before
				// loading finishes, no click plays.
				if (m_set_load_power_sound_toggle == true) {
					ms_gameApp.set_load_button_power_on_off_sound();
					m_set_load_power_sound_toggle = false;
				}
				
				if (ms_gameApp.m_button_power_on_off_sound_loaded == true) {
					ms_gameApp.PlaySound(ms_gameApp.m_button_power_on_off_sound);
					m_power_sound_command = 4;
				}
				
			}
			break;
		case 1:
			if (m_pos.y <= m_avg_pos_y) {
				
				if (m_set_load_power_sound_toggle == true) {
					ms_gameApp.set_load_button_power_on_off_sound();
					m_set_load_power_sound_toggle = false;
				}
				
				if (ms_gameApp.m_button_power_on_off_sound_loaded == true) {
					ms_gameApp.PlaySound(ms_gameApp.m_button_power_on_off_sound);
					m_power_sound_command = 3;	
				}
			}
			break;			
		case 3:
			// States 3 and 4 alternate, one click per crossing, and skip the loaded check because
			// reaching them required it once.
			if (m_pos.y > m_avg_pos_y) {
				ms_gameApp.PlaySound(ms_gameApp.m_button_power_on_off_sound);
				m_power_sound_command = 4;
			}
			break;
		case 4:
			if (m_pos.y <= m_avg_pos_y) {
				ms_gameApp.PlaySound(ms_gameApp.m_button_power_on_off_sound);
				m_power_sound_command = 3;	
			}
			break;			
		}
	}
	
}
