/*
 * Turns an English weather-condition phrase into display text in a language chosen by the device
 * locale's region code. getDifferentLanguageString reads that code through getLanguageCode1 and
 * passes the phrase to one of five lookup methods, for the regions CN, TW, RU, ES and US. Each
 * lookup method is one if/else-if chain that compares the phrase by exact, case-sensitive equality
 * against fixed keys and returns the text of the first match, or its own fallback word when no key
 * matches. For any other region the dispatcher returns "00" without reading the phrase. All
 * methods are static and nothing is kept between calls.
 */
package com.welrovio.yahooweather;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

/**
 * Has no fields, so every result depends only on the arguments and on the resource configuration
 * at the moment of the call. To support a new phrase, add a branch to each of the five lookup
 * methods, before their final else. A phrase added to only some tables shows that table's fallback
 * word in the other regions. To support a new region, add both a lookup method and a matching
 * country check in getDifferentLanguageString.
 */
public class ChangeLanguageString {
	
	// 切换到不同语种的文字
	public static String getDifferentLanguageString(Context context,
			String aString) {				
		// Stays null unless one of the five country checks below matches. After those checks, null
		// means the region is unsupported, because every lookup method returns a non-null string.
		String weather_true = null;
		// Returned as-is when the region is unsupported. It is the same "00" literal that each
		// lookup method keeps in its local fal, so callers see one value for the no-result case.
		String weather_false = "00";
		

        // The code is read on every call rather than cached. A locale change therefore takes
        // effect on the next call with no extra step. The value is a region code such as "CN", not
        // a language code, so the language shown depends on the country part of the locale alone.
        String LanguageCode1 = getLanguageCode1(context); 
        
        // The five checks are separate if statements, not an else-if chain, but their codes are
        // all different, so at most one of them assigns weather_true. The comparison is exact. For
        // example, locale zh_CN gives "CN" and the simplified-Chinese table, while zh_HK gives
        // "HK", matches none of the checks, and returns "00". The call also needs getLanguageCode1
        // to return a non-null value, otherwise equals cannot be invoked on it.
        if (LanguageCode1.equals("CN")) {
            // This branch is reached only for region "CN". The lookup calls equals on aString, so
            // a null phrase throws NullPointerException here. For an unsupported region, a null
            // phrase is never touched and the method simply returns "00".
            weather_true = getZH_CN(aString);
		 } 
        
        // Region "TW" chooses the traditional-Chinese table. Other Chinese-speaking regions are
        // not listed, so they fall through to "00".
        if(LanguageCode1.equals("TW")) {
        	// A phrase with no key in getZH_TW comes back as that table's fallback word, not as
        	// "00". The "00" value only signals an unsupported region.
        	weather_true = getZH_TW(aString);
        }
        
        
        // Only a locale that carries the region RU reaches the Russian table. A Russian-language
        // locale with no region, or with a different region, matches none of the checks and yields
        // "00".
        if(LanguageCode1.equals("RU")) {
        	// Like every lookup method, getELuoSi dereferences the phrase at once, so the phrase
        	// must not be null once this branch is chosen.
        	weather_true = getELuoSi(aString);
        }
        
        // Only region ES selects the Spanish table. For example, locale es_MX gives "MX", which no
        // check lists, so the caller receives "00" even though the language is Spanish.
        if(LanguageCode1.equals("ES")) {
        	// The Spanish table prefixes AM variants with "mañana" and PM variants with "por la
        	// tarde". For example, "AM Rain" gives "mañana lluvia".
        	weather_true = getXiBanYa(aString);
        }
        
        // US = 美国
        if(LanguageCode1.equals("US")) {
        	// Only the US region reaches the English table. en_GB gives "GB" and therefore "00".
        	// The English table returns many phrases unchanged, so for US users the text mostly
        	// matches the input.
        	weather_true = getEnglish(aString);
        }

        // Only an unsupported region can leave weather_true null at this point. Each of the five
        // lookup methods returns either a match or its fallback word, never null.
        if (weather_true == null)
			return weather_false;

		// The returned value is the lookup result: either the translated phrase or the table's
		// fallback word for an unknown phrase.
		return weather_true;
	}
		
