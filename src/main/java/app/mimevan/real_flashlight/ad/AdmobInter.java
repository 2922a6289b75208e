/*
 * Wraps one full-screen interstitial ad. The constructor creates it with the unit id from
 * resources and attaches a listener. loadInterstitial requests an ad unless one is already loaded,
 * and showInterstitial displays it only once it has loaded. The listener passes load success or
 * failure to the game through the activity's view, renderer and GameApp.
 */
package app.mimevan.real_flashlight.ad;

import android.content.Context;

import app.mimevan.real_flashlight.R;
import app.mimevan.real_flashlight.RealFlashActi;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInter 
{
	private InterstitialAd m_interstitialAd;
	
	RealFlashActi		m_activity = null;

	
	public AdmobInter(RealFlashActi activity) {
		
		m_activity = activity;
		
		// Interstitial Ad Init

		m_interstitialAd = new InterstitialAd(m_activity);
		m_interstitialAd.setAdUnitId(m_activity.getResources().getString(R.string.inter_ad_unit_id));
        m_interstitialAd.setAdListener(new AdListenerInter(m_activity, this));
	}
	
    public void loadInterstitial() {
        // Skipping the request while an ad is loaded keeps a ready ad from being replaced by a new
        // load.
        if (!m_interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            m_interstitialAd.loadAd(adRequest);
        }
    }
    
    public void showInterstitial() {
        // Calling this before a load finishes does nothing and the call is not remembered; the
        // caller must show again after onAdLoaded reports success.
        if (m_interstitialAd.isLoaded()) {
            m_interstitialAd.show();
        }
    }

    public class AdListenerInter extends AdListener 
	{
		private Context m_context;
		private AdmobInter m_admob_inter;
		
		public AdListenerInter(Context context, AdmobInter admob_inter) {
			m_context = context;
			m_admob_inter = admob_inter;
		}
		
		@Override
        public void onAdLoaded() {
            show_toast("onAdLoaded()");
            m_admob_inter.onAdLoaded();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            String errorReason = "";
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
            // Reports back through the outer class's private methods, which an inner class is
            // allowed to call.
            m_admob_inter.onAdFailedToLoad();
        }

        @Override
        public void onAdOpened() {
            show_toast("onAdOpened()");
        }

        @Override
        public void onAdClosed() {
            // Closing does not start a new load; another loadInterstitial call is needed before
            // the next show.
            show_toast("onAdClosed()");
        }

        @Override
        public void onAdLeftApplication() {
            show_toast("onAdLeftApplication()");
        }

        void show_toast(String message) {
        }
		
	}
	
    private void onAdLoaded() {
    	// GetGameView, GetRenderer and GetGameApp must all be ready when this callback arrives.
    	m_activity.GetGameView().GetRenderer().GetGameApp().OnInterAdLoadSuccess();
    }
    
    private void onAdFailedToLoad() {
    	m_activity.GetGameView().GetRenderer().GetGameApp().OnInterAdLoadFail();
    }
	
}
