/*
 * Holds the app-wide state of the flashlight screen: it maps the real screen onto a fixed design
 * resolution, drives the current Mode each frame, and routes sound, ad, torch and brightness
 * requests to the RealFlashApp application object. set_screen_res stores the design size in the
 * static ms_orgWidth and ms_orgHeight, and the constructor passes those statics to SetResolution,
 * so they must already be set when a GameApp is built. InitVars publishes the instance and its
 * BitmapMgr into Entity's statics, where Mode and MainMode read them. Each frame the caller runs
 * update, which hands a clamped time step to the mode, then draw; touches pass through
 * updateTouchPos.
 */
package app.mimevan.real_flashlight.frame;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.SoundPool;

import app.mimevan.real_flashlight.GameRenderer;
import app.mimevan.real_flashlight.R;
import app.mimevan.real_flashlight.RealFlashActi;
import app.mimevan.real_flashlight.RealFlashApp;
import app.mimevan.real_flashlight.bitmapmgr.BitmapMgr;
import app.mimevan.real_flashlight.object.Entity;

public class GameApp {

	/**
	 * Design-resolution variants, chosen by screen aspect ratio in set_resolution_mode.
	 */
	public enum RESOLUTION_MODE {
		MODE_1080A,
		MODE_1080B,
		MODE_720A
	}
	
	/**
	 * Design width and height shared by every instance; the scale and offset fields below convert
	 * between this space and real pixels.
	 */
	public static float ms_orgWidth;
	public static float ms_orgHeight;
	public static boolean ms_show_debug = false;
	public float m_width, m_height, m_adjHeight;
	public float m_status_bar_height = 0.f;
	public RESOLUTION_MODE m_resolution_mode;
	float m_screen_width, m_screen_height;
	public Context m_context;
	public BitmapMgr m_bitmap_mgr = new BitmapMgr();
	public BitmapFactory.Options m_bmpOption = new BitmapFactory.Options();
	long m_lastTick;
	Mode m_mode;
	/**
	 * Margin in surface pixels that centres the design area inside the size given to
	 * SetResolution.
	 */
	public float m_offsetX = 0.f, m_offsetY = 0.f;
	public float m_offsetX_no_ad = 0.f, m_offsetY_no_ad = 0.f;
	public float m_widthRatio = 1.f, m_heightRatio = 1.f;
	public float m_reverseWidthRatio = 1.f, m_reverseHeightRatio = 1.f;
	/**
	 * Same mapping for touch points, computed from m_screen_width and m_screen_height and shifted
	 * down by half the status bar height.
	 */
	public float m_offsetX_for_point = 0.f, m_offsetY_for_point = 0.f;
	public float m_reverseWidthRatio_for_point = 1.f, m_reverseHeightRatio_for_point = 1.f;
	public float m_widthRatio_no_ad = 1.f, m_heightRatio_no_ad = 1.f;
	boolean m_init_game = false;
	boolean m_quit_game = false;
	boolean m_onetime_quit_game = true;
	public MainMode m_mainMode;
	public SoundPool m_soundPool;
	boolean m_bOneTimeResolution = true;
	public boolean m_led_on = false;
	boolean m_ad_load_success = false;
	boolean m_ad_view_is_visible = false;
	public class Option {
		public boolean m_sound_on;
		public boolean m_power_switch_up;
	}
	public Option m_option = new Option();
	public boolean m_allow_app_var_init = false;

	/**
	 * SoundPool sample ids stay -1 until the matching set_load method runs, and the loaded flags
	 * below turn true only when the pool reports that id as successfully loaded.
	 */
	public int m_button_power_on_off_sound = -1;
	public int m_button_strobe_on_sound = -1;
	public int m_button_strobe_min_max_sound = -1;
	boolean m_load_sound = true;
	
	public boolean m_button_power_on_off_sound_loaded = false;
	public boolean m_button_strobe_on_sound_loaded = false;
	public boolean m_button_strobe_min_max_sound_loaded = false;

