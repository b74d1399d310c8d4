/*
 * Shows a block of text with a toggle label that switches it between a clipped form and the full
 * text. setText sets the content, requests layout, and posts a line-count check 500 ms later on a
 * Handler. Each click on the toggle label flips the expanded flag and swaps the line limit, the
 * ellipsis and the label's text.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.R;

public class ExpandableTextView extends RelativeLayout implements
		View.OnClickListener {

	
	/**
	 * Delegates with no attributes, so every instance inflates the layout in the two-argument
	 * constructor.
	 */
	public ExpandableTextView(Context context) {
		this(context, null);
	}

	private Handler handler = new Handler();
	private String collapseText;
	private String expandText;
	TextView contentText;
	TextView lookMoreText;

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		View view = inflate(context,R.layout.expandabletextview, this);
		// Label shown while expanded, then the label shown while collapsed.
		collapseText="收起";
		expandText="全文";
		contentText=(TextView)view.findViewById(R.id.text_content);
		lookMoreText=(TextView)view.findViewById(R.id.lookmore_tv);
		lookMoreText.setOnClickListener(this);
	}

	public void setText(String detail) {
		contentText.setText(detail);
		this.requestLayout();
		// The check runs 500 ms later through the Handler, after the layout requested just above
		// has had time to happen.
		handler.postDelayed(new LineCountChecker(this), 500);

	}

	private boolean expanded = false;

	@Override
	public void onClick(View view) {
		// Collapsing caps the text at 6 lines with an ending ellipsis; expanding clears the
		// ellipsis, and setSingleLine(false) removes the line cap.
		if (expanded) {
			this.expanded = false;
			lookMoreText.setText(expandText);
			contentText.setMaxLines(6);
			contentText.setEllipsize(TextUtils.TruncateAt.END);
		} else {
			this.expanded = true;
			contentText.setEllipsize(null);
			contentText.setSingleLine(false);			
			lookMoreText.setText(collapseText);
		}
		this.requestLayout();
	}

	static final String TAG = ExpandableTextView.class.getSimpleName();
}
