/*
 * Checks the usage-stats app op for this app's uid. Only MODE_ALLOWED counts as granted, so
 * MODE_DEFAULT, as on a fresh install, returns false.
 */
package expo.modules.eyecare

import android.app.AppOpsManager
import android.content.Context
import android.os.Process

class EyeCareUsageTracker(private val context: Context) {
  fun hasUsageAccessPermission(): Boolean {
    val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    @Suppress("DEPRECATION")
    val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
    return mode == AppOpsManager.MODE_ALLOWED
  }
}
