package com.belbevo.beanclassesteacher;

public class LoginCredentials {
	/**
	 * Static fields: a single set of login values is shared process-wide, and each setter replaces
	 * the previous value for every reader.
	 */
	private static String uName;
	private static String uPass;
	private static String devRegId;
	private static String loginType;

	/**
	 * @return the loginType
	 */
	public static String getLoginType() {
		return loginType;
	}

	/**
	 * @param loginType
	 *            the loginType to set
	 */
	public static void setLoginType(String loginType) {
		LoginCredentials.loginType = loginType;
	}

	/**
	 * @return the devRegId
	 */
	public static String getDevRegId() {
		return devRegId;
	}

	/**
	 * @param devRegId
	 *            the devRegId to set
	 */
	public static void setDevRegId(String devRegId) {
		LoginCredentials.devRegId = devRegId;
	}

	/**
	 * @return the uName
	 */
	public static String getuName() {
		return uName;
	}

	/**
	 * @param uName
	 *            the uName to set
	 */
	public static void setuName(String uName) {
		LoginCredentials.uName = uName;
	}

	/**
	 * @return the uPass
	 */
	public static String getuPass() {
		return uPass;
	}

	/**
	 * @param uPass
	 *            the uPass to set
	 */
	public static void setuPass(String uPass) {
		LoginCredentials.uPass = uPass;
	}

}
