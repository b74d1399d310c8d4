/*
 * Adapter for a spinner-style list whose rows are either MemberBean entries or AccountBean
 * entries. Member rows show a name and an icon fetched through AsyncImageLoader. Account rows show
 * an account label and a delete button. Callers supply the list through setItems, which also
 * clamps a selected index into range. getView picks the row layout from each item's type and
 * reuses recycled rows only for members.
 */
package com.jallario.gh.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.bean.AccountBean;
import com.jallario.gh.bean.MemberBean;
import com.jallario.gh.util.AsyncImageLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSpinerAdapter extends BaseAdapter
{
    protected static final String TAG = AbstractSpinerAdapter.class.getSimpleName();

    Context context;
    /**
     * setItems replaces this with the caller's list itself. In getView, any item that is not a
     * MemberBean is cast to AccountBean, so only these two types may appear.
     */
    List items = new ArrayList();
    private int selectedIndex = 0;
    private LayoutInflater inflater;
    private AsyncImageLoader imageLoader;

    public AbstractSpinerAdapter(Context context)
    {
        bindContext(context);
        this.imageLoader = new AsyncImageLoader();
        initImageLoader();
    }

    private void initImageLoader()
    {
        this.imageLoader.clearCache();
    }

    private void bindContext(Context context)
    {
        this.context = context;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
    }

    public void setItems(List items, int index)
    {
        this.items = items;
        if (index < 0) index = 0;
        // A negative index becomes 0, and anything past the end becomes the last index: with 3
        // items, index 5 gives 2. An empty list yields -1.
        this.selectedIndex = (index >= this.items.size() ? this.items.size() - 1 : index);
    }

    public int getCount()
    {
        return this.items.size();
    }

    public Object getItem(int pos)
    {
        // Returns the item's string form, not the item itself.
        return this.items.get(pos).toString();
    }

    public long getItemId(int pos)
    {
        return pos;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        final View retVal;
        if (this.items.get(position) instanceof MemberBean)
        {
            MemberBean item = (MemberBean)this.items.get(position);

            ImageViewHolder viewHolder = null;
            // Account rows are tagged with their bean rather than a holder. A recycled account row
            // therefore fails this check, and a fresh member row is inflated instead of casting
            // the wrong tag.
            if (convertView == null || !(convertView.getTag() instanceof ImageViewHolder))
            {
                convertView = this.inflater.inflate(R.layout.choose_character_item, null);
                viewHolder = new ImageViewHolder();
                viewHolder.roleName = ((TextView)convertView.findViewById(R.id.role_name));
                viewHolder.roleIcon = ((ImageView)convertView.findViewById(R.id.role_iv));
                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (ImageViewHolder)convertView.getTag();
            }

            viewHolder.roleName.setText(item.getUserName());

            String lastphoto = item.getMemberUserId();

            Log.i(TAG, "originalkey: " + lastphoto);
            viewHolder.roleIcon.setTag(lastphoto);
            Drawable cachedImage = this.imageLoader.loadDrawableAsyncWithFlag(lastphoto, new SpinerImageLoadCallback(this, viewHolder), false);
            // When null, the icon shows the default head until the loader delivers the drawable.
            if (cachedImage != null)
                viewHolder.roleIcon.setImageDrawable(cachedImage);
            else
                viewHolder.roleIcon.setImageResource(R.drawable.defaultheadimg);
            retVal = convertView;
        }
        else {
            AccountBean bean = (AccountBean)this.items.get(position);
            // Account rows are always inflated anew and never reuse convertView.
            convertView = this.inflater.inflate(R.layout.loginhistoryitem, null);
            convertView.setTag(bean);
            ((TextView)convertView.findViewById(R.id.user_account)).setText(bean.getAccount());
            ((ImageView)convertView.findViewById(R.id.delete)).setOnClickListener(new RemoveContactClickListener(this, bean, position));

            retVal = convertView;
        }

        return retVal;
    }
}
