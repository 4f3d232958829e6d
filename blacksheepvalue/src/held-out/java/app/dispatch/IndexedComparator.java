/*
 * Provides Comparator instances for many unrelated element types through one class: each instance
 * holds an int kind, and compare() switches on it, casts both arguments to the type that one
 * static comparison method takes, and returns that method's result unchanged. The public constants
 * are prebuilt instances for kinds 0 to 25, so callers normally pick a constant rather than build
 * one. The number passed to each constant, not its name, decides the element type:
 * SLOW_MOTION_SEGMENT_1 is built with 2 and so compares Download objects. Arguments of any other
 * type fail with ClassCastException at the cast.
 */
package app.dispatch;

import com.google.android.exoplayer2.metadata.mp4.SlowMotionData;

import java.util.Comparator;

/**
 * Implements the raw Comparator type, so compare() receives Object and the compiler checks nothing
 * about the elements; a sort that mixes types, or a constant used on the wrong element type, fails
 * only when the cast in the chosen branch runs.
 */
public final  class IndexedComparator implements Comparator  {
    /**
     * No range check is made: any kind outside 0 to 24 takes the default branch and compares
     * CacheSpan objects.
     */
    public IndexedComparator(int val) {kind = val;}
    @Override
    public final int compare(Object lhs, Object rhs) {
        // The branch is chosen on every call from the final kind, so one instance always applies
        // the same comparison, and lhs and rhs are passed in their given order, keeping the
        // callee's sign convention.
        return switch (kind) {
            // Kind 0 needs both arguments as primitive byte[]; a boxed Byte[] fails this cast.
            case  0  ->  androidx.browser.trusted.TokenContents.a((byte[]) lhs, (byte[]) rhs);
            case  1  ->  com.google.android.exoplayer2.metadata.mp4.SlowMotionData.Segment.a((SlowMotionData.Segment) lhs, (SlowMotionData.Segment) rhs);
            // Kinds 2, 3 and 4 make the same call, so SLOW_MOTION_SEGMENT_1, _2 and _3 order
            // Download objects identically.
            case  2  ->  com.google.android.exoplayer2.offline.DownloadManager.InternalHandler.a((com.google.android.exoplayer2.offline.Download) lhs, (com.google.android.exoplayer2.offline.Download) rhs);
            case  3  ->  com.google.android.exoplayer2.offline.DownloadManager.InternalHandler.a((com.google.android.exoplayer2.offline.Download) lhs, (com.google.android.exoplayer2.offline.Download) rhs);
            case  4  ->  com.google.android.exoplayer2.offline.DownloadManager.InternalHandler.a((com.google.android.exoplayer2.offline.Download) lhs, (com.google.android.exoplayer2.offline.Download) rhs);
            // Kind 5 is reached through SLOW_MOTION_SEGMENT_4, which therefore compares RTP packet
            // containers.
            case  5  ->  com.google.android.exoplayer2.source.rtsp.RtpPacketReorderingQueue.a((com.google.android.exoplayer2.source.rtsp.RtpPacketReorderingQueue.RtpPacketContainer) lhs, (com.google.android.exoplayer2.source.rtsp.RtpPacketReorderingQueue.RtpPacketContainer) rhs);
            case  6  ->  com.google.android.exoplayer2.text.cea.Cea708Decoder.Cea708CueInfo.a((com.google.android.exoplayer2.text.cea.Cea708Decoder.Cea708CueInfo) lhs, (com.google.android.exoplayer2.text.cea.Cea708Decoder.Cea708CueInfo) rhs);
            case  7  ->  com.google.android.exoplayer2.text.webvtt.WebvttCueParser.Element.a((com.google.android.exoplayer2.text.webvtt.WebvttCueParser.Element) lhs, (com.google.android.exoplayer2.text.webvtt.WebvttCueParser.Element) rhs);
            case  8  ->  com.google.android.exoplayer2.text.webvtt.WebvttSubtitle.a((com.google.android.exoplayer2.text.webvtt.WebvttCueInfo) lhs, (com.google.android.exoplayer2.text.webvtt.WebvttCueInfo) rhs);
            case  9  ->  com.google.android.exoplayer2.trackselection.BaseTrackSelection.a((com.google.android.exoplayer2.Format) lhs, (com.google.android.exoplayer2.Format) rhs);
            // These List casts are unchecked: erasure lets them verify only that each argument is
            // a List, so elements of another type pass this cast unnoticed. Kind 11, used by
            // FORMAT_SELECTION, compares AudioTrackInfo lists.
            case  10  ->  com.google.android.exoplayer2.trackselection.DefaultTrackSelector.TextTrackInfo.compareSelections((java.util.List<com.google.android.exoplayer2.trackselection.DefaultTrackSelector.TextTrackInfo>)lhs,(java.util.List<com.google.android.exoplayer2.trackselection.DefaultTrackSelector.TextTrackInfo>) rhs);
            case  11  ->  com.google.android.exoplayer2.trackselection.DefaultTrackSelector.AudioTrackInfo.compareSelections((java.util.List<com.google.android.exoplayer2.trackselection.DefaultTrackSelector.AudioTrackInfo>)lhs, (java.util.List<com.google.android.exoplayer2.trackselection.DefaultTrackSelector.AudioTrackInfo>)rhs);
            // Kinds 12 and 13 (TRACKINFO and TRACKINFO1) need boxed Integer arguments; a Long or
            // Short throws ClassCastException even when its value fits in an int.
            case  12  ->  com.google.android.exoplayer2.trackselection.DefaultTrackSelector.i((Integer) lhs, (Integer) rhs);
            case  13  ->  com.google.android.exoplayer2.trackselection.DefaultTrackSelector.d((Integer) lhs, (Integer) rhs);
            case  14  ->  com.google.android.exoplayer2.trackselection.DefaultTrackSelector.VideoTrackInfo.compareSelections((java.util.List<com.google.android.exoplayer2.trackselection.DefaultTrackSelector.VideoTrackInfo>)lhs, (java.util.List<com.google.android.exoplayer2.trackselection.DefaultTrackSelector.VideoTrackInfo>)rhs);
            // Kinds 15, 16 and 17 call the same method, as do 18, 19 and 20, so VIDEO_TRACKINFO3
            // to VIDEO_TRACKINFO5 share one ordering and VIDEO_TRACKINFO6 to VIDEO_TRACKINFO8
            // share another.
            case  15  ->  com.google.android.exoplayer2.trackselection.DefaultTrackSelector.VideoTrackInfo.a((com.google.android.exoplayer2.trackselection.DefaultTrackSelector.VideoTrackInfo) lhs, (com.google.android.exoplayer2.trackselection.DefaultTrackSelector.VideoTrackInfo) rhs);
            case  16  ->  com.google.android.exoplayer2.trackselection.DefaultTrackSelector.VideoTrackInfo.a((com.google.android.exoplayer2.trackselection.DefaultTrackSelector.VideoTrackInfo) lhs, (com.google.android.exoplayer2.trackselection.DefaultTrackSelector.VideoTrackInfo) rhs);
            case  17  ->  com.google.android.exoplayer2.trackselection.DefaultTrackSelector.VideoTrackInfo.a((com.google.android.exoplayer2.trackselection.DefaultTrackSelector.VideoTrackInfo) lhs, (com.google.android.exoplayer2.trackselection.DefaultTrackSelector.VideoTrackInfo) rhs);
            case  18  ->  com.google.android.exoplayer2.trackselection.DefaultTrackSelector.VideoTrackInfo.b((com.google.android.exoplayer2.trackselection.DefaultTrackSelector.VideoTrackInfo) lhs, (com.google.android.exoplayer2.trackselection.DefaultTrackSelector.VideoTrackInfo) rhs);
            case  19  ->  com.google.android.exoplayer2.trackselection.DefaultTrackSelector.VideoTrackInfo.b((com.google.android.exoplayer2.trackselection.DefaultTrackSelector.VideoTrackInfo) lhs, (com.google.android.exoplayer2.trackselection.DefaultTrackSelector.VideoTrackInfo) rhs);
            case  20  ->  com.google.android.exoplayer2.trackselection.DefaultTrackSelector.VideoTrackInfo.b((com.google.android.exoplayer2.trackselection.DefaultTrackSelector.VideoTrackInfo) lhs, (com.google.android.exoplayer2.trackselection.DefaultTrackSelector.VideoTrackInfo) rhs);
            // SPANINFO_SORTER (21) and SPAN_INFO_SORTER (22) both take SpanInfo objects but call
            // different methods, so they are not interchangeable.
            case  21  ->  com.google.android.exoplayer2.ui.SpannedToHtmlConverter.SpanInfo.a((com.google.android.exoplayer2.ui.SpannedToHtmlConverter.SpanInfo) lhs, (com.google.android.exoplayer2.ui.SpannedToHtmlConverter.SpanInfo) rhs);
            case  22  ->  com.google.android.exoplayer2.ui.SpannedToHtmlConverter.SpanInfo.b((com.google.android.exoplayer2.ui.SpannedToHtmlConverter.SpanInfo) lhs, (com.google.android.exoplayer2.ui.SpannedToHtmlConverter.SpanInfo) rhs);
            // Kind 23 is reached through the constant named Cea708Decoder and kind 24 through
            // CACHESPAN; both compare SlidingPercentile samples, using different methods.
            case  23  ->  com.google.android.exoplayer2.upstream.SlidingPercentile.b((com.google.android.exoplayer2.upstream.SlidingPercentile.Sample) lhs, (com.google.android.exoplayer2.upstream.SlidingPercentile.Sample) rhs);
            case  24  ->  com.google.android.exoplayer2.upstream.SlidingPercentile.a((com.google.android.exoplayer2.upstream.SlidingPercentile.Sample) lhs, (com.google.android.exoplayer2.upstream.SlidingPercentile.Sample) rhs);
            // Besides kind 25 (SLOW_MOTION_SEG), this branch catches every unlisted value,
            // negatives included.
            default  ->  com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor.a((com.google.android.exoplayer2.upstream.cache.CacheSpan) lhs, (com.google.android.exoplayer2.upstream.cache.CacheSpan) rhs);
        }; 
  }
  