	boolean m_inter_ad_load_finished = false;
	boolean m_inter_ad_load_success = false;
	
	
	public int get_current_strobe() {
		return m_mainMode.get_current_strobe();
	}
	
	public void InitVars(Context context) {
		m_context = context;
		m_bitmap_mgr.set_res(m_context.getResources());		
		m_status_bar_height = this.getStatusBarHeight();
		
		// These statics let every Entity reach the app and the bitmap manager, so they must be set
		// again whenever the context is replaced, which ReInitStatic does.
		Entity.ms_gameApp = this;
		Entity.ms_bitmap_mgr = m_bitmap_mgr;
	}
	
	public int getStatusBarHeight() {
	      int result = 0;
	      // getIdentifier returns 0 when the platform has no such dimension, which leaves the
	      // height at 0.
	      int resourceId = m_context.getResources().getIdentifier("status_bar_height", "dimen", "android");
	      if (resourceId > 0) {
	          result = m_context.getResources().getDimensionPixelSize(resourceId);
	      }
	      return result;
	}
	
	public void ReInitStatic(Context context, GameRenderer renderer) {
		InitVars(context);
		SetRenderer(renderer);
	}
	
	public void SetRenderer(GameRenderer renderer) {
		m_bitmap_mgr.SetRenderer(renderer);
	}
	
	public GameApp(Context context, GameRenderer renderer) {
		SetResolution(ms_orgWidth, ms_orgHeight);
		InitVars(context);
		SetRenderer(renderer);
		InitTick();		
		InitLogo();
		ShowAdView();
	}

	public void InitTick() {
		m_lastTick = System.currentTimeMillis();
		// Stops BitmapFactory from rescaling decoded bitmaps by screen density, so images keep the
		// pixel sizes stored in their files.
		m_bmpOption.inScaled = false;
	}
	
	void InitLogo() {
		m_mode = m_mainMode = new MainMode();
	}
	
	void InitGame() {
		// MainMode calls this on every logo-phase frame from the second one on, so the flag limits
		// bitmap loading to a single pass.
		if ( m_init_game ) {
			 return;
		}

		m_init_game = true;
	 	m_bitmap_mgr.LoadImageFileSize();
	 	m_bitmap_mgr.LoadBmp();
	}
	
	public float GetElapsedSecond(){
		long curTick = System.currentTimeMillis();
		long elapsed_mill_second = curTick - m_lastTick;
		// Clamps the step to 0..45 ms: a 100 ms stall yields 0.045 s, and a clock moved backwards
		// yields 0 instead of a negative step; m_lastTick advances either way.
		final long max = 45;
		if(elapsed_mill_second > max){
			elapsed_mill_second = max;
		}
		long min = 0;
		if(elapsed_mill_second < min) {
			elapsed_mill_second = min;
		}
		float second = elapsed_mill_second * 0.001f;
		m_lastTick = curTick;
		return second;
	}
	
	public long GetCurTick(){
		return System.currentTimeMillis();
	}

	public void update() {
		float ellapsed_second = this.GetElapsedSecond();
		m_mode.update(ellapsed_second);
	}
	
	public void draw(GameRenderer gl) {
		m_mode.draw(gl);
	}
	
	public void updateTouchPos(float x, float y, int pointer_id, int action, boolean valid) {
		m_mode.updateTouchPos(x, y, pointer_id, action, valid);
	}
	
	public void OnSurfaceChanged() {
		// Only the first surface change is forwarded to the mode; later ones return here.
		if ( !m_bOneTimeResolution ) {
			return;
		}
		m_bOneTimeResolution = false;
		if ( m_mode != null ) {
			m_mode.OnSurfaceChanged();
		}
	}
	
