/*
 * Stand-in for the app's server, which can't be had: the management view of a running stand-in,
 * registered JVM-wide so that a start() from another class loader (a Robolectric sandbox) finds it.
 */
package stubserver;

public interface StubServerMBean {
	int getPort();

	void approveDealer(String mobilephone);

	String smsCode(String mobilephone);

	void stop();

	/** The crash reports the app has sent (a=bug), oldest first. */
	String[] getBugReports();
}