    // This method returns the "ISO 3166-1 2 letter country code"
    public static String getLanguageCode1(Context context)
    {
    	 // The context supplies the resources whose configuration holds the current locale. Any
    	 // Context with resources will work, since only the configuration is read.
    	 Resources res = context.getResources();
         // The configuration is fetched fresh on each call, so it reflects the locale in force at
         // that moment, including a change made while the app is running.
         Configuration conf = res.getConfiguration();
         // getCountry gives the region part of the configuration's locale, normally as an
         // upper-case two-letter code. For example, zh_TW gives "TW" and en_US gives "US". A
         // locale with a language but no region, such as plain "ru", gives no country code, so no
         // dispatcher check matches.
         String CountryCode = conf.locale.getCountry();
      // The caller compares this value against fixed upper-case literals. Whatever getCountry
      // returns decides which of the five tables is used, or whether none is.
      return CountryCode;
    }	
    

	
	/**
	 * Walks the chain from top to bottom and stops at the first key equal to the phrase, so the
	 * order of branches matters. When a key appears more than once, only its earliest entry has
	 * any effect. Matching is exact: "Mostly Cloudy " with a trailing space returns "晴转多云", while
	 * "Mostly Cloudy" without it returns "强烈多云". The input "sunny" in lower case matches no key
	 * and returns "错误". A null phrase throws at the first equals call.
	 */
	public static String getZH_CN(String weather_false){
		// Would be returned only if result were still null after the chain. Every path of the
		// chain assigns result, including the final else, so the method returns either a
		// translation or "错误".
		String fal = "00"; // 默认为00
		// Writes every input phrase to the debug log under the tag "Http", prefixed with a fixed
		// marker. This runs before any matching, so unmatched phrases are logged too. Only this
		// table logs; the other four lookup methods do not.
		Log.d("Http", "0123245==" + weather_false);
		// Starts as null and is assigned by exactly one branch of the chain below: either a
		// matched key or the closing else, which sets the fallback word "错误".
		String result = null; // 结果
		
		// 切换到天气对应中文词语
		if(weather_false.equals("Tornado"))
			result = "龙卷风";		
		else if(weather_false.equals("Tropical Storm"))
			result = "热带风暴";		
		else if(weather_false.equals("Hurricane"))
			result = "飓风";		
		else if(weather_false.equals("Severe Thunderstorms"))
			result = "强雷暴";		
		else if(weather_false.equals("Thunderstorms"))
			result = "雷暴";		
		else if(weather_false.equals("Mixed Rain And Snow"))
			result = "雨夹雪";		
		else if(weather_false.equals("Mixed Rain And Sleet"))
			result = "雨转雨夹雪";		
		else if(weather_false.equals("Mixed Snow And Sleet"))
			result = "雨夹雪转雪";
		else if(weather_false.equals("Freezing Drizzle"))
			result = "冰冻小雨";
		else if(weather_false.equals("Drizzle"))
			result = "细雨";
		else if(weather_false.equals("Freezing Rain"))
			result = "冻雨";
		else if(weather_false.equals("Showers"))
			result = "阵雨";
		else if(weather_false.equals("Snow Flurries"))
			result = "小雪";
		else if(weather_false.equals("Light Snow Showers"))
			result = "时有小雪";
		else if(weather_false.equals("Blowing Snow"))
			result = "中雪";
		else if(weather_false.equals("Snow"))
			result = "雪";
		else if(weather_false.equals("Hail"))
			result = "冰雹";
		else if(weather_false.equals("Sleet"))
			result = "雨夹雪";
		else if(weather_false.equals("Dust"))
			result = "霾";
		else if(weather_false.equals("Foggy"))
			result = "雾";
		else if(weather_false.equals("Haze"))
			result = "薄雾";
		else if(weather_false.equals("Smoky"))
			result = "烟";
		else if(weather_false.equals("Blustery"))
			result = "大风";
		else if(weather_false.equals("Windy"))
			result = "有风";
		else if(weather_false.equals("Cold"))
			result = "冷";
		else if(weather_false.equals("Cloudy"))
			result = "多云";
		else if(weather_false.equals("Mostly Cloudy "))
			result = "晴转多云";
		else if(weather_false.equals("Partly Cloudy "))
			result = "局部多云 ";
		else if(weather_false.equals("Clear"))
			result = "晴朗";
		else if(weather_false.equals("Sunny"))
			result = "晴";
		else if(weather_false.equals("Fair"))
			result = "晴朗";
		else if(weather_false.equals("Mixed Rain And Hail"))
			result = "雨加冰雹";
		else if(weather_false.equals("Hot"))
			result = "热";
		else if(weather_false.equals("Isolated Thunderstorms"))
			result = "雷暴";
		else if(weather_false.equals("Scattered Thunderstorms"))
			result = "雷雨";
		else if(weather_false.equals("Scattered Showers"))
			result = "零星阵雨";
		else if(weather_false.equals("Heavy Snow"))
			result = "大雪";
		else if(weather_false.equals("Scattered Snow Showers"))
			result = "零星阵雪";
		else if(weather_false.equals("Partly Cloudy"))
			result = "局部多云";
		else if(weather_false.equals("Thundershowers"))
			result = "雷阵雨";
		else if(weather_false.equals("Snow Showers"))
			result = "阵雪";
		else if(weather_false.equals("Isolated Thundershowers"))
			result = "局部雷阵雨";
		else if(weather_false.equals("Not Available"))
			result = "无法使用";

		else if(weather_false.equals("Mostly Sunny"))
			result = "晴天";
		else if(weather_false.equals("Rain"))
			result = "雨天";
		else if(weather_false.equals("Light Rain"))
			result = "微雨";
		else if(weather_false.equals("AM Rain"))
			result = "上午有雨";
		else if(weather_false.equals("AM Clouds/PM Sun"))
			result = "多云转晴";
		else if(weather_false.equals("AM Showers"))
			result = "上午有雨";
		else if(weather_false.equals("PM Showers"))
			result = "下午有雨";
		else if(weather_false.equals("Mostly Cloudy"))
			result = "强烈多云";
		else if(weather_false.equals("PM Thunderstorms"))
			result = "下午有雷雨";
		else if(weather_false.equals("AM Rain/Wind"))
			result = "上午雨、风";
		else if(weather_false.equals("AM Clouds/PM Sun"))
			result = "多云转晴";
		else if(weather_false.equals("Mostly Clear"))
			result = "大晴天";
		else if(weather_false.equals("Partly Cloudy/Wind"))
			result = "局部多云、风";
		else if(weather_false.equals("PM Showers"))
			result = "下午有雪";
		else if(weather_false.equals("AM Snow Showers"))
			result = "上午阵雪";
		else if(weather_false.equals("AM Clouds/PM Sun/Wind"))
			result = "多云转晴";
		else if(weather_false.equals("AM Light Rain"))
			result = "上午微雨";
		else if(weather_false.equals("PM Light Rain"))
			result = "下午微雨";
		else if(weather_false.equals("AM Showers/Wind"))
			result = "上午有风雪";
		else if(weather_false.equals("Rain/Thunder"))
			result = "雷暴雨";
		else if(weather_false.equals("AM Thunderstorms"))
			result = "上午有雷阵雨";
		else if(weather_false.equals("Rain/Snow"))
			result = "雨夹雪";
		else if(weather_false.equals("Mostly Sunny/Wind"))
			result = "强烈晴伴随着风";
		else if(weather_false.equals("AM Rain/Snow Showers"))
			result = "上午有雨夹雪";
		else if(weather_false.equals("Cloudy/Wind"))
			result = "多云有风";
		else if(weather_false.equals("PM Rain/Snow"))
			result = "下午雨夹雪";
		else if(weather_false.equals("AM Light Rain/Wind"))
			result = "上午微雨伴风";
		else if(weather_false.equals("PM Snow Showers"))
			result = "下午有阵雪";
		else if(weather_false.equals("PM Thundershowers"))
			result = "下午有阵雨";
		else if(weather_false.equals("PM Rain"))
			result = "下午有雨";
		else if(weather_false.equals("AM Snow Showers/Wind"))
			result = "上午有阵雪、风";
		else if(weather_false.equals("PM Snow Showers/Wind"))
			result = "下午有阵雪、风";
		else if(weather_false.equals("AM Tornado"))
			result = "上午龙卷风";
		else if(weather_false.equals("PM Tornado"))
			result = "下午龙卷风";
		else if(weather_false.equals("AM Hurricane"))
			result = "上午飓风";
		else if(weather_false.equals("PM Hurricane"))
			result = "下午飓风";
		else if(weather_false.equals("AM Severe Thunderstorms"))
			result = "上午强雷暴";
		else if(weather_false.equals("PM Severe Thunderstorms"))
			result = "下午强雷暴";
		else if(weather_false.equals("AM Mixed Rain And Snow"))
			result = "上午雨夹雪";
		else if(weather_false.equals("PM Mixed Rain And Snow"))
			result = "下午雨夹雪";
		else if(weather_false.equals("AM Mixed Rain And Sleet"))
			result = "上午雨转雨夹雪";
		else if(weather_false.equals("PM Mixed Rain And Sleet"))
			result = "下午雨转雨夹雪";
		else if(weather_false.equals("AM Mixed Snow And Sleet"))
			result = "上午雨夹雪转雪";
		else if(weather_false.equals("PM Mixed Snow And Sleet"))
			result = "下午雨夹雪转雪";
		else if(weather_false.equals("AM Freezing Drizzle"))
			result = "上午冰冻小雨";
		else if(weather_false.equals("PM Freezing Drizzle"))
			result = "下午冰冻小雨";
		else if(weather_false.equals("AM Drizzle"))
			result = "上午细雨";
		else if(weather_false.equals("PM Drizzle"))
			result = "下午细雨";
		else if(weather_false.equals("AM Freezing Rain"))
			result = "上午冻雨";
		else if(weather_false.equals("PM Freezing Rain"))
			result = "下午冻雨";
		else if(weather_false.equals("AM Snow Flurries"))
			result = "上午小雪";
		else if(weather_false.equals("PM Snow Flurries"))
			result = "下午小雪";
		else if(weather_false.equals("AM Light Snow Showers"))
			result = "上午时有小雪";
		else if(weather_false.equals("PM Light Snow Showers"))
			result = "下午时有小雪";
		else if(weather_false.equals("AM Blowing Snow"))
			result = "上午中雪";
		else if(weather_false.equals("PM Blowing Snow"))
			result = "下午中雪";
		else if(weather_false.equals("AM Hail"))
			result = "上午冰雹";
		else if(weather_false.equals("PM Hail"))
			result = "下午冰雹";
		else if(weather_false.equals("AM Sleet"))
			result = "上午雨夹雪";
		else if(weather_false.equals("PM Sleet"))
			result = "下午雨夹雪";
		else if(weather_false.equals("AM Dust"))
			result = "上午霾";
		else if(weather_false.equals("PM Dust"))
			result = "下午霾";
		else if(weather_false.equals("AM Foggy"))
			result = "上午雾";
		else if(weather_false.equals("PM Foggy"))
			result = "下午雾";
		else if(weather_false.equals("AM Haze"))
			result = "上午薄雾";
		else if(weather_false.equals("PM Haze"))
			result = "下午薄雾";
		else if(weather_false.equals("AM Smoky"))
			result = "上午烟";
		else if(weather_false.equals("PM Smoky"))
			result = "下午烟";
		else if(weather_false.equals("AM Blustery"))
			result = "上午大风";
		else if(weather_false.equals("PM Blustery"))
			result = "下午大风";
		else if(weather_false.equals("AM Windy"))
			result = "上午有风";
		else if(weather_false.equals("PM Windy"))
			result = "下午有风";
		else if(weather_false.equals("AM Cold"))
			result = "上午冷";
		else if(weather_false.equals("PM Cold"))
			result = "下午冷";
		else if(weather_false.equals("AM Cloudy"))
			result = "上午多云";
		else if(weather_false.equals("PM Cloudy"))
			result = "下午多云";
		else if(weather_false.equals("AM Clear"))
			result = "上午晴";
		else if(weather_false.equals("PM Clear"))
			result = "下午晴";
		else if(weather_false.equals("AM Mixed Rain And Hail"))
			result = "上午雨夹冰雹";
		else if(weather_false.equals("PM Mixed Rain And Hail"))
			result = "下午雨夹冰雹";
		else if(weather_false.equals("AM Isolated Thunderstorms"))
			result = "上午雷暴";
		else if(weather_false.equals("PM Isolated Thunderstorms"))
			result = "下午雷暴";
		else if(weather_false.equals("AM Scattered Thunderstorms"))
			result = "上午雷雨";
		else if(weather_false.equals("PM Scattered Thunderstorms"))
			result = "下午雷雨";
		else if(weather_false.equals("AM Scattered Showers"))
			result = "上午零星阵雨";
		else if(weather_false.equals("PM Scattered Showers"))
			result = "下午零星阵雨";
		else if(weather_false.equals("AM Scattered Snow Showers"))
			result = "上午零星阵雪";
		else if(weather_false.equals("PM Scattered Snow Showers"))
			result = "下午零星阵雪";
		else if(weather_false.equals("AM Isolated Thundershowers"))
			result = "上午局部雷阵雨";
		else if(weather_false.equals("PM Isolated Thundershowers"))
			result = "下午局部雷阵雨";
		else
			result = "错误";
		
		// At this point result holds the matched text or "错误", because the closing else always
		// assigns it.
		if (result == null)
		{
			// The "00" return here mirrors the dispatcher's no-region value and is taken only when
			// result is null.
			return fal;
		}
		else				
		return result;
	}
	
	
	
