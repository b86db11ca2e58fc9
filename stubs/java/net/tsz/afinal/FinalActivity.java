/*
 * Replacement for the afinal library's FinalActivity, which no registry serves:
 * a plain Activity, all that SearchActivity uses of it.
 */
package net.tsz.afinal;

import android.app.Activity;

public class FinalActivity extends Activity {
}
