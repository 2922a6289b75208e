/*
 * Draws two fixed frame images for the current resolution mode. The constructor loads a plain
 * texture and a clip texture for the mode, and draw places both at half the original width at
 * mode-specific heights. HitTest returns null, so this button never takes touches.
 */
package app.mimevan.real_flashlight.ui;

import app.mimevan.real_flashlight.GameRenderer;
import app.mimevan.real_flashlight.bitmapmgr.BitmapMgrCore;
import app.mimevan.real_flashlight.frame.GameApp;
import app.mimevan.real_flashlight.ui.core.UIButton;
import app.mimevan.real_flashlight.ui.core.UIView;
import app.melon.gl2drenderer.GL2DRenderer;

public class UIFrame12 extends UIButton {
	BitmapMgrCore.ClipTexture m_frame2_bitmap;
	GL2DRenderer.GLTexture m_frame1_bitmap;
	
    public UIFrame12() {
    	// MODE_1080B shares the 1080a images. Any other mode leaves both fields null, and draw's
    	// switch has no case for it either, so nothing is drawn.
    	switch(ms_gameApp.m_resolution_mode) {
        case MODE_720A:
        	m_frame1_bitmap = ms_bitmap_mgr.get_bitmap("tex/frame1_720a.png");
        	m_frame2_bitmap = ms_bitmap_mgr.get_clip_bitmap("frame2_720a");
    		break;
        case MODE_1080A:
        case MODE_1080B:        	        	
        	m_frame1_bitmap = ms_bitmap_mgr.get_bitmap("tex/frame1_1080a.png");
        	m_frame2_bitmap = ms_bitmap_mgr.get_clip_bitmap("frame2_1080a");
    		break;    		
    	}
    }

	@Override public UIView HitTest(float x, float y) {
		return null;
	}

	@Override public void draw(GameRenderer renderer) {
		switch(ms_gameApp.m_resolution_mode) {
        case MODE_720A:
		    drawBitmap(renderer, m_frame1_bitmap, GameApp.ms_orgWidth*0.5f, m_frame1_bitmap.getHeight()*0.5f, 1, 1, 0);
		    // On 720a the second image sits about 340 lower and 1 unit right. On the 1080 modes it
		    // sits 507 or 512 (498 plus 14) lower and is scaled by 1.04.
		    drawBitmap(renderer, m_frame2_bitmap, GameApp.ms_orgWidth*0.5f+1, m_frame2_bitmap.getHeight()*0.5f+339.99963f, 1, 1, 0);
    		break;
        case MODE_1080A:
        	drawBitmap(renderer, m_frame1_bitmap, GameApp.ms_orgWidth*0.5f, m_frame1_bitmap.getHeight()*0.5f, 1, 1, 0);
        	drawBitmap(renderer, m_frame2_bitmap, GameApp.ms_orgWidth*0.5f, m_frame2_bitmap.getHeight()*0.5f+507f, 1.04f, 1.04f, 0);
    		break;
        case MODE_1080B:
        	drawBitmap(renderer, m_frame1_bitmap, GameApp.ms_orgWidth*0.5f, m_frame1_bitmap.getHeight()*0.5f, 1, 1, 0);
        	drawBitmap(renderer, m_frame2_bitmap, GameApp.ms_orgWidth*0.5f, m_frame2_bitmap.getHeight()*0.5f+498f+14f, 1.04f, 1.04f, 0);
    		break;    		
    	}
	}
}
