package com.jallario.chart.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.jallario.gh.R;

/**
 * Custom alert dialog: title, message, and the two buttons OK and cancel.
 */
public class SelfDefineAlertDialog extends Dialog {

	public SelfDefineAlertDialog(Context context) {
		super(context);
	}

	public SelfDefineAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * create() reads the fields once. A button whose text is not set is hidden.
	 */
	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		DialogInterface.OnClickListener positiveButtonClickListener;
		DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public SelfDefineAlertDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final SelfDefineAlertDialog dialog = new SelfDefineAlertDialog(context, R.style.MyDialog);
			View layout = inflater.inflate(R.layout.selfdefinealertdialog, null);
			dialog.addContentView(layout, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			((TextView) layout.findViewById(R.id.title_tv)).setText(title);
			// 确定按钮
			TextView positiveButton = (TextView) layout.findViewById(R.id.sure_btn);
			if (positiveButtonText != null) {
				positiveButton.setText(positiveButtonText);
				if (positiveButtonClickListener != null) {
					positiveButton.setOnClickListener(new PositiveButtonListener(this, dialog));
				}
			} else {
				positiveButton.setVisibility(View.GONE);
			}
			// the cancel button
			TextView negativeButton = (TextView) layout.findViewById(R.id.cancel_btn);
			if (negativeButtonText != null) {
				negativeButton.setText(negativeButtonText);
				if (negativeButtonClickListener != null) {
					negativeButton.setOnClickListener(new NegativeButtonListener(this, dialog));
				}
			} else {
				negativeButton.setVisibility(View.GONE);
			}
			if (message != null) {
				((TextView) layout.findViewById(R.id.message_tv)).setText(message);
			}
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
