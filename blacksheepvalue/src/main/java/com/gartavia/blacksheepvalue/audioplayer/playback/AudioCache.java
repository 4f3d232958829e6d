package com.gartavia.blacksheepvalue.audioplayer.playback;

import android.content.Context;

import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

public class AudioCache {

    private static SimpleCache sDownloadCache;
    /**
     * Static, so getInstance works only after an AudioCache has been constructed.
     */
    private static Context mContext;

    public AudioCache(Context context) {
        mContext = context;
    }

    public static SimpleCache getInstance() {
        if (sDownloadCache == null) {
            String AUDIO_CASHE_DIRECTORY = mContext.getFilesDir().getAbsolutePath() + File.separator + "downloads" + File.separator + "audios";
            File file = new File(AUDIO_CASHE_DIRECTORY);
            // The cache lives in the same folder on every launch, so what was downloaded is found
            // again, and it never evicts.
            sDownloadCache = new SimpleCache(file, new NoOpCacheEvictor());
            // The cache makes its own folder; the parent folder is created here.
            if (!file.exists()) {
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
            }
        }
        return sDownloadCache;
    }
}
