// Stand-in for AndroidX AppCompatActivity: a plain android.app.Activity, no compat theming.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
