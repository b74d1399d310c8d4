/*
 * Shows a list of tips stored as ContactBean items. The email field is the optional title, and the
 * name field is the content, passed through TextUtil.formatText. The phone field plus ".png" is
 * the image URI handed to Universal Image Loader. clear and addTip change the list without
 * notifying observers, so callers follow them with refresh. Text size comes from the font-size
 * level in UserPrefs, read once when the adapter is built.
 */
package com.jallario.gh.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.ContactBean;
import com.jallario.gh.util.TextUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HealthTipItemAdapter extends BaseAdapter
{
    private Context context;
    private int textSizeLevel;
    private Handler handler;
    private List tips;

    public HealthTipItemAdapter(Context context)
    {
        this.textSizeLevel = 1;
        this.handler = new Handler();
        this.tips = new ArrayList();
        this.context = context;
        // The adapter does not see a later change to the font-size preference until a new adapter
        // is created.
        this.textSizeLevel = UserPrefs.getInstance().getFontSize();
    }

    public void clear()
    {
        this.tips.clear();
    }

    public void addTip(ContactBean tip)
    {
        this.tips.add(tip);
    }

    public void refresh()
    {
        notifyDataSetChanged();
    }

    public int getCount()
    {
        return this.tips.size();
    }

    public Object getItem(int position)
    {
        return this.tips.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ContactBean bean = (ContactBean)this.tips.get(position);

        HealthTipViewHolder viewHolder = null;
        if (convertView == null)
        {
            viewHolder = new HealthTipViewHolder(this);
            convertView = View.inflate(this.context, R.layout.healthtipitem, null);
            viewHolder.titleText = ((TextView)convertView.findViewById(R.id.title_tv));
            viewHolder.contentText = ((TextView)convertView.findViewById(R.id.tipcontent_tv));
            viewHolder.imageView = ((ImageView)convertView.findViewById(R.id.tippic_iv));
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (HealthTipViewHolder)convertView.getTag();
        }

        // Visibility is set in both branches because a recycled row may still hold the state of a
        // previous tip.
        if ((bean.getEmail() == null) || (TextUtils.isEmpty(bean.getEmail())))
        {
            // A missing title is GONE, so it takes no space.
            viewHolder.titleText.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.titleText.setText(bean.getEmail());
            viewHolder.titleText.setVisibility(View.VISIBLE);
        }
        viewHolder.contentText.setText(TextUtil.formatText(bean.getName()));
        // Example: a phone value of "abc" is loaded from "abc.png".
        ImageLoader.getInstance().displayImage(bean.getPhone() + ".png", viewHolder.imageView);

        float defaultSize = 13.0F;

        // Level 0 maps to 11, 1 to 13, 2 to 15 and 3 to 17 sp. Any other level keeps the 13 set
        // above. Example: level 2 sizes both title and content at 15.
        switch (this.textSizeLevel)
        {
            case 0:
                defaultSize = 11.0F;
                break;
            case 1:
                defaultSize = 13.0F;
                break;
            case 2:
                defaultSize = 15.0F;
                break;
            case 3:
                defaultSize = 17.0F;
        }

        viewHolder.titleText.setTextSize(defaultSize);
        viewHolder.contentText.setTextSize(defaultSize);

        return convertView;
    }
}
