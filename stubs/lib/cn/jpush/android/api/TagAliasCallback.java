// Stands in for the JPush Android SDK's alias and tag callback (the SDK is not served as a jar).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** Status 0 is success. */
    void gotResult(int status, String alias, Set<String> tags);
}
