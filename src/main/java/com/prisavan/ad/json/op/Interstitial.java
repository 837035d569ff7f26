/*
 * Interstitial campaign with start and end strings and the entries it can show.
 */
package com.prisavan.ad.json.op;

import com.prisavan.ad.json.BaseAds;

public class Interstitial {
	
	public String start;
	public String end;
	public Content[] apps;
	
	/**
	 * Each entry can derive its creative image URLs from its id.
	 */
	public static class Content extends BaseAds {
        public String url_prefix;
		public String[] tags;
        public Creative creative;

        public static class Creative{
            public String portrait;
            public String landscape;
        }

		public String[] excludes;
		public String[] includes;
        public int locale;

        public Creative getCreative(){

            // A null url_prefix falls back to the default base.
            String local = url_prefix == null? "http://cdn.example/d2/":url_prefix;
            // The creative is built once. For id "com.foo.bar" with no prefix, portrait ends
            // "img_bar.png" and landscape ends "img_bar_l.png". Later prefix changes are ignored.
            if(creative == null) {
                creative= new Creative();
                String pkgLast = id.substring(id.lastIndexOf(".") + 1);
                creative.portrait = local + "img_"+pkgLast+".png";
                creative.landscape = local +  "img_"+pkgLast+"_l.png";
            }
            return creative;
        }
    }
	
	
	
}