    // Selects which comparison compare() performs.
    public final  int kind;
  /**
   * Each constant is a ready instance; kind is final and compare() keeps no other state, so one
   * instance can be reused for any number of sorts.
   */
  public static final    IndexedComparator BYTE_ARRAY = new IndexedComparator (0);
  public static final    IndexedComparator SLOW_MOTION_SEGMENT = new IndexedComparator (1);
  public static final    IndexedComparator SLOW_MOTION_SEGMENT_1 = new IndexedComparator (2);
  public static final    IndexedComparator SLOW_MOTION_SEGMENT_2 = new IndexedComparator (3);
  public static final    IndexedComparator SLOW_MOTION_SEGMENT_3 = new IndexedComparator (4);
  public static final    IndexedComparator SLOW_MOTION_SEGMENT_4 = new IndexedComparator (5);
  public static final    IndexedComparator SLOW_MOTION_SEGMENT_5 = new IndexedComparator (6);
  public static final    IndexedComparator SLOW_MOTION_SEGMENT_6 = new IndexedComparator (7);
  public static final    IndexedComparator SLOW_MOTION_SEGMENT_7 = new IndexedComparator (8);
  public static final    IndexedComparator SLOW_MOTION_SEGMENT_8 = new IndexedComparator (9);
  public static final    IndexedComparator SLOW_MOTION_SEGMENT_9 = new IndexedComparator (10);
  public static final    IndexedComparator FORMAT_SELECTION = new IndexedComparator (11);
  public static final    IndexedComparator TRACKINFO = new IndexedComparator (12);
  public static final    IndexedComparator TRACKINFO1 = new IndexedComparator (13);
  public static final    IndexedComparator VIDEO_TRACKINFO2 = new IndexedComparator (14);
  public static final    IndexedComparator VIDEO_TRACKINFO3 = new IndexedComparator (15);
  public static final    IndexedComparator VIDEO_TRACKINFO4 = new IndexedComparator (16);
  public static final    IndexedComparator VIDEO_TRACKINFO5 = new IndexedComparator (17);
  public static final    IndexedComparator VIDEO_TRACKINFO6 = new IndexedComparator (18);
  public static final    IndexedComparator VIDEO_TRACKINFO7= new IndexedComparator (19);
  public static final    IndexedComparator VIDEO_TRACKINFO8= new IndexedComparator (20);
  public static final    IndexedComparator SPANINFO_SORTER = new IndexedComparator (21);
  public static final    IndexedComparator SPAN_INFO_SORTER = new IndexedComparator (22);
  /**
   * This field shares its simple name with the Cea708Decoder class, and inside this class Java
   * resolves that bare name to the field, so the class can be reached here only by its fully
   * qualified name, as case 6 does.
   */
  public static final    IndexedComparator Cea708Decoder = new IndexedComparator (23);
  public static final    IndexedComparator CACHESPAN = new IndexedComparator (24);
  public static final    IndexedComparator SLOW_MOTION_SEG = new IndexedComparator (25);
}
