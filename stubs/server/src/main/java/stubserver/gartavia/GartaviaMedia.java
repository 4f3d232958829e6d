/*
 * Stand-in for the media and image hosting behind blacksheepvalue's payloads (hls_playlist_url, audio_url,
 * live_radio_link, thumbnails): the server makes them itself. Playback URLs get a WAV tone, which
 * ExoPlayer plays as progressive media (a video's runs past the player's 60-second preview limit, an audio's
 * is short); image URLs get a plain solid-colour PNG (one colour per name); a video's subtitle file is a
 * WebVTT file with one cue, the video's title;
 * uploaded profile pictures are served back as they were sent.
 */
package stubserver.gartavia;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.imageio.ImageIO;

import stubserver.StubServer.Reply;

public final class GartaviaMedia {
    /** Length of the served video clip, and the video_duration every item reports. */
    static final int SECONDS = 75;
    private static final int AUDIO_SECONDS = 4;
    static final String DURATION = String.format("00:%02d:%02d", SECONDS / 60, SECONDS % 60);
    private static final int RATE = 8000;
    private static byte[] video, audio;

    private GartaviaMedia() {
    }

    static String video(String base) {
        return base + "gartavia/media/video.wav";
    }

    static String audio(String base) {
        return base + "gartavia/media/audio.wav";
    }

    static String image(String base, String name) {
        return base + "gartavia/media/" + name + ".png";
    }

    /** The path, under the server's root, of a video's subtitles in a language. */
    static String subtitle(GartaviaStore.Video v, String language) {
        return "gartavia/media/subtitle-" + v.id + "-" + language + ".vtt";
    }

    static Reply serve(String name, GartaviaStore store) throws IOException {
        for (GartaviaStore.User u : store.users.values())
            if (u.pictureBytes != null && name.equals(u.picture)) return new Reply(200, u.pictureBytes, "image/jpeg");
        if (name.endsWith(".wav")) return new Reply(200, wav(name.equals("video.wav")), "audio/wav");
        GartaviaStore.Video v = name.matches("subtitle-\\d+-\\w+\\.vtt") ? store.video(Integer.parseInt(name.split("-")[1])) : null;
        if (v != null) return new Reply(200, ("WEBVTT\n\n00:00:00.000 --> " + DURATION + ".000\n" + v.title + "\n").getBytes(), "text/vtt");
        if (!name.endsWith(".png")) return Reply.json(404, GartaviaBackend.map("message", "no media " + name));
        return new Reply(200, png(name), "image/png");
    }

    /** A 160x90 PNG of one colour, picked by the name (audio's stand-in serves its images with it too). */
    public static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int hue = name.hashCode() & 0xff;
        int rgb = java.awt.Color.HSBtoRGB(hue / 255f, 0.45f, 0.55f);
        for (int y = 0; y < 90; y++) for (int x = 0; x < 160; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A 440 Hz tone, 16-bit mono PCM at 8 kHz, in a RIFF/WAVE container. */
    private static synchronized byte[] wav(boolean isVideo) {
        if ((isVideo ? video : audio) != null) return isVideo ? video : audio;
        int samples = RATE * (isVideo ? SECONDS : AUDIO_SECONDS), data = samples * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(data);
        for (int i = 0; i < samples; i++) b.putShort((short) (Math.sin(2 * Math.PI * 440 * i / RATE) * 6000));
        return isVideo ? (video = b.array()) : (audio = b.array());
    }
}
