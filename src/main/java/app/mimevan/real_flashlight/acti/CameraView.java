/*
 * Shows a live camera preview on a SurfaceView. The camera is handed in through setCamera and
 * bound to the surface when the surface is created. Each time the surface changes size, the view
 * sets the smallest supported preview size and starts the preview, and it stops the preview when
 * the surface goes away. The holder callbacks drive all of this, so setCamera has to run before
 * surfaceCreated for the preview display to be bound.
 */
package app.mimevan.real_flashlight.acti;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.mimevan.real_flashlight.RealFlashActi;

import java.io.IOException;
import java.util.List;

public class CameraView extends SurfaceView implements SurfaceHolder.Callback
{        
	public SurfaceHolder 	m_holder; // 카메라의 프리뷰를 나타냄       
	Camera 					m_camera; // 사용하고자 하는 카메라       
	List<Size> 				m_supportedPreviewSizes;         
	int						m_width = 480;
	int						m_height = 800;
	
	RealFlashActi			m_activity = null;
	
	public CameraView(Context context, AttributeSet attrs) {                 
		super(context, attrs); 
		
		m_holder = getHolder();                 
		m_holder.addCallback(this);                 
		// Push buffers are the surface type older platform versions need for camera preview; newer
		// versions ignore this setting.
		m_holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);                                 
	}  
	
	public void set_activity(RealFlashActi activi) {
		m_activity = activi;
	}
	
	@Override                 
	public void surfaceCreated(SurfaceHolder holder) {                                         
		if (m_camera != null) {                         
			try {
				m_camera.setPreviewDisplay(m_holder);                         
			}                         
			catch (IOException e) {                                
				e.printStackTrace();                         
			}                 
		}         
	}  
	
	@Override         
	public void surfaceDestroyed(SurfaceHolder holder) {                 
		if (m_camera != null) {
			m_camera.stopPreview();
		}         
	}         


	public void setCamera(Camera camera) {                 
		m_camera = camera;               
		
		 requestLayout();
	}         
	
	@Override         
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {                 
		// The surface size is kept, and it is also the fallback preview size when the camera
		// reports no supported sizes.
		m_width = width;
		m_height = height;
		
		try{
			if (m_camera != null) {                         
				m_supportedPreviewSizes = m_camera.getParameters().getSupportedPreviewSizes();
				 
				Camera.Parameters parameters = m_camera.getParameters();         
				
				if(m_supportedPreviewSizes == null) {
					parameters.setPreviewSize(width, height);    
				}
				else {
					// pick the smallest supported preview size
					// Starting bound for the minimum search, 9900 * 10000 = 99,000,000 pixels.
					// Example: of 640x480 (307,200) and 320x240 (76,800), 320x240 is chosen.
					int 	minMeasure = 9900 * 10000;
					Size 	calcSize = null;
					// The strict comparison keeps the first of several sizes with equal area; an
					// empty list leaves calcSize null, so the surface size is used.
					for(Size size : m_supportedPreviewSizes) {
						int area = size.width * size.height;
						if(minMeasure > area) {
							calcSize = size;
							minMeasure = area;
						}
					}
					
					if(calcSize == null)
						parameters.setPreviewSize(width, height);
					else 
						parameters.setPreviewSize(calcSize.width, calcSize.height);
				}
				
				requestLayout();
				// Parameters are applied before startPreview so the preview starts at the chosen
				// size; any exception, such as the camera rejecting a size, is swallowed and the
				// preview is not started.
				m_camera.setParameters(parameters);                         
				m_camera.startPreview();                 
			}                
		}
		catch(Exception e) {} 
	}         
}
