/*
 * Stand-in for the support library's Fragment: a part of a screen with its own view and lifecycle,
 * held by a FragmentManager that moves it along with its host FragmentActivity (or parent
 * fragment). Called and overridden members only. It is its own class, not android.app.Fragment,
 * because its getFragmentManager and getChildFragmentManager return the support FragmentManager.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

	static final int INITIALIZING = 0;
	static final int CREATED = 1;
	static final int ACTIVITY_CREATED = 2;
	static final int STARTED = 3;
	static final int RESUMED = 4;

	int state = INITIALIZING;
	boolean added;
	FragmentActivity activity;
	FragmentManager manager;
	FragmentManager childManager;
	int containerId;
	ViewGroup container;
	View view;
	private Bundle arguments;

	public Fragment() {
	}

	public void setArguments(Bundle args) {
		arguments = args;
	}

	public final Bundle getArguments() {
		return arguments;
	}

	public final FragmentActivity getActivity() {
		return activity;
	}

	public Context getContext() {
		return activity;
	}

	/** The manager that holds this fragment: the activity's, or the parent fragment's child manager. */
	public final FragmentManager getFragmentManager() {
		return manager;
	}

	/** The manager for fragments placed inside this fragment's view. */
	public final FragmentManager getChildFragmentManager() {
		if (childManager == null) {
			childManager = new FragmentManager(null, this);
			childManager.state = state;
		}
		return childManager;
	}

	public final Resources getResources() {
		if (activity == null) {
			throw new IllegalStateException("Fragment " + this + " not attached to Activity");
		}
		return activity.getResources();
	}

	public final String getString(int resId) {
		return getResources().getString(resId);
	}

	public void startActivity(Intent intent) {
		if (activity == null) {
			throw new IllegalStateException("Fragment " + this + " not attached to Activity");
		}
		activity.startActivity(intent);
	}

	public View getView() {
		return view;
	}

	public final boolean isAdded() {
		return activity != null && added;
	}

	/** The result comes back to this fragment's onActivityResult through the host activity. */
	public void startActivityForResult(Intent intent, int requestCode) {
		if (activity == null) {
			throw new IllegalStateException("Fragment " + this + " not attached to Activity");
		}
		activity.startActivityFromFragment(this, intent, requestCode);
	}

	public void onAttach(Context context) {
		if (activity != null) {
			onAttach((Activity) activity);
		}
	}

	public void onAttach(Activity activity) {
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
	}

	public void onActivityCreated(Bundle savedInstanceState) {
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroyView() {
	}

	public void onDestroy() {
	}

	public void onDetach() {
	}

	public void onLowMemory() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
