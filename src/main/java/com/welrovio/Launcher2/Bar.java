/*
 * Shared colour and index constants for the weekly step-bar chart. Each getter returns the "today"
 * colour when its flag is true and the regular colour otherwise. BarView passes its own today flag
 * to getColorDayNumber and getColorDayName, and reads iColorDataNumber directly.
 */
package com.welrovio.Launcher2;

import android.graphics.Color;

public class Bar {
	
	
	 public static final int iColorDateBgToday		 = 0xFFC2006B;
	 public static final int iColorDateBg			 	 = 0xFF7CC553;
	 public static final int iColorDayBar				 = 0xFF0000FF;
	 
	 public static final int iColorDayBarToday   		 = 0xFFC2006B;
	 public static final int iColorTextDayName		 = Color.BLACK;
	 public static final int iColorTextDayNameToday    = 0xFF002200;
	 public static final int iColorTextDayNumber    	 = Color.BLACK;
	 public static final int iColorTextDayNumberToday  = 0xFF003300;
	 public static final int iColorDataNumber   		 = 0xFF003300;
	 
	
	/**
	 * Indices 0 through 6 order the week's bars starting from Sunday.
	 */
	public static final int SUNDAY_BAR = 0;

	public static final int MONDAY_BAR = 1;

	public static final int TUESDAY_BAR = 2;

	public static final int WEDNESDAY_BAR = 3;

	public static final int THURSDAY_BAR = 4;

	public static final int FRIDAY_BAR = 5;

	public static final int SATURDAY_BAR = 6;
	
    public static  final int bar_max_steps = 20000;
    
	public static final int gap_x = 5;
		

    
    /**
     * The getters below all follow the same pattern, so callers never branch on the today flag
     * themselves.
     */
    public static int getColorDayNumber(boolean bToday)
    {
    	return bToday ? iColorTextDayNumberToday :  iColorTextDayNumber;
    }
    
    public static int getColorDayName(boolean bToday)
    {
    	return bToday ? iColorTextDayNameToday :  iColorTextDayName;
    }
    
    public static int getColorDayBar(boolean bToday)
    {
    	return bToday ? iColorDayBarToday : iColorDayBar; 	
    }
    
    public static int getColorDateBG(boolean bToday)
    {
    	return bToday ? iColorDateBgToday : iColorDateBg;
    }
}
