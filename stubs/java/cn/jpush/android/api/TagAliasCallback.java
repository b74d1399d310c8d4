/*
 * Stand-in for the JPush SDK's TagAliasCallback (cn.jpush.android.api): the result of setting the
 * push alias and tags; code 0 is success, 6002 a timeout. Called members only.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

	void gotResult(int code, String alias, Set<String> tags);
}
