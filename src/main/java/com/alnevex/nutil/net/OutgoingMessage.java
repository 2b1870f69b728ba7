/*
 * One queued socket payload with its send time, resend count, answer flag, callback and tag.
 */
package com.alnevex.nutil.net;

public class OutgoingMessage {

    public byte[] data;

    public long pendingSince;

    public int retryCount;

    public boolean ackRequired = false;

    public ResponseHandler<?> callback;

    public String tag;

}
