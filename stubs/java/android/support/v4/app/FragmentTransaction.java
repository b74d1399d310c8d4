/*
 * Stand-in for the support library's FragmentTransaction: a list of add/replace steps that its
 * FragmentManager runs on the main looper after commit. Called members only.
 * There is no back stack and no saved state, so both commits behave alike.
 */
package android.support.v4.app;

import java.util.ArrayList;

public class FragmentTransaction {

	private final FragmentManager manager;
	private final ArrayList<Runnable> steps = new ArrayList<>();
	private boolean committed;

	FragmentTransaction(FragmentManager manager) {
		this.manager = manager;
	}

	public FragmentTransaction add(int containerViewId, Fragment fragment) {
		steps.add(() -> manager.add(fragment, containerViewId, null));
		return this;
	}

	public FragmentTransaction replace(int containerViewId, Fragment fragment) {
		steps.add(() -> manager.replace(containerViewId, fragment));
		return this;
	}

	public int commit() {
		if (committed) {
			throw new IllegalStateException("commit already called");
		}
		committed = true;
		manager.enqueue(this);
		return -1;
	}

	public int commitAllowingStateLoss() {
		return commit();
	}

	void run() {
		for (Runnable step : steps) {
			step.run();
		}
	}
}
