package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.adapter.MyPhoneContactsAdapter;
import com.jallario.gh.base.TraceLog;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPhoneContactsActivity extends GlobalActivity {

    private RelativeLayout backLayout;
    private ListView contactsList;

    MyPhoneContactsAdapter adapter;

    Intent friendDetailIntent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addcontacts);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }
        GeneralHealthApplication.getInstance().addActivity(this);
        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        backLayout.setOnClickListener(clickListener);
        friendDetailIntent = new Intent(this,FriendDetailActivity.class);
        contactsList = (ListView) findViewById(R.id.phone_contacts_lv);
        contactsList.setOnItemClickListener(new AddPhoneContactsItemClickListener(this));
        adapter = new MyPhoneContactsAdapter(this);
        contactsList.setAdapter(adapter);
        uploadContacts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private View.OnClickListener clickListener = new AddPhoneContactsClickListener(this);

    public void uploadContacts(){
        ContentResolver cr = this.getApplicationContext().getContentResolver();
        Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null,
                null, null);
        // 用户id的列索引
        int phoneId = 0;
        // 用户名的列索引
        int usernameColumn = 0;
        if(cursor.getCount() > 0){
            phoneId = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            usernameColumn = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
        }
        List<String> parameternames = new ArrayList<>();
        while(cursor.moveToNext()){
            String _id = cursor.getString(phoneId);
            String _name = cursor.getString(usernameColumn);
            Log.i("GlobalActivity", _id);
            Log.i("GlobalActivity", _name);
            Cursor ccs = this.getApplicationContext().getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + _id, null, null);
            // 电话号码列索引
            int phoneNumColumn = 0;
            if(ccs.getCount() > 0){
                phoneNumColumn = ccs.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            }
            List<String> names = new ArrayList<String>();
            while(ccs.moveToNext()){
                String phoneNumber = ccs.getString(phoneNumColumn);

                names.add(phoneNumber);
                Log.i("GlobalActivity", phoneNumber);
            }
            StringBuilder sb = new StringBuilder();
            for(int i = 0; i < names.size(); i++){
                sb.append(names.get(i));
                if(i < names.size() -1){
                    sb.append(",");
                }
            }
            TraceLog.logWithCaller(sb.toString());
            String tempStr = sb.toString().trim().replaceAll("-", "").replaceAll(" ", "");
            parameternames.add(tempStr);
        }
        /**
         * 只上传电话号码，不上传名字
         */
        StringBuffer fn = new StringBuffer();
        for(int i = 0; i < parameternames.size(); i++){
            fn.append(parameternames.get(i));
            if(i < parameternames.size() -1){
                fn.append(",");
            }
        }
        try{
            JSONObject jo = new JSONObject();
            jo.put("userAccount", fn.toString());
            jo.put("userId", UserPrefs.getInstance(this).getUserId());
            UserSession.getInstance().getPhoneContacts(jo, uploadListener);
        }catch (JSONException e){
            Log.e("GlobalActivity", e.toString());
        }
    }

    private ApiCallback uploadListener = new AddPhoneContactsCallback(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode){
            case RESULT_OK:
                uploadContacts();
                break;
        }
    }

    Handler uiHandler = new AddPhoneContactsHandler(this);

}
