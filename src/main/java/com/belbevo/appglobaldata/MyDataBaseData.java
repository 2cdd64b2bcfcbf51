/*
 * Names for five separate local databases and one version number, shared through static constants.
 */
package com.belbevo.appglobaldata;

public class MyDataBaseData {

	public static final String USER_DATABASE_NAME = "tsmUserDataBase";
	public static final String DATABASE_NAME = "tsmDataBase";
	public static final String SYBETIX_DATABASE_NAME = "tsmBusAttDataBase";
	public static final String MANAGEMENT_DATABASE_NAME = "tsmManagementDB";
	public static final String TEACHER_DATABASE_NAME = "tsmTeacherDB";
	public static final int DATABASE_VERSION = 20;

}
