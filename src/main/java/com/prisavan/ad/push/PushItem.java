/*
 * Plain data holder for one push notification. Pusher serializes it with Gson, so these field
 * names become the keys of its stored JSON.
 */
package com.prisavan.ad.push;

public class PushItem {

    public int iconId;
    public String title;
    public String text;
    public String extra;
    public String cls;

    public PushItem(int iconId, String title, String text, String extra, String cls) {
        this.iconId = iconId;
        this.title = title;
        this.text = text;
        this.extra = extra;
        this.cls = cls;
    }
}
