/*
 * Gives each SimpleDateFormat pattern a constant name, and getType returns the pattern that
 * DateFormatUtil uses. hm puts a hyphen between hour and minute, while h_m uses a colon.
 */
package com.velmevo.xyaq.xgbureau.utils;

/**
 * 日期格式枚举
 *
 */
public enum DateFormatEnum {

	yymdhmss("yyyyMMddHHmmss"),// 年年年年月月日日时时分分秒秒
	yymdhms("yyyy:MM:dd:HH:mm:ss"),// 年年年年月月日日时时分分秒秒
	ymdhms("yyyy-MM-dd HH:mm:ss"),// 年年年年月月日日时时分分秒秒
	ymdhm("yyyy-MM-dd HH:mm"),// 年年年年月月日日时时分分
	ymd("yyyy-MM-dd"),// 年年年年月月日日
	ym("yyyy-MM"),
	hm("HH-mm"),// 时时分分
	h_m("HH:mm"),// 时时分分
	hms("HH:mm:ss"),// 时时分分秒秒
	hm_("HHmm"),// 时时分分
	yymmdd("yyyy年MM月dd日"),yymm("yyyy年MM月");


	private String type;
	
	private DateFormatEnum(String type) {
		this.type = type;
	}
	
	public String getType() {
		return type;
	}
}
