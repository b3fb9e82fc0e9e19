/*
 * Connects the JavaScript side of an eye-strain reminder feature to Android. It checks and opens
 * the settings screens for permissions, stores monitoring settings and break state, and reports
 * counters back. All shared state lives in the "eyecare_native_prefs" SharedPreferences file.
 * startMonitoring writes settings there before starting EyeCareMonitoringService.
 * getMonitoringStatus reads counters such as continuous_seconds and last_reminder_timestamp, which
 * this module only resets or never writes. Every function catches exceptions and returns a
 * fallback (false or an all-false status map) instead of letting the error reach the caller.
 */
package expo.modules.eyecare

import android.content.Context

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

/**
 * Every function looks up appContext.reactContext on each call and returns its fallback value when
 * it is null, so no context is held between calls.
 */
class ExpoEyeCareModule: Module() {
  override fun definition() = ModuleDefinition {
    Name("ExpoEyeCare")

    // isFullyGranted needs usage access and notifications but ignores overlay, and
    // hasScreenTimePermission is a constant true. For example, usage true, notification true and
    // overlay false gives isFullyGranted true.
    AsyncFunction("getPermissionStatus") {
      try {
        // This null-context map is the same one the catch branch returns, so callers cannot tell a
        // missing context from a failed check.
        val context = appContext.reactContext ?: return@AsyncFunction mapOf(
          "hasUsageStatsPermission" to false,
          "hasNotificationPermission" to false,
          "hasOverlayPermission" to false,
          "hasScreenTimePermission" to true,
          "isFullyGranted" to false
        )

        // A fresh tracker is built for each call, so nothing about the permission is cached here.
        val usageTracker = EyeCareUsageTracker(context)
        val hasUsage = usageTracker.hasUsageAccessPermission()
        
        // Below API 33, POST_NOTIFICATIONS is not a runtime permission, so notifications are
        // reported as granted.
        val hasNotification = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
          androidx.core.content.ContextCompat.checkSelfPermission(
            context,
            android.Manifest.permission.POST_NOTIFICATIONS
          ) == android.content.pm.PackageManager.PERMISSION_GRANTED
        } else {
          true
        }

        // Overlay access is reported for display only and is left out of isFullyGranted.
        val hasOverlay = android.provider.Settings.canDrawOverlays(context)

        mapOf(
          "hasUsageStatsPermission" to hasUsage,
          "hasNotificationPermission" to hasNotification,
          "hasOverlayPermission" to hasOverlay,
          "hasScreenTimePermission" to true, // always granted
          "isFullyGranted" to (hasUsage && hasNotification)
        )
      } catch (e: Exception) {
        e.printStackTrace()
        mapOf(
          "hasUsageStatsPermission" to false,
          "hasNotificationPermission" to false,
          "hasOverlayPermission" to false,
          "hasScreenTimePermission" to true,
          "isFullyGranted" to false
        )
      }
    }

