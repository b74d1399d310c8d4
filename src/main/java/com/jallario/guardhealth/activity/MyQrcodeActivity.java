/*
 * Shows the user's QR code card: it joins a fixed prefix with the token, sex, username and user id
 * from UserPrefs, renders that string as a 900 by 900 bitmap, and shows it with the user's name.
 * showUserInfo sets the name, picks a male or female icon by sex and starts an asynchronous avatar
 * load whose callback is built with the head ImageView. The activity also adds itself to the
 * application's activity list.
 */
package com.jallario.guardhealth.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.AsyncImageLoader;
import com.jallario.gh.util.QrCodeUtil;

public class MyQrcodeActivity extends GlobalActivity {
    private TextView titleText;
    private ImageView headImage;
    private TextView nameText;
    private RelativeLayout backLayout;
    private RelativeLayout addLayout;
    private ImageView qrcodeImage;
    private Drawable maleIcon;
    private Drawable femaleIcon;
    private AsyncImageLoader imageLoader;

    Handler uiHandler = new Handler();

    /**
     * Passes the url unchanged to AsyncImageLoader together with isNetUrl; a new loader is created
     * on each call.
     */
    private void showUserInfo(String url, String userName, ImageView headImage,
            TextView nameText, boolean isNetUrl) {
        imageLoader = new AsyncImageLoader();
        imageLoader.loadDrawableAsyncWithFlag(url, new MyQrcodeAvatarLoadCallback(this,headImage), isNetUrl);
        nameText.setText(userName);
        // Sex 1 selects the male icon; any other value, including 0, selects the female one. A
        // null sex from UserPrefs throws on intValue().
        int sex = UserPrefs.getInstance(this).getSex().intValue();
        if (sex == 1) {
            // Sets the icon on the nameText field, not the parameter; the only caller passes that
            // same view.
            this.nameText.setCompoundDrawables(null, null, maleIcon, null);
        } else {
            this.nameText.setCompoundDrawables(null, null, femaleIcon, null);
        }
    }

    private View.OnClickListener clickListener = new MyQrcodeClickListener(this);

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myqrcode);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }
        titleText = (TextView) findViewById(R.id.titleleft_tv);
        GeneralHealthApplication.getInstance().addActivity(this);
        String from = getIntent().getStringExtra("from");
        // The title becomes "我的" only when a non-empty "from" extra was passed; otherwise the
        // layout's own title stays.
        if (from != null && !TextUtils.isEmpty(from)) {
            titleText.setText("我的");
        }

        nameText = (TextView) findViewById(R.id.name_tv);
        headImage = (ImageView) findViewById(R.id.head_iv);

        // setCompoundDrawables draws with the drawable's current bounds, so both icons get bounds
        // from their minimum size here; without them the icon would not appear.
        maleIcon = getResources().getDrawable(R.drawable.maleicon);
        maleIcon.setBounds(0, 0, maleIcon.getMinimumWidth(),
                maleIcon.getMinimumHeight());
        femaleIcon = getResources().getDrawable(R.drawable.femaleicon);
        femaleIcon.setBounds(0, 0, femaleIcon.getMinimumWidth(),
                femaleIcon.getMinimumHeight());
        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        backLayout.setOnClickListener(clickListener);
        addLayout = (RelativeLayout) findViewById(R.id.add_rl);
        addLayout.setOnClickListener(clickListener);
        qrcodeImage = (ImageView) findViewById(R.id.qrcode_iv);
        UserPrefs up = UserPrefs.getInstance(this);
        // Fields are joined with commas in a fixed order: the constant prefix and 1, then token,
        // sex, username and user id.
        String content="qmjk,1,"+UserPrefs.getInstance(MyQrcodeActivity.this).getToken()+","+UserPrefs.getInstance(MyQrcodeActivity.this).getSex()+","+UserPrefs.getInstance(MyQrcodeActivity.this).getUsername()+","+UserPrefs.getInstance(MyQrcodeActivity.this).getUserId();
        Bitmap qrImg = QrCodeUtil.createQrBitmap(content, 900, 900);
        qrcodeImage.setImageBitmap(qrImg);
        String nickName = up.getUsername();
        // The user id string is what showUserInfo receives as the avatar url, loaded with isNetUrl
        // true.
        String portraitUrl = up.getUserId();
        showUserInfo(portraitUrl, nickName, headImage, nameText, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
