/*
 * Loads two plain textures for the resolution mode and draws them as a fixed backdrop at half the
 * original width. HitTest returns null, so touches pass it by. draw uses the same mode cases as
 * the constructor, so a mode with no textures loaded is never drawn.
 */
package app.mimevan.real_flashlight.ui;

import app.mimevan.real_flashlight.GameRenderer;
import app.mimevan.real_flashlight.frame.GameApp;
import app.mimevan.real_flashlight.ui.core.UIButton;
import app.mimevan.real_flashlight.ui.core.UIView;
import app.melon.gl2drenderer.GL2DRenderer;

public class UIFrame34 extends UIButton {
	GL2DRenderer.GLTexture m_frame3_bitmap;
	GL2DRenderer.GLTexture m_frame4_bitmap;
	
    public UIFrame34() {
    	switch(ms_gameApp.m_resolution_mode) {
        case MODE_720A:
        	m_frame3_bitmap = ms_bitmap_mgr.get_bitmap("tex/frame3_720a.png");        	
        	m_frame4_bitmap = ms_bitmap_mgr.get_bitmap("tex/frame4_720a.png");
    		break;
        case MODE_1080A:        	
        	m_frame3_bitmap = ms_bitmap_mgr.get_bitmap("tex/frame3_1080a.png");        	
        	m_frame4_bitmap = ms_bitmap_mgr.get_bitmap("tex/frame4_1080a.png");
    		break;
        // MODE_1080B has its own third-frame image but reuses the 1080a fourth frame.
        case MODE_1080B:
        	m_frame3_bitmap = ms_bitmap_mgr.get_bitmap("tex/frame3_1080b.png");        	
        	m_frame4_bitmap = ms_bitmap_mgr.get_bitmap("tex/frame4_1080a.png");
    		break;    		
    	}
    }

	@Override public UIView HitTest(float x, float y) {
		return null;
	}

	@Override public void draw(GameRenderer renderer) {
		switch(ms_gameApp.m_resolution_mode) {
        case MODE_720A:
        	// The third frame is drawn first and pushed down by about 285 on 720a, or by 431 (286
        	// plus 145) on both 1080 modes. The fourth frame gets no offset.
        	drawBitmap(renderer, m_frame3_bitmap, GameApp.ms_orgWidth*0.5f, m_frame3_bitmap.getHeight()*0.5f+285.33304f, 1, 1, 0);
        	drawBitmap(renderer, m_frame4_bitmap, GameApp.ms_orgWidth*0.5f, m_frame4_bitmap.getHeight()*0.5f, 1, 1, 0);
    		break;
        case MODE_1080A:
        	drawBitmap(renderer, m_frame3_bitmap, GameApp.ms_orgWidth*0.5f, m_frame3_bitmap.getHeight()*0.5f+286f+145f, 1.0f, 1.0f, 0);
        	drawBitmap(renderer, m_frame4_bitmap, GameApp.ms_orgWidth*0.5f, m_frame4_bitmap.getHeight()*0.5f, 1.0f, 1.0f, 0);
    		break;
        case MODE_1080B:
        	// Same placement as 1080A; only the third texture differs.
        	drawBitmap(renderer, m_frame3_bitmap, GameApp.ms_orgWidth*0.5f, m_frame3_bitmap.getHeight()*0.5f+286f+145f, 1.0f, 1.0f, 0);
        	drawBitmap(renderer, m_frame4_bitmap, GameApp.ms_orgWidth*0.5f, m_frame4_bitmap.getHeight()*0.5f, 1.0f, 1.0f, 0);
    		break;    		
    	}

	}

}
