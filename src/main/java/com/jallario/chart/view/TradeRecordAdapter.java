/*
 * List adapter over ResultHolder records that mixes header rows and entry rows, chosen by each
 * record's code. getView inflates a fresh row on each call and fills a TradeRecordViewHolder. Code
 * 1 rows show only a year-month label on light gray. Other rows show the name, a time text and a
 * signed value on white. A null list is replaced with an empty one, so getCount returns 0.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.bean.ResultHolder;

import java.util.ArrayList;

public class TradeRecordAdapter extends BaseAdapter implements
		PinnedSectionAdapterV2 {

	private ArrayList records;
	private Context context;
	
	public TradeRecordAdapter(Context context, ArrayList records) {
		setRecords(records);
		this.context = context;
	}
	
	public ResultHolder getRecord(int index)
	{
		return (ResultHolder) records.get(index);
	}
	
	public void setRecords(ArrayList records)
	{
		if(records!=null)
			this.records = records;
		else
			this.records = new ArrayList();
	}

	@Override
	public boolean isItemPinned(int position) {
		// Only position 1 is pinned, whatever that record's code is.
		return (position == 1);
	}

	@Override
	public int getCount()
	{
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Because getViewTypeCount is 2, the list requires every code to be 0 or 1.
		return getRecord(position).code;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_traderecord, null);
		TradeRecordViewHolder holder = null;
		
		if (itemView!=null) {
			holder = new TradeRecordViewHolder(this);
			holder.titleView = (TextView) itemView.findViewById(R.id.traderecord_title);
			holder.timeView = (TextView) itemView.findViewById(R.id.traderecord_time);
			holder.valueView = (TextView) itemView.findViewById(R.id.traderecord_value);
			holder.layoutView = (RelativeLayout)itemView.findViewById(R.id.traderecord_ll);
			itemView.setTag(holder);
		} else {
			holder = (TradeRecordViewHolder) itemView.getTag();
		}
		if (getRecord(position).code == 1) {
			// Unit must contain a '-' followed by an integer. A second part "07" is parsed to 7,
			// giving the first part, then 年, 7, 月. With no '-' the index 1 access throws.
			String tt[] = ((ResultHolder) records.get(position)).getData().getUnit().split("-");
			holder.timeView.setText(tt[0]+"年"+Integer.parseInt(tt[1])+"月");
			holder.titleView.setVisibility(View.GONE);
			holder.valueView.setVisibility(View.GONE);
			holder.layoutView.setBackgroundColor(context.getResources().getColor(R.color.lightgray));
		}
		else
		{
			holder.titleView.setText(((ResultHolder) records.get(position)).getData().getName());
			String tt = ((ResultHolder) records.get(position)).getData().getUnit();
			// Keeps the text between the first '-' and the last ':', so "a-b c:d:e" gives "b c:d".
			// With no ':' the end index is -1 and substring throws.
			tt = tt.substring(tt.indexOf("-")+1, tt.lastIndexOf(":"));
			holder.timeView.setText(tt);
			holder.valueView.setText(""+((ResultHolder) records.get(position)).getData().getValue());	
			
			double aa =  ((ResultHolder) records.get(position)).getData().getValue();
			String vv = new StringBuilder(String.valueOf(aa)).toString(); 
			// The digits after the point decide the padding. 12.5 leaves "5" and shows "+ 12.50".
			// -3.25 leaves "25" and shows "- 3.25". Longer tails such as 1.234 are kept whole.
			vv = vv.substring(vv.indexOf(".") + 1);		
			// pad the value to two decimal places and prefix its sign
			switch (vv.length()) {
			case 0:
			    vv = aa < 0 ? "- " + Math.abs(aa) + "00" : "+ " + Math.abs(aa) + "00";
			    break;
			case 1:
			    vv = aa < 0 ? "- " + Math.abs(aa) + "0" : "+ " + Math.abs(aa) + "0";
			    break;
			default:
			    vv = aa < 0 ? "- " + Math.abs(aa) : "+ " + Math.abs(aa);
			    break;
			}
			holder.valueView.setText(vv);
			holder.layoutView.setBackgroundColor(Color.WHITE);
		}

		return itemView;
	}
}
