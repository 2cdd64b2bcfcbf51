// Stand-in for the school's ERP server (not served here): the small working replacement's transport calls.
package erpserver;

/** Transport side (bus routes, vehicle tracking, bus attendance): endpoints to come. */
class TransportEndpoints {

	static void register(final ErpServer s) {
	}
}
