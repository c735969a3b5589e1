/*
 * Turns a Celsius temperature string into display text, either unchanged or as Fahrenheit by F = C
 * × 1.8 + 32.
 */
package com.welrovio.yahooweather;

/********************************************************
 *类：GetTempterChange
 *功能：华氏摄氏温度转换工具类
 *@param isCelsius–为true时直接返回摄氏温度，否则转换为华氏温度
 *@param tempter--天气数据（天气数据本身就是摄氏温度）
 *******************************************************/	
public class GetTempterChange {
	public static String getChangeTempter(Boolean isCelsius,String tempter){
		String behindTempter = null;
		if(isCelsius){
			behindTempter = tempter;
		}else{
			// parseInt accepts only whole numbers, so "21.5" throws NumberFormatException; "100"
			// gives 212.0, returned as the text "212.0".
			double  bendtempter = Integer.parseInt(tempter) * 1.8 + 32;
			behindTempter = ""+bendtempter;
		}

		return behindTempter;
	}

}
