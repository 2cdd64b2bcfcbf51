/*
 * Stores a student's details and remarks through UtilityMethods' JSON-to-bean helpers into
 * SchoolManagerDBhandler, then checks that the fields read back from SQLite match.
 */
package com.belbevo.Main;

import static org.junit.Assert.assertEquals;

import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.RemarksBean;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.database.SchoolManagerDBhandler;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What a student login stores: the parsed studentdatajson and remarks, read back from SQLite. */
@RunWith(RobolectricTestRunner.class)
public class LoginStorageTest {

	@Test
	public void studentDetailsAndRemarksSurviveTheDatabase() throws Exception {
		SchoolManagerDBhandler db = new SchoolManagerDBhandler(RuntimeEnvironment.getApplication());
		// The JSON keys are the ones the login response uses; the bean built from them goes
		// straight into the student table.
		db.addStudInfo(UtilityMethods.initializeStudentBeanClass(new JSONObject()
				.put("studentname", "Aarav Sharma").put("classname", "V").put("sectionname", "A")
				.put("studentid", "101").put("userid", "501")));
		db.addReamrksInfo(UtilityMethods.initializeRemarks(new JSONArray()
				.put(new JSONObject().put("id", "7").put("remarks", "Neat work").put("remarktype", "Positive"))));

		// Reads the stored row back, so the check covers both the JSON parsing and the database
		// round trip.
		StudentInfoBean student = db.fetchStudentInfo();
		assertEquals("Aarav Sharma", student.getfName());
		assertEquals("A", student.getSectionName());
		assertEquals("101", student.getStudent_id());
		RemarksBean[] remarks = db.fetchFromRemarksInfoTable();
		// Exactly one remark was stored, so exactly one comes back.
		assertEquals(1, remarks.length);
		assertEquals("Neat work", remarks[0].getRemarks());
	}
}
