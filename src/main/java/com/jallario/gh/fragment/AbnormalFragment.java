/*
 * Shows one abnormal-reading panel: a title bar placed at given pixel offsets, a fold-out list of
 * string items, and a reference-range label picked by an integer type. newInstance packs the
 * offsets, title, type and list into the arguments, and onCreate reads them back. onCreateView
 * builds the views from those fields, so it relies on onCreate having run first. Each onResume
 * expands the content, and collapse hides the whole panel; when a callback is present, both report
 * the type to it, with code 0 for expand and 1 for collapse.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.manager.ApiCallback;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.chart.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: AbnormalFragment
 * @Description: show abnormal data
 * 
 */
public class AbnormalFragment extends Fragment {
	static final String TAG = AbnormalFragment.class.getSimpleName();

	private View rootView;
	/**
	 * Holds the left margin at index 0 and the top margin at index 1 for the title layout; it is
	 * taken from the arguments only when that array has exactly two entries.
	 */
	private int[] location;
	private View titleLayout;
	private View lampView;
	private String title;
	private TextView titleView;
	private MyListView contentList;
	private List dataList;
	private TextView standardValueView;
	/**
	 * Selects the reference-range text in onCreateView and is sent to the callback on every expand
	 * and collapse.
	 */
	private int type = 0;
	private View foldContentLayout;

	private ApiCallback callback;

	/**
	 * The bundle keys here must match the ones read in onCreate; the list is stored as a string
	 * list, so its items must be strings.
	 */
	public static AbnormalFragment newInstance(int[] location, String title, int type, ArrayList dataList) {
		AbnormalFragment fragment = new AbnormalFragment();
		Bundle bundle = new Bundle();
		bundle.putIntArray("LOCATION", location);
		bundle.putInt("type", type);
		bundle.putString("TITLE", title);
		bundle.putStringArrayList("data", dataList);
		fragment.setArguments(bundle);
		return fragment;
	}

	private void expand() {
		foldContentLayout.setVisibility(View.VISIBLE);
		if (callback != null) {
			callback.onResponse(0, type);
		}
	}

	final void collapse() {
		lampView.setVisibility(View.INVISIBLE);
		foldContentLayout.setVisibility(View.INVISIBLE);
		foldContentLayout.setVisibility(View.GONE);
		rootView.setVisibility(View.GONE);
		if (callback != null) {
			callback.onResponse(1, type);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			int[] loc = bundle.getIntArray("LOCATION");
			// An array of any other length is ignored, and location keeps its previous value.
			if (loc != null && loc.length == 2) {
				location = loc;
			}
			title = bundle.getString("TITLE");
			dataList = bundle.getStringArrayList("data");
			type = bundle.getInt("type");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.abnormalexpand, null);
		standardValueView = (TextView) rootView.findViewById(R.id.standardvalue_tv);
		contentList = (MyListView) rootView.findViewById(R.id.content_lv);
		titleLayout = rootView.findViewById(R.id.ll_title_sp);
		// The cast works only if the title layout's parent in abnormalexpand is a RelativeLayout;
		// the margins are filled in from location further down.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
		titleView = (TextView) rootView.findViewById(R.id.title_tv);
		titleView.setText(title);
		AbnormalAdapter adapter = new AbnormalAdapter(this);
		adapter.setItems(dataList);
		contentList.setAdapter(adapter);

		lampView = rootView.findViewById(R.id.v_lamp);
		foldContentLayout = rootView.findViewById(R.id.fold_content_ll);
		lp.leftMargin = location[0];
		lp.topMargin = location[1];
		titleLayout.setLayoutParams(lp);
		titleLayout.setOnClickListener(clickListener);
		lampView.setOnClickListener(clickListener);
		// Types 0 to 5 each get a fixed range string; any other type leaves the label as the
		// layout defines it.
		switch (type) {
		case 0:
			standardValueView.setText("参考值:   60-100");
			break;
		case 1:
			standardValueView.setText("参考值:   94-110");
			break;
		case 2:
			standardValueView.setText("参考值:   90-140");
			break;
		case 3:
			standardValueView.setText("参考值:   60-90");
			break;
		case 4:
			standardValueView.setText("参考值:   12-20");
			break;
		case 5:
			standardValueView.setText("参考值:   1-20");
			break;
		}
		return rootView;
	}

	/**
	 * The title bar and the lamp share this one listener, which keeps a reference to this
	 * fragment.
	 */
	private View.OnClickListener clickListener = new AbnormalClickListener(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the callback gets code 0 each time the fragment returns to the
		// foreground.
		expand();
	}
}
