/*
 * A foreground service that, every ten seconds on the main looper, updates the stored
 * continuous-use counter in the eyecare_native_prefs preferences, using PowerManager.isInteractive
 * to tell screen on from screen off. startService and stopService start and stop it.
 * onStartCommand posts the ongoing notification and schedules the tick, and onDestroy cancels it.
 */
package expo.modules.eyecare

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import androidx.core.content.ContextCompat

/**
 * Counts continuous screen use in the prefs that the module writes, and reminds the user when
 * the stored interval is reached. The count goes back to 0 after the screen has been off for the
 * stored break length.
 */
class EyeCareMonitoringService : Service() {
  companion object {
    /**
     * This is both the tick period and the number of seconds added per tick, so stored counts move
     * in steps of 10.
     */
    const val TICK_SECONDS = 10L
    const val ONGOING_ID = 1000

    fun startService(context: Context) {
      ContextCompat.startForegroundService(context, Intent(context, EyeCareMonitoringService::class.java))
    }

    fun stopService(context: Context) {
      context.stopService(Intent(context, EyeCareMonitoringService::class.java))
    }
  }

  private val handler = Handler(Looper.getMainLooper())
  /**
   * Kept only in memory, so a new service instance starts counting screen-off time from 0.
   */
  private var screenOffSeconds = 0L
  private val tick = object : Runnable {
    override fun run() {
      onTick()
      handler.postDelayed(this, TICK_SECONDS * 1000)
    }
  }

  override fun onBind(intent: Intent?): IBinder? = null

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    val notifications = EyeCareNotificationManager(this)
    startForeground(ONGOING_ID, notifications.build("Eye care", "Monitoring screen time").setOngoing(true).build())
    // Cleared first so that a second start command does not run two tick loops.
    handler.removeCallbacks(tick)
    handler.postDelayed(tick, TICK_SECONDS * 1000)
    return START_STICKY
  }

  override fun onDestroy() {
    handler.removeCallbacks(tick)
    super.onDestroy()
  }

  private fun onTick() {
    val prefs = getSharedPreferences("eyecare_native_prefs", Context.MODE_PRIVATE)
    val editor = prefs.edit()
    val power = getSystemService(Context.POWER_SERVICE) as PowerManager
    var seconds = prefs.getLong("continuous_seconds", 0L)
    if (!power.isInteractive) {
      screenOffSeconds += TICK_SECONDS
      // With break_minutes at 5 the threshold is 300 s, which is reached on the 30th screen-off
      // tick.
      if (screenOffSeconds >= prefs.getLong("break_minutes", 5L) * 60) seconds = 0L
    } else {
      screenOffSeconds = 0L
      seconds += TICK_SECONDS
      // With interval_minutes at 30, a reminder fires on the 180th interactive tick, at 1800 s.
      if (seconds >= prefs.getLong("interval_minutes", 30L) * 60) {
        val message = prefs.getString("message", null) ?: "Please take 5 minutes interval to reduce your eye strain."
        val notifications = EyeCareNotificationManager(this)
        notifications.showReminderNotification("Digital Eye Strain Reminder", message)
        if (prefs.getString("notification_type", "voice") == "voice") notifications.speak(message)
        editor.putLong("last_reminder_timestamp", System.currentTimeMillis()).putBoolean("pending_reminder_open", true)
        seconds = 0L
      }
    }
    // A single apply writes the counter together with any reminder keys set above.
    editor.putLong("continuous_seconds", seconds).apply()
  }
}
