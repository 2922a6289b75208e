/*
 * Runs a flashlight screen: it drives the camera flash as a torch, keeps the screen awake, changes
 * window brightness, shows ads and a rating prompt, and passes key and touch input to a GameView
 * renderer. On API 23 and later the torch goes through CameraManager by camera id; older versions
 * open a legacy Camera and attach it to a CameraView. Other code asks for UI work through the
 * On... methods, which post numbered messages to two static Handlers; the handlers call back into
 * the last created instance. onResume checks for a flash, reloads saved data and preferences, then
 * sets the light. onPause turns the light off unless torch mode should stay on. onDestroy releases
 * the camera and saves a higher run count.
 */
package app.mimevan.real_flashlight;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.WindowManager;

import app.mimevan.real_flashlight.acti.CameraView;
import app.mimevan.real_flashlight.acti.PreferenceActivi;
import app.mimevan.real_flashlight.ad.Admob;
import app.mimevan.real_flashlight.ad.AdmobInter;
import app.mimevan.real_flashlight.ui.UIStrobeSwitch;

import java.util.List;

import lib.mimevan.uimgr.UIMgrCore;

public class RealFlashActi extends Activity {   
	
	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog.
	 */
	private static final int RATE_DIALOG = 1;
	private static final int NO_FLASH_DIALOG = 2;
	
	RealFlashApp m_app;	
	
	static RealFlashActi realFlashActivi_this;
	
