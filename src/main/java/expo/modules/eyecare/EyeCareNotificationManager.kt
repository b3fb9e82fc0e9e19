/*
 * Builds notifications on one high-importance channel and speaks reminders aloud. build gives the
 * base builder, which the monitoring service makes ongoing and showReminderNotification turns into
 * a high-priority, auto-cancelling reminder. speak makes a new TextToSpeech per call and speaks
 * once the engine reports success.
 */
package expo.modules.eyecare

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.speech.tts.TextToSpeech
import androidx.core.app.NotificationCompat

class EyeCareNotificationManager(private val context: Context) {
  companion object {
    const val CHANNEL_ID = "eyecare_reminders"
    const val REMINDER_ID = 1001
  }

  /**
   * Called on every build; on API 26 and above, creating a channel that already exists does not
   * change its importance.
   */
  fun channel(): String {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      manager.createNotificationChannel(
        NotificationChannel(CHANNEL_ID, "Eye care reminders", NotificationManager.IMPORTANCE_HIGH)
      )
    }
    return CHANNEL_ID
  }

  fun build(title: String, message: String): NotificationCompat.Builder {
    val builder = NotificationCompat.Builder(context, channel())
      .setSmallIcon(android.R.drawable.ic_dialog_info)
      .setContentTitle(title)
      .setContentText(message)
      .setStyle(NotificationCompat.BigTextStyle().bigText(message))
    // A tap opens the app, when it has a launch activity.
    context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
      builder.setContentIntent(
        PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
      )
    }
    return builder
  }

  fun showReminderNotification(title: String, message: String) {
    val notification = build(title, message)
      .setPriority(NotificationCompat.PRIORITY_HIGH)
      .setAutoCancel(true)
      .build()
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // The fixed ID 1001 replaces any earlier reminder that is still shown.
    manager.notify(REMINDER_ID, notification)
  }

  fun speak(text: String) {
    var tts: TextToSpeech? = null
    tts = TextToSpeech(context.applicationContext) { status ->
      if (status == TextToSpeech.SUCCESS) {
        // QUEUE_FLUSH drops any speech still queued on this engine.
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "eyecare_reminder")
      }
    }
  }
}
