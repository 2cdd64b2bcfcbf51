/*
 * Lets the user pick one of the locally stored school branches and make it the active school.
 * setSchoolName fills the spinner from CheckUserDBhandler.fetchSchoolInfo, and puts in a single
 * "No Branch Information Found" entry when there are none. The spinner listener keeps
 * selectedSchoolName in step with the choice. Continue either warns about that placeholder or asks
 * for confirmation. On "Yes", addSelectedSchoolInfo runs only if a connection is available: it
 * replaces the stored used-school and color data with the chosen school's values and opens
 * LoginInfo.
 */
package com.belbevo.Main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.adapters.CustomSchoolConfigAdapter;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.ColorBean;
import com.belbevo.beanclasses.SchoolInfoBean;
import com.belbevo.beanclasses.UsedSchoolInfoBean;
import com.belbevo.database.CheckUserDBhandler;

import java.util.ArrayList;
import java.util.List;

public class ChangeschoolConfig extends Activity implements View.OnTouchListener
{

    Spinner schoolNameSpinner;
    Button continu;
    /**
     * Written only by the spinner listener and read by the continue button and the confirmation
     * dialog.
     */
    String selectedSchoolName;
    List<String> schoolName,erpUrl;


    CustomSchoolConfigAdapter customSchoolConfigAdapter;
    CheckUserDBhandler dbhandler;
    /**
     * Holds the rows returned by fetchSchoolInfo; schoolName lists their names in the same order.
     */
    SchoolInfoBean schoolInfoBeanArr[];
    Intent intent;
    UsedSchoolInfoBean usedSchoolInfoBean;
    TextView selectbranch;

    
    protected void onCreate(Bundle savedInstanceState) 
    {
        // The no-title feature is requested before setContentView, as Android requires.
        super.onCreate(savedInstanceState);this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.change_school_config);
        
        continu=(Button)findViewById(R.id.submit);
        UtilityMethods.textFonts(continu,ChangeschoolConfig.this);
        selectbranch=(TextView)findViewById(R.id.selectbranch);
        UtilityMethods.textFontsBold(selectbranch,ChangeschoolConfig.this);        

        schoolNameSpinner=(Spinner)findViewById(R.id.erpurl);

        // Has to run after schoolNameSpinner is found, because it sets the adapter on that
        // spinner.
        setSchoolName();

