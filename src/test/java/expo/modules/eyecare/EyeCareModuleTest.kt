/*
 * Drives the eye-care module's exposed functions under Robolectric, as the JavaScript side would,
 * and checks results against system shadows and the module's preferences file. Each test calls
 * functions by name through the module's definition. For monitoring, the test builds the started
 * service itself and advances the main looper by whole minutes, so counting, reminders and break
 * resets happen on simulated time. Usage access starts at its default, ungranted mode before every
 * test; notification and text-to-speech effects are read back from the shadows.
 */
package expo.modules.eyecare

import android.Manifest
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Looper
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import android.speech.tts.TextToSpeech
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EyeCareModuleTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * The module's own preferences file, read directly to check what functions stored.
   */
  private val prefs = app.getSharedPreferences("eyecare_native_prefs", Context.MODE_PRIVATE)
  private val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
  /**
   * Binding the application as the React context lets functions start activities and services and
   * post notifications on the Robolectric application.
   */
  private val functions = ExpoEyeCareModule().apply { appContext.reactContext = app }.definition().functions

  /**
   * getValue throws if no function has that name; the argument defaults to null for functions that
   * take none.
   */
  private fun call(name: String, arg: Any? = null) = functions.getValue(name)(arg)

  /**
   * Sets the usage-stats app-op for this app's uid and package; MODE_ALLOWED grants usage access,
   * MODE_DEFAULT leaves it ungranted.
   */
  private fun usage(mode: Int) = shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)

  private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

  /**
   * Returns null when no speech engine was ever created, which is how the preview test tells that
   * banner mode did not speak.
   */
  private fun spoken(): String? {
    val tts = ShadowTextToSpeech.getLastTextToSpeechInstance() ?: return null
    // The shadow engine does not run its init listener by itself, so the helper fires it with
    // SUCCESS before reading the spoken text.
    shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
    return shadowOf(tts).lastSpokenText
  }

  @Before
  fun freshInstall() = usage(AppOpsManager.MODE_DEFAULT)

  @Test
  fun permissionStatusFollowsGrants() {
    val none = call("getPermissionStatus") as Map<*, *>
    assertEquals(listOf(false, false, false, false), listOf(none["hasUsageStatsPermission"], none["hasNotificationPermission"], none["hasOverlayPermission"], none["isFullyGranted"]))
    usage(AppOpsManager.MODE_ALLOWED)
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    val granted = call("getPermissionStatus") as Map<*, *>
    // isFullyGranted turns true while overlay is still false, so the full grant needs usage access
    // and notifications only.
    assertEquals(listOf(true, true, false, true), listOf(granted["hasUsageStatsPermission"], granted["hasNotificationPermission"], granted["hasOverlayPermission"], granted["isFullyGranted"]))
  }

  @Test
  fun requestPermissionsOpensUsageAccessOnlyWhenMissing() {
    // The status map is returned even when usage access is missing; the call also opens the usage
    // access screen.
    assertEquals(false, (call("requestPermissions") as Map<*, *>)["hasUsageStatsPermission"])
    val screen = shadowOf(app).nextStartedActivity
    assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, screen.action)
    // Only the NEW_TASK bit is compared, because the screen is started from the application
    // context rather than from an activity.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, screen.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    usage(AppOpsManager.MODE_ALLOWED)
    assertEquals(true, (call("requestPermissions") as Map<*, *>)["hasUsageStatsPermission"])
    // Once usage access is granted, requestPermissions starts no further screen.
    assertNull(shadowOf(app).nextStartedActivity)
  }

  @Test
  fun settingsScreensOpen() {
    assertEquals(true, call("openUsageAccessSettings"))
    assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).nextStartedActivity.action)
    assertEquals(true, call("openNotificationSettings"))
    // The notification settings screen receives the app's own package name as an extra.
    assertEquals("com.safetynet.app", shadowOf(app).nextStartedActivity.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    assertEquals(true, call("openOverlayPermissionSettings"))
    // The overlay screen is addressed by a package URI built from the app's package name.
    assertEquals("package:com.safetynet.app", shadowOf(app).nextStartedActivity.dataString)
  }

  @Test
  fun overlayFallsBackToDetailsPageThenFails() {
    // With activity checking on, starting an intent that no activity resolves throws, so the
    // overlay screen fails and the module falls back to the app details page registered below.
    shadowOf(app).checkActivities(true)
    val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.fromParts("package", app.packageName, null))
    shadowOf(app.packageManager).addResolveInfoForIntent(details, ResolveInfo().apply {
      activityInfo = android.content.pm.ActivityInfo().apply { packageName = "settings"; name = "Details" }
    })
    assertEquals(true, call("openOverlayPermissionSettings"))
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
    shadowOf(app.packageManager).removeResolveInfosForIntent(details, "settings")
    // With neither the overlay screen nor the details page resolvable, the function reports false
    // instead of throwing.
    assertEquals(false, call("openOverlayPermissionSettings"))
  }

  @Test
  fun monitoringCountsRemindsAndStops() {
    usage(AppOpsManager.MODE_ALLOWED)
    // A two-minute interval makes the reminder come due on the second simulated minute.
    assertEquals(true, call("startMonitoring", mapOf("intervalMinutes" to 2, "notificationType" to "voice")))
    // Missing keys take their defaults.
    assertEquals(5L, prefs.getLong("break_minutes", 0))
    assertEquals("Please take 5 minutes interval to reduce your eye strain.", prefs.getString("message", null))
    val started = shadowOf(app).nextStartedService
    assertEquals(EyeCareMonitoringService::class.java.name, started.component!!.className)
    // Robolectric records the started service without running it, so the test creates it from the
    // same intent and runs its start command.
    val service = Robolectric.buildService(EyeCareMonitoringService::class.java, started).create().startCommand(0, 1)
    val looper = shadowOf(Looper.getMainLooper())

    looper.idleFor(Duration.ofMinutes(1))
    var status = call("getMonitoringStatus") as Map<*, *>
    // One minute in, one minute is counted, no reminder has fired and there is no pending reminder
    // to open.
    assertEquals(listOf(true, 1, null), listOf(status["isMonitoring"], status["continuousUsageMinutes"], status["lastReminderTimestamp"]))
    assertEquals(false, call("consumePendingReminderOpen"))

    looper.idleFor(Duration.ofMinutes(1))
    // At two minutes, equal to the interval, the reminder posts a notification with the stored
    // message.
    assertEquals("Please take 5 minutes interval to reduce your eye strain.", notifications().last().extras.getString("android.text"))
    assertEquals("Please take 5 minutes interval to reduce your eye strain.", spoken())
    status = call("getMonitoringStatus") as Map<*, *>
    // The reminder resets the continuous count to zero and records a nonzero timestamp.
    assertEquals(0, status["continuousUsageMinutes"])
    assertTrue(status["lastReminderTimestamp"] as Long > 0)
    // The pending-open flag is set by the reminder and cleared by reading it, so a second read
    // gives false.
    assertEquals(listOf(true, false), listOf(call("consumePendingReminderOpen"), call("consumePendingReminderOpen")))

    assertEquals(true, call("stopMonitoring"))
    assertEquals(started.component, shadowOf(app).nextStoppedService.component)
    // Destroying the service runs its teardown; status then reports not monitoring with a zero
    // count.
    service.destroy()
    status = call("getMonitoringStatus") as Map<*, *>
    assertEquals(listOf(false, 0), listOf(status["isMonitoring"], status["continuousUsageMinutes"]))
  }

  @Test
  fun screenOffForTheBreakResetsTheCount() {
    // A 30-minute interval keeps reminders out of this window while the two-minute break length
    // decides when screen-off time resets the count.
    call("startMonitoring", mapOf("intervalMinutes" to 30, "breakMinutes" to 2))
    Robolectric.buildService(EyeCareMonitoringService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
    val looper = shadowOf(Looper.getMainLooper())
    looper.idleFor(Duration.ofMinutes(3))
    val power = shadowOf(app.getSystemService(PowerManager::class.java))
    power.turnScreenOn(false)
    looper.idleFor(Duration.ofMinutes(1))
    // Three minutes on gives 180 seconds; one minute off is shorter than the break, so the count
    // holds at 180.
    assertEquals(180L, prefs.getLong("continuous_seconds", 0))
    looper.idleFor(Duration.ofMinutes(1))
    // After two minutes off, equal to the break length, the stored count is reset to zero.
    assertEquals(0L, prefs.getLong("continuous_seconds", -1))
  }

  @Test
  fun updateConfigStoresOnlyGivenKeys() {
    call("startMonitoring", mapOf("intervalMinutes" to 20, "message" to "Blink"))
    // Only breakMinutes and enabled are passed, and enabled is not a Boolean.
    assertEquals(true, call("updateConfig", mapOf("breakMinutes" to 10, "enabled" to "yes")))
    // The interval from startMonitoring survives, the break becomes 10 and the non-Boolean enabled
    // value ends up stored as false.
    assertEquals(listOf(20L, 10L, false), listOf(prefs.getLong("interval_minutes", 0), prefs.getLong("break_minutes", 0), prefs.getBoolean("enabled", true)))
    assertEquals("Blink", prefs.getString("message", null))
  }

  @Test
  fun finishBreakRestartsTheCount() {
    prefs.edit().putLong("continuous_seconds", 600).apply()
    assertEquals(true, call("startBreak"))
    // Moving the stored break start 180000 ms earlier, three minutes, stands in for time passing,
    // so elapsed minutes reads 3.
    prefs.edit().putLong("break_start_time", prefs.getLong("break_start_time", 0) - 180_000).apply()
    var status = call("getMonitoringStatus") as Map<*, *>
    assertEquals(listOf(true, 3), listOf(status["inBreak"], status["breakElapsedMinutes"]))
    assertEquals(true, call("finishBreak"))
    status = call("getMonitoringStatus") as Map<*, *>
    // finishBreak ends the break and zeroes both the elapsed break time and the continuous count
    // seeded to 600 seconds.
    assertEquals(listOf(0, false, 0), listOf(status["continuousUsageMinutes"], status["inBreak"], status["breakElapsedMinutes"]))
    assertEquals(0L, prefs.getLong("continuous_seconds", -1))
  }

  @Test
  fun previewShowsAndSpeaksOnlyForVoice() {
    // Banner mode posts a notification with the preview title and never creates a speech engine.
    assertEquals(true, call("previewReminder", mapOf("message" to "Look away", "notificationType" to "banner")))
    assertEquals("Digital Eye Strain Reminder (Preview)", notifications().single().extras.getString("android.title"))
    assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance())
    // With no type given the preview speaks, so speech is the default.
    call("previewReminder", mapOf("message" to "Look away"))
    assertEquals("Look away", spoken())
  }

  @Test
  fun speakMessageSpeaks() {
    // speakMessage takes the text itself as its argument, not a map.
    assertEquals(true, call("speakMessage", "Rest your eyes"))
    assertEquals("Rest your eyes", spoken())
  }
}
