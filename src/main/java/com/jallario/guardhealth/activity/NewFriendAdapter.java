/*
 * Backs the new-friend request list with a plain list of MessageBean items and builds each row
 * from a recycled holder. Rows with status 1 get an agree button wired to AgreeClickListener.
 * After an accept, NewFriendHandler swaps the updated bean back in through replaceAt and then
 * calls refresh. Head images are loaded by ImageLoader from a URL built from the sender's user id.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.bean.MessageBean;
import com.jallario.gh.util.AsyncImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class NewFriendAdapter extends BaseAdapter{
	
    final NewFriendActivity activity;
    public NewFriendAdapter(NewFriendActivity act) {activity=act;}
      
    private AsyncImageLoader imageLoader = new AsyncImageLoader();
    
    /**
     * Raw list shared with AgreeClickListener, which reads items by row index and casts them to
     * MessageBean, so only MessageBean objects belong here.
     */
    List items = new ArrayList();  

    public void clear(){  
        items.clear();  
    }
    
    /**
     * Keeps the list size the same by replacing the row at index with activity.friend. That is the
     * bean AgreeClickListener picked and NewFriendHandler updated, so the field must be set first.
     */
    public void replaceAt(int index) {
    	items.remove(index);
    	items.add(index, activity.friend);
    }
      
    public void addItem(MessageBean item){  
        items.add(item);  
    }  
    /**
     * Must follow any change to items, or the ListView keeps showing stale rows.
     */
    public void refresh(){  
        //刷新是ListView必须的操作  
        notifyDataSetChanged();  
    }

    @Override  
    public int getCount() {  
        //必须的方法，这里返回Items的总数量  
        return items.size();  
    }  
 
    @Override  
    public Object getItem(int position) {  
        //根据索引获取一个项目  
    	return items.get(position);  
    }  
  
    /**
     * The position doubles as the id, so ids change whenever items shift.
     */
    @Override  
    public long getItemId(int position) {  
        //根据索引查询目标项目的ID  
        return position;  
    }
    
    @Override    
    public View getView(int index, View convertView, ViewGroup parent) {    
        //必须的方法，返回当前项目的视图  
    	MessageBean bean = (MessageBean) items.get(index);
    //加载布局文件中的TextView实例  
        NewFriendViewHolder holder;

		// Inflates only when no recycled row exists. The holder stored as the view tag spares
		// reused rows the findViewById lookups.
		if (convertView == null) {// 如果没有缓存，则加载布局文件
			//新建一个ViewHolder保存引用
			holder = new NewFriendViewHolder(this);
			convertView = View.inflate(activity,
					R.layout.newfriendnotifyitem, null);
			holder.headView = (ImageView) convertView.findViewById(R.id.head_iv);
			holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
			holder.remarksView = (TextView) convertView.findViewById(R.id.remarks_tv);
			holder.agreeButton = (Button) convertView.findViewById(R.id.agree_btn);
			holder.agreedView = (TextView) convertView.findViewById(R.id.agreed_tv);
			convertView.setTag(holder);//将ViewHolder缓存起来
			
		} else { // 如果有缓存,直接从缓存里取ViewHolder对象
			holder = (NewFriendViewHolder) convertView.getTag();
		}  
        String imgURL = "http://203.0.113.10:8001/tmp/headImg/"
				+ ((MessageBean) items.get(index)).getFromUserId() + ".png";
		ImageLoader.getInstance().displayImage(imgURL, holder.headView);
    	
        // The content must hold "name,remarks": for "Li,hello" the name is "Li" and the remarks
        // are "hello". Content with no comma makes index 1 throw.
        holder.nameView.setText(bean.getMsgContent().split(",")[0]);
        holder.remarksView.setText(bean.getMsgContent().split(",")[1]);
        // Status 1 shows the agree button, 2 shows the agreed label, and any other value shows the
        // rejected label. Both branches set every view because a recycled row may carry the other
        // state.
        if (bean.getFriendStatus() == 1) {
        	holder.agreeButton.setVisibility(View.VISIBLE);
        	// AgreeClickListener reads this index back as the row to accept.
        	holder.agreeButton.setTag(index);
        	holder.agreeButton.setOnClickListener(new AgreeClickListener(this));
        	holder.agreedView.setVisibility(View.GONE);
        } else {
        	holder.agreeButton.setVisibility(View.GONE);
        	// Drops any listener left on the button by the row this view was reused from.
        	holder.agreeButton.setOnClickListener(null);
        	holder.agreedView.setVisibility(View.VISIBLE);
        	if (bean.getFriendStatus() == 2)
        		holder.agreedView.setText("已同意");
        	else
        		holder.agreedView.setText("已拒绝");
        }
        return convertView;    
    }
}
