package com.gartavia.blacksheepvalue.audioplayer.playback;

import android.content.Context;

import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.IOException;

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
            File temp = null;
            try {
                // The cache lives in a fresh ".offline_" temp directory and never evicts.
                temp = Util.createTempDirectory(mContext, ".offline_");
            } catch (IOException e) {
                e.printStackTrace();
            }
            sDownloadCache = new SimpleCache(temp, new NoOpCacheEvictor());
            File file = new File(AUDIO_CASHE_DIRECTORY);
            // Only the parent folder is created here; the cache does not use this path.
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
