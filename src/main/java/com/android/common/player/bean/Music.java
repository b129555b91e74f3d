/*
 * Plain data holder for one track; toString prints the fields in a JSON-like form without quotes,
 * with null for unset fields.
 */
package com.android.common.player.bean;

/**
 * 数据模型类
 */
public class Music {
	
	public String id;
	public String title;
	public String url;
	public String lrc;
	public String author;
	public String pic;
	public String albumId;
	
	@Override
	public String toString() {
		return "{id:"+id +", title:"+ title + ", url:"+url + ", lrc:"+lrc+
					", author:"+author+", pic:"+pic+", albumId:"+albumId+"}";
	}

}
