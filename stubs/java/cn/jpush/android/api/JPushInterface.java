// Stand-in for JPush's JPushInterface: no push service, it only keeps the device's tag set in
// memory (setTags replaces it, deleteTags removes the given tags) so that the tags can be read back.
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    /** The tags this device holds now. */
    public static final Set<String> tags = new LinkedHashSet<>();

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        tags.addAll(newTags);
    }

    public static void deleteTags(Context context, int sequence, Set<String> oldTags) {
        tags.removeAll(oldTags);
    }
}
