// Stand-in for canlibrary IntentTools: dials a number (opens the dialer, or calls directly when asked);
// false when the number is empty or nothing can handle it.
package can.com.canlibrary.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class IntentTools {

    public static boolean dialPhone(Context context, String phone) {
        return dialPhone(context, phone, false);
    }

    public static boolean dialPhone(Context context, String phone, boolean direct) {
        if (TextUtils.isEmpty(phone)) return false;
        try {
            Intent intent = new Intent(direct ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
