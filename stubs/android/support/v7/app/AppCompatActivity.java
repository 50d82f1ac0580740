// Stand-in for the support library's AppCompatActivity: a plain Activity, nothing more.
package android.support.v7.app;

import android.app.Activity;

/**
 * The real class extends FragmentActivity; this stub skips that layer.
 */
public class AppCompatActivity extends Activity {
}
