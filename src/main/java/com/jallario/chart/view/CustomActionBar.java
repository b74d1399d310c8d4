/*
 * Builds the app's top bar by inflating the custom_action_bar layout into this FrameLayout and
 * caching its child views. Callers fill it through the setters: each one sets the content and
 * makes the matching view visible, but ignores null or empty input and never hides anything. So a
 * bar keeps whatever the layout shows until a setter gets real input.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.R;

import java.text.SimpleDateFormat;

public class CustomActionBar extends FrameLayout {
	private RelativeLayout leftIconContainer;
	private AutoDownloadImageView rightIcon;
	private TextView titleText;
	private TextView rightText;
	private TextView calendarTitleText;
	private LinearLayout titleLayout;
	private LinearLayout calendarTitleLayout;
	private Context context;
	private RelativeLayout topBarLayout;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * -1 means keep the layout's own background; since -1 is also the ARGB int for opaque white,
	 * white cannot be chosen through this field.
	 */
	private int backgroundColor = -1;
	private	int savedColor = -1;

	private ImageView monitorPageIcon;
	private ImageView sportPageIcon;
	private ImageView healthyPageIcon;
	private ImageView infoPageIcon;
	private LinearLayout homePageLayout;
	private LinearLayout homeMonitorLeftLayout;
	private LinearLayout homeMonitorRightLayout;
	private ImageView homeRoleIcon;
	private ImageView homeRoleChangeIcon;
	private ImageView homeShareIcon;
	private ImageView homeExplainIcon;

	public CustomActionBar(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public CustomActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();

	}

	/**
	 * Called from both constructors after super, so every cached view exists before any setter can
	 * run.
	 */
	private void initView() {
		// With a non-null root, inflate attaches the layout to this view and returns the root, so
		// rootView is this FrameLayout and the cast holds.
		FrameLayout rootView = (FrameLayout) LayoutInflater.from(getContext())
				.inflate(R.layout.custom_action_bar, this);
		titleLayout = (LinearLayout) rootView.findViewById(R.id.ll_title);
		topBarLayout = (RelativeLayout) rootView.findViewById(R.id.ll_top_bar);
		// Field initializers have already run when the constructor calls this, so the value seen
		// here is the initial -1.
		if (backgroundColor != -1) {
			topBarLayout.setBackgroundColor(backgroundColor);
			
		}
		calendarTitleLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_calendar_title);
		leftIconContainer = (RelativeLayout) rootView
				.findViewById(R.id.iv_left_icon);
		rightIcon = (AutoDownloadImageView) rootView
				.findViewById(R.id.iv_right_icon);

		titleText = (TextView) rootView.findViewById(R.id.tv_title);
		rightText = (TextView) rootView.findViewById(R.id.tv_right);
		calendarTitleText = (TextView) rootView
				.findViewById(R.id.tv_calendar_title);
		// Forces the right-hand text to white whatever the layout says.
		rightText.setTextColor(getResources().getColor(R.color.white));
		/**
		 * 内页标题图标
		 */
		monitorPageIcon = (ImageView) rootView.findViewById(R.id.monitor_page);
		sportPageIcon = (ImageView) rootView.findViewById(R.id.sport_page);
		healthyPageIcon = (ImageView) rootView.findViewById(R.id.healthy_page);
		infoPageIcon = (ImageView) rootView.findViewById(R.id.info_page);
		/**
		 * 主页标题图标
		 */
		homePageLayout = (LinearLayout) rootView.findViewById(R.id.home_page);
		homeMonitorLeftLayout = (LinearLayout) rootView
				.findViewById(R.id.home_monitor_left);
		homeMonitorRightLayout = (LinearLayout) rootView
				.findViewById(R.id.home_monitor_right);
		homeRoleIcon = (ImageView) rootView.findViewById(R.id.home_role);
		homeRoleChangeIcon = (ImageView) rootView.findViewById(R.id.home_role_change);
		homeShareIcon = (ImageView) rootView.findViewById(R.id.home_share);
		homeExplainIcon = (ImageView) rootView.findViewById(R.id.home_explain);
	}

	/**
	 * A null listener is ignored, leaving the left area's click handling and visibility as they
	 * were.
	 */
	public void setLeftClickListener(OnClickListener onClickListener) {
		if (onClickListener != null) {
			leftIconContainer.setOnClickListener(onClickListener);
			leftIconContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A null or empty title leaves the old text and visibility unchanged; otherwise both the text
	 * and its container are shown.
	 */
	public void setTitle(String title) {

		if (!TextUtils.isEmpty(title)) {
			titleText.setText(title);
			titleText.setVisibility(View.VISIBLE);
			titleLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The listener goes on the right text view, which also becomes visible, even if no text has
	 * been set on it yet.
	 */
	public void setRightClickListener(OnClickListener onClickListener) {
		if (onClickListener != null) {
			rightText.setOnClickListener(onClickListener);
			rightText.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Null or empty content is ignored, so this cannot clear or hide the right text.
	 */
	public void setRightText(String content) {
		if (!TextUtils.isEmpty(content)) {
			rightText.setText(content);
			rightText.setVisibility(View.VISIBLE);
		}
	}
}
