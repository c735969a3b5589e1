/*
 * Holds the current user's profile as static strings shared across screens; each starts empty, so
 * joining them never prints null.
 */
package com.welrovio.Launcher2;

//此类保存用户的各项数据信息
public class conn {
	public static String phone = "";
	public static String password = "";
	public static String sessionid = "";
	public static String nickname = "";
	public static String weight = "";
	public static String height = "";
	public static String gender = "";
	public static String birthday = "";
	public static String email = "";
	public static String eit="";
}
