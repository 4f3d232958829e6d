package com.gartavia.blacksheepvalue

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.gartavia.blacksheepvalue.app.AppController
import com.gartavia.blacksheepvalue.localdb.AppDatabase
import com.gartavia.blacksheepvalue.localdb.NotificationUpdateCount
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity
import com.onesignal.OSNotification
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import org.json.JSONObject
import java.util.Random

class NotificationReceiverExtenderService : OneSignal.OSRemoteNotificationReceivedHandler {
    private var applicationContext: Context? = null
    private var notificationManager: NotificationManager? = null
    private var largeImageBitmap: Bitmap? = null
    private var ledColor = ""
    private var ascentColor = ""

    companion object {
        private const val CHANNEL_ID: String =
            "com.gartavia.blacksheepvalue.NOTIFICATION_CHANNEL_ID" // The id of the channel.
    }

    /**
     * Runs once per received push. The context is kept in a field because the image-loading
     * callbacks finish later and still need it.
     */
    override fun remoteNotificationReceived(
        context: Context, notificationReceivedEvent: OSNotificationReceivedEvent
    ) {
        applicationContext = context
        val notification: OSNotification? = notificationReceivedEvent.notification
        // Passing null tells OneSignal not to display its own notification; this class builds and
        // posts its own notification instead.
        notificationReceivedEvent.complete(null)
        createNotificationChannel(notification)
    }

