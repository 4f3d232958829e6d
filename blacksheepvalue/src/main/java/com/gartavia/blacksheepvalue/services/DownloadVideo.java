/*
 * Downloads a video through the application's shared ExoPlayer DownloadManager, records it in the
 * local database, and broadcasts its progress and outcome. onStartCommand reads the URL extra and
 * passes the intent to download. download stores a row marked in progress, adds a listener and the
 * request, and polls progress every 500 ms on the main thread. When this id reaches a terminal
 * state, the listener stops the polling, saves subtitles on a background thread if a subtitle list
 * was sent, updates the row, broadcasts, replies to any ResultReceiver and stops the service.
 */
package com.gartavia.blacksheepvalue.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.util.Util;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.localdb.AppDatabase;
import com.gartavia.blacksheepvalue.localdb.VideoDao;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.localdb.SubOfflineList;
import com.gartavia.blacksheepvalue.localdb.SubtitleOffline;
import com.gartavia.blacksheepvalue.localdb.VideoSubtitleDao;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DownloadVideo extends Service {
	/**
	 * Result code sent to the caller's receiver on success; any other outcome sends 0.
	 */
	public static final int STATUS_FINISHED = 1;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

        // name_suffix carries the download URL extra and video_iid the extension extra.
        String name_suffix =    intent.getStringExtra(getString(R.string.download_url));
        String video_iid =      intent.getStringExtra(getString(R.string.download_extention));

        downloadMediaSource(Uri.parse(name_suffix), video_iid);
        download(intent, Uri.parse(name_suffix));


        // If the process is killed, the system restarts the service with the same intent, so
        // download runs again and replaces the database row.
        return Service.START_REDELIVER_INTENT;
	}

	private void downloadMediaSource(final Uri uri, final String extension) {
		Util.inferContentType(!TextUtils.isEmpty(extension) ? "." + extension
				: uri.getLastPathSegment());
	}

	/**
	 * The request to download a video, with the extras this service reads (PlayerFragment's download
	 * hands it the same ones).
	 */
	public static Intent request(Context context, String url, String title, String posterUrl, int videoId) {
		// videoId travels as a string because download both parses it and uses it as the request
		// id.
		return new Intent(context, DownloadVideo.class)
				.putExtra(context.getString(R.string.download_url), url)
				.putExtra("video_title", title)
				.putExtra("video_url", posterUrl)
				.putExtra("videoId", String.valueOf(videoId));
	}

	/**
	 * Stores the video as downloading for the signed-in user and hands it to the download manager,
	 * which writes it into the encrypted download cache. Its progress and its end go out as the
	 * broadcasts that the offline list and the detail page listen for, and the end to the caller's
	 * result receiver.
	 */
	private void download(Intent intent, Uri uri) {
		final int userId = AppController.getIntegerPreferences("user_id", 0);
		final String id = intent.getStringExtra("videoId");
		// A missing or non-numeric videoId extra throws NumberFormatException here, before
		// anything is stored.
		final int videoId = Integer.parseInt(id);
		final ResultReceiver receiver = intent.getParcelableExtra(getString(R.string.download_receiver));
		com.gartavia.blacksheepvalue.localdb.DownloadVideo video = new com.gartavia.blacksheepvalue.localdb.DownloadVideo();
		video.setUserId(userId);
		video.setVideoId(videoId);
		video.setVideoUrl(uri.toString());
		video.setVideoTitle(intent.getStringExtra("video_title"));
		video.setPosterImage(intent.getStringExtra("video_url"));
		video.setDownloadProgress(true);
		final VideoDao videos = AppDatabase.getAppDatabase(this).videoDao();
		// Deleting first keeps a single row per video and user, so downloading a video again
		// replaces the earlier record.
		videos.deleteVideoBasedId(videoId, userId);
		videos.insertAll(video);
		final DownloadManager manager = ((AppController) getApplication()).getDownloadManager();
		final Handler handler = new Handler(Looper.getMainLooper());
		manager.addListener(new DownloadManager.Listener() {
			@Override
			public void onDownloadChanged(DownloadManager downloadManager, Download download, @Nullable Exception finalException) {
				// The manager is shared, so this listener sees every download. It ignores other
				// ids and states that are not final; ExoPlayer's terminal states are completed and
				// failed.
				if (!download.request.id.equals(id) || !download.isTerminalState()) {
					return;
				}
				downloadManager.removeListener(this);
				// Clearing every callback on this handler ends the 500 ms progress loop posted
				// below.
				handler.removeCallbacksAndMessages(null);
				// Every terminal state other than completed is recorded as interrupted.
				final boolean completed = download.state == Download.STATE_COMPLETED;
				Runnable finish = () -> {
					if (completed) {
						videos.updateDownloadStatus(videoId, userId);
					} else {
						videos.updateInterruptedStatus(videoId, userId);
					}
					sendBroadcast(new Intent(completed ? "download_complete" : "download_incomplete").putExtra("message",
							getString(completed ? R.string.download_success_message : R.string.failed_message)));
					if (receiver != null) {
						receiver.send(completed ? STATUS_FINISHED : 0, Bundle.EMPTY);
					}
					stopSelf();
				};
				// Subtitle fetching does network I/O, so it runs on a new thread and then posts
				// finish back to the main handler; otherwise finish runs directly in the listener
				// callback.
				if (completed && intent.hasExtra("subtitle_list")) {
					new Thread(() -> {
						saveSubtitles(videoId, intent.getStringExtra("subtitle_base_url"), intent.getStringExtra("subtitle_list"));
						handler.post(finish);
					}).start();
				} else {
					finish.run();
				}
			}
		});
		// The request id is the videoId string that the listener filters on, and resumeDownloads
		// lifts a manager-wide pause so that the new request can start.
		manager.addDownload(new DownloadRequest.Builder(id, uri).build());
		manager.resumeDownloads();
		sendBroadcast(new Intent(getString(R.string.download_started)));
		// Every 500 ms, broadcasts the percentage downloaded for this id and schedules itself
		// again; it stops only when the listener clears the handler.
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (Download download : manager.getCurrentDownloads()) {
					if (download.request.id.equals(id)) {
						sendBroadcast(new Intent("progress_update").putExtra("progress", download.getPercentDownloaded()));
					}
				}
				handler.postDelayed(this, 500);
			}
		});
	}

	/**
	 * Fetches each subtitle file into the external "SubTitles" folder under its URL, where the
	 * player reads it offline, and stores the video's subtitle list. A file that can't be fetched is
	 * left out of the list.
	 */
	private void saveSubtitles(int videoId, String baseUrl, String subtitleList) {
		List<SubOfflineList> subtitles = new Gson().fromJson(subtitleList, new TypeToken<List<SubOfflineList>>() {
		}.getType());
		List<SubOfflineList> saved = new ArrayList<>();
		for (SubOfflineList subtitle : subtitles) {
			// Each file is stored under the app-specific external "SubTitles" directory at its
			// relative URL path, with the parent folders created first.
			File file = new File(getExternalFilesDir("SubTitles"), subtitle.getUrl());
			file.getParentFile().mkdirs();
			// try-with-resources closes both streams even when the copy fails; the loop copies in
			// 8 KB chunks until read signals the end.
			try (InputStream in = new URL(baseUrl + subtitle.getUrl()).openStream(); OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				for (int read; (read = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, read);
				}
				saved.add(subtitle);
			} catch (IOException e) {
				// A failed file is logged and skipped, so it is left out of the stored list.
				Logger.logError(e);
			}
		}
		SubtitleOffline offline = new SubtitleOffline();
		offline.setVideoId(videoId);
		offline.setBaseUrl(baseUrl);
		offline.setSubtitleList(saved);
		VideoSubtitleDao dao = AppDatabase.getAppDatabase(this).videoSubtitleDao();
		// Replaces any earlier subtitle record for this video.
		dao.deleteVideoBasedId(videoId);
		dao.insertAll(offline);
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopSelf();
	}
}
