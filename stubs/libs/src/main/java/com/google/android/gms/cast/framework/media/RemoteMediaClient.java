package com.google.android.gms.cast.framework.media;

/**
 * Stand-in for the Cast framework's RemoteMediaClient (play-services-cast-framework needs Google
 * Play services and a cast device, which are host programs here). The calling code only passes the
 * type around; with no cast session none is ever made.
 */
public class RemoteMediaClient {
}
