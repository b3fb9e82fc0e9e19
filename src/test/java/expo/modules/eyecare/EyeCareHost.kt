/*
 * A Robolectric test that acts as the host app for ExpoEyeCareModule, running a script of calls in
 * order and printing what the app did after each one. Module functions are looked up by name and
 * called with the JSON argument converted into plain maps, lists and values. wait advances the
 * main-looper clock, which fires the monitoring service's ticks, and grant changes app-op,
 * permission or overlay state. Service starts and stops that the app records become a live or
 * destroyed ServiceController before the looper runs.
 */
package expo.modules.eyecare

import android.Manifest
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.os.Process
import android.speech.tts.TextToSpeech
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.Duration

/**
 * Plays the host's part for the module: sets the application as its reactContext and runs the
 * calls given in -Dcalls, a JSON array of ["name", arg], ["wait", minutes] and ["grant", what].
 * Prints each result, and each screen opened, notification posted and text spoken.
 */
@RunWith(RobolectricTestRunner::class)
class EyeCareHost {
  private val app = RuntimeEnvironment.getApplication()
  private var service: ServiceController<EyeCareMonitoringService>? = null
  /**
   * Engines already reported, so each one is initialised and printed once.
   */
  private val spoken = HashSet<TextToSpeech>()
  /**
   * Notifications already printed; add returns false for those already seen, so only new ones
   * print.
   */
  private val notified = HashSet<android.app.Notification>()

  @Test
  fun run() {
    val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    // A fresh install: usage access not yet given in Settings.
    shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_DEFAULT)
    val module = ExpoEyeCareModule()
    module.appContext.reactContext = app
    val functions = module.definition().functions
    val calls = JSONArray(System.getProperty("calls") ?: "[]")
    for (i in 0 until calls.length()) {
      val call = calls.getJSONArray(i)
      val name = call.getString(0)
      // A call with only a name, or with a JSON null argument, passes null.
      val arg = if (call.length() > 1) plain(call.get(1)) else null
      // An unknown function name makes getValue throw NoSuchElementException.
      when (name) {
        "wait" -> {
          // Started first so that a service requested by an earlier call is running and its
          // delayed ticks fire while the clock advances.
          runService()
          // For example, ["wait", 30] advances the clock 30 minutes, which is 180 ten-second
          // ticks.
          shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes((arg as Number).toLong()))
          println("wait $arg min")
        }
        "grant" -> {
          when (arg) {
            "usage" -> shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
            "notifications" -> shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            "overlay" -> ShadowSettings.setCanDrawOverlays(true)
          }
          println("granted $arg")
        }
        else -> println("$name -> ${functions.getValue(name)(arg)}")
      }
      report()
    }
  }

  private fun runService() {
    // startCommand runs onStartCommand, which posts the ongoing notification and schedules the
    // first tick.
    shadowOf(app).nextStartedService?.let { service = Robolectric.buildService(EyeCareMonitoringService::class.java, it).create().startCommand(0, 1) }
    shadowOf(app).nextStoppedService?.let { service?.destroy(); service = null }
  }

  private fun report() {
    runService()
    // Runs only tasks that are already due; delayed ticks wait for a wait call.
    shadowOf(Looper.getMainLooper()).idle()
    while (true) {
      val screen = shadowOf(app).nextStartedActivity ?: break
      println("  screen opened: ${screen.action} ${screen.data ?: ""}")
    }
    shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.filter { notified.add(it) }.forEach {
      println("  notification: ${it.extras.getCharSequence("android.title")}: ${it.extras.getCharSequence("android.text")}")
    }
    // The speech engine binds: the module's TextToSpeech is told it is ready.
    val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
    if (tts != null && spoken.add(tts)) {
      // Calling the init listener with SUCCESS lets speak reach the engine, so lastSpokenText
      // holds the reminder text.
      shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
      println("  spoken: ${shadowOf(tts).lastSpokenText}")
    }
  }

  private fun plain(value: Any?): Any? = when (value) {
    is JSONObject -> value.keys().asSequence().associateWith { plain(value.get(it)) }
    is JSONArray -> (0 until value.length()).map { plain(value.get(it)) }
    JSONObject.NULL -> null
    else -> value
  }
}
