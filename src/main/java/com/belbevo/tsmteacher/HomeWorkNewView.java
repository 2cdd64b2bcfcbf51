/*
 * Shows a teacher's homework one day at a time, with a strip of day numbers above an expandable
 * list of that day's assignments. onCreateView starts FetchHomeworkData, which downloads the
 * assignments, replaces the local homework table and then calls prepareListDataGridView for today.
 * That method builds the day strip through prepareListData and fills the list for the chosen date
 * through prepareListDataNew. The previous and next buttons move the shared month and year fields,
 * between the academic-year start month and the current month, and rebuild both views. When the
 * last child of an item with an attachment is tapped, a confirm dialog appears. Its yes button
 * runs DownloadAttechmentsynchTask, which saves the file through Download and fileInDir and opens
 * it in a viewer; pathToDownloadFile and homeWorkFileName must be set before that dialog shows.
 */
package com.belbevo.tsmteacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.adapterteacher.CustomListAdapterNewHomeWork;
import com.belbevo.adapterteacher.ExpandableListAdapter_homework;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.TwoWayView;
import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.BadgeIdBean;
import com.belbevo.beanclassesteacher.HomeWorkBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class HomeWorkNewView extends Fragment implements View.OnTouchListener  {

		View rootView;
		TextView textViewMonthName,timeline,dayofdate,pagetitle;
		ImageView imageNoData,imageViewNodata;
		LinearLayout headerlayout;
		/**
		 * Activity captured in onCreateView; the internet check and the attachment dialog use it
		 * later.
		 */
		Context gobobalContext;
		List<String> homeworkdate;
		/**
		 * Written by the fetch task (all server rows), by prepareListData (every stored row) and
		 * by prepareListDataNew (the rows of one date). The child-click handler indexes it by
		 * group position, so it must hold the one-date result when the list is tapped.
		 */
		HomeWorkBean[] homeWorkBeansArr;
		ExpandableListView expListView;
		ExpandableListAdapter_homework listAdapter;
		TSMDBManager dBhandler;
		
		boolean flag=true;
		Button nextButton, prevButton,buttonBack;
		TwoWayView gridViewDateName;
		
		/**
		 * Zero-based Calendar month (0 is January, 11 is December) of the month being shown;
		 * nextMonth and previousMonth wrap it and change year to match.
		 */
		private int month;
		private int year;
		
		Intent intent;
		
		   /**
		    * strmonth is the shown month as two digits in "MM" form and is used to build the
		    * dd-MM-yyyy date of a tapped day. prevDayDate is the date first selected after a month
		    * change.
		    */
		   String strmonth,homeworkDate1,prevDayDate,newDateStr;
		   private String homeDatedate;
		   CustomListAdapterNewHomeWork adapterNewHomeWork;
		   /**
		    * date holds the day labels of the strip, copied from homeWorkDate, so position p shows
		    * day p+1.
		    */
		   String date[],day[];
		 
		   /**
		    * listDataChild is keyed by the header text the list adapter shows. listDataChild1
		    * holds the same child lists under the group index joined to the attachment path, so
		    * the child-click handler can rebuild that key from a group position.
		    */
		   LinkedHashMap<String,List<String>> listDataChild,listDataChild1;
		   List<String> listDataHeader,date_al;
		   private String mimetype;
	 	   /**
	 	    * These values are taken once, when the fragment object is created. previousMonth later
	 	    * moves calendar with set(), but todaysDate and the other ints keep their first values.
	 	    */
	 	   Calendar calendar = Calendar.getInstance();
	 	   int monthdays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	 	   int thisYear = calendar.get(Calendar.YEAR);
	 	   int thisMonth = calendar.get(Calendar.MONTH);
	 	   int todaysDate = calendar.get(Calendar.DATE);
	 	   SimpleDateFormat sdf1 = new SimpleDateFormat("MMMM");
	 	   String strDate1 = sdf1.format(calendar.getTime());
	       
	       /**
	        * Zero-based index of the selected day in the strip; today's index at start, then
	        * changed by taps and month changes.
	        */
	       int pos;
	   	   
	   	   /**
	   	    * Zero-padded labels for days 1 to 31. prepareListDataGridView copies the first N of
	   	    * them, so a strip can show at most 31 days.
	   	    */
	   	   String[] homeWorkDate = { "01", "02", "03", "04" ,"05", "06", "07", "08","09", "10", "11", "12", 
				   "13", "14", "15", "16","17","18", "19", "20","21", "22", "23", "24","25", "26", "27", "28","29", "30", "31"};

	   	   /**
	   	    * pathToDownloadFile holds the full URL after the server prefix is added.
	   	    * homeWorkFileName is the local file name that both Download and showContent use.
	   	    */
	   	   private String fileExtension;
	   	   private String pathToDownloadFile;
	   	   private String homeWorkFileName;
	   	
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			rootView = inflater.inflate(R.layout.tch_homwwork_newview, container, false);
			System.out.println("monthdaysmonthdays===="+monthdays);
			
			gobobalContext=getActivity();
			
			System.out.println("todaysDate Date====="+todaysDate);
			
			textViewMonthName = (TextView) rootView.findViewById(R.id.textViewMonthName);
			UtilityMethods.textFontsHeader(textViewMonthName, getActivity());
			imageViewNodata = (ImageView)rootView.findViewById(R.id.imageViewNodata);
			
			dayofdate = (TextView)rootView.findViewById(R.id.dayofdate);
			timeline = (TextView)rootView.findViewById(R.id.timeline);
			
			UtilityMethods.textFontsTitle(dayofdate,getActivity());
			UtilityMethods.textFontsTitle(timeline,getActivity());
			
			prevButton = (Button) rootView.findViewById(R.id.prevMonth);
			nextButton = (Button) rootView.findViewById(R.id.nextMonth);
			
			// The task's onPostExecute runs on the main thread only after this method returns, so
			// the views it uses, such as gridViewDateName and expListView looked up below, are
			// assigned by then.
			new FetchHomeworkData().execute();
			
		    SimpleDateFormat dateFormatCurrent=new SimpleDateFormat("dd-MM-yyyy");
		    // Today as dd-MM-yyyy; this is the default selected date once the fetch completes.
		    homeDatedate = dateFormatCurrent.format(calendar.getTime());
		    System.out.println("homeDatedatehomeDatedate==="+homeDatedate);
		    
			// The shown month starts as the current month and year.
			month = (calendar.get(Calendar.MONTH)); 
			System.out.println("monthmonth==="+month);
			
			year = calendar.get(Calendar.YEAR); 
			System.out.println("yearyear==="+year);
		    
			expListView = (ExpandableListView) rootView.findViewById(R.id.lvExp);
			
			getActivity().getIntent().getExtras();
			
			UtilityMethods.readFileFromMemory(getActivity());

			UtilityMethods.setBadgeCountZero(getActivity(), "homework");
			
		    // Two-digit month, so tapping label "05" while the third month is shown builds
		    // "05-03-" followed by the year.
		    SimpleDateFormat sdf = new SimpleDateFormat("MM");
		    strmonth = sdf.format(calendar.getTime());
			  
			   // Header reads as the full month name, a space, then the year.
			   textSet(strDate1,thisYear);
			   
			   gridViewDateName = (TwoWayView) rootView.findViewById(R.id.galaryview); 
			   
			   imageNoData =(ImageView)rootView.findViewById(R.id.imageViewNodata);
			   
			   // Today's zero-based position; on the 14th it is 13.
			   pos = todaysDate-1;
				
				// Each button rebuilds the strip and the list for the new month, unless the range
				// limit stops it with a toast.
				prevButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						previousMonth();
					}
				});
				
				nextButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						nextMonth();
					}
				});
			   
		    return rootView;
		}
		
		
		
		//it displays the date
		private void prepareListDataGridView(int todaysDate,String Date){
			
			day= new String[todaysDate];
			date = new String[todaysDate];
			
			for(int i=0;i<  todaysDate;i++){
				date[i] = homeWorkDate[i]; 
			}
			System.out.println("date.length"+date.length);
			
			// Must run before the adapter is built because it assigns date_al. When the table is
			// empty, date_al keeps its earlier value, which is null before any rows have been
			// seen.
			prepareListData();	   
			
			adapterNewHomeWork = new CustomListAdapterNewHomeWork(getActivity(), date, month, year,  date_al, pos);
			
			System.out.println("homeworkdate==== " + homeworkdate);
			
		 	adapterNewHomeWork.setSelectedItem(pos);
			gridViewDateName.setAdapter(adapterNewHomeWork);
			
			// Scrolls so the last day shown is visible, which is today when the strip ends at
			// today.
			gridViewDateName.setSelection(todaysDate-1);
			
			// Runs after prepareListData because both write homeWorkBeansArr; this call leaves the
			// rows of the selected date, which the child-click handler relies on.
			prepareListDataNew(Date);
			
			timeline.setText(Date);
			
			SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
			   Date d;
			try {
				// The same formatter parses with dd-MM-yyyy and then formats with "EEEE", giving
				// the weekday name in the default locale.
				d = df.parse(Date);
				   df.applyPattern("EEEE");
				   System.out.println("Day name is = " + df.format(d));
				   dayofdate.setText(df.format(d));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			   System.out.println("By Default Date is "+Date);
			   
				// A fresh listener replaces the old one on each rebuild. A tap moves the
				// highlight, rebuilds the date from the label, strmonth and year, and reloads the
				// list and the weekday for it.
				gridViewDateName.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0,
							View view, int position, long id) {
						
						pos = position;
						adapterNewHomeWork.setSelectedItem(pos);
						adapterNewHomeWork.notifyDataSetChanged();
						
						System.out.println(strmonth+"");
						
							String arrayDate = date[position];
							
							// year is an int and is not padded; strmonth must match the shown
							// month, which nextMonth and previousMonth keep up to date.
							homeworkDate1 = arrayDate+"-" +strmonth+"-"+year;
							
							System.out.println("Value========== " +homeworkDate1 );
							
							prepareListDataNew(homeworkDate1);
							
							timeline.setText(homeworkDate1);
							
							  SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
							  Date d;
							try {
								d = df.parse(homeworkDate1);

								 df.applyPattern("EEEE");
								   System.out.println("Day name is = " + df.format(d));
								   dayofdate.setText(df.format(d));
							} catch (ParseException e) {
								e.printStackTrace();
							}
				}
				});
		}
		
		
		
		/**
		 * Reads the stored homework for one dd-MM-yyyy date. With rows, it builds one group per
		 * row, with labelled children and a final attachment marker, and sets up the handlers;
		 * with none, it hides the list and shows the no-data image.
		 */
		private void prepareListDataNew(String date){
			
			 dBhandler = new TSMDBManager(getActivity());
			 homeWorkBeansArr = dBhandler.fetchFromHomeworkTableNew(date);
			 // 0 is the value of View.VISIBLE.
			 expListView.setVisibility(0);
			 imageViewNodata.setVisibility(View.GONE);
				
				if(homeWorkBeansArr.length > 0 ){
					// Adding child data
					   listDataHeader = new LinkedList<String>();
					   listDataChild = new LinkedHashMap<String, List<String>>();
					   listDataChild1 = new LinkedHashMap<String, List<String>>();
	
					   flag=true;
					   
					   for(int i=0;i<homeWorkBeansArr.length;i++){
							 
						    HomeWorkBean homeWorkBean = new HomeWorkBean();	
							homeWorkBean = homeWorkBeansArr[i];
		
							List<String> innerItem1 = new LinkedList<String>();
							
							// A header is the row index, the subject when present, and the
							// assignment type, with " /attachment" added when a path exists. Row 0
							// with subject Maths, type Worksheet and a path gives "0.Maths /
							// Worksheet /attachment". The index prefix also keeps header keys
							// distinct when two rows share subject and type.
							if(UtilityMethods.isStringNullorEmpty(homeWorkBean.getPath())){
								if (homeWorkBean.getSubjectName().equalsIgnoreCase("")|| homeWorkBean.getSubjectName().equalsIgnoreCase(null)) {
								listDataHeader.add(i+"."+homeWorkBean.getAsignmentType());
								}
								else{
									listDataHeader.add(i+"."+homeWorkBean.getSubjectName()+" / "+homeWorkBean.getAsignmentType());
								}
							}else{
								if (homeWorkBean.getSubjectName().equalsIgnoreCase("")|| homeWorkBean.getSubjectName().equalsIgnoreCase(null)) {
									listDataHeader.add(i+"."+homeWorkBean.getAsignmentType()+" /attachment");
								}
								else{
									listDataHeader.add(i+"."+homeWorkBean.getSubjectName()+" / "+homeWorkBean.getAsignmentType()+" /attachment");
								}
							}
							// Only non-empty fields become children, each behind its label, so a
							// group has 1 to 4 entries.
							if(homeWorkBean.getHomeWorkName().length()>0)
								innerItem1.add("Title : "+homeWorkBean.getHomeWorkName());
							if(homeWorkBean.getDeadLineDate().length()>0)	
								innerItem1.add("Due Date : "+homeWorkBean.getDeadLineDate());
							
							if(homeWorkBean.getDescription().length()>0)
								innerItem1.add("Description : "+homeWorkBean.getDescription());
										
							// last child marks whether an attachment exists ("N") or not ("")
							if(UtilityMethods.isStringNullorEmpty(homeWorkBean.getPath()))
								innerItem1.add("");
							else
								innerItem1.add("N");
							listDataChild.put(listDataHeader.get(i), innerItem1); // Header, Child data
							
						    // When title, due date and description are all empty, a second marker
						    // is added, so such a group holds two marker entries.
						    if(!(homeWorkBean.getDescription().length()>0)&& !(homeWorkBean.getDeadLineDate().length()>0) && !(homeWorkBean.getHomeWorkName().length()>0)){
							if(UtilityMethods.isStringNullorEmpty(homeWorkBean.getPath()))
								innerItem1.add("");
							else
								innerItem1.add("N");
						    }
							listDataChild.put(listDataHeader.get(i), innerItem1); // Header, Child data
							
							 // The key is the index followed by the path; row 2 with path
							 // "abc.pdf" gives "2abc.pdf", and the child-click handler forms the
							 // same string.
							 listDataChild1.put(i+homeWorkBean.getPath(), innerItem1);
						 }
					   
					   listAdapter = new ExpandableListAdapter_homework(getActivity(),  listDataHeader, listDataChild);
						expListView.setAdapter(listAdapter);
					
						System.out.println("listDataHeaderlistDataHeaderlistDataHeader=="+listDataHeader.size());
						
						// Safe here because this branch runs only when at least one row exists.
						expListView.expandGroup(0);
						
						// Returning false lets the list do its own expand and collapse.
						expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
							  @Override
							  public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
							         return false;
							  }

							});
						
						// Keeps at most one group open: expanding a group collapses all the
						// others.
						expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			                @Override
			                public void onGroupExpand(int groupPosition) {
			                        // Collapse the other groups
			                    	int len = listAdapter.getGroupCount();
			                    	 for (int i = 0; i < len; i++) {
			                             if (i != groupPosition) {
			                                 expListView.collapseGroup(i);
			                             }
			                         }
			                }
			            });
						
						
						// Groups map one to one, in order, onto homeWorkBeansArr, so groupPosition
						// finds the row. The last entry of its child list is the marker: "N" for
						// an attachment, "" for none.
						expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
							private int _childClickedGlobalVar;
							List<String> value=null;

							@Override
                            public boolean onChildClick(
                                    ExpandableListView parent, View v,
                                    int groupPosition, final int childPosition,
                                    long id) {
                                
							  _childClickedGlobalVar=groupPosition;
							  
							  String downloadval;
							    
							    HomeWorkBean homeWorkBean = new HomeWorkBean();	
							    homeWorkBean = homeWorkBeansArr[_childClickedGlobalVar];
								
							    value = new ArrayList<String>();
                                value = listDataChild1.get(_childClickedGlobalVar+homeWorkBean.getPath());
                               
                                downloadval=value.get(value.size()-1).toString();
                                   	
                                System.out.println("value*************" +downloadval);
                            
                                // The marker is the same "N" literal object that was stored, so
                                // this compares true for attachment groups. Only a tap on the last
                                // child, the marker row, starts the download flow.
                                if( (downloadval == "N") && (childPosition == (value.size()-1)) ){
                                	
                                	homeWorkBean = homeWorkBeansArr[_childClickedGlobalVar];
								  pathToDownloadFile = homeWorkBean.getPath();
								  
								  homeWorkFileName = homeWorkBean.getHomeworkFileName();
								  
								  // An empty path gets a toast. Otherwise the server base URL is
								  // prefixed and the confirm dialog opens.
								  if (pathToDownloadFile.equals("")) {
									  
			                			Toast.makeText(getActivity(), "Sorry! Nothing to download.", Toast.LENGTH_LONG).show();
				                	} else {
				                		pathToDownloadFile=ServerData.serverUrl+"/"+pathToDownloadFile;
				            			myTextDialog(gobobalContext);
				                	}
                                }

                                // Returning false leaves the tap to the list's default handling.
                                return false;
                            }
                    });
					   
				}else{
					flag=false;
					expListView.setVisibility(View.GONE);
					imageViewNodata.setVisibility(View.VISIBLE);
				}
		}
		

	@Override
	public boolean onTouch(View v, MotionEvent event) {
			return false;
	}
	