    // Only usage access gets any action, by opening its settings screen. Notification and overlay
    // are just checked.
    AsyncFunction("requestPermissions") {
      try {
        val context = appContext.reactContext ?: return@AsyncFunction mapOf(
          "hasUsageStatsPermission" to false,
          "hasNotificationPermission" to false,
          "hasOverlayPermission" to false,
          "hasScreenTimePermission" to true,
          "isFullyGranted" to false
        )

        // Open usage access settings if missing
        val usageTracker = EyeCareUsageTracker(context)
        // This value is read before the settings screen opens, so a grant made there shows up only
        // on a later getPermissionStatus call.
        val hasUsage = usageTracker.hasUsageAccessPermission()
        if (!hasUsage) {
          try {
            // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called from a
            // non-Activity context.
            val intent = android.content.Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS).apply {
              addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
          } catch (e: Exception) {
            // A failure to open settings is swallowed so the status map is still returned.
            e.printStackTrace()
          }
        }

        val hasNotification = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
          androidx.core.content.ContextCompat.checkSelfPermission(
            context,
            android.Manifest.permission.POST_NOTIFICATIONS
          ) == android.content.pm.PackageManager.PERMISSION_GRANTED
        } else {
          true
        }

        val hasOverlay = android.provider.Settings.canDrawOverlays(context)

        mapOf(
          "hasUsageStatsPermission" to hasUsage,
          "hasNotificationPermission" to hasNotification,
          "hasOverlayPermission" to hasOverlay,
          "hasScreenTimePermission" to true,
          "isFullyGranted" to (hasUsage && hasNotification)
        )
      } catch (e: Exception) {
        e.printStackTrace()
        mapOf(
          "hasUsageStatsPermission" to false,
          "hasNotificationPermission" to false,
          "hasOverlayPermission" to false,
          "hasScreenTimePermission" to true,
          "isFullyGranted" to false
        )
      }
    }

    // Returns true once the settings screen is launched, not when the user grants access.
    AsyncFunction("openUsageAccessSettings") {
      try {
        val context = appContext.reactContext ?: return@AsyncFunction false
        val intent = android.content.Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS).apply {
          addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        true
      } catch (e: Exception) {
        e.printStackTrace()
        false
      }
    }

    AsyncFunction("openNotificationSettings") {
      try {
        val context = appContext.reactContext ?: return@AsyncFunction false
        // On API 26 and above this opens the app's own notification settings page. Older versions
        // fall back to the app details page, which is addressed by a package: URI.
        val intent = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
          android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
            putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName)
            addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
          }
        } else {
          android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = android.net.Uri.fromParts("package", context.packageName, null)
            addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
          }
        }
        context.startActivity(intent)
        true
      } catch (e: Exception) {
        e.printStackTrace()
        false
      }
    }

    // The overlay screen is addressed to this app through a package: URI.
    AsyncFunction("openOverlayPermissionSettings") {
      try {
        val context = appContext.reactContext ?: return@AsyncFunction false
        val intent = android.content.Intent(
          android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
          android.net.Uri.parse("package:${context.packageName}")
        ).apply {
          addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        true
      } catch (e: Exception) {
        // If the overlay screen cannot be launched, the app details page is tried instead. The
        // result is false only when both launches fail.
        e.printStackTrace()
        try {
          val context = appContext.reactContext ?: return@AsyncFunction false
          val intent = android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = android.net.Uri.fromParts("package", context.packageName, null)
            addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
          }
          context.startActivity(intent)
          true
        } catch (e2: Exception) {
          false
        }
      }
    }

    // Reading and then clearing the flag makes it one-shot: after one true result, later calls
    // return false until the flag is set to true again.
    AsyncFunction("consumePendingReminderOpen") {
      try {
        val context = appContext.reactContext ?: return@AsyncFunction false
        // All functions repeat this file name, and every key they read or write lives in this one
        // file.
        val prefs = context.getSharedPreferences("eyecare_native_prefs", Context.MODE_PRIVATE)
        val pending = prefs.getBoolean("pending_reminder_open", false)
        if (pending) {
          prefs.edit().putBoolean("pending_reminder_open", false).apply()
        }
        pending
      } catch (e: Exception) {
        false
      }
    }

    // Missing or wrongly typed values fall back to defaults of 30 minutes, 5 minutes and "voice".
    // JS numbers arrive as Number, and toLong truncates them, so 20.7 is stored as 20.
    AsyncFunction("startMonitoring") { config: Map<String, Any> ->
      try {
        val context = appContext.reactContext ?: return@AsyncFunction false
        
        val prefs = context.getSharedPreferences("eyecare_native_prefs", Context.MODE_PRIVATE)
        // apply() updates the in-memory preferences before it returns and writes to disk later, so
        // code in this process that reads the file afterwards sees the new values.
        prefs.edit()
          .putBoolean("enabled", true)
          .putLong("interval_minutes", (config["intervalMinutes"] as? Number)?.toLong() ?: 30L)
          .putLong("break_minutes", (config["breakMinutes"] as? Number)?.toLong() ?: 5L)
          .putString("notification_type", config["notificationType"] as? String ?: "voice")
          .putString("message", config["message"] as? String ?: "Please take 5 minutes interval to reduce your eye strain.")
          .apply()

        EyeCareMonitoringService.startService(context)
        true
      } catch (e: Exception) {
        e.printStackTrace()
        false
      }
    }

    // Only enabled, continuous_seconds and in_break are reset. break_start_time and
    // last_reminder_timestamp keep their stored values.
    AsyncFunction("stopMonitoring") {
      try {
        val context = appContext.reactContext ?: return@AsyncFunction false
        val prefs = context.getSharedPreferences("eyecare_native_prefs", Context.MODE_PRIVATE)
        prefs.edit()
          .putBoolean("enabled", false)
          .putLong("continuous_seconds", 0L)
          .putBoolean("in_break", false)
          .apply()

        EyeCareMonitoringService.stopService(context)
        true
      } catch (e: Exception) {
        e.printStackTrace()
        false
      }
    }

    // Only keys present in config are written, so this is a partial update. A key that is present
    // but null or of the wrong type writes the default, so {"enabled": null} stores false. The
    // service is neither started nor stopped here.
    AsyncFunction("updateConfig") { config: Map<String, Any> ->
      try {
        val context = appContext.reactContext ?: return@AsyncFunction false
        
        val prefs = context.getSharedPreferences("eyecare_native_prefs", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        
        if (config.containsKey("enabled")) {
          editor.putBoolean("enabled", config["enabled"] as? Boolean ?: false)
        }
        if (config.containsKey("intervalMinutes")) {
          editor.putLong("interval_minutes", (config["intervalMinutes"] as? Number)?.toLong() ?: 30L)
        }
        if (config.containsKey("breakMinutes")) {
          editor.putLong("break_minutes", (config["breakMinutes"] as? Number)?.toLong() ?: 5L)
        }
        if (config.containsKey("notificationType")) {
          editor.putString("notification_type", config["notificationType"] as? String ?: "voice")
        }
        if (config.containsKey("message")) {
          editor.putString("message", config["message"] as? String ?: "Please take 5 minutes interval to reduce your eye strain.")
        }
        
        editor.apply()
        true
      } catch (e: Exception) {
        e.printStackTrace()
        false
      }
    }

    // The fallback maps use 0 and null so the caller always receives the same five keys.
    AsyncFunction("getMonitoringStatus") {
      try {
        val context = appContext.reactContext ?: return@AsyncFunction mapOf(
          "isMonitoring" to false,
          "continuousUsageMinutes" to 0,
          "lastReminderTimestamp" to null,
          "inBreak" to false,
          "breakElapsedMinutes" to 0
        )

        val prefs = context.getSharedPreferences("eyecare_native_prefs", Context.MODE_PRIVATE)
        val enabled = prefs.getBoolean("enabled", false)
        val usageTracker = EyeCareUsageTracker(context)
        // Because && short-circuits, the usage-access check is skipped when monitoring is
        // disabled. isMonitoring is true only when both conditions hold.
        val hasAccess = enabled && usageTracker.hasUsageAccessPermission()

        val continuousSeconds = prefs.getLong("continuous_seconds", 0L)
        val lastReminder = prefs.getLong("last_reminder_timestamp", 0L)
        val inBreak = prefs.getBoolean("in_break", false)
        val breakStart = prefs.getLong("break_start_time", 0L)

        // Minutes are floored by integer division, so 899 seconds gives 14. A stored timestamp of
        // 0 is reported as null. breakElapsedMinutes is nonzero only during a break that has a
        // recorded start: a start 150,000 ms ago gives 2.
        mapOf(
          "isMonitoring" to hasAccess,
          "continuousUsageMinutes" to (continuousSeconds / 60).toInt(),
          "lastReminderTimestamp" to if (lastReminder > 0) lastReminder else null,
          "inBreak" to inBreak,
          "breakElapsedMinutes" to if (inBreak && breakStart > 0) ((System.currentTimeMillis() - breakStart) / 60000).toInt() else 0
        )
      } catch (e: Exception) {
        e.printStackTrace()
        mapOf(
          "isMonitoring" to false,
          "continuousUsageMinutes" to 0,
          "lastReminderTimestamp" to null,
          "inBreak" to false,
          "breakElapsedMinutes" to 0
        )
      }
    }

    // Starting a break leaves continuous_seconds untouched. Only finishBreak clears it.
    AsyncFunction("startBreak") {
      try {
        val context = appContext.reactContext ?: return@AsyncFunction false
        val prefs = context.getSharedPreferences("eyecare_native_prefs", Context.MODE_PRIVATE)
        prefs.edit()
          .putBoolean("in_break", true)
          .putLong("break_start_time", System.currentTimeMillis())
          .apply()
        true
      } catch (e: Exception) {
        e.printStackTrace()
        false
      }
    }

    // Finishing a break zeroes the usage counter and the break start, and stamps
    // last_session_start with the current time in milliseconds.
    AsyncFunction("finishBreak") {
      try {
        val context = appContext.reactContext ?: return@AsyncFunction false
        val prefs = context.getSharedPreferences("eyecare_native_prefs", Context.MODE_PRIVATE)
        prefs.edit()
          .putLong("continuous_seconds", 0L)
          .putBoolean("in_break", false)
          .putLong("break_start_time", 0L)
          .putLong("last_session_start", System.currentTimeMillis())
          .apply()
        true
      } catch (e: Exception) {
        e.printStackTrace()
        false
      }
    }

    // The preview uses only the passed config, not the stored preferences, and a fixed preview
    // title. Speech is added only when the type is exactly "voice", which is also the default when
    // the key is absent.
    AsyncFunction("previewReminder") { config: Map<String, Any> ->
      try {
        val context = appContext.reactContext ?: return@AsyncFunction false
        
        val notificationManager = EyeCareNotificationManager(context)
        val message = config["message"] as? String ?: "Please take 5 minutes interval to reduce your eye strain."
        val type = config["notificationType"] as? String ?: "voice"
        val title = "Digital Eye Strain Reminder (Preview)"
        
        notificationManager.showReminderNotification(title, message)
        if (type == "voice") {
          notificationManager.speak(message)
        }
        true
      } catch (e: Exception) {
        e.printStackTrace()
        false
      }
    }

    // A new EyeCareNotificationManager is built for each call. The result is true once speak
    // returns without throwing.
    AsyncFunction("speakMessage") { text: String ->
      try {
        val context = appContext.reactContext ?: return@AsyncFunction false
        val notificationManager = EyeCareNotificationManager(context)
        notificationManager.speak(text)
        true
      } catch (e: Exception) {
        e.printStackTrace()
        false
      }
    }
  }
}
