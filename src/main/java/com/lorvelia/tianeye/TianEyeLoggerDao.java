/*
 * Declares how JSON log events are stored and read back, optionally by debug id.
 */
package com.lorvelia.tianeye;

import java.util.List;

import org.json.JSONObject;

public interface TianEyeLoggerDao {

	void putEvent(JSONObject jsonObject);

	List getEvents(String debugId);

	
}