	/**
	 * Has the same key list and branch order as getZH_CN, with traditional-Chinese outputs. The
	 * first equal key wins. Keys are compared exactly, including case and trailing spaces, so
	 * "Partly Cloudy " and "Partly Cloudy" are separate keys. A phrase with no matching key
	 * returns "錯 誤". A null phrase throws NullPointerException at the first comparison. Unlike
	 * getZH_CN, this method writes nothing to the log.
	 */
	public static String getZH_TW(String weather_false){
		// Would be returned only if the chain left result null. The closing else assigns "錯 誤" for
		// every phrase without a key, so that does not happen through the chain.
		String fal = "00"; // 默认为00
		// Gets its final value from exactly one branch: a translation for a known key, or the
		// fallback word from the closing else.
		String result = null; // 结果
		
		// 切换到天气对应繁体中文词语
		if(weather_false.equals("Tornado"))
			result = "龍捲風";		
		else if(weather_false.equals("Tropical Storm"))
			result = "熱帶風暴";		
		else if(weather_false.equals("Hurricane"))
			result = "颶風";		
		else if(weather_false.equals("Severe Thunderstorms"))
			result = "強雷暴";		
		else if(weather_false.equals("Thunderstorms"))
			result = "雷暴";		
		else if(weather_false.equals("Mixed Rain And Snow"))
			result = "雨夾雪";		
		else if(weather_false.equals("Mixed Rain And Sleet"))
			result = "雨轉雨夾雪";		
		else if(weather_false.equals("Mixed Snow And Sleet"))
			result = "雨夾雪轉雪";
		else if(weather_false.equals("Freezing Drizzle"))
			result = "冰凍小雨";
		else if(weather_false.equals("Drizzle"))
			result = "細雨";
		else if(weather_false.equals("Freezing Rain"))
			result = "凍雨";
		else if(weather_false.equals("Showers"))
			result = "陣雨";
		else if(weather_false.equals("Snow Flurries"))
			result = "小雪";
		else if(weather_false.equals("Light Snow Showers"))
			result = "時有小雪";
		else if(weather_false.equals("Blowing Snow"))
			result = "中雪";
		else if(weather_false.equals("Snow"))
			result = "雪";
		else if(weather_false.equals("Hail"))
			result = "冰雹";
		else if(weather_false.equals("Sleet"))
			result = "雨夾雪";
		else if(weather_false.equals("Dust"))
			result = "霾";
		else if(weather_false.equals("Foggy"))
			result = "霧";
		else if(weather_false.equals("Haze"))
			result = "薄霧";
		else if(weather_false.equals("Smoky"))
			result = "煙";
		else if(weather_false.equals("Blustery"))
			result = "大风";
		else if(weather_false.equals("Windy"))
			result = "有風";
		else if(weather_false.equals("Cold"))
			result = "冷";
		else if(weather_false.equals("Cloudy"))
			result = "多雲";
		else if(weather_false.equals("Mostly Cloudy "))
			result = "晴轉多雲";
		else if(weather_false.equals("Partly Cloudy "))
			result = "局部多雲";
		else if(weather_false.equals("Clear"))
			result = "晴朗";
		else if(weather_false.equals("Sunny"))
			result = "晴";
		else if(weather_false.equals("Fair"))
			result = "晴朗";
		else if(weather_false.equals("Mixed Rain And Hail"))
			result = "雨夾冰雹";
		else if(weather_false.equals("Hot"))
			result = "熱";
		else if(weather_false.equals("Isolated Thunderstorms"))
			result = "雷暴";
		else if(weather_false.equals("Scattered Thunderstorms"))
			result = "雷雨";
		else if(weather_false.equals("Scattered Showers"))
			result = "零星陣雨";
		else if(weather_false.equals("Heavy Snow"))
			result = "大雪";
		else if(weather_false.equals("Scattered Snow Showers"))
			result = "零星陣雪";
		else if(weather_false.equals("Partly Cloudy"))
			result = "局部多雲";
		else if(weather_false.equals("Thundershowers"))
			result = "雷陣雨";
		else if(weather_false.equals("Snow Showers"))
			result = "陣雪";
		else if(weather_false.equals("Isolated Thundershowers"))
			result = "局部雷陣雨";
		else if(weather_false.equals("Not Available"))
			result = "無法使用";

		else if(weather_false.equals("Mostly Sunny"))
			result = "晴天";
		else if(weather_false.equals("Rain"))
			result = "雨天";
		else if(weather_false.equals("Light Rain"))
			result = "微雨";
		else if(weather_false.equals("AM Rain"))
			result = "上午有雨";
		else if(weather_false.equals("AM Clouds/PM Sun"))
			result = "多雲轉晴";
		else if(weather_false.equals("AM Showers"))
			result = "上午有雨";
		else if(weather_false.equals("PM Showers"))
			result = "下午有雨";
		else if(weather_false.equals("Mostly Cloudy"))
			result = "强烈多云";
		else if(weather_false.equals("PM Thunderstorms"))
			result = "下午有雷雨";
		else if(weather_false.equals("AM Rain/Wind"))
			result = "上午雨、風";
		else if(weather_false.equals("AM Clouds/PM Sun"))
			result = "多雲轉晴";
		else if(weather_false.equals("Mostly Clear"))
			result = "大晴天";
		else if(weather_false.equals("Partly Cloudy/Wind"))
			result = "局部多雲、風";
		else if(weather_false.equals("PM Showers"))
			result = "下午有雪";
		else if(weather_false.equals("AM Snow Showers"))
			result = "上午陣雪";
		else if(weather_false.equals("AM Clouds/PM Sun/Wind"))
			result = "多雲轉晴";
		else if(weather_false.equals("AM Light Rain"))
			result = "上午微雨";
		else if(weather_false.equals("PM Light Rain"))
			result = "下午微雨";
		else if(weather_false.equals("AM Showers/Wind"))
			result = "上午有風雪";
		else if(weather_false.equals("Rain/Thunder"))
			result = "雷暴雨";
		else if(weather_false.equals("AM Thunderstorms"))
			result = "上午有雷陣雨";
		else if(weather_false.equals("Rain/Snow"))
			result = "雨夹雪";
		else if(weather_false.equals("Mostly Sunny/Wind"))
			result = "强烈晴伴随着風";
		else if(weather_false.equals("AM Rain/Snow Showers"))
			result = "上午有雨夹雪";
		else if(weather_false.equals("Cloudy/Wind"))
			result = "多云有风";
		else if(weather_false.equals("PM Rain/Snow"))
			result = "下午雨夹雪";
		else if(weather_false.equals("AM Light Rain/Wind"))
			result = "上午微雨伴風";
		else if(weather_false.equals("PM Snow Showers"))
			result = "下午有陣雪";
		else if(weather_false.equals("PM Thundershowers"))
			result = "下午有陣雨";
		else if(weather_false.equals("PM Rain"))
			result = "下午有雨";
		else if(weather_false.equals("AM Snow Showers/Wind"))
			result = "上午有陣雪、風";
		else if(weather_false.equals("PM Snow Showers/Wind"))
			result = "下午有陣雪、風";
		else if(weather_false.equals("AM Tornado"))
			result = "上午龍捲風";
		else if(weather_false.equals("PM Tornado"))
			result = "下午龍捲風";
		else if(weather_false.equals("AM Hurricane"))
			result = "上午颶風";
		else if(weather_false.equals("PM Hurricane"))
			result = "下午颶風";
		else if(weather_false.equals("AM Severe Thunderstorms"))
			result = "上午强雷暴";
		else if(weather_false.equals("PM Severe Thunderstorms"))
			result = "下午强雷暴";
		else if(weather_false.equals("AM Mixed Rain And Snow"))
			result = "上午雨夹雪";
		else if(weather_false.equals("PM Mixed Rain And Snow"))
			result = "下午雨夹雪";
		else if(weather_false.equals("AM Mixed Rain And Sleet"))
			result = "上午雨轉雨夹雪";
		else if(weather_false.equals("PM Mixed Rain And Sleet"))
			result = "下午雨轉雨夹雪";
		else if(weather_false.equals("AM Mixed Snow And Sleet"))
			result = "上午雨夹雪轉雪";
		else if(weather_false.equals("PM Mixed Snow And Sleet"))
			result = "下午雨夹雪轉雪";
		else if(weather_false.equals("AM Freezing Drizzle"))
			result = "上午冰凍小雨";
		else if(weather_false.equals("PM Freezing Drizzle"))
			result = "下午冰凍小雨";
		else if(weather_false.equals("AM Drizzle"))
			result = "上午細雨";
		else if(weather_false.equals("PM Drizzle"))
			result = "下午細雨";
		else if(weather_false.equals("AM Freezing Rain"))
			result = "上午凍雨";
		else if(weather_false.equals("PM Freezing Rain"))
			result = "下午凍雨";
		else if(weather_false.equals("AM Snow Flurries"))
			result = "上午小雪";
		else if(weather_false.equals("PM Snow Flurries"))
			result = "下午小雪";
		else if(weather_false.equals("AM Light Snow Showers"))
			result = "上午時有小雪";
		else if(weather_false.equals("PM Light Snow Showers"))
			result = "下午時有小雪";
		else if(weather_false.equals("AM Blowing Snow"))
			result = "上午中雪";
		else if(weather_false.equals("PM Blowing Snow"))
			result = "下午中雪";
		else if(weather_false.equals("AM Hail"))
			result = "上午冰雹";
		else if(weather_false.equals("PM Hail"))
			result = "下午冰雹";
		else if(weather_false.equals("AM Sleet"))
			result = "上午雨夹雪";
		else if(weather_false.equals("PM Sleet"))
			result = "下午雨夹雪";
		else if(weather_false.equals("AM Dust"))
			result = "上午霾";
		else if(weather_false.equals("PM Dust"))
			result = "下午霾";
		else if(weather_false.equals("AM Foggy"))
			result = "上午霧";
		else if(weather_false.equals("PM Foggy"))
			result = "下午霧";
		else if(weather_false.equals("AM Haze"))
			result = "上午薄霧";
		else if(weather_false.equals("PM Haze"))
			result = "下午薄霧";
		else if(weather_false.equals("AM Smoky"))
			result = "上午煙";
		else if(weather_false.equals("PM Smoky"))
			result = "下午煙";
		else if(weather_false.equals("AM Blustery"))
			result = "上午大風";
		else if(weather_false.equals("PM Blustery"))
			result = "下午大風";
		else if(weather_false.equals("AM Windy"))
			result = "上午有風";
		else if(weather_false.equals("PM Windy"))
			result = "下午有風";
		else if(weather_false.equals("AM Cold"))
			result = "上午冷";
		else if(weather_false.equals("PM Cold"))
			result = "下午冷";
		else if(weather_false.equals("AM Cloudy"))
			result = "上午多雲";
		else if(weather_false.equals("PM Cloudy"))
			result = "下午多雲";
		else if(weather_false.equals("AM Clear"))
			result = "上午晴";
		else if(weather_false.equals("PM Clear"))
			result = "下午晴";
		else if(weather_false.equals("AM Mixed Rain And Hail"))
			result = "上午雨夹冰雹";
		else if(weather_false.equals("PM Mixed Rain And Hail"))
			result = "下午雨夹冰雹";
		else if(weather_false.equals("AM Isolated Thunderstorms"))
			result = "上午雷暴";
		else if(weather_false.equals("PM Isolated Thunderstorms"))
			result = "下午雷暴";
		else if(weather_false.equals("AM Scattered Thunderstorms"))
			result = "上午雷雨";
		else if(weather_false.equals("PM Scattered Thunderstorms"))
			result = "下午雷雨";
		else if(weather_false.equals("AM Scattered Showers"))
			result = "上午零星陣雨";
		else if(weather_false.equals("PM Scattered Showers"))
			result = "下午零星陣雨";
		else if(weather_false.equals("AM Scattered Snow Showers"))
			result = "上午零星陣雪";
		else if(weather_false.equals("PM Scattered Snow Showers"))
			result = "下午零星陣雪";
		else if(weather_false.equals("AM Isolated Thundershowers"))
			result = "上午局部雷阵雨";
		else if(weather_false.equals("PM Isolated Thundershowers"))
			result = "下午局部雷陣雨";
		else
			result = "錯 誤";
		
		// Here result is non-null: a translated phrase, or "錯 誤" when no key matched.
		if (result == null)
		{
			// Returns "00", the same value the dispatcher uses for an unsupported region, and only
			// when result is null.
			return fal;
		}
		else				
		return result;
	}
	
	
	
	
	
