package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jallario.gh.R;

import java.util.List;

public class AddFriendListActivity extends GlobalActivity {

    private RelativeLayout backLayout;

    private ListView listView;

    List friends;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addfriendlist);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }
        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        backLayout.setOnClickListener(new AddFriendBackListener(this));
        listView = (ListView) findViewById(R.id.addfriendlist);
        AddFriendListAdapter ad = new AddFriendListAdapter(this);
        friends = ((List)getIntent().getExtras().getSerializable("data"));
        ad.setFriends(friends);
        listView.setAdapter(ad);
        listView.setOnItemClickListener(new SearchResultClickListener(this));
    }
}
