/*
 * App entry whose icon URL falls back to one derived from the id.
 */
package com.prisavan.ad.json.op;

import com.prisavan.ad.json.BaseAds;

public class App extends BaseAds{
	public String desc;
	public String name;
	public String price;
	public String icon;
	
	public String getIcon(){
        // The id must be non-null. For "com.foo.bar", pkgLast is "bar" and the fallback is
        // ".../ic_bar.png". An id with no dot is used whole.
        String pkgLast = id.substring(id.lastIndexOf(".") + 1);
        return icon == null?"http://cdn.example/d2/ic_"+pkgLast+".png" : icon;
	}
}
