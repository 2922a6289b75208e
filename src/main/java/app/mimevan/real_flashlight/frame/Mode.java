/*
 * Base class for screen modes: it holds opaque black and white colours and paints the letterbox
 * bars around the design area, with empty update, draw, touch and surface hooks for subclasses to
 * override.
 */
package app.mimevan.real_flashlight.frame;

import app.mimevan.real_flashlight.GameRenderer;
import app.mimevan.real_flashlight.object.Entity;

public class Mode extends Entity {

	int m_black_color = get_argb(255, 0, 0, 0);
	int m_white_color = get_argb(255, 255, 255, 255);

	Mode() {
	}
	
	public void FillEmptySpace(GameRenderer gl, int color){
		if ( ms_gameApp.m_offsetY > 0.f ) {
			gl.drawRect(0.f, 0.f, ms_gameApp.m_width, ms_gameApp.m_offsetY, color);
			// The bottom bar starts below the centred area at m_adjHeight + m_offsetY; with an
			// offset of 240 and an adjusted height of 1920 that is 2160, and it runs to m_height.
			gl.drawRect(0.f, ms_gameApp.m_adjHeight + ms_gameApp.m_offsetY, ms_gameApp.m_width, ms_gameApp.m_height, color);
		}		
		if ( ms_gameApp.m_offsetX > 0.f ) {
			gl.drawRect(0.f, 0.f, ms_gameApp.m_offsetX, ms_gameApp.m_height, color);
			gl.drawRect(ms_gameApp.m_width - ms_gameApp.m_offsetX, 0.f, ms_gameApp.m_width, ms_gameApp.m_height, color);			
		}
	}
	
	
	public void OnSurfaceChanged() {
		
	}
	
	public void draw(GameRenderer gl) {
		
	}
	
	public void update(float delta) {

	}

	public void updateTouchPos(float x, float y, int pointer_id, int action, boolean valid) {
	
	}

}
