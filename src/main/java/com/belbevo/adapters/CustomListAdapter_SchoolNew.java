/*
 * Lists school news from parallel string arrays indexed by row position, with the row count taken
 * from newsSubject. Each row shows a date built from three parts, the subject and description
 * rendered from HTML, and an attachment area only when the row has a file path. Clicks report the
 * row position back through SchoolNews.DialogCreatorInterface: the attachment area calls
 * showDialog and the read-more label calls showDetail. Rows are recycled through a ViewHolder
 * stored in the view tag.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevo.Main.R;
import com.belbevo.Main.SchoolNews;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.ColorBean;
import com.belbevo.database.CheckUserDBhandler;

public class CustomListAdapter_SchoolNew extends BaseAdapter
{

	private SpannableString spannableString;
	private int selectedPos = -1;
	Context c;
	Activity useactivity;
	LayoutInflater inlator;
	private int cnt = 0;
	String[] newsSubject;
	String[] newsDate;
	String[] newsDescription;
	String[] newsMonth;
	String[] newsYear;
	String[] newsDay;
	int[] newsMonthTwo;
	String[] newsFilePath;
	SchoolNews.DialogCreatorInterface dialogCreatorInterface;

	public CustomListAdapter_SchoolNew(Activity schoolNew, String[] newsSubject,
			String[] newsDate, String[] newsDescription, String[] newsMonth,
			String[] newsYear, String[] newsDay, int[] newsMonthTwo,
			String[] newsFilePath, SchoolNews.DialogCreatorInterface dialogCreatorInterface) {
		this.useactivity = schoolNew;
		this.newsSubject = newsSubject;
		this.newsDate = newsDate;
		this.newsDescription = newsDescription;
		this.newsMonth = newsMonth;
		this.newsYear = newsYear;
		this.newsDay = newsDay;
		this.newsMonthTwo = newsMonthTwo;
		this.newsFilePath = newsFilePath;
		this.dialogCreatorInterface = dialogCreatorInterface;
		this.inlator = (LayoutInflater) useactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount()
	{
		// Every other array is indexed by the same position, so each must be at least as long as
		// newsSubject.
		int count = newsSubject.length;
		return count;
	}

	@Override
	public Object getItem(int position)
	{		
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		
		return 0;
	}

	public void setSelectedPos(int pos)
	{
		this.selectedPos = pos;
		notifyDataSetChanged();
	}

	public int getSelectedPos()
	{
		return this.selectedPos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final ViewHolder viewholder;

		if (convertView == null)
		{

			viewholder = new ViewHolder();

			LayoutInflater layoutInflater=inlator;
			convertView = layoutInflater.inflate( R.layout.newsadapter_new, null);


			viewholder.news_date = (TextView) convertView.findViewById(R.id.news_date);
			viewholder.news_subject = (TextView) convertView.findViewById(R.id.news_subject);
			viewholder.news_description = (TextView) convertView.findViewById(R.id.news_description);
			viewholder.news_attechment = (LinearLayout) convertView.findViewById(R.id.attachImage);
			viewholder.readMore=(TextView)convertView.findViewById(R.id.readMore);
			viewholder.img1=(ImageView)convertView.findViewById(R.id.img1);
			

			// Fonts are applied only when a row is first inflated; recycled rows keep them, so
			// they are not reapplied on rebinding.
			UtilityMethods.textFontsHeader(viewholder.news_subject,useactivity);
			UtilityMethods.textFontsHeader(viewholder.news_description,useactivity);
			UtilityMethods.textFontsHeader(viewholder.news_date,useactivity);
			UtilityMethods.textFontsHeader(viewholder.readMore,useactivity);

			convertView.setTag(viewholder);

		}
		else
		{
			viewholder = (ViewHolder) convertView.getTag();
		}

		CheckUserDBhandler checkColor = new CheckUserDBhandler(useactivity);
		ColorBean colorObj = new ColorBean();
		colorObj = checkColor.fetchColorValue();
	
		// The shown date joins newsDate, newsMonth and newsYear at this position, separated by
		// single spaces.
		viewholder.news_date.setText(newsDate[position] +" " + newsMonth[position] + " "+ newsYear[position]);
		viewholder.news_subject.setText(Html.fromHtml( newsSubject[position]));

		// An empty description shows "N/A"; any other text is rendered as HTML.
		if( newsDescription[position].equals(null) || newsDescription[position].equals(""))
		{
			viewholder.news_description.setText("N/A");			
		}
		else
		{
			viewholder.news_description.setText(Html.fromHtml(newsDescription[position]));
		}
		// These two visibilities are set on every bind regardless of the row, so the read-more
		// label is always shown and img1 always hidden.
		viewholder.readMore.setVisibility(View.VISIBLE);
		viewholder.img1.setVisibility(View.GONE);

		// Both branches set visibility because a recycled row still carries the attachment
		// visibility of the row it showed before.
		if(!newsFilePath[position].equalsIgnoreCase(null) && !newsFilePath[position].equalsIgnoreCase(""))
		{
			viewholder.news_attechment.setVisibility(View.VISIBLE);
		}
		else
		{
			viewholder.news_attechment.setVisibility(View.GONE);
		}

		// Listeners are replaced on every bind. The final position they capture is the row now
		// shown, not the row the recycled view held earlier.
		viewholder.news_attechment.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{


				// Re-checks the path at click time, so a row without a file path never asks for
				// the attachment dialog.
				if(!newsFilePath[position].equals(""))
				{				
					dialogCreatorInterface.showDialog(position);		            
				}
				
			}

		});
		viewholder.readMore.setOnClickListener(new View.OnClickListener()
		{


			@Override
			public void onClick(View v)
			{
				dialogCreatorInterface.showDetail(position);
			}

		});

		return convertView;
	}



	public static class ViewHolder
	{


		TextView news_date;
	    TextView news_subject;
	    TextView news_description;
	    ImageView img1;
	    LinearLayout news_attechment;
	    TextView readMore;

	}

}
