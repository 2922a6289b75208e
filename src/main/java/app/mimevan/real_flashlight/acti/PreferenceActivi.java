/*
 * Shows the settings screen from the preferences XML resource and gives two of its entries click
 * actions. One shares a text message through a chooser, and the other opens a privacy policy page
 * in a viewer app. Neither action does anything once the activity is finishing, and each swallows
 * any exception thrown while starting its target.
 */
package app.mimevan.real_flashlight.acti;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import app.mimevan.real_flashlight.R;

public class PreferenceActivi extends PreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		addPreferencesFromResource(R.xml.preferences);
		
		set_listener_view_action_send();
		set_listener_view_privacy_policy();
	}
	 
	void set_listener_view_action_send() {
		// findPreference returns null if the XML lacks this key, so the keys used here must match
		// the resource.
		Preference preference = findPreference("key_view_action_send");
		preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {                
	        public boolean onPreferenceClick(Preference preference) {
	        	ActionSend();
	        	
	            // Returning true marks the click as handled.
	            return true;
	        }
	    });
	}
	
	void set_listener_view_privacy_policy() {
		Preference preference = findPreference("key_view_privacy_policy");
		preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
	        public boolean onPreferenceClick(Preference preference) {
	        	view_privacy_plolicy();
	        	
	            return true;
	        }
	    });
	}
	
	//------------------------------------------------------------------------------
	// Action Send
	
	private void ActionSend() {
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.action_send_subject));
			intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=APP_ID_PLACEHOLDER");
			
			// The chooser makes the user pick the sharing app each time; it is started only while
			// the activity is not finishing, and a failure such as no app accepting text is
			// swallowed.
			Intent chooser_intent = Intent.createChooser(intent, getString(R.string.action_send_chooser_title));
			
			//----------------------------------------------------
			
			if (isFinishing() == false)
				startActivity(chooser_intent);
		}
		catch(Exception e) {}
	}
	
	
	//------------------------------------------------------------------------------
	// Privacy Policy
	
	void view_privacy_plolicy() {
		try {
			if (isFinishing() == true)
				return;

			
			String	strUrl = "http://policy-host.example/hosting/app_pp.html";
			open_url(strUrl);
		} 
		catch (Exception e) {
		} 
		finally 
		{
		}
	}
	
	void open_url(String strUrl) {
		String	https_flag = "https://";
		String	http_flag = "http://";
		
		if ((strUrl.startsWith(http_flag) == false) && (strUrl.startsWith(https_flag) == false)) {
			strUrl = http_flag + strUrl;
		}

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl));
		// This method does not catch errors itself; view_privacy_plolicy wraps the call in its
		// try.
		startActivity(intent);
	}
	
	 
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