/**
 * Shows a yes/no dialog for the attachment in pathToDownloadFile. Yes starts the download only
 * when the connection check passes and shows a toast otherwise; both buttons close the dialog.
 */
private void myTextDialog(Context c) {
		
		View deleteDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_dialog_attachment, null);

		AlertDialog deleteDialog = new AlertDialog.Builder(getActivity(),AlertDialog.THEME_HOLO_LIGHT).create();
	    deleteDialog.setView(deleteDialogView);
	    
	    TextView header = (TextView) deleteDialogView.findViewById(R.id.header);
	    TextView btn_no = (TextView) deleteDialogView.findViewById(R.id.btn_no);
	    TextView btn_yes = (TextView) deleteDialogView.findViewById(R.id.btn_yes);
	    
	    header.setText("Do you want to download the attachment ?");
	    
	    UtilityMethods.textFontsHeader(header, getActivity());
		UtilityMethods.textFonts(btn_no, getActivity());
		UtilityMethods.textFonts(btn_yes, getActivity());
	    
	    btn_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				deleteDialog.dismiss();
			}
		});
	    
	    btn_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if(UtilityMethods._f_chk_internet_conn(gobobalContext)){
				DownloadAttechmentsynchTask downloadAttechmentsynchTask = new DownloadAttechmentsynchTask();
				downloadAttechmentsynchTask.execute();
				}else{
					Toast.makeText(getActivity(), "Internet/wi-fi not working.", Toast.LENGTH_LONG).show();
				}
				deleteDialog.dismiss();
			}
		});
	    
		    deleteDialog.show();
	}


	//add  badge id to the files to display the  badge id
	private void prepareListData() {
		
		   TSMDBManager dBhandler = new TSMDBManager(getActivity());
		   homeWorkBeansArr = dBhandler.fetchFromHomeworkTable();
		   
		   if(homeWorkBeansArr.length > 0){
			   date_al = new LinkedList<String>();
			   
			   date_al = UtilityClass.dateSortArr(homeWorkBeansArr);
			   System.out.println("date_aldate_al=== "+date_al);
		   
		    BadgeIdBean badgeIdBeanArr[] =new BadgeIdBean[homeWorkBeansArr.length];
		    
		    for(int j=0;j<homeWorkBeansArr.length ;j++){
			 
				HomeWorkBean bean=new HomeWorkBean();	 
				bean = homeWorkBeansArr[j];
				
			    BadgeIdBean badgeIdBean = new BadgeIdBean();
			    badgeIdBeanArr[j] = badgeIdBean;
			 }

			UtilityMethods.AddBadgeCountId(getActivity(), "Homeworkid", badgeIdBeanArr);

	        }
	}
	
	
	/**
	 * Moves forward one month, but never beyond the current month of the current year. The strip
	 * shows days up to today for the current month number and the whole month for any other.
	 */
	public void nextMonth(){

		Calendar cal=Calendar.getInstance();
		int monthcurrent = cal.get(Calendar.MONTH); 
		
		int currentyr= cal.get(Calendar.YEAR); 
		
		if((month == monthcurrent)&&(year==currentyr)){
			Toast.makeText(getActivity(), "Homework can't be fetched for upcoming months.", Toast.LENGTH_LONG).show();
			
		}else{

       // December (11) wraps to January (0) of the next year.
       if(month==11){
	         month=0;
	        year=year+1;
          }else{
	             month=month+1;
          }

   	  int daysprev;
	  
	 // This compares only the month number. In that branch cal stays at now and the strip ends at
	 // today's day; otherwise cal moves to the 1st of the new month, so February in a non-leap
	 // year gives 28.
	 if(month== monthcurrent){
		 daysprev=cal.get(Calendar.DATE);  
	 }else{
		 
		      cal.set(year,month,1);
		      Date date=cal.getTime();
		      System.out.println("datedate==="+date);
			  daysprev=cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	 }
	 
	 newDateStr="01"+"-"+month+"-"+year;
	 
	 System.out.println("monthmonth=="+month+" "+ year);
	 
	 newDateStr="01"+"-"+month+"-"+year;
	 
	 System.out.println("newDateStrnewDateStr==="+newDateStr);
	  
	   // Names are taken from cal, which is either now or the 1st of the new month, matching the
	   // branch above.
	   SimpleDateFormat sdf1=new SimpleDateFormat("MMMM");
	   String strmonth1=sdf1.format(cal.getTime());
	  
	   SimpleDateFormat sdf2=new SimpleDateFormat("yyyy");
	   String stryear=sdf2.format(cal.getTime());
	   int stryr=Integer.parseInt(stryear);
	   
	   SimpleDateFormat sdf = new SimpleDateFormat("MM");
	   strmonth = sdf.format(cal.getTime());
	    
	   textSet(strmonth1,stryr);
	   
	   // The first selected date is today in the current month, and the 1st of the month
	   // otherwise.
	   SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
 	    String formattedDate1 = df.format(cal.getTime());
 	    prevDayDate= formattedDate1;
	    
 	   System.out.println("prevDayDateprevDayDate==="+prevDayDate);
 	   
	   // The highlight starts at today's index in the current month, and at 0 otherwise.
	   if(month == monthcurrent){
		   daysprev=cal.get(Calendar.DATE);
		   
		   pos=daysprev-1;
		   System.out.println("pos"+pos);
		   
	   }
	   else{
		   pos=0;
		   System.out.println("elseee");
	   }
	   
	   prepareListDataGridView(daysprev,prevDayDate);
	
	   if(month== monthcurrent){
		   daysprev=cal.get(Calendar.DATE);
			
			// Scrolls the strip to the same day that pos highlights.
			gridViewDateName.setSelection(daysprev-1);
	 }else{
		 
		 gridViewDateName.setSelection(0);
			}
		}
	}

	/**
	 * Moves back one month but stops at the month and year of the academic-year start date, which
	 * is read as dd-MM-yyyy from the teacher info. If that date fails to parse, both bounds stay
	 * 0, a year the shown year never equals, so no lower limit applies.
	 */
	public void previousMonth(){
		
		TSMDBManager dBhandler = new TSMDBManager(getActivity());
		TeacherInfoBean teacherInfoBean=dBhandler.fetchTeachersInfo();
		
		String academic_year_fromdate=teacherInfoBean.getAcademicyearfromdate();		
		int academic_year_month=0,academic_year_year= 0;
		 Calendar c = Calendar.getInstance();
		 SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
		try {
			Date dateobj = formatter.parse(academic_year_fromdate);
			c.setTime(dateobj);
			academic_year_month = c.get(Calendar.MONTH);
			academic_year_year = c.get(Calendar.YEAR);
			
			System.out.println("academic_year_month="+academic_year_month+" "+"academic_year_year="+academic_year_year);
		} catch (ParseException e) {			
			e.printStackTrace();
		}	
		
			if((academic_year_month == month)&&(academic_year_year==year)){
				Toast.makeText(getActivity(), "Event Detail is available for current session only.", Toast.LENGTH_LONG).show();
			}else{
		
				// January (0) wraps to December (11) of the previous year.
				if(month<1){
		         month=11;
		        year=year-1;
	          }else{
		             month=month-1;
	          }
				// Moves the shared calendar field to the 1st of the target month. A past month
				// always shows all its days, from the 1st to the actual maximum, with the first
				// day selected.
				calendar.set(year,month,1);
				Date date=calendar.getTime();
		        System.out.println("datedate==="+date);
		        
		        int daysprev=calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		        
		        System.out.println("monthmonth=="+month+" "+ year);
		      		 
		        newDateStr="01"+"-"+month+"-"+year;
		        
		        System.out.println("newDateStrnewDateStr==="+newDateStr);
				
			     SimpleDateFormat sdf1=new SimpleDateFormat("MMMM");
			     String strmonth1=sdf1.format(calendar.getTime());

			     SimpleDateFormat sdf2=new SimpleDateFormat("yyyy");
			     int stryr=Integer.parseInt(sdf2.format(calendar.getTime()));
			      
			     SimpleDateFormat sdf = new SimpleDateFormat("MM");
			     strmonth = sdf.format(calendar.getTime());
			    
			    textSet(strmonth1,stryr);
			 
				   SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		 	    String formattedDate1 = df.format(calendar.getTime());
		 	    prevDayDate= formattedDate1;
				    
		 	   System.out.println("prevDayDateprevDayDate==="+prevDayDate);
		 	   
		 	  pos = 0;
		 	        			    
		    prepareListDataGridView(daysprev,prevDayDate);
			gridViewDateName.setSelection(0);
		 }
	}
	
	private void textSet(String month,int year){
		textViewMonthName.setText(month+" "+year);
	}
	
	
	/**
	 * Downloads the teacher's homework while a progress dialog shows, replaces the local table
	 * with it, and then builds the day view for today.
	 */
	public class FetchHomeworkData extends AsyncTask<Void, String, String>{

		ProgressDialog progressDialog;
	    
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			     progressDialog = ProgressDialog.show(getActivity(),
				 "Please wait", "Getting homework data.......");				
		}
		
		@Override
		protected String doInBackground(Void... params) {
			String responce = "";
			 String SetServerString = "";
				JSONArray jsonArrHomeWorkData;
				
			TSMDBManager tsmdbManager= new TSMDBManager(getActivity());
		    
			TeacherInfoBean teacherInfoBean = new TeacherInfoBean();
			teacherInfoBean = tsmdbManager.fetchTeachersInfo();
											
			// Query values come from the stored teacher info: the current academic year, user
			// type, class section and employee id.
			String URL = ServerData.serverUrl + "/mobapps/teacher/homeworkservices?academicyearid="
					+ teacherInfoBean.getCurrentacademicyearid() + "&usertypeid="+ teacherInfoBean.getUserTypeID() +
							                                    "&classteacherid="+teacherInfoBean.getClassSectionID()+
							                                    "&employeeid="+teacherInfoBean.getEmployeeid();
			DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				// BasicResponseHandler returns the body as a string and throws for HTTP status 300
				// or above, which lands in the catch below and gives "fail".
				SetServerString = defaultHttpClient.execute(httpGet,
						responseHandler);
				
				JSONObject jsonObjectAllData = new JSONObject(SetServerString);
				jsonArrHomeWorkData = jsonObjectAllData.optJSONArray("assignments");
				
				// The table is cleared only after the response has parsed into beans, so a failure
				// before this point leaves the previously stored rows in place.
				homeWorkBeansArr = UtilityClass.initializeHomeWorkBean(jsonArrHomeWorkData);
				
				TSMDBManager tsmdbManager1= new TSMDBManager(getActivity());
			    tsmdbManager1.deleteFromHomeWork();
			    tsmdbManager1.addHomeworkData(homeWorkBeansArr);
				
				responce = "success";
				
			} catch (Exception e) {
				e.printStackTrace();
				responce = "fail";
			}
			return responce;
		}
		
		protected void onPostExecute(String result) {
			
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned, or the screen left) has no activity:
			// its dialog's window is gone, and a new fragment fetches for the new screen.
			if (getActivity() == null)
				return;
			
			progressDialog.dismiss();
			
			// All branches build the same view from the local table, so after a failed fetch the
			// list shows whatever rows the table still holds.
			if(result.equals("success")){
				
				if(homeWorkBeansArr.length > 0){
					
					prepareListDataGridView(todaysDate,homeDatedate);
					
				}else{
					
					prepareListDataGridView(todaysDate,homeDatedate);
				}
			}else{
				
				prepareListDataGridView(todaysDate,homeDatedate);
			}
		}
	}

	/**
	 * Runs on the background thread. It opens a GET to Url, picks external storage when
	 * checkExternalMeomorySpace reports more than 500 and private app storage under the same test,
	 * and copies the body into homeWorkFileName. It returns "fail" on a storage shortfall, bad
	 * URL, rejected file name or I/O error, and "success" otherwise.
	 */
	public String Download(String Url) {

		String filepath = null;
		
		File file = null;
		System.out.println("url== " + Url);
		try {
		
		URL url1 = new URL(Url);

			HttpURLConnection urlConnection = (HttpURLConnection) url1
					.openConnection();

			urlConnection.setRequestMethod("GET");
			// Output stays disabled so the request is sent as a GET with no body.
			urlConnection.setDoOutput(false);

			urlConnection.connect();
			
			// The MIME type is read from the response header and passed to
			// UtilityMethods.splitString.
			mimetype = urlConnection.getContentType();
			fileExtension =  UtilityMethods.splitString(mimetype);		
			String filename = homeWorkFileName;
			
			long spaceAvailable=UtilityMethods.checkExternalMeomorySpace();
			System.out.println("filename=="+filename+", "+"ServerData.SchoolNameDir=="+ServerData.SchoolNameDir);
			
			if(spaceAvailable>500){

				File SDCardRoot = Environment.getExternalStorageDirectory();

				File dir = new File(SDCardRoot.getAbsolutePath(),
						ServerData.SchoolNameDir);

				// mkdir is a no-op when the folder already exists.
				dir.mkdir();
				file = fileInDir(dir, filename);
				file.createNewFile();
			}else{
				long internalspaceAvailable=UtilityMethods.checkinternalMeomorySpace();
				if(internalspaceAvailable>500){
					File mydir=getActivity() .getDir(ServerData.SchoolNameDir, Context.MODE_PRIVATE); //Creating an internal dir;
					 file = fileInDir(mydir, filename); //Getting a file within the dir.
				}else{
					// This code is off the main thread, so the toast is posted to the UI thread.
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getActivity(), "Seems, you don't have sufficient storage to download."+
				                                  "view this file." , Toast.LENGTH_LONG).show();
						}
					});
					return "fail";
				}
			}

			// Opening the stream creates the file when it does not yet exist, which covers the
			// private-storage branch where createNewFile is not called.
			FileOutputStream fileOutput = new FileOutputStream(file);

			InputStream inputStream = urlConnection.getInputStream();

			// getContentLength is -1 when the server sends no length.
			int totalSize = urlConnection.getContentLength();
			int downloadedSize = 0;

			byte[] buffer = new byte[1024];
			int bufferLength = 0;
			while ((bufferLength = inputStream.read(buffer)) > 0) {
				fileOutput.write(buffer, 0, bufferLength);
				downloadedSize += bufferLength;

				Log.i("Progress:", "downloadedSize:" + downloadedSize
						+ "totalSize:" + totalSize);
			}
			fileOutput.close();
			// filepath is set only when the byte count equals the reported length, and it is only
			// logged; the return value does not depend on it.
			if (downloadedSize == totalSize)
				filepath = file.getPath();

		} catch (MalformedURLException e) {
			e.printStackTrace(); 
			
			return "fail";

		} catch (IOException e) {
			e.printStackTrace();
			
			return "fail";
		}
       
		Log.i("filepath:", " " + filepath);

		return "success";
	}
	
	
	
	/**
	 * Resolves name inside dir and throws IOException when the canonical result falls outside it;
	 * "../x" is rejected that way. The base ends with a separator, so a sibling such as "docs2"
	 * does not pass as being inside "docs".
	 */
	private File fileInDir(File dir, String name) throws IOException {
		File target = new File(dir, name);
		String base = dir.getCanonicalPath() + File.separator;
		if (!target.getCanonicalPath().startsWith(base)) {
			throw new IOException("Invalid file name: " + name);
		}
		return target;
	}
	
	//asynch class to download the attechments...
	public class DownloadAttechmentsynchTask extends AsyncTask<Void, Void, String> {

		ProgressDialog progressDialog;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			progressDialog = ProgressDialog.show(getActivity(),
					"Please Wait!", "Downloading file..");
		}
		
		@Override
		protected String doInBackground(Void... params) {
			String reponce="";
			reponce = Download(pathToDownloadFile);
			
			return reponce;
		}
		
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A fragment detached meanwhile (the phone turned) has no activity to answer on.
			if (getActivity() == null)
				return;
			
			// Download returns only "success" or "fail", so the dialog is dismissed in both cases.
			if(result.equals("success")){
			progressDialog.dismiss();
			Toast.makeText(getActivity(), "Download  successfully completed.", Toast.LENGTH_LONG).show();
			
			showContent(getActivity());
			}else{
				if(result.equals("fail")){
					progressDialog.dismiss();
				}
				Toast.makeText(getActivity(), "Error Occured.", Toast.LENGTH_LONG).show();
			}
		}
		
		/**
		 * Looks for the file first under /sdcard and the school folder, then in the app's private
		 * folder of the same name. It opens the first one found with ACTION_VIEW, and shows a
		 * toast when neither exists or no app can view it.
		 */
		private void showContent(Activity activity) {
			String filename = "/" + homeWorkFileName;

			String filePath = "/sdcard/" + ServerData.SchoolNameDir + filename;

			File file = new File(filePath);
			if (file.exists()) {
				
				try {
					Uri path = Uri.fromFile(file);
					
					try {
						// The content type of a file URL is guessed from the file name.
						mimetype = file.toURL().openConnection()
								.getContentType();
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					
					Intent intent = new Intent();
		             intent.setAction(android.content.Intent.ACTION_VIEW);
		             intent.setDataAndType(path, mimetype);
		             startActivity(intent);
		             intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				} catch (ActivityNotFoundException e) {

					Toast.makeText(getActivity(),
							"No Application Available to View this content",
							Toast.LENGTH_SHORT).show();
				}
			} else {

				File dir1 = activity.getApplicationContext().getDir(ServerData.SchoolNameDir, Context.MODE_PRIVATE); //Creating an internal dir;
				File file1 = new File(dir1, homeWorkFileName); //Getting a file within the dir.

				if (file1.exists()) {

					try {
						// A private file is shared through UtilityMethods.privateFileUri together
						// with a read grant, so the viewing app can open it.
						Uri path = UtilityMethods.privateFileUri(activity, file1);

						Intent intent = new Intent();
			             intent.setAction(android.content.Intent.ACTION_VIEW);

						try {
							mimetype = file1.toURL().openConnection()
									.getContentType();
						} catch (MalformedURLException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						
						intent.setDataAndType(path, mimetype);
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						startActivity(intent);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					} catch (ActivityNotFoundException e) {

						Toast.makeText(getActivity(),
								"No Application Available to View this content",
								Toast.LENGTH_SHORT).show();

					}

				} else {
					Toast.makeText(activity,
							"Seems, file type is not supported in this phone",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}


/**
 * Gives outside code a second way into the download flow. It sets the same two fields the
 * child-click handler sets, shows a toast for an empty path, and otherwise prefixes the server URL
 * and opens the same confirm dialog.
 */
com.belbevo.Main.HomeWorkNewView.DialogDownloadInterface dialogCreatorInterface =  new com.belbevo.Main.HomeWorkNewView.DialogDownloadInterface() {

	@Override
	public void downloadDialog(String downloadVal, String homeworkFileName) {
		
		pathToDownloadFile= downloadVal;
		
		homeWorkFileName= homeworkFileName;
		
		if (pathToDownloadFile.equals("")) {
  			Toast.makeText(getActivity(), "Sorry! Nothing to download.",
					Toast.LENGTH_LONG).show();
      	}else{
      		pathToDownloadFile=ServerData.serverUrl+"/"+pathToDownloadFile;
         		myTextDialog(gobobalContext);
      	}
	}

};


}
