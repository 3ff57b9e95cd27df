/*
 * Formats weather data for display. Icon codes become drawable resource ids. Dates written with
 * Chinese unit characters, slashes or dashes become Chinese month-day text, full dates or weekday
 * names. Temperature ranges like "-5~3" become ordered integer pairs, and mLastNDay shifts a
 * dashed date by n days. Each date method parses with its own SimpleDateFormat, prints the stack
 * trace of a parse failure and returns null. The temperature readers flag unreadable input with
 * 100.
 */
package com.garravio.weather;

import com.brametra.egg.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

public class WeatherAuxFunc
{
    /**
     * Maps Calendar.DAY_OF_WEEK values to Chinese weekday names. Calendar numbers Sunday 1 through
     * Saturday 7, so the name array starts with Sunday and the keys run from 1 to 7.
     */
    private static Hashtable<Integer, String> weekDaysQuery;

    static
    {
        String[] weekDaysName = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        weekDaysQuery = new Hashtable<>();
        // Key i gets name i - 1, so Monday, Calendar value 2, gets the second array entry.
        for (int i = 1; i <= weekDaysName.length; i++)
        {
            if (!weekDaysQuery.containsKey(i))
            {
                weekDaysQuery.put(i, weekDaysName[i - 1]);
            }
        }
    }

    /**
     * Replaces one fixed city name with another and passes every other name through unchanged; a
     * null name throws NullPointerException from equals.
     */
    public String transformHisCity(String cityName)
    {
        String mHisCity;
        if (cityName.equals("绍兴"))
            mHisCity = "越城";
        else
            mHisCity = cityName;
        return mHisCity;
    }

    /**
     * Codes 0 to 31 and 53 each pick the drawable whose name carries the same two-digit number, so
     * 7 gives a07.
     */
    public int iconNum2Resource(int icon)
    {
        int resource;
        switch (icon)
        {
            case 0:
                resource = R.drawable.a00;
                break;
            case 1:
                resource = R.drawable.a01;
                break;
            case 2:
                resource = R.drawable.a02;
                break;
            case 3:
                resource = R.drawable.a03;
                break;
            case 4:
                resource = R.drawable.a04;
                break;
            case 5:
                resource = R.drawable.a05;
                break;
            case 6:
                resource = R.drawable.a06;
                break;
            case 7:
                resource = R.drawable.a07;
                break;
            case 8:
                resource = R.drawable.a08;
                break;
            case 9:
                resource = R.drawable.a09;
                break;
            case 10:
                resource = R.drawable.a10;
                break;
            case 11:
                resource = R.drawable.a11;
                break;
            case 12:
                resource = R.drawable.a12;
                break;
            case 13:
                resource = R.drawable.a13;
                break;
            case 14:
                resource = R.drawable.a14;
                break;
            case 15:
                resource = R.drawable.a15;
                break;
            case 16:
                resource = R.drawable.a16;
                break;
            case 17:
                resource = R.drawable.a17;
                break;
            case 18:
                resource = R.drawable.a18;
                break;
            case 19:
                resource = R.drawable.a19;
                break;
            case 20:
                resource = R.drawable.a20;
                break;
            case 21:
                resource = R.drawable.a21;
                break;
            case 22:
                resource = R.drawable.a22;
                break;
            case 23:
                resource = R.drawable.a23;
                break;
            case 24:
                resource = R.drawable.a24;
                break;
            case 25:
                resource = R.drawable.a25;
                break;
            case 26:
                resource = R.drawable.a26;
                break;
            case 27:
                resource = R.drawable.a27;
                break;
            case 28:
                resource = R.drawable.a28;
                break;
            case 29:
                resource = R.drawable.a29;
                break;
            case 30:
                resource = R.drawable.a30;
                break;
            case 31:
                resource = R.drawable.a31;
                break;
            case 53:
                resource = R.drawable.a53;
                break;
            // Any other code, negatives included, reuses the code-0 drawable, so 40 also yields
            // a00.
            default:
                resource = R.drawable.a00;
                break;
        }
        return resource;
    }

    //把日期转换成"M月d日"的格式
    public String transformFormat(String date)
    {
        //date形如"2014年04月14日"
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.ENGLISH);
        // The parser is lenient, as SimpleDateFormat is by default, so an out-of-range field rolls
        // over instead of failing: "2014年13月01日" reads as January 1 of 2015 and returns "1月1日".
        Date myDate = null;
        try
        {
            myDate = simpleDateFormat.parse(date);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        if (myDate == null)
            return null;

        Calendar cal = Calendar.getInstance();
        cal.setTime(myDate);
        // Calendar.MONTH counts from 0, hence the + 1. Values are joined without padding, so
        // "2014年04月14日" gives "4月14日".
        int mMonthStr = cal.get(Calendar.MONTH) + 1;
        int mDayStr = cal.get(Calendar.DAY_OF_MONTH);
        return mMonthStr + "月" + mDayStr + "日";
    }

