/*
 * Keeps the playing queue built from a list of track metadata, a map from media id to editable
 * metadata, the current queue index, and a separate jingle queue loaded from MusicService's jingle
 * list. setQueueFromMusic rebuilds or reuses the queue and reports changes to the
 * MetadataUpdateListener, while skipQueuePosition moves the index according to MusicService's loop
 * mode. onSongLoaded counts loaded songs against the "Song_Interval" preference and picks a random
 * jingle. Until onCompletion or clearJinglePlaying clears it, that jingle overrides the current
 * item and metadata lookups. Album art fetched through AlbumArtCache is written back into the
 * stored metadata and announced again if that item is still current.
 */
package com.gartavia.blacksheepvalue.audioplayer.playback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.MediaSessionCompat.QueueItem;

import androidx.annotation.NonNull;

import com.gartavia.blacksheepvalue.audioplayer.AlbumArtCache;
import com.gartavia.blacksheepvalue.audioplayer.MusicService;
import com.gartavia.blacksheepvalue.audioplayer.model.MutableMediaMetadata;
import com.gartavia.blacksheepvalue.audioplayer.utils.LogHelper;
import com.gartavia.blacksheepvalue.audioplayer.utils.QueueHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Simple data provider for queues. Keeps track of a current queue and a current index in the
 * queue, and of a jingle that may be played between songs.
 */
public class QueueManager {
    private static final String TAG = LogHelper.makeLogTag(QueueManager.class);
    /**
     * Keyed by METADATA_KEY_MEDIA_ID. It is cleared and refilled only when setQueueFromMusic
     * cannot reuse the existing queue, so it always mirrors the last list that was loaded.
     */
    private ConcurrentMap<String, MutableMediaMetadata> mMusicListById;
    /**
     * Replaced by the list from convertToQueue on each rebuild, so each item's queue id equals its
     * position in the list.
     */
    private List<QueueItem> mPlayingQueue;
    private int mCurrentIndex;
    private MetadataUpdateListener mListener;
    /**
     * Re-read from preferences on every onSongLoaded and parsed with Integer.parseInt. "0"
     * disables jingles.
     */
    public String songInterval = "0";

