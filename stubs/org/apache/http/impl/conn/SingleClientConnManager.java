// Stand-in for the device's org.apache.http SingleClientConnManager (httpclient 4.0.3 is served, but its manager differs
// from the platform's): on Android a second request on a DefaultHttpClient whose first response was not consumed only
// logs "Invalid use of SingleClientConnManager: connection still allocated" and goes on; 4.0.3 throws. The app sends
// several requests twice on one client (the first body unread), so this manager hands out another connection instead.
package org.apache.http.impl.conn;

import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;

public class SingleClientConnManager extends ThreadSafeClientConnManager {

	public SingleClientConnManager(HttpParams params, SchemeRegistry schreg) {
		super(params, schreg);
	}
}