    public String transformFormat2(String date)
    {
        //date形如"2014/04/14"
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        // Same output as transformFormat but from slashed input: "2014/04/14" gives "4月14日".
        Date myDate = null;
        try
        {
            myDate = simpleDateFormat.parse(date);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        if (myDate == null)
            return null;

        Calendar cal = Calendar.getInstance();
        cal.setTime(myDate);
        int mMonthStr = cal.get(Calendar.MONTH) + 1;
        int mDayStr = cal.get(Calendar.DAY_OF_MONTH);
        return mMonthStr + "月" + mDayStr + "日";
    }

    public String transformFormat3(String date)
    {
        //date形如"2014/04/14"
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        Date myDate = null;
        try
        {
            myDate = simpleDateFormat.parse(date);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        if (myDate == null)
            return null;

        // The year goes through a "yyyy年" formatter, while month and day come from Calendar
        // unpadded, so "2014/04/14" gives "2014年4月14日".
        SimpleDateFormat newFormat = new SimpleDateFormat("yyyy年", Locale.ENGLISH);
        String mYearStr = newFormat.format(myDate);

        Calendar cal = Calendar.getInstance();
        cal.setTime(myDate);
        int mMonthStr = cal.get(Calendar.MONTH) + 1;
        int mDayStr = cal.get(Calendar.DAY_OF_MONTH);
        return mYearStr + mMonthStr + "月" + mDayStr + "日";

    }

    public String transformFormat4(String date)
    {
        //date形如"2014-04-14"
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date myDate = null;
        try
        {
            myDate = simpleDateFormat.parse(date);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        if (myDate == null)
            return null;

        Calendar cal = Calendar.getInstance();
        cal.setTime(myDate);
        // Same result shape as transformFormat3, but from dashed input and with the year read from
        // Calendar: "2014-04-14" gives "2014年4月14日".
        int mYear = cal.get(Calendar.YEAR);
        int mMonthStr = cal.get(Calendar.MONTH) + 1;
        int mDayStr = cal.get(Calendar.DAY_OF_MONTH);
        return mYear + "年" + mMonthStr + "月" + mDayStr + "日";
    }

    public String transformFormat5(String date)
    {
        //date形如"2014-04-14"
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Dashed counterpart of transformFormat2: "2014-04-14" gives "4月14日".
        Date myDate = null;
        try
        {
            myDate = simpleDateFormat.parse(date);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        if (myDate == null)
            return null;

        Calendar cal = Calendar.getInstance();
        cal.setTime(myDate);
        int mMonthStr = cal.get(Calendar.MONTH) + 1;
        int mDayStr = cal.get(Calendar.DAY_OF_MONTH);
        return mMonthStr + "月" + mDayStr + "日";
    }

    public String transformWeek(String date)
    {
        //date形如"2014年04月14日"
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.ENGLISH);
        Date myDate = null;
        try
        {
            myDate = simpleDateFormat.parse(date);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        if (myDate == null)
            return null;

        Calendar cal = Calendar.getInstance();
        cal.setTime(myDate);
        // DAY_OF_WEEK is 1 to 7, matching the table keys, so the lookup never misses.
        // "2014年04月14日" is a Monday, value 2, and returns the second name.
        return weekDaysQuery.get(cal.get(Calendar.DAY_OF_WEEK));
    }

    public String transformWeek2(String date)
    {
        //date形如"2014/04/14"
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        // Same weekday lookup as transformWeek, reading slashed dates such as "2014/04/14".
        Date myDate = null;
        try
        {
            myDate = simpleDateFormat.parse(date);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        if (myDate == null)
            return null;

        Calendar cal = Calendar.getInstance();
        cal.setTime(myDate);
        return weekDaysQuery.get(cal.get(Calendar.DAY_OF_WEEK));
    }

    public String transformWeek3(String date)
    {
        //date形如"2014-04-14"
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Same weekday lookup again, reading dashed dates such as "2014-04-14".
        Date myDate = null;
        try
        {
            myDate = simpleDateFormat.parse(date);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        if (myDate == null)
            return null;

        Calendar cal = Calendar.getInstance();
        cal.setTime(myDate);
        return weekDaysQuery.get(cal.get(Calendar.DAY_OF_WEEK));
    }

    public String transformTempFormat(String temperature)
    {
        // Reads both ends separately and swaps them when needed so the lower comes first: "3~-5"
        // returns "-5~3℃". An unreadable end comes back as 100, which exceeds any readable value,
        // so it lands on the right: "abc~5" returns "5~100℃".
        int first = getFirstFigureOfTemp(temperature);
        int second = getSecondFigureOfTemp(temperature);
        if (first > second)
        {
            int temp = first;
            first = second;
            second = temp;
        }
        return "" + first + "~" + second + "℃";
    }

    /**
     * Reads the leading number of a string like "-5~3". It accepts only one or two digits with an
     * optional minus sign; anything else returns 100. Digit checks use ASCII 48 to 57 ('0' to
     * '9'). The loop bound stops before a third digit, so "123" gives i == 3 and is rejected. An
     * empty string throws.
     */
    public int getFirstFigureOfTemp(String temperature)
    {
        int[] value = new int[5];
        int total = 100;

        // Here i counts the sign plus the digits read. "-12~3" stops at the tilde with i == 3 and
        // gives -12, while "-5~3" stops with i == 2 and gives -5. "-123" runs to the bound with i
        // == 4 and returns 100, as does a lone "-" with i == 1.
        if (temperature.charAt(0) == '-')
        {
            int i;
            for (i = 1; i < 4 && i < temperature.length() && (temperature.charAt(i) <= 57) &&
                    (temperature.charAt(i) >= 48); i++)
            {
                value[i] = Integer.parseInt(temperature.charAt(i) + "");
            }
            if (i == 3)
                total = (value[1] * 10 + value[2]) * -1;
            else if (i == 2)
                total = value[1] * -1;
        } else if ((temperature.charAt(0) <= 57) && (temperature.charAt(0) >= 48))
        {
            // Here i equals the number of leading digits: "25~30" stops at the tilde with i == 2
            // and gives 25, and "7~12" gives i == 1 and 7.
            int i;
            for (i = 0; i < 3 && i < temperature.length() && (temperature.charAt(i) <= 57) &&
                    (temperature.charAt(i) >= 48); i++)
                value[i] = Integer.parseInt(temperature.charAt(i) + "");
            if (i == 2)
                total = value[0] * 10 + value[1];
            else if (i == 1)
                total = value[0];
        }
        return total;
    }

    /**
     * Reads the number after the first tilde by collecting every later digit and minus sign into a
     * five-slot buffer, skipping other characters. More than five such characters after the tilde
     * overflow the buffer and throw ArrayIndexOutOfBoundsException.
     */
    public int getSecondFigureOfTemp(String temperature)
    {
        char[] value = new char[5];
        int total = 100;
        boolean ready = false;

        int value_i = 0;
        for (int i = 0; i < temperature.length(); i++)
        {
            char c = temperature.charAt(i);
            // ready is set only after this check, so collection begins with the character after
            // the tilde. A minus sign inside the number is collected too, so "1~2-3" yields three
            // characters with no leading sign and returns 100.
            if (ready && ((c <= 57 && c >= 48) || c == '-'))
            {
                value[value_i] = c;
                value_i++;
            }
            if (c == '~')
                ready = true;
        }
        //只处理一位或两位数的温度，其余情况返回100
        if (value[0] == '-')
        {
            // Only a sign followed by one or two digits counts: "-5~-12" collects "-12" with
            // value_i 3 and gives -12.
            if (value_i == 2)
                total = Integer.parseInt(value[1] + "") * -1;
            else if (value_i == 3)
                total = (Integer.parseInt(value[1] + "") * 10 +
                        Integer.parseInt(value[2] + "")) * -1;
        } else
        {
            // Input with no tilde collects nothing, leaving value_i at 0 and value[0] at the char
            // default, so this branch is taken and returns 100. "5~30" gives value_i 2 and returns
            // 30.
            if (value_i == 1)
                total = Integer.parseInt(value[0] + "");
            else if (value_i == 2)
                total = Integer.parseInt(value[0] + "") * 10 +
                        Integer.parseInt(value[1] + "");
        }
        return total;
    }

    /**
     * Parses a dashed date, moves it n days (negative n moves back) and returns it as zero-padded
     * "yyyy/MM/dd", the shape transformFormat2, transformFormat3 and transformWeek2 read. Adding
     * to DAY_OF_MONTH carries across month and year ends: n = -1 on "2014-03-01" gives
     * "2014/02/28".
     */
    public String mLastNDay(int n, String date)
    {
        //date形如"2014-04-14"
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date myDate = null;
        try
        {
            myDate = simpleDateFormat.parse(date);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        if (myDate == null)
            return null;

        Calendar cal = Calendar.getInstance();
        cal.setTime(myDate);

        cal.add(Calendar.DAY_OF_MONTH, n);
        SimpleDateFormat newFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        return newFormat.format(cal.getTime());
    }

}
