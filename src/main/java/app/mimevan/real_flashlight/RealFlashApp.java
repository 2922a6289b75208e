/*
 * Acts as the process-wide hub: it keeps references to the activity, renderer and GameApp that
 * other code registers through the setters. It persists the single GameOption in m_option to a
 * private file, and relays ad, torch, screen-power and brightness requests to the registered
 * activity. LoadData and SaveData are the only ways in to persistence. Every relay method needs
 * SetActivity to have run first, since m_activity starts null.
 */
package app.mimevan.real_flashlight;

import android.app.Application;
import android.content.Context;

import app.mimevan.real_flashlight.frame.GameApp;
import app.mimevan.real_flashlight.frame.GameOption;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class RealFlashApp extends Application
{
	/**
	 * These three references stay null until the matching setter is called; nothing here fills
	 * them in.
	 */
	GameApp m_gameApp = null;
	RealFlashActi m_activity = null;
	GameRenderer m_game_renderer = null;
	
	// Game Data
	public GameOption m_option = new GameOption();
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Base
	
	public void LoadData()
	{
		LoadGameSlot();
	}
	
	public void SaveData()
	{
		SaveGameSlot();
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Local Data
	
	private void SaveGameSlot()
	{
		try 
		{
			// MODE_PRIVATE replaces any earlier file, so each save writes the whole option state
			// from scratch; any I/O failure is swallowed and the caller is not told.
			FileOutputStream output_stream = openFileOutput("gamedata.bin", Context.MODE_PRIVATE);
			DataOutputStream output = new DataOutputStream(output_stream);
			
			// save data
			m_option.save(output);
			// Closing the DataOutputStream also closes the file stream under it and flushes what
			// save wrote.
			output.close();
		}
		catch(Exception e) {}
	}
	
	private void LoadGameSlot()
	{
		try 
		{
			// When no save exists yet, openFileInput throws, the catch below swallows it, and
			// m_option keeps its defaults.
			FileInputStream input_stream = openFileInput("gamedata.bin");
			// An empty file, such as one left by a save that wrote nothing, is handled like a
			// missing one: load is never called on it.
			if(input_stream.available() == 0) {
				input_stream.close();
				return;
			}
			
			DataInputStream input = new DataInputStream(input_stream);
					
			// load data
			m_option.load(input);
			input.close();
		}
		catch(Exception e) {}
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// app
	
	public void SetGameApp(GameApp gameApp) {
		m_gameApp = gameApp;
	}
	public GameApp GetGameApp() {
		return m_gameApp;
	}
	
	public void SetGameRenderer(GameRenderer game_renderer) {
		m_game_renderer = game_renderer;
	}
	public GameRenderer GetGameRenderer() {
		return m_game_renderer;
	}
	public void SetActivity(RealFlashActi activi) {
		m_activity = activi;
	}
	public RealFlashActi GetActivity() {
		return m_activity;
	}
	

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// ad, market
	
	public void OnShowAdView() {
		// Throws NullPointerException if SetActivity has not been called; the same holds for every
		// relay method below.
		m_activity.OnShowAdView();
	}
	public void OnHideAdView() {
		m_activity.OnHideAdView();
	}
	public void OnActivateAdView() {
		m_activity.OnActivateAdView();
	}
	
	public void OnOpenGoogleMarket() {
		m_activity.OnOpenGoogleMarket();
	}
	
	public void OnTorchModeOn() {
		m_activity.OnTorchModeOn();
	}
	
	public void OnTorchModeOff() {
		m_activity.OnTorchModeOff();
	}
	

	public void on_lock_screen_power() {
		m_activity.on_lock_screen_power();
	}
	
	
	public void on_release_screen_power() {
		m_activity.on_release_screen_power();
	}
	
	public void on_restore_brightness() {
		m_activity.on_restore_brightness();
	}
	
	public void on_max_brightness() {
		m_activity.on_max_brightness();
	}
	
	public void OnShowInterstitialAd() {
		m_activity.OnShowInsterstitialAd();
	}
	
}
