/*
 * Stand-in for the support library's FragmentActivity: a platform Activity that owns a support
 * FragmentManager and passes its lifecycle on to the fragments in it (create, start, resume,
 * pause, stop, destroy, low memory) and the results of activities they start. Called members
 * only.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class FragmentActivity extends Activity {

	private final FragmentManager fragments = new FragmentManager(this, null);
	/** Fragments waiting for a result; index + 1 goes into the upper 16 bits of the request code. */
	private final ArrayList<Fragment> requesters = new ArrayList<>();

	public FragmentManager getSupportFragmentManager() {
		return fragments;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragments.moveToState(Fragment.CREATED);
	}

	/** Transactions committed during onCreate run here at the latest, so their views exist. */
	@Override
	protected void onStart() {
		super.onStart();
		fragments.execPendingActions();
		fragments.moveToState(Fragment.STARTED);
	}

	/** Fragments resume after the activity's own onResume, as with the real one. */
	@Override
	protected void onPostResume() {
		super.onPostResume();
		fragments.execPendingActions();
		fragments.moveToState(Fragment.RESUMED);
	}

	@Override
	protected void onPause() {
		super.onPause();
		fragments.moveToState(Fragment.STARTED);
	}

	@Override
	protected void onStop() {
		super.onStop();
		fragments.moveToState(Fragment.ACTIVITY_CREATED);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		fragments.moveToState(Fragment.INITIALIZING);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		fragments.dispatchLowMemory();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		int index = (requestCode >> 16) - 1;
		if (index >= 0 && index < requesters.size()) {
			requesters.get(index).onActivityResult(requestCode & 0xffff, resultCode, data);
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
		if (requestCode == -1) {
			startActivityForResult(intent, -1);
			return;
		}
		if ((requestCode & 0xffff0000) != 0) {
			throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
		}
		int index = requesters.indexOf(fragment);
		if (index < 0) {
			requesters.add(fragment);
			index = requesters.size() - 1;
		}
		startActivityForResult(intent, ((index + 1) << 16) + requestCode);
	}
}