        continu.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                 {
                     // Compares against the placeholder that setSchoolName inserts when there are
                     // no schools, so the placeholder can never go on to be saved as a school.
                     if(selectedSchoolName.equalsIgnoreCase("No Branch Information Found"))
                     {
                         Toast.makeText(getApplicationContext() ,"No Branch Information Found Please Contact Your Service Provider", Toast.LENGTH_LONG).show();
                     }
                     else
                     {
                         changePassDialog();
                     }
                 }
            });



        schoolNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> known, View value,int pos, long ikey)
                {
                    dbhandler = new CheckUserDBhandler(ChangeschoolConfig.this);

                    System.out.println("hiii="+schoolName.get(pos));

                    // pos indexes schoolName directly because the spinner's adapter was built from
                    // that same list.
                    selectedSchoolName=schoolName.get(pos);

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0){}
            });

    }
    
    @Override
    public void onResume() 
    {
    super.onResume();
   }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
      getMenuInflater().inflate(R.menu.communication, menu);
      return true;
    }
    
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        UtilityMethods.setViewTouchedCOlor(event, v, ChangeschoolConfig.this);
        // Returning false leaves the touch event unconsumed, so the view's normal click handling
        // still runs after the color change.
        return false;
    }
    
    public void changePassDialog()
    {        
       // Nothing is written unless the user picks "Yes"; "No" only dismisses the dialog.
       new AlertDialog.Builder(ChangeschoolConfig.this)
       .setTitle("Confirmation...!!!").setMessage("You have selected "+selectedSchoolName+"... are you sure to continue with this school")
      .setPositiveButton("Yes", new DialogInterface.OnClickListener() 
      {
           public void onClick(DialogInterface dialog, int which) 
           {
               addSelectedSchoolInfo();
           }
         })
      .setNegativeButton("No", new DialogInterface.OnClickListener()
         {
           public void onClick(DialogInterface dialog, int which) 
           {
               dialog.dismiss();           
           }
         }).show();
    }


    public void addSelectedSchoolInfo()
    {
        // Without a connection only the toast is shown, and the stored school and colors stay
        // unchanged.
        if(UtilityMethods._f_chk_internet_conn(getBaseContext()))
         {
                    ColorBean colorval=new ColorBean();

                    dbhandler=new CheckUserDBhandler(ChangeschoolConfig.this);

                    usedSchoolInfoBean=new UsedSchoolInfoBean();

                    // The school is looked up by the display name chosen in the spinner, and the
                    // fetched bean replaces the empty one created above.
                    usedSchoolInfoBean=dbhandler.fetchSchoolInfoByName(selectedSchoolName);

                    // The old used-school and color data are deleted before the new values are
                    // added, so earlier selections are not left next to them.
                    dbhandler.deleteFromUsedSchoolInfoTable();

                    dbhandler.deleteFromColorValueTable();

                    dbhandler.addUsedSchoolInfo(usedSchoolInfoBean);

                    // Each color falls back to a fixed default when the school's value is null or
                    // empty; for example, a header color of "" stores "#005F93" as the action bar
                    // color.
                    if(usedSchoolInfoBean.getHeaderColor()!=null&&!usedSchoolInfoBean.getHeaderColor().isEmpty())
                    {
                        colorval.setActoinbarBackColor(usedSchoolInfoBean.getHeaderColor());
                    }
                    else
                    {
                        colorval.setActoinbarBackColor("#005F93");
                    }
                    if(usedSchoolInfoBean.getMiddleColor()!=null&&!usedSchoolInfoBean.getMiddleColor().isEmpty())
                    {
                        colorval.setNewsBackColor(usedSchoolInfoBean.getMiddleColor());
                    }
                    else
                    {
                        colorval.setNewsBackColor("#35B2C8");
                    }
                    if(usedSchoolInfoBean.getTextColor()!=null&&!usedSchoolInfoBean.getTextColor().isEmpty())
                    {
                        colorval.setTextColor(usedSchoolInfoBean.getTextColor());
                    }
                    else
                    {
                        colorval.setTextColor("#FFFFFF");
                    }

                    dbhandler.addColorValue(colorval);

                    // The handler is closed before this screen moves on to LoginInfo.
                    dbhandler.close();

                    intent=new Intent(ChangeschoolConfig.this,LoginInfo.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                    // Finishing this screen means that pressing back in LoginInfo does not return
                    // to the branch picker.
                    ChangeschoolConfig.this.finish();
          }
          else
          {
              Toast.makeText(getApplicationContext(), "Internet/wi-fi not available",Toast.LENGTH_LONG).show();
          }
    }

   public void setSchoolName()
   {
       dbhandler=new CheckUserDBhandler(getApplicationContext());
       schoolInfoBeanArr=dbhandler.fetchSchoolInfo();
       schoolName=new ArrayList<String>();
       // A null array and an empty array both end with the single placeholder entry, so the
       // spinner always has at least one item at position 0.
       if(schoolInfoBeanArr!=null)
       {
           if(schoolInfoBeanArr.length>0)
           {
               for(int i = 0; i < schoolInfoBeanArr.length; i++)
               {
                   SchoolInfoBean bean=schoolInfoBeanArr[i];
                   schoolName.add(bean.getSchoolName());
               }
                customSchoolConfigAdapter=new CustomSchoolConfigAdapter(ChangeschoolConfig.this, schoolName);
                schoolNameSpinner.setAdapter(customSchoolConfigAdapter);
           }
           else
           {
               schoolName.add("No Branch Information Found");
               customSchoolConfigAdapter=new CustomSchoolConfigAdapter(ChangeschoolConfig.this, schoolName);
               schoolNameSpinner.setAdapter(customSchoolConfigAdapter);
           }
       }
       else
       {
           schoolName.add("No Branch Information Found");
           customSchoolConfigAdapter=new CustomSchoolConfigAdapter(ChangeschoolConfig.this, schoolName);
           schoolNameSpinner.setAdapter(customSchoolConfigAdapter);
       }
   }
}
