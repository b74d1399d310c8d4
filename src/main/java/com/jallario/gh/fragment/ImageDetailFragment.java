/*
 * Shows one image loaded from a URL, with zoom through PhotoViewAttacher and an optional delete
 * button. newInstance stores the URL in the arguments, onCreate reads it back, onCreateView builds
 * the views and the attacher, and onActivityCreated starts the load with an ImageLoadListener
 * bound to this fragment. setPosition and setDeletable must be called before onCreateView, which
 * copies position into the delete button's tag and reads deletable to hide or show it.
 */
package com.jallario.gh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jallario.gh.IntCallback;
import com.jallario.gh.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Shows a single image with zoom support and an optional delete button.
 */
public class ImageDetailFragment extends Fragment {

	private String imageUrl;

	private ImageView imageView;

	ProgressBar progressBar;

	private int position;

	private ImageView deleteButton;

	private boolean deletable = false;

	PhotoViewAttacher photoViewAttacher;

	public static ImageDetailFragment newInstance(String imageUrl) {
		final ImageDetailFragment f = new ImageDetailFragment();
		final Bundle args = new Bundle();
		args.putString("url", imageUrl);
		f.setArguments(args);
		return f;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	IntCallback listener;

	public void setListener(IntCallback listener) {
		this.listener = listener;
	}

	public void setDeletable(boolean deletable) {
		this.deletable = deletable;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// LOADING IMAGE
		super.onActivityCreated(savedInstanceState);
		ImageLoader.getInstance()
				.displayImage(imageUrl, imageView,
						new ImageLoadListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// imageUrl is null when the fragment was not made with newInstance arguments.
		imageUrl = getArguments() != null ? getArguments().getString("url")
				: null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment,
				container, false);
		imageView = (ImageView) v.findViewById(R.id.image);
		deleteButton = (ImageView) v.findViewById(R.id.delete);
		// The tag takes position as it is now, so a later setPosition does not change it.
		deleteButton.setTag(position);
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		if (!deletable) {

			deleteButton.setVisibility(View.GONE);
		}
		photoViewAttacher = new PhotoViewAttacher(imageView);
		photoViewAttacher.setOnPhotoTapListener(new PhotoTapListener(this));

		progressBar = (ProgressBar) v.findViewById(R.id.loading);
		return v;
	}
}
