/*
 * Binds contact records into a list with sticky headers. Each row shows a head image and a name,
 * opens the detail screen on tap, and in multi-select mode shows a checkbox whose state is kept in
 * checkedContacts. Headers group rows by the first character of each record's remark. The listener
 * classes in this package read context, callback, openSwipes and checkedContacts directly, so
 * these fields are shared state between them.
 */
package com.jallario.gh.adapter;

import com.jallario.gh.manager.ApiCallback;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.adapter.header.StickyHeaderAdapter;
import com.jallario.gh.model.HealthRecord;
import com.jallario.chart.view.RoundedBitmapDisplayer;
import com.jallario.gh.widget.SwipeItemLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContactListAdapter extends BaseContactsRecyclerAdapter implements StickyHeaderAdapter{
    /**
     * The delete and detail listeners cast this to an Activity (FriendListActivity for deletes),
     * so it must be one.
     */
    Context context;

    /**
     * This is the list passed to the constructor; setItems copies it into the base list.
     * findPositionByLetter indexes this list but bounds the loop by the base count, so both need
     * the same order and length.
     */
    private List items;
    ApiCallback callback;
    /**
     * Swipe rows that are open now: the swipe listeners add and remove entries, and
     * closeOpenSwipes empties it.
     */
    List openSwipes = new ArrayList();
    private Handler handler = new Handler();
    private int type;
    private int headerHeight = 0;
    private boolean manager;
    private String role;
    private DisplayImageOptions displayOptions;
    private boolean multiSelect = false;
    /**
     * Records ticked in multi-select mode; contains and remove here depend on HealthRecord's
     * equals.
     */
    List checkedContacts;

    public ContactListAdapter(Context context, List data, int type, String role) {
        this.items = data;
        this.context = context;
        this.type = type;
        setItems(data);
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).displayer(new RoundedBitmapDisplayer()).build();
        this.role = role;
        // role must be non-null, since equals is called on it. Role "1" turns on manager mode,
        // which wires the friend-delete handler on rows.
        if (role.equals("1")) {
            this.manager = true;
        } else {
            this.manager = false;
        }
        checkedContacts = new ArrayList();
    }
    /**
     * Same setup as the first constructor, plus the flag that shows row checkboxes; it does not
     * build displayOptions.
     */
    public ContactListAdapter(Context context, List data, int type, String role,boolean multiSelect) {
        this.items = data;
        this.context = context;
        this.type = type;
        setItems(data);

        this.role = role;
        if (role.equals("1")) {
            this.manager = true;
        } else {
            this.manager = false;
        }
        this.multiSelect = multiSelect;
        checkedContacts = new ArrayList();

    }

    /**
     * Returns the first index whose upper-cased remark starts with letter, or -1 if there is none.
     * For example, remarks ["$x","anna","Bob"] with 'A' give 1. A lower-case letter never matches
     * an alphabetic first character, and an empty remark throws.
     */
    public int findPositionByLetter(char letter) {
        for(int i=0;i<getItemCount();i++){
            if ((((HealthRecord) items.get(i)).getRemark().toUpperCase().charAt(0)) == letter){
                return i ;
            }
        }
        return  -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_header, parent, false);
        return new HeaderViewHolder(this, v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createContactHolder(parent,i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindContact((ContactViewHolder) holder, position);

    }

    //刷新联系人列表
    public void bindContact(final ContactViewHolder holder, final int position) {

        SwipeItemLayout root = holder.swipeRoot;

        root.setOnClickListener(new ContactDetailClickListener(this,position));

        // The record with id "1" gets no swipe listener and no delete handler.
        if (getContact(position).getId().equals("1")) {
            root.setSwipeable(false);
        } else {
            // Managers get the friend-delete handler on every other row. Non-managers get the
            // student handler only when type is 1, the position is not 0, and the nickname is
            // "student".
            if (manager) {
                root.setSwipeable(false);

                root.setSwipeListener(new ContactSwipeListener(this));

                holder.deleteTv.setOnClickListener(new FriendDeleteClickListener(this, position));
            } else {
                if (type == 1) {

                    if (position != 0) {
                        if (getContact(position).getNickname().equals("student")) {
                            root.setSwipeable(false);

                            root.setSwipeListener(new StudentSwipeListener(this));
                            //设置删除按钮点击事件
                            holder.deleteTv.setOnClickListener(new StudentDeleteClickListener(this, position));
                        } else {
                            root.setSwipeable(false);

                        }
                    } else {
                        root.setSwipeable(false);

                    }
                } else {
                    root.setSwipeable(false);

                }
            }
        }



        //被选择功能实现

        if (multiSelect){
            //显示checkbox
            holder.chooseCb.setVisibility(View.VISIBLE);
            // The position goes on the title view's tag so ContactCheckListener can look up the
            // record when the box changes.
            final TextView titleTv = holder.titleTv;
            titleTv.setTag(position);

            final CheckBox checkBox = holder.chooseCb;
            // The old listener is detached first. Otherwise setChecked on a recycled row would
            // fire it and add or remove the wrong record.
            checkBox.setOnCheckedChangeListener(null);
            // Checked state comes from checkedContacts, not from the recycled view, so it survives
            // scrolling.
            checkBox.setChecked(checkedContacts.contains(getContact(position)));
            holder.chooseCb.setOnCheckedChangeListener(new ContactCheckListener(this,titleTv));

        }

        //用户姓名
        TextView titleTv = holder.titleTv;
        holder.headIv.setTag(position);
        int tag = (int) holder.headIv.getTag();

        // The image path ends with the record id and ".png", so each row's picture is keyed by id.
        ImageLoader.getInstance().displayImage("http://203.0.113.1:8001/tmp/headImg/" +  getContact(tag).getId() + ".png", holder.headIv, displayOptions);

        // Shows the birthday field when it is non-empty, otherwise the phone field. For example,
        // birthday "" and phone "Li" displays "Li".
        titleTv.setText(TextUtils.isEmpty(getContact(position).getBirthday())?getContact(position).getPhone():getContact(position).getBirthday());
    }


    public void setListener(ApiCallback callback){

        this.callback = callback;
    }


    public ContactViewHolder createContactHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
        headerHeight = v.getHeight();

        return new ContactViewHolder(this, v);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder h, int pos) {
        TextView tv = (TextView) h.itemView;
        // The header text is the remark's first character. '$' shows "群主" (group owner), '%' shows
        // "超级亲友" (super friend), and any other character is shown as it is.
        String firstLtr = String.valueOf(getContact(pos).getRemark().charAt(0));
        if("$".equals(firstLtr)){
            tv.setText("群主");
        }else if("%".equals(firstLtr)){
            tv.setText("超级亲友");
        }else{
            tv.setText(firstLtr);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose remarks share a first character share a header id and so one header. "Anna"
        // and "Amy" both give 65, while "anna" gives 97 and gets a separate header.
        return getContact(position).getRemark().charAt(0);
    }

    //获取选择的列表
    public List getCheckedContacts(){
        return checkedContacts;
    }

    /**
     * Header rows in the list: none, the sticky headers are drawn over the rows.
     */
    public int getHeaderCount() {
        return 0;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }
    /**
     * Closes every tracked open swipe row and forgets it. The swipe listeners call this before a
     * new swipe starts or opens.
     */
    public void closeOpenSwipes(){
        if (openSwipes != null){
            for (Iterator iterator = openSwipes.iterator(); iterator.hasNext(); ) {
                SwipeItemLayout s = (SwipeItemLayout) iterator.next();
                s.close();
            }
            openSwipes.clear();
        }
    }
}