	public void set_sound_on(boolean on) {
		m_option.m_sound_on = on;
		// The pool is created the first time sound is turned on and kept after that; turning sound
		// off only clears the option flag. The set_load methods and PlaySound all use m_soundPool,
		// so set_sound_on(true) has to run first.
		if ( m_option.m_sound_on && m_load_sound ) {
			// Allows at most 10 simultaneous streams on the music stream, with quality argument 0.
			m_soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
			set_listener_for_callback();
			m_load_sound = false;
		}
	}

	public void set_load_button_power_on_off_sound() {
		m_button_power_on_off_sound = m_soundPool.load(m_context, R.raw.button_power_on_off, 1);
	}
	
	public void set_load_strobe_on_sound() {
		m_button_strobe_on_sound = m_soundPool.load(m_context, R.raw.button_strobe_on, 1);
	}

	public void set_load_strobe_min_max_sound() {
		m_button_strobe_min_max_sound = m_soundPool.load(m_context, R.raw.button_strobe_min_max, 1);
	}
	
	private void set_listener_for_callback() {
		SoundPool.OnLoadCompleteListener listener_for_callback = new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				// Status 0 means success; the sample id is matched against the three stored ids to
				// mark which sound is ready, and a failed load leaves every flag false.
				if ( status == 0 ) {
					if ( m_button_power_on_off_sound == sampleId ) {
						m_button_power_on_off_sound_loaded = true;						
					} else if ( m_button_strobe_on_sound == sampleId ) {
						m_button_strobe_on_sound_loaded = true;
					} else if ( m_button_strobe_min_max_sound == sampleId ) {
						m_button_strobe_min_max_sound_loaded = true;
					}
				}
			}
		};
		m_soundPool.setOnLoadCompleteListener(listener_for_callback);

	}

	public void PlaySound(int id) {
		// Full left and right volume, priority 0, no looping, normal playback rate.
		m_soundPool.play(id, 1, 1, 0, 0, 1);
	}
	
	public void Quit() {
		m_quit_game = true;
	}
	
	public boolean is_quit_game() {
		return m_quit_game;
	}
	
	void set_resolution_mode() {
		// Uses the height-to-width ratio: 1.98 or above gives the 1080-wide 1080B layout, strictly
		// between 1.8 and 1.98 gives 1080A, and anything else gives the 720-wide 720A layout; the
		// design height keeps the screen's aspect. For 1440x2960 the ratio is about 2.06 and the
		// scale is 0.75, so the design size is 1080x2220; for 720x1280 the ratio of about 1.78
		// falls to 720A at 720x1280.
		if ( (m_screen_height / m_screen_width) >= 1.98f ) {
			m_resolution_mode = RESOLUTION_MODE.MODE_1080B;
			float scale = 1080.f / m_screen_width;
			ms_orgWidth = 1080.f;
			ms_orgHeight = m_screen_height * scale;
		} else if ( ((m_screen_height / m_screen_width) < 1.98f) && ((m_screen_height / m_screen_width) > 1.8f) ) {
			m_resolution_mode = RESOLUTION_MODE.MODE_1080A;
			float scale = 1080.f / m_screen_width;
			ms_orgWidth = 1080.f;
			ms_orgHeight = m_screen_height * scale;
		} else {
			m_resolution_mode = RESOLUTION_MODE.MODE_720A;
			float scale = 720.f / m_screen_width;
			ms_orgWidth = 720.f;
			ms_orgHeight = m_screen_height * scale;
		}
		m_width = ms_orgWidth;
		m_height = ms_orgHeight;
		m_adjHeight = ms_orgHeight;
		// From here on, m_screen_width and m_screen_height hold the design size rather than the
		// pixel size passed to set_screen_res, and SetResolution's touch mapping reads these
		// values.
		m_screen_width = m_width;
		m_screen_height = m_height;
	}
	
	public void set_screen_res(int width, int height) {
		m_screen_width = width;
		m_screen_height = height;
		set_resolution_mode();
	}
	
	public void SetResolution(float width, float height) {
		m_width = width;
		m_height = height;
		float org_ratio = ms_orgHeight/ms_orgWidth;
		// A surface relatively wider than the design is pillarboxed, using full height and a
		// centred width. For design 1080x1920 on a 1440x1920 surface, realWidth is 1080, m_offsetX
		// is 180 and both ratios are 1.
		if( (height / width) < org_ratio ) {
			m_adjHeight = height;
			float realWidth = (height * ms_orgWidth) / ms_orgHeight;
			m_offsetX = (width - realWidth) * 0.5f;
			m_offsetY = 0.f;
			
			m_widthRatio = realWidth / ms_orgWidth;
			m_heightRatio = height / ms_orgHeight;
			m_reverseWidthRatio = ms_orgWidth / realWidth;
			m_reverseHeightRatio = ms_orgHeight / height;
		} else {
			float realHeight = (width * ms_orgHeight) / ms_orgWidth;
			m_adjHeight = realHeight;
			m_offsetX = 0.f;
			m_offsetY = (height - realHeight) * 0.5f;
			
			m_widthRatio = width / ms_orgWidth;
			m_heightRatio = realHeight / ms_orgHeight;
			m_reverseWidthRatio = ms_orgWidth / width;
			m_reverseHeightRatio = ms_orgHeight / realHeight;
		}

		if( (m_screen_height / m_screen_width) < org_ratio ) {
			float realWidth = (m_screen_height * ms_orgWidth) / ms_orgHeight;
			m_offsetX_for_point = (m_screen_width - realWidth) * 0.5f;
			m_offsetY_for_point = m_status_bar_height * 0.5f;
			m_reverseWidthRatio_for_point = ms_orgWidth / realWidth;
			m_reverseHeightRatio_for_point = ms_orgHeight / m_screen_height;
		} else {
			float realHeight = (m_screen_width * ms_orgHeight) / ms_orgWidth;
			m_offsetX_for_point = 0.f;
			m_offsetY_for_point = ((m_screen_height - realHeight) * 0.5f + m_status_bar_height * 0.5f);
			m_reverseWidthRatio_for_point = ms_orgWidth / m_screen_width;
			m_reverseHeightRatio_for_point = ms_orgHeight / realHeight;
		}
	}
	
	public void do_quit_game() {
		if ( !m_onetime_quit_game ) {
			return;
		}
		m_onetime_quit_game = false;
	}
	
	public void PlayAndroidClickSound() {
		this.GetActivity().OnPlayAndroidClickSound();
	}

	public RealFlashActi GetActivity() {
		// Assumes the application context is a RealFlashApp, as do all the helpers below that cast
		// the same way; any other type makes the cast throw.
		RealFlashApp realFlash = (RealFlashApp) m_context.getApplicationContext();
		return realFlash.GetActivity();
	}
	
	public void request_show_ad_view() {
		ShowAdView();
	}
	
	void ShowAdView() {
		// m_ad_view_is_visible keeps show and hide calls paired, so a repeated show or hide
		// request does nothing.
		if ( m_ad_view_is_visible ) {
			return;
		}
		RealFlashApp realFlash = (RealFlashApp) m_context.getApplicationContext();
		realFlash.OnShowAdView();
		m_ad_view_is_visible = true;
	}
	
	void HideAdView() {
		if ( !m_ad_view_is_visible ) {
			return;
		}
		RealFlashApp realFlash = (RealFlashApp) m_context.getApplicationContext();
		realFlash.OnHideAdView();
		m_ad_view_is_visible = false;
	}
	
	void ActivateAdView() {
		RealFlashApp realFlash = (RealFlashApp) m_context.getApplicationContext();
		realFlash.OnActivateAdView();
	}
	
	/**
	 * Re-issues hide and then show to the app without changing the visibility flag, and only while
	 * the banner is shown; OnAdShowSuccess calls it after a successful ad load.
	 */
	void ForceShowIfAdViewIsVisible() {
		if ( !m_ad_view_is_visible ) {
			return;
		}
		RealFlashApp realFlash = (RealFlashApp) m_context.getApplicationContext();
		realFlash.OnHideAdView();
		realFlash.OnShowAdView();
	}

	public boolean GetEnableSensor() {
		return true;
	}
	
	public void OpenGoogleMarket() {
		RealFlashApp realFlash = (RealFlashApp) m_context.getApplicationContext();
		realFlash.OnOpenGoogleMarket();
	}
	
	public void OnShowPreference() {
		RealFlashApp realFlash = (RealFlashApp) m_context.getApplicationContext();
		realFlash.GetActivity().OnShowOption();
	}
	
	public boolean OnShowKeepScreenOn() {
		RealFlashApp realFlash = (RealFlashApp) m_context.getApplicationContext();
		return realFlash.GetActivity().OnShowKeepScreenOn();
	}
	
	public void init_screen_flash_toggle_var() {
		m_mainMode.init_screen_flash_toggle_var();
	}
	
	public void OnGoToTorchModeOn() {
		m_led_on = true;
		RealFlashApp app = (RealFlashApp) m_context.getApplicationContext();
		app.OnTorchModeOn();
	}
	
	public void OnGoToTorchModeOff() {
		m_led_on = false;
		RealFlashApp app = (RealFlashApp) m_context.getApplicationContext();
		app.OnTorchModeOff();
	}
	
	/**
	 * Screen mode lights the display through MainMode's white overlay alpha, while torch mode
	 * above delegates to the application; the Alpha variants below change only m_led_on and leave
	 * the overlay alpha as it is.
	 */
	public void OnGoToScreenModeOn() {
		m_led_on = true;
		m_mainMode.m_white_screen_alpha = 1.f;
	}
	
	public void OnGoToScreenModeOff() {
		m_led_on = false;
		m_mainMode.m_white_screen_alpha = 0.f;
	}
	
	public void OnGoToScreenModeOnAlpha() {
		m_led_on = true;
	}
	
	public void OnGoToScreenModeOffAlpha() {
		m_led_on = false;
	}
	
	public void restore_brightness() {
		RealFlashApp app = (RealFlashApp) m_context.getApplicationContext();
		app.on_restore_brightness();
	}

	public void max_brightness() {
		RealFlashApp app = (RealFlashApp) m_context.getApplicationContext();
		app.on_max_brightness();
	}

	public void lock_screen_power() {
		RealFlashApp app = (RealFlashApp) m_context.getApplicationContext();
		app.on_lock_screen_power();
	}

	public void release_screen_power() {
		RealFlashApp app = (RealFlashApp) m_context.getApplicationContext();
		app.on_release_screen_power();
	}
	
	public void OnAdShowSuccess() {
		m_ad_load_success = true;
		this.ForceShowIfAdViewIsVisible();
	}
	
	public void OnAdShowFail() {
		m_ad_load_success = false;
	}
	
	public void init_switch_var() {
		m_mainMode.init_switch_var();
	}
	
	public void OnInterAdLoadSuccess() {
		m_inter_ad_load_finished = true;
		m_inter_ad_load_success = true;
	}
	
	public void OnInterAdLoadFail() {
		m_inter_ad_load_finished = true;
		m_inter_ad_load_success = false;
	}
	
	public boolean get_inter_ad_load_success() {
		return m_inter_ad_load_success;
	}
	
	public void reset_ad() {
		m_mainMode.reset_ad();
	}
	
	public void ShowInterAd() {
		RealFlashApp app = (RealFlashApp) m_context.getApplicationContext();
		app.OnShowInterstitialAd();
		// Both flags are cleared once the interstitial is requested, so get_inter_ad_load_success
		// reports false until the next OnInterAdLoadSuccess.
		m_inter_ad_load_finished = false;
		m_inter_ad_load_success = false;
	}
	
}
