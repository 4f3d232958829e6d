/*
 * Checks push-token registration and the notification list against the server's store. A new token
 * must land on the signed-in user's record. The list page must show the server's notifications,
 * mark one as read when it is opened, delete one through its popup menu and clear the rest. A
 * second test feeds data messages to the messaging service and checks the tray, the bell's badge
 * and the detail page a tap opens. It then checks that turning new-video notifications off stops
 * further entries. The store's user record is read directly, so each wait compares the screens
 * with what the server holds.
 */
package com.gartavia.blacksheepvalue

import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.gartavia.blacksheepvalue.Screens.open
import com.gartavia.blacksheepvalue.Screens.signIn
import com.gartavia.blacksheepvalue.Screens.waitFor
import com.gartavia.blacksheepvalue.app.AppController
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity
import com.gartavia.blacksheepvalue.notification.view.NotificationFragment
import com.gartavia.blacksheepvalue.settings.view.SettingsActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.gartavia.GartaviaStore

/** Notifications and push: the device token goes to the server; the list is shown, read, deleted from and cleared there. */
class NotificationJobsTest : StandInServerTest() {
    /**
     * Depth-first search for the first ListView in a view tree. A ListView matches itself, a group
     * returns the first match among its children in order, and any other view gives null. The
     * ListView case has to come first because a ListView is also a ViewGroup.
     */
    private fun firstListIn(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstListIn(view.getChildAt(it)) }
        else -> null
    }

    @Test fun aNewTokenReachesTheServerAndTheListIsReadDeletedAndCleared() {
        val main = signIn("9811122233")
        // single() fails unless exactly one stored user has the signed-in number, so every later
        // check reads that one record.
        val user = GartaviaStore.current().users.values.single { it.phone == "9811122233" }
        // setupService builds the messaging service, so its token callback can be called directly.
        Robolectric.setupService(FireBaseReceiver::class.java).onNewToken("token-2")
        waitFor("the token on the server") { user.deviceToken == "token-2" }

        main.findViewById<View>(R.id.notify).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single(): the bell must have added exactly one notification page.
        val page = main.supportFragmentManager.fragments.filterIsInstance<NotificationFragment>().single()
        val list = page.recyclerView
        // Reads the text of each row that is laid out as a child of the list, top to bottom, so it
        // sees attached rows only.
        fun rows() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.notification_text).text.toString() }
        // Both notifications must be shown, in exactly this order.
        waitFor("the notifications") { rows() == listOf("New release: The Last Orchard", "Welcome! Start watching from the home page.") }

        // Tapping row 1 must start an activity that carries video_id 101. A result of 0 would mean
        // the extra is missing.
        list.getChildAt(1).findViewById<View>(R.id.parent_layout).performClick()
        assertEquals(101, shadowOf(main).nextStartedActivity.getIntExtra("video_id", 0))
        // Once the server records the read, that row's dot turns INVISIBLE, while row 0 is still
        // unread and keeps its dot VISIBLE.
        waitFor("the read mark") { user.notifications[1].readAt != null && list.getChildAt(1)?.findViewById<View>(R.id.pointTv)?.visibility == View.INVISIBLE }
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.pointTv).visibility)

        list.getChildAt(1).findViewById<View>(R.id.popup).performClick()
        // The popup's menu is reached through the latest popup window. Clicking position 0 must
        // delete the tapped notification on the server and in the list.
        firstListIn(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!.performItemClick(null, 0, 0)
        waitFor("the deletion") { user.notifications.size == 1 && rows() == listOf("New release: The Last Orchard") }

        main.findViewById<View>(R.id.clear_button).performClick()
        // Clearing must empty the server's list and switch the page to its empty view.
        waitFor("the cleared list") { user.notifications.isEmpty() && page.emptyView.visibility == View.VISIBLE }
    }

    /** A push for a new video is shown, with the bell's badge, while the viewer's new-video notifications are on, and a tap opens the video. */
    @Test fun aPushIsShownWhileTheViewersNotificationsAreOn() {
        // Uses a different number from the first test, so this test works on its own user record.
        val main = signIn("9811122244")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // New-video notifications must be on, with notification_video reading "1", before any push
        // is sent.
        waitFor("the server's settings") { AppController.getStringPreference("notification_video", "") == "1" }
        val receiver = Robolectric.setupService(FireBaseReceiver::class.java)
        // Builds a data-only message of type new_video for the given id. Every push goes through
        // the same service instance.
        fun push(video: String) = receiver.onMessageReceived(RemoteMessage.Builder("app")
            .addData("message", "New release").addData("type", "new_video").addData("video_id", video).build())
        val tray = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        push("103")
        shadowOf(Looper.getMainLooper()).idle()
        val badge = main.findViewById<TextView>(R.id.notifyCount)
        // One push must give a visible badge that reads 1.
        assertEquals(View.VISIBLE to "1", badge.visibility to badge.text.toString())
        // The tray entry is found under id 103, the same as the video. Its content intent's saved
        // intent is replayed into a new main screen, which must start the detail page for video
        // 103.
        val tapped = open(MainActivity::class.java, shadowOf(tray.getNotification(103).contentIntent).savedIntent)
        val detail = shadowOf(tapped).nextStartedActivity
        assertEquals(DetailPageActivity::class.java.name to 103, detail.component!!.className to detail.getIntExtra("video_id", 0))

        settings.newVideosLayout.performClick()
        // The wait reads the boolean notification preference, which counts as true while it is
        // unset, until the tap has turned it off.
        waitFor("new videos off") { !AppController.getBooleanPreference("notification", true) }
        push("101")
        // With the option off, a push for 101 must leave no tray entry under that id.
        assertNull(tray.getNotification(101))
    }
}
