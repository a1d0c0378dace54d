// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: the utilities: a_5 is the SDK level, e_3 the device
// description, a(context, name) the user agent.
package i.c.b.b.n1;

import android.content.Context;
import android.os.Build;

public class e0 {
    public static final int a_5 = Build.VERSION.SDK_INT;
    public static final String e_3 = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + a_5;

    public static String a(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.11.4";
    }
}
