/*
 * Builds the rows of a circle list from ReportDataBean entries. Each row shows the entry's text, a
 * time cut from its creation time, the poster's head image, an image grid when the entry has
 * pictures, and a delete label only on the current user's own entries. setItems must run before
 * the list asks for rows, since getCount and getView read items and currentUserId. Delete taps go
 * through one shared DeleteClickListener, grid taps through an ImageClickListener per row.
 */
package com.jallario.guardhealth.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.ReportDataBean;
import com.jallario.chart.view.ExpandableTextView;
import com.jallario.chart.view.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FriendCircleAdapter extends BaseAdapter {
	List items;
	/**
	 * Read once in setItems, so a change of user takes effect only on the next setItems call.
	 */
	private String currentUserId;
	final FriendCircleActivity activity;
	public FriendCircleAdapter(final FriendCircleActivity activity){
		super();
		this.activity = activity;
	}
	private View.OnClickListener deleteListener = new DeleteClickListener(this);

	public ReportDataBean getEntry(int position) {
		return (ReportDataBean) items.get(position);
	}

	public void setItems(List list) {
		items = list;
		currentUserId = UserPrefs.getInstance(activity).getUserId();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return getEntry(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup viewGroup) {
		ViewHolder holder=null;          
		view = LayoutInflater.from(activity).inflate(R.layout.circle_user_item, null);
		if(view != null){
			holder = new ViewHolder(this);
			holder.title=(ExpandableTextView) view.findViewById(R.id.circle_title);
			holder.head=(ImageView) view.findViewById(R.id.circle_head);
			holder.grid=(NoScrollGridView) view.findViewById(R.id.circle_grid);
			holder.month=(TextView) view.findViewById(R.id.circle_month);
			holder.day=(TextView) view.findViewById(R.id.circle_day);
			holder.time=(TextView) view.findViewById(R.id.circle_time);
			holder.delete = (TextView) view.findViewById(R.id.circle_delete);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		holder.title.setText(((ReportDataBean)items.get(pos)).summary);
		if(TextUtils.isEmpty(((ReportDataBean)items.get(pos)).summary)){
			holder.title.setVisibility(View.GONE);
		}
		// sourceName holds the creation time; the part after the first space is cut to five
		// characters, so a time part of 12:34:56 shows as 12:34.
		String[] times = ((ReportDataBean)items.get(pos)).sourceName.split(" ");
		holder.time.setText(times[1].substring(0, 5));
		// The tag carries the row position that DeleteClickListener parses back.
		holder.delete.setTag(pos);
		holder.delete.setOnClickListener(deleteListener);
		// tag holds the poster's user id, so only the current user's own entries get a delete
		// label.
		if(((ReportDataBean)items.get(pos)).tag.equals(currentUserId))
			holder.delete.setVisibility(View.VISIBLE);
		else
			holder.delete.setVisibility(View.GONE);
		ImageLoader
				.getInstance()
				.displayImage("http://203.0.113.10:8001/tmp/headImg/"+ ((ReportDataBean)items.get(pos)).unit + ".png", holder.head);
		if(((ReportDataBean)items.get(pos)).items != null && ((ReportDataBean)items.get(pos)).items.size() > 0){
			holder.grid.setVisibility(View.VISIBLE);
			// Each row gets its own image adapter and a click listener bound to this row's
			// position.
			CircleImageAdapter imageAdapter = new CircleImageAdapter(activity);
			imageAdapter.setImages(((ReportDataBean)items.get(pos)).items);
			holder.grid.setAdapter(imageAdapter);
			holder.grid.setOnItemClickListener(new ImageClickListener(this, pos));
		}else{
			holder.grid.setVisibility(View.GONE);
		}
		return view;
	}

}
