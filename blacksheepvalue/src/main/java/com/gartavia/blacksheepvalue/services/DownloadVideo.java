package com.gartavia.blacksheepvalue.services;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.Util;
import com.gartavia.blacksheepvalue.R;

public class DownloadVideo extends Service {
	public static final int STATUS_FINISHED = 1;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

        String name_suffix =    intent.getStringExtra(getString(R.string.download_url));
        String video_iid =      intent.getStringExtra(getString(R.string.download_extention));

        downloadMediaSource(Uri.parse(name_suffix), video_iid);


        // If the process is killed, the same intent is delivered again, so onStartCommand gets no
        // null intent from a restart.
        return Service.START_REDELIVER_INTENT;
	}

	private void downloadMediaSource(final Uri uri, final String extension) {
		// A non-empty extension takes priority, with a dot added: "m3u8" becomes ".m3u8".
		// Otherwise the URL's last path segment is used.
		Util.inferContentType(!TextUtils.isEmpty(extension) ? "." + extension
				: uri.getLastPathSegment());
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
