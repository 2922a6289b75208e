/*
 * Writes and reads the saved options as two placeholder booleans, the run count and the
 * rate-message flag, in that fixed order, so save and load must change together.
 */
package app.mimevan.real_flashlight.frame;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GameOption {

	public int  m_app_run_count = 0;
	public boolean m_rate_message_shown = false;
	
	public GameOption() {
		reset_to_default();
	}
	
	public void reset_to_default() {
	}
	
	public void save(DataOutputStream os) {
		try {
			// two legacy flags, always written as true
			os.writeBoolean(true);
			os.writeBoolean(true);
			os.writeInt(m_app_run_count);
			os.writeBoolean(m_rate_message_shown);
		} catch ( IOException e ) {
			
		}
	}
	
	/**
	 * The IOException is swallowed: a short stream keeps the values already read and leaves the
	 * rest unchanged.
	 */
	public void load(DataInputStream is) {
		try {
			// two legacy flags, read and ignored
			is.readBoolean();
			is.readBoolean();
			m_app_run_count = is.readInt();
			m_rate_message_shown = is.readBoolean();
		} catch ( IOException e ) {
			
		}
	}

}
