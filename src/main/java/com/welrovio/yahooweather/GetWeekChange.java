/*
 * Turns a three-letter English day abbreviation into a weekday name for the device's region.
 * getChangeWeek reads the country code of the current configuration locale and passes the day to
 * the matching translator: CN and TW both give Chinese names, RU gives Russian, ES Spanish and US
 * English. A country outside those five yields "00", while a translator given an abbreviation
 * outside Mon–Sun returns an empty string.
 */
package com.welrovio.yahooweather;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/********************************************************
 *类：GetWeekChange
 *功能：星期转换模块
 *******************************************************/	
public class GetWeekChange {
	
	public static String getChangeWeek(Context mContext,String day){
		String week_false = "00";
		String week_true = null;
		// The country decides, not the language: an English device set to GB gives "00", and a
		// Spanish-language device in the US gets English names.
		String CODE = getLanguageCode(mContext);
		// These are separate ifs rather than else-if, but the codes differ, so at most one
		// translator runs.
		if(CODE.equals("CN")){
			week_true = getDefaultWeekCN(day);
		}
		if(CODE.equals("TW")){
			week_true = getDefaultWeekTW(day);
		}
		if(CODE.equals("RU")){
			week_true = getDefaultWeekRU(day);
		}
		if(CODE.equals("ES")){
			week_true = getDefaultWeekES(day);
		}
		if(CODE.equals("US")){
			week_true = getDefaultWeekGB(day);
		}
		
		// Only an unmatched country leaves week_true null here, because every translator returns a
		// string.
		if(week_true == null){
			week_true = week_false;
		}
		return week_true;
	}

    public static String getDefaultWeekTW(String day){
    	String ne1 = "";
    	String fale = "00";
    	// Matching is exact and case-sensitive, so "mon" or "Monday" stays unmatched; a null day
    	// throws NullPointerException.
    	if(day.equals("Mon")){
    		ne1 = "星期一";
    	}else if(day.equals("Tue")){
    		ne1 = "星期二";
    	}else if(day.equals("Wed")){
    		ne1 = "星期三";
    	}else if(day.equals("Thu")){
    		ne1 = "星期四";
    	}else if(day.equals("Fri")){
    		ne1 = "星期五";
    	}else if(day.equals("Sat")){
    		ne1 = "星期六";
    	}else if(day.equals("Sun")){
    		ne1 = "星期天";
    	}
    	if(ne1 == null){
    		ne1 = fale;
    	}
    	return ne1;
    }
    
    public static String getLanguageCode(Context context){
    	Resources res= context.getResources();
    	Configuration config=res.getConfiguration(); 
    	// getCountry returns the locale's region code, for example "CN" for zh_CN, or an empty
    	// string when the locale has none.
    	String DISPLAY_EN=config.locale.getCountry();   
    	return DISPLAY_EN;
    }
    
    /**
     * Same mapping as getDefaultWeekTW; getChangeWeek uses it for CN.
     */
    public static String getDefaultWeekCN(String day){
    	String ne1 = "";
    	String fale = "00";
    	if(day.equals("Mon")){
    		ne1 = "星期一";
    	}else if(day.equals("Tue")){
    		ne1 = "星期二";
    	}else if(day.equals("Wed")){
    		ne1 = "星期三";
    	}else if(day.equals("Thu")){
    		ne1 = "星期四";
    	}else if(day.equals("Fri")){
    		ne1 = "星期五";
    	}else if(day.equals("Sat")){
    		ne1 = "星期六";
    	}else if(day.equals("Sun")){
    		ne1 = "星期天";
    	}
    	if(ne1 == null){
    		ne1 = fale;
    	}
    	return ne1;
    }
    
    /**
     * English full names, chosen by getChangeWeek for the US country code.
     */
    public static String getDefaultWeekGB(String day){
    	String ne1 = "";
    	String fale = "00";
    	if(day.equals("Mon")){
    		ne1 = "Monday";
    	}else if(day.equals("Tue")){
    		ne1 = "Tuesday";
    	}else if(day.equals("Wed")){
    		ne1 = "Wednesday";
    	}else if(day.equals("Thu")){
    		ne1 = "Thursday";
    	}else if(day.equals("Fri")){
    		ne1 = "Friday";
    	}else if(day.equals("Sat")){
    		ne1 = "Saturday";
    	}else if(day.equals("Sun")){
    		ne1 = "Sunday";
    	}
    	if(ne1 == null){
    		ne1 = fale;
    	}
    	return ne1;
    }
    
    /**
     * Lower-case Russian names, chosen for RU.
     */
    public static String getDefaultWeekRU(String day){
    	String ne1 = "";
    	String fale = "00";
    	if(day.equals("Mon")){
    		ne1 = "понедельник";
    	}else if(day.equals("Tue")){
    		ne1 = "вторник";
    	}else if(day.equals("Wed")){
    		ne1 = "среда";
    	}else if(day.equals("Thu")){
    		ne1 = "четверг";
    	}else if(day.equals("Fri")){
    		ne1 = "пятница";
    	}else if(day.equals("Sat")){
    		ne1 = "суббота";
    	}else if(day.equals("Sun")){
    		ne1 = "воскресенье";
    	}
    	if(ne1 == null){
    		ne1 = fale;
    	}
    	return ne1;
    }
    
    /**
     * Lower-case Spanish names with accents, chosen for ES.
     */
    public static String getDefaultWeekES(String day){
    	String ne1 = "";
    	String fale = "00";
    	if(day.equals("Mon")){
    		ne1 = "lunes";
    	}else if(day.equals("Tue")){
    		ne1 = "martes";
    	}else if(day.equals("Wed")){
    		ne1 = "miércoles";
    	}else if(day.equals("Thu")){
    		ne1 = "jueves";
    	}else if(day.equals("Fri")){
    		ne1 = "viernes";
    	}else if(day.equals("Sat")){
    		ne1 = "sábado";
    	}else if(day.equals("Sun")){
    		ne1 = "domingo";
    	}
    	if(ne1 == null){
    		ne1 = fale;
    	}
		return ne1;
	}
}
