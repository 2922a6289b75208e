/*
 * Keeps one scroll camera in static fields. Each update call eases y toward the destination set by
 * set_dest_pos_y. Once y gets there, the camera waits for a stop countdown, then drifts to smaller
 * y at the idle speed, with the destination moving along with it. set_pos and set_pos_y jump
 * without any animation, because they move the destination too.
 */
package app.mimevan.real_flashlight.object;

public class Camera {
	/**
	 * Signed speed per unit of delta, eased toward a target speed in update; it is negative while
	 * idling.
	 */
	static float ms_cur_camera_speed;
	private static float ms_idle_speed = 60.0f;
	
	public static final float ms_initial_idle_speed = 10.0f;

	private static float ms_dest_y;
	
	private static float ms_posX;
	private static float ms_posY;

	private static final float ms_camera_speed = 510.0f;
	public static final float ms_max_add_idle_speed = 45.0f;

	/**
	 * Countdown, in delta units, that holds the camera still after it arrives; set_dest_pos_y and
	 * reset refill it to 1.
	 */
	private static float ms_scroll_stop_count = 1.0f;
	private static final float ms_max_scroll_stop_count = 1.0f;

	public static float pos_x() {
		return ms_posX;
	}

	public static float pos_y() {
		return ms_posY;
	}

	public static void reset() {
		ms_posX = ms_posY = ms_dest_y = 0.0f;
		// reset uses the initial idle speed of 10, not the field's starting value of 60.
		ms_idle_speed = ms_initial_idle_speed;
		ms_scroll_stop_count = ms_max_scroll_stop_count;
		ms_cur_camera_speed = 0.0f;
	}
	
	public static void set_idle_speed(float vel) {
		ms_idle_speed = vel;
	}

	public static void update(float delta) {
		float dest_speed;
		
		// Moving to a larger y. The target speed is 5.1 times the gap, clamped to 10..510: a gap
		// of 50 gives 255, a gap of 1 hits the floor of 10, and a gap of 200 hits the cap of 510.
		if (ms_dest_y - ms_posY > 0) {
			dest_speed = (ms_dest_y - ms_posY) * ms_camera_speed / 100.0f;
						
			if (dest_speed > ms_camera_speed) {
				dest_speed = ms_camera_speed;
			} else if (dest_speed < ms_initial_idle_speed) {
				dest_speed = ms_initial_idle_speed;
			}
			
			// Current speed closes 5*delta of its gap to the target each frame: from 0 toward 255
			// with delta 0.016 it gains 20.4. The clamp catches overshoot when 5*delta exceeds 1.
			if (ms_cur_camera_speed > dest_speed) {
				ms_cur_camera_speed -= (ms_cur_camera_speed - dest_speed) * 5.0f * delta;
				
				if (ms_cur_camera_speed < dest_speed) {
					ms_cur_camera_speed = dest_speed;
				}
			} else if (ms_cur_camera_speed < dest_speed) {
				ms_cur_camera_speed += (dest_speed - ms_cur_camera_speed) * 5.0f * delta;
				
				if (ms_cur_camera_speed > dest_speed) {
					ms_cur_camera_speed = dest_speed;
				}				
			}

			float speed = ms_cur_camera_speed * delta;
			
			// Snap to the destination when this step would pass it.
			if (ms_dest_y - ms_posY >= speed) {
				ms_posY += speed;
			} else {
				ms_posY = ms_dest_y;
			}
		} else if (ms_dest_y - ms_posY < 0) {
			// Mirror for a smaller destination: the target speed is negative, clamped to
			// -510..-10.
			dest_speed = (ms_dest_y - ms_posY) * ms_camera_speed / 100.0f;
			
			if (dest_speed < -ms_camera_speed) {
				dest_speed = -ms_camera_speed;
			} else if (dest_speed > -ms_initial_idle_speed) {
				dest_speed = -ms_initial_idle_speed;
			}
			
			if (ms_cur_camera_speed > dest_speed) {
				ms_cur_camera_speed -= (ms_cur_camera_speed - dest_speed) * 5.0f * delta;
				
				if (ms_cur_camera_speed < dest_speed) {
					ms_cur_camera_speed = dest_speed;
				}
			} else if (ms_cur_camera_speed < dest_speed) {
				ms_cur_camera_speed += (dest_speed - ms_cur_camera_speed) * 5.0f * delta;
				
				if (ms_cur_camera_speed > dest_speed) {
					ms_cur_camera_speed = dest_speed;
				}				
			}

			float speed = ms_cur_camera_speed * delta;
			
			// Gap and step are both negative here, so a gap at or below the step means the step
			// still fits.
			if (ms_dest_y - ms_posY <= speed) {
				ms_posY += speed;
			} else {
				ms_posY = ms_dest_y;
			}
		} else if (ms_scroll_stop_count > 0) {
			ms_scroll_stop_count -= delta;

			if (ms_scroll_stop_count <= 0) {
				// The destination follows the position, so the next update again sees a zero gap
				// and stays idling.
				ms_dest_y=ms_posY = ms_posY - ms_idle_speed * delta;
				ms_cur_camera_speed = -ms_idle_speed;
			} else {
				ms_cur_camera_speed = 0.0f;
			}
		} else {
			ms_dest_y=ms_posY = ms_posY - ms_idle_speed * delta;
			ms_cur_camera_speed = -ms_idle_speed;
		}
	}

	public static void set_pos(float x, float y) {
		ms_posX = x;
		ms_posY = y;
		ms_dest_y = y;
	}

	public static void set_pos_x(float x) {
		ms_posX = x;
	}
		
	public static void set_dest_pos_y(float y) {
		ms_dest_y = y;
		ms_scroll_stop_count = ms_max_scroll_stop_count;
	}

	public static void set_pos_y(float y) {
		ms_posY = y;
		ms_dest_y = y;
	}

	public static float get_dest_y() {
		return ms_dest_y;
	}
}
