package com.belbevo.beanclassesteacher;

public class AttendanceDataBean {


	/**
	 * All three fields are static, so every instance and caller shares one status, roll number and
	 * name; setting one overwrites it for the whole process.
	 */
	private static String status;
	private static String rollNo;
	private static String name;

	/**
	 * @return the status
	 */
	public static String getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public static void setStatus(String status) {
		AttendanceDataBean.status = status;
	}

	/**
	 * @return the rollNo
	 */
	public static String getRollNo() {
		return rollNo;
	}

	/**
	 * @param rollNo the rollNo to set
	 */
	public static void setRollNo(String rollNo) {
		AttendanceDataBean.rollNo = rollNo;
	}

	/**
	 * @return the name
	 */
	public static String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public static void setName(String name) {
		AttendanceDataBean.name = name;
	}
}
