/*
 * Stand-in for the support library's FragmentManager: holds the fragments added to an activity
 * (or to a parent fragment), places their views in their containers and moves them through the
 * lifecycle with the host. Committed transactions run on the main looper, as the real one's do.
 * Called members only.
 */
package android.support.v4.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {

	private final FragmentActivity activity;
	private final Fragment parent;
	private final ArrayList<Fragment> added = new ArrayList<>();
	private final ArrayList<FragmentTransaction> pending = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable execPending = this::execPendingActions;
	/** The state every added fragment is brought to: the host's. */
	int state = Fragment.INITIALIZING;

	/** The activity's manager has no parent; a child manager has no activity of its own. */
	FragmentManager(FragmentActivity activity, Fragment parent) {
		this.activity = activity;
		this.parent = parent;
	}

	public FragmentTransaction beginTransaction() {
		return new FragmentTransaction(this);
	}

	void enqueue(FragmentTransaction transaction) {
		synchronized (pending) {
			pending.add(transaction);
		}
		handler.removeCallbacks(execPending);
		handler.post(execPending);
	}

	void execPendingActions() {
		while (true) {
			FragmentTransaction next;
			synchronized (pending) {
				if (pending.isEmpty()) {
					return;
				}
				next = pending.remove(0);
			}
			next.run();
		}
	}

	/** container may be null: then the view with containerId in the host is used. */
	void add(Fragment f, int containerId, ViewGroup container) {
		if (added.contains(f)) {
			return;
		}
		f.containerId = containerId;
		f.container = container;
		f.added = true;
		added.add(f);
		moveToState(f, state);
	}

	void replace(int containerId, Fragment f) {
		for (Fragment old : new ArrayList<>(added)) {
			if (old.containerId == containerId && old != f) {
				remove(old);
			}
		}
		add(f, containerId, null);
	}

	/** Without a back stack a removed fragment is destroyed and detached. */
	void remove(Fragment f) {
		if (added.remove(f)) {
			f.added = false;
			moveToState(f, Fragment.INITIALIZING);
		}
	}

	void moveToState(int newState) {
		state = newState;
		for (Fragment f : new ArrayList<>(added)) {
			moveToState(f, newState);
		}
	}

	void dispatchLowMemory() {
		for (Fragment f : new ArrayList<>(added)) {
			f.onLowMemory();
			if (f.childManager != null) {
				f.childManager.dispatchLowMemory();
			}
		}
	}

	private FragmentActivity host() {
		return parent != null ? parent.activity : activity;
	}

	private ViewGroup findContainer(Fragment f) {
		if (f.container != null || f.containerId == 0) {
			return f.container;
		}
		View v = null;
		if (parent == null) {
			v = activity.findViewById(f.containerId);
		} else if (parent.view != null) {
			v = parent.view.findViewById(f.containerId);
		}
		if (!(v instanceof ViewGroup)) {
			throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.containerId)
					+ " for fragment " + f);
		}
		return (ViewGroup) v;
	}

	private void moveToState(Fragment f, int target) {
		if (f.state == Fragment.INITIALIZING && target > Fragment.INITIALIZING) {
			FragmentActivity host = host();
			if (host == null) {
				return;
			}
			f.activity = host;
			f.manager = this;
			f.onAttach((Context) host);
			f.onCreate(null);
			f.state = Fragment.CREATED;
			moveChildren(f, Fragment.CREATED);
		}
		if (f.state == Fragment.CREATED && target > Fragment.CREATED) {
			ViewGroup container = findContainer(f);
			f.view = f.onCreateView(f.activity.getLayoutInflater(), container, null);
			if (f.view != null) {
				if (container != null) {
					container.addView(f.view);
				}
				f.onViewCreated(f.view, null);
			}
			f.onActivityCreated(null);
			f.state = Fragment.ACTIVITY_CREATED;
			moveChildren(f, Fragment.ACTIVITY_CREATED);
		}
		if (f.state == Fragment.ACTIVITY_CREATED && target > Fragment.ACTIVITY_CREATED) {
			f.onStart();
			f.state = Fragment.STARTED;
			moveChildren(f, Fragment.STARTED);
		}
		if (f.state == Fragment.STARTED && target > Fragment.STARTED) {
			f.onResume();
			f.state = Fragment.RESUMED;
			moveChildren(f, Fragment.RESUMED);
		}
		if (f.state == Fragment.RESUMED && target < Fragment.RESUMED) {
			moveChildren(f, Fragment.STARTED);
			f.onPause();
			f.state = Fragment.STARTED;
		}
		if (f.state == Fragment.STARTED && target < Fragment.STARTED) {
			moveChildren(f, Fragment.ACTIVITY_CREATED);
			f.onStop();
			f.state = Fragment.ACTIVITY_CREATED;
		}
		if (f.state == Fragment.ACTIVITY_CREATED && target < Fragment.ACTIVITY_CREATED) {
			moveChildren(f, Fragment.CREATED);
			f.onDestroyView();
			if (f.view != null && f.view.getParent() instanceof ViewGroup) {
				((ViewGroup) f.view.getParent()).removeView(f.view);
			}
			f.view = null;
			f.state = Fragment.CREATED;
		}
		if (f.state == Fragment.CREATED && target < Fragment.CREATED) {
			moveChildren(f, Fragment.INITIALIZING);
			f.onDestroy();
			f.onDetach();
			f.state = Fragment.INITIALIZING;
			f.childManager = null;
			f.activity = null;
			f.manager = null;
		}
	}

	private static void moveChildren(Fragment f, int newState) {
		if (f.childManager != null) {
			f.childManager.moveToState(newState);
		}
	}
}
