/*
 * Lists phone contacts, each with an add button whose label follows the record's status. getView
 * recycles rows through PhoneContactViewHolder, tags the button with its position and attaches an
 * AddContactClickListener. That listener reads this adapter's contacts, context and shared intent.
 * addContacts appends and refreshes, while clearContacts empties the list without notifying.
 */
package com.jallario.gh.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.guardhealth.activity.AddFriendRequestActivity;
import com.jallario.gh.model.HealthRecord;

import java.util.ArrayList;
import java.util.List;

public class MyPhoneContactsAdapter extends BaseAdapter{

    Context context;
    List contacts;

    Intent intent;

    public MyPhoneContactsAdapter(Context context) {
        this.context = context;

        contacts = new ArrayList();

        // One intent serves every add request; AddContactClickListener replaces its "data" extra
        // before each start.
        intent = new Intent(context, AddFriendRequestActivity.class);
        intent.putExtra("needResultBack",true);
    }

    //获取指定位置的联系人

    public HealthRecord getContact(int position){
        return (HealthRecord) contacts.get(position);

    }
    //清除所有联系人
    public void clearContacts(){
        contacts.clear();
    }

    //增加联系人
    public void addContacts(List contacts) {
        // Appends instead of replacing, so callers must clear first to avoid duplicate rows.
        this.contacts.addAll(contacts);

        refresh();
    }

    //刷新
    public void refresh(){
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {

        return getContact(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a row's id changes when earlier rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        PhoneContactViewHolder viewHolder;
        HealthRecord contact = (HealthRecord) contacts.get(position);
        // A null view means a new row: inflate it and store the holder in its tag. Otherwise the
        // holder is reused from the tag.
        if (view == null){
            viewHolder = new PhoneContactViewHolder(this);

            view = View.inflate(context, R.layout.phonecontactitem,null);
            viewHolder.nameTv = (TextView) view.findViewById(R.id.name_tv);
            viewHolder.accountTv = (TextView) view.findViewById(R.id.account_tv);
            viewHolder.addBtn = (Button) view.findViewById(R.id.add_btn);

            view.setTag(viewHolder);
        }else{
            viewHolder = (PhoneContactViewHolder) view.getTag();
        }

        // The name line shows the record's phone field, and the second line shows the portrait
        // field after a phone-number label.
        viewHolder.nameTv.setText(contact.getPhone());
        viewHolder.accountTv.setText("手机号："+ contact.getPortrait());

        // A status other than -1, 0 or 1 leaves whatever label the recycled button last showed.
        switch (contact.getStatus()){
            case -1:
                viewHolder.addBtn.setText("添加");

                break;
            case 0:
                viewHolder.addBtn.setText("已申请");

                break;
            case 1:
                viewHolder.addBtn.setText("已添加");

                break;
        }
        // The tag is rewritten on each bind, so a recycled button reports its current row.
        viewHolder.addBtn.setTag(position);
        viewHolder.addBtn.setOnClickListener(new AddContactClickListener(this));

        return view;
    }
}