    /**
     * When b is true the caller's list is shuffled in place and the queue is always rebuilt. When
     * a list repeats a media id, the map keeps the last entry for that id.
     */
    public void setQueueFromMusic(String mediaId, List<MediaMetadataCompat> list, boolean b) {
        LogHelper.d(TAG, "setQueueFromMusic", mediaId);


        // Decided before the queue or index is changed: metadata is pushed only when the requested item
        // differs from what is current. While a jingle is active, the current item is the jingle.
        boolean index = getCurrentMusic() == null || !mediaId.equals(getCurrentMusic().getDescription().getMediaId());

        boolean canReuseQueue = false;
        // Reuse needs the new list to convert to a queue equal to the current one and the id to be
        // found. A successful reuse also moves the index and fires onCurrentQueueIndexUpdated.
        if (isSameBrowsingCategory(list) && !b) {
            canReuseQueue = setCurrentQueueItem(mediaId);
        }

        if (!canReuseQueue) {
            // Cleared before refilling so ids from the previous list no longer resolve through
            // getMusic.
            mMusicListById.clear();
            // Shuffling happens before the map and the queue are built, so queue ids follow the
            // shuffled order.
            if (b)
                Collections.shuffle(list);
            for (MediaMetadataCompat item : list) {
                MutableMediaMetadata mutableMetadata = new MutableMediaMetadata(item.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID), item);
                mMusicListById.put(item.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID), mutableMetadata);
            }
            List<QueueItem> playingQueue = null;
            playingQueue = convertToQueue(list);
            mPlayingQueue = playingQueue;
            int index_playing = 0;
            if (mediaId != null) {
                index_playing = QueueHelper.getMusicIndexOnQueue(playingQueue, mediaId);
            }
            // A negative lookup result is clamped, so an unknown id starts at the first item, for
            // example -1 becomes 0.
            mCurrentIndex = Math.max(index_playing, 0);
            mListener.onQueueUpdated("Now playing", playingQueue);
        }

        // Uses the comparison taken before the queue changed, so re-selecting the current item
        // sends no duplicate metadata.
        if (index) {
            updateMetadata();
        }
    }

    public SharedPreferences preferences;
    private List<QueueItem> mJingleQueue;
    private List<MutableMediaMetadata> mJingleData;
    private Context context;


    /**
     * The jingle queue and the jingle data are built from the same jingle list in the same order,
     * so one jinglePosition indexes both.
     */
    public QueueManager(Context context, List<MediaMetadataCompat> queue, @NonNull MetadataUpdateListener listener) {
        this.context = context;
        mListener = listener;
        mMusicListById = new ConcurrentHashMap<String, MutableMediaMetadata>();
        mPlayingQueue = Collections.synchronizedList(new ArrayList<QueueItem>());
        mCurrentIndex = 0;
        mJingleQueue = convertToQueue(MusicService.getJinglesList());
        mJingleData = new ArrayList<MutableMediaMetadata>();
        preferences= PreferenceManager.getDefaultSharedPreferences(context);
        for (MediaMetadataCompat item : MusicService.getJinglesList()) {
            MutableMediaMetadata mutableMetadata = new MutableMediaMetadata(item.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID), item);
            mJingleData.add(mutableMetadata);
        }
    }

    /**
     * Lets the anonymous fetch callback in updateMetadata reach the listener.
     */
    public static MetadataUpdateListener getMetadataUpdateListener(QueueManager queueManager) {
        return queueManager.mListener;
    }


    public interface MetadataUpdateListener {
        void onMetadataChanged(MediaMetadataCompat metadata);

        void onMetadataRetrieveError();

        void onCurrentQueueIndexUpdated(int queueIndex);

        void onQueueUpdated(String title, List<QueueItem> newQueue);
    }

    /**
     * Wi-Fi and mobile count only while connected or connecting.
     */
    public static boolean checkNetConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        boolean connection = false;
        if ((network != null && network.getType() == ConnectivityManager.TYPE_WIFI && network.isConnectedOrConnecting()) ||
                (network != null && network.getType() == ConnectivityManager.TYPE_MOBILE && network.isConnectedOrConnecting())) {
            connection = true;
        }
        return connection;
    }
    /**
     * Each track gets a queue id equal to its position, so three tracks get ids 0, 1 and 2. Ids
     * restart at 0 for every list converted.
     */
    public static List<QueueItem> convertToQueue(Iterable<MediaMetadataCompat> tracks) {
        List<MediaSessionCompat.QueueItem> queue = new ArrayList<MediaSessionCompat.QueueItem>();
        int count=0;
        for (MediaMetadataCompat mediaMetadata : tracks) {
            MediaMetadataCompat trackCopy = new MediaMetadataCompat.Builder(mediaMetadata).
                    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)).build();
            QueueItem item = new QueueItem(
                    trackCopy.getDescription(), count++);
            queue.add(item);
        }
        return queue;
    }
    /**
     * Returns a uniformly random index in [0, size), for example 0 to 3 for four jingles. It
     * returns -1 when there are no jingles, which leaves the jingle inactive.
     */
    private int getJinglePosition(){
        if (mJingleQueue == null || mJingleQueue.isEmpty()) {
            return -1;
        }else {
            Random r= new Random();
            int randomInt= r.nextInt(mJingleQueue.size());
            return randomInt;
        }
    }
    /**
     * An out-of-range index is ignored silently, with no listener call.
     */
    private void setCurrentQueueIndex(int index) {
        if (index >= 0 && index < mPlayingQueue.size()) {
            mCurrentIndex = index;
            mListener.onCurrentQueueIndexUpdated(mCurrentIndex);
        }
    }
    /**
     * After this the next counted load starts again from 1.
     */
    public void clearJinglePlaying(){
        songCount=0;
        jinglePosition=-1;
    }
    /**
     * songCount counts songs loaded since the last jingle. A jinglePosition of 0 or more means a
     * jingle is active, which overrides the song queue in getCurrentMusic, getMusic,
     * updateMetadata, and in updateMusicArt for the jingle's own id.
     */
    private int songCount=0;
    private int jinglePosition =-1;
    /**
     * While a jingle is active it is returned regardless of mCurrentIndex. Otherwise null is
     * returned when the index is not playable.
     */
    public MediaSessionCompat.QueueItem getCurrentMusic() {
        if(jinglePosition>=0)
        {
            return mJingleQueue.get(jinglePosition);
        }
        else {
            if (!QueueHelper.isIndexPlayable(mCurrentIndex, mPlayingQueue)) {
                return null;
            } else {
                MediaSessionCompat.QueueItem queueItem = mPlayingQueue.get(mCurrentIndex);
                return queueItem;
            }
        }
    }

    /**
     * While a jingle is active the musicId argument is ignored.
     */
    public MediaMetadataCompat getMusic(String musicId) {
        if(jinglePosition>=0)
        {
            return mJingleData.get(jinglePosition).metadata;
        }
        else {
            return mMusicListById.containsKey(musicId)
                    ? mMusicListById.get(musicId).metadata
                    : null;
        }
    }
    /**
     * With interval "3" this is true after the third load selects a jingle. It turns false once
     * the jingle's own load resets the count to 0.
     */
    public boolean isJinglesSongPlaying(){
        if ((songCount==Integer.parseInt(songInterval)  &&  jinglePosition >= 0) ) {
            return true;
        }
        else {
            return false;
        }
    }
    /**
     * Both lists are converted first because QueueHelper.equals compares queue items.
     */
    public boolean isSameBrowsingCategory(@NonNull List<MediaMetadataCompat> list) {
        List<QueueItem> newQueue = convertToQueue(list);

        return QueueHelper.equals(mPlayingQueue, newQueue);
    }
    /**
     * The jingle is cleared only after the count was reset to 0, that is, after the jingle itself
     * was loaded. Completing the song that selected it leaves the jingle active so it plays next.
     */
    public void onCompletion(){
        if (songCount == 0 && jinglePosition >= 0 ) {
            jinglePosition = -1;
        }
    }
    /**
     * Counts only while a network is available and an interval is set (none plays no jingle). With interval "3", counts 1 and 2 send the
     * broadcast and count 3 selects a jingle. The next load, which is the jingle, resets the count
     * to 0, and onCompletion then clears the jingle.
     */
    public void onSongLoaded(Boolean loadEvent){
        // Re-read on every call so a settings change applies from the next load. A missing or
        // empty value becomes "0".
        songInterval = preferences.getString("Song_Interval", "");
        if(songInterval==null || songInterval.isEmpty()) {
            songInterval="0";
        }
        if(checkNetConnection(context) && !songInterval.equals("0")) {
            if (loadEvent) {
                // A load while a jingle is active is the jingle's own load, so it resets the count
                // instead of adding to it.
                if (jinglePosition < 0) {
                    songCount++;
                    // Because the count resets after each jingle, this normally fires at count ==
                    // interval. With no jingles, getJinglePosition returns -1 and counting
                    // continues, so with interval 2 it fires again at 4, 6 and so on.
                    if (songCount == Integer.parseInt(songInterval) || songCount % Integer.parseInt(songInterval) == 0) {
                        jinglePosition = getJinglePosition();
                    }

                    // With interval "3", counts 1 (1 % 3 == 1) and 2 send the broadcast and count
                    // 3 does not. With interval "2", counts 1 and 2 both send it.
                    if ((songCount == 2 || (songCount % Integer.parseInt(songInterval)) == 1)) {
                        Intent i = new Intent("com.gartavia.blacksheepvalue.audioplayer.JingleSongService");
                        context.sendBroadcast(i);

                    }
                } else {
                    songCount = 0;
                }
            }
        }
    }
    /**
     * Returns whether the id was found. The index moves and the listener is notified only in that
     * case.
     */
    public boolean setCurrentQueueItem(long queueId) {
        int index = QueueHelper.getMusicIndexOnQueue(mPlayingQueue, queueId);
        setCurrentQueueIndex(index);
        return index >= 0;
    }

    public boolean setCurrentQueueItem(String mediaId) {
        int index = QueueHelper.getMusicIndexOnQueue(mPlayingQueue, mediaId);
        setCurrentQueueIndex(index);
        return index >= 0;
    }
    private boolean nextButtonValue = false;
    public void setNextButton(boolean value){
        nextButtonValue = value;
    }
    /**
     * While a jingle is active the index stays put and true is returned, so the caller plays the
     * jingle. Loop mode 1 without the next button subtracts one, so amount 1 repeats the same
     * song. Loop mode 2 wraps with the modulo: size 5, index 4 plus 1 gives 0.
     */
    public boolean skipQueuePosition(int amount,boolean nextButton) {
        if(jinglePosition>=0){
            return true;
        }else {
            int loop = MusicService.getSongLoop();
            int index = mCurrentIndex + amount;
            if(nextButton == false && loop==1){
                index--;
            }
            if(loop==2 && !mPlayingQueue.isEmpty()){
                // Java's % keeps the sign, so -1 % 5 stays -1. That index is not playable and is
                // handled below by resetting to 0.
                index%=mPlayingQueue.size();
            }
            if (!QueueHelper.isIndexPlayable(index, mPlayingQueue)) {
                LogHelper.e(TAG, "Cannot increment queue index by ", amount,
                        ". Current=", mCurrentIndex, " queue length=", mPlayingQueue.size());
                if (loop == 2) {
                    mCurrentIndex = 0;
                    return true;
                }
                return false;
            }
            // Set directly, without the onCurrentQueueIndexUpdated call that setCurrentQueueIndex
            // makes.
            mCurrentIndex = index;
            return true;
        }
    }
    /**
     * Listeners get the stored metadata at once. Art is fetched only when there is no bitmap but
     * there is an icon URI.
     */
    public void updateMetadata() {
        final QueueItem currentMusic = getCurrentMusic();
        if (currentMusic == null) {
            mListener.onMetadataRetrieveError();
            return;
        }
        final String musicId = currentMusic.getDescription().getMediaId();
        MediaMetadataCompat metadata = getMusic(musicId);
        if (metadata == null) {

            throw new IllegalArgumentException("Invalid musicId " + musicId);
        }
        mListener.onMetadataChanged(metadata);
        if (metadata.getDescription().getIconBitmap() == null &&
                metadata.getDescription().getIconUri() != null) {
            String albumUri = metadata.getDescription().getIconUri().toString();
            AlbumArtCache.getInstance().fetch(context,albumUri, new AlbumArtCache.FetchListener() {
                @Override
                public void onFetched(String artUrl, Bitmap bitmap, Bitmap icon) {
                    // The fetched art is stored even if playback has moved on, but it is announced
                    // only when the fetched id is still current.
                    updateMusicArt(musicId,  bitmap, icon);
                    QueueItem currentMusic = getCurrentMusic();
                    if (currentMusic == null) {
                        return;
                    }
                    String currentPlayingId = currentMusic.getDescription().getMediaId();

                    if (musicId.equals(currentPlayingId)) {
                        MetadataUpdateListener metadataUpdateListener =
                                getMetadataUpdateListener(QueueManager.this);
                        metadataUpdateListener.onMetadataChanged(getMusic(currentPlayingId));
                    }
                }
            });
        }
    }
    /**
     * Reloads both jingle structures from MusicService on every call, or empties them when the
     * list is null. It then replaces the current item's stored metadata, jingle or song, with
     * musicAds and announces it.
     */
    public void updateMetadata(MediaMetadataCompat musicAds) {
        if(MusicService.getJinglesList() != null){
            mJingleQueue = convertToQueue(MusicService.getJinglesList());
            mJingleData = new ArrayList<MutableMediaMetadata>();
            for (MediaMetadataCompat item : MusicService.getJinglesList()) {
                MutableMediaMetadata mutableMetadata = new MutableMediaMetadata(item.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID), item);
                mJingleData.add(mutableMetadata);
            }
        }
        else {
            mJingleQueue.clear();
            if(mJingleData != null){
                mJingleData.clear();
            }
        }
        QueueItem currentMusic;
        currentMusic = getCurrentMusic();
        if (currentMusic == null) {
            mListener.onMetadataRetrieveError();
            return;
        }
        String musicId;
        musicId = currentMusic.getDescription().getMediaId();
        MutableMediaMetadata mutableMetadata;
        if(jinglePosition >= 0){
            mutableMetadata = mJingleData.get(jinglePosition);
        }else {
            mutableMetadata = mMusicListById.get(musicId);
        }
        // A current item whose id is missing from the map means the queue and the map are out of
        // step, so this fails loudly.
        if (mutableMetadata == null) {
            throw new IllegalStateException("Unexpected error: Inconsistent data structures in "
                    + "MusicProvider");
        }
        mutableMetadata.metadata = musicAds;
        mListener.onMetadataChanged(musicAds);
    }

    /**
     * Uses the jingle store only when musicId is the active jingle, otherwise the song map. An
     * unknown id returns without change.
     */
    public synchronized void updateMusicArt(String musicId, Bitmap albumArt, Bitmap icon) {
        MediaMetadataCompat metadata = isCurrentJingle(musicId) ? getMusic(musicId)
                : (mMusicListById.containsKey(musicId) ? mMusicListById.get(musicId).metadata : null);
        if(metadata == null){
            return;
        }
        // Builds a new metadata object with the album art and display icon bitmaps added, then
        // stores it in place of the old one.
        metadata = new MediaMetadataCompat.Builder(metadata)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, icon)
                .build();
        MutableMediaMetadata mutableMetadata;
        if(isCurrentJingle(musicId)){
            mutableMetadata = mJingleData.get(jinglePosition); 
        }else {
            mutableMetadata =  mMusicListById.get(musicId);
        }
        if (mutableMetadata == null) {
            throw new IllegalStateException("Unexpected error: Inconsistent data structures in "
                    + "MusicProvider");
        }
        mutableMetadata.metadata = metadata;
    }

    /**
     * Requires an active jingle whose media id equals musicId, so a song that shares no id with
     * the jingle still uses the song map.
     */
    private boolean isCurrentJingle(String musicId) {
        return jinglePosition >= 0
                && musicId.equals(mJingleQueue.get(jinglePosition).getDescription().getMediaId());
    }
}
