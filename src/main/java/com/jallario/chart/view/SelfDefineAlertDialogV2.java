/*
 * Builds a themed dialog from a custom layout with a title, an optional message and an optional
 * confirm button. Builder gathers the texts and the click listener through chained setters.
 * create() inflates the layout, attaches it to a new dialog with the MyDialog theme, and fills the
 * views. The button is hidden when no text was given, and it gets a DialogConfirmListener only
 * when both text and listener were set.
 */
package com.jallario.chart.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.R;

/**
 * 自定义对话框专用类
 * 
 */
public class SelfDefineAlertDialogV2 extends Dialog{

	private final static String tag = SelfDefineAlertDialogV2.class.getSimpleName();
	private static Handler handler = new Handler();
	
	public SelfDefineAlertDialogV2(Context context) {
		super(context);
	}

	public SelfDefineAlertDialogV2(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String content;
		private String sureText;
		/**
		 * Package-visible, so code in this package that receives the builder, such as
		 * DialogConfirmListener, can reach it.
		 */
		DialogInterface.OnClickListener sureListener;

		public Builder(Context context) {
			this.context = context;
		}
		
		/**
		 * Set the Dialog message from string
		 * 
		 * @param content
		 * @return this builder
		 */
		public Builder setContent(String content) {
			this.content = content;
			return this;
		}
		
		public Builder setSureButton(String sureText, DialogInterface.OnClickListener listener) {
			this.sureText = sureText;
			this.sureListener = listener;
			return this;
		}

		/**
		 * Set the Dialog title from string
		 * 
		 * @param title
		 * @return this builder
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public SelfDefineAlertDialogV2 create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final SelfDefineAlertDialogV2 dialog = new SelfDefineAlertDialogV2(context, R.style.MyDialog);
			// Inflated without a parent; the fill-parent LayoutParams passed to addContentView
			// below supply the sizing.
			View layout = inflater.inflate(R.layout.selfdefinedialogv2, null);
			RelativeLayout contentRl = (RelativeLayout) layout.findViewById(R.id.content_rl);
			dialog.addContentView(layout, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			// set the dialog title
			((TextView) layout.findViewById(R.id.title_tv)).setText(title);
			// set the confirm button
			if (sureText != null) {
				((TextView) layout.findViewById(R.id.sure_btn)).setText(sureText);
				// With text but no listener, the button is shown but gets no click handler here;
				// the handler receives both this builder and the dialog.
				if (sureListener != null) {
					((TextView) layout.findViewById(R.id.sure_btn))
							.setOnClickListener(new DialogConfirmListener(this, dialog));
				}
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(R.id.sure_btn).setVisibility(View.GONE);
			}
			// set the content
			if (content != null) {
				((TextView) layout.findViewById(R.id.content_tv)).setText(content);
			}
			dialog.setContentView(layout);
			return dialog;
		}
	}
		
}