    private fun createNotificationChannel(notification: OSNotification?) {
        try {
            val title: String? = notification?.title
            val body: String? = notification?.body
            val bigPicture: String? = notification?.bigPicture
            val largeIcon: String? = notification?.largeIcon
            // Whitespace is stripped from the launch URL
            val launchUrl: String? = notification?.launchURL?.replace(Regex("\\s"), "")
            val additionalData: JSONObject? = notification?.additionalData

            // Color.parseColor needs a leading '#', so "D3A855" becomes "#D3A855". Calling
            // substring(0, 1) is only safe because the empty case is excluded above. A missing
            // accent falls back to #D3A855.
            ascentColor = if (!TextUtils.isEmpty(notification?.smallIconAccentColor)) {
                var ss = notification?.smallIconAccentColor.toString()
                val firstChar = ss.substring(0, 1)
                if (firstChar != "#") {
                    ss = "#$ss"
                }
                ss
            } else {
                "#D3A855"
            }

            // ledColor is only assigned when the payload has one. Otherwise the value from an
            // earlier notification on this instance stays in effect.
            if (!TextUtils.isEmpty(notification?.ledColor)) {
                var ss = notification?.ledColor.toString()
                val firstChar = ss.substring(0, 1)
                if (firstChar != "#") {
                    ss = "#$ss"
                }
                ledColor = ss
            }


            notificationDataBinder(title, body, launchUrl, largeIcon, bigPicture, additionalData)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String) {
        // Create the notification channel.
        if (notificationManager?.getNotificationChannel(channelId) != null) {
            return
        }
        val channelName: String = applicationContext!!.getString(R.string.notification_channel)
        val channelImportance: Int = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(channelId, channelName, channelImportance)
        channel.description = applicationContext!!.getString(R.string.notification_channel_description)
        notificationManager?.createNotificationChannel(channel)
    }

    private fun notificationDataBinder(
        title: String?,
        body: String?,
        launchUrl: String?,
        largeIcon: String?,
        bigPicture: String?,
        additionalData: JSONObject?
    ) {
        // Construct and show the notification once the image has been loaded.
        applicationContext?.let {
            val notificationManager: NotificationManager =
                it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // This channel id must match the one in sendNotificationData, because both read the
            // app_name string.
            val channelId = it.getString(R.string.app_name)

            // Create and register the notification channel for devices on Oreo and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Re-creating an existing channel id only updates its name and description. Each
                // push renames the shared channel to its own title.
                val notificationChannel =
                    NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_HIGH)
                notificationChannel.description = body
                notificationManager.createNotificationChannel(notificationChannel)
            }

            updateUrl(
                launchUrl,
                largeIcon,
                bigPicture,
                title,
                body,
                notificationManager,
                it,
                additionalData
            )

        }
    }

    private fun updateUrl(
        launchUrl: String?,
        largeIcon: String?,
        bigPicture: String?,
        title: String?,
        body: String?,
        notificationManager: NotificationManager?,
        context: Context,
        additionalData: JSONObject?
    ) {
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        additionalData?.let {
            intent.putExtra("live", it.optString("notification_type"))
            // Video pushes carry the link and video_id. Every other push passes audio_id under
            // "slug".
            if (it.has("video_id")) {
                intent.putExtra("link", launchUrl?.trim())
                intent.putExtra("video_id", it.optString("video_id"))
            } else {
                intent.putExtra("slug", it.optString("audio_id"))
            }
        }
        // A random request code keeps each PendingIntent separate. Intent equality ignores extras,
        // so with FLAG_UPDATE_CURRENT a reused code would overwrite the extras of an earlier
        // notification's intent.
        val requestCode = kotlin.random.Random.nextInt()

        val flags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // FLAG_IMMUTABLE exists from API 23, so it is only added from M on.
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else PendingIntent.FLAG_UPDATE_CURRENT

        val pendingIntent = PendingIntent.getActivity(
            context, requestCode, intent, flags
        )

        // A notification with no large icon skips straight to the big-picture step.
        // largeImageBitmap is cleared first so no earlier notification's icon is shown.
        if (!TextUtils.isEmpty(largeIcon)) {
            Glide.with(context)
                .asBitmap()
                .load(largeIcon)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        // The large icon is stored in a field before the big picture is loaded,
                        // because sendNotificationData reads largeImageBitmap rather than taking
                        // it as a parameter.
                        largeImageBitmap = resource
                        checkImageUrl(
                            bigPicture,
                            title,
                            body,
                            pendingIntent,
                            notificationManager!!,
                            context
                        )
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        largeImageBitmap = null
                        checkImageUrl(
                            bigPicture,
                            title,
                            body,
                            pendingIntent,
                            notificationManager!!,
                            context
                        )
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } else {
            largeImageBitmap = null
            checkImageUrl(bigPicture, title, body, pendingIntent, notificationManager!!, context)

        }
    }

    private fun checkImageUrl(
        url: String?,
        title: String?,
        body: String?,
        pendingIntent: PendingIntent?,
        notificationManager: NotificationManager,
        context: Context
    ) {
        // Without a big-picture URL, the notification is posted with no BigPictureStyle.
        if (TextUtils.isEmpty(url)) {
            sendNotificationData(title, body, null, pendingIntent, notificationManager, false, context)
        } else {
            getBigImage(url, title, body, pendingIntent, notificationManager, context)
        }
    }

    private fun getBigImage(
        url: String?,
        title: String?,
        body: String?,
        pendingIntent: PendingIntent?,
        notificationManager: NotificationManager,
        context: Context?
    ) {
        context?.let {
            val icon = largeImageBitmap
            try {
                Glide.with(it).asBitmap().load(url)
                    .error(R.drawable.home_icon)
                    .placeholder(R.drawable.home_icon).into(object : CustomTarget<Bitmap?>() {
                        override fun onResourceReady(
                            resource: Bitmap, transition: Transition<in Bitmap?>?
                        ) {
                            largeImageBitmap = icon
                            sendNotificationData(
                                title,
                                body,
                                resource,
                                pendingIntent,
                                notificationManager,
                                true,
                                context
                            )
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            largeImageBitmap = icon
                            sendNotificationData(
                                title,
                                body,
                                null,
                                pendingIntent,
                                notificationManager,
                                false,
                                context
                            )
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            } catch (ex: Exception) {
                ex.message
            }
        }
    }

    private fun sendNotificationData(
        title: String?,
        body: String?,
        bigPicture: Bitmap?,
        pendingIntent: PendingIntent?,
        notificationManager: NotificationManager,
        bigPictureStyle: Boolean,
        context: Context?
    ) {
        try {
            context?.let {
                // A random id gives each push its own entry instead of replacing the previous one.
                val notificationId = kotlin.random.Random
                    .nextInt()
                val channelId = it.getString(R.string.app_name)

                val notificationBuilder = NotificationCompat.Builder(it, channelId).apply {
                    setSmallIcon(R.drawable.home_icon)
                    setLargeIcon(largeImageBitmap)

                    setContentTitle(title)

                    if (!TextUtils.isEmpty(ascentColor)) {
                        setColor(Color.parseColor(ascentColor))
                    }

                    setColorized(true)
                    if (!TextUtils.isEmpty(ledColor)) {
                        // The LED is on for 500 ms and off for 2000 ms. From O on, light settings
                        // belong to the channel, not the builder.
                        setLights(Color.parseColor(ledColor), 500, 2000)
                    }
                    setContentText(body)
                    if (bigPictureStyle) {
                        setStyle(NotificationCompat.BigPictureStyle().bigPicture(bigPicture))
                    }
                    setContentIntent(pendingIntent)
                    setAutoCancel(true)
                    // Priority only affects devices below O; there, channel importance decides
                    // instead.
                    setPriority(NotificationCompat.PRIORITY_MAX)
                }
                notificationManager.notify(notificationId, notificationBuilder.build())
            }
        } catch (ignored: Exception) {

        }
    }

    /**
     * The stored count is reset to 0 if it is negative, then incremented. For example, a stored -3
     * becomes 0 and then 1.
     */
    private fun pushNotification(message: String, type: String, id: String) {
        val notificationId = getRandomNumber()
        var notificationCount = AppController.getIntegerPreferences(
            applicationContext!!.getString(R.string.notification_count), 0
        )
        if (notificationCount < 0) {
            AppController.storeIntegerPreference(
                applicationContext!!.getString(R.string.notification_count), 0
            )
            notificationCount = 0
        }
        AppController.storeIntegerPreference(
            applicationContext!!.getString(R.string.notification_count),
            notificationCount + 1
        )
        // This field must be assigned before createNotificationChannel(channelId), which reads it.
        notificationManager =
            applicationContext!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Create the notification channel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(CHANNEL_ID)
        }

        // Create and send the notification.
        val style = NotificationCompat.BigTextStyle()
        style.bigText(message)
        val notificationBuilder = NotificationCompat.Builder(applicationContext!!, CHANNEL_ID)
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher) // Set the small icon
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND)
        notificationBuilder.setContentTitle(applicationContext!!.getString(R.string.name))
        notificationBuilder.setColor(
            ContextCompat.getColor(applicationContext!!, R.color.blue)
        ) // Set the color
        notificationBuilder.setContentText(message)
        notificationBuilder.setStyle(style)
        val resultIntent = Intent(applicationContext!!, MainActivity::class.java)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        resultIntent.putExtra("live", type)
        resultIntent.putExtra("video_id", id)
        val flags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else PendingIntent.FLAG_UPDATE_CURRENT
        // notificationId, a value from 0 to 999, is used only as the request code. The shown
        // notification uses the video id.
        val resultPendingIntent =
            PendingIntent.getActivity(applicationContext!!, notificationId, resultIntent, flags)
        notificationBuilder.setContentIntent(resultPendingIntent)
        // The notification id is the numeric video id, so a second push for the same video
        // replaces the first. A non-numeric id throws NumberFormatException here.
        notificationManager?.notify(id.toInt(), notificationBuilder.build())

        // After posting, the unread-count broadcast is sent and the video id is recorded in the
        // local database.
        val intent = Intent(applicationContext!!.getString(R.string.get_chat_unread_count))
        LocalBroadcastManager.getInstance(applicationContext!!).sendBroadcast(intent)

        val notificationUpdateCount = NotificationUpdateCount()
        notificationUpdateCount.videoId = id.toInt()
        AppDatabase.getAppDatabase(applicationContext!!).notificationDao()
            .insertAll(notificationUpdateCount)
    }

    private fun getRandomNumber(): Int {
        // Returns a value from 0 to 999 inclusive.
        return Random().nextInt(1000)
    }
}