	/**
	 * Built with no Looper argument, so it runs on the thread that initializes the class. It
	 * dispatches each message code from the On... methods below to the matching instance method.
	 * The What codes skip 6 to 9.
	 */
	private static Handler ms_ad_handler = new Handler() {
		@Override  
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: // Show Ad view.
				realFlashActivi_this.ShowAdView();
				break;
			case 1: // Hide Ad view.
				realFlashActivi_this.HideAdView();
				break;				
			case 2: // Activate Ad View:
				realFlashActivi_this.ActivateAdView();
				break;
			case 3: // Remove Ad View:
				realFlashActivi_this.RemoveAdView();
				break;	
			case 4: // Go to Google Market
				realFlashActivi_this.open_google_market();
				break;	
			case 5: // Show Insterstitial Ad:
				realFlashActivi_this.ShowInsterstitialAd();
				break;				
			case 10: // Show option.
				realFlashActivi_this.show_option();
				break;				
			case 11: // Play Android Click Sound.
				realFlashActivi_this.play_android_click_sound();		
				break;
			case 12: // Torch Mode On.
				realFlashActivi_this.go_to_torch_mode_on();
				break;
			case 13: // Torch Mode Off.
				realFlashActivi_this.go_to_torch_mode_off();
				break;
			case 14:// Lock Screen Power.
				realFlashActivi_this.LockScreenPower();
				break;
			case 15:// Release Screen Power.
				realFlashActivi_this.ReleaseScreenPower();
				break;
			case 16:// Restore Screen Brightness.
				realFlashActivi_this.go_to_restore_brightness();
				break;
			case 17:// Set Max Screen Brightness.
				realFlashActivi_this.go_to_max_brightness();
				break;
			}
		}
	};
	
	/**
	 * Code 0 comes from OnRequestShowRateDialog and code 1 from OnRequestScreenFlashDialog.
	 */
	private static Handler ms_show_dialog_handler = new Handler() {
		@Override  
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: // Show rate dialog.
				realFlashActivi_this.show_rate_dialog();
				break;
			case 1: // Show no flash dialog.
				realFlashActivi_this.show_attention_dialog();
				break;				
			}
		}
	};
	
	/**
	 * Filled by read_preference on each resume, and read by KeepScreenOn, load_setting and
	 * light_status_in_pause.
	 */
	class GlflashOption
	{
		boolean	m_keep_screen_on;
		boolean	m_light_on_when_pause;
		boolean m_power_switch_up;
		boolean m_sound_on; 
	};
	GlflashOption m_option = new GlflashOption();

	
	Camera m_camera = null;
	CameraView m_cameraView;
	
	Admob m_admob = null;
	AdmobInter m_admob_interstitial = null;
	
	/**
	 * Non-null only while this activity holds the screen wake lock. KeepScreenOn and
	 * LockScreenPower both skip creating a second lock while it is set.
	 */
	PowerManager.WakeLock m_wl = null;
	
	private GameView m_gameView = null;
		
	/**
	 * 255 until RememberOriginalBrightness reads the system value on resume.
	 */
	int m_prevUserBrightness = 255;
	
	/**
	 * Set on the first pause. It tells load_setting whether to keep the renderer's current light
	 * state or to apply the saved power switch setting.
	 */
	boolean m_if_app_is_paused = false;
	
	private String m_camera_id;
	private CameraManager m_camera_manager;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);      
        // Stored before anything is posted, because both static handlers dispatch through this
        // reference.
        realFlashActivi_this = this;
        m_app = (RealFlashApp) getApplicationContext();
        m_app.SetActivity(this);
        setContentView(R.layout.main); //layout
        m_gameView = (GameView)findViewById(R.id.game_view);
                
        set_screen_res();
        
        m_admob = new Admob(this, R.id.ad_layer, R.string.ad_unit_id, R.anim.in_animation);
        m_admob_interstitial = new AdmobInter(this);
        ActivateAdView();
        load_insterstitial_ad();
        
        // From API 23 the torch runs through CameraManager, and the layout's CameraView is never
        // looked up.
        if(Build.VERSION.SDK_INT >= 23)
        {
        	m_camera_manager = (CameraManager)getSystemService(Context.CAMERA_SERVICE);
          	get_camera_id();        	
        }
        else
        {
    		m_cameraView = (CameraView)findViewById(R.id.camera_view);
    		BringToFront(m_cameraView);
        }
    }
    
    // Finds the back-facing camera that has a flash unit.
    void get_camera_id()
    {
    	// Returns early once an id is cached, so later calls skip the camera scan. It keeps the
    	// first camera that reports a flash and faces back. If no camera matches or a query
    	// throws, the id stays null and the torch methods return without doing anything.
    	if(Build.VERSION.SDK_INT >= 23)
    	{
        	if(m_camera_id != null)
        		return;
        	
        	try
        	{
				String[] cam_id_list = m_camera_manager.getCameraIdList();
				
				for(String id: cam_id_list)
				{
				    CameraCharacteristics characteristics = m_camera_manager.getCameraCharacteristics(id);
				    
				    Boolean flash_available = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
				    Integer orientation = characteristics.get(CameraCharacteristics.LENS_FACING);
				    
				    if(flash_available != null && flash_available == true)
				        if((orientation != null) && (orientation == CameraCharacteristics.LENS_FACING_BACK))
				        {
				           	m_camera_id = id;
				           	return;
				        }
				}
    		} catch (Exception e) {
    			m_camera_id = null; 		
			}  
    	}    	    	    	
    }
    
    void BringToFront(View v)  
    {
        v.bringToFront();  
        v.requestLayout(); 
        v.invalidate(); 
    } 
    
    public GameView GetGameView()
    {
    	return m_gameView;
    }
    
    //------------------------------------------------------------------
    //------------------------------------------------------------------
    void set_screen_res() {
    	DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    	int width = displayMetrics.widthPixels;
    	int height = displayMetrics.heightPixels;
    
    	// Passes the full display size in pixels to the renderer's app object.
    	m_gameView.GetRenderer().m_gameApp.set_screen_res( width, height );        
    }
    
    public void KeepScreenOn()
    {
    	// Only acts when the keep_screen_on preference was read as true and no lock is held yet.
    	if(!m_option.m_keep_screen_on)
    		return;

    	if(m_wl != null)
    		return;
	
        PowerManager pm = (PowerManager)this.getSystemService(Context.POWER_SERVICE);
	
        if(pm != null)
        {
	        m_wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,"GameFrame");
	        if(m_wl != null)
	        {
	        	m_wl.acquire();
	        }
        }
    }  
    
    private void setBrightness(int brightness) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Maps 0 to 255 onto the 0 to 1 window range, so 128 gives about 0.502. A value of -1
        // gives a negative fraction, which the window treats as the system's preferred brightness.
        layoutParams.screenBrightness = brightness / (float)255;
        getWindow().setAttributes(layoutParams);
    }
    
    // Remember the user's current system brightness.
    void RememberOriginalBrightness() {
	    // The default is -1 when the setting can't be read, and go_to_restore_brightness then
	    // hands control back to the system setting.
	    m_prevUserBrightness = Settings.System.getInt(getContentResolver(),  
	      	        Settings.System.SCREEN_BRIGHTNESS, -1);
    }
    
    /**
     * Stays true unless the user picks OK on the no-flash dialog, and onPause sets it back to
     * true.
     */
    public static boolean ms_support_torch_mode = true;
    
    private void chk_if_has_flash()
    {
       	// When no flash is found, it only posts the no-flash dialog and leaves the flag as it is.
       	if(Build.VERSION.SDK_INT >= 23)
       	{
       		if(chk_flash_in_new_os())
       		{
       		    ms_support_torch_mode = true;
       		}		
       		else
       		{
       	       	OnRequestScreenFlashDialog();
       		}
    	}
    	else
    	{
    		// The legacy check needs an open Camera to read its parameters, so the camera is
    		// opened here on every resume.
    		open_camera();
    		if(chk_flash_in_old_os()) {
    		    ms_support_torch_mode = true;
    		}
    		else
    		{
    	    	OnRequestScreenFlashDialog();
    		}
    	}
    }
    
	private boolean chk_flash_in_new_os()
	{
		if(m_camera_manager == null)
			return false;
		
	    // Only the package feature is checked here, not the camera id found by get_camera_id.
	    if(!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
	    {
	    	return false;
	    }
	    
	    return true;
	}	
    
	private boolean chk_flash_in_old_os()
	{
    	if(m_camera == null)
    	{
    		return false;
    	}        
    	
    	Camera.Parameters param = m_camera.getParameters();
    	if (param.getFlashMode() == null) {
    		return false;
    	}        
	
    	List<String> supportedFlashModes = param.getSupportedFlashModes();
    
    	// A null list, an empty list, or a list holding only "off" all count as having no usable
    	// flash.
    	if ((supportedFlashModes == null) || 
    		supportedFlashModes.isEmpty() ||
    		(supportedFlashModes.size() == 1 && supportedFlashModes.get(0).equals(Camera.Parameters.FLASH_MODE_OFF))) {
    		return false;
    	}
    	
    	return true;
	}

    private void open_camera()
    {
    	// The view is detached before the old camera is released, so it never keeps a released
    	// Camera. If Camera.open throws, m_camera stays null and the view gets null.
    	// chk_flash_in_old_os then returns false, which leads to the no-flash dialog.
    	m_cameraView.setCamera(null);
    	try
    	{
	    	release_camera();
	    	m_camera = Camera.open();
    	}
    	catch(Exception e)
    	{    		
	    }
    	
    	m_cameraView.setCamera(m_camera);   	
    }
   
    private void light_status_in_pause() {
    	// With CameraManager no camera object is held, so only the torch state changes. The legacy
    	// branch also releases the camera except when torch mode is on and the keep_light_on
    	// preference keeps it lit.
    	if(Build.VERSION.SDK_INT >= 23)
    	{
	    	if (m_gameView.GetRenderer().m_gameApp.m_led_on) {
	    		if(get_current_strobe() == 1) {		// Torch mode
	    			if(!m_option.m_light_on_when_pause)	// Turn the light off unless it should stay on while paused
	    				go_to_torch_mode_off();
	    		}
	    		else { // If light is on and strobe mode is not torch mode, stop strobe mode
	    			go_to_torch_mode_off();
	    		}
	    	}	        	
    	}   	
    	else
    	{
	    	if (m_gameView.GetRenderer().m_gameApp.m_led_on) {
	    		if(get_current_strobe() == 1) {		// Torch mode
	    			if(!m_option.m_light_on_when_pause)	// Turn the light off unless it should stay on while paused
	    			{
	    				go_to_torch_mode_off();
	    				
	    				m_cameraView.setCamera(null);
	    		    	release_camera();	
	    			}
	    		}
	    		else { // If light is on and strobe mode is not torch mode, stop strobe mode
	    			go_to_torch_mode_off();
	    			
	    			m_cameraView.setCamera(null);
	    	    	release_camera();
	    		}
	    	}	        	
	    	else {
	    		m_cameraView.setCamera(null);
	    		release_camera();
	    	}
    	}
    }
    
	
	/**
	 * onDestroy sets it to true and the next onResume clears it, so the renderer's switch
	 * variables are reset once per new instance.
	 */
	static boolean ms_init_switch_var = false;
	
	private void init_switch_var()
	{
		if(ms_init_switch_var)	// Re-init switch variables once after the activity was destroyed.
		{
			ms_init_switch_var = false;   
			m_gameView.GetRenderer().m_gameApp.init_switch_var();
		}
	}
	   
    /** Called when the activity is made visible */
    @Override
    protected void onResume()
    {
        super.onResume();
        m_admob.resume();
        
        // The renderer is unpaused first, because the flash check and load_setting below read and
        // change its state.
        m_gameView.GetRenderer().setPause(false);
        m_gameView.onResume();
        chk_if_has_flash();
        RememberOriginalBrightness();
        // The order matters: saved app data, then preferences, then load_setting, which reads
        // both. KeepScreenOn comes last and depends on the preference read here.
        load_option();
        read_preference();
        load_setting();     
        init_switch_var();       

        KeepScreenOn();
    }
    
    /** Called when another activity is in front of this one 
     *  and this one is about to go to the background
     */
    @Override
    protected void onPause() {
        super.onPause();
        m_admob.pause();
        
        // The renderer is paused before light_status_in_pause reads its LED and strobe state. The
        // wake lock is released whatever the preference says.
        m_gameView.GetRenderer().setPause(true);
       	m_gameView.onPause();
       	light_status_in_pause();     
       	ms_support_torch_mode = true;
       	m_if_app_is_paused = true;
       	ReleaseScreenPower();
    }
    
    @Override
    protected void onStop() {
    	super.onStop();    	
    }    
    
    /** Called when the activity is destroyed. */
    @Override
    protected void onDestroy()
    {
    	m_if_app_is_paused = false;
    	
    	// Tells the next instance's onResume to reset the renderer's switch variables.
    	ms_init_switch_var = true;      	
       	
    	delete_camera();
      
        reset_ad();
        // Saves the app data, including the rate flag set by the rate dialog buttons, together
        // with the higher run count.
        inc_run_count_and_save_data();
        
        m_admob.destroy();
        
        super.onDestroy();
    }
    
    private void delete_camera()
    {
    	go_to_torch_mode_off();
    	
    	if(Build.VERSION.SDK_INT >= 23)
    	{
	    	m_camera_manager = null;
    	}
    	else
    	{
	    	m_cameraView.setCamera(null);
	    	release_camera();
    	}  
    }

	@Override
	public void onBackPressed() {
		// If the run count calls for a rating prompt, the back press shows the dialog instead of
		// closing, and the dialog's buttons finish the activity.
		if (show_rate_condition()) {
			OnRequestShowRateDialog();
		}
		else {
			super.onBackPressed();
		}
	}    
    
    void release_camera()
    {
    	if(m_camera != null)
    	{
    		m_camera.release();
    		m_camera = null;
    	}
    }
    
    void reset_ad()
    {
    	m_gameView.GetRenderer().m_gameApp.reset_ad();
    }
    
    /**
     * On both paths it returns without doing anything when there is no camera or id, and
     * exceptions are ignored. The legacy path also starts the preview after switching the flash to
     * torch mode.
     */
    private void go_to_torch_mode_on()
    {
    	if(Build.VERSION.SDK_INT >= 23)
    	{
    		if(m_camera_manager == null)
    			return;
    		
    		if(m_camera_id == null)
    			return;
    		
    		try
    		{
    			m_camera_manager.setTorchMode(m_camera_id, true);
    		} catch (Exception e) {
    		}
    	}
    	else
    	{
	    	if(m_camera == null) {
	    		return;
	    	}
	    	
	        try
		    {
		    	Camera.Parameters p = m_camera.getParameters();
		    	List<String> flashModes = p.getSupportedFlashModes();
		        if (flashModes != null) 
		        {
		        	p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		        	m_camera.setParameters(p);
		        	
		        	m_camera.startPreview();
		        }        	
		    } 
	        catch(Exception e)
	        {
	        }
    	}
    	
    }
    
  /**
   * Same guards as go_to_torch_mode_on. The legacy path only sets the flash mode to off and leaves
   * the preview as it is.
   */
  private void go_to_torch_mode_off()
    {
      	if(Build.VERSION.SDK_INT >= 23)
    	{
    		if(m_camera_manager == null)
    			return;
    		
    		if(m_camera_id == null)
    			return;
    		
    		try
    		{
    			m_camera_manager.setTorchMode(m_camera_id, false);
    		} catch (Exception e) {
    		}        	    		
    	}
    	else
    	{
	    	if(m_camera == null) {
	    		return;
	    	}
	    
	        try
		    {
		    	Camera.Parameters p = m_camera.getParameters();
		    	List<String> flashModes = p.getSupportedFlashModes();
		        if (flashModes != null) 
		        {
		        	p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		        	m_camera.setParameters(p);
		        }        	
		    } 
	        catch(Exception e)
	        {
	        }
    	}
    		
    }
    
    private int get_current_strobe()
    {
    	return m_gameView.GetRenderer().m_gameApp.get_current_strobe();
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
	// Back goes to the platform default, and every other key-up goes to the renderer.
	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    return super.onKeyUp(keyCode, event);
	}
	return m_gameView.GetRenderer().doKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	switch (keyCode) {
	    case KeyEvent.KEYCODE_VOLUME_UP:
	    {
		int current_volume = ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
		int max_volume = ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		 
		
		 // Steps the music stream up by one and stops at the maximum, showing the volume UI.
		 if ((current_volume + 1) > max_volume) {
			 current_volume = max_volume;
		 }
		 else {
			 current_volume += 1;
	 	 }
		 ((AudioManager) getSystemService(Context.AUDIO_SERVICE))
	 	 .setStreamVolume(AudioManager.STREAM_MUSIC, current_volume, AudioManager.FLAG_SHOW_UI);
		 return true;
	    }
	
	    case KeyEvent.KEYCODE_VOLUME_DOWN:
	    {
		int current_volume = ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
		 
		 // Steps the music stream down by one and stops at zero.
		 if ((current_volume - 1) < 0) {
			 current_volume = 0;
		 }
		 else {
			 current_volume -= 1;
	 	 }
		 ((AudioManager) getSystemService(Context.AUDIO_SERVICE))
	 	 .setStreamVolume(AudioManager.STREAM_MUSIC, current_volume, AudioManager.FLAG_SHOW_UI);
		 
		 return true;
	    }
	
		case KeyEvent.KEYCODE_BACK:
		{
			return super.onKeyDown(keyCode, event);
	    }
		
		// Returns true, so any key other than volume and back is consumed without reaching the
		// platform.
		default:
			return true;
		}
	}
    
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		m_gameView.GetRenderer().onTouchEvent(event);
		
		return super.onTouchEvent(event);
	}
	
	//------------------------------------------------------------------
	// Show rate dialog	
	//------------------------------------------------------------------
    boolean show_rate_condition() {
		// && binds tighter than ||. The prompt appears on run counts 1, 4 and 9, and after 10
		// whenever count + 1 is a multiple of 5: 14, 19, 24 and so on. After a rate or no choice
		// it never appears again.
		boolean if_return_ret = false;
		
		if (!m_app.m_option.m_rate_message_shown) {
			if (m_app.m_option.m_app_run_count   == 1 ||
				m_app.m_option.m_app_run_count   == 4 ||
				m_app.m_option.m_app_run_count   == 9 ||
				m_app.m_option.m_app_run_count > 10 && (m_app.m_option.m_app_run_count + 1) % 5 == 0) {
					if_return_ret = true;
			}
		}
		
		return if_return_ret;
	}    
  
    //------------------------------------------------------------------
	// Show option.
  	//------------------------------------------------------------------
    private void show_option() {
    	startActivity(new Intent().setClass(RealFlashActi.this, PreferenceActivi.class));
    }

    private void inc_run_count_and_save_data() {
		// The count is only raised in onDestroy, so a session sees the count saved by the previous
		// one.
		m_app.m_option.m_app_run_count++;
		m_app.SaveData();
    }
    
    //------------------------------------------------------------------
    // Load option
    //------------------------------------------------------------------
    private void load_option() {
    	m_app.LoadData();    	
    }
    
	private void read_preference() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		
		//------------------
		// Load from preference
		//------------------
		m_option.m_power_switch_up = sp.getBoolean("light_on", true);       
		m_option.m_sound_on = sp.getBoolean("sound_on", true); 
		m_option.m_keep_screen_on = sp.getBoolean("keep_screen_on", true);
		m_option.m_light_on_when_pause = sp.getBoolean("keep_light_on", true);
	}
  	
	private void load_setting() {
		// After a pause the renderer keeps its light state, and only the torch toggle is rebuilt
		// from the current strobe, which is 1 in torch mode. On a fresh instance the saved power
		// switch decides whether the torch is lit and sets the renderer flags to match.
		if(m_if_app_is_paused) {
			UIMgrCore.ms_mode_change = UIMgrCore.MODE_CHANGE.DEFAULT_MODE;
			if(get_current_strobe() == 1) {
				UIStrobeSwitch.ms_torch_toggle = true;
			}
			else {
				UIStrobeSwitch.ms_torch_toggle = false;
			}
		}
		else {
			if (m_option.m_power_switch_up) {
				go_to_torch_mode_on();
				m_gameView.GetRenderer().m_gameApp.m_led_on = true;
				m_gameView.GetRenderer().m_gameApp.m_option.m_power_switch_up = true;
				UIStrobeSwitch.ms_torch_toggle = false;		
			}
			else {
				m_gameView.GetRenderer().m_gameApp.m_led_on = false;
				m_gameView.GetRenderer().m_gameApp.m_option.m_power_switch_up = false;
				UIStrobeSwitch.ms_torch_toggle = true;		
			}
		}
		// Runs in both branches, so the sound setting and screen flash toggle are applied on every
		// resume.
		m_gameView.GetRenderer().m_gameApp.set_sound_on(m_option.m_sound_on);
		m_gameView.GetRenderer().m_gameApp.init_screen_flash_toggle_var();
	}
    
  	public boolean OnShowKeepScreenOn() {
		return m_option.m_keep_screen_on;
	}
  	
    public void LockScreenPower()
    {
    	// Unlike KeepScreenOn, this ignores the keep_screen_on preference. It only skips when a
    	// lock is already held.
    	if(m_wl != null)
    		return;
	
        PowerManager pm = (PowerManager)this.getSystemService(Context.POWER_SERVICE);
	
        if(pm != null)
        {
	        m_wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,"GameFrame");
	        if(m_wl != null)
	        {
	        	m_wl.acquire();
	        }
        }
    }
    
    public void ReleaseScreenPower()
	{
	    // Clearing the field lets KeepScreenOn or LockScreenPower acquire a new lock later.
	    if(m_wl != null)
	    {
		    m_wl.release();
		    m_wl = null;
	    }
	}
    
    public void go_to_restore_brightness() {
    	// Restores the value read on the last resume: 255 if none has been read, or -1 when the
    	// setting was unreadable.
    	setBrightness(m_prevUserBrightness);
    }
    
    public void go_to_max_brightness() {
    	setBrightness(255);   // max value of brightness is 255;
    }
    
	//------------------------------------------------------------------
	// Requests posted to the UI thread.
	//------------------------------------------------------------------
	public void OnShowAdView() {
		// Each On... method posts its handler code so the action runs on the handler's thread,
		// whatever thread calls it.
		ms_ad_handler.sendEmptyMessage(0);		
	}
	
	public void OnHideAdView() {
		ms_ad_handler.sendEmptyMessage(1);		
	}
	
	public void OnActivateAdView() {
		ms_ad_handler.sendEmptyMessage(2);		
	}
	
	public void OnRemoveAdView() {
		ms_ad_handler.sendEmptyMessage(3);		
	}
	
	public void OnOpenGoogleMarket() {
		ms_ad_handler.sendEmptyMessage(4);
	}

	public void OnShowInsterstitialAd() {
		ms_ad_handler.sendEmptyMessage(5);
	}
	
	public void OnShowOption() {
		ms_ad_handler.sendEmptyMessage(10);
	}

	public void OnPlayAndroidClickSound() {
		ms_ad_handler.sendEmptyMessage(11);
	}
	
	public void OnTorchModeOn() {
		ms_ad_handler.sendEmptyMessage(12);
	}
	
	public void OnTorchModeOff() {
		ms_ad_handler.sendEmptyMessage(13);
	}
	
	public void on_lock_screen_power() {
		ms_ad_handler.sendEmptyMessage(14);
	}
	
	public void on_release_screen_power() {
		ms_ad_handler.sendEmptyMessage(15);
	}
	
	public void on_restore_brightness() {
		ms_ad_handler.sendEmptyMessage(16);
	}
	
	public void on_max_brightness() {
		ms_ad_handler.sendEmptyMessage(17);
	}
	
	private void play_android_click_sound()	{
		 GetGameView().playSoundEffect(SoundEffectConstants.CLICK);
	}
	
	void ActivateAdView() {                                                                               
		m_admob.ActivateAdView();		
	}
	
	private void load_insterstitial_ad() {
		m_admob_interstitial.loadInterstitial();
	}
	
	private void RemoveAdView() {
		m_admob.RemoveAdView();
	}
	
	private void ShowAdView() {
		m_admob.ShowAdView();
	}
	
	private void HideAdView() {
		m_admob.HideAdView();
	}
	
	private void ShowInsterstitialAd() {
		m_admob_interstitial.showInterstitial();
	}
	
	//------------------------------------------------------------------
	// Show Rate Dialog.
	//------------------------------------------------------------------
	public void OnRequestShowRateDialog() {
		ms_show_dialog_handler.sendEmptyMessage(0);		
	}
	
	public void OnRequestScreenFlashDialog() {
		ms_show_dialog_handler.sendEmptyMessage(1);	
	}
	
	private void show_rate_dialog() {
		try {
			// showDialog is skipped while finishing, and exceptions from showing it are ignored.
			if (!RealFlashActi.this.isFinishing()) {
				RealFlashActi.this.showDialog(RATE_DIALOG);
			}			
		}
		catch(Exception e) {
			
		}
	}

	private void show_attention_dialog() {
		try {
			if (!RealFlashActi.this.isFinishing()) {
				RealFlashActi.this.showDialog(NO_FLASH_DIALOG);				
			}			
		}
		catch(Exception e) {
			
		}
	}	
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Managed dialogs are built once for each id and then reused on later showDialog calls.
		switch (id) {
		case RATE_DIALOG:
			return new AlertDialog.Builder(RealFlashActi.this)
					.setTitle(R.string.rating_dialog_title)
					.setMessage(R.string.rating_dialog_message)
					.setPositiveButton(R.string.rating_dialog_ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Rate and no both set the shown flag, later does not. Every
									// choice, including cancel, finishes the activity, because the
									// dialog replaces a back press.
									m_app.m_option.m_rate_message_shown = true;
									
									open_google_market();
									
									if (!RealFlashActi.this.isFinishing()) {
											RealFlashActi.this.finish();
									}									
								}
								
							}).setNeutralButton(R.string.rating_dialog_later, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (!RealFlashActi.this.isFinishing()) {
										RealFlashActi.this.finish();
									}									
								}							
							})
							.setNegativeButton(R.string.rating_dialog_no, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									m_app.m_option.m_rate_message_shown = true;
									if (!RealFlashActi.this.isFinishing()) {
										RealFlashActi.this.finish();
									}
								}							
							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									if (!RealFlashActi.this.isFinishing()) {
											RealFlashActi.this.finish();
									}									
								}								
							})
							.create();
		case NO_FLASH_DIALOG:
			return new AlertDialog.Builder(RealFlashActi.this)
					.setTitle(R.string.attention_dialog_title)
					.setMessage(R.string.attention_dialog_message)
					.setNegativeButton(R.string.attention_dialog_ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Choosing to go on without a flash sets the shared flag to
									// false. Quit or cancel finishes the activity.
									ms_support_torch_mode = false;
								}
							})		
							
					.setPositiveButton(R.string.attention_dialog_quit,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {									
									if (!RealFlashActi.this.isFinishing()) {
										RealFlashActi.this.finish();
									}	                                            
								}
							})
							
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									if (!RealFlashActi.this.isFinishing()) {
											RealFlashActi.this.finish();
									}									
								}								
							})
							
							
					.create();
		}
		
		return null;
	}
	
	private void open_google_market() {
		// Open the app's page in the store.
		try {	
			   Intent intent = new Intent(Intent.ACTION_VIEW);
			   intent.setData(Uri.parse("market://details?id=com.appbasic.gl_flashlight"));
			   startActivity(intent);
		}
		catch(Exception e) {
		}
	}
}