	/**
	 * Maps the same English keys to Russian text in the same first-match order as the Chinese
	 * tables. AM and PM variants are built by prefixing "утром" or "днем" to the base phrase. For
	 * example, "PM Hail" gives "днем град". A phrase with no key gets the fallback word "ошибки".
	 * The key "Mixed Rain And Sleet" returns text that starts with a tab character, because of the
	 * "\t" escape in its literal.
	 */
	public static String getELuoSi(String weather_false){
		// Kept as the null-result return value. The closing else of the chain always assigns
		// result, so the chain never leaves it null.
		String fal = "00"; 
		// Assigned by the single branch whose key equals the phrase, or by the final else when
		// none does.
		String result = null; 
		
		// *** 英文转成俄罗斯语  ***//
				
		if(weather_false.equals("Tornado"))
			result = "торнадо";		
		else if(weather_false.equals("Tropical Storm"))
			result = "тропическая буря";		
		else if(weather_false.equals("Hurricane"))
			result = "ураган";		
		else if(weather_false.equals("Severe Thunderstorms"))
			result = "сильные грозы";		
		else if(weather_false.equals("Thunderstorms"))
			result = "грозы";		
		else if(weather_false.equals("Mixed Rain And Snow"))
			result = "смешанный дождь и снег";		
		else if(weather_false.equals("Mixed Rain And Sleet"))
			result = "\tсмешанный дождь и мокрый снег";		
		else if(weather_false.equals("Mixed Snow And Sleet"))
			result = "смешанный снег и мокрый снег";
		else if(weather_false.equals("Freezing Drizzle"))
			result = "изморозь";
		else if(weather_false.equals("Drizzle"))
			result = "мелкий дождь";
		else if(weather_false.equals("Freezing Rain"))
			result = "ледяной дождь";
		else if(weather_false.equals("Showers"))
			result = "ливни";
		else if(weather_false.equals("Snow Flurries"))
			result = "снег порывы";
		else if(weather_false.equals("Light Snow Showers"))
			result = "легкие ливневый снег";
		else if(weather_false.equals("Blowing Snow"))
			result = "низовая метель";
		else if(weather_false.equals("Snow"))
			result = "снег";
		else if(weather_false.equals("Hail"))
			result = "град";
		else if(weather_false.equals("Sleet"))
			result = "дождь со снегом";
		else if(weather_false.equals("Dust"))
			result = "пыль";
		else if(weather_false.equals("Foggy"))
			result = "туманный";
		else if(weather_false.equals("Haze"))
			result = "дымка";
		else if(weather_false.equals("Smoky"))
			result = "дымчатый";
		else if(weather_false.equals("Blustery"))
			result = "задиристый";
		else if(weather_false.equals("Windy"))
			result = "ветреный";
		else if(weather_false.equals("Cold"))
			result = "холодный";
		else if(weather_false.equals("Cloudy"))
			result = "облачный";
		else if(weather_false.equals("Mostly Cloudy "))
			result = "в основном пасмурная погода";
		else if(weather_false.equals("Partly Cloudy "))
			result = "Переменная облачность";
		else if(weather_false.equals("Clear"))
			result = "ясно";
		else if(weather_false.equals("Sunny"))
			result = "солнечный";
		else if(weather_false.equals("Fair"))
			result = "ярмарка";
		else if(weather_false.equals("Mixed Rain And Hail"))
			result = "смешанный дождь и град";
		else if(weather_false.equals("Hot"))
			result = "горячей";
		else if(weather_false.equals("Isolated Thunderstorms"))
			result = "Местами грозы";
		else if(weather_false.equals("Scattered Thunderstorms"))
			result = "рассеянные грозы";
		else if(weather_false.equals("Scattered Showers"))
			result = "рассеянные ливни";
		else if(weather_false.equals("Heavy Snow"))
			result = "сильный снегопад";
		else if(weather_false.equals("Scattered Snow Showers"))
			result = "рассеянные ливневый снег";
		else if(weather_false.equals("Partly Cloudy"))
			result = "Переменная облачность";
		else if(weather_false.equals("Thundershowers"))
			result = "ливни";
		else if(weather_false.equals("Snow Showers"))
			result = "ливневый снег";
		else if(weather_false.equals("Isolated Thundershowers"))
			result = "изолированные ливни";
		else if(weather_false.equals("Not Available"))
			result = "недоступен";

		else if(weather_false.equals("Mostly Sunny"))
			result = "Облачно с прояснениями";
		else if(weather_false.equals("Rain"))
			result = "дождь";
		else if(weather_false.equals("Light Rain"))
			result = "небольшой дождь";
		else if(weather_false.equals("AM Rain"))
			result = "утром дождь";
		else if(weather_false.equals("AM Clouds/PM Sun"))
			result = "утром облачный/днем BC";
		else if(weather_false.equals("AM Showers"))
			result = "утром ливни";
		else if(weather_false.equals("PM Showers"))
			result = "днем дождь";
		else if(weather_false.equals("Mostly Cloudy"))
			result = "Небольшая облачность";
		else if(weather_false.equals("PM Thunderstorms"))
			result = "днем грозы";
		else if(weather_false.equals("AM Rain/Wind"))
			result = "утром дождь/ветер";
		else if(weather_false.equals("AM Clouds/PM Sun"))
			result = "утром облачность/днем BC";
		else if(weather_false.equals("Mostly Clear"))
			result = "Небольшая облачность";
		else if(weather_false.equals("Partly Cloudy/Wind"))
			result = "Переменная облачность / Ветер";
		else if(weather_false.equals("PM Showers"))
			result = "днем дождь";
		else if(weather_false.equals("AM Snow Showers"))
			result = "утром ливневый снег";
		else if(weather_false.equals("AM Clouds/PM Sun/Wind"))
			result = "утром облачность/днем Ветер";
		else if(weather_false.equals("AM Light Rain"))
			result = "утром небольшой дождь";
		else if(weather_false.equals("PM Light Rain"))
			result = "днем небольшой дождь";
		else if(weather_false.equals("AM Showers/Wind"))
			result = "утром дождь/Ветер";
		else if(weather_false.equals("Rain/Thunder"))
			result = "дождь/Thunder";
		else if(weather_false.equals("AM Thunderstorms"))
			result = "утром грозы";
		else if(weather_false.equals("Rain/Snow"))
			result = "Дождь / Снег";
		else if(weather_false.equals("Mostly Sunny/Wind"))
			result = "Облачно с прояснениями/Ветер";
		else if(weather_false.equals("AM Rain/Snow Showers"))
			result = "утром Дождь/ливневый снег";
		else if(weather_false.equals("Cloudy/Wind"))
			result = "облачный/Ветер";
		else if(weather_false.equals("PM Rain/Snow"))
			result = "днем Дождь/Снег";
		else if(weather_false.equals("AM Light Rain/Wind"))
			result = "утром небольшой дождь/Ветер";
		else if(weather_false.equals("PM Snow Showers"))
			result = "днем ливневый снег";
		else if(weather_false.equals("PM Thundershowers"))
			result = "днем ливни";
		else if(weather_false.equals("PM Rain"))
			result = "днем Дождь";
		else if(weather_false.equals("AM Snow Showers/Wind"))
			result = "утром ливневый снег/Ветер";
		else if(weather_false.equals("PM Snow Showers/Wind"))
			result = "днем ливневый снег/Ветер";
		else if(weather_false.equals("AM Tornado"))
			result = "утром торнадо";
		else if(weather_false.equals("PM Tornado"))
			result = "днем торнадо";
		else if(weather_false.equals("AM Hurricane"))
			result = "утром ураган";
		else if(weather_false.equals("PM Hurricane"))
			result = "днем ураган";
		else if(weather_false.equals("AM Severe Thunderstorms"))
			result = "утром сильные грозы";
		else if(weather_false.equals("PM Severe Thunderstorms"))
			result = "днем сильные грозы";
		else if(weather_false.equals("AM Mixed Rain And Snow"))
			result = "утром смешанный дождь и снег";
		else if(weather_false.equals("PM Mixed Rain And Snow"))
			result = "днем смешанный дождь и снег";
		else if(weather_false.equals("AM Mixed Rain And Sleet"))
			result = "утром смешанный дождь и мокрый снег";
		else if(weather_false.equals("PM Mixed Rain And Sleet"))
			result = "днем смешанный дождь и мокрый снег";
		else if(weather_false.equals("AM Mixed Snow And Sleet"))
			result = "утром смешанный снег и мокрый снег";
		else if(weather_false.equals("PM Mixed Snow And Sleet"))
			result = "днем смешанный снег и мокрый снег";
		else if(weather_false.equals("AM Freezing Drizzle"))
			result = "утром изморозь";
		else if(weather_false.equals("PM Freezing Drizzle"))
			result = "днем изморозь";
		else if(weather_false.equals("AM Drizzle"))
			result = "утром мелкий дождь";
		else if(weather_false.equals("PM Drizzle"))
			result = "днем мелкий дождь";
		else if(weather_false.equals("AM Freezing Rain"))
			result = "утром ледяной дождь";
		else if(weather_false.equals("PM Freezing Rain"))
			result = "днем ледяной дождь";
		else if(weather_false.equals("AM Snow Flurries"))
			result = "утром снег порывы";
		else if(weather_false.equals("PM Snow Flurries"))
			result = "днем снег порывы";
		else if(weather_false.equals("AM Light Snow Showers"))
			result = "утром легкие ливневый снег";
		else if(weather_false.equals("PM Light Snow Showers"))
			result = "днем легкие ливневый снег";
		else if(weather_false.equals("AM Blowing Snow"))
			result = "утром низовая метель";
		else if(weather_false.equals("PM Blowing Snow"))
			result = "днем низовая метель";
		else if(weather_false.equals("AM Hail"))
			result = "утром град";
		else if(weather_false.equals("PM Hail"))
			result = "днем град";
		else if(weather_false.equals("AM Sleet"))
			result = "утром дождь со снегом";
		else if(weather_false.equals("PM Sleet"))
			result = "днем дождь со снегом";
		else if(weather_false.equals("AM Dust"))
			result = "утром пыль";
		else if(weather_false.equals("PM Dust"))
			result = "днем пыль";
		else if(weather_false.equals("AM Foggy"))
			result = "утром туманный";
		else if(weather_false.equals("PM Foggy"))
			result = "днем туманный";
		else if(weather_false.equals("AM Haze"))
			result = "утром дымка";
		else if(weather_false.equals("PM Haze"))
			result = "днем дымка";
		else if(weather_false.equals("AM Smoky"))
			result = "утром дымчатый";
		else if(weather_false.equals("PM Smoky"))
			result = "днем дымчатый";
		else if(weather_false.equals("AM Blustery"))
			result = "утром задиристый";
		else if(weather_false.equals("PM Blustery"))
			result = "днем задиристый";
		else if(weather_false.equals("AM Windy"))
			result = "утром ветреный";
		else if(weather_false.equals("PM Windy"))
			result = "днем ветреный";
		else if(weather_false.equals("AM Cold"))
			result = "утром холодный";
		else if(weather_false.equals("PM Cold"))
			result = "днем холодный";
		else if(weather_false.equals("AM Cloudy"))
			result = "утром облачный";
		else if(weather_false.equals("PM Cloudy"))
			result = "днем облачный";
		else if(weather_false.equals("AM Clear"))
			result = "утром ясно";
		else if(weather_false.equals("PM Clear"))
			result = "днем ясно";
		else if(weather_false.equals("AM Mixed Rain And Hail"))
			result = "утром смешанный дождь и град";
		else if(weather_false.equals("PM Mixed Rain And Hail"))
			result = "днем смешанный дождь и град";
		else if(weather_false.equals("AM Isolated Thunderstorms"))
			result = "утром Местами грозы";
		else if(weather_false.equals("PM Isolated Thunderstorms"))
			result = "днем Местами грозы";
		else if(weather_false.equals("AM Scattered Thunderstorms"))
			result = "утром рассеянные грозы";
		else if(weather_false.equals("PM Scattered Thunderstorms"))
			result = "днем рассеянные грозы";
		else if(weather_false.equals("AM Scattered Showers"))
			result = "утром рассеянные ливни";
		else if(weather_false.equals("PM Scattered Showers"))
			result = "днем рассеянные ливни";
		else if(weather_false.equals("AM Scattered Snow Showers"))
			result = "утром рассеянные ливневый снег";
		else if(weather_false.equals("PM Scattered Snow Showers"))
			result = "днем рассеянные ливневый снег";
		else if(weather_false.equals("AM Isolated Thundershowers"))
			result = "утром изолированные ливни";
		else if(weather_false.equals("PM Isolated Thundershowers"))
			result = "днем изолированные ливни";
		else
			result = "ошибки";
		
		// Holds either the Russian text of the first matching key or "ошибки" at this point.
		if (result == null)
		{
			// Returns "00" only for a null result, matching the dispatcher's unsupported-region
			// value.
			return fal;
		}
		else				
		return result;
	}
	
