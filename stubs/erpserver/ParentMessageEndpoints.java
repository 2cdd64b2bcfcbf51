// Stand-in for the school's ERP server (not served here): the endpoints of one part of the app.
package erpserver;

final class ParentMessageEndpoints {
	private ParentMessageEndpoints() {
	}

	static void register(ErpServer s) {
	}
}
