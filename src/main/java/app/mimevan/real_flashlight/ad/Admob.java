/*
 * Manages one banner AdView inside a layout container found by id in the activity. ActivateAdView
 * builds the banner once, adds it to the container and requests an ad. The listener reports load
 * success or failure back here, and the result is stored in m_ad_flag and passed on to the game
 * through the activity's view, renderer and GameApp. ShowAdView and HideAdView change only the
 * container's visibility, while RemoveAdView detaches and destroys the banner so a later
 * ActivateAdView builds a fresh one.
 */
package app.mimevan.real_flashlight.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.mimevan.real_flashlight.RealFlashActi;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Admob 
{	
	int			m_layer_id;
	/**
	 * String resource id of the ad unit, turned into the unit string when the banner is built.
	 */
	int			m_ad_unit_id;
	int			m_show_ani_res_id;
	
	AdView 		m_adView = null;
	RealFlashActi		m_activity = null;
	
    /**
     * Tracks the request: NONE before activation or after removal, REQUEST while loading, then
     * SUCCESS or FAIL set from the listener.
     */
    AD_FLAG	    m_ad_flag = AD_FLAG.AD_FLAG_NONE;
	enum AD_FLAG {
		AD_FLAG_NONE,
		AD_FLAG_REQUEST,
		AD_FLAG_SUCCESS,
		AD_FLAG_FAIL,
	}
	
	
	public Admob(RealFlashActi activity, int layer_id, int ad_unit_id, int show_ani_res_id) {
		super();
		
		m_activity = activity;
		
		m_layer_id = layer_id;
		m_ad_unit_id = ad_unit_id;
		m_show_ani_res_id = show_ani_res_id;
	}
	
    public void ActivateAdView() {    	
    	// The null check turns repeated calls into no-ops while a banner exists.
    	if(m_adView == null) 
    	{
	        // Create an ad
    		m_adView = new AdView(m_activity);
    		m_adView.setAdUnitId(m_activity.getResources().getString(m_ad_unit_id));
    		m_adView.setAdSize(AdSize.SMART_BANNER);
    		m_adView.setAdListener(new AdListenerExt(m_activity, this));
           
    		// findViewById returns null if m_layer_id is not in the activity's current layout,
    		// which would make addView below throw.
    		ViewGroup ad_parent_layout = (ViewGroup) m_activity.findViewById(m_layer_id);
    		
    		// Add the AdView to the view hierarchy. The view will have no size
    		// until the ad is loaded.
    		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
    		                           RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    		ad_parent_layout.addView(m_adView, layoutParams);
    		
    		/*
    		 * Request an ad. 
    		 * When the ad request is successful, then the AdView will have a nonzero height.
    		 */
    		AdRequest adRequest = new AdRequest.Builder().build();
    		m_adView.loadAd(adRequest);
    		
    		m_ad_flag = AD_FLAG.AD_FLAG_REQUEST;
    	}
    }
	
	public class AdListenerExt extends AdListener 
	{
		private Context m_context;
		private Admob m_admob;
		
		public AdListenerExt(Context context, Admob admob) {
			m_context = context;
			m_admob = admob;
		}
		
		@Override
        public void onAdLoaded() {
            show_toast("onAdLoaded()");
            m_admob.onAdLoaded();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            String errorReason = "";
            // Codes other than these four leave the reason text empty.
            switch(errorCode) {
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                    errorReason = "Internal error";
                    break;
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    errorReason = "Invalid request";
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    errorReason = "Network Error";
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    errorReason = "No fill";
                    break;
            }
            show_toast(String.format("onAdFailedToLoad(%s)", errorReason));
            // Both outcomes are forwarded to the owning Admob, so its flag and the game are
            // updated.
            m_admob.onAdFailedToLoad();
        }

        @Override
        public void onAdOpened() {
            show_toast("onAdOpened()");
        }

        @Override
        public void onAdClosed() {
            show_toast("onAdClosed()");
        }

        @Override
        public void onAdLeftApplication() {
            show_toast("onAdLeftApplication()");
        }

        void show_toast(String message) {
        }
		
	}

    public void RemoveAdView() {
    	if(m_adView != null) {
	    	// The container is hidden after the banner is removed, so no empty area stays on
	    	// screen.
	    	ViewGroup ad_parent_layout = (ViewGroup) m_activity.findViewById(m_layer_id);
	    	ad_parent_layout.removeView(m_adView);
	    	m_adView.destroy();
	    	m_adView = null;
	    	
	    	ad_parent_layout.setVisibility(View.GONE);
	    	
	    	m_ad_flag = AD_FLAG.AD_FLAG_NONE;
	    	m_ad_view_is_visible = false;
    	}
    }
    
    public void ShowAdView() {
    	ViewGroup ad_parent_layout = (ViewGroup) m_activity.findViewById(m_layer_id);
    	// Only the container is made visible; no new ad is requested, so calling this before
    	// ActivateAdView shows an empty container.
    	ad_parent_layout.setVisibility(View.VISIBLE);
    	
    	m_ad_view_is_visible = true;
    }
    
    public void HideAdView() {    	
    	ViewGroup ad_parent_layout = (ViewGroup) m_activity.findViewById(m_layer_id);
    	ad_parent_layout.setVisibility(View.GONE);
    	
    	m_ad_view_is_visible = false;
    }
    
    boolean 	m_ad_view_is_visible = false;
    
    
    public void pause() {
    	if(m_adView != null)
    		m_adView.pause();
    }
    
    public void resume() {
    	if(m_adView != null)
    		m_adView.resume();
    }
    
    public void destroy() {
    	if(m_adView != null)
    		m_adView.destroy();
    }
    
    
    public void onAdLoaded() {
    	m_ad_flag = AD_FLAG.AD_FLAG_SUCCESS;
    	
    	// The game is reached through GetGameView, GetRenderer and GetGameApp, so all three must
    	// be ready by the time an ad finishes loading.
    	m_activity.GetGameView().GetRenderer().GetGameApp().OnAdShowSuccess();
    }
    
    public void onAdFailedToLoad() {
    	m_ad_flag = AD_FLAG.AD_FLAG_FAIL;
    	
    	m_activity.GetGameView().GetRenderer().GetGameApp().OnAdShowFail();
    }
	
}