	// 英文
	public static String getEnglish(String weather_false){
		// Returned only if result is still null after the chain. Every phrase, known or not,
		// reaches an assignment first.
		String fal = "00"; 
		// The outcome is one of the literals below, chosen by the first key equal to the phrase,
		// or "wrong" when none is.
		String result = null; 
		
		// The base phrases in the first part of the chain come back in lower case: "Tornado" gives
		// "tornado", and "Mostly Cloudy " gives "mostly cloudy " with its trailing space kept.
		// From "Mostly Sunny" onward, each phrase is returned unchanged: "AM Rain" gives "AM
		// Rain". Matching is exact and case-sensitive, so "tornado" in lower case matches nothing
		// and yields "wrong". A null phrase throws at this first comparison.
		if(weather_false.equals("Tornado"))
			result = "tornado";		
		else if(weather_false.equals("Tropical Storm"))
			result = "tropical storm";		
		else if(weather_false.equals("Hurricane"))
			result = "hurricane";		
		else if(weather_false.equals("Severe Thunderstorms"))
			result = "severe thunderstorms";		
		else if(weather_false.equals("Thunderstorms"))
			result = "thunderstorms";		
		else if(weather_false.equals("Mixed Rain And Snow"))
			result = "mixed rain and snow";		
		else if(weather_false.equals("Mixed Rain And Sleet"))
			result = "mixed rain and sleet";		
		else if(weather_false.equals("Mixed Snow And Sleet"))
			result = "mixed snow and sleet";
		else if(weather_false.equals("Freezing Drizzle"))
			result = "freezing drizzle";
		else if(weather_false.equals("Drizzle"))
			result = "drizzle";
		else if(weather_false.equals("Freezing Rain"))
			result = "freezing rain";
		else if(weather_false.equals("Showers"))
			result = "showers";
		else if(weather_false.equals("Snow Flurries"))
			result = "snow flurries";
		else if(weather_false.equals("Light Snow Showers"))
			result = "light snow showers";
		else if(weather_false.equals("Blowing Snow"))
			result = "blowing snow";
		else if(weather_false.equals("Snow"))
			result = "snow";
		else if(weather_false.equals("Hail"))
			result = "hail";
		else if(weather_false.equals("Sleet"))
			result = "sleet";
		else if(weather_false.equals("Dust"))
			result = "dust";
		else if(weather_false.equals("Foggy"))
			result = "foggy";
		else if(weather_false.equals("Haze"))
			result = "haze";
		else if(weather_false.equals("Smoky"))
			result = "smoky";
		else if(weather_false.equals("Blustery"))
			result = "blustery";
		else if(weather_false.equals("Windy"))
			result = "windy";
		else if(weather_false.equals("Cold"))
			result = "cold";
		else if(weather_false.equals("Cloudy"))
			result = "cloudy";
		else if(weather_false.equals("Mostly Cloudy "))
			result = "mostly cloudy ";
		else if(weather_false.equals("Partly Cloudy "))
			result = "partly cloudy ";
		else if(weather_false.equals("Clear"))
			result = "clear";
		else if(weather_false.equals("Sunny"))
			result = "sunny";
		else if(weather_false.equals("Fair"))
			result = "fair";
		else if(weather_false.equals("Mixed Rain And Hail"))
			result = "mixed rain and hail";
		else if(weather_false.equals("Hot"))
			result = "hot";
		else if(weather_false.equals("Isolated Thunderstorms"))
			result = "isolated thunderstorms";
		else if(weather_false.equals("Scattered Thunderstorms"))
			result = "scattered thunderstorms";
		else if(weather_false.equals("Scattered Showers"))
			result = "scattered showers";
		else if(weather_false.equals("Heavy Snow"))
			result = "heavy snow";
		else if(weather_false.equals("Scattered Snow Showers"))
			result = "scattered snow showers";
		else if(weather_false.equals("Heavy Snow"))
			result = "heavy snow";
		else if(weather_false.equals("Partly Cloudy"))
			result = "partly cloudy";
		else if(weather_false.equals("Thundershowers"))
			result = "thundershowers";
		else if(weather_false.equals("Snow Showers"))
			result = "snow showers";
		else if(weather_false.equals("Isolated Thundershowers"))
			result = "isolated thundershowers";
		else if(weather_false.equals("Not Available"))
			result = "not available";

		else if(weather_false.equals("Mostly Sunny"))
			result = "Mostly Sunny";
		else if(weather_false.equals("Rain"))
			result = "Rain";
		else if(weather_false.equals("Light Rain"))
			result = "Light Rain";
		else if(weather_false.equals("AM Rain"))
			result = "AM Rain";
		else if(weather_false.equals("AM Clouds/PM Sun"))
			result = "AM Clouds/PM Sun";
		else if(weather_false.equals("AM Showers"))
			result = "AM Showers";
		else if(weather_false.equals("PM Showers"))
			result = "PM Showers";
		else if(weather_false.equals("Mostly Cloudy"))
			result = "Mostly Cloudy";
		else if(weather_false.equals("PM Thunderstorms"))
			result = "PM Thunderstorms";
		else if(weather_false.equals("AM Rain/Wind"))
			result = "AM Rain/Wind";
		else if(weather_false.equals("AM Clouds/PM Sun"))
			result = "AM Clouds/PM Sun";
		else if(weather_false.equals("Mostly Clear"))
			result = "Mostly Clear";
		else if(weather_false.equals("Partly Cloudy/Wind"))
			result = "Partly Cloudy/Wind";
		else if(weather_false.equals("PM Showers"))
			result = "PM Showers";
		else if(weather_false.equals("AM Snow Showers"))
			result = "AM Snow Showers";
		else if(weather_false.equals("AM Clouds/PM Sun/Wind"))
			result = "AM Clouds/PM Sun/Wind";
		else if(weather_false.equals("AM Light Rain"))
			result = "AM Light Rain";
		else if(weather_false.equals("PM Light Rain"))
			result = "PM Light Rain";
		else if(weather_false.equals("AM Showers/Wind"))
			result = "AM Showers/Wind";
		else if(weather_false.equals("Rain/Thunder"))
			result = "Rain/Thunder";
		else if(weather_false.equals("AM Thunderstorms"))
			result = "AM Thunderstorms";
		else if(weather_false.equals("Rain/Snow"))
			result = "Rain/Snow";
		else if(weather_false.equals("Mostly Sunny/Wind"))
			result = "Mostly Sunny/Wind";
		else if(weather_false.equals("AM Rain/Snow Showers"))
			result = "AM Rain/Snow Showers";
		else if(weather_false.equals("Cloudy/Wind"))
			result = "Cloudy/Wind";
		else if(weather_false.equals("PM Rain/Snow"))
			result = "PM Rain/Snow";
		else if(weather_false.equals("AM Light Rain/Wind"))
			result = "AM Light Rain/Wind";
		else if(weather_false.equals("PM Snow Showers"))
			result = "PM Snow Showers";
		else if(weather_false.equals("PM Thundershowers"))
			result = "PM Thundershowers";
		else if(weather_false.equals("PM Rain"))
			result = "PM Rain";
		else if(weather_false.equals("AM Snow Showers/Wind"))
			result = "AM Snow Showers/Wind";
		else if(weather_false.equals("PM Snow Showers/Wind"))
			result = "PM Snow Showers/Wind";
		else if(weather_false.equals("AM Tornado"))
			result = "AM Tornado";
		else if(weather_false.equals("PM Tornado"))
			result = "PM Tornado";
		else if(weather_false.equals("AM Hurricane"))
			result = "AM Hurricane";
		else if(weather_false.equals("PM Hurricane"))
			result = "PM Hurricane";
		else if(weather_false.equals("AM Severe Thunderstorms"))
			result = "AM Severe Thunderstorms";
		else if(weather_false.equals("PM Severe Thunderstorms"))
			result = "PM Severe Thunderstorms";
		else if(weather_false.equals("AM Mixed Rain And Snow"))
			result = "AM Mixed Rain And Snow";
		else if(weather_false.equals("PM Mixed Rain And Snow"))
			result = "PM Mixed Rain And Snow";
		else if(weather_false.equals("AM Mixed Rain And Sleet"))
			result = "AM Mixed Rain And Sleet";
		else if(weather_false.equals("PM Mixed Rain And Sleet"))
			result = "PM Mixed Rain And Sleet";
		else if(weather_false.equals("AM Mixed Snow And Sleet"))
			result = "AM Mixed Snow And Sleet";
		else if(weather_false.equals("PM Mixed Snow And Sleet"))
			result = "PM Mixed Snow And Sleet";
		else if(weather_false.equals("AM Freezing Drizzle"))
			result = "AM Freezing Drizzle";
		else if(weather_false.equals("PM Freezing Drizzle"))
			result = "PM Freezing Drizzle";
		else if(weather_false.equals("AM Drizzle"))
			result = "AM Drizzle";
		else if(weather_false.equals("PM Drizzle"))
			result = "PM Drizzle";
		else if(weather_false.equals("AM Freezing Rain"))
			result = "AM Freezing Rain";
		else if(weather_false.equals("PM Freezing Rain"))
			result = "PM Freezing Rain";
		else if(weather_false.equals("AM Snow Flurries"))
			result = "AM Snow Flurries";
		else if(weather_false.equals("PM Snow Flurries"))
			result = "PM Snow Flurries";
		else if(weather_false.equals("AM Light Snow Showers"))
			result = "AM Light Snow Showers";
		else if(weather_false.equals("PM Light Snow Showers"))
			result = "PM Light Snow Showers";
		else if(weather_false.equals("AM Blowing Snow"))
			result = "AM Blowing Snow";
		else if(weather_false.equals("PM Blowing Snow"))
			result = "PM Blowing Snow";
		else if(weather_false.equals("AM Hail"))
			result = "AM Hail";
		else if(weather_false.equals("PM Hail"))
			result = "PM Hail";
		else if(weather_false.equals("AM Sleet"))
			result = "AM Sleet";
		else if(weather_false.equals("PM Sleet"))
			result = "PM Sleet";
		else if(weather_false.equals("AM Dust"))
			result = "AM Dust";
		else if(weather_false.equals("PM Dust"))
			result = "PM Dust";
		else if(weather_false.equals("AM Foggy"))
			result = "AM Foggy";
		else if(weather_false.equals("PM Foggy"))
			result = "PM Foggy";
		else if(weather_false.equals("AM Haze"))
			result = "AM Haze";
		else if(weather_false.equals("PM Haze"))
			result = "PM Haze";
		else if(weather_false.equals("AM Smoky"))
			result = "AM Smoky";
		else if(weather_false.equals("PM Smoky"))
			result = "PM Smoky";
		else if(weather_false.equals("AM Blustery"))
			result = "AM Blustery";
		else if(weather_false.equals("PM Blustery"))
			result = "PM Blustery";
		else if(weather_false.equals("AM Windy"))
			result = "AM Windy";
		else if(weather_false.equals("PM Windy"))
			result = "PM Windy";
		else if(weather_false.equals("AM Cold"))
			result = "AM Cold";
		else if(weather_false.equals("PM Cold"))
			result = "PM Cold";
		else if(weather_false.equals("AM Cloudy"))
			result = "AM Cloudy";
		else if(weather_false.equals("PM Cloudy"))
			result = "PM Cloudy";
		else if(weather_false.equals("AM Clear"))
			result = "AM Clear";
		else if(weather_false.equals("PM Clear"))
			result = "PM Clear";
		else if(weather_false.equals("AM Mixed Rain And Hail"))
			result = "AM Mixed Rain And Hail";
		else if(weather_false.equals("PM Mixed Rain And Hail"))
			result = "PM Mixed Rain And Hail";
		else if(weather_false.equals("AM Isolated Thunderstorms"))
			result = "AM Isolated Thunderstorms";
		else if(weather_false.equals("PM Isolated Thunderstorms"))
			result = "PM Isolated Thunderstorms";
		else if(weather_false.equals("AM Scattered Thunderstorms"))
			result = "AM Scattered Thunderstorms";
		else if(weather_false.equals("PM Scattered Thunderstorms"))
			result = "PM Scattered Thunderstorms";
		else if(weather_false.equals("AM Scattered Showers"))
			result = "AM Scattered Showers";
		else if(weather_false.equals("PM Scattered Showers"))
			result = "PM Scattered Showers";
		else if(weather_false.equals("AM Scattered Snow Showers"))
			result = "AM Scattered Snow Showers";
		else if(weather_false.equals("PM Scattered Snow Showers"))
			result = "PM Scattered Snow Showers";
		else if(weather_false.equals("AM Isolated Thundershowers"))
			result = "AM Isolated Thundershowers";
		else if(weather_false.equals("PM Isolated Thundershowers"))
			result = "PM Isolated Thundershowers";
		else
			result = "wrong";
		
		// At this point result is the English text of the matched key or "wrong", since the
		// closing else covers every unmatched phrase.
		if (result == null)
		{
			// This "00" return matches the value the dispatcher uses for unsupported regions and
			// is reached only when result is null.
			return fal;
		}
		else				
		return result;
	}
	
