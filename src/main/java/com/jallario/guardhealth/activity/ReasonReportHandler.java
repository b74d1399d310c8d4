/*
 * Builds the reason report of ReasonReportActivity from a server reply. Message 1 carries a JSON
 * string whose result array is filtered against the type-to-seri map in the intent extras and
 * grouped by type. Each group is drawn as one block holding an optional warning line, a heading
 * and numbered items. Message 2 shows a timeout toast, and both messages end by dismissing the
 * loading dialog. The warning lines come from the intent's content extra and are used up in block
 * order.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.util.DensityUtil;
import com.jallario.gh.util.MapHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReasonReportHandler extends Handler{
	final ReasonReportActivity activity;
	ReasonReportHandler(ReasonReportActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
			case 1:
				try {

					// Each result entry needs title, content, type and seri. A missing key throws
					// JSONException, which stops the rest of the build.
					List<ReasonItem> reasonItemlist = new ArrayList<ReasonItem>();
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					JSONArray jsonArray = jsonObject.getJSONArray("result");
					// seriMap must hold a MapHolder whose map goes from a reason type to the one
					// seri wanted for that type.
					@SuppressWarnings("unchecked")
					Map<Integer,Integer> map = (Map<Integer, Integer>)((MapHolder)activity.getIntent().getExtras().getSerializable("seriMap")).getMap();
					int count = jsonArray.length();
					for(int i = 0; i < count; i++)
					{
						JSONObject jo = jsonArray.getJSONObject(i);
						ReasonItem ri = new ReasonItem(activity);

						//若map包含jsonObject对应的key.则只加入和map中seri比对一致的reason
						if(map.containsKey(jo.getInt("type"))){
							// A type named in the map keeps only entries whose seri matches. For
							// example, map {2:5} keeps a type 2 entry with seri 5 and drops one
							// with seri 4. Types absent from the map keep every entry.
							if(map.get(jo.getInt("type"))==jo.getInt("seri"))
							{
								ri.title = jo.getString("title");
								// In the content text, % marks a line break.
								ri.content = jo.getString("content").replace("%", "\n");
								ri.type = jo.getInt("type");
								reasonItemlist.add(ri);
							}
						}else{
							//若map中不包含jo对应的key,则全部加入reason
							ri.title = jo.getString("title");
							ri.content = jo.getString("content").replace("%", "\n");
							ri.type = jo.getInt("type");
							reasonItemlist.add(ri);
						}
					}//for

					// Groups the kept items by type, keeping each group's JSON order. Because this
					// is a HashMap, blocks are shown in its iteration order, not in the reply's
					// order.
					Map<Integer,List<ReasonItem>> reasonMap = new HashMap<Integer,List<ReasonItem>>();
					Map<Integer,List<ReasonItem>> reasonMap_new = new HashMap<Integer,List<ReasonItem>>();
					for (ReasonItem reasonItem : reasonItemlist) {
						if(!reasonMap.containsKey(reasonItem.type))
						{
							List<ReasonItem> reasonList = new ArrayList<ReasonItem>();
							reasonMap.put(reasonItem.type,reasonList);
						}
						List<ReasonItem> rl = reasonMap.get(reasonItem.type);
						rl.add(reasonItem);
					}

					//如果intent传递过来的数据不为空，就为warningDataToPass赋值
					String warningDataToPass[] = null;
					if(!TextUtils.isEmpty(activity.getIntent().getExtras().getString("content")))
					{
						warningDataToPass = activity.getIntent().getExtras().getString("content").split("\n");
					}
					// 倒序存放预警数据
					String warningDataTmpToPass[] = null;
					if(warningDataToPass!=null)
					{
						warningDataTmpToPass = new String[warningDataToPass.length];
						int warningDataCount = warningDataToPass.length;
						for(int i = 0; i < warningDataCount ; i++)
						{
							// Reverses the lines, so content with lines a, b, c becomes c, b, a
							// and the last line is used first.
							warningDataTmpToPass[i] = warningDataToPass[warningDataCount -i-1];
						}
					}
					// Points at the next unused warning line; it advances only when a block takes
					// one.
					int index = 0;//用来记录预警数据的index
					for (Map.Entry<Integer,List<ReasonItem>> entry : reasonMap.entrySet())
					{
						//定义一个Title_Warning_Layout包含确认和下面的内容
						LinearLayout title_warning_layout = new LinearLayout(activity);
						// Each type gets its own vertical block with a bottom margin of
						// dip2px(20). The block is added to reasonListLayout before its children
						// are added.
						LinearLayout.LayoutParams title_warning_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						title_warning_params.bottomMargin = DensityUtil.dip2px(activity, 20.0F);
						title_warning_layout.setLayoutParams(title_warning_params);
						title_warning_layout.setOrientation(LinearLayout.VERTICAL);//设置为top to bottom
						//将warningAndTitle添加到主布局
						activity.reasonListLayout.addView(title_warning_layout);

						//预警数据的确认
						if(warningDataTmpToPass!=null && warningDataTmpToPass.length >index && (
								entry.getKey()==2 || entry.getKey()==3
								||entry.getKey()==6 || entry.getKey()==7
								|| entry.getKey()==1))
						{
							// Only types 1, 2, 3, 6 and 7 take a warning line, and only while
							// lines remain. For example, blocks of types 2, 4 and 6 with lines c,
							// b, a give c to type 2, nothing to type 4 and b to type 6, so a is
							// never shown.
							TextView tv_warning = new TextView(activity);
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
							lp.bottomMargin = DensityUtil.dip2px(activity, 5.0F);
							tv_warning.setLayoutParams(lp);
							tv_warning.setText(warningDataTmpToPass[index]);
							title_warning_layout.addView(tv_warning);

							//warningData_index++
							index++;
						}

						TextView tv_title = new TextView(activity);
						LinearLayout.LayoutParams lp_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
						lp_title.bottomMargin = DensityUtil.dip2px(activity, 5.0F);
						tv_title.setLayoutParams(lp_title);
						tv_title.setBackgroundResource(R.drawable.border_blue_round);
						tv_title.setTextColor(activity.getResources().getColor(R.color.white));
						// setPadding takes raw pixels, so this padding is not passed through
						// dip2px like the margins are.
						tv_title.setPadding(10, 10, 10, 10);
						// Types 1 to 10 get a heading; any other type still adds an empty heading
						// view.
						switch (entry.getKey()) {
						case 1:
							tv_title.setText("PI偏低可能的原因");
							break;
						case 2:
							tv_title.setText("血压偏高可能的原因");
							break;
						case 3:
							tv_title.setText("血压偏低可能的原因");
							break;
						case 4:
							tv_title.setText("脉压差偏大可能的原因");
							break;
						case 5:
							tv_title.setText("脉压差偏小可能的原因");
							break;
						case 6:
							tv_title.setText("心率偏快可能的原因");
							break;
						case 7:
							tv_title.setText("心率偏慢可能的原因");
							break;
						case 8:
							tv_title.setText("呼吸频率过快可能的原因");
							break;
						case 9:
							tv_title.setText("呼吸频率过慢可能的原因");
							break;
						case 10:
							tv_title.setText("血氧饱和度低可能的原因");
							break;
						}
						title_warning_layout.addView(tv_title);
						// Numbering restarts at 1 in every block.
						int k = 1;
						for (ReasonItem reasonItem : entry.getValue()) {
							View view =  LayoutInflater.from(activity).inflate(R.layout.reason_report_item, null);
							TextView tv_title_node = (TextView)view.findViewById(R.id.reason_report_title);
							TextView tv_content_node = (TextView)view.findViewById(R.id.reason_report_content);
							tv_title_node.setText(new StringBuilder().append(k).append(".").append(reasonItem.title).toString());
							tv_content_node.setText(reasonItem.content);
							LinearLayout.LayoutParams lp_view = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
							lp_view.bottomMargin = DensityUtil.dip2px(activity, 10.0F);
							view.setLayoutParams(lp_view);
							title_warning_layout.addView(view);
							k++;
						}
					}
				} catch (JSONException e) {
					// A parse error keeps any blocks already added and still reaches the dialog
					// dismissal below.
					e.printStackTrace();
				}
				break;
			case 2:
				Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
				break;
		}
		// Runs for every message, so the dialog also closes on message 2 and after a parse
		// failure.
		if(activity.loadingDialog!=null&&activity.loadingDialog.isShowing())
		{
			activity.loadingDialog.dismiss();
		}
	}
}
