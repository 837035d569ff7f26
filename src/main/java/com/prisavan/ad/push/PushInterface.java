/*
 * Contract for scheduling a push item and for carrying it out, each reporting success.
 */
package com.prisavan.ad.push;

public interface PushInterface {

    public boolean schedule(PushItem item);

    public boolean doPush(PushItem item);
}