	// 不同语种切换  西班牙文////////////////
	public static String getXiBanYa(String weather_false){
		// Would be returned only if result stayed null. The chain's closing else assigns "error"
		// to every phrase without a key.
		String fal = "00"; 
		// Set by the first branch whose key equals the phrase, or by the closing else. Branch
		// order decides the result whenever a key appears more than once.
		String result = null; 
		
		//  英文转成西班牙文
		if(weather_false.equals("Tornado"))
			result = "tornado";		
		else if(weather_false.equals("Tropical Storm"))
			result = "tormenta tropical";		
		else if(weather_false.equals("Hurricane"))
			result = "huracán";		
		else if(weather_false.equals("Severe Thunderstorms"))
			result = "tormentas severas";		
		else if(weather_false.equals("Thunderstorms"))
			result = "tormentas eléctricas";		
		else if(weather_false.equals("Mixed Rain And Snow"))
			result = "la lluvia y la nieve mixta";		
		else if(weather_false.equals("Mixed Rain And Sleet"))
			result = "lluvia mixta y aguanieve";		
		else if(weather_false.equals("Mixed Snow And Sleet"))
			result = "nieve mixta y aguanieve";
		else if(weather_false.equals("Freezing Drizzle"))
			result = "llovizna helada";
		else if(weather_false.equals("Drizzle"))
			result = "llovizna";
		else if(weather_false.equals("Freezing Rain"))
			result = "lluvia helada";
		else if(weather_false.equals("Showers"))
			result = "duchas";
		else if(weather_false.equals("Snow Flurries"))
			result = "copos de nieve";
		else if(weather_false.equals("Light Snow Showers"))
			result = "nieve ligeras";
		else if(weather_false.equals("Blowing Snow"))
			result = "nieve que sopla";
		else if(weather_false.equals("Snow"))
			result = "nieve";
		else if(weather_false.equals("Hail"))
			result = "granizo";
		else if(weather_false.equals("Sleet"))
			result = "aguanieve";
		else if(weather_false.equals("Dust"))
			result = "polvo";
		else if(weather_false.equals("Foggy"))
			result = "brumoso";
		else if(weather_false.equals("Haze"))
			result = "neblina";
		else if(weather_false.equals("Smoky"))
			result = "ahumado";
		else if(weather_false.equals("Blustery"))
			result = "borrascoso";
		else if(weather_false.equals("Windy"))
			result = "ventoso";
		else if(weather_false.equals("Cold"))
			result = "frío";
		else if(weather_false.equals("Cloudy"))
			result = "nublado";
		else if(weather_false.equals("Mostly Cloudy "))
			result = "parcialmente nublado";
		else if(weather_false.equals("Partly Cloudy "))
			result = "parcialmente nublado";
		else if(weather_false.equals("Clear"))
			result = "claro";
		else if(weather_false.equals("Sunny"))
			result = "soleado";
		else if(weather_false.equals("Fair"))
			result = "justo";
		else if(weather_false.equals("Mixed Rain And Hail"))
			result = "la lluvia y el granizo mezclado";
		else if(weather_false.equals("Hot"))
			result = "caliente";
		else if(weather_false.equals("Isolated Thunderstorms"))
			result = "tormentas eléctricas aisladas";
		else if(weather_false.equals("Scattered Thunderstorms"))
			result = "tormentas eléctricas dispersas";
		else if(weather_false.equals("Scattered Showers"))
			result = "lluvias aisladas";
		else if(weather_false.equals("Heavy Snow"))
			result = "fuertes nevadas";
		else if(weather_false.equals("Scattered Snow Showers"))
			result = "nieve dispersos";
		else if(weather_false.equals("Partly Cloudy"))
			result = "parcialmente nublado";
		else if(weather_false.equals("Thundershowers"))
			result = "tormentosos";
		else if(weather_false.equals("Snow Showers"))
			result = "nieve";
		else if(weather_false.equals("Isolated Thundershowers"))
			result = "chubascos aislados";
		else if(weather_false.equals("Not Available"))
			result = "no disponible";

		else if(weather_false.equals("Mostly Sunny"))
			result = "Soleado";
		else if(weather_false.equals("Rain"))
			result = "lluvia";
		else if(weather_false.equals("Light Rain"))
			result = "Lluvia ligera";
		else if(weather_false.equals("AM Rain"))
			result = "mañana lluvia";
		else if(weather_false.equals("AM Clouds/PM Sun"))
			result = "mañana Nubes /por la tarde Sol";
		else if(weather_false.equals("AM Showers"))
			result = "mañana duchas";
		else if(weather_false.equals("PM Showers"))
			result = "por la tarde duchas";
		else if(weather_false.equals("Mostly Cloudy"))
			result = "Parcialmente nublado";
		else if(weather_false.equals("PM Thunderstorms"))
			result = "por la tarde tormentas eléctricas";
		else if(weather_false.equals("AM Rain/Wind"))
			result = "mañana Lluvia / Viento";
		else if(weather_false.equals("Mostly Clear"))
			result = "Mayormente Despejado";
		else if(weather_false.equals("Partly Cloudy/Wind"))
			result = "Parcialmente nublado / viento";
		else if(weather_false.equals("PM Showers"))
			result = "por la tarde duchas";
		else if(weather_false.equals("AM Snow Showers"))
			result = "mañana nieve";
		else if(weather_false.equals("AM Clouds/PM Sun/Wind"))
			result = "mañana Nubes / Sol / Viento";
		else if(weather_false.equals("AM Light Rain"))
			result = "mañana Lluvia ligera";
		else if(weather_false.equals("PM Light Rain"))
			result = "por la tarde Lluvia ligera";
		else if(weather_false.equals("AM Showers/Wind"))
			result = "mañana Lluvia / Viento";
		else if(weather_false.equals("Rain/Thunder"))
			result = "Lluvia / Trueno";
		else if(weather_false.equals("AM Thunderstorms"))
			result = "mañana tormentas eléctricas";
		else if(weather_false.equals("Rain/Snow"))
			result = "Lluvia / Nieve";
		else if(weather_false.equals("Mostly Sunny/Wind"))
			result = "Parcialmente nublado / viento";
		else if(weather_false.equals("AM Rain/Snow Showers"))
			result = "mañana Lluvia / Nieve Lluvia";
		else if(weather_false.equals("Cloudy/Wind"))
			result = "Nublado / viento";
		else if(weather_false.equals("PM Rain/Snow"))
			result = "por la tarde Lluvia / Nieve";
		else if(weather_false.equals("AM Light Rain/Wind"))
			result = "mañana Lluvia ligera / viento";
		else if(weather_false.equals("PM Snow Showers"))
			result = "por la tarde  Nieve Lluvia";
		else if(weather_false.equals("PM Thundershowers"))
			result = "por la tarde tormentosos";
		else if(weather_false.equals("PM Rain"))
			result = "por la tarde lluvia";
		else if(weather_false.equals("AM Snow Showers/Wind"))
			result = "mañana Chubascos de nieve / Viento";
		else if(weather_false.equals("PM Snow Showers/Wind"))
			result = "por la tarde Chubascos de nieve / Viento";
		else if(weather_false.equals("AM Tornado"))
			result = "mañana tornado";
		else if(weather_false.equals("PM Tornado"))
			result = "por la tarde tornado";
		else if(weather_false.equals("AM Hurricane"))
			result = "mañana huracán";
		else if(weather_false.equals("PM Hurricane"))
			result = "por la tarde huracán";
		else if(weather_false.equals("AM Severe Thunderstorms"))
			result = "mañana tormentas severas";
		else if(weather_false.equals("PM Severe Thunderstorms"))
			result = "por la tarde tormentas severas";
		else if(weather_false.equals("AM Mixed Rain And Snow"))
			result = "mañana la lluvia y la nieve mixta";
		else if(weather_false.equals("PM Mixed Rain And Snow"))
			result = "por la tarde la lluvia y la nieve mixta";
		else if(weather_false.equals("AM Mixed Rain And Sleet"))
			result = "mañana lluvia mixta y aguanieve";
		else if(weather_false.equals("PM Mixed Rain And Sleet"))
			result = "por la tarde lluvia mixta y aguanieve";
		else if(weather_false.equals("AM Mixed Snow And Sleet"))
			result = "mañana nieve mixta y aguanieve";
		else if(weather_false.equals("PM Mixed Snow And Sleet"))
			result = "por la tarde nieve mixta y aguanieve";
		else if(weather_false.equals("AM Freezing Drizzle"))
			result = "mañana llovizna helada";
		else if(weather_false.equals("PM Freezing Drizzle"))
			result = "por la tarde llovizna helada";
		else if(weather_false.equals("AM Drizzle"))
			result = "mañana llovizna";
		else if(weather_false.equals("PM Drizzle"))
			result = "por la tarde llovizna";
		else if(weather_false.equals("AM Freezing Rain"))
			result = "mañana lluvia helada";
		else if(weather_false.equals("PM Freezing Rain"))
			result = "por la tarde lluvia helada";
		else if(weather_false.equals("AM Snow Flurries"))
			result = "mañana copos de nieve";
		else if(weather_false.equals("PM Snow Flurries"))
			result = "por la tarde copos de nieve";
		else if(weather_false.equals("AM Light Snow Showers"))
			result = "mañana nieve ligeras";
		else if(weather_false.equals("PM Light Snow Showers"))
			result = "por la tarde nieve ligeras";
		else if(weather_false.equals("AM Blowing Snow"))
			result = "mañana nieve que sopla";
		else if(weather_false.equals("PM Blowing Snow"))
			result = "por la tarde nieve que sopla";
		else if(weather_false.equals("AM Hail"))
			result = "mañana granizo";
		else if(weather_false.equals("PM Hail"))
			result = "por la tarde granizo";
		else if(weather_false.equals("AM Sleet"))
			result = "mañana aguanieve";
		else if(weather_false.equals("PM Sleet"))
			result = "por la tarde aguanieve";
		else if(weather_false.equals("AM Dust"))
			result = "mañana polvo";
		else if(weather_false.equals("PM Dust"))
			result = "por la tarde polvo";
		else if(weather_false.equals("AM Foggy"))
			result = "mañana brumoso";
		else if(weather_false.equals("PM Foggy"))
			result = "por la tarde brumoso";
		else if(weather_false.equals("AM Haze"))
			result = "mañana neblina";
		else if(weather_false.equals("PM Haze"))
			result = "por la tarde neblina";
		else if(weather_false.equals("AM Smoky"))
			result = "mañana ahumado";
		else if(weather_false.equals("PM Smoky"))
			result = "por la tarde ahumado";
		else if(weather_false.equals("AM Blustery"))
			result = "mañana borrascoso";
		else if(weather_false.equals("PM Blustery"))
			result = "por la tarde borrascoso";
		else if(weather_false.equals("AM Windy"))
			result = "mañana ventoso";
		else if(weather_false.equals("PM Windy"))
			result = "por la tarde ventoso";
		else if(weather_false.equals("AM Cold"))
			result = "mañana frío";
		else if(weather_false.equals("PM Cold"))
			result = "por la tarde frío";
		else if(weather_false.equals("AM Cloudy"))
			result = "mañana nublado";
		else if(weather_false.equals("PM Cloudy"))
			result = "por la tarde nublado";
		else if(weather_false.equals("AM Clear"))
			result = "mañana claro";
		else if(weather_false.equals("PM Clear"))
			result = "por la tarde claro";
		else if(weather_false.equals("AM Mixed Rain And Hail"))
			result = "mañana la lluvia y el granizo mezclado";
		else if(weather_false.equals("PM Mixed Rain And Hail"))
			result = "por la tarde la lluvia y el granizo mezclado ";
		else if(weather_false.equals("AM Isolated Thunderstorms"))
			result = "mañana tormentas eléctricas aisladas";
		else if(weather_false.equals("PM Isolated Thunderstorms"))
			result = "por la tarde tormentas eléctricas aisladas";
		else if(weather_false.equals("AM Scattered Thunderstorms"))
			result = "mañana tormentas eléctricas dispersas";
		else if(weather_false.equals("PM Scattered Thunderstorms"))
			result = "por la tarde tormentas eléctricas dispersas";
		else if(weather_false.equals("AM Scattered Showers"))
			result = "mañana lluvias aisladas";
		else if(weather_false.equals("PM Scattered Showers"))
			result = "por la tarde lluvias aisladas";
		else if(weather_false.equals("AM Scattered Snow Showers"))
			result = "mañana nieve dispersos";
		else if(weather_false.equals("PM Scattered Snow Showers"))
			result = "por la tarde nieve dispersos";
		else if(weather_false.equals("AM Isolated Thundershowers"))
			result = "mañana chubascos aislados";
		else if(weather_false.equals("PM Isolated Thundershowers"))
			result = "por la tarde chubascos aislados";
		else
			result = "error";
		
		// Holds either a Spanish text or "error". Some outputs carry extra spacing from their
		// literals: "PM Mixed Rain And Hail" ends in a trailing space, and "PM Snow Showers" has
		// two spaces after "tarde". Callers receive these strings exactly as written.
		if (result == null)
		{
			// Returns "00" only for a null result, the same value the dispatcher returns when the
			// region is unsupported.
			return fal;
		}
		else				
		return result;
	}
		
	
	
}
